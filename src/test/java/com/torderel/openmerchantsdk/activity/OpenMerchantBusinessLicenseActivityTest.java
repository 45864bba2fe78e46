package com.torderel.openmerchantsdk.activity;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantBusinessLicenseBinding;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.testing.AppBase;

import org.junit.Test;

import static com.torderel.testing.App.click;
import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class OpenMerchantBusinessLicenseActivityTest extends AppBase {

    /** The licence number is checked at the server: another partner's licence is refused, a free one is kept. */
    @Test
    public void licenceNumberCheck() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        MerchantDetailInfoModel draft = SdkHelper.draft();
        draft.setLevel("2");
        draft.setMchtMobile("13912345679");
        SdkHelper.photos("BUSINESSLICENSE");
        OpenMerchantBusinessLicenseActivity.navigate(home);
        OpenMerchantBusinessLicenseActivity page = waitFor(OpenMerchantBusinessLicenseActivity.class, 5000);
        ActivityMerchantBusinessLicenseBinding b = SdkHelper.binding(page);
        // the licence of another partner's merchant (seed 3005)
        SdkHelper.typeInto(b.tetcBusinessLicense, "91110101MA00003005");
        click("next");
        assertTrue(waitForText("该营业执照已被使用", 5000));
        SdkHelper.typeInto(b.tetcBusinessLicense, "91330106MA00009999");
        click("next");
        assertNotNull(waitFor(OpenMerchantActivity.class, 5000));
        assertEquals("91330106MA00009999", SdkHelper.draft().getBusinessLicenseNo());
    }
}
