package com.torderel.platform.addhaoda;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torderel.platform.OpenedActivity;
import com.torderel.platform.ProfileQRCodeScanActivity;
import com.torderel.platform.R;
import com.torderel.platform.apply.PaymentClearV3Activity;
import com.torderel.platform.mymerchant.MaterialInfoV2Activity;
import com.torderel.platform.mymerchant.MyMerchantActivity;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;
import com.torderel.testing.Phone;

import org.junit.Test;

public class AddHaodaActivityTest extends AppBase {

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
    public void haodaDeviceIsAddedToAnOpenMerchant() {
        Activity main = loginFromStart("13800000002");
        // the single-merchant credit guide was seen before
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.guideSingleMerchantCreditKey, "second").commit();
        grant(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OpenedActivity.show(main, null);
        assertNotNull(waitFor(OpenedActivity.class, 5000));
        click("rl_my_merchant");
        MyMerchantActivity my = waitFor(MyMerchantActivity.class, 5000);
        assertNotNull(my);
        my.getSupportActionBar().setSelectedNavigationItem(1);
        assertTrue(screenTexts(), waitForText("老王面馆", 8000));
        clickRow("老王面馆");
        MaterialInfoV2Activity material = waitFor(MaterialInfoV2Activity.class, 5000);
        assertNotNull(material);
        assertTrue(screenTexts(), waitUntil(() -> "老王面馆".contentEquals(((TextView) material.findViewById(R.id.tv_merchant_name)).getText()), 8000));

        shadowOf(material).clickMenuItem(R.id.menu_next);
        AddHaodaActivity add = waitFor(AddHaodaActivity.class, 8000);
        assertNotNull(toasts() + " " + dialogText(), add);

        assertFalse("提交 waits for a scanned SN", add.findViewById(R.id.btn_commit).isEnabled());
        // the box QR code (its link names the SN) is read by the camera scanner, which hands back "sn&key"
        click("iv_sn_scan");
        assertNotNull(waitFor(ProfileQRCodeScanActivity.class, 5000));
        Phone.scan("http://qr.torderel.com/box?boxSn=HD2000000001&s=K1");
        assertNotNull(waitFor(AddHaodaActivity.class, 5000));
        assertTrue(screenTexts(), waitUntil(() -> !((TextView) add.findViewById(R.id.tv_rate_name)).getText().toString().isEmpty(), 8000));

        click("rl_payment_clear");
        assertNotNull(waitFor(PaymentClearV3Activity.class, 5000));
        AdapterView<?> rates = top().findViewById(R.id.listview);
        assertTrue(waitUntil(() -> rates.getCount() > 0, 5000));
        rates.performItemClick(rates.getAdapter().getView(0, null, rates), 0, 0);
        settle();
        assertNotNull(waitFor(AddHaodaActivity.class, 5000));

        click("btn_commit");
        AddHaodaResultActivity result = waitFor(AddHaodaResultActivity.class, 8000);
        assertNotNull(toasts().toString(), result);
        assertEquals("HD2000000001", ((TextView) result.findViewById(R.id.tv_sn_content)).getText().toString());
    }
}
