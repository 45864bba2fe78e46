package com.torderel.platform.mvpview.regist;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import com.torderel.platform.main.MainActivity;
import com.torderel.platform.util.authflow.AuthNavigator;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** An old user adds the ID info and the bank card (four elements + SMS). */
public class Regist2AdBankInfoActivityTest extends AppBase {

    private MainActivity main;

    @Before
    public void loginUncertified() {
        main = (MainActivity) loginFromStart("13800000005");
        assertNotNull(toast(), main);
        while (dialog() != null) {
            dialog().dismiss();
            settle();
        }
    }

    /** Taps the list row that shows this text (a ListView row is tapped through its list). */
    private static void clickItem(String text) {
        android.view.View v = find(text);
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (android.view.View) v.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        waitMs(300);
    }

    @Test
    public void addsIdInfoAreaAndBankCard() {
        AuthNavigator.startAddIdCardInfo(main);
        assertNotNull(waitFor(AddIdcardInfoActivity.class, 5000));
        type("ed_name_info", "陈晨");
        type("ed_idcard_info", "110105199501010025");
        click("btn_sure");
        // on to the business area (AuthTypeSelectActivityTest goes that way)
        assertNotNull(toast(), waitFor(BusinessScopeActivity.class, 5000));

        AuthNavigator.openAddBank(main);
        Regist2AdBankInfoActivity bank = waitFor(Regist2AdBankInfoActivity.class, 5000);
        assertNotNull(bank);
        type("ci_bank", "6222020200112345678");
        click("ci_bank_addr");
        clickItem("北京市");
        clickItem("北京市");
        clickItem("东城区");
        click("ci_bank_search");
        type("et_search", "王府井");
        click("btn_search");
        assertTrue(waitForText("中国工商银行北京王府井支行", 5000));
        clickItem("中国工商银行北京王府井支行");
        assertSame(bank, top());
        type("ci_mobile", "13800000005");
        click("get_verify_btn");
        assertTrue(toast(), waitUntil(() -> System.getProperty("torderel.sms.13800000005") != null, 5000));
        type("verify_et", System.getProperty("torderel.sms.13800000005"));
        click("btn_sure");
        assertTrue(screenTexts() + toast(), waitUntil(bank::isDestroyed, 5000));
    }

    @Test
    public void idInfoNotOfThisUserShowsTheServerMessage() {
        AuthNavigator.startAddIdCardInfo(main);
        assertNotNull(waitFor(AddIdcardInfoActivity.class, 5000));
        type("ed_name_info", "陈晨");
        type("ed_idcard_info", "11010519491231002X");
        click("btn_sure");
        assertTrue(waitUntil(() -> dialog() != null && dialogText().contains("身份信息与本人不符"), 5000));
        assertNotNull(top(AddIdcardInfoActivity.class));
        assertTrue(find("btn_sure").isEnabled());
    }
}
