package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** The Me-tab entries that lead to this part's screens, the share QR card and the download-app QR. */
public class ProfileFragmentTest extends AppBase {
    /** Closes this test's screens, so the next test's home gets the singleton tab fragments free. */

    private Activity main;

    @Before
    public void loginAndOpenMe() {
        main = loginFromStart("13800000001");
        assertNotNull(toast(), main);
        waitMs(500);
        while (dialog() != null) {
            dialog().dismiss();
            settle();
        }
        click(app().getString(R.string.tab_me));
    }

    private void opens(String entry, Class<? extends Activity> screen) {
        click(entry);
        assertNotNull(entry, waitFor(screen, 5000));
        top().finish();
        assertTrue(waitUntil(() -> top() == main, 5000));
    }

    @Test
    public void meEntriesOpenTheirScreens() {
        opens("rl_root_user_info", MyInfoActivity.class);
        opens("fl_message_center", MessageCenterActivity.class);
        opens("fl_torderel_encyclopedia", MoreBoxEncyclopediaActivity.class);
        opens("fl_about", SettingsActivity.class);
        opens("fl_invite", ProfileActivity.class);
        opens("fl_my_account_info", MyAccountActivity.class);
        opens("fl_torderel_service_online", cn.udesk.saas.sdk.activity.UdeskRobotActivity.class);
        opens("fl_h5_test", H5TestActivity.class);
        click("fl_service_phone");
        assertEquals(android.content.Intent.ACTION_DIAL, lastIntent().getAction());
    }

    @Test
    public void profileShowsShareQrAndDownloadQr() {
        click("fl_invite");
        assertNotNull(waitFor(ProfileActivity.class, 5000));
        assertTrue(screenTexts().contains("张伟"));
        click("iv_profile_qr_code");
        assertTrue(waitUntil(() -> dialog() != null && dialogText().contains("13800000001"), 5000));
        back();
        click("tv_app_download");
        assertTrue(waitForText(app().getString(R.string.tip_scan_the_qr_code_to_download_cashbox), 5000));
    }
}
