package com.torderel.openmerchantsdk.activity.merchantbusinessinfo;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantBusinessInfoCashboxBinding;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantBusinessInfoHaodaBinding;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.testing.App;
import com.torderel.testing.AppBase;

import org.junit.Test;

import static com.torderel.testing.App.click;
import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitForText;
import static com.torderel.testing.App.waitMs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class OpenMerchantBusinessInfoHaodaActivityTest extends AppBase {

    /** Licence type, area pickers, business category, shop photos; a sensitive short name is refused, a clean one goes on. */
    @Test
    public void businessInfoWithPickersAndSensitiveWord() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        MerchantDetailInfoModel draft = SdkHelper.draft();
        draft.setLevel("2");
        draft.setMchtMobile("13912345672");
        SdkHelper.photos("ATDOORPHOTO", "STOREPHOTO", "GOODSPHOTO", "PHOTOCASHER", "PHOTOMERCHATGROUP");
        OpenMerchantBusinessInfoHaodaActivity.navigate(home);
        OpenMerchantBusinessInfoHaodaActivity page = waitFor(OpenMerchantBusinessInfoHaodaActivity.class, 5000);
        ActivityMerchantBusinessInfoHaodaBinding b = SdkHelper.binding(page);
        waitMs(500);

        click(b.ttiLicenseType);
        click("无营业执照");
        click(b.ttiAddr);
        SdkHelper.pick("浙江省");
        SdkHelper.pick("杭州市");
        SdkHelper.pick("西湖区");
        assertNotNull(waitFor(OpenMerchantBusinessInfoHaodaActivity.class, 5000));
        assertEquals("330106", draft.getBusinessRegionCode());
        SdkHelper.typeInto(b.tetDetailAddr, "文三路100号");
        click(b.ttiBusinessRange);
        assertTrue(waitForText("餐饮", 5000));
        SdkHelper.pick("餐饮");
        assertTrue(waitForText("快餐店", 5000));
        SdkHelper.pick("快餐店");
        assertNotNull(waitFor(OpenMerchantBusinessInfoHaodaActivity.class, 5000));

        SdkHelper.typeInto(b.teiMerchantSimpleName, "博彩小馆");
        click("next");
        assertTrue(waitForText("商户简称格式不正确", 5000));
        SdkHelper.typeInto(b.teiMerchantSimpleName, "西湖小馆");
        click("next");
        assertNotNull(waitFor(OpenMerchantPersonInfoActivity.class, 5000));
        assertEquals("5814", SdkHelper.draft().getMccId());
    }

    /** Cash merchant: the area picked is stored with its district code, the name only as the region text. */
    @Test
    public void cashboxAreaPickerStoresDistrictCode() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        MerchantDetailInfoModel draft = SdkHelper.draft();
        draft.setLevel("1");
        draft.setMchtMobile("13912345673");
        OpenMerchantBusinessInfoCashboxActivity.navigate(home);
        OpenMerchantBusinessInfoCashboxActivity page = waitFor(OpenMerchantBusinessInfoCashboxActivity.class, 5000);
        ActivityMerchantBusinessInfoCashboxBinding b = SdkHelper.binding(page);
        // the phone's location fills the region first
        assertTrue(waitForText("北京市北京市东城区", 5000));

        click(b.ttiAddr);
        SdkHelper.pick("浙江省");
        SdkHelper.pick("杭州市");
        SdkHelper.pick("西湖区");
        assertNotNull(waitFor(OpenMerchantBusinessInfoCashboxActivity.class, 5000));
        assertTrue(waitForText("浙江省杭州市西湖区", 5000));
        assertEquals("浙江省杭州市西湖区", SdkHelper.draft().getBusinessRegionTxt());
        assertEquals("330106", SdkHelper.draft().getBusinessRegionCode());
    }

    /** Cash merchant, server down: the phone's location cannot be turned into an address, the screen says so and stays. */
    @Test
    public void cashboxLocationAddressFailureIsShown() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        SdkHelper.draft().setLevel("1");
        App.serverDown(() -> {
            OpenMerchantBusinessInfoCashboxActivity.navigate(home);
            assertTrue(waitForText("网络错误", 10000));
            assertNotNull(waitFor(OpenMerchantBusinessInfoCashboxActivity.class, 1000));
        });
    }
}
