package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.torderel.testing.AppBase;

import org.junit.Test;

/** Job 9: ranking boards. */
public class RankingListActivityTest extends AppBase {

    @Test
    public void nationwideBoardListsTheMonthsRanks() {
        loginLeader();
        start(RankingListActivity.class, null);
        click("fl_country_ranking_list");
        RankingListCountryActivity rank = waitFor(RankingListCountryActivity.class, 5000);
        assertNotNull(rank);
        ListView list = rank.findViewById(R.id.lv);
        assertTrue(waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        click("ibtn_left_arrow");
        assertTrue(waitUntil(() -> list.getAdapter() != null, 8000));
    }

    static android.app.Activity loginLeader() {
        com.torderel.platform.util.PreferenceUtil.getPreferences(app()).edit()
                .putString(com.torderel.platform.util.PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof com.torderel.platform.LoginActivity);
        android.app.Activity main = login("13800000002", "a123456");
        assertNotNull(toast(), main);
        return main;
    }
}
