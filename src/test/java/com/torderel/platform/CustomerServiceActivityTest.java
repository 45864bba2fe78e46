package com.torderel.platform;

import static com.torderel.platform.TeamSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** Job 2: customers — list with filter and sort, search, detail with call and SMS. */
public class CustomerServiceActivityTest extends AppBase {

    @Before
    public void signIn() {
        loginFromStart("13800000002");
    }

    @Test
    public void listFiltersBySortAndTurnoverRange() {
        CustomerServiceActivity a = start(CustomerServiceActivity.class, null);
        assertTrue(onScreen("老王面馆"));
        assertTrue(screenTexts().contains("晨光便利店"));

        click("ll_sort");
        click("ll_sort_trade");
        assertTrue(popups().isEmpty());
        // back closes a popup before the screen
        click("ll_sort");
        back();
        assertTrue(popups().isEmpty());
        assertSame(a, top());

        click("ll_choose");
        type("ed_minTurnover", "500");
        type("ed_maxTurnover", "100");
        click("ll_confirm");
        assertEquals(a.getString(R.string.alert_max_less_than_min), toast());

        type("ed_minTurnover", "99999999");
        type("ed_maxTurnover", "");
        click("ll_confirm");
        assertTrue(waitUntil(() -> a.findViewById(R.id.ll_choose_null).isShown(), 5000));
    }

    @Test
    public void searchOpensDetailWithCallAndSms() {
        start(CustomerServiceActivity.class, null);
        click("search_button");
        assertNotNull(waitFor(CustomerSearchActivity.class, 5000));
        type("请输入客户姓名", "老王");
        assertTrue(onScreen("老王面馆"));
        click("老王面馆");
        CustomerInfoActivity info = waitFor(CustomerInfoActivity.class, 5000);
        assertNotNull(info);
        assertEquals("3001", info.getIntent().getStringExtra("merchant_id"));
        com.torderel.platform.viewmodel.PartnerInfoViewModel vm = org.robolectric.util.ReflectionHelpers.getField(info, "presenter");
        assertTrue(waitUntil(() -> "老王面馆".equals(vm.name.get()) && vm.flag.get() != null, 5000));

        grant(android.Manifest.permission.READ_PHONE_STATE);
        click("tv_call");
        Intent dial = lastIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + vm.flag.get(), dial.getDataString());
        click("tv_sms");
        assertEquals("smsto:" + vm.flag.get(), lastIntent().getDataString());
    }

}
