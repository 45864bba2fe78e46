/*
 * Collects a channel or invite code during registration, either typed in or filled from a scanned
 * QR code, and checks it with the server before moving on. The registration type comes from the
 * launching intent and is passed forward unchanged. Tapping the scan icon requests camera
 * permission and then opens the scanner with request code 1. onActivityResult parses the returned
 * text as a URI and shows a dialog whose join button copies the invite code, or the mobile number
 * if there is none, into the field. Tapping next sends the trimmed text to queryInviteCode; on
 * success that text is stored in a RegistModel and RegistActivity is started with it.
 */
package com.torderel.platform;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class RegChannelActivity extends BaseStuffActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Checked before scanning and passed to EasyPermissions.requestPermissions when the grant is
     * missing.
     */
    String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    @BindView(R.id.et_channel_no)
    ClearTextEditView mEtChannelNo;
    @BindView(R.id.btn_recommend_next)
    NextButton mBtnRecommendNext;
    @BindView(R.id.iv_qr_code_scan)
    ImageView mQrCodeScanIv;
    /**
     * Read from the "regist_type" extra, defaulting to 0 when absent, and forwarded to
     * RegistActivity under the same key.
     */
    private int registType;
    /**
     * Created fresh in call(). Only oprBeinvitedCode is filled here, and only after the server
     * accepts the code.
     */
    private RegistModel registModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regchannel);
        // Binding must precede call(), which registers listeners on the bound views; without it
        // those fields would still be null.
        ButterKnife.bind(this);
        loadIntentData();
        call();
    }

    private void loadIntentData() {
        registType = getIntent().getIntExtra("regist_type", 0);
    }

    protected void call() {
        registModel = new RegistModel();
        setTitle(R.string.regist_user);
        mEtChannelNo.addTextChangedListener(channelNoWatcher);
        // Next starts enabled even with an empty field. The watcher only changes it after the
        // first edit.
        mBtnRecommendNext.setViewEnable(true);
        mBtnRecommendNext.setOnClickListener(this);
        mQrCodeScanIv.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to VdsAgent before dispatching on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_qr_code_scan:
                startQrCordScanPermission();
                break;
            case R.id.btn_recommend_next:
                submitChannelNo();
                break;
        }
    }

    /**
     * Request code 124 ties this method to the permission request below, so EasyPermissions runs
     * it again after the grant and the scanner then opens.
     */
    @AfterPermissionGranted(124)
    void startQrCordScanPermission() {
        if (EasyPermissions.hasPermissions(this, cameraPermissions))
            openQrScanner();
        else
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 124, cameraPermissions);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shown for any denial, whatever the request code or permissions.
        Toast toast = Toast.makeText(mContext, R.string.string_permission_denied, Toast.LENGTH_SHORT);
        // The instanceof test holds for the Toast just created, so display goes through
        // VdsAgent.showToast.
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast((Toast) toast);
        }
    }

    private void openQrScanner() {
        Intent scanIntent = new Intent(this, ProfileQRCodeScanActivity.class);
        scanIntent.putExtra("qrode_type", 1);
        // Request code 1 is the one onActivityResult routes to handleScanResult.
        startActivityForResult(scanIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are dropped for every request code, so super only sees
        // successful results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    handleScanResult(data);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    private void handleScanResult(Intent data) {
        if (data != null) {
            String qrCodeResult = data.getStringExtra("bundle_scan_result");
            if (qrCodeResult == null) return;
            Logger.e(qrCodeResult);
            Uri imgLink = Uri.parse(qrCodeResult);
            // getQueryParameter throws on opaque URIs such as "mailto:x", so those are ignored.
            // Given "x?account=A&oprInviteCode=C&mobile=M", the three values are A, C and M; a
            // missing key gives null.
            if (!imgLink.isHierarchical()) return;
            String name = imgLink.getQueryParameter("account");
            String inviteCode = imgLink.getQueryParameter("oprInviteCode");
            String mobile = imgLink.getQueryParameter("mobile");

            // The dialog is shown even when all three values are null.
            showInviteDialog(name, inviteCode, mobile);
        }
    }

    private void showInviteDialog(String name, final String inviteCode, final String mobile) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_qr_code_scan_result, null);
        final Dialog dialog = new Dialog(this, R.style.cusdom_dialog);
        dialog.setContentView(view);

        TextView tvInviteCode = (TextView) view.findViewById(R.id.tv_invite_code);
        TextView tvInviteName = (TextView) view.findViewById(R.id.tv_invitation_name);
        TextView tvInviteMobile = (TextView) view.findViewById(R.id.tv_invitation_mobile);
        Button btnJon = (Button) view.findViewById(R.id.btn_join);

        tvInviteName.setText(name);
        tvInviteMobile.setText(mobile);
        // When the code is empty or null, the invite-code view keeps its layout text.
        if (StringUtils.isNotEmpty(inviteCode)) tvInviteCode.setText(inviteCode);

        btnJon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // setText fires channelNoWatcher, which recomputes the button state from the
                // copied text.
                if (StringUtils.isNotEmpty(inviteCode))
                    mEtChannelNo.setText(inviteCode);
                else
                    mEtChannelNo.setText(mobile);

                // This runs after the watcher, so Next ends up enabled even when the copied value
                // is longer than 15 characters.
                mBtnRecommendNext.setEnabled(true);
                dialog.dismiss();
            }
        });
        // As with the toast, the dialog is shown through VdsAgent.showDialog.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    private void submitChannelNo() {
        // Every callback branch below dismisses this progress dialog.
        progressDialogBoxShow(getString(R.string.load_waiting), true);
        ResponseCallback callback = new ResponseCallback() {

            @Override
            public void onSuccess(Object result) {
                // Only success matters here; the returned string is cast but not used further.
                handleResult((String) result);
            }

            public void handleResult(String s) {
                progressDialogBoxDismiss();
                // The field is read again when the response arrives, so any edit made during the
                // request is what gets stored.
                registModel.oprBeinvitedCode = VdsAgent.trackEditTextSilent(mEtChannelNo).toString().trim();
                goToRegist();
            }

            @Override
            public void onNetError(VolleyError error) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(RegChannelActivity.this, NetworkErrorHelper.getErrorMessage(error, RegChannelActivity.this));
            }

            @Override
            public void onOtherStatus(String sysstatus, String msg) {
                progressDialogBoxDismiss();
                // Other statuses show the message followed by the status in brackets, e.g.
                // "invalid" with status "2" gives "invalid[2]".
                MessageUtil.showShortToast(mContext, msg + "[" + sysstatus + "]");
            }
        };
        // Sends the trimmed field text. No length or emptiness check happens here beyond the
        // button state.
        MerchantApiManager.getInstance().queryInviteCode(VdsAgent.trackEditTextSilent(mEtChannelNo).toString().trim(), callback);

    }

    private void goToRegist() {
        Intent intent = new Intent(this, RegistActivity.class).
                putExtra("regist_type", registType)
                .putExtra("regist_model", registModel);
        // The activity is a Context, so the launch goes through VdsAgent.startActivity.
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }

    TextWatcher channelNoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String inviteCode = s.toString().trim();
            // Enabled only for 1 to 15 characters after trimming. For example, "  AB12  " trims to
            // 4 characters and enables Next, while 16 characters disable it.
            mBtnRecommendNext.setEnabled(!TextUtils.isEmpty(inviteCode) && inviteCode.length() <= 15);
        }
    };
}
