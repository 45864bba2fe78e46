/*
 * Runs the payment-password flow as a stack of fragments in one container, driven by the Intent
 * extras read in onCreate. For a change, the old-password fragment comes first; once the server
 * accepts the old password, its listener adds a new-password fragment. For first setting or
 * recovery, the new-password fragment is shown at once. When a six-digit new password is entered,
 * setListener stores it and adds the confirm fragment with every extra and both passwords. On
 * destroy, if the flow was started with the XD input flag, the result recorded through the public
 * setters is posted on EventBus.
 */
package com.torderel.platform.xhd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.model.event.SetXDpasswordEvent;

import org.greenrobot.eventbus.EventBus;

public class SetAlipayPasActivity extends BaseActivity {
    private static final String TAG = SetAlipayPasActivity.class.getSimpleName();
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private SetAlipayPasFragment setPasFragment = null;
    private SetAlipayOldPasFragment oldPasFragment = null;
    private SureAlipayPasFragment sureFragment = null;


    private String password;
    private String oldPassword;

    private String accountControlType;
    private String smsCode;
    private double mpsSim;
    private String mobile;
    private String inputFlag;

    /**
     * Handed to the confirm fragment. It ignores its argument and returns the new password that
     * setListener stored.
     */
    private SureAlipayPasFragment.PasswordEncryptor sureListener = new SureAlipayPasFragment.PasswordEncryptor() {
        @Override
        public String encrypt(String pwd) {
            return password;
        }
    };

    private SetAlipayPasFragment.PasswordListener setListener = new SetAlipayPasFragment.PasswordListener() {
        @Override
        public void onPasswordInput(String pwd) {
            password = pwd;
            // Built from the values read in call(). oldPassword is still null here unless the
            // change flow set it first.
            sureFragment = SureAlipayPasFragment.newInstance(sureListener, accountControlType, smsCode, oldPassword, password, mobile, inputFlag, mpsSim);
            addFragment(sureFragment);
        }
    };

    /**
     * onDestroy reads resultFlag first. When it is unset, a bare failure event is posted. When it
     * is set, setResult chooses the success value, and info and errorNo go into the event.
     */
    private boolean resultFlag = false;
    private boolean setResult = false;
    private String info;
    private String errorNo;

    public String getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isSetResult() {
        return setResult;
    }

    public void setSetResult(boolean setResult) {
        this.setResult = setResult;
    }

    public boolean isResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(boolean resultFlag) {
        this.resultFlag = resultFlag;
    }
    /**
     * A second accessor pair for the same resultFlag field; either pair reads and writes it.
     */
    public boolean ismResultFlag() {
        return resultFlag;
    }
    public void setmResultFlag(boolean resultFlag) {
        this.resultFlag = resultFlag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_pas);
        ButterKnife.bind(this);
        // Order matters here. call() must read accountControlType before showInitialFragment
        // switches on it, and linkFragments can only attach listeners to fragments that
        // showInitialFragment has created.
        call();
        showInitialFragment();
        linkFragments();
    }

    private void call() {
        Intent intent = getIntent();
        accountControlType = intent.getStringExtra("account_control_type");
        smsCode = intent.getStringExtra("sms_code");
        // Defaults to 0 when the extra is absent.
        mpsSim = intent.getDoubleExtra("Mpssim", 0);
        mobile = intent.getStringExtra("mobile");
        inputFlag = intent.getStringExtra("input_flag");
        com.orhanobut.logger.Logger.t(TAG).d("ACCOUNT_CONTROL_TYPE_____["+accountControlType+"]");
        com.orhanobut.logger.Logger.t(TAG).d("ACCOUNT_CONTROL_TYPE_____[***]");
        com.orhanobut.logger.Logger.t(TAG).d("ACCOUNT_CONTROL_TYPE_____["+mpsSim+"]");
        com.orhanobut.logger.Logger.t(TAG).d("ACCOUNT_CONTROL_TYPE_____["+mobile+"]");
        com.orhanobut.logger.Logger.t(TAG).d("ACCOUNT_CONTROL_TYPE_____["+inputFlag+"]");
        setupTitle();
    }

    private void setupTitle() {
        // Any other type leaves the title as it was.
        switch (accountControlType) {
            case "setting_password":

                setTitle(getString(R.string.setting_password_title));
                break;
            case "change_password":

                setTitle(getString(R.string.change_password_title));
                break;
            case "comeback_password":

                setTitle(getString(R.string.comeback_password_title));
                break;
        }
    }

    private void showInitialFragment() {
        // An unmatched type shows no fragment and leaves both fragment fields null, so
        // linkFragments attaches nothing.
        switch (accountControlType) {
            case "setting_password":
            case "comeback_password":

                setPasFragment = SetAlipayPasFragment.newInstance();
                replaceFragment(setPasFragment);
                break;
            case "change_password":

                oldPasFragment = SetAlipayOldPasFragment.newInstance();
                replaceFragment(oldPasFragment);
                break;
        }
    }

    private void linkFragments() {
        if (oldPasFragment != null) {
            oldPasFragment.setOnPasswordInputListener(new SetAlipayOldPasFragment.OldPasswordListener() {
                @Override
                public void onPasswordInput(String pwd) {
                    // A fresh fragment is made for each accepted old password. The verified old
                    // password is stored before the add, so the confirm step can include it.
                    setPasFragment = null;
                    setPasFragment = SetAlipayPasFragment.newInstance();
                    setPasFragment.setOnPasswordInputListener(setListener);
                    oldPassword = pwd;
                    addFragment(setPasFragment);
                }
            });
        }

        if (setPasFragment != null) {
            setPasFragment.setOnPasswordInputListener(setListener);
        }
    }

    /**
     * Adds the next step on top of the current one and records it in the back stack, so Back
     * returns to the previous step.
     */
    private void addFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Used only for the first step. It makes no back stack entry, so Back from that step leaves
     * the activity.
     */
    private void replaceFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Every menu item is treated as Back: it pops one step or closes the activity.
        super.onBackPressed();
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    protected void onDestroy() {
        // Posts exactly one event per destroy for the XD flow. When a result was recorded, the
        // event carries success or failure plus info and errorNo, and is marked with
        // setPostJs(true). Otherwise it is a bare failure event without that mark. Other flows
        // post nothing.
        if ("input_flag_xd".equals(inputFlag)) {
            if (ismResultFlag()) {
                if (isSetResult()) {
                    SetXDpasswordEvent event = new SetXDpasswordEvent(true, getInfo());
                    event.setErrorNo(getErrorNo());
                    event.setPostJs(true);
                    EventBus.getDefault().post(event);

                } else {
                    SetXDpasswordEvent event = new SetXDpasswordEvent(false, getInfo());
                    event.setErrorNo(getErrorNo());
                    event.setPostJs(true);
                    EventBus.getDefault().post(event);

                }
            } else {
                EventBus.getDefault().post(new SetXDpasswordEvent(false));
            }
        }
        super.onDestroy();
    }
}
