package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.torderel.platform.model.UserBusinessLicenseModel;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** Business licence: photo, name and number are uploaded and submitted; the audit view and its "modify". */
public class UserBusinessLicenseInfoAddActivityTest extends AppBase {

    @Before
    public void signIn() {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof LoginActivity);
        assertNotNull(toast(), com.torderel.testing.App.login("13800000002", "a123456"));
    }

    @After
    public void seedBack() throws Exception {
        ClassLoader.getSystemClassLoader().loadClass("com.torderel.stubserver.StubServer").getMethod("resetAll").invoke(null);
    }

    @Test
    public void addsTheLicenceAndShowsItAsInReview() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        Activity add = start(UserBusinessLicenseInfoAddActivity.class, null);
        assertFalse(find("btn_commit").isEnabled());
        click("iv_business_license");
        Intent capture = started.stream().filter(i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction())).findFirst().orElse(null);
        assertNotNull(capture);
        // the camera writes its photo where it was asked to and answers OK
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Fragment form = ((UserBusinessLicenseInfoAddActivity) add).getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        form.onActivityResult(1, Activity.RESULT_OK, null);

        type("et_company_name", "李娜便利店");
        ((TipsEditText) find("tet_business_licence")).getEditText().setText("91110105MA01ABCD3X");
        settle();
        click("btn_commit");
        assertTrue(waitForText(app().getString(R.string.tip_user_business_license_info_auditing), 10000));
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
