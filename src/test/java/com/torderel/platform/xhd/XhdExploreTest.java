package com.torderel.platform.xhd;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.torderel.platform.LoginActivity;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class XhdExploreTest extends AppBase {
    void p() { System.out.println("TOP " + top() + "\n" + screenTexts() + "\n" + toasts()); }

    @Test
    public void explore() {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof LoginActivity);
        assertNotNull(toast(), login("13800000006", "a123456"));
        waitMs(1500);
        if (dialog() != null) dialog().dismiss();
        UserSession.getInstance().getRealNameAuth().getSystemUser().setIdCard("330106198704123452");
        Intent i = new Intent();
        i.putExtra("title_name", 0);
        i.putExtra("account_control_type", "setting_password");
        i.putExtra("input_flag", "input_flag_xd");
        start(SureMessageActivity.class, i);
        waitMs(500); p();
        click("btn_sure");
        waitMs(2000); p();
        click("btn_take_pic");
        for (int k = 0; k < 3; k++) {
            waitMs(3000); p(); System.out.println("DIALOG " + dialogText());
        }
        click("tv_operatation");
        waitMs(1500); p();
        type("et_id_card_tail", "123452");
        String card = UserSession.getInstance().getRealNameAuth().getSystemUserBank().getBankCardId();
        type("et_bank_id_tail", card.substring(card.length() - 6));
        type("et_input_bank_tel", "13800000006");
        click("btn_get_verify");
        waitMs(1500); p();
        type("et_input_verify", System.getProperty("torderel.sms.13800000006"));
        click("btn_next");
        waitMs(2000); p();
        type("et_password", "112233");
        waitMs(500); p();
        type("et_password", "112233");
        waitMs(2000); p();
    }
}
