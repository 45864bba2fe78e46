package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.torderel.platform.model.UserBusinessLicenseModel;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/** Business licence: photo, name and number are uploaded and submitted; the audit view and its "modify". */
public class UserBusinessLicenseInfoAddActivityTest extends AppBase {
    /** Closes this test's screens, so the next test's home gets the singleton tab fragments free. */

    @Before
    public void signIn() {
        loginFromStart("13800000002");
    }

    @Test
    public void addsTheLicenceAndShowsItAsInReview() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);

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
        assertTrue(screenTexts() + toasts(), waitForText(app().getString(R.string.tip_user_business_license_info_auditing), 10000));
    }

    /** The device's media store: the platform asks it to scan the file the camera is to write. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            Uri file = extras != null && extras.getParcelable(Intent.EXTRA_STREAM) != null
                    ? (Uri) extras.getParcelable(Intent.EXTRA_STREAM) : Uri.fromFile(new File(arg));
            out.putParcelable(Intent.EXTRA_STREAM, file);
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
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
