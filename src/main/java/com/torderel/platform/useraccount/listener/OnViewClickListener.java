package com.torderel.platform.useraccount.listener;

import android.view.View;

/**
 * 页面控件点击监听，点击交给 onViewClick 处理
 */
public abstract class OnViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View view);
}
