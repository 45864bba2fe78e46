package com.torderel.platform.useraccount;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.torderel.testing.AppBase;

import org.junit.Test;

/** The trade records of the account and a record's detail. */
public class UserAccountRecordActivityTest extends AppBase {

    @Test
    public void recordListOpensTheRecordDetail() {
        AccountFlows.freshLogin("13800000002");
        AccountFlows.openBalance();
        click("user_account_info_context_trading_record");
        assertNotNull(waitFor(UserAccountRecordActivity.class, 5000));
        assertTrue(waitUntil(() -> screenTexts().contains("tv_item_user_account_record_info"), 5000));
        String money = ((TextView) find("tv_item_user_account_record_in_out_money")).getText().toString();
        click("tv_item_user_account_record_info");
        assertNotNull(waitFor(UserAccountRecordInfoActivity.class, 5000));
        // the list shows "+788.50元", the detail the plain amount
        assertEquals(money.substring(1), ((TextView) find("tv_ac_user_account_record_info_amount")).getText().toString());
        assertFalse(((TextView) find("tv_ac_user_account_record_info_outtradeno")).getText().toString().isEmpty());
    }
}
