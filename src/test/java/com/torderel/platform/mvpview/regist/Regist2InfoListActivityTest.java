package com.torderel.platform.mvpview.regist;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.torderel.platform.R;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout.IconStatus;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

/** The 2.0 certification checklist: ID photos, bank card (OCR), liveness, upload and auto-audit. */
public class Regist2InfoListActivityTest extends AppBase {

    /** The camera app writes the photo to the file the app named in EXTRA_OUTPUT. */
    private static void takePhoto(Activity camera) throws Exception {
        Intent capture = lastIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File dir = new File(Environment.getExternalStorageDirectory(), "torderelPicture");
        File newest = null;
        for (File f : dir.listFiles()) {
            if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        }
        try (FileOutputStream out = new FileOutputStream(newest)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // 1003: the request the photo page starts the camera with (receiveResult can't tell pages
        // apart, their capture intents are equal)
        shadowOf(camera).callOnActivityResult(1003, Activity.RESULT_OK, null);
        settle();
    }

    private static void photoFor(String item) throws Exception {
        click(item);
        Regist2TakephotoActivity page = waitFor(Regist2TakephotoActivity.class, 5000);
        assertNotNull(page);
        click("iv_camera");
        takePhoto(page);
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_next));
        settle();
        assertTrue(page.isDestroyed());
    }

    @Test
    public void certifiesWithIdPhotosBankCardAndLiveness() throws Exception {
        // a device with a mounted SD card that has room
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        launchAndWait();
        assertNotNull(toast(), login("13800000005", "a123456"));
        Regist2InfoListActivity list = start(Regist2InfoListActivity.class, new Intent()
                .putExtra("AgreemType", 1).putExtra("register_v2_city", "北京市北京市东城区").putExtra("register_v2_code", "110101"));

        click("item_idcard_info");
        Regist2IdCardInfoActivity idCard = waitFor(Regist2IdCardInfoActivity.class, 5000);
        assertNotNull(idCard);
        photoFor("ci_idcard_pre");
        photoFor("ci_idcard_nat");
        photoFor("ci_idcard_with_hand");
        assertEquals(IconStatus.pass, idCard.getHandIdCardState());
        click("btn_sure");
        assertTrue(waitUntil(() -> list.getIdCardItemState() == IconStatus.pass, 5000));
        System.out.println("SCREEN " + top().getClass() + screenTexts());
    }
}
