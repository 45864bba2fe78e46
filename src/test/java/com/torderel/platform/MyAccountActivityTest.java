package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class MyAccountActivityTest extends AppBase {

    @Test
    public void explore() {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof LoginActivity);
        assertNotNull(toast(), login("13800000002", "a123456"));
        click("我的");
        click("我的账户");
        MyAccountActivity hub = waitFor(MyAccountActivity.class, 5000);
        assertNotNull(hub);
        System.out.println("TOP " + top() + "\n" + screenTexts());
        click("账户余额");
        waitMs(3000);
        System.out.println("TOP " + top() + "\n" + screenTexts()+"\n"+toasts());
    }
}
