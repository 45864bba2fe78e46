package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** Job 4: birthday care of partners and of customers. */
public class TeamCareActivityTest extends AppBase {

    @Before
    public void signIn() {
        loginLeader();
    }

    @Test
    public void partnerCareListsTheComingBirthdayAndOpensThePartner() {
        start(TeamCareActivity.class, null);
        assertTrue(onScreen("刘洋"));
        assertTrue(onScreen(inDays(3)));
        click("刘洋");
        PartnerInfoActivity p = waitFor(PartnerInfoActivity.class, 5000);
        assertNotNull(p);
        assertEquals("1006", p.getIntent().getStringExtra(PartnerInfoActivity.EXT_ID));
    }

    @Test
    public void customerCareListsTheComingBirthday() {
        start(CustomerCareActivity.class, null);
        assertTrue(onScreen(inDays(2)));
    }

    /** The birthday as the care rows show it, n days from today. */
    static String inDays(int n) {
        return new java.text.SimpleDateFormat("MM月dd日").format(new java.util.Date(System.currentTimeMillis() + n * 86400000L));
    }

    static android.app.Activity loginLeader() {
        com.torderel.platform.util.PreferenceUtil.getPreferences(app()).edit()
                .putString(com.torderel.platform.util.PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof com.torderel.platform.LoginActivity);
        android.app.Activity main = login("13800000002", "a123456");
        assertNotNull(toast(), main);
        return main;
    }

    static boolean onScreen(String text) {
        return waitForText(text, 5000);
    }
}
