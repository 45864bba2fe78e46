package com.torderel.platform.mvpview;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.torderel.platform.LoginActivity;
import com.torderel.platform.ProfileQRCodeScanActivity;
import com.torderel.platform.RegistActivity;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;
import com.torderel.testing.Phone;

import org.junit.Before;
import org.junit.Test;

public class RegChannelNewActivityTest extends AppBase {

    @Before
    public void openRegister() {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof LoginActivity);
        click("btn_register");
        assertNotNull(waitFor(RegChannelNewActivity.class, 5000));
    }

    /** Invite code + picture code, then phone, SMS code, name and ID number. */
    private RegistActivity passInvite(String inviteCode) {
        RegChannelNewActivity channel = top(RegChannelNewActivity.class);
        assertTrue(waitUntil(() -> System.getProperty("torderel.piccode." + channel.getUUID()) != null, 5000));
        type("et_channel_no", inviteCode);
        type("et_pic_code", System.getProperty("torderel.piccode." + channel.getUUID()));
        click("btn_recommend_next");
        return waitFor(RegistActivity.class, 5000);
    }

    private void fillUser(String mobile) {
        type("register_mobile", mobile);
        click("get_verify_btn");
        // the app has the server's answer (its toast), the code is in the server's log
        assertTrue(toast(), waitUntil(() -> String.valueOf(toast()).contains(mobile), 5000));
        type("verify_et", System.getProperty("torderel.sms." + mobile));
        type("cte_rg_name", "韩梅");
        type("cte_rg_id_card", "11010519491231002X");
    }

    @Test
    public void newPartnerRegistersAndLogsIn() {
        assertNotNull(toast(), passInvite("T1002"));
        fillUser("13700000011");
        click("btn_register_next");
        assertNotNull(toast(), waitFor(SetRegistPswActivity.class, 5000));
        type("tvet_psw", "b123456");
        click("btn_register_next");
        assertNotNull(toast(), waitFor(LoginActivity.class, 8000));
        assertTrue(toasts().toString(), toasts().toString().contains("注册成功"));
        assertNotNull(toast(), login("13700000011", "b123456"));
    }

    @Test
    public void wrongPictureCodeAndUsedPhoneShowTheServerMessage() {
        type("et_channel_no", "T1002");
        type("et_pic_code", "0000");
        click("btn_recommend_next");
        assertTrue(toast(), waitForText("图形验证码错误", 5000));

        click("iv_pic_code");
        assertNotNull(passInvite("T1002"));
        type("register_mobile", "13800000001");
        click("get_verify_btn");
        assertTrue(toast(), waitForText("该手机号已注册", 5000));
    }

    @Test
    public void wrongSmsCodeShowsTheServerMessage() {
        assertNotNull(passInvite("T1002"));
        fillUser("13700000012");
        String good = System.getProperty("torderel.sms.13700000012");
        type("verify_et", good.equals("111111") ? "222222" : "111111");
        click("btn_register_next");
        assertTrue(toast(), waitForText("短信验证码错误", 5000));
        assertNotNull(top(RegistActivity.class));
    }

    /** The inviter's QR code, read by the scanner, names the inviter; joining fills in the invite code. */
    @Test
    public void scannedInviterQrCodeFillsTheInviteCode() {
        click("iv_qr_code_scan");
        assertNotNull(waitFor(ProfileQRCodeScanActivity.class, 5000));
        Phone.scan("http://qr.torderel.com/invite?account=李强&mobile=13800000002&oprInviteCode=T1002");
        assertTrue(dialogText(), dialogText().contains("李强"));
        click("btn_join");
        assertEquals("T1002", ((EditText) find("et_channel_no")).getText().toString());
    }
}
