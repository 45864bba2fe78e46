/*
 * Registration contract: the view supplies the operation type, the verify and invite codes and a
 * UUID, shows a Base64 captcha, starts scanning and opens invite person info. The presenter
 * submits, requests the captcha and reacts to scans and invite codes.
 */
package com.torderel.platform.contract;

import com.torderel.platform.model.RegistModel;

public interface RegisterContract {

    interface RegisterView extends BaseView,ViewEventInitializer, ErrorView {

        int getRegoperateType();

        String getVerifyCode();

        String getInviteCode();

        String getUUID();

        void refreshVerifyCode(String captchaBase64);

        void startScan();

        void setUUID(String uuid);

        void toInvitePersonInfoActivity(int operateType, RegistModel registModel);

    }

    interface RegisterPresenter extends BasePresenter{
        void submitRegister();

        void requestVerifyCode();

        void onScanResultReceived();

        void onInviteCodeEntered();
    }
}
