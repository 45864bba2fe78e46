package com.torderel.openmerchantsdk.activity;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity;
import com.torderel.openmerchantsdk.activity.merchantgroup.MerchantGroupDetailInfoActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantExtraInfoBinding;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.testing.AppBase;

import org.junit.Test;

import static com.torderel.testing.App.click;
import static com.torderel.testing.App.type;
import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MerchantExtraInfoActivityTest extends AppBase {

    /** Extra info (from the preview): a remark, then joining a group merchant found by the server's search. */
    @Test
    public void remarkAndJoinGroupMerchant() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        MerchantDetailInfoModel draft = SdkHelper.draft();
        draft.setLevel("2");
        draft.setMchtMobile("13912345674");
        MerchantInfoPreviewActivity.navigate(home);
        waitFor(MerchantInfoPreviewActivity.class, 5000).toAddExtraInfo(null);
        MerchantExtraInfoActivity page = waitFor(MerchantExtraInfoActivity.class, 5000);
        ActivityMerchantExtraInfoBinding b = SdkHelper.binding(page);
        SdkHelper.typeInto(b.cetRemark, "周末营业");
        assertEquals("4/50", page.mNum.get());

        click(b.joinGroupTcv);
        assertNotNull(waitFor(JoinMerchantGroupActivity.class, 5000));
        type("input_et", "好邻居");
        click("搜索");
        assertTrue(waitForText("好邻居便利店总店", 5000));
        click("好邻居便利店总店");
        assertNotNull(waitFor(MerchantGroupDetailInfoActivity.class, 5000));
        click("next");
        assertNotNull(waitFor(MerchantExtraInfoActivity.class, 5000));
        assertEquals("好邻居连锁", SdkHelper.draft().getGroupMerchantModel().getBrandMchtName());
    }
}
