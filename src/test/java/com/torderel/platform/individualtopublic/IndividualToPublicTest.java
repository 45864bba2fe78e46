package com.torderel.platform.individualtopublic;

import static com.torderel.platform.apply.FormSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Switch;

import com.torderel.platform.BankBranchActivity;
import com.torderel.platform.BankListActivity;
import com.torderel.platform.CityActivity;
import com.torderel.platform.CountyActivity;
import com.torderel.platform.ProvinceActivity;
import com.torderel.platform.R;
import com.torderel.testing.AppBase;

import java.io.File;

import org.junit.Test;

public class IndividualToPublicTest extends AppBase {

    /** Chooses a picture for an upload row through the gallery (the gallery app answers with a file). */
    static void uploadPicture(String row, File picture) {
        Activity info = top();
        click(row);
        assertTrue(toasts().toString(), waitForText(app().getString(R.string.pictrue_choose), 3000));
        click(app().getString(R.string.pictrue_choose));
        Intent pick = lastIntent();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(toasts().toString(), waitUntil(() -> dialog() == null || !dialogText().contains(app().getString(R.string.uploading)), 8000));
    }

    @Test
    public void individualBusinessAccountIsFilledSubmittedAndThenShownForReview() throws Exception {
        // 黄蕾 has not handed in her enterprise information yet (service state 12): the home tip leads there
        loginFromStart("13800000012");
        grant(android.Manifest.permission.CAMERA);
        // a device with its shared storage mounted
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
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

        File picture = new File(app().getFilesDir(), "licence.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
        uploadPicture("tv_upload_business_license", picture);
        uploadPicture("tv_upload_application_for_transfer", picture);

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
