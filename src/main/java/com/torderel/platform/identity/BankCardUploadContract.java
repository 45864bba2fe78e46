/*
 * Pairs the view and presenter for a bank card photo upload screen. The presenter adds nothing to
 * BasePresenter, and the view also receives activity results.
 */
package com.torderel.platform.identity;

import com.torderel.platform.contract.ActivityResultContract.ActivityResultView;
import com.torderel.platform.contract.BasePresenter;
import com.torderel.platform.contract.BaseView;

public interface BankCardUploadContract {

    interface BankCardUploadView extends BaseView, ActivityResultView {

        void setTip1(String tip1);

        void setTip2(String tip2);

        void setImageView(int image);

        void setButton2ShowState(boolean canShow);

        void setButtonStr(String str);

        /**
         * Takes a resource id rather than text, unlike the tip and button setters, which take
         * strings.
         */
        void showUploadImageError(int msgRes2);


    }

    interface BankCardUploadPresenter extends BasePresenter {
    }
}
