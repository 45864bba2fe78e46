package com.torderel.platform.useraccount;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import com.torderel.testing.AppBase;

import org.junit.Test;

/** The service-money account, its balance and its trade list. */
public class ServiceMoneyAccountActivityTest extends AppBase {

    @Test
    public void serviceMoneyShowsPrepaidPlusFreeAndItsTrades() {
        AccountFlows.freshLogin("13800000002");
        AccountFlows.openHub();
        click("fl_service_money");
        ServiceMoneyAccountActivity account = waitFor(ServiceMoneyAccountActivity.class, 5000);
        assertNotNull(account);
        assertEquals("服务金", account.getTitle().toString());
        // prepaid 300 + free 50
        assertTrue(screenTexts(), waitUntil(() -> screenTexts().contains("350.00"), 5000));
        click("tv_user_account_info_context_trading_record");
        UserAccountRecordActivity records = waitFor(UserAccountRecordActivity.class, 5000);
        assertEquals("serviceMoney", records.getIntent().getStringExtra("accountType"));
        assertTrue(screenTexts(), waitUntil(() -> screenTexts().contains("充值"), 5000));
    }

    @Test
    public void serviceMoneyBalanceShowsUnderACommaDecimalLocale() {
        AccountFlows.freshLogin("13800000002");
        AccountFlows.openHub();
        java.util.Locale before = java.util.Locale.getDefault();
        // a device locale that writes decimals with a comma
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            click("fl_service_money");
            assertNotNull(waitFor(ServiceMoneyAccountActivity.class, 5000));
            assertTrue(screenTexts(), waitUntil(() -> screenTexts().contains("350.00"), 5000));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }
}
