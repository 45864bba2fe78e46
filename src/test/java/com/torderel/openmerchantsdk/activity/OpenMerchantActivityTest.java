package com.torderel.openmerchantsdk.activity;

import android.view.MenuItem;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.databinding.OpenMerchantActivityInnerBrowserBinding;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.testing.AppBase;

import org.junit.Test;

import static com.torderel.testing.App.click;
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
        assertEquals("1", home.mModifyNum.get());
    }

    /** The box lookup menu opens the SN lookup page the host's support store gives for openMerchant.boxquery. */
    @Test
    public void boxLookupOpensSnPage() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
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
