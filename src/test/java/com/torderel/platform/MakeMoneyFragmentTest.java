package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.useraccount.ServiceMoneyAccountActivity;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** Home 2.0 (MakeMoneyFragment): head, tip and grid from the server, tiles, my card, protocol renewal. */
public class MakeMoneyFragmentTest extends AppBase {
    /** Closes this test's screens, so the next test's home gets the singleton tab fragments free. */

    private Activity main;

    @Before
    public void freshServer() throws Exception {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
    }

    private void home(String mobile) {
        assertTrue(launchAndWait() instanceof LoginActivity);
        main = login(mobile, "a123456");
        assertNotNull(toast(), main);
        assertTrue(waitUntil(() -> grid().getAdapter() != null && grid().getAdapter().getItemCount() > 0, 10000));
    }

    private RecyclerView grid() {
        return (RecyclerView) main.findViewById(R.id.home_recycler);
    }

    private static boolean started(Class<?> cls, String extrasPart) {
        for (Intent i : started) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())
                    && (extrasPart == null || String.valueOf(i.getExtras()).contains(extrasPart))) {
                return true;
            }
        }
        return false;
    }

    /** The grid cell of the service with this title (the screen on top may be another one). */
    private android.view.View tile(String title) {
        RecyclerView g = grid();
        for (int pos = 0; pos < g.getAdapter().getItemCount(); pos++) {
            g.scrollToPosition(pos);
            settle();
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = (TextView) g.getChildAt(i).findViewById(R.id.tv_homefragment_item_title);
                if (t != null && title.equals(t.getText().toString())) {
                    return g.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no tile " + title);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheServersState() {
        home("13800000002");
        // the services of system 2.0 (and the divider after the first row)
        tile("服务金");
        assertTrue(waitUntil(() -> "李娜".equals(text(R.id.tv_name)), 5000));
        assertTrue(waitUntil(() -> app().getString(R.string.string_first_open).equals(text(R.id.tv_tips)), 5000));
        assertFalse(dialogText(), dialogText().contains("限制使用"));
    }

    @Test
    public void tilesOpenWhatTheirCodeSays() {
        home("13800000002");
        click(tile("服务金"));
        assertTrue(waitUntil(() -> started(ServiceMoneyAccountActivity.class, null), 5000));
        click(tile("商户收款"));
        assertTrue(waitUntil(() -> started(InnerBrowserActivity.class, "h5/service/collect.html"), 5000));
        click(tile("服务协议"));
        assertTrue(waitUntil(() -> started(AgreementActivity.class, null), 5000));
        // the live list: its page opens, and the home is usable again when the user comes back
        backToHome();
        click(tile("直播课堂"));
        assertTrue(waitUntil(() -> started(InnerBrowserActivity.class, "h5/live/list.html"), 5000));
        backToHome();
        assertFalse(dialogText(), dialogText().contains("进入直播列表"));
    }

    private void backToHome() {
        while (top() != main) {
            top().finish();
            settle();
        }
    }

    /** More than 12 services: the grid's "more" cell (no title) opens all of them. */
    @Test
    public void allServicesScreenOpensItsTiles() {
        home("13800000002");
        click(tile(""));
        assertNotNull(waitFor(HomeServiceActivity.class, 5000));
        assertTrue(screenTexts(), screenTexts().contains("机具商城"));
        click("服务金");
        assertTrue(waitUntil(() -> started(ServiceMoneyAccountActivity.class, null), 5000));
    }

    @Test
    public void myCardShowsTheShareQrCard() {
        home("13800000002");
        click("tv_my_card");
        assertTrue(waitUntil(() -> dialog() != null && dialogText().contains("李娜"), 5000));
        assertTrue(dialogText().contains("13800000002"));
    }

    @Test
    public void expiredProtocolIsRenewed() {
        home("13800000010");
        assertTrue(waitForText(app().getString(R.string.renew_content_out_of_date), 10000));
        click(app().getString(R.string.renew_yes));
        assertNotNull(waitFor(ProtocolRenewActivity.class, 5000));
        click("btn_protocol_agree");
        assertTrue(waitForText(app().getString(R.string.renew_success_content), 10000));
        click(app().getString(R.string.ok));
        assertTrue(waitUntil(() -> top() == main, 5000));
    }
}
