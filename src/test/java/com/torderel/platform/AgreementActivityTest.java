package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.torderel.platform.individualtopublic.ChooseAccountTypeActivity;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.After;
import org.junit.Test;

public class AgreementActivityTest extends AppBase {

    /** This test changes the seed users: put them back for the next tests of the run. */
    @After
    public void restoreSeed() throws Exception {
        ClassLoader.getSystemClassLoader().loadClass("com.torderel.stubserver.StubServer").getMethod("resetAll").invoke(null);
    }


    /** Unsigned agreement (service state 12): the provider agreement page, the reservation note, sign. */
    @Test
    public void signsProviderAgreementWithReservation() {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        launchAndWait();
        assertNotNull(toast(), login("13800000005", "a123456"));

        AgreementActivity agreement = start(AgreementActivity.class, new Intent().putExtra("activity_source", true));
        assertEquals("服务商协议", agreement.getSupportActionBar().getTitle());
        assertTrue(shadowUrl(agreement).startsWith(server() + "h5/sign.html?access_token="));
        assertTrue(shadowUrl(agreement).endsWith("&authType=2"));
        assertEquals(View.VISIBLE, find("tv_tips").getVisibility());
        assertTrue(screenTexts(), screenTexts().contains("默认进行预约服务商认证"));

        click("bt");
        assertNotNull(toast(), waitFor(ChooseAccountTypeActivity.class, 5000));
        assertTrue(agreement.isDestroyed());
    }

    private static String shadowUrl(AgreementActivity a) {
        return org.robolectric.Shadows.shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
