package com.torderel.openmerchantsdk.activity;

import android.view.View;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantPersonInfoBinding;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantTypeChooseBinding;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.testing.OtherApps;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.testing.AppBase;

import org.junit.Test;

import java.io.File;
import java.util.List;

import static com.torderel.testing.App.click;
import static com.torderel.testing.App.loginFromStart;
import static com.torderel.testing.App.top;
import static com.torderel.testing.App.type;
import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitForText;
import static com.torderel.testing.App.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    /**
     * From the start, after the merchant-type SMS check: the ID front is taken with the camera the
     * scan screen hands over to, the hand-held photo comes from the camera screen's album; both slots
     * keep their (small, so uncompressed) picture.
     */
    @Test
    public void idPhotosFromTheAlbumFromStart() throws Exception {
        loginFromStart("13800000006");
        assertTrue(waitForText("商户开通", 10000));
        click("商户开通");
        assertNotNull(waitFor(OpenMerchantActivity.class, 10000));
        click("open_merchant_ib");
        ActivityMerchantTypeChooseBinding t = SdkHelper.binding(waitFor(MerchantTypeChooseActivity.class, 5000));
        click(t.rlCashMerchant);
        SdkHelper.typeInto(t.tetcMerchantTel, "13912345679");
        click("获取验证码");
        assertTrue(waitForText("验证码已发送", 5000));
        SdkHelper.typeInto(t.tetcMerchantVerifyCode, SdkHelper.smsCode("13912345679"));
        click(t.btnNext);
        ActivityMerchantPersonInfoBinding b = SdkHelper.binding(waitFor(OpenMerchantPersonInfoActivity.class, 5000));
        click("身份证正面照");
        click("从相册选择");
        click("拍照");
        click("album_menu_item");
        OtherApps.pick(OtherApps.PHOTO);
        List<PhotoModel> photos = ((PhotoModelAdapter) b.photoRv.getAdapter()).getModelList();
        assertTrue(waitUntil(() -> photos.stream().filter(p -> p.getBmpPath() != null && new File(p.getBmpPath()).isFile()).count() == 1, 10000));
        click("手持身份证照");
        click("album_menu_item");
        OtherApps.pick(OtherApps.PHOTO);
        assertTrue(waitUntil(() -> photos.stream().filter(p -> p.getBmpPath() != null && new File(p.getBmpPath()).isFile()).count() == 2, 10000));
    }
}
