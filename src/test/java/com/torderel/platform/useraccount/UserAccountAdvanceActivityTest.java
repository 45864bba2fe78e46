package com.torderel.platform.useraccount;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** Withdraw to the bank card with the 6-digit pay password. */
public class UserAccountAdvanceActivityTest extends AppBase {

    @Before
    public void openWithdraw() {
        AccountFlows.freshLogin("13800000002");
        AccountFlows.openBalance();
        click("user_account_info_context_advance");
        assertNotNull(waitFor(UserAccountAdvanceActivity.class, 5000));
    }

    private void enterPassword(String pwd) {
        click("row_pinpadPasswordInput_pwd");
        for (char c : pwd.toCharArray()) {
            click(String.valueOf(c));
        }
    }

    @Test
    public void withdrawWithThePayPasswordShowsTheResult() {
        assertEquals("中国工商银行", ((TextView) find("user_account_advance_bank_name")).getText().toString());
        type("user_account_advance_money_count", "100");
        click("user_account_advance_commit");
        enterPassword("135790");
        UserAccountAdvanceResultActivity result = waitFor(UserAccountAdvanceResultActivity.class, 10000);
        assertNotNull(toasts().toString(), result);
        assertEquals("已成功提现100元", ((TextView) find("tv_user_account_advance_money_tips")).getText().toString());
        assertTrue(find("rl_ac_user_account_advance_result_success").isShown());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        type("user_account_advance_money_count", "100");
        click("user_account_advance_commit");
        enterPassword("111111");
        assertNotNull(waitFor(UserAccountAdvanceResultActivity.class, 10000));
        assertTrue(toasts().toString(), toasts().contains("支付密码错误[5004]"));
        assertEquals("支付密码错误[5004]", ((TextView) find("tv_user_account_advance_remark_tips")).getText().toString());
    }

    @Test
    public void amountAboveTheBalanceIsRefusedBeforeThePassword() {
        type("user_account_advance_money_count", "5000");
        click("user_account_advance_commit");
        assertEquals("可提现余额不足", toast());
        assertNull(dialog() == null ? null : dialogText(), findOrNull("row_pinpadPasswordInput_pwd"));
    }

    private static android.view.View findOrNull(String name) {
        try {
            return find(name);
        } catch (AssertionError e) {
            return null;
        }
    }
}
