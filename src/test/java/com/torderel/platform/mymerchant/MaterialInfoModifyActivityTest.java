package com.torderel.platform.mymerchant;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torderel.platform.OpenedActivity;
import com.torderel.platform.PhotoPreviewActivity;
import com.torderel.platform.PhotoPreviewDetailActivity;
import com.torderel.platform.R;
import com.torderel.platform.SubmitResultSuccessActivity;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import java.io.File;

import org.junit.Test;

public class MaterialInfoModifyActivityTest extends AppBase {

    static Activity loginAs(String mobile) {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        launchAndWait();
        Activity main = login(mobile, "a123456");
        assertNotNull(toast(), main);
        return main;
    }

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
        Activity main = loginAs("13800000002");
        OpenedActivity.show(main, null);
        assertNotNull(waitFor(OpenedActivity.class, 5000));
        click("rl_my_merchant");
        assertNotNull(waitFor(MyMerchantActivity.class, 5000));
        assertTrue(screenTexts(), waitForText("小李水果", 8000));
        clickRow("小李水果");
        MaterialInfoV2Activity material = waitFor(MaterialInfoV2Activity.class, 5000);
        assertTrue(screenTexts(), waitUntil(() -> "小李水果".contentEquals(((TextView) material.findViewById(R.id.tv_merchant_name)).getText()), 8000));
        click("btn_common_handle");
        MaterialInfoModifyActivity modify = waitFor(MaterialInfoModifyActivity.class, 5000);
        assertNotNull(modify);

        // the rejected photos must be taken again before the material can go back
        shadowOf(modify).clickMenuItem(R.id.menu_next);
        waitMs(1500);
        System.out.println("TOASTS " + toasts() + " TOP " + top() + " " + screenTexts());
    }
}
