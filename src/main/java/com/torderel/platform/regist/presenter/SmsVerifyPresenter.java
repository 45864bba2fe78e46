/*
 * Reuses BankCardAddPresenter's bank-card flow, but hides the bank image and never reports a
 * missing bank photo. It binds the card by sending the model with the phone number and the SMS
 * code the user typed. A successful bind closes the screen; errors keep it open and show the
 * server's message.
 */
package com.torderel.platform.regist.presenter;

import com.android.volley.VolleyError;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.identity.BankInfoContract.BankCardView;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.StringUtils;

public class SmsVerifyPresenter extends BankCardAddPresenter {

    public SmsVerifyPresenter(BaseActivity activity, BankCardView view) {
        super(activity, view);
        // Runs after the parent constructor, so it overrides any image visibility set there.
        this.view.setBankImageShow(false);
    }

    @Override
    protected boolean checkBankPhotoMissing(RegisetV2Model model) {
        return false;
    }

    @Override
    protected void submitBankInfo() {
        view.showProgress();
        // The phone number is sent as plain digits (as BankCardAddPresenter sends it); the SMS
        // code is sent as entered.
        String phone = StringUtils.toPlainPhone(view.getPhoneNum());
        String smsCode = view.getSmsCode();

        MerchantApiManager.getInstance().bindV2BankCard(model, phone, smsCode, new ResponseCallback() {

            @Override
            public void onSuccess(Object result) {
                onSmsVerified((String) result);
            }

            public void onSmsVerified(String result) {
                view.hideProgress();
                // The result string is never read; success alone finishes the screen.
                activity.finish();
            }

            @Override
            public void onNetError(VolleyError error) {
                view.hideProgress();
                view.showNetError(error);
            }

            @Override
            public void onOtherStatus(String status, String msg) {
                view.hideProgress();
                view.showOtherStatus(status, msg);
                // The server message appears through showOtherStatus and again in a dialog.
                view.showDialog(msg);
            }
        });
    }
}
