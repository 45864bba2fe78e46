package com.torderel.openmerchantsdk.activity.merchantlist;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity;
import com.torderel.openmerchantsdk.activity.PreviewAndResetPhotoActivity;
import com.torderel.openmerchantsdk.activity.UploadSuccesHaodaMerchantActivity;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.activity.merchantdetail.MerchantDetailActivity;
import com.torderel.openmerchantsdk.activity.merchantdetail.MerchantFailReasonActivity;
import com.torderel.openmerchantsdk.activity.merchantpaystatus.MerchantPayStatusActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantShopPhotoBinding;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.testing.AppBase;
import com.torderel.testing.OtherApps;

import org.junit.Test;

import java.io.File;
import java.util.List;

import static com.torderel.testing.App.back;
import static com.torderel.testing.App.click;
import static com.torderel.testing.App.loginFromStart;
import static com.torderel.testing.App.toast;
import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitForText;
import static com.torderel.testing.App.waitUntil;
import static org.junit.Assert.assertEquals;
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
        // the business range: the stored category's group and name
        assertTrue(waitForText("餐饮 餐馆", 5000));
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

    /**
     * From the start, a partner past the study: merchants in review and waiting for changes, the
     * review's reasons, and the changes resumed from the unsubmitted list.
     */
    @Test
    public void studyPassedPartnerFollowsItsMerchantsFromHome() throws Exception {
        loginFromStart("13800000006");
        assertTrue(waitForText("商户开通", 10000));
        click("商户开通");
        assertNotNull(toast(), waitFor(OpenMerchantActivity.class, 10000));
        click("审核中");
        assertTrue(waitForText("刘记烧烤", 5000));
        back();
        click("待修改");
        assertTrue(waitForText("洋洋便利店", 5000));
        click("洋洋便利店");
        assertNotNull(waitFor(MerchantDetailActivity.class, 5000));
        assertTrue(waitForText("门头照片不清晰，请重新拍摄", 5000));
        assertTrue(waitForText("零售 超市、便利店", 5000));
        click("修改");
        assertNotNull(waitFor(OpenMerchantPersonInfoActivity.class, 5000));
        // back through the detail and the list to the SDK home
        back();
        back();
        back();
        assertNotNull(waitFor(OpenMerchantActivity.class, 5000));
        click("未提交");
        assertTrue(waitForText("洋洋便利店", 5000));
        click("洋洋便利店");
        assertNotNull(waitFor(OpenMerchantPersonInfoActivity.class, 5000));
        assertEquals("13911113009", SdkHelper.draft().getMchtMobile());
    }

    /** A merchant waiting for changes goes back to review once its flagged photo is taken again. */
    @Test
    public void waitModifyMerchantResubmittedWithTheFlaggedPhotoRetaken() throws Exception {
        loginFromStart("13800000006");
        assertTrue(waitForText("商户开通", 10000));
        click("商户开通");
        assertNotNull(toast(), waitFor(OpenMerchantActivity.class, 10000));
        click("待修改");
        assertTrue(waitForText("洋洋便利店", 5000));
        click("洋洋便利店");
        assertNotNull(waitFor(MerchantDetailActivity.class, 5000));
        assertTrue(waitForText("13911113009", 5000));
        click("修改");
        assertNotNull(waitFor(OpenMerchantPersonInfoActivity.class, 5000));
        click("下一步");
        assertTrue(toast(), waitForText("经营信息", 5000));
        // the flagged photo (the review's picture2) is the door photo: previewed, then retaken
        click("门店照片");
        ActivityMerchantShopPhotoBinding b = SdkHelper.binding(waitFor(MerchantShopPhotoActivity.class, 5000));
        click(b.photoRv.getChildAt(0));
        assertNotNull(waitFor(PreviewAndResetPhotoActivity.class, 5000));
        click("重拍");
        click("album_menu_item");
        OtherApps.pick(OtherApps.PHOTO);
        List<PhotoModel> photos = ((PhotoModelAdapter) b.photoRv.getAdapter()).getModelList();
        assertTrue(waitUntil(() -> photos.stream().anyMatch(p -> "ATDOORPHOTO".equals(p.photoNameKey)
                && p.status == 0 && new File(String.valueOf(p.getBmpPath())).isFile()), 10000));
        click("next");
        assertTrue(toast(), waitForText("经营信息", 5000));
        click("下一步");
        assertTrue(toast(), waitForText("结算账户信息", 5000));
        click("下一步");
        assertTrue(toast(), waitForText("产品服务", 5000));
        click("下一步");
        assertTrue(toast(), waitForText("信息确认", 5000));
        click("提交");
        assertNotNull(toast(), waitFor(UploadSuccesHaodaMerchantActivity.class, 15000));
        click("cashbox_to_merchant_list");
        assertTrue(waitForText("审核中", 5000));
        assertTrue(waitForText("洋洋便利店", 5000));
    }
}
