package com.torderel.platform.xhd;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.torderel.platform.R;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.useraccount.AccountFlows;

import com.torderel.platform.model.event.SetEmergencyEvent;
import com.torderel.testing.AppBase;
import com.torderel.testing.Phone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Pick an emergency contact from the phone book (JS getAdressbook). */
public class SetEmergencyContactActivityTest extends AppBase {
    private final List<SetEmergencyEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(SetEmergencyEvent event) {
        events.add(event);
    }

    /** Taps the list row showing this text. */
    private static void pick(String text) {
        android.view.View row = find(text);
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (android.view.View) row.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** The phone book: 李四 with one number, 王五 with two, one contact without a number. */
    @Before
    public void phoneBook() {
        Phone.contact("李四", "13900000001");
        Phone.contact("王五", "13900000002", "13900000003");
        Phone.contact("无号码");
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void loanPageGetsTheContactPickedFromThePhoneBook() throws Exception {
        AccountFlows.freshLogin("13800000006");
        // the loan page (InnerBrowserActivity) calls window.__JSBridge__.require("getAdressbook", …)
        InnerBrowserActivity.show(top(), server() + "h5/xd/index.html", false, true);
        WebView web = waitFor(InnerBrowserActivity.class, 5000).findViewById(R.id.web_view);
        js(web, "require", "getAdressbook", "{\"callbackName\":\"onContact\"}");
        SetEmergencyContactActivity list = waitFor(SetEmergencyContactActivity.class, 5000);
        assertNotNull(list);
        assertFalse(screenTexts().contains("无号码"));
        pick("李四");
        assertEquals(1, events.size());
        assertTrue(list.isFinishing());
        // the page's callback gets the contact
        assertTrue(waitUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onContact("), 5000));
        String js = shadowOf(web).getLastLoadedUrl();
        JSONObject contact = new JSONObject(js.substring("javascript:onContact(".length(), js.length() - 1));
        assertEquals("李四", contact.getString("userName"));
        assertEquals("13900000001", contact.getString("phoneNo"));
        // the phone book goes up to the server from the service the handler starts
        assertTrue(waitUntil(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("SendContactService").stream()
                .anyMatch(l -> l.msg.equals("address book saved")), 5000));
    }

    @Test
    public void contactWithSeveralNumbersOpensTheNumberPicker() {
        SetEmergencyContactActivity list = start(SetEmergencyContactActivity.class, null);
        pick("王五");
        assertNotNull(waitFor(SetEmergencyContactNumberActivity.class, 5000));
        pick("13900000003");
        assertEquals(1, events.size());
        assertEquals("王五", events.get(0).getContactModel().getName());
        assertEquals("13900000003", events.get(0).getContactModel().getPhone());
        assertTrue(list.isFinishing());
    }
}
