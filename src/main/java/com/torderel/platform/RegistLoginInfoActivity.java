/*
 * Second registration step: it collects a login account and password and checks both, then queries
 * the merchant profile for the chosen account name. It takes the registration model and type from
 * the launching intent, and it substitutes an empty model if none was passed. Both fields share
 * one checker and one validity group, and the group drives the enabled state of the next button.
 * When the profile query succeeds, the filled model and the type move on to the photo-upload step.
 * Leaving by the home arrow or the back key goes through `call()`, which returns the type to the
 * caller only for system type 1.
 */
package com.torderel.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.ui.MaterialInfoEditText;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.CommonUtil;

import org.json.JSONObject;

public class RegistLoginInfoActivity extends BaseStuffActivity implements View.OnClickListener {
    @BindView(R.id.login_account)
    MaterialInfoEditText mLoginAccount;
    @BindView(R.id.login_password)
    MaterialInfoEditText mLoginPassword;
    @BindView(R.id.btn_register_next)
    NextButton mBtnRegisterNext;

    private RegistModel registModel;
    private int registType;

    /**
     * Both input fields are registered to this group in `bindListeners`, and it copies the
     * validity flag it reports onto the next button.
     */
    MaterialInfoEditText.TextWatcherGroup nextEnableListener = new MaterialInfoEditText.TextWatcherGroup() {
        @Override
        public void onValidated(boolean valid) {
            mBtnRegisterNext.setViewEnable(valid);
        }
    };

    /**
     * One checker serves both fields and picks its rule by view id. `fromWhom` decides whether a
     * failing value also shows its tip text, and a passing value hides any tip that is showing.
     */
    MaterialInfoEditText.EditChecker loginChecker = new MaterialInfoEditText.EditChecker() {
        @Override
        public boolean check(MaterialInfoEditText editText, boolean fromWhom) {

            String text = editText.getText();
            switch (editText.getId()) {

                case R.id.login_account:
                    if (!CommonUtil.isValidLoginAccount(text)) {
                        if (fromWhom) editText.showTips(R.string.hint_loginaccount_tips);
                        return false;
                    }
                    break;
                case R.id.login_password:
                    if (!CommonUtil.isValidLoginPassword(text)) {
                        if (fromWhom) editText.showTips(R.string.hint_loginpwd);
                        return false;
                    }
                    break;
                default:
                    // An unrecognised view passes without `hideTips`, so any tip it already shows
                    // stays.
                    return true;
            }

            editText.hideTips();
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_login_info);
        // Binding must run before `bindListeners`, because the bound fields are null until then.
        ButterKnife.bind(this);

        loadIntentData();
        // `initRegistModel` runs after `loadIntentData` so that a missing "regist_model" extra is
        // replaced by a new `RegistModel` before anything reads it.
        initRegistModel();
        bindListeners();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
             // The toolbar home arrow goes through `call()` and returns true, so the superclass
             // never handles it.
             case android.R.id.home:
                //点导航返回
                call();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also goes through `call()`, but `super.onKeyDown` still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点系统返回
            call();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The launching intent is reused as the result. For example, with system type 1 the result is
     * RESULT_OK carrying "regist_type". With any other system type the activity finishes without
     * setting a result.
     */
    private void call(){
        Intent intent = getIntent();
        if (1==registModel.getSystemType()) {
            intent.putExtra("regist_type", registType);
            setResult(Activity.RESULT_OK, intent);
        }
        this.finish();
    }


    private void loadIntentData() {
        Intent intent = getIntent();
        registModel = (RegistModel) intent.getSerializableExtra("regist_model");
        // A missing "regist_type" extra becomes 0.
        registType = intent.getIntExtra("regist_type", 0);
    }

    private void initRegistModel() {
        setTitle(R.string.regist_past_two);
        if (registModel == null) registModel = new RegistModel();
    }

    private void bindListeners() {
        mLoginAccount.setChecker(loginChecker);
        mLoginPassword.setChecker(loginChecker);
        mBtnRegisterNext.setOnClickListener(this);

        nextEnableListener.register(mLoginAccount);
        nextEnableListener.register(mLoginPassword);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_register_next:
                // `validate(true)` shows the tip of a failing field. Because of short-circuit
                // evaluation, an invalid account stops here before the password is checked, so
                // only the account tip appears.
                if (!mLoginAccount.validate(true) || !mLoginPassword.validate(true)) return;

                // The model is filled only after both fields pass, just before the request that
                // reads `systemName`.
                registModel.password = mLoginPassword.getText();
                registModel.systemName = mLoginAccount.getText();
                this.requestRegister();

                mBtnRegisterNext.setEnabled(false);
                break;
            default:
        }
    }


    /**
     * The profile query is keyed by the account name. `onFinish` re-enables the button, and
     * `handleSuccess` disables it again before opening `TakePhotoRegActivity` with the updated
     * model and type.
     */
    private void requestRegister() {
        mBtnRegisterNext.setEnabled(false);
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((JSONObject) data);
            }

            @Override
            public void onFinish() {
                mBtnRegisterNext.setEnabled(true);
            }

            public void handleSuccess(JSONObject data) {
                // `ApiCallback`'s own success handling runs first, then this activity's
                // navigation.
                super.onSuccess(data);
                mBtnRegisterNext.setEnabled(false);
                CommonUtil.prepareNavigation(RegistLoginInfoActivity.this);
                Intent intent = new Intent(RegistLoginInfoActivity.this, TakePhotoRegActivity.class);
                intent.putExtra("regist_model", registModel);
                intent.putExtra("regist_type", registType);
                RegistLoginInfoActivity activity = RegistLoginInfoActivity.this;
                if (!(activity instanceof Context)) {
                    activity.startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) activity, intent);
                }
            }
        };
        MerchantApiManager.getInstance().queryMerchantProfile(registModel.systemName, callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enabling here lets the user submit again after coming back from the next screen.
        mBtnRegisterNext.setEnabled(true);
    }
}
