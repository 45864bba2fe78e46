/*
 * Declares the identity check screen. The view hands the entered name and ID card number to the
 * presenter, shows a message dialog and toggles whether the button can be clicked.
 */
package com.torderel.platform.identity;

import com.torderel.platform.contract.BasePresenter;
import com.torderel.platform.contract.BaseView;
import com.torderel.platform.contract.ViewEventInitializer;

/**
 * 身份信息验证.
 */
public interface IdentityInfoContract {
    interface Presenter extends BasePresenter {

    }

    interface IdentityInfoView extends BaseView, ViewEventInitializer {

        void showDialog(String message);

        String getName();

        String getIdCard();


        void setButtonStatu(boolean isClickable);


    }
}
