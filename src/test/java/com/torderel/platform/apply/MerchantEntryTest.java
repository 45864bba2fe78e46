package com.torderel.platform.apply;

import static com.torderel.platform.apply.FormSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torderel.platform.GuideSingleMerchantCreditActivity;
import com.torderel.platform.MyIDCardActivity;
import com.torderel.platform.OpenedActivity;
import com.torderel.platform.PhotoPreviewDetailActivity;
import com.torderel.platform.R;
import com.torderel.platform.SubmitResultSuccessActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.mymerchant.MyMerchantActivity;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.util.FileUtil2;
import com.torderel.testing.AppBase;
import com.torderel.testing.OtherApps;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MerchantEntryTest extends AppBase {

    /** From the start: fast register of the individual merchant 13712345678; returns its entry screen. */
    private static MerchantInfoEntryActivity newIndividualMerchant() {
        Activity main = loginFromStart("13800000002");
        OpenedActivity.show(main, null);
        assertNotNull(waitFor(OpenedActivity.class, 5000));
        click("btn_fast_register");
        MerchantTypeActivity type = waitFor(MerchantTypeActivity.class, 5000);
        assertNotNull(type);
        typeInto("tet_mobile", "13712345678");
        assertTrue(waitUntil(() -> type.findViewById(com.torderel.platform.R.id.item_individual).isEnabled(), 5000));
        click("item_individual");
        MerchantInfoEntryActivity entry = waitFor(MerchantInfoEntryActivity.class, 8000);
        assertNotNull(top() + " " + toast(), entry);
        return entry;
    }

    @Test
    public void fastRegisterOpensEntryAndPersonalInfoChecksTheBoxSn() {
        MerchantInfoEntryActivity entry = newIndividualMerchant();
        assertEquals("13712345678", entry.getModel().getMobile());
        assertEquals("1", entry.getModel().getLevel());

        click("rl_item_personal_info");
        assertNotNull(waitFor(MerchantPersonalInfoActivity.class, 5000));
        typeInto("tet_name", "王小二");
        typeInto("tet_id_card", "11010519491231002X");

        // a box SN that is not 12 characters is refused without asking the server
        click(((TipsEditText) find("tet_sn_num")).getEditText());
        type("et_sn", "TD10");
        click("btn_ok");
        assertEquals(app().getString(com.torderel.platform.R.string.unuseful_sn), toast());

        // a free box of this partner is checked by the server and kept; a box not yet rented
        // asks for its price and an assessment method
        click(((TipsEditText) find("tet_sn_num")).getEditText());
        type("et_sn", "TD1000000003");
        click("btn_ok");
        assertTrue(toasts().toString(), waitUntil(() -> "TD1000000003".equals(((TipsEditText) find("tet_sn_num")).getTrimText())
                && find("et_rent_sn_price").isShown(), 8000));
        click(((TipsEditText) find("tet_assessment_method")).getEditText());
        AssessmentMethodSelectedActivity picker = waitFor(AssessmentMethodSelectedActivity.class, 5000);
        assertNotNull(picker);
        assertTrue(screenTexts(), waitForText("季度考核", 8000));
        click("季度考核");
        assertNotNull(waitFor(MerchantPersonalInfoActivity.class, 5000));
        assertEquals("季度考核", ((TipsEditText) find("tet_assessment_method")).getTrimText());
        type("et_rent_sn_price", "99");

        click("btn_next");
        assertNotNull(waitFor(MerchantBusinessInfoActivity.class, 5000));
        MaterialModel draft = MaterialHelper.getMaterial("13712345678");
        assertEquals("王小二", draft.getMerchantContact());
        assertEquals("TD1000000003", draft.getSN());
        assertEquals("2", draft.getAssesExplain().getAssesMethod());
    }

    /**
     * From the start as a user applies for an individual merchant: photos from the gallery, 下一步 on each
     * page (each page's draft reaches the next), the preview submits it and it waits for review.
     */
    @Test
    public void individualApplicationWithNextOnEveryPageIsSubmitted() {
        fastRegisterFromHome("13712345601", R.id.item_individual);
        addPhotos("身份证正面", "身份证反面", "手持身份证", "银行卡");

        fillPersonalInfoWithOwnBox();
        click("btn_next");

        assertNotNull(waitFor(MerchantBusinessInfoActivity.class, 5000));
        type("cet#1", "小二便利店");
        chooseCategory("cet#2", "零售", "超市、便利店");
        type("cet#4", "中关村大街1号");
        click("btn_next");

        fillAccount("6222020200100009999");

        MerchantPreviewActivity preview = openPreview();
        assertEquals("超市、便利店", ((TextView) preview.findViewById(R.id.mcc_info)).getText().toString());
        assertEquals("北京市北京市东城区中关村大街1号", ((TextView) preview.findViewById(R.id.merchant_address)).getText().toString());
        click("submit_rightnow");
        assertNotNull(toasts() + " " + screenTexts(), waitFor(SubmitResultSuccessActivity.class, 20000));
        click("back_to_home");
        if (waitFor(GuideSingleMerchantCreditActivity.class, 3000) != null) click("btn_next");
        assertNotNull(waitFor(MyMerchantActivity.class, 5000));
        assertTrue(screenTexts(), waitForText("小二便利店", 5000));
        back(); // the entry screens are gone: back goes to the merchant service page
        assertNotNull(String.valueOf(top()), waitFor(OpenedActivity.class, 3000));
    }

    /** From the start, 13800000006's 商户进件 → 快速进件 for this mobile and merchant type; ends on the entry screen. */
    private static void fastRegisterFromHome(String mobile, int typeItemId) {
        fastRegisterFromHome(mobile, typeItemId, () -> { });
    }

    /** As above; beforeChoosing runs on the type screen just before the type is chosen. */
    private static void fastRegisterFromHome(String mobile, int typeItemId, Runnable beforeChoosing) {
        loginFromStart("13800000006");
        if (waitUntil(() -> dialog() != null, 3000)) click("取消");
        assertTrue(screenTexts(), waitForText("商户进件", 5000));
        click("商户进件");
        assertNotNull(waitFor(OpenedActivity.class, 5000));
        click("btn_fast_register");
        MerchantTypeActivity type = waitFor(MerchantTypeActivity.class, 5000);
        assertNotNull(type);
        type("cet", mobile);
        assertTrue(waitUntil(() -> type.findViewById(typeItemId).isEnabled(), 5000));
        beforeChoosing.run();
        click(type.findViewById(typeItemId));
        assertNotNull(waitFor(MerchantInfoEntryActivity.class, 8000));
    }

    /** On the entry screen: 个人信息 with the name, ID number and the partner's own box TD1000000007, checked. */
    private static void fillPersonalInfoWithOwnBox() {
        click("个人信息");
        assertNotNull(waitFor(MerchantPersonalInfoActivity.class, 5000));
        type("cet#1", "王小二");
        type("cet#2", "11010519491231002X");
        click("cet#3");
        type("et_sn", "TD1000000007");
        click("btn_ok");
        assertTrue(waitUntil(() -> "TD1000000007".equals(((TipsEditText) find("tet_sn_num")).getTrimText()), 5000));
    }

    /** On the entry screen, once every part is complete: 预览. */
    private static MerchantPreviewActivity openPreview() {
        assertTrue(screenTexts(), waitUntil(() -> find("btn_preview").isEnabled(), 5000));
        click("btn_preview");
        MerchantPreviewActivity preview = waitFor(MerchantPreviewActivity.class, 8000);
        assertNotNull(toasts() + " " + dialogText(), preview);
        return preview;
    }

    /** On the entry screen: 照片录入, each named photo chosen from the gallery, back to the list. */
    private static void addPhotos(String... photos) {
        click("照片录入");
        for (String photo : photos) {
            click(photo);
            if (waitFor(InstructionActivity.class, 1000) != null) click("ibtn_understand");
            assertNotNull(waitFor(PhotoPreviewDetailActivity.class, 3000));
            click("btn_gallery");
            OtherApps.pick(OtherApps.PHOTO);
            click("btn_complete");
            assertNotNull(waitFor(MerchantInfoEntryActivity.class, 3000));
        }
        back();
    }

    /** On the business-info page: the category field, then its sort and category; back on the page. */
    private static void chooseCategory(String field, String sort, String category) {
        click(field);
        assertTrue(waitForText(sort, 5000));
        click(sort);
        assertTrue(waitForText(category, 5000));
        click(category);
        assertNotNull(waitFor(MerchantBusinessInfoActivity.class, 5000));
    }

    /** On the account page: the card number, 中国工商银行 and its 王府井 branch, then 完成. */
    private static void fillAccount(String cardNumber) {
        MerchantAccountInfoActivity account = waitFor(MerchantAccountInfoActivity.class, 5000);
        assertNotNull(account);
        click("cet#2");
        assertNotNull(waitFor(CardNumActivity2.class, 3000));
        type("edittext", cardNumber);
        click("menu_next");
        assertNotNull(waitFor(MerchantAccountInfoActivity.class, 3000));
        click("cet#4");
        assertTrue(waitForText("中国工商银行", 5000));
        click("中国工商银行");
        click("cet#5");
        type("et_search", "王府井");
        click("btn_search");
        assertTrue(waitForText("中国工商银行北京王府井支行", 5000));
        click("中国工商银行北京王府井支行");
        assertTrue(waitUntil(() -> top() == account, 3000));
        click("btn_next");
    }

    /**
     * From the start, a company (level 2): its name and certificate numbers are asked for only once a
     * certificate photo exists, and reach the preview and the server; an own box shows no rent fields.
     */
    @Test
    public void companyApplicationIsSubmittedWithItsCertificateNumbers() {
        fastRegisterFromHome("13712345602", R.id.item_merchant);
        click("商户信息");
        assertNotNull(waitFor(MerchantBusinessInfoActivity.class, 5000));
        assertFalse(top().findViewById(R.id.fl_merchant_info).isShown());
        assertFalse(top().findViewById(R.id.ll_document_nums).isShown());
        back();

        addPhotos("身份证正面", "身份证反面", "银行卡", "营业执照", "门头照片", "店内照片", "商品照片", "收银台照片");
        fillPersonalInfoWithOwnBox();
        assertFalse(top().findViewById(R.id.tet_assessment_method).isShown());
        assertFalse(top().findViewById(R.id.et_rent_sn_price).isShown());
        click("btn_next");

        assertNotNull(waitFor(MerchantBusinessInfoActivity.class, 5000));
        type("cet#1", "北京茗香茶饮有限公司");
        type("cet#2", "茗香茶饮二店");
        chooseCategory("cet#3", "批发", "服装批发");
        type("cet#5", "东直门内大街5号");
        type("cet#6", "91110101MA01ABCD2X");
        type("cet#7", "MA01ABCD2");
        type("cet#8", "91110101MA01ABCD2X");
        click("btn_next");
        fillAccount("6222020200100009998");

        MerchantPreviewActivity preview = openPreview();
        assertEquals("MA01ABCD2", ((TextView) preview.findViewById(R.id.org_struct_code)).getText().toString());
        assertFalse(preview.findViewById(R.id.tv_rent_sn_price).isShown());
        click("submit_rightnow");
        assertNotNull(toasts() + " " + screenTexts(), waitFor(SubmitResultSuccessActivity.class, 20000));
    }

    /**
     * The phone is turned while the assessment methods are on their way: the answer to the first
     * screen's request comes after its views are gone, and the turned screen lists the methods.
     */
    @Test
    public void assessmentPickerTurnedWhileLoadingListsTheMethods() {
        newIndividualMerchant();
        click("rl_item_personal_info");
        assertNotNull(waitFor(MerchantPersonalInfoActivity.class, 5000));
        click(((TipsEditText) find("tet_sn_num")).getEditText());
        type("et_sn", "TD1000000003");
        click("btn_ok");
        assertTrue(toasts().toString(), waitUntil(() -> find("et_rent_sn_price").isShown(), 8000));
        // the server's answer reaches the main thread only once the picker has been turned
        synchronized (Looper.getMainLooper().getQueue()) {
            click(((TipsEditText) find("tet_assessment_method")).getEditText());
            AssessmentMethodSelectedActivity picker = top(AssessmentMethodSelectedActivity.class);
            assertNotNull(String.valueOf(top()), picker);
            picker.recreate();
            idle();
        }
        assertTrue(screenTexts(), waitForText("季度考核", 8000));
        click("季度考核");
        assertNotNull(waitFor(MerchantPersonalInfoActivity.class, 5000));
        assertEquals("季度考核", ((TipsEditText) find("tet_assessment_method")).getTrimText());
    }

    /**
     * A company whose photos are still in the picture cache from an earlier entry, for a partner
     * whose user info has no account-merchant flag: the photos count and their part is ticked.
     */
    @Test
    public void cachedCompanyPhotosCountWithoutTheAccountMerchantFlag() throws Exception {
        File cache = FileUtil2.getStorageDir(app(), "pictureCache/");
        for (String photo : new String[]{"IDCARDPRE", "IDCARDBAK", "BUSINESSBANKCARD", "BUSINESSLICENSE",
                "ATDOORPHOTO", "STOREPHOTO", "GOODSPHOTO", "PHOTOCASHER"}) {
            Files.copy(new File(OtherApps.PHOTO).toPath(), new File(cache, "13712345603_" + photo + ".jpg").toPath());
        }
        fastRegisterFromHome("13712345603", R.id.item_merchant,
                () -> IApplication.getApplication().getUserInfo().setOpenEnterHaoDaMcht(""));
        assertEquals(app().getString(R.string.account_merchant), ((TextView) find("tv_ins")).getText().toString());
        assertTrue(waitUntil(() -> top().findViewById(R.id.iv_tick1).getVisibility() == View.VISIBLE, 3000));
    }

    /** The ID photo is taken by the camera app, started from the ID card scan screen: its picture is the photo. */
    @Test
    public void idPhotoTakenWithTheCamera() throws Exception {
        MerchantInfoEntryActivity entry = newIndividualMerchant();
        click("rl_item_photo");
        click(app().getString(R.string.photo_idcard_pre));
        if (waitFor(InstructionActivity.class, 3000) != null) {
            click("ibtn_understand");
        }
        assertNotNull(waitFor(PhotoPreviewDetailActivity.class, 5000));
        click("btn_camera");
        assertNotNull(waitFor(MyIDCardActivity.class, 5000));
        click("tv_take_photo");
        click(app().getString(R.string.take_photo));
        OtherApps.pick(OtherApps.PHOTO);
        File photo = new File(FileUtil2.getStorageDir(entry, "pictureCache/"), "13712345678_IDCARDPRE.jpg");
        assertEquals(160, BitmapFactory.decodeFile(photo.getPath()).getWidth());
        assertTrue(find("btn_complete").isShown());
    }

    /**
     * The entry screen is restored (its process killed) after the personal info page handed it a
     * newer model: the restored screen keeps that model, not the older one it was started with.
     */
    @Test
    public void restoredEntryKeepsTheNewerModel() {
        MerchantInfoEntryActivity entry = newIndividualMerchant();
        click("个人信息");
        assertNotNull(waitFor(MerchantPersonalInfoActivity.class, 5000));
        type("cet#1", "王小二");
        back();
        assertSame(entry, waitFor(MerchantInfoEntryActivity.class, 5000));
        entry.recreate();
        idle();
        MerchantInfoEntryActivity restored = waitFor(MerchantInfoEntryActivity.class, 3000);
        assertNotSame(entry, restored);
        assertEquals("王小二", restored.getModel().getMerchantContact());
    }
}
