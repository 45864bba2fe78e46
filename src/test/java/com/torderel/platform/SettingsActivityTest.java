package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;


import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** Settings: reset the login password, about with the version check, log out. */
public class SettingsActivityTest extends AppBase {
    /** Closes this test's screens, so the next test's home gets the singleton tab fragments free. */

    @Before
    public void loginAndOpenSettings() {
        loginFromStart("13800000001");
        start(SettingsActivity.class, null);
    }

    @Test
    public void resetLoginPasswordOpensTheSmsCheckOfType6() {
        click("fl_reset_login_password");
        RegistActivity regist = waitFor(RegistActivity.class, 5000);
        assertNotNull(regist);
        assertEquals(6, regist.getIntent().getIntExtra("regist_type", 0));
    }

    @Test
    public void aboutChecksTheVersionWithTheServer() {
        click("fl_about");
        assertNotNull(waitFor(AboutActivity.class, 5000));
        click("fl_check_new_version");
        assertTrue(waitForText(app().getString(R.string.no_update_message), 10000));
    }

    @Test
    public void logoutReturnsToLoginWithTheStateCleared() {
        click("bt_logout");
        assertTrue(waitForText(app().getString(R.string.exit_login_mess), 5000));
        click(app().getString(R.string.ok));
        assertNotNull(toast(), waitFor(LoginActivity.class, 10000));
        assertEquals("FALSE", PreferenceUtil.getPreferences(app()).getString("is_login", null));
        assertEquals("TRUE", PreferenceUtil.getPreferences(app()).getString("is_first_login", null));
    }
}
