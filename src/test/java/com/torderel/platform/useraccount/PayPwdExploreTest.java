package com.torderel.platform.useraccount;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import com.torderel.platform.LoginActivity;
import com.torderel.platform.SettingsActivity;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class PayPwdExploreTest extends AppBase {
    void p() { System.out.println("TOP " + top() + "\n" + screenTexts() + "\n" + toasts()); }

    @Test
    public void explore() {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof LoginActivity);
        assertNotNull(toast(), login("13800000002", "a123456"));
        waitMs(1500);
        if (dialog() != null) dialog().dismiss();
        com.torderel.platform.model.UserAccountInfoModel m = new com.torderel.platform.model.UserAccountInfoModel();
        m.setAccountStatus(1);
        UserSession.getInstance().setAccountInfo(m);
        start(SettingsActivity.class, null);
        click("fl_reset_pay_password");
        waitMs(1000); p();
        click("fl_acctivity_user_account_change");
        waitMs(1000); p();
        click("get_verify_btn");
        waitMs(1500); p();
        type("verify_et", System.getProperty("torderel.sms.13800000002"));
        click("btn_register_next");
        waitMs(1500); p();
        type("user_account_confirm_password_old", "135790");
        type("user_account_confirm_password_new1", "246800");
        type("user_account_confirm_password_new2", "246800");
        click("user_account_confirm_password_commit");
        waitMs(2000); p();
    }
}
