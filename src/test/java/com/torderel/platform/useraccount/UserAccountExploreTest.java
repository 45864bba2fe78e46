package com.torderel.platform.useraccount;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.torderel.platform.LoginActivity;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class UserAccountExploreTest extends AppBase {

    @Test
    public void explore() {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof LoginActivity);
        assertNotNull(toast(), login("13800000002", "a123456"));
        waitMs(1500);
        if (dialog() != null) dialog().dismiss();
        System.out.println("ACC " + UserSession.getInstance().getAccountInfo() + " RN " + UserSession.getInstance().getRealNameAuth());
        com.torderel.platform.model.UserAccountInfoModel m = new com.torderel.platform.model.UserAccountInfoModel();
        m.setAccountStatus(1);
        UserSession.getInstance().setAccountInfo(m);
        Intent i = new Intent();
        i.putExtra("mRealNameAuthModel", UserSession.getInstance().getRealNameAuth());
        start(UserAccountInfoActivity.class, i);
        waitMs(2000);
        System.out.println("TOP " + top() + "\n" + screenTexts() + "\n" + toasts());
        click("user_account_info_context_trading_record");
        waitMs(2000);
        System.out.println("TOP " + top() + "\n" + screenTexts() + "\n" + toasts());
        click("tv_item_user_account_record_info");
        waitMs(1000);
        System.out.println("TOP " + top() + "\n" + screenTexts() + "\n" + toasts());
        ServiceMoneyAccountActivity.navigate(top(), "服务金");
        waitMs(2000);
        System.out.println("TOP " + top() + "\n" + screenTexts() + "\n" + toasts());
        click("tv_user_account_info_context_trading_record");
        waitMs(2000);
        System.out.println("TOP " + top() + "\n" + screenTexts() + "\n" + toasts());
    }
}
