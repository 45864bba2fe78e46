package com.torderel.openmerchantsdk.activity.merchantaccountinfo;

import android.view.View;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantAccountHaodaInfoBinding;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantPublicAccountInfoBinding;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.testing.App;
import com.torderel.testing.AppBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static com.torderel.testing.App.click;
import static com.torderel.testing.App.find;
import static com.torderel.testing.App.toast;
import static com.torderel.testing.App.type;
import static com.torderel.testing.App.waitFor;
import static com.torderel.testing.App.waitForText;
import static com.torderel.testing.App.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A tall screen, so the bank lists are laid out in full. */
@Config(qualifiers = "h1600dp")
public class MerchantAccountHaodaInfoActivityTest extends AppBase {

    /** Public account: the card BIN names the bank, the account is checked, bank and branch are chosen from the server's lists. */
    @Test
    public void publicAccountWithBankAndBranch() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        MerchantDetailInfoModel draft = SdkHelper.draft();
        draft.setLevel("2");
        draft.setMchtMobile("13912345673");
        draft.setBusinessLicenseFlag("0");
        draft.setMerchantName("杭州西湖小馆有限公司");
        draft.setBankRegionCode("110101");
        draft.setBankRegionName("北京市北京市东城区");
        MerchantAccountHaodaInfoActivity.navigate(home);
        MerchantAccountHaodaInfoActivity page = waitFor(MerchantAccountHaodaInfoActivity.class, 5000);
        ActivityMerchantAccountHaodaInfoBinding b = SdkHelper.binding(page);
        click(b.ttiAccountType);
        click("对公账户");
        assertEquals("0", draft.getAccoutType());
        page.addAccountInfo(b.getRoot());
        MerchantPublicAccountInfoActivity account = waitFor(MerchantPublicAccountInfoActivity.class, 5000);
        assertNotNull(account);
        ActivityMerchantPublicAccountInfoBinding a = SdkHelper.binding(account);

        // another partner's merchant account (seed 3005) is flagged; the BIN 622202 names the bank
        SdkHelper.typeInto(a.cardNumberEt, "6222020200100003005");
        assertTrue(waitUntil(() -> a.cardNumberRepeatIconTv.getVisibility() == View.VISIBLE, 5000));
        assertEquals("中国工商银行", SdkHelper.draft().getBankName());

        click(a.bankNameTcv);
        assertTrue(waitForText("中国建设银行", 5000));
        SdkHelper.pick("中国建设银行");
        assertNotNull(waitFor(MerchantPublicAccountInfoActivity.class, 5000));
        assertEquals("105", SdkHelper.draft().getCollectBankCode());

        click(a.infoBankBranchTiv);
        type("input_cet", "东城");
        assertTrue(waitForText("中国建设银行北京东城支行", 5000));
        click("中国建设银行北京东城支行");
        assertNotNull(waitFor(MerchantPublicAccountInfoActivity.class, 5000));
        assertEquals("105100000017", SdkHelper.draft().getUnionNo());
    }

    /** Each account type with its bank chosen: next asks first for the region, then for the branch, and stays. */
    @Test
    public void nextAsksForRegionThenBranch() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        MerchantDetailInfoModel draft = accountDraft();
        SdkHelper.photos("BUSINESSBANKCARD", "PHOTOPRILICAGREEMENT", "PHOTOAGENTCARDID", "PHOTOAGENTPROTOCOL", "OPENPERMITLICENCE");
        MerchantAccountHaodaInfoActivity.navigate(home);
        waitFor(MerchantAccountHaodaInfoActivity.class, 5000);
        // legal person, public, protocol (agentFlag, accoutType)
        for (String[] type : new String[][]{{"0", "1"}, {"0", "0"}, {"1", "1"}}) {
            draft.setAgentFlag(type[0]);
            draft.setAccoutType(type[1]);
            draft.setBankRegionCode("");
            draft.setUnionNo("");
            click("next");
            assertEquals("请先选择所在地", toast());
            draft.setBankRegionCode("110101");
            click("next");
            assertEquals("请选择开户支行", toast());
        }
        assertNull(waitFor(ProductServiceActivity.class, 500));
    }

    /** The agreement photo is optional: a legal person account left with the back key, without it, goes on. */
    @Test
    public void legalPersonWithoutAgreementPhotoGoesOn() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        MerchantDetailInfoModel draft = accountDraft();
        draft.setBankRegionCode("110101");
        draft.setUnionNo("102100000011");
        SdkHelper.photos("BUSINESSBANKCARD");
        MerchantAccountHaodaInfoActivity.navigate(home);
        waitFor(MerchantAccountHaodaInfoActivity.class, 5000);
        click("next");
        assertNotNull(waitFor(ProductServiceActivity.class, 5000));
    }

    /** The config request fails (no server): the screen says so and stays. */
    @Test
    public void configFailureShowsNetworkError() throws Exception {
        OpenMerchantActivity home = SdkHelper.openHome();
        SdkHelper.draft().setBusinessLicenseFlag("0");
        App.serverDown(() -> {
            MerchantAccountHaodaInfoActivity.navigate(home);
            assertNotNull(waitFor(MerchantAccountHaodaInfoActivity.class, 5000));
            assertTrue(waitForText("网络访问异常", 10000));
        });
    }

    private static MerchantDetailInfoModel accountDraft() {
        MerchantDetailInfoModel draft = SdkHelper.draft();
        draft.setLevel("2");
        draft.setMchtMobile("13912345674");
        draft.setMerchantContact("赵敏");
        draft.setBankAccName("赵敏");
        draft.setBankAccout("6222020200100001234");
        draft.setBankName("中国工商银行");
        return draft;
    }
}
