/*
 * Screen for managing one merchant: the view is also a base view with result-Intent and event
 * setup, and it takes each merchant field as a string, refreshes its menu and shows or hides a
 * button. The presenter adds only detach.
 */
package com.torderel.platform.contract;

/**
 * MVP 契约接口
 */
public interface MerchantManageContract {

    interface MerchantManageView extends BaseView, ActivityResultContract.ActivityResultView,ViewEventInitializer {

        void setMerchantName(String merchantName);

        void setMerchantPersonName(String personName);

        void setMerchantSntime(String sntime);

        void setMerchantSN(String sn);

        void setMerchantManageType(String merchantType);

        void setMerchantPhone(String phone);

        void setMerchantManageAddr(String address);

        void setMerchantManageRange(String range);

        void refreshMenu();

        void showOrhideButton(boolean show);
    }

    interface MerchantManagePresenter extends BasePresenter {
    }
}
