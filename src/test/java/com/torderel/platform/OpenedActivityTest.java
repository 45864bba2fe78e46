package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.torderel.platform.apply.DraftListActivity;
import com.torderel.platform.apply.MerchantTypeActivity;
import com.torderel.platform.mymerchant.MyMerchantActivity;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class OpenedActivityTest extends AppBase {

    @Test
    public void openedPageLeadsToFastRegisterDraftsAndMyMerchants() {
        launchAndWait();
        Activity main = login("13800000002", "a123456");
        assertNotNull(toast(), main);
        OpenedActivity.show(main, null);
        assertNotNull(waitFor(OpenedActivity.class, 5000));

        click("btn_fast_register");
        assertNotNull(waitFor(MerchantTypeActivity.class, 5000));
        back();
        assertNotNull(waitFor(OpenedActivity.class, 3000));

        click("rl_not_commit");
        assertNotNull(waitFor(DraftListActivity.class, 3000));
        back();
        assertNotNull(waitFor(OpenedActivity.class, 3000));

        click("rl_my_merchant");
        MyMerchantActivity my = waitFor(MyMerchantActivity.class, 5000);
        assertNotNull(my);
        // 李娜 has one rejected merchant (小李水果) and one under review (悦来茶馆)
        assertTrue(screenTexts(), waitUntil(() -> "待修改(1)".contentEquals(my.getSupportActionBar().getTabAt(0).getText())
                && "已提交(1)".contentEquals(my.getSupportActionBar().getTabAt(1).getText()), 8000));
    }
}
