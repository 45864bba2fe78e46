package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.torderel.platform.model.BankModel;
import com.torderel.platform.ui.CommonItemView;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

/** My info: change the phone number (password check, SMS code) and change the bank card. */
public class MyInfoActivityTest extends AppBase {
    /** Closes this test's screens, so the next test's home gets the singleton tab fragments free. */

    private MyInfoActivity info;

    @Before
    public void loginAndOpenMyInfo() {
        loginFromStart("13800000001");
        // the home's own prompts (renew offer, first-login note) are put aside
        assertTrue(waitForText(app().getString(R.string.renew_content_not_out_of_date), 10000));
        while (dialog() != null) {
            dialog().cancel();
            settle();
        }
        info = start(MyInfoActivity.class, null);
        assertTrue(waitUntil(() -> "6222020200112233445".equals(((CommonItemView) info.findViewById(R.id.bank_card_id)).getMiddleText()), 10000));
    }

    /** Taps the list row showing this text. */
    private static void pick(String text) {
        android.view.View row = find(text);
        android.view.View v = row;
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (android.view.View) v.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        settle();
    }

    @Test
    public void changesThePhoneNumberAfterThePasswordCheck() {
        click("user_mobile");
        assertNotNull(waitFor(CheckLoginPasswordActivity.class, 5000));
        type("et_login_password", "a123450");
        click("btn_next");
        // a wrong password keeps the user here with the server's message
        assertTrue(waitUntil(() -> dialogText().contains(app().getString(R.string.confirm)), 5000));
        assertTrue(top() instanceof CheckLoginPasswordActivity);
        click(app().getString(R.string.confirm));
        type("et_login_password", "a123456");
        click("btn_next");
        RegistActivity regist = waitFor(RegistActivity.class, 10000);
        assertNotNull(dialogText(), regist);
        assertEquals(5, regist.getIntent().getIntExtra("regist_type", 0));

        type("register_mobile", "13700000009");
        click("get_verify_btn");
        assertTrue(waitUntil(() -> app().getString(R.string.verify_success).equals(toast()), 10000));
        type("verify_et", System.getProperty("torderel.sms.13700000009"));
        click("btn_register_next");
        assertNotNull(waitFor(UploadingModifyBankCardInfoActivity.class, 10000));
        assertTrue(screenTexts().contains(app().getString(R.string.modify_mobile_phone_number_success)));
        click("btn_submit_reset");
        assertTrue(waitUntil(() -> top() == info, 5000));
    }

    @Test
    public void changesTheBankCard() {
        click("bank_card_id");
        RegBankAccountInfoActivity bank = waitFor(RegBankAccountInfoActivity.class, 5000);
        assertNotNull(bank);
        assertEquals(3, bank.getIntent().getIntExtra("regist_type", 0));

        // the card number screen hands the typed card back
        click("bank_card_num");
        assertNotNull(waitFor(CardNumActivity.class, 5000));
        type("edittext", "6222020200112233446");
        click("ok");
        assertTrue(waitUntil(() -> top() == bank, 5000));
        assertTrue(((CommonItemView) bank.findViewById(R.id.bank_card_num)).getMiddleText().replace(" ", "").equals("6222020200112233446"));

        // the area of the branch, then commit
        click("bank_pcc");
        waitUntil(() -> !(top() instanceof RegBankAccountInfoActivity), 5000);
        pick("北京市");
        waitUntil(() -> !screenTexts().contains("上海市"), 5000);
        pick("北京市");
        assertTrue(top() + screenTexts() + toasts(), waitForText("东城区", 5000));
        pick("东城区");
        assertTrue(waitUntil(() -> top() == bank, 5000));
        click("btn_commit");
        assertNotNull(waitFor(UploadingModifyBankCardInfoActivity.class, 10000));
        assertTrue(screenTexts().contains(app().getString(R.string.bank_card_info_modify_success)));
        click("btn_submit_reset");
        assertTrue(waitUntil(() -> top() instanceof MyInfoActivity
                && "6222020200112233446".equals(((CommonItemView) top().findViewById(R.id.bank_card_id)).getMiddleText()), 10000));
    }

    @Test
    public void cardNumberScreenRefusesAMalformedNumber() {
        Activity card = start(CardNumActivity.class, null);
        type("edittext", "62220202");
        click("ok");
        assertEquals(app().getString(R.string.format_error_bankcardnum), toast());
        assertFalse(card.isFinishing());
        type("edittext", "6222020200112233446");
        click("ok");
        assertTrue(card.isFinishing());
        Intent result = Shadows.shadowOf(card).getResultIntent();
        assertEquals("6222020200112233446", ((BankModel) result.getSerializableExtra("extraBankModel")).getBankCardNum());
    }
}
