/*
 * Agreement step of registration. It loads the agreement page into a web view and opens
 * `SignatureActivity` for a result from a button. It keeps the returned signed flag, which enables
 * the "next" menu item and decides the button label. "Next" forwards the model and type to the
 * photo-upload step when the type is 1, and to the login-info step otherwise.
 */
package com.torderel.platform;

import com.torderel.platform.base.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.ui.AdvancedWebView;
import com.orhanobut.logger.Logger;

public class RegistProtocolActivity extends BaseActivity {
    /**
     * Request code that `onActivityResult` matches to recognise the signature result.
     */
    private static final int CODE_SIGNATURE_RESULT = 43555;

    @BindView(R.id.wb_signature_protocol)
    AdvancedWebView mWbSignatureProtocol;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.btn_click_signature_or_check)
    Button mBtnClickSignatureOrCheck;

    private int registType;
    private RegistModel registModel;
    /**
     * Stays false until `SignatureActivity` returns true under "signature_img". It is also sent to
     * that activity under the same key.
     */
    private boolean signed = false;

    private MenuItem menuNext;
    private Menu optionsMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate--------------");
        setContentView(R.layout.activity_regist_protocol);
        ButterKnife.bind(this);
        readIntentExtras();
        setProtocolTitle();
        mWbSignatureProtocol.loadUrl(AppConfig.WEB_BASE_URL + "other/agreement/");

        // `call()` only installs the signature button's click listener.
        call();
    }

    private void call() {
        mBtnClickSignatureOrCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                intent.setClass(RegistProtocolActivity.this, SignatureActivity.class);
                intent.putExtra("regist_type", registType);
                intent.putExtra("signature_img", signed);
                intent.putExtra("regist_model", registModel);
                startActivityForResult(intent, CODE_SIGNATURE_RESULT);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume--------------");
        // `menuNext` is null until `onPrepareOptionsMenu` has run once, so the first resume skips
        // this update.
        if (menuNext != null) {
            menuNext.setEnabled(signed);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Logger.d(TAG, "onCreateOptionsMenu--------------");
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Logger.d(TAG, "onPrepareOptionsMenu--------------");
        optionsMenu = menu;
        menuNext = menu.findItem(R.id.menu_next);
        menuNext.setEnabled(signed);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        Logger.d(TAG, "onOptionsItemSelected--------------");

        switch (item.getItemId()) {
            case R.id.menu_next:
                // Type 1 goes to photo upload. Every other value, including the default 0, goes to
                // login-info entry.
                if (1 == registType) {
                    goToTakePhoto();
                } else {
                    goToRegistLogin();
                }
                break;
            default:
        }

        // The superclass still runs after "next" is handled, and its result is what this method
        // returns.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /*跳转至拍照上传页面*/
    private void goToTakePhoto() {
        Intent intent = new Intent(RegistProtocolActivity.this, TakePhotoRegActivity.class);
        intent.putExtra("regist_model", registModel);
        intent.putExtra("regist_type", registType);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }

    /*跳转至设置登录账号信息页面*/
    private void goToRegistLogin() {
        Intent intent = new Intent();
        intent.setClass(RegistProtocolActivity.this, RegistLoginInfoActivity.class);
        intent.putExtra("regist_type", registType);
        intent.putExtra("regist_model", registModel);
        // An integer "systemType" extra of 1 is added to the intent alongside the model.
        intent.putExtra("systemType",1);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        registType = intent.getIntExtra("regist_type", 0);
        // Null when the launching intent carries no "regist_model" extra, and it is forwarded as
        // is.
        registModel = (RegistModel) intent.getSerializableExtra("regist_model");
    }

    private void setProtocolTitle() {
        setTitle(R.string.signature_protocol);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult--------------");

        // A cancelled result or missing data leaves the signed flag and the button label
        // unchanged.
        if (RESULT_OK != resultCode || data == null) {
            return;
        }
        switch (requestCode) {

            case CODE_SIGNATURE_RESULT:
                // A missing extra counts as unsigned. The label then switches between the
                // check-signature text when signed and the click-to-sign text when not.
                signed = data.getBooleanExtra("signature_img", false);
                if (signed) {
                    mBtnClickSignatureOrCheck.setText(getResources().getText(R.string.check_signature));
                } else {
                    mBtnClickSignatureOrCheck.setText(getResources().getText(R.string.click_sign));
                }
                break;
        }
    }
}
