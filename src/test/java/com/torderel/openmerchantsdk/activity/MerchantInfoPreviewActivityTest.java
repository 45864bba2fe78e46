package com.torderel.openmerchantsdk.activity;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.testing.AppBase;

import org.junit.Test;

import static com.torderel.testing.App.click;
import static com.torderel.testing.App.waitFor;
import static org.junit.Assert.assertNotNull;

public class MerchantInfoPreviewActivityTest extends AppBase {

    /** Preview of a complete merchant, submit: photos are uploaded, the merchant is created, the success screen shows. */
    @Test
    public void previewUploadSubmitSuccess() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        MerchantDetailInfoModel d = SdkHelper.draft();
        d.setLevel("2");
        d.setMchtMobile("13912345677");
        d.setMerchantContact("赵敏");
        d.setCardId("110101199003071233");
        d.setMchtSimpleName("西湖小馆");
        d.setBusinessLicenseFlag("1");
        d.setBusinessRegionCode("330106");
        d.setBusinessRegionTxt("浙江省杭州市西湖区");
        d.setBusinessAddress("文三路100号");
        d.setMccGroup("1");
        d.setMccId("5814");
        d.setBusinessFirstLevelDes("餐饮");
        d.setBusinessSecondLevelDes("快餐店");
        d.setAgentFlag("0");
        d.setAccoutType("1");
        d.setBankAccName("赵敏");
        d.setBankAccout("6222020200188887777");
        d.setBankName("中国工商银行");
        d.setCollectBankCode("102");
        d.setUnionNo("102100000013");
        d.setUnionName("中国工商银行北京王府井支行");
        SdkHelper.photos("IDCARDPRE", "IDCARDBAK", "IDCARDHAND", "ATDOORPHOTO", "STOREPHOTO");
        MerchantInfoPreviewActivity.navigate(home);
        MerchantInfoPreviewActivity preview = waitFor(MerchantInfoPreviewActivity.class, 5000);
        assertNotNull(preview);
        preview.toCommit(null);
        assertNotNull(waitFor(UploadSuccesHaodaMerchantActivity.class, 15000));
    }
}
