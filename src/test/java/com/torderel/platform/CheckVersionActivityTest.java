package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.torderel.platform.base.IApplication;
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
}
