package com.torderel.platform;

import static com.torderel.platform.TeamSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** Customers — list with filter and sort, search, detail with call and SMS. */
public class CustomerServiceActivityTest extends AppBase {

    @Before
    public void signIn() {
        loginFromStart("13800000002");
    }

    @Test
    public void listFiltersBySortAndTurnoverRange() {
        CustomerServiceActivity a = start(CustomerServiceActivity.class, null);
        // the list opens by join time, newest first
        assertTrue(onScreen("悦来茶馆"));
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

    private static java.util.List<String> names(CustomerServiceActivity a) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (com.torderel.platform.model.PartnerSampleModel m : org.robolectric.util.ReflectionHelpers
                .<java.util.List<com.torderel.platform.model.PartnerSampleModel>>getField(a, "mCustomers")) {
            out.add(m.getName());
        }
        return out;
    }

    /** From the service tab: customers come by join time (newest first), then by this month's turnover. */
    @Test
    public void customersComeInTheOrderAsked() {
        click("服务");
        click("ll_customer_service");
        CustomerServiceActivity a = waitFor(CustomerServiceActivity.class, 5000);
        assertNotNull(a);
        assertTrue(waitUntil(() -> names(a).size() == 4, 5000));
        assertEquals("悦来茶馆", names(a).get(0));
        click("ll_sort");
        click("ll_sort_trade");
        // 老王面馆 has the most turnover; 悦来茶馆, in review, has none
        assertTrue(waitUntil(() -> names(a).indexOf("老王面馆") >= 0 && names(a).indexOf("老王面馆") < names(a).indexOf("悦来茶馆"), 5000));
    }

    /** An open merchant's "商户主页" opens the page the server gives for it. */
    @Test
    public void merchantPageOpensFromTheCustomersPage() {
        click("服务");
        click("ll_customer_service");
        assertTrue(onScreen("晨光便利店"));
        click("晨光便利店");
        CustomerInfoActivity info = waitFor(CustomerInfoActivity.class, 5000);
        assertNotNull(info);
        assertTrue(waitUntil(() -> info.findViewById(R.id.tv_go_h5).isShown(), 5000));
        click("tv_go_h5");
        assertTrue(waitUntil(() -> top() instanceof com.torderel.platform.inner.browser.InnerBrowserActivity, 5000));
        assertTrue(String.valueOf(lastIntent().getExtras()).contains(server() + "h5/merchant/89811003002.html"));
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
