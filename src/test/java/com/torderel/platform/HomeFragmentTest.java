package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.ServicesModel;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** Home 1.0 (HomeFragment): the server's state on the dashboard, the tiles and the popup advert. */
public class HomeFragmentTest extends AppBase {
    /** Closes this test's screens, so the next test's home gets the singleton tab fragments free. */

    @Before
    public void freshServer() throws Exception {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
    }

    private static Activity main;

    private static Activity home(String mobile) {
        assertTrue(launchAndWait() instanceof LoginActivity);
        main = login(mobile, "a123456");
        assertNotNull(toast(), main);
        assertTrue(screenTexts() + toasts(), waitUntil(() -> grid() != null && grid().getCount() > 0, 10000));
        return main;
    }

    private static GridView grid() {
        return main == null ? null : (GridView) main.findViewById(R.id.gv_item);
    }

    /** Clicks the grid cell whose service has this title, the way a tap on the cell does. */
    private static void tapTile(String title) {
        GridView g = grid();
        for (int i = 0; i < g.getCount(); i++) {
            if (title.equals(((ServicesModel) g.getAdapter().getItem(i)).getTitle())) {
                final int pos = i;
                g.performItemClick(g.getChildAt(pos - g.getFirstVisiblePosition()), pos, pos);
                settle();
                return;
            }
        }
        fail("no tile " + title);
    }

    private static boolean started(Class<?> cls, String urlPart) {
        for (Intent i : started) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())
                    && (urlPart == null || String.valueOf(i.getExtras()).contains(urlPart))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dashboardShowsTheServersState() {
        home("13800000001");
        // 7 services of system 1.0, padded to full rows of three
        assertEquals(9, grid().getCount());
        // first state query: the "opened" tip; the latest message runs in the marquee
        assertTrue(waitUntil(() -> app().getString(R.string.string_first_open)
                .equals(((TextView) top().findViewById(R.id.tv_tips)).getText().toString()), 5000));
        assertTrue(waitUntil(() -> ((TextView) top().findViewById(R.id.tv_auth_status)).getText().toString().contains("欢迎使用"), 5000));
        // protocol in effect but expiring, user not black-listed: a cancelable renew offer
        assertTrue(waitForText(app().getString(R.string.renew_content_not_out_of_date), 5000));
        back();
        // data status 1 on the first login: the "modify passed" note offers the user's info
        assertTrue(waitForText(app().getString(R.string.dataStatus_modify_passed), 5000));
        click(app().getString(R.string.view_details));
        assertNotNull(waitFor(MyInfoActivity.class, 5000));
    }

    @Test
    public void tilesOpenWhatTheirCodeSays() {
        home("13800000001");
        dismissDialogs();
        tapTile("商户收款");
        assertTrue(waitUntil(() -> started(InnerBrowserActivity.class, "h5/service/collect.html"), 5000));
        tapTile("附近商户");
        // the phone's position fills the page address's placeholders
        assertTrue(waitUntil(() -> started(InnerBrowserActivity.class, "h5/service/nearby.html?longitude=116.3975&latitude=39.9087"), 5000));
        // the loan / real-name page: the address the operator record gives, with the token
        tapTile("实名认证");
        assertTrue(waitUntil(() -> started(InnerBrowserActivity.class, "h5/realname/index.html?access_token="), 5000));
        tapTile("商户进件");
        assertTrue(waitUntil(() -> started(OpenedActivity.class, null), 5000));
        tapTile("直播课堂");
        assertTrue(waitUntil(() -> started(com.torderel.platform.tclive.ui.LiveListActivity.class, null), 5000));
    }

    @Test
    public void popupAdvertAndBannerOpenTheirLinks() {
        home("13800000011");
        // a merchant waiting for the user's changes: the merchant tile carries the server's badge
        assertTrue(waitUntil(() -> {
            for (int i = 0; i < grid().getCount(); i++) {
                ServicesModel m = (ServicesModel) grid().getAdapter().getItem(i);
                if (m != null && "商户进件".equals(m.getTitle())) {
                    return String.valueOf(m.getNewOrderImg()).endsWith("files/badge_new.png");
                }
            }
            return false;
        }, 5000));
        assertTrue(waitUntil(() -> {
            PopupWindow p = shadowOf(app()).getLatestPopupWindow();
            return p != null && p.isShowing();
        }, 10000));
        click("sdv_image");
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
        assertTrue(started.stream().anyMatch(i -> String.valueOf(i.getData()).contains("h5/activity/notice.html")
                || String.valueOf(i.getExtras()).contains("h5/activity/notice.html")));

        // the server's poster turns in the banner; a tap opens its detail page
        android.view.ViewGroup pager = (android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(waitUntil(() -> pager.getChildCount() > 0, 5000));
        back();
        assertSame(main, top());
        click("banner");
        assertTrue(waitUntil(() -> started(InnerBrowserActivity.class, "h5/activity/spring.html"), 5000));
    }

    private static void dismissDialogs() {
        waitMs(500);
        while (dialog() != null) {
            dialog().dismiss();
            settle();
        }
    }
}
