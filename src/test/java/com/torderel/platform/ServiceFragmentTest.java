package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.main.MainActivity;
import com.torderel.testing.AppBase;

import org.junit.Test;

/** The service tab shows the team and personal achievement and opens its entries. */
public class ServiceFragmentTest extends AppBase {

    @Test
    public void serviceTabShowsAchievementAndOpensTeamAndCustomerService() {
        MainActivity main = (MainActivity) loginFromStart("13800000002");
        LinearLayout bar = main.findViewById(R.id.ll_tab_bar);
        click(bar.getChildAt(1));
        com.torderel.platform.main.MainTabFragment tabs =
                (com.torderel.platform.main.MainTabFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(waitUntil(() -> {
            TextView month = main.findViewById(R.id.tv_month);
            return month != null && month.getText().length() > 0;
        }, 8000));
        TextView team = main.findViewById(R.id.tv_team_turn_amount);
        TextView mine = main.findViewById(R.id.tv_my_turn_amount);
        assertTrue(team.getText().length() > 0 && mine.getText().length() > 0);

        click("ll_team_service");
        waitFor(TeamServiceActivity.class, 5000).finish();
        waitFor(MainActivity.class, 3000);
        click("ll_customer_service");
        assertNotNull(waitFor(CustomerServiceActivity.class, 5000));
    }

}
