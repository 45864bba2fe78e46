package com.torderel.openmerchantsdk.activity;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantTypeChooseBinding;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.testing.AppBase;

import org.junit.Test;

import static com.torderel.testing.App.app;
import static com.torderel.testing.App.click;
import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MerchantTypeChooseActivityTest extends AppBase {
    private static final String MOBILE = "13912345678";

    /** Open merchant -> cash merchant, SMS code for the merchant's phone, next opens the applicant page. */
    @Test
    public void chooseTypeAndCheckPhoneBySms() throws Exception {
        SdkHelper.openHome();
        click("open_merchant_ib");
        MerchantTypeChooseActivity page = waitFor(MerchantTypeChooseActivity.class, 5000);
        ActivityMerchantTypeChooseBinding b = SdkHelper.binding(page);
        click(b.rlCashMerchant);
        SdkHelper.typeInto(b.tetcMerchantTel, MOBILE);
        assertFalse(b.btnNext.isEnabled());
        click("获取验证码");
        assertTrue(waitForText("验证码已发送", 5000));
        SdkHelper.typeInto(b.tetcMerchantVerifyCode, SdkHelper.smsCode(MOBILE));
        assertTrue(b.btnNext.isEnabled());
        click(b.btnNext);
        assertNotNull(waitFor(OpenMerchantPersonInfoActivity.class, 5000));
        MerchantDetailInfoModel model = ((IGetOpenMerchantSdkApplication) app()).getOpenMerchantSdkApplication()
                .getMerchantDetailInfoModel();
        assertEquals(MOBILE, model.getMchtMobile());
        assertEquals("1", model.getLevel());
    }

    /** A wrong SMS code keeps the page and re-enables next. */
    @Test
    public void wrongSmsCodeStays() throws Exception {
        SdkHelper.openHome();
        click("open_merchant_ib");
        MerchantTypeChooseActivity page = waitFor(MerchantTypeChooseActivity.class, 5000);
        ActivityMerchantTypeChooseBinding b = SdkHelper.binding(page);
        click(b.rlHaodaMerchant);
        SdkHelper.typeInto(b.tetcMerchantTel, MOBILE);
        click("获取验证码");
        waitForText("验证码已发送", 5000);
        String code = SdkHelper.smsCode(MOBILE);
        SdkHelper.typeInto(b.tetcMerchantVerifyCode, code.equals("000000") ? "111111" : "000000");
        click(b.btnNext);
        assertTrue(waitForText("短信验证码错误", 5000));
        assertTrue(b.btnNext.isEnabled());
    }
}
