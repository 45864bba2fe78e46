/*
 * Shared base for SMS verify-code screens. The constructor hooks a text watcher to the phone
 * field; when the subclass's isValidPhone accepts the number, the watcher enables the send button
 * and saves the number into an intent for the view. startCountdown disables the button and
 * relabels it each tick with the seconds left, then re-enables it on finish. detach clears view
 * and activity, and the timer callbacks check the view before touching it.
 */
package com.torderel.platform.k.a;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.sms.PhoneContract;
import com.torderel.platform.util.CountdownTimer;

/**
 * @Description: 请求短信的相关业务
 */

public abstract class SmsCodePresenter implements PhoneContract.Presenter {

    public BaseActivity activity;
    public PhoneContract.PhoneView view;

    private CountdownTimer countDownHelper;
    private TextWatcher phoneNumWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This runs after every edit, so an edit that makes the number invalid disables the
            // button again; the saved value is the field text as typed.
            if(isValidPhone(s)){
                view.setButtonEnable(true);
                //保存电话数据
                Intent intent = new Intent();
                intent.putExtra("SmsIdentify_mobile", s.toString());
                view.saveSmsPhoneData(intent);
            } else {
                view.setButtonEnable(false);
            }
        }
    };



    public SmsCodePresenter(BaseActivity activity, PhoneContract.PhoneView view) {
        this.activity = activity;
        this.view = view;
        view.setPhoneNumWatcher(phoneNumWatcher);
        view.setPhoneNumFormatWatcher(1);
    }

    /**
     * 由子类判定phone是否合格
     */
    public abstract boolean isValidPhone(Editable phone);


    /**
     * 获取验证码的按钮进入倒计时
     */
    protected void startCountdown(long millis) {
        this.view.setButtonEnable(false);
        // The label uses millisUntilFinished / 1000, truncated to whole seconds, e.g. 59500 ms
        // shows 59.
        this.countDownHelper = new CountdownTimer(millis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Only view is checked; detach clears activity at the same time, so the check
                // covers both.
                if (view != null) {
                    view.setSmsButtonStr(activity.getString(R.string.waiting_verify_code, millisUntilFinished / 1000));
                    view.setButtonEnable(false);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.setSmsButtonStr(activity.getString(R.string.reget_verify_code));
                    view.setButtonEnable(true);
                }
            }
        }.start();

    }

    @Override
    public void detach() {
        view = null;
        activity = null;
    }
}
