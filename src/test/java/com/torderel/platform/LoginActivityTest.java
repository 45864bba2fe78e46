package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.torderel.platform.base.IApplication;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

public class LoginActivityTest extends AppBase {

    /** A second run: the splash goes straight to the login screen. */
    @Before
    public void openLogin() {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof LoginActivity);
    }

    @Test
    public void logsIn20And10Users() {
        assertNotNull(toast(), login("13800000002", "a123456"));
        assertEquals(1, IApplication.getApplication().getUserInfo().getSystemType());
        assertEquals(app().getString(R.string.login_success), toast());

        start(LoginActivity.class, null);
        assertNotNull(toast(), login("13800000001", "a123456"));
        assertEquals(0, IApplication.getApplication().getUserInfo().getSystemType());
    }

    @Test
    public void userTheServerCannotPlaceChoosesSystem() {
        type("et_login_account", "13800000003");
        type("et_login_pwd", "a123456");
        click("btn_login");
        assertTrue(waitUntil(() -> dialog() != null && dialog().findViewById(R.id.btn_switch_system_2_0) != null, 10000));
        click("btn_switch_system_2_0");
        assertNotNull(toast(), waitFor(MainActivity.class, 10000));
        assertEquals(1, IApplication.getApplication().getUserInfo().getSystemType());
    }

    @Test
    public void rememberedPasswordLogsInByItselfOnTheNextRun() {
        click("cb_login_remember_me");
        assertNotNull(login("13800000002", "a123456"));
        assertTrue(waitForText("您的资料修改已审核通过", 5000));
        click("取消");
        back();
        click(app().getString(R.string.ok));
        assertEquals(Integer.valueOf(0), exitStatus);
        assertNull(top());

        launch();
        MainActivity main = waitFor(MainActivity.class, 15000);
        assertNotNull(toast(), main);
        assertTrue(started.stream().anyMatch(i -> LoginActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())));
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        assertNull(login("13800000002", "b654321"));
        assertTrue(toast(), toast().startsWith("账号或密码错误"));
        assertTrue(top() instanceof LoginActivity);
    }

    @Test
    public void emptyFieldIsRefused() {
        type("et_login_account", "13800000002");
        assertFalse(find("btn_login").isEnabled());
        type("et_login_pwd", "a123456");
        assertTrue(find("btn_login").isEnabled());
        type("et_login_account", "  ");
        assertFalse(find("btn_login").isEnabled());
    }

    @Test
    public void blockedUserIsRefused() {
        assertNull(login("13800000004", "a123456"));
        assertEquals(app().getString(R.string.user_forbid), toast());
        Activity top = top();
        assertTrue(top instanceof LoginActivity);
    }
}
