/*
 * Declares a view for entering a phone number and an SMS code that reports errors through
 * ErrorView. The bank card view in BankInfoContract extends it, so that screen carries these
 * members too.
 */
package com.torderel.platform.sms;

import android.content.Intent;
import android.text.TextWatcher;

import com.torderel.platform.contract.BasePresenter;
import com.torderel.platform.contract.ErrorView;

public interface PhoneContract {
    interface Presenter extends BasePresenter{
    }

    interface PhoneView extends ErrorView{

        String getPhoneNum();

        void setPhoneNum(String phoneNum);

        String getSmsCode();

        void setButtonEnable(boolean isEnable);

        void setSmsButtonStr(String smsStr);

        /**
         * Takes only a maximum length, whereas setPhoneNumWatcher installs a TextWatcher that the
         * caller supplies.
         */
        void setPhoneNumFormatWatcher(int maxLength);

        /**
         * 设置手机号码Watchre
         */
        void setPhoneNumWatcher(TextWatcher textWatcher);

        /**
         * 保存短信验证信息
         *
         * @param intent
         */
        void saveSmsPhoneData(Intent intent);
    }
}
