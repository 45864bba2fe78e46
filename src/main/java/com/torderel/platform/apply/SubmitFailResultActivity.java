/*
 * Shows why a merchant material submission failed and lets the user retry or leave. The static
 * show methods pack the error text, a merchant key or material model, and sometimes the upload
 * progress and pending picture types into an Intent. onCreate reads them back, loading the
 * material by key when no model was sent, marks it finished and saves it, then displays the
 * message. The retry button relaunches an upload screen with the same key, progress and pending
 * list so uploading can resume. The other button leaves for the draft list or the merchant list,
 * and isFirstSubmit decides which target each button uses.
 */
package com.torderel.platform.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.mymerchant.MyMerchantActivity;
import com.torderel.platform.mymerchant.SubmittingModifyActivity;

import java.util.ArrayList;

/**
 * 商户信息上传失败页面.
 */
public class SubmitFailResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These extra keys are shared with SubmittingActivity, which reads the key, progress and
     * picture list under the same names, so changing a value breaks the handoff in both
     * directions.
     */
    public static final String EXTRA_ENTER_MERCHANT_INFO_KEY = "extra_merchant_info_key";
    public static final String EXTRA_ERROR_MSG = "extra_error_msg";
    public static final String EXTRA_FAIL_PROGRESS = "extra_fali_progress";
    public static final String EXTRA_FAIL_PIC = "extra_fail_pic";

    /**
     * Comes from the intent or, when absent, from MaterialHelper by merchant key; it can still be
     * null, so every use in this class checks it.
     */
    private MaterialModel materialModel;
    private String merchantInfoKey;
    private String errorMessage;
    /**
     * Percent reached before the failure; 0 when the caller passed none.
     */
    private int failProgress;
    /**
     * Picture type keys still waiting for upload; null unless the six-argument show was used.
     */
    private ArrayList<String> failPics;

    @BindView(R.id.tips) TextView mTipsTv;
    @BindView(R.id.submit_later) Button mSubmitLaterBtn;
    @BindView(R.id.submit_again) Button mSubmitAgainBtn;

    /**
     * 显示商户信息提交失败信息.
     *
     * @param activity context 不能为ApplicationContext
     */
    public static void show(final Context activity, final String merchantKey, final String errorMsg) {
        // No model is sent here, so readIntentExtras falls back to loading the material stored
        // under merchantKey.
        startResultActivity(activity, merchantKey, null, errorMsg);
    }

    /**
     * 显示商户信息提交失败信息.
     *
     * @param activity context 不能为ApplicationContext
     */
    public static void show(final Context activity, final MaterialModel model, final String errorMsg) {
        // The key extra is null in this variant, so the material reaches onCreate only through the
        // model extra.
        startResultActivity(activity, null, model, errorMsg);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of this screen in the
     * task instead of stacking a second one. The literal "bundle_material_model" must match the
     * key read in readIntentExtras.
     */
    private static void startResultActivity(final Context activity, final String merchantKey, final MaterialModel model,
            final String errorMsg) {
        Intent intent = new Intent(activity, SubmitFailResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_ERROR_MSG, errorMsg);
        intent.putExtra("bundle_material_model", model);
        intent.putExtra(EXTRA_ENTER_MERCHANT_INFO_KEY, merchantKey);
        // A non-null Context always passes this instanceof test, so the launch goes through
        // VdsAgent.startActivity.
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) activity, intent);
        }
    }

    /**
     * 显示商户信息提交失败信息(从正在提交页面).
     *
     * @param activity context 不能为ApplicationContext
     */
    public static void show(final Context activity, final String merchantKey, final MaterialModel model,
            final int failProgress, final ArrayList<String> failPics, final String errorMsg) {
        // Unlike the other overloads, this carries the progress and the pending picture list,
        // which goToSubmitting forwards back to SubmittingActivity so a retry skips pictures
        // already uploaded.
        Intent intent = new Intent(activity, SubmitFailResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_ERROR_MSG, errorMsg);
        intent.putExtra(EXTRA_FAIL_PROGRESS, failProgress);
        intent.putExtra(EXTRA_FAIL_PIC, failPics);
        intent.putExtra(EXTRA_ENTER_MERCHANT_INFO_KEY, merchantKey);
        intent.putExtra("bundle_material_model", model);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) activity, intent);
        }
    }

    /**
     * Views must be bound before showFailTips writes to them, and extras must be read before the
     * material is marked and saved; the click listeners are attached last.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_result_fail);
        ButterKnife.bind(this);
        setTitle(R.string.submit_material_faild);

        readIntentExtras();
        markFinishedAndSave();
        showFailTips();

        call();
    }

    private void call() {
        mSubmitLaterBtn.setOnClickListener(this);
        mSubmitAgainBtn.setOnClickListener(this);
    }

    /**
     * With a null intent every field keeps its default, so no message is shown and both buttons
     * take the first-submit branches.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            merchantInfoKey = intent.getStringExtra(EXTRA_ENTER_MERCHANT_INFO_KEY);
            errorMessage = intent.getStringExtra(EXTRA_ERROR_MSG);
            materialModel = (MaterialModel) intent.getSerializableExtra("bundle_material_model");
            // 未传入材料时按商户 key 读取本地保存的材料
            if (materialModel == null) {
                materialModel = MaterialHelper.getMaterial(merchantInfoKey);
            }
            failPics = intent.getStringArrayListExtra(EXTRA_FAIL_PIC);
            // Defaults to 0 when a three-argument show was used; SubmittingActivity treats 0 as no
            // carried-over progress.
            failProgress = intent.getIntExtra(EXTRA_FAIL_PROGRESS, 0);
        }
    }

    // 这里需要更新本地保存的材料，添加完成flag
    private void markFinishedAndSave() {
        // Saved under the material's mobile number; when no material was found nothing is written.
        if (materialModel != null) {
            materialModel.setFinished(true);
            MaterialHelper.saveMaterial(this, materialModel.getMobile(), materialModel);
        }
    }

    private void showFailTips() {
        mTipsTv.setText(errorMessage);
        // For a material that is not a first submission, the later button reads back, matching
        // goToDraftOrMerchant, which then opens MyMerchantActivity instead of the draft list.
        if (materialModel != null && !materialModel.isFirstSubmit()) {
            mSubmitLaterBtn.setText(R.string.back);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key is consumed without reaching the base handler, so the user must leave
        // through one of the two buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Instrumented
    public void onClick(final View v) {
        // VdsAgent receives the click before the view id is dispatched.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.submit_later:
                goToDraftOrMerchant();
                break;

            case R.id.submit_again:
                goToSubmitting();
                break;

            default:
                break;
        }
    }

    private void goToSubmitting() {
        Intent intent;
        // A non-first submission gets only the model. A first submission gets the key, pending
        // list and progress, plus the fromActivity marker that SubmittingActivity checks when the
        // pending list is null.
        if (materialModel != null && !materialModel.isFirstSubmit()) {
            intent = new Intent(this, SubmittingModifyActivity.class);
            intent.putExtra("bundle_material_model", materialModel);

        } else {
            intent = new Intent(this, SubmittingActivity.class);
            intent.putExtra(EXTRA_ENTER_MERCHANT_INFO_KEY, merchantInfoKey);
            intent.putExtra(EXTRA_FAIL_PIC, failPics);
            intent.putExtra(EXTRA_FAIL_PROGRESS, failProgress);
            // Example: with failPics null, this marker makes SubmittingActivity start from an
            // empty pending list instead of every picture type, so it goes straight to submitting
            // the material.
            intent.putExtra("fromActivity", "SubmitFailResultActivity");
        }
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
        // Finishing here keeps the failure page out of the back stack behind the new upload
        // screen.
        finish();
    }

    private void goToDraftOrMerchant() {
        Intent intent;
        // Uses the same condition as showFailTips, so the button label and its destination stay
        // consistent.
        if (materialModel != null && !materialModel.isFirstSubmit()) {
            intent = new Intent(this, MyMerchantActivity.class);

        } else {
            intent = new Intent(this, DraftListActivity.class);
        }
        // CLEAR_TOP returns to an existing draft or merchant screen in the task and drops
        // everything above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
        finish();
    }

}
