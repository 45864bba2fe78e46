/*
 * Screen that binds a scanned device to a merchant. The user scans a QR code once camera and
 * storage permissions are granted. The scan text is split on "&" into snParts, the serial number
 * is shown, and the cycle and rate options for that serial are loaded, with the first one shown.
 * The row that opens PaymentClearV3Activity lets the user pick another option. The commit button
 * sends the serial, the merchant number and the second scan part, and every outcome opens
 * AddHaodaResultActivity and closes this screen. A scan has to finish before the rate query and
 * the bind can run, because both read snParts.
 */
package com.torderel.platform.addhaoda;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.ProfileQRCodeScanActivity;
import com.torderel.platform.R;
import com.torderel.platform.apply.PaymentClearV3Activity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.CycleRateModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddHaodaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The only value AddHaodaResultActivity treats as success; any other result string there shows
     * the failure layout.
     */
    public static final String RESULT_SUCCESS = "1";
    public static final String RESULT_FALIURE = "0";

    @BindView(R.id.tet_sn_num)
    TipsEditText mTetSnNum;
    @BindView(R.id.iv_sn_scan)
    ImageView mIvSnScan;
    @BindView(R.id.tv_cycles_name)
    TextView mTvCyclesName;
    @BindView(R.id.tv_rate_name)
    TextView mTvRateName;
    @BindView(R.id.rl_payment_clear)
    RelativeLayout mRlPaymentClear;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    private String merchantNo;
    private String merchantId;
    /**
     * Parts of the latest scan text split on "&": index 0 is the serial number and index 1 is sent
     * as the second bind argument; null until a scan returns.
     */
    private String[] snParts;
    /**
     * Filled only by a rate query that returns a non-empty list; openPaymentClear does nothing
     * while it is null or empty.
     */
    private ArrayList<CycleRateModel> cycleRates;

    /**
     * Every outcome leads to openResultPage, which also finishes this activity.
     */
    private ResponseCallback<JSONObject> bindCallback = new ResponseCallback<JSONObject>() {

        @Override
        public void onSuccess(JSONObject response) {
            handleSuccess(response);
        }

        public void handleSuccess(JSONObject response) {
            // Builds the success text as serial, "&", then cycle and rate joined by ",". For
            // example "A1", "T1" and "0.38" give "A1&T1,0.38", which the result page splits on
            // "&".
            openResultPage(RESULT_SUCCESS, VdsAgent.trackEditTextSilent(mTetSnNum) + "&" + mTvCyclesName.getText() + "," + mTvRateName.getText());
        }

        @Override
        public void onNetError(VolleyError error) {
            openResultPage(RESULT_FALIURE, NetworkErrorHelper.getErrorMessage(error, AddHaodaActivity.this));
        }

        @Override
        public void onOtherStatus(String status, String message) {
            // The status is appended in brackets, e.g. message "busy" with status "500" gives
            // "busy[500]".
            openResultPage(RESULT_FALIURE, message + "[" + status + "]");
        }
    };

    /**
     * After the user logs in again, the rate query is repeated for the same scanned serial.
     */
    private OnLoginListener loginTimeoutCallback = new OnLoginListener() {

        @Override
        public void onLogin() {
            loadCycleRates();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_haoda);
        ButterKnife.bind(this);
        // Intent extras are read first, so merchantNo and merchantId are set before any listener
        // or callback uses them.
        call();
        initViews();
        bindListeners();
    }

    private void call() {
        merchantNo = getIntent().getStringExtra("merchantno");
        merchantId = getIntent().getStringExtra("merchantId");
    }


    private void initViews() {
        setTitle(getString(R.string.title_add_haoda));
        // The serial field cannot be typed into; its text only comes from a scan result.
        mTetSnNum.setEnabled(false);
    }

    private void bindListeners() {
        mIvSnScan.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mTetSnNum.addTextWatcher(snTextWatcher);
        mRlPaymentClear.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_sn_scan:
                takePhotoPermission();

                break;
            case R.id.rl_payment_clear:
                openPaymentClear();
                break;
            case R.id.btn_commit:
                bindHaoDa();
                break;
        }
    }

    /**
     * EasyPermissions calls this method again after all permissions asked for under request code
     * 123 are granted, so the scanner then opens without another tap.
     */
    @AfterPermissionGranted(123)
    private void takePhotoPermission() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            openScanner();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    123, perms);
        }
    }

    public void bindHaoDa() {
        // The scan result is expected as "sn&key"
        if (snParts.length < 2) {
            mTetSnNum.setText("");
            MessageUtil.showShortToast(this, "该SN号非好哒SN号");
        } else {
            // 绑定好搭
            MerchantApiManager.getInstance().submitBoxMchtSign(snParts[0],
                    merchantNo, snParts[1], bindCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Shows the option the user picked; cycleRates itself stays unchanged.
            case 1010: // 费率
                if (resultCode == RESULT_OK
                        && data != null) {
                    showCycleRate((CycleRateModel) data
                            .getSerializableExtra("bundle_material_model"));
                }
                break;
            case 1011: // 二维码扫描
                if (resultCode == RESULT_OK && data != null) {
                    String bundle = data.getStringExtra("bundle_scan_result");
                    // For example "SN1&K9" becomes ["SN1", "K9"]. Showing "SN1" fires
                    // snTextWatcher, which enables the commit button, and the rate query then runs
                    // for "SN1".
                    snParts = bundle.split("&");
                    mTetSnNum.setText(snParts[0]);
                    loadCycleRates();
                }
                break;
        }
    }

    private void showCycleRate(CycleRateModel cycleRate) {
        mTvCyclesName.setText(cycleRate.getCyclesName());
        mTvRateName.setText(cycleRate.getRateName());
    }

    private void openScanner() {
        Intent mIntent = new Intent(this, ProfileQRCodeScanActivity.class);
        mIntent.putExtra("qrode_type", -1);
        startActivityForResult(mIntent, 1011);
    }

    private void openResultPage(String result, String reason) {
        Intent intent = new Intent(this, AddHaodaResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("reason", reason);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("merchantno", merchantNo);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
        // Closing this screen means going back from the result page skips the finished form.
        finish();
    }

    private TextWatcher snTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button turns on once the field has text and is never turned off here, even if
            // the text is cleared.
            if (!TextUtils.isEmpty(s.toString())) {
                mBtnCommit.setEnabled(true);
            }
        }
    };

    private void loadCycleRates() {
        // The loading dialog is closed both in handleCycleRates and in onFinish.
        progressDialogBoxShow(getString(R.string.loading), true);
        String accessToken = IApplication.getApplication()
                .getUserInfo().getAccessToken();

        ApiCallback callback = new ApiCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object listObject) {
                handleCycleRates((ArrayList<CycleRateModel>) listObject);
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            // Only a non-empty list replaces cycleRates and fills in its first entry; a null or
            // empty list keeps whatever was shown before.
            public void handleCycleRates(ArrayList<CycleRateModel> datas) {
                progressDialogBoxDismiss();
                if (datas != null && datas.size() > 0) {
                    cycleRates = datas;
                    mTvCyclesName.setText(cycleRates.get(0).getCyclesName());
                    mTvRateName.setText(cycleRates.get(0).getRateName());
                }
            }

            @Override
            public void onLoginTimeout() {
                loginTimeout(loginTimeoutCallback);
            }
        };
        // The query is keyed on the serial from the latest scan.
        MerchantApiManager.getInstance().queryCycleRates(accessToken, snParts[0], callback);
    }

    private void openPaymentClear() {
        if (null != cycleRates && cycleRates.size() > 0) {
            Intent iPaymentClear = new Intent(AddHaodaActivity.this,
                    PaymentClearV3Activity.class);
            // Sends the whole option list, and the first entry's rate id as the key.
            iPaymentClear.putExtra("extra_cycle_rate_model", cycleRates);
            iPaymentClear.putExtra("extra_cycle_rate_key", cycleRates
                    .get(0).getRateId());
            startActivityForResult(iPaymentClear, 1010);
        }
    }
}
