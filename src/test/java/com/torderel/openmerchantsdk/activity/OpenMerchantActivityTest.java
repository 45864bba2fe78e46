package com.torderel.openmerchantsdk.activity;

import static com.torderel.testing.App.loginFromStart;
import android.view.MenuItem;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.databinding.OpenMerchantActivityInnerBrowserBinding;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.testing.AppBase;

import org.junit.Test;

import static com.torderel.testing.App.app;
import static com.torderel.testing.App.click;
import static com.torderel.testing.App.launchAndWait;
import static com.torderel.testing.App.login;
import static com.torderel.testing.App.toast;
import static com.torderel.testing.App.waitForText;
import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenMerchantActivityTest extends AppBase {

    /** The SDK home shows the server's count of merchants waiting for changes and, for a 2.0 partner, the box lookup. */
    @Test
    public void homeShowsCountsAndOperatorInfo() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        assertTrue(waitUntil(() -> boxLookup(home) != null && boxLookup(home).isVisible(), 10000));
        // seed: one merchant of this partner waits for changes (sdkStatus 5)
        waitUntil(() -> "1".equals(home.mModifyNum.get()), 10000);
        assertEquals("1", home.mModifyNum.get());
    }

    /** From the start: a 1.0 partner logs in and taps the home tile of service 1010, which opens the SDK home. */
    @Test
    public void homeTileOpensSdkFromStart() throws Exception {
        loginFromStart("13800000001");
        assertTrue(waitForText("商户开通", 10000));
        SdkHelper.pick("商户开通");
        OpenMerchantActivity home = waitFor(OpenMerchantActivity.class, 10000);
        assertNotNull(toast(), home);
        assertTrue(waitUntil(() -> "0".equals(home.mModifyNum.get()), 5000));
    }

    /**
     * From the start: a 2.0 partner who passed the study taps the same service; the box lookup menu opens
     * the SN lookup page the host's support store gives for openMerchant.boxquery.
     */
    @Test
    public void boxLookupOpensSnPage() throws Exception {
        loginFromStart("13800000006");
        assertTrue(waitForText("商户开通", 10000));
        click("商户开通");
        OpenMerchantActivity home = waitFor(OpenMerchantActivity.class, 10000);
        assertNotNull(toast(), home);
        waitUntil(() -> boxLookup(home) != null && boxLookup(home).isVisible(), 10000);
        click("next");
        OpenMerchantInnerBrowserActivity page = waitFor(OpenMerchantInnerBrowserActivity.class, 5000);
        assertNotNull(page);
        OpenMerchantActivityInnerBrowserBinding b = SdkHelper.binding(page);
        assertTrue(shadowOf(b.webView).getLastLoadedUrl().contains("SNSelect/index.html"));
    }

    static MenuItem boxLookup(OpenMerchantActivity home) {
        return home.mActivityOpenMerchantBinding.tb.toolbar.getMenu().findItem(R.id.next);
    }
}
