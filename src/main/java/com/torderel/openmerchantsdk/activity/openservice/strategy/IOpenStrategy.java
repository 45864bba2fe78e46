package com.torderel.openmerchantsdk.activity.openservice.strategy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.torderel.openmerchantsdk.databinding.ActivityOpenProductServiceDetailBinding;

/**
 * 开通产品服务（POS / 好哒）页面的处理策略
 */
public interface IOpenStrategy {

    void initView(ActivityOpenProductServiceDetailBinding binding, Activity activity);

    void initData(int level, boolean isEditState);

    void showScanCode(String scanCode);

    void onRateClick();

    void onPause();

    void onOpenClick();

    void showInputSnDialog(View view, WindowManager windowManager);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onChangeEditClick();
}
