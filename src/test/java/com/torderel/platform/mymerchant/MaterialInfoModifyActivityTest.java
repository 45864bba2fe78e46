package com.torderel.platform.mymerchant;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torderel.platform.PhotoPreviewActivity;
import com.torderel.platform.PhotoPreviewDetailActivity;
import com.torderel.platform.R;
import com.torderel.platform.SubmitResultSuccessActivity;
import com.torderel.testing.AppBase;
import com.torderel.testing.OtherApps;

import org.junit.Test;

public class MaterialInfoModifyActivityTest extends AppBase {

    static void clickRow(String text) {
        View v = find(text);
        View row = v;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    @Test
    public void rejectedMaterialIsRetakenAndResubmitted() throws Exception {
        MyMerchantActivityTest.openMyMerchants();
        clickRow("小李水果");
        MaterialInfoV2Activity material = waitFor(MaterialInfoV2Activity.class, 5000);
        assertTrue(screenTexts(), waitUntil(() -> "小李水果".contentEquals(((TextView) material.findViewById(R.id.tv_merchant_name)).getText()), 8000));
        click("btn_common_handle");
        MaterialInfoModifyActivity modify = waitFor(MaterialInfoModifyActivity.class, 5000);
        assertNotNull(modify);

        // the box bound so far is unbound, another is chosen by its SN (checked by the server)
        // with a settlement cycle for it; it is bound when the material is sent
        assertEquals("TD1000000005", ((com.torderel.platform.ui.MaterialInfoEditText) find("sn")).getTrimText());
        click("tv_unbind_sn");
        click(app().getString(R.string.unbind));
        assertTrue(toasts().toString(), waitForText(app().getString(R.string.unbind_sn_success), 8000));
        assertEquals("", ((com.torderel.platform.ui.MaterialInfoEditText) find("sn")).getTrimText());
        click(((com.torderel.platform.ui.MaterialInfoEditText) find("sn")).getEditText());
        type("et_sn", "TD1000000002");
        click("btn_ok");
        assertTrue(toasts().toString(), waitUntil(() -> "TD1000000002".equals(((com.torderel.platform.ui.MaterialInfoEditText) find("sn")).getTrimText()), 8000));
        click("payclear_type");
        assertNotNull(waitFor(com.torderel.platform.apply.PaymentClearV3Activity.class, 5000));
        AdapterView<?> rates = top().findViewById(R.id.listview);
        assertTrue(waitUntil(() -> rates.getCount() > 0, 5000));
        rates.performItemClick(rates.getAdapter().getView(0, null, rates), 0, 0);
        settle();
        assertNotNull(waitFor(MaterialInfoModifyActivity.class, 5000));

        // the rejected ID photo is taken again, from the gallery
        grant(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click("view_photo");
        PhotoPreviewActivity photos = waitFor(PhotoPreviewActivity.class, 5000);
        assertNotNull(photos);
        click(app().getString(R.string.photo_idcard_pre));
        // the first time, a short instruction is shown over the photo page
        if (waitFor(com.torderel.platform.apply.InstructionActivity.class, 3000) != null) {
            click("ibtn_understand");
        }
        PhotoPreviewDetailActivity detail = waitFor(PhotoPreviewDetailActivity.class, 5000);
        assertNotNull(top() + "", detail);
        click("btn_gallery");
        assertEquals(Intent.ACTION_PICK, lastIntent().getAction());
        OtherApps.pick(OtherApps.PHOTO);
        click("btn_complete");
        assertNotNull(waitFor(PhotoPreviewActivity.class, 5000));
        photos.onBackPressed();
        settle();
        assertNotNull(waitFor(MaterialInfoModifyActivity.class, 5000));

        shadowOf(modify).clickMenuItem(R.id.menu_next);
        SubmitResultSuccessActivity done = waitFor(SubmitResultSuccessActivity.class, 20000);
        assertNotNull(top() + " " + toasts() + " " + dialogText(), done);
    }
}
