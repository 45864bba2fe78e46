/*
 * Shows the success screen after material is submitted. It displays a QR image from the image
 * server, a tip that depends on whether the submission was a modification, and a button leading to
 * MyMerchantActivity. Leaving through that button starts MyMerchantActivity, closes the activities
 * of the material-entry flow through ActivityStack, and finishes this screen. The action-bar home
 * item returns to OpenedActivity instead.
 */
package com.torderel.platform;

import com.torderel.platform.base.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.apply.DraftListActivity;
import com.torderel.platform.apply.MerchantInfoEntryActivity;
import com.torderel.platform.apply.MerchantPreviewActivity;
import com.torderel.platform.apply.MerchantTypeActivity;
import com.torderel.platform.apply.SubmittingActivity;
import com.torderel.platform.base.ActivityStack;
import com.torderel.platform.mymerchant.MaterialInfoModifyActivity;
import com.torderel.platform.mymerchant.MaterialInfoV2Activity;
import com.torderel.platform.mymerchant.MyMerchantActivity;
import com.torderel.platform.mymerchant.SubmittingModifyActivity;

public class SubmitResultSuccessActivity extends SubmitResultActivity {

    @BindView(R.id.qrhaoda)
    SimpleDraweeView mQrhaoda;
    @BindView(R.id.tips)
    TextView mTips;
    @BindView(R.id.back_to_home)
    Button mBackToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the layout set by the superclass. ButterKnife binds after this call, so the ids
        // resolve in the new layout.
        setContentView(R.layout.activity_submit_result_success);
        ButterKnife.bind(this);

        setTitle(R.string.submit_material_success);

        // The image URL is AppConfig.IMAGE_BASE_URL followed by merchant_qr.png.
        loadQrImage(AppConfig.IMAGE_BASE_URL + "merchant_qr.png");
        showSubmitTips();
        call();
    }

    private void call() {
        // Clicks on the back-to-home button go to SubmitResultClickListener, which is given this
        // activity.
        mBackToHome.setOnClickListener(new SubmitResultClickListener(this));
    }

    /**
     * 跳转进入「商家」
     */
    final void onBackHomeClicked(View target) {
        Intent intent = new Intent(this, MyMerchantActivity.class);
        // Passes the extra "slect_tab" set to true to MyMerchantActivity.
        intent.putExtra("slect_tab", true);
        if (this instanceof Context) {
            VdsAgent.startActivity((Context)this, intent);
        } else {
            startActivity(intent);
        }

        // Flow pages are closed only after the new activity has been started; this screen then
        // finishes.
        configActivityStack();
        finish();
    }

    /**
     * 关闭资料填写流程中的页面
     */
    private void configActivityStack() {
        ActivityStack.getInstance().finishActivities(MyMerchantActivity.class, MaterialInfoModifyActivity.class,
                MaterialInfoV2Activity.class, MerchantTypeActivity.class, MerchantPreviewActivity.class,
                MerchantInfoEntryActivity.class, SubmittingModifyActivity.class, SubmittingActivity.class,
                DraftListActivity.class);
        // MyMerchantActivity and MerchantPreviewActivity are passed again here, one class per
        // call.
        ActivityStack.getInstance().finishActivityByClass(MyMerchantActivity.class);
        ActivityStack.getInstance().finishActivityByClass(MerchantPreviewActivity.class);
    }

    private void showSubmitTips() {
        // Defaults to false when the extra is absent, which shows the registration note rendered
        // from HTML. True shows the modify-success text instead.
        boolean extraIsFromModify = getIntent().getBooleanExtra("extraIsFromModify", false);
        if (!extraIsFromModify) {
            mTips.setText(Html.fromHtml(getString(R.string.regist_complete_and_note_acccount_and_password)));
        } else {
            mTips.setText(R.string.modify_success);
        }
    }

    private void loadQrImage(String url) {
        mQrhaoda.setImageURI(url);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                // CLEAR_TOP together with SINGLE_TOP returns to an existing OpenedActivity,
                // closing the activities above it and reusing that instance. This screen then
                // finishes.
                Intent intent = new Intent(SubmitResultSuccessActivity.this, com.torderel.platform.OpenedActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (this instanceof Context) {
                    VdsAgent.startActivity((Context)this, intent);
                } else {
                    startActivity(intent);
                }
                finish();
                break;
        }
        // The superclass still runs for every item, including home. Its result is reported to
        // VdsAgent and returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
