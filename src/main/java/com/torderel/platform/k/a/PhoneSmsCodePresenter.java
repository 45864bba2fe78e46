/*
 * Phone-number variant of the SMS code presenter. A number counts as valid when it has 11
 * characters after separators are stripped. requestSmsCode starts the button countdown and sends
 * the code request for the normalized number.
 */
package com.torderel.platform.k.a;

import android.text.Editable;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.sms.PhoneContract;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.util.StringUtils;

/**
 * @Description: 处理请求手机短信业务
 */

public class PhoneSmsCodePresenter extends SmsCodePresenter {


    public PhoneSmsCodePresenter(BaseActivity activity, PhoneContract.PhoneView view) {
        super(activity, view);
    }

    @Override
    public boolean isValidPhone(Editable s) {
        // Length is checked after stripSeparators, so only the remaining characters count toward
        // 11.
        if(StringUtils.stripSeparators(s.toString()).length() == 11){
            return true;
        }
        return false;
    }


    public void requestSmsCode(int millis) {
        String mobile = PhoneSmsCodePresenter.this.view.getPhoneNum();
        final String normalMobile = StringUtils.normalizePhone(mobile);
        final String sentNum = StringUtils.stripSeparators(mobile);
        // An empty normalized number sends nothing and starts no countdown; otherwise the
        // countdown starts before the request, so the button stays disabled whatever the reply.
        if(!TextUtils.isEmpty(normalMobile)) {
            startCountdown(millis);
            //发送网络请求
            MerchantApiManager.getInstance().sendSmsCode(normalMobile, "bank", new ResponseCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    onSmsSent(msg);
                }

                // Network errors and other statuses are ignored here; the countdown still runs to
                // its end and re-enables the button.
                @Override
                public void onNetError(VolleyError error) {
                }

                @Override
                public void onOtherStatus(String status, String message) {
                }

                public void onSmsSent(String msg) {
                    // The toast shows the number that was sent, and is skipped once the screen
                    // has been detached.
                    if (activity == null) {
                        return;
                    }
                    // The toast shows sentNum, the stripped form, while the request used the
                    // normalized form.
                    CustomToast.showToast(activity, activity.getString(R.string.we_have_send_verifysms_to_your_mobile, sentNum), 0);
                }
            });
        }
    }
}
