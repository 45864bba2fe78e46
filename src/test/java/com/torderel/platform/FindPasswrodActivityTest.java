package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

public class FindPasswrodActivityTest extends AppBase {

    @Before
    public void openFindPassword() {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof LoginActivity);
        click("tv_find_password");
        assertNotNull(waitFor(RegistActivity.class, 5000));
    }

    private void requestCode(String mobile) {
        type("register_mobile", mobile);
        click("get_verify_btn");
    }

    /** SMS code -> the user's system -> new password -> login with it. */
    @Test
    public void resetsPasswordBySmsAndLogsInWithIt() {
        requestCode("13800000006");
        assertTrue(toast(), waitUntil(() -> System.getProperty("torderel.sms.13800000006") != null, 5000));
        type("verify_et", System.getProperty("torderel.sms.13800000006"));
        click("btn_register_next");
        assertNotNull(toast(), waitFor(FindPasswrodActivity.class, 5000));
        type("请输入新密码", "c123456");
        type("请再次输入新密码", "c123456");
        click("nbtn_next");
        assertNotNull(toast(), waitFor(LoginActivity.class, 5000));
        assertTrue(toast(), toast().contains(app().getString(R.string.notice_change_password_success)));
        assertNotNull(toast(), login("13800000006", "c123456"));
    }

    /** The third code's countdown offers help; the back key there answers the caller, which offers a code again. */
    @Test
    public void backFromCannotReceiveSmsOffersTheCodeAgain() {
        type("register_mobile", "13800000006");
        for (int i = 0; i < 3; i++) {
            int shown = toasts().size();
            click("get_verify_btn");
            assertTrue(waitUntil(() -> toasts().size() > shown, 5000));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            settle();
        }
        assertEquals(app().getString(R.string.can_not_receive_sms), ((TextView) find("get_verify_btn")).getText().toString());
        click("get_verify_btn");
        assertNotNull(waitFor(CannotReceiveSMSActivity.class, 5000));
        back();
        assertNotNull(waitFor(RegistActivity.class, 5000));
        assertEquals(app().getString(R.string.get_verify), ((TextView) find("get_verify_btn")).getText().toString());
    }

    @Test
    public void unknownNumberShowsTheServerMessage() {
        requestCode("13700009999");
        assertTrue(toast(), waitForText("该手机号未注册", 5000));
        assertFalse(find("get_verify_btn").isEnabled());
    }
}
