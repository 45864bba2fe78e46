package com.torderel.openmerchantsdk.activity.merchantaccountinfo;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantAccountCashboxInfoBinding;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.testing.AppBase;

import org.junit.Test;

import static com.torderel.testing.App.click;
import static com.torderel.testing.App.type;
import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MerchantAccountCashboxInfoActivityTest extends AppBase {

    /** Private account: the bank card photo goes through the host's card scanner; its number names the bank by BIN and is checked. */
    @Test
    public void bankCardOcrFillsPrivateAccount() throws Exception {
        // FileProvider keeps the roots of an earlier test's data dir (one per device in real life)
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        OpenMerchantActivity home = SdkHelper.openHome();
        MerchantDetailInfoModel draft = SdkHelper.draft();
        draft.setLevel("2");
        draft.setMchtMobile("13912345668");
        draft.setMerchantContact("赵敏");
        SdkHelper.photos("FACE");
        String picture = draft.getPhotoModels().remove("FACE").getBmpPath();
        MerchantAccountCashboxInfoActivity.navigateByHaoda(home);
        MerchantAccountCashboxInfoActivity page = waitFor(MerchantAccountCashboxInfoActivity.class, 5000);
        ActivityMerchantAccountCashboxInfoBinding b = SdkHelper.binding(page);
        waitUntil(() -> b.photoRv.getChildCount() > 0, 2000);
        click(b.photoRv.getChildAt(0));
        waitUntil(() -> com.torderel.testing.App.top() != page, 5000);
        type("stub_card_image_path", picture);
        type("stub_bankcard_number", "6222 0202 0018 8887 777");
        click("stub_card_confirm");
        assertTrue(waitUntil(() -> "6222020200188887777".equals(b.cardNumberEt.getText().toString()), 5000));
        assertTrue(waitUntil(() -> "中国工商银行".equals(SdkHelper.draft().getBankName()), 5000));
        assertEquals("102", SdkHelper.draft().getCollectBankCode());
    }
}
