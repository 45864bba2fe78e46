/*
 * Shows a menu of encyclopedia entries and opens the chosen one. Four entries load a web page in
 * InnerBrowserActivity with a title from string resources, and the follow entry starts
 * FollowBoxActivity. ButterKnife fills the five FrameLayout fields in onCreate. Each field then
 * gets this activity as its click listener, and onClick dispatches on the view id.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.inner.browser.InnerBrowserActivity;

/**
 * Box百科界面
 */
public class MoreBoxEncyclopediaActivity extends BaseActivity implements View.OnClickListener {
    // 开通宝规范
    @BindView(R.id.fl_code_of_practice)
    FrameLayout mFlCodeOfPractice;
    //Box资质
    @BindView(R.id.fl_box_qualify)
    FrameLayout mBoxQualifyfl;
    //产品视频
    @BindView(R.id.fl_product_video)
    FrameLayout mProductVideofl;
    //关注Box
    @BindView(R.id.fl_follow_box)
    FrameLayout mFollowBoxfl;
    //流量卡安装补发流程
    @BindView(R.id.fl_flowmeter_card_step)
    FrameLayout mFlowmeterCardStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_box_encyclopedia);
        // Binding must come before setClickListeners, which calls methods on the bound fields.
        ButterKnife.bind(this);
        call();
        setClickListeners();
    }

    private void call() {
        setTitle(R.string.torderel_encyclopedia);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each of the five bound entries routes its clicks to onClick. An entry added to the layout
     * needs a line here and a case in onClick.
     */
    private void setClickListeners() {
        mBoxQualifyfl.setOnClickListener(this);
        mFollowBoxfl.setOnClickListener(this);
        mProductVideofl.setOnClickListener(this);
        mFlowmeterCardStep.setOnClickListener(this);
        mFlCodeOfPractice.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        Intent it;
        // Reports the click to the GrowingIO agent before dispatching on the id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // 宝开通规范
            case R.id.fl_code_of_practice:
                InnerBrowserActivity.show(this, "http://m.vendor.example/other/kaitongbao/20160801.html?nativeBar=1", getString(R.string.code_of_practice), false, null);
                break;
            case R.id.fl_box_qualify://box资质
                // Builds this page's URL on AppConfig.WEB_BASE_URL, unlike the fixed addresses
                // used by the other entries.
                InnerBrowserActivity.show(this, AppConfig.WEB_BASE_URL + "3g/qualification.html", getString(R.string.box_qualify), false, null);
                break;
            case R.id.fl_product_video://产品视频
                InnerBrowserActivity.show(this, "http://m.vendor.example/other/box-videos/", getString(R.string.product_video), false, null);
                break;
            case R.id.fl_flowmeter_card_step:
                //流量卡安装补发流程
                InnerBrowserActivity.show(MoreBoxEncyclopediaActivity.this, "http://m.vendor.example/other/kaitongbao/hpos_flowcard/", getString(R.string.flowmeter_card_step), false, null);
                break;
            case R.id.fl_follow_box:
                it = new Intent();
                it.setClass(MoreBoxEncyclopediaActivity.this, FollowBoxActivity.class);
                // An activity is always a Context, so this branch is not taken and the start goes
                // through VdsAgent.startActivity.
                if (!(this instanceof Context)) {
                    startActivity(it);
                    break;
                }
                VdsAgent.startActivity((Context) this, it);
                break;
        }
    }
}
