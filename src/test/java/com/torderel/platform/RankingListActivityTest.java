package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.torderel.testing.AppBase;

import org.junit.Test;

/** Ranking boards. */
public class RankingListActivityTest extends AppBase {

    @Test
    public void nationwideBoardListsTheMonthsRanks() {
        loginFromStart("13800000002");
        start(RankingListActivity.class, null);
        click("fl_country_ranking_list");
        RankingListCountryActivity rank = waitFor(RankingListCountryActivity.class, 5000);
        assertNotNull(rank);
        ListView list = rank.findViewById(R.id.lv);
        assertTrue(waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        click("ibtn_left_arrow");
        assertTrue(waitUntil(() -> list.getAdapter() != null, 8000));
    }

    /** The app's own way to the boards: the team card's "排行榜" opens the rank page. */
    @Test
    public void teamCardOpensTheRankPage() {
        loginFromStart("13800000002");
        start(TeamActivity.class, null);
        assertTrue(waitForText("排行榜", 5000));
        click("tv_team_ranking_list");
        com.torderel.platform.inner.browser.InnerBrowserActivity web =
                waitFor(com.torderel.platform.inner.browser.InnerBrowserActivity.class, 5000);
        assertNotNull(web);
        String url = web.getIntent().getStringExtra(com.torderel.platform.inner.browser.InnerBrowserActivity.URL);
        String token = com.torderel.platform.base.IApplication.getApplication().getUserInfo().getAccessToken();
        assertTrue(url, url.startsWith(server() + "h5/") && url.contains("ranklist/index.html?access_token=" + token + "&"));
    }

}
