package com.torderel.platform.individualtopublic;

import static com.torderel.platform.apply.FormSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.Switch;

import com.torderel.platform.BankBranchActivity;
import com.torderel.platform.BankListActivity;
import com.torderel.platform.CityActivity;
import com.torderel.platform.CountyActivity;
import com.torderel.platform.ProvinceActivity;
import com.torderel.platform.R;
import com.torderel.testing.AppBase;
import com.torderel.testing.OtherApps;

import org.junit.Test;

public class IndividualToPublicTest extends AppBase {

    /** Gives an upload row a picture through the gallery or the camera (the item of the choice menu). */
    static void uploadPicture(String row, int source, String action) {
        click(row);
        assertTrue(toasts().toString(), waitForText(app().getString(source), 3000));
        click(app().getString(source));
        assertEquals(action, lastIntent().getAction());
        OtherApps.pick(OtherApps.PHOTO);
        assertTrue(toasts().toString(), waitUntil(() -> dialog() == null || !dialogText().contains(app().getString(R.string.uploading)), 8000));
    }

    @Test
    public void individualBusinessAccountIsFilledSubmittedAndThenShownForReview() throws Exception {
        // 黄蕾 has not handed in her enterprise information yet (service state 12): the home tip leads there
        loginFromStart("13800000012");
        grant(android.Manifest.permission.CAMERA);
        assertTrue(screenTexts(), waitForText("还未提交企业信息认证资料", 8000));
        click("tv_tips");
        assertNotNull(waitFor(ChooseAccountTypeActivity.class, 5000));
        click("fl_apply_indiv_business_account");
        IndividualToPublicInfoActivity info = waitFor(IndividualToPublicInfoActivity.class, 5000);
        assertNotNull(info);

        // nothing filled in: the first missing field is named
        click("nbtn_sure");
        assertEquals(app().getString(R.string.company_name_no_nul), toast());

        type("tet_company_name", "小二便利店");
        type("tet_business_license", "91110101MA00009999");
        ((Switch) find("sw_valid_time")).setChecked(true);
        type("et_business_location", "中关村大街1号");
        click("tet_location");
        assertNotNull(waitFor(ProvinceActivity.class, 5000));
        pickFirst(R.id.listview);
        assertNotNull(waitFor(CityActivity.class, 5000));
        pickFirst(R.id.listview);
        if (waitFor(CountyActivity.class, 2000) != null) {
            pickFirst(R.id.listview);
        }
        assertNotNull(waitFor(IndividualToPublicInfoActivity.class, 5000));
        type("tet_bankcardnum", "6222020200100008888");
        click("tet_bank_name");
        assertNotNull(waitFor(BankListActivity.class, 5000));
        pickFirst(R.id.listview);
        assertNotNull(waitFor(IndividualToPublicInfoActivity.class, 5000));
        click("tet_search_branch");
        assertNotNull(toast(), waitFor(BankBranchActivity.class, 5000));
        type("et_search", "支行");
        click("btn_search");
        pickFirst(R.id.lv_bank_branch);
        assertNotNull(waitFor(IndividualToPublicInfoActivity.class, 5000));

        uploadPicture("tv_upload_business_license", R.string.pictrue_choose, Intent.ACTION_PICK);
        uploadPicture("tv_upload_application_for_transfer", R.string.take_photo, android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        click("nbtn_sure");
        assertTrue(toasts().toString(), waitForText(app().getString(R.string.commit_success), 8000));
        assertTrue(waitUntil(() -> info.isFinishing() || info.isDestroyed(), 6000));

        // the application is now shown for review
        start(IndividualToPublicPreviewActivity.class,
                new Intent().putExtra(IndividualToPublicPreviewActivity.EXTRA_AUDIT_STATUS, "1"));
        assertTrue(screenTexts(), waitForText("小二便利店", 8000));
        assertTrue(screenTexts(), waitForText(app().getString(R.string.checking), 3000));
    }

    @Test
    public void rejectedApplicationIsCorrectedFromTheAuditFailedDialogAndResubmitted() {
        // 孙强's individual business account was rejected (corporateAuditStatus 3): a service answers state 11
        loginFromStart("13800000013");
        assertTrue(screenTexts(), waitForText("商户收款", 8000));
        click("商户收款");
        assertTrue(screenTexts(), waitForText("您的服务商认证审核未通过", 5000));
        click("去修改");
        IndividualToPublicInfoActivity info = waitFor(IndividualToPublicInfoActivity.class, 5000);
        assertNotNull(info);
        // the rejected application is loaded with the reason
        assertTrue(screenTexts(), waitForText("营业执照号与营业执照照片不符", 8000));
        assertEquals("孙记便利店", ((android.widget.TextView) find("tet_company_name")).getText().toString());

        type("tet_business_license", "92110101MA00001234");
        click("nbtn_sure");
        assertTrue(toasts().toString(), waitForText(app().getString(R.string.commit_success), 8000));
        assertTrue(waitUntil(() -> info.isFinishing() || info.isDestroyed(), 6000));

        // the server now answers the in-review state
        assertNotNull(waitFor(com.torderel.platform.main.MainActivity.class, 5000));
        click("商户收款");
        assertTrue(screenTexts(), waitForText("服务商认证资料审核中", 5000));
    }
}
