package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.GridView;

import com.torderel.platform.apply.DraftListActivity;
import com.torderel.platform.apply.MerchantTypeActivity;
import com.torderel.platform.model.ServicesModel;
import com.torderel.platform.mymerchant.MyMerchantActivity;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class OpenedActivityTest extends AppBase {

    /** Back on the top screen itself (a dialog left on the main screen must not take it). */
    static void backTop() {
        Activity a = top();
        a.onBackPressed();
        settle();
    }

    @Test
    public void openedPageLeadsToFastRegisterDraftsAndMyMerchants() {
        // the 1.0 home's service grid: 商户进件 checks the service state and the real-name state first
        Activity main = loginFromStart("13800000001");
        GridView grid = (GridView) main.findViewById(R.id.gv_item);
        assertTrue(waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1, 8000));
        int pos = 0;
        while (!"1001".equals(((ServicesModel) grid.getAdapter().getItem(pos)).getServiceCode())) {
            pos++;
        }
        grid.performItemClick(grid.getChildAt(pos), pos, pos);
        assertNotNull(top() + " " + toasts(), waitFor(OpenedActivity.class, 5000));

        click("btn_fast_register");
        assertNotNull(top() + " " + toast(), waitFor(MerchantTypeActivity.class, 5000));
        backTop();
        assertNotNull(top() + " " + dialogText(), waitFor(OpenedActivity.class, 3000));

        click("rl_not_commit");
        assertNotNull(waitFor(DraftListActivity.class, 3000));
        backTop();
        assertNotNull(waitFor(OpenedActivity.class, 3000));

        click("rl_my_merchant");
        MyMerchantActivity my = waitFor(MyMerchantActivity.class, 5000);
        assertNotNull(my);
        // 张伟 has one merchant, passed
        assertTrue(screenTexts(), waitUntil(() -> "待修改(0)".contentEquals(my.getSupportActionBar().getTabAt(0).getText())
                && "已提交(1)".contentEquals(my.getSupportActionBar().getTabAt(1).getText()), 8000));
    }
}
