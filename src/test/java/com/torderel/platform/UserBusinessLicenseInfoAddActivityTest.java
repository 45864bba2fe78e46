package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.provider.MediaStore;

import com.torderel.platform.model.UserBusinessLicenseModel;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.testing.AppBase;
import com.torderel.testing.OtherApps;

import org.junit.Before;
import org.junit.Test;

/** Business licence: photo, name and number are uploaded and submitted; the audit view and its "modify". */
public class UserBusinessLicenseInfoAddActivityTest extends AppBase {
    /** Closes this test's screens, so the next test's home gets the singleton tab fragments free. */

    @Before
    public void signIn() {
        loginFromStart("13800000002");
    }

    @Test
    public void addsTheLicenceAndShowsItAsInReview() throws Exception {
        start(UserBusinessLicenseInfoAddActivity.class, null);
        assertFalse(find("btn_commit").isEnabled());
        click("iv_business_license");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, lastIntent().getAction());
        OtherApps.pick(OtherApps.PHOTO);

        type("et_company_name", "李娜便利店");
        ((TipsEditText) find("tet_business_licence")).getEditText().setText("91110105MA01ABCD3X");
        settle();
        click("btn_commit");
        assertTrue(screenTexts() + toasts(), waitForText(app().getString(R.string.tip_user_business_license_info_auditing), 10000));
    }

    @Test
    public void failedAuditShowsTheReasonAndLetsTheUserModify() {
        UserBusinessLicenseModel model = new UserBusinessLicenseModel();
        model.setBusinessLicNo("91110105MA01ABCD3X");
        model.setBusinessName("李娜便利店");
        model.setLicNoAuditingStatus(UserBusinessLicenseModel.STATUS_BUSINESS_LICENSE_FAILURE);
        model.setAuditDesc("照片不清晰");
        UserBusinessLicenseInfoAddActivity.show(top(), model);
        assertNotNull(waitFor(UserBusinessLicenseInfoAddActivity.class, 5000));
        assertTrue(screenTexts().contains(app().getString(R.string.tip_user_business_license_audit_failure)));
        assertTrue(screenTexts().contains("照片不清晰"));
        click("btn_ok");
        assertNotNull(find("et_company_name"));
    }
}
