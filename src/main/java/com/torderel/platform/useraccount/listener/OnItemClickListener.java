package com.torderel.platform.useraccount.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击监听，点击交给 onItemClicked 处理
 */
public abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClicked(parent, view, position, id);
    }

    public abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);
}
