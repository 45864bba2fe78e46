package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import com.torderel.platform.useraccount.AccountFlows;
import com.torderel.testing.AppBase;

import org.junit.Test;

/** The account hub, then the balance and account status. */
public class MyAccountActivityTest extends AppBase {

    @Test
    public void hubOpensTheBalanceWithAccountDetails() {
        AccountFlows.freshLogin("13800000002");
        MyAccountActivity hub = AccountFlows.openHub();
        assertEquals("我的账户", hub.getTitle().toString());
        // status 1 (normal) shows no status text
        assertEquals("", ((android.widget.TextView) find("tv_my_account_status")).getText().toString());

        AccountFlows.openBalance();
        assertEquals("1288", ((android.widget.TextView) find("user_account_info_main_money_int")).getText().toString());
        assertEquals(".50", ((android.widget.TextView) find("user_account_info_main_money_float")).getText().toString());
        assertEquals("AC1002", ((android.widget.TextView) find("user_account_info_main_account_number")).getText().toString());
        assertTrue(find("user_account_info_context_advance").isEnabled());
        assertTrue(find("user_account_info_context_trading_record").isEnabled());
    }

    /** Back from the balance reopens the hub without the auth extra; its service money entry still opens. */
    @Test
    public void serviceMoneyOpensFromTheHubReopenedByBack() {
        AccountFlows.freshLogin("13800000002");
        AccountFlows.openBalance();
        back();
        MyAccountActivity hub = waitFor(MyAccountActivity.class, 5000);
        assertNotNull(hub);
        assertNull(hub.getIntent().getSerializableExtra("mRealNameAuthModel"));
        click("fl_service_money");
        com.torderel.platform.useraccount.ServiceMoneyAccountActivity money =
                waitFor(com.torderel.platform.useraccount.ServiceMoneyAccountActivity.class, 5000);
        assertNotNull(money);
        assertEquals("服务金", money.getIntent().getStringExtra(
                com.torderel.platform.useraccount.ServiceMoneyAccountActivity.EXTRA_SERVICE_MONEY_TITLE));
    }
}
