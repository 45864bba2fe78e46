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
        click("刘洋");
        PartnerInfoActivity p = waitFor(PartnerInfoActivity.class, 5000);
        assertNotNull(p);
        assertEquals("1006", p.getIntent().getStringExtra(PartnerInfoActivity.EXT_ID));
    }

    @Test
    public void customerCareShowsItsListOrTheEmptyView() {
        CustomerCareActivity a = start(CustomerCareActivity.class, null);
        assertTrue(waitUntil(() -> a.findViewById(R.id.ll_birthday_notify_null).isShown()
                || ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.rv_team_care)).getAdapter().getItemCount() > 0, 5000));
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
