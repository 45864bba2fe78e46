package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.torderel.platform.main.MainActivity;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

public class StudyTabTest extends AppBase {

    /** Closes this test's screens, so the next test's home gets the singleton tab fragments free. */

    @Before
    public void openLogin() {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof LoginActivity);
    }

    private static String pageOfTab(MainActivity main, int index) {
        LinearLayout bar = main.findViewById(R.id.ll_tab_bar);
        click(bar.getChildAt(index));
        WebView web = (WebView) find("awb_data");
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 5000);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void studyTabLoadsStudyPageWithDeviceAndLocationParameters() {
        MainActivity main = (MainActivity) login("13800000002", "a123456");
        assertNotNull(toast(), main);
        Uri page = Uri.parse(pageOfTab(main, 2));
        assertEquals(server() + "h5/study/index.html", page.buildUpon().clearQuery().build().toString());
        assertEquals("HeHuoRen", page.getQueryParameter("systemName"));
        for (String key : new String[]{"version", "modelNumber", "clentOs", "osVersion", "osImage", "longitude", "latitude"}) {
            assertNotNull(key, page.getQueryParameter(key));
        }
        assertFalse(page.getQueryParameter("access_token").isEmpty());
    }

    @Test
    public void performanceTabOf10UserLoadsPerformancePage() {
        MainActivity main = (MainActivity) login("13800000001", "a123456");
        assertNotNull(toast(), main);
        String page = pageOfTab(main, 1);
        assertTrue(page, page.startsWith(server() + "h5/performance/index.html"));
        assertFalse(page, page.contains("{"));
        // the page goes with the screen
        WebView web = (WebView) find("awb_data");
        closeAll();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
