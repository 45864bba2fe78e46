package com.torderel.platform.xhd;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.torderel.platform.IdentityAuthActivity;
import com.torderel.platform.R;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.LivingIdentityModel;
import com.torderel.platform.model.event.SetXDpasswordEvent;
import com.torderel.platform.useraccount.AccountFlows;
import com.torderel.testing.AppBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The loan page's "set pay password" (JS toSetPwd): confirm the identity, face check,
 * verify name, ID number and bank card with SMS, then set the pay password.
 */
public class SureMessageActivityTest extends AppBase {
    private final List<SetXDpasswordEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(SetXDpasswordEvent event) {
        events.add(event);
    }

    private WebView page;

    /** The loan page (InnerBrowserActivity) calls window.__JSBridge__.require("toSetPwd", …). */
    private void openFromTheLoanPage() throws Exception {
        assertTrue(UserSession.getInstance().isAllowed());
        InnerBrowserActivity.show(top(), server() + "h5/xd/index.html", false, true);
        page = waitFor(InnerBrowserActivity.class, 5000).findViewById(R.id.web_view);
        js(page, "require", "toSetPwd", "{\"callbackName\":\"onPwd\"}");
        assertNotNull(waitFor(SureMessageActivity.class, 5000));
    }

    private void confirmIdentityAndFace() {
        assertEquals("刘洋", ((android.widget.TextView) find("tv_message_real_name")).getText().toString());
        click("btn_sure");
        click("btn_take_pic");
        type("stub_liveness_image_path", AccountFlows.facePicture());
        click("stub_liveness_confirm");
        assertTrue(waitForText("活体检测成功", 10000));
        click("tv_operatation");
        assertNotNull(waitFor(VerificationBaseMessageActivity.class, 5000));
    }

    private void fillBankCheck(String idTail, String cardTail) {
        type("et_id_card_tail", idTail);
        type("et_bank_id_tail", cardTail);
        type("et_input_bank_tel", "13800000006");
        click("btn_get_verify");
        assertTrue(waitForText("验证码已发送", 5000));
        type("et_input_verify", System.getProperty("torderel.sms.13800000006"));
        click("btn_next");
    }

    @Test
    public void verifiedIdentityThenSetsThePayPassword() throws Exception {
        AccountFlows.freshLogin("13800000006");
        EventBus.getDefault().register(this);
        try {
            openFromTheLoanPage();
            confirmIdentityAndFace();
            fillBankCheck("123452", "233445");
            assertNotNull(toasts().toString(), waitFor(SetAlipayPasActivity.class, 5000));
            AccountFlows.typeTopPassword("112233");
            // a repeat that differs is named as such, then the right one sets it
            AccountFlows.typeTopPassword("445566");
            assertTrue(screenTexts(), waitForText("两次输入的密码不一致", 5000));
            AccountFlows.typeTopPassword("112233");
            assertTrue(toasts().toString(), waitUntil(() -> !events.isEmpty(), 5000));
            assertTrue(events.get(0).getErrorInfo(), events.get(0).isFinish());
            assertEquals("支付密码设置成功", events.get(0).getErrorInfo());
            // the page's callback hears of it
            assertTrue(waitUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:onPwd("), 5000));
            assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("\"success\":1"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void bankCardOfAnotherPersonIsRefusedWithTheServerMessage() throws Exception {
        AccountFlows.freshLogin("13800000006");
        openFromTheLoanPage();
        confirmIdentityAndFace();
        fillBankCheck("123452", "000000");
        assertTrue(toasts().toString(), waitForText("银行卡与本人信息不符[3002]", 5000));
        assertTrue(waitForText("验证失败", 2000));
        assertNotNull(top(VerificationBaseMessageActivity.class));
    }

    @Test
    public void nameRefusedInTheDialogIsNotSubmitted() throws Exception {
        AccountFlows.freshLogin("13800000006");
        openFromTheLoanPage();
        click("tv_name_error");
        type("et_name", "abc");
        click("tv_dialog_sure");
        click("iv_exit");
        click("btn_sure");
        IdentityAuthActivity auth = waitFor(IdentityAuthActivity.class, 5000);
        LivingIdentityModel model = auth.getIntent().getParcelableExtra(IdentityAuthActivity.EXTRA_LIVING_IDENTITY_MODEL);
        assertEquals("刘洋", model.getUsernm());
    }
}
