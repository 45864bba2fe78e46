package com.torderel.platform.main;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.widget.LinearLayout;

import com.torderel.platform.HomeFragment;
import com.torderel.platform.LoginActivity;
import com.torderel.platform.MakeMoneyFragment;
import com.torderel.platform.MeFragment;
import com.torderel.platform.PartnerFragment;
import com.torderel.platform.R;
import com.torderel.platform.ServiceFragment;
import com.torderel.platform.StudyFragment;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

public class MainActivityTest extends AppBase {

    @Before
    public void openLogin() {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof LoginActivity);
    }

    private MainTabFragment tabs(MainActivity main) {
        return (MainTabFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private void switchTo(MainActivity main, int index) {
        LinearLayout bar = main.findViewById(R.id.ll_tab_bar);
        click(bar.getChildAt(index));
        waitMs(300);
        assertEquals(index, tabs(main).getCurrentTab());
    }

    @Test
    public void tabsOf20UserSwitchAndBackAsksBeforeExit() {
        MainActivity main = (MainActivity) login("13800000002", "a123456");
        assertNotNull(toast(), main);
        // the seed user's data change was approved: the home tells it once after login
        assertTrue(waitForText("您的资料修改已审核通过", 5000));
        click("取消");
        MainTabFragment t = tabs(main);
        assertTrue(t.getTabFragment(0) instanceof MakeMoneyFragment);
        assertTrue(t.getTabFragment(1) instanceof ServiceFragment);
        assertTrue(t.getTabFragment(2) instanceof StudyFragment);
        assertTrue(t.getTabFragment(3) instanceof MeFragment);
        switchTo(main, 3);
        switchTo(main, 0);

        back();
        assertTrue(dialogText().contains(main.getString(R.string.exit_mess)));
        click(main.getString(R.string.cancel));
        assertSame(main, top());
        assertNull(exitStatus);
    }

    @Test
    public void tabsOf10User() {
        MainActivity main = (MainActivity) login("13800000001", "a123456");
        assertNotNull(toast(), main);
        MainTabFragment t = tabs(main);
        assertTrue(t.getTabFragment(0) instanceof HomeFragment);
        assertTrue(t.getTabFragment(1) instanceof PartnerFragment);
        assertTrue(t.getTabFragment(2) instanceof MeFragment);
        switchTo(main, 2);
        assertEquals(main.getString(R.string.me_invite_code, "T1001"), ((android.widget.TextView) find("tv_invite_code")).getText().toString());
    }
}
