/*
 * Result screen for a liveness check that acts as the view for LivenessPresenter through
 * BankCardUploadContract. onCreate binds the views, wires both buttons and then calls
 * presenter.startUpload at once. The presenter fills the image, tips and button text through the
 * setters. An upload failure opens a non-cancelable dialog whose cancel action retries the upload
 * and whose confirm action closes the screen.
 */
package com.torderel.platform.mvpview.regist;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.identity.BankCardUploadContract;
import com.torderel.platform.mvpview.MvpBaseActivity;
import com.torderel.platform.regist.presenter.LivenessPresenter;
import com.torderel.platform.ui.ConfirmDialog;

/**
 * 活体检测结果
 */
public class LivenessR2ReslutActivity extends MvpBaseActivity implements View.OnClickListener, BankCardUploadContract.BankCardUploadView {

    @BindView(R.id.iv_liveness_result)
    ImageView ivLivenessResult;
    @BindView(R.id.tv_liveness_result_info)
    TextView tvLivenessResultInfo;
    @BindView(R.id.tv_liveness_result_tips)
    TextView tvLivenessResultTips;
    @BindView(R.id.tv_liveness_result_tips2)
    TextView tvLivenessResultTips2;
    @BindView(R.id.bt_liveness_complete)
    Button btLivenessComplete;
    @BindView(R.id.tv_liveness_uppersoncheck)
    TextView tvLivenessTryagain;
    private LivenessPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveness_result_v2);
        ButterKnife.bind(this);
        presenter = new LivenessPresenter(this, this);
        btLivenessComplete.setOnClickListener(this);
        tvLivenessTryagain.setOnClickListener(this);
        // The upload starts as soon as the screen is created, after both listeners are set.
        presenter.startUpload();
    }

    @Override
    public void setImageView(int res) {
        if (ivLivenessResult != null) {
            // res must be a drawable resource id. An unknown id makes getDrawable throw
            // Resources.NotFoundException.
            ivLivenessResult.setImageDrawable(getResources().getDrawable(res));
        }
    }

    @Override
    public void setTip1(String info) {
        if (tvLivenessResultTips != null) {
            tvLivenessResultTips.setText(info);
        }
    }

    @Override
    public void setTip2(String info) {
        if (tvLivenessResultTips2 != null) {
            // A null or empty tip hides the second line (GONE) instead of leaving blank space.
            tvLivenessResultTips2.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
            tvLivenessResultTips2.setText(info);
        }
    }

    @Override
    public void setButtonStr(String info) {
        if (btLivenessComplete != null) {
            btLivenessComplete.setText(info);
        }
    }

    @Override
    public void setButton2ShowState(boolean shown) {
        if (tvLivenessTryagain != null) {
            tvLivenessTryagain.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showUploadImageError(int code) {
        // The dialog text comes from string resources. The cancel side retries the upload and the
        // confirm side finishes the screen.
        final ConfirmDialog errorDialog = new ConfirmDialog(this, getString(R.string.upload_img_fail), getString(R.string.upfile_try_again), getString(R.string.btn_sure));
        errorDialog.setOnCancelListener(new ConfirmDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                // On cancel, the dialog is closed and startUpload runs again, so a later failure
                // opens a new dialog.
                errorDialog.dismiss();
                presenter.startUpload();
            }
        });
        errorDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                errorDialog.dismiss();
                finish();
            }
        });
        // Not cancelable, so back or a touch outside cannot close it, and the user must pick retry
        // or finish.
        errorDialog.setCancelable(false);
        if (!(errorDialog instanceof Dialog)) {
            errorDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) errorDialog);
        }
    }

    @Override
    protected void onDestroy() {
        // Here detach runs before super.onDestroy.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // The main button goes to retryOrFinish, and the presenter chooses between the two.
            case R.id.bt_liveness_complete:
                presenter.retryOrFinish();
                break;
            // The tv_liveness_uppersoncheck view, held in tvLivenessTryagain, calls
            // finishWithPass.
            case R.id.tv_liveness_uppersoncheck:
                presenter.finishWithPass();
                break;
        }
    }
}
