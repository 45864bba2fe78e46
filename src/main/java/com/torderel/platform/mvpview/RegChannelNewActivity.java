package com.torderel.platform.mvpview;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.ProfileQRCodeScanActivity;
import com.torderel.platform.R;
import com.torderel.platform.RegistActivity;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.contract.RegisterContract;
import com.torderel.platform.k.RegistPresenter;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.StringUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 注册第一步（新）：邀请码（或扫邀请人二维码）加图形验证码，校验通过后进入手机号注册页。
 */
public class RegChannelNewActivity extends MvpBaseActivity implements View.OnClickListener, RegisterContract.RegisterView {

    String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    ClearTextEditView mEtChannelNo;
    ClearTextEditView mEtPicCode;
    ImageView mIvPicCode;
    ImageView mQrCodeScanIv;
    NextButton mBtnRecommendNext;

    private RegisterContract.RegisterPresenter presenter;
    private int registType;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regchannel_new);
        mEtChannelNo = (ClearTextEditView) findViewById(R.id.et_channel_no);
        mEtPicCode = (ClearTextEditView) findViewById(R.id.et_pic_code);
        mIvPicCode = (ImageView) findViewById(R.id.iv_pic_code);
        mQrCodeScanIv = (ImageView) findViewById(R.id.iv_qr_code_scan);
        mBtnRecommendNext = (NextButton) findViewById(R.id.btn_recommend_next);
        registType = getIntent().getIntExtra("regist_type", 0);
        presenter = new RegistPresenter(this, this);
        presenter.onInviteCodeEntered();
        // 首次进入即取一张图形验证码
        presenter.onScanResultReceived();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void initViewEvent() {
        mEtChannelNo.addTextChangedListener(inputWatcher);
        mEtPicCode.addTextChangedListener(inputWatcher);
        mBtnRecommendNext.setViewEnable(false);
        mBtnRecommendNext.setEnabled(false);
        mBtnRecommendNext.setOnClickListener(this);
        mQrCodeScanIv.setOnClickListener(this);
        mIvPicCode.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_qr_code_scan:
                presenter.submitRegister();
                break;
            case R.id.iv_pic_code:
                presenter.onScanResultReceived();
                break;
            case R.id.btn_recommend_next:
                presenter.requestVerifyCode();
                break;
        }
    }

    @Override
    public int getRegoperateType() {
        return registType;
    }

    @Override
    public String getVerifyCode() {
        return VdsAgent.trackEditTextSilent(mEtPicCode).toString().trim();
    }

    @Override
    public String getInviteCode() {
        return VdsAgent.trackEditTextSilent(mEtChannelNo).toString().trim();
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 以 uuid 取图形验证码并显示；换一张时清空已输入的验证码。
     */
    @Override
    public void refreshVerifyCode(String uuid) {
        mEtPicCode.setText("");
        MerchantApiManager.getInstance().queryCaptcha(uuid, new ResponseCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                mIvPicCode.setImageBitmap(bitmap);
            }

            @Override
            public void onOtherStatus(String errorNo, String errorInfo) {
                showOtherStatus(errorNo, errorInfo);
            }

            @Override
            public void onNetError(VolleyError error) {
                showNetError(error);
            }
        });
    }

    @Override
    public void startScan() {
        startQrCodeScanPermission();
    }

    @AfterPermissionGranted(124)
    void startQrCodeScanPermission() {
        if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
            Intent scanIntent = new Intent(this, ProfileQRCodeScanActivity.class);
            scanIntent.putExtra("qrode_type", 1);
            startActivityForResult(scanIntent, 1);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 124, cameraPermissions);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        displayToast(R.string.string_permission_denied);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            String qrCodeResult = data.getStringExtra("bundle_scan_result");
            if (qrCodeResult != null) {
                Uri link = Uri.parse(qrCodeResult);
                if (!link.isHierarchical()) return;
                showInviteDialog(link.getQueryParameter("account"), link.getQueryParameter("oprInviteCode"),
                        link.getQueryParameter("mobile"));
            }
        }
    }

    /**
     * 显示扫到的邀请人；点“加入”把邀请码（没有邀请码时为手机号）填入输入框。
     */
    private void showInviteDialog(String name, final String inviteCode, final String mobile) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_qr_code_scan_result, null);
        final Dialog dialog = new Dialog(this, R.style.cusdom_dialog);
        dialog.setContentView(view);
        TextView tvInviteCode = (TextView) view.findViewById(R.id.tv_invite_code);
        TextView tvInviteName = (TextView) view.findViewById(R.id.tv_invitation_name);
        TextView tvInviteMobile = (TextView) view.findViewById(R.id.tv_invitation_mobile);
        Button btnJoin = (Button) view.findViewById(R.id.btn_join);
        tvInviteName.setText(name);
        tvInviteMobile.setText(mobile);
        if (StringUtils.isNotEmpty(inviteCode)) tvInviteCode.setText(inviteCode);
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mEtChannelNo.setText(StringUtils.isNotEmpty(inviteCode) ? inviteCode : mobile);
                dialog.dismiss();
            }
        });
        VdsAgent.showDialog(dialog);
    }

    @Override
    public void toInvitePersonInfoActivity(int operateType, RegistModel registModel) {
        Intent intent = new Intent(this, RegistActivity.class)
                .putExtra("regist_type", operateType)
                .putExtra("regist_model", registModel);
        VdsAgent.startActivity((Context) this, intent);
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String inviteCode = getInviteCode();
            boolean enable = !TextUtils.isEmpty(inviteCode) && inviteCode.length() <= 15
                    && !TextUtils.isEmpty(getVerifyCode());
            mBtnRecommendNext.setViewEnable(enable);
            mBtnRecommendNext.setEnabled(enable);
        }
    };
}
