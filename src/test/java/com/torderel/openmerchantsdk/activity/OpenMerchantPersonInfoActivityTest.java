package com.torderel.openmerchantsdk.activity;

import android.view.View;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantPersonInfoBinding;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.testing.AppBase;

import org.junit.Test;

import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OpenMerchantPersonInfoActivityTest extends AppBase {

    /** The applicant's ID number is checked at the server: one used by another partner's merchant is flagged. */
    @Test
    public void idNumberCheckFlagsRepeat() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        MerchantDetailInfoModel draft = SdkHelper.draft();
        draft.setLevel("1");
        draft.setMchtMobile("13912345671");
        OpenMerchantPersonInfoActivity.navigate(home);
        OpenMerchantPersonInfoActivity page = waitFor(OpenMerchantPersonInfoActivity.class, 5000);
        ActivityMerchantPersonInfoBinding b = SdkHelper.binding(page);
        SdkHelper.typeInto(b.tetcName, "赵敏");
        // the ID card of another partner's merchant (seed 3005)
        SdkHelper.typeInto(b.cardNumberEt, "110105199501010025");
        assertTrue(waitUntil(() -> b.cardNumberRepeatIconTv.getVisibility() == View.VISIBLE, 5000));
        assertTrue(draft.isPersonIdCardRepeat());
        SdkHelper.typeInto(b.cardNumberEt, "110101199003071233");
        assertTrue(waitUntil(() -> b.cardNumberRepeatIconTv.getVisibility() == View.GONE, 5000));
        assertEquals(false, draft.isPersonIdCardRepeat());
    }
}
