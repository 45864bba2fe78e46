package com.torderel.openmerchantsdk.activity;

import android.view.View;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantPersonInfoBinding;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.testing.AppBase;

import org.junit.Test;

import static com.torderel.testing.App.click;
import static com.torderel.testing.App.top;
import static com.torderel.testing.App.type;
import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitForText;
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

    /** OCR of the ID card front (the host's scan screen) fills name and number; liveness (the host's face screen) is checked at the server. */
    @Test
    public void ocrAndLiveness() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        MerchantDetailInfoModel draft = SdkHelper.draft();
        draft.setLevel("1");
        draft.setMchtMobile("13912345678");
        SdkHelper.photos("FACE");
        String picture = draft.getPhotoModels().remove("FACE").getBmpPath();
        OpenMerchantPersonInfoActivity.navigate(home);
        OpenMerchantPersonInfoActivity page = waitFor(OpenMerchantPersonInfoActivity.class, 5000);
        ActivityMerchantPersonInfoBinding b = SdkHelper.binding(page);

        click(b.photoRv.getChildAt(0));
        waitUntil(() -> top() != page, 5000);
        type("stub_card_image_path", picture);
        type("stub_idcard_name", "赵敏");
        type("stub_idcard_number", "110101199003071233");
        click("stub_card_confirm");
        assertTrue(waitUntil(() -> "110101199003071233".equals(b.cardNumberEt.getText().toString()), 5000));
        assertEquals("赵敏", b.tetcName.getText());

        click("未识别");
        waitUntil(() -> top() != page, 5000);
        type("stub_liveness_image_path", picture);
        click("stub_liveness_confirm");
        assertTrue(waitForText("已识别", 10000));
        assertEquals("0.92", SdkHelper.draft().getAuthScore());
    }
}
