package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.torderel.platform.base.IApplication;
import com.torderel.platform.material.CardBinHelper2;
import com.torderel.testing.AppBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class CheckVersionActivityTest extends AppBase {

    @Test
    public void appStartsAsksPermissionsThenOpensGuide() {
        assertNotNull("IApplication.onCreate ran whole", IApplication.getApplication().getOpenMerchantSdkApplication());
        Activity splash = launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        waitMs(1500);
        assertSame("still waiting out its delay", splash, top());
        GuideActivity guide = waitFor(GuideActivity.class, 5000);
        assertNotNull(guide);
        assertTrue(splash.isFinishing());
        assertTrue(guide.getIntent().getBooleanExtra("logout", false));
    }

    @Test
    public void deniedPermissionsCloseTheSplash() {
        autoGrant = false;
        Activity splash = launch();
        assertTrue(waitUntil(splash::isFinishing, 3000));
        assertEquals(splash.getString(R.string.string_permission_denied), toast());
        assertTrue(started.isEmpty());
    }

    /** The card-bin tables the launcher checks: "version10" is newer than a stored "version9". */
    @Test
    public void cardBinVersionsCompareByNumber() {
        CardBinHelper2 bins = CardBinHelper2.getInstance();
        bins.saveVersion("card.json", "version9");
        bins.saveVersion("card_18.json", "version9");
        assertTrue(bins.isCardBinNewer("version10"));
        assertTrue(bins.isRegCardBinNewer("version10"));
        assertFalse(bins.isCardBinNewer("version9"));
        assertFalse(bins.isRegCardBinNewer("version8"));
    }
}
