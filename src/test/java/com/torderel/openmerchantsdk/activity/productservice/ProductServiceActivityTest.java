package com.torderel.openmerchantsdk.activity.productservice;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.openmerchantsdk.activity.OpenWechatAlipayServiceActivity;
import com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity;
import com.torderel.openmerchantsdk.databinding.ActivityOpenProductServiceDetailBinding;
import com.torderel.openmerchantsdk.databinding.ActivityOpenWechatAlipayServiceBinding;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.platform.OpenMerchantQrScanActivity;
import com.torderel.testing.AppBase;
import com.torderel.testing.Phone;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static com.torderel.testing.App.click;
import static com.torderel.testing.App.toast;
import static com.torderel.testing.App.type;
import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitForText;
import static com.torderel.testing.App.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A tall screen, so the whole product list is laid out. */
@Config(qualifiers = "h1600dp")
public class ProductServiceActivityTest extends AppBase {

    /** WeChat service with its rate from the server, then POS with a device SN typed in and checked. */
    @Test
    public void openWechatAndPosWithSn() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        MerchantDetailInfoModel draft = SdkHelper.draft();
        draft.setLevel("2");
        draft.setMchtMobile("13912345675");
        ProductServiceActivity.navigateByHaoda(home);
        assertNotNull(waitFor(ProductServiceActivity.class, 5000));
        assertTrue(waitForText("微信支付", 5000));

        click("微信支付");
        OpenWechatAlipayServiceActivity wechat = waitFor(OpenWechatAlipayServiceActivity.class, 5000);
        ActivityOpenWechatAlipayServiceBinding w = SdkHelper.binding(wechat);
        assertTrue(waitUntil(() -> "0.38%".contentEquals(w.tvRate.getText()), 5000));
        click(w.openBt);
        assertNotNull(waitFor(ProductServiceActivity.class, 5000));
        assertTrue(SdkHelper.draft().getHaodaOpenServiceList().contains("3"));

        click("POS收款");
        OpenProductServiceDetailActivity pos = waitFor(OpenProductServiceDetailActivity.class, 5000);
        ActivityOpenProductServiceDetailBinding p = SdkHelper.binding(pos);
        assertTrue(waitUntil(() -> "0.60%".contentEquals(p.rateTv.getText()), 5000));
        click(p.teiAddSn);
        type("et_sn", "TD1000000003");
        click("btn_ok");
        assertTrue(waitForText("TD1000000003", 5000));
        click(p.openBt);
        assertNotNull(waitFor(ProductServiceActivity.class, 5000));
        assertTrue(SdkHelper.draft().getHaodaOpenServiceList().contains("1"));
        assertEquals("TD1000000003", SdkHelper.draft().getPosSnList().get(0).getSn());
    }

    /** An SN that is not the partner's free device is refused with the server's message. */
    @Test
    public void unknownSnRefused() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        SdkHelper.draft().setLevel("2");
        SdkHelper.draft().setMchtMobile("13912345676");
        OpenProductServiceDetailActivity.navigateForResultByPos(home, 3, 2, true);
        OpenProductServiceDetailActivity pos = waitFor(OpenProductServiceDetailActivity.class, 5000);
        ActivityOpenProductServiceDetailBinding p = SdkHelper.binding(pos);
        click(p.teiAddSn);
        type("et_sn", "TD1000000001");
        click("btn_ok");
        waitUntil(() -> false, 1500);
        assertEquals(0, p.snRv.getAdapter().getItemCount());
    }

    /** The SN scan button opens the host's QR scanner (openMerchant.zxing); the SN it reads is checked and listed. */
    @Test
    public void scannedSnIsAdded() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        SdkHelper.draft().setLevel("2");
        SdkHelper.draft().setMchtMobile("13912345677");
        OpenProductServiceDetailActivity.navigateForResultByPos(home, 3, 2, true);
        ActivityOpenProductServiceDetailBinding p = SdkHelper.binding(waitFor(OpenProductServiceDetailActivity.class, 5000));
        click("iv_img");
        assertNotNull(waitFor(OpenMerchantQrScanActivity.class, 5000));
        Phone.scan("TD1000000003");
        assertTrue(waitUntil(() -> p.snRv.getAdapter().getItemCount() == 1, 5000));
    }

    /** A scanned HaoDa code whose SN part is not a number is refused with a toast, not a crash. */
    @Test
    public void haodaCodeWithLettersRefused() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        SdkHelper.draft().setLevel("2");
        SdkHelper.draft().setMchtMobile("13912345678");
        OpenProductServiceDetailActivity.navigateForResultByHaoda(home, 4, 2, true);
        OpenProductServiceDetailActivity haoda = waitFor(OpenProductServiceDetailActivity.class, 5000);
        click("iv_img");
        assertNotNull(waitFor(OpenMerchantQrScanActivity.class, 5000));
        Phone.scan("HD19950008300&ab");
        String refused = haoda.getString(com.torderel.openmerchantsdk.R.string.open_merchant_request_data_failed);
        assertTrue(waitUntil(() -> refused.equals(toast()), 5000));
    }
}
