/*
 * Declares the view and presenter for entering bank account details. The view extends the phone
 * view, so the same screen also carries the phone number and SMS code members, and it receives
 * activity results. The presenter takes those results through ActivityResultListener.
 */
package com.torderel.platform.identity;

import android.text.TextWatcher;

import com.torderel.platform.contract.ActivityResultContract.ActivityResultView;
import com.torderel.platform.contract.BasePresenter;
import com.torderel.platform.contract.BaseView;
import com.torderel.platform.contract.ViewEventInitializer;
import com.torderel.platform.sms.PhoneContract.PhoneView;

public interface BankInfoContract {

    interface BankCardView extends PhoneView, BaseView, ActivityResultView, ViewEventInitializer {

        void setBankAddr(String bankAddr);

        String getBankBranch();

        void setBankBranch(String bankBranch);

        void setName(String name);

        void setIdCard(String idCard);

        void setBankName(String bankName);

        void setBankNum(String bankNum);

        void setBankImageShow(boolean isShow);

        /**
         * Takes only a length, whereas setBankNumberWatcher installs a TextWatcher that the caller
         * supplies.
         */
        void setBankNumFormatWatcher(int length);

        void setBankNumTipsShowState(boolean show, String content);

        void showDialog(String content);

        void setBankPrephotoTip(String finished);

        void setBankNumberWatcher(TextWatcher watcher);

        void showErrorTips(String msg);
    }

    interface BankCardPresenterContract extends BasePresenter, ActivityResultListener {
    }
}
