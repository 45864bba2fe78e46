package com.torderel.platform.useraccount;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import com.torderel.platform.SettingsActivity;
import com.torderel.testing.AppBase;

import org.junit.Test;

/** Set, change and recover the pay password with the SMS check (Settings). */
public class UserAccountSafeAcitvityTest extends AppBase {

    private void openResetPayPassword() {
        click("我的");
        click("更多设置");
        assertNotNull(waitFor(SettingsActivity.class, 5000));
        click("fl_reset_pay_password");
    }

    private void smsCheck(String mobile) {
        assertNotNull(waitFor(UserAccountCheckMsmAndIdCardActivity.class, 5000));
        click("get_verify_btn");
        assertTrue(waitForText("验证码已发送", 5000));
        type("verify_et", System.getProperty("torderel.sms." + mobile));
        click("btn_register_next");
    }

    private void newPassword(String pwd) {
        type("user_account_confirm_password_new1", pwd);
        type("user_account_confirm_password_new2", pwd);
        click("user_account_confirm_password_commit");
    }

    @Test
    public void changePayPasswordAfterTheSmsCheck() {
        AccountFlows.freshLogin("13800000002");
        openResetPayPassword();
        assertNotNull(waitFor(UserAccountSafeAcitvity.class, 5000));
        click("fl_acctivity_user_account_change");
        smsCheck("13800000002");
        assertNotNull(waitFor(UserAccountConfirmPasswordActivity.class, 5000));
        type("user_account_confirm_password_old", "135790");
        newPassword("246800");
        assertTrue(toasts().toString(), waitForText("支付密码修改成功", 5000));
        assertNotNull(waitFor(UserAccountInfoActivity.class, 5000));
    }

    @Test
    public void recoverPayPasswordAfterSmsAndFace() {
        AccountFlows.freshLogin("13800000002");
        openResetPayPassword();
        assertNotNull(waitFor(UserAccountSafeAcitvity.class, 5000));
        click("fl_acctivity_user_account_comeback");
        smsCheck("13800000002");
        // the 2.0 account (ztserviceOpen "1") checks the face first
        assertNotNull(waitFor(com.torderel.platform.IdentityAuthActivity.class, 5000));
        click("btn_take_pic");
        type("stub_liveness_image_path", AccountFlows.facePicture());
        click("stub_liveness_confirm");
        assertNotNull(waitFor(com.torderel.platform.IdentityAuthResultActivity.class, 10000));
        assertTrue(waitForText("相似度：85.0", 5000));
        click("btn_next");
        assertNotNull(toasts().toString(), waitFor(UserAccountConfirmPasswordActivity.class, 10000));
        newPassword("246800");
        assertTrue(toasts().toString(), waitForText("支付密码找回成功", 5000));
    }

    @Test
    public void setPayPasswordOnAnAccountWithoutOne() {
        AccountFlows.freshLogin("13800000006");
        openResetPayPassword();
        // status 0 (no pay password) goes straight to the SMS check
        smsCheck("13800000006");
        assertNotNull(waitFor(UserAccountConfirmPasswordActivity.class, 5000));
        assertFalse(find("user_account_confirm_password_new1").getRootView()
                .findViewById(com.torderel.platform.R.id.user_account_confirm_password_old).isShown());
        newPassword("112233");
        assertNotNull(waitFor(UserAccountInfoActivity.class, 5000));
        assertTrue(toasts().toString(), toasts().contains("支付密码设置成功"));
    }
}
