package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.torderel.platform.main.MainActivity;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** The update a login answer offers: optional, forced with download + MD5 check + install, bad MD5. */
public class LoginUpdateTest extends AppBase {

    @Before
    public void openLogin() {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof LoginActivity);
    }

    private void loginAndWaitForUpdate(String account) {
        type("et_login_account", account);
        type("et_login_pwd", "a123456");
        click("btn_login");
        assertTrue(toast(), waitUntil(() -> dialogText().contains("3.7"), 10000));
    }

    @Test
    public void optionalUpdateCanWait() {
        loginAndWaitForUpdate("13800000007");
        click(app().getString(R.string.update_later));
        assertNotNull(waitFor(MainActivity.class, 5000));
    }

    @Test
    public void forcedUpdateDownloadsChecksMd5AndInstalls() {
        LoginActivity login = (LoginActivity) top();
        loginAndWaitForUpdate("13800000008");
        back();
        assertTrue("a forced update can't be dismissed", dialogText().contains("3.7"));
        click(app().getString(R.string.download_install));
        assertTrue(waitUntil(() -> lastIntent() != null && Intent.ACTION_VIEW.equals(lastIntent().getAction()), 15000));
        Intent install = lastIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.torderel.platform.fileprovider", install.getData().getAuthority());
        assertTrue(login.isFinishing());
    }

    @Test
    public void badMd5IsRefused() {
        LoginActivity login = (LoginActivity) top();
        loginAndWaitForUpdate("13800000009");
        click(app().getString(R.string.download_install));
        assertTrue(waitUntil(login::isFinishing, 15000));
        assertEquals(app().getString(R.string.valid_error), toast());
        assertFalse(started.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())));
    }
}
