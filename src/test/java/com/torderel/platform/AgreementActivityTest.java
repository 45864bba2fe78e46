package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torderel.platform.individualtopublic.ChooseAccountTypeActivity;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class AgreementActivityTest extends AppBase {

    /** The "service agreement" service (also service state 12): the provider agreement page, the reservation note, sign. */
    @Test
    public void signsProviderAgreementWithReservation() {
        loginFromStart("13800000002");
        assertTrue(screenTexts(), waitForText("商户收款", 5000));
        while (dialog() != null) {
            dialog().dismiss();
            settle();
        }
        // the service grid binds only the cells on screen: scroll it to the service
        View cell = find("商户收款");
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        RecyclerView grid = (RecyclerView) cell.getParent();
        for (int i = 0; i < grid.getAdapter().getItemCount() && !screenTexts().contains("服务协议"); i++) {
            grid.scrollToPosition(i);
            settle();
        }
        click("服务协议");
        AgreementActivity agreement = waitFor(AgreementActivity.class, 5000);
        assertNotNull(toast(), agreement);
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
