package com.torderel.platform;

import static com.torderel.platform.TeamSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** Birthday care of partners and of customers. */
public class TeamCareActivityTest extends AppBase {

    @Before
    public void signIn() {
        loginFromStart("13800000002");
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

}
