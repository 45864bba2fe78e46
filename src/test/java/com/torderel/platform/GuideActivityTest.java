package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.LinearLayout;

import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class GuideActivityTest extends AppBase {

    @Test
    public void firstRunShowsThreePagesThenLoginAndSecondRunSkipsGuide() {
        GuideActivity guide = (GuideActivity) launchAndWait();
        LinearLayout dots = guide.mLlGuidePoints;
        assertEquals(3, guide.mVpSplashViewpager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        assertEquals(View.GONE, guide.mBtnNext.getVisibility());

        swipe("vp_splash_viewpager");
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
        swipe("vp_splash_viewpager");
        assertEquals(View.VISIBLE, guide.mBtnNext.getVisibility());
        assertEquals(View.GONE, dots.getVisibility());

        click("btn_next");
        LoginActivity login = waitFor(LoginActivity.class, 3000);
        assertNotNull(login);
        assertTrue(guide.isFinishing());
        assertEquals("second", PreferenceUtil.getPreferences(login).getString(PreferenceUtil.loginStateKey, ""));

        // the user leaves the app from the login screen; the next start is a second run
        back();
        assertNull(top());
        assertTrue(launchAndWait() instanceof LoginActivity);
        assertNotSame(login, top());
    }
}
