package com.torderel.openmerchantsdk.activity.merchantlist;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.openmerchantsdk.activity.merchantdetail.MerchantDetailActivity;
import com.torderel.openmerchantsdk.activity.merchantdetail.MerchantFailReasonActivity;
import com.torderel.openmerchantsdk.activity.merchantpaystatus.MerchantPayStatusActivity;
import com.torderel.testing.AppBase;

import org.junit.Test;

import static com.torderel.testing.App.click;
import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitForText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MerchantTypeListActivityTest extends AppBase {

    /** Passed merchants: the list, a merchant's detail and the status of one of its pay products. */
    @Test
    public void passedMerchantDetailAndPayStatus() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        home.openCheckPassMerchantList(null);
        assertNotNull(waitFor(MerchantTypeListActivity.class, 5000));
        assertTrue(waitForText("老王面馆", 5000));
        click("老王面馆");
        assertNotNull(waitFor(MerchantDetailActivity.class, 5000));
        assertTrue(waitForText("王建国", 5000));
        click("POS收款");
        assertNotNull(waitFor(MerchantPayStatusActivity.class, 5000));
    }

    /** Merchants waiting for changes: the detail shows the review's reason, which opens in full. */
    @Test
    public void waitModifyMerchantShowsFailReason() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        home.openWaitModifyMerchantList(null);
        assertNotNull(waitFor(MerchantTypeListActivity.class, 5000));
        assertTrue(waitForText("小李水果", 5000));
        click("小李水果");
        MerchantDetailActivity detail = waitFor(MerchantDetailActivity.class, 5000);
        assertNotNull(detail);
        assertTrue(waitForText("修改", 5000));
        click("reason_tv");
        assertNotNull(waitFor(MerchantFailReasonActivity.class, 5000));
    }
}
