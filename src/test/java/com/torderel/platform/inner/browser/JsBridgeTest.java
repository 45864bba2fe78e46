package com.torderel.platform.inner.browser;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.torderel.platform.R;
import com.torderel.platform.SNScanActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.testing.AppBase;
import com.torderel.testing.OtherApps;
import com.torderel.testing.Phone;


import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;

public class JsBridgeTest extends AppBase {

    /** Waits for the page's callback function to be called and gives its argument. */
    static JSONObject reply(WebView web, String callback) throws Exception {
        String prefix = "javascript:" + callback + "(";
        assertTrue("no call of " + callback, waitUntil(() -> {
            String js = shadowOf(web).getLastLoadedUrl();
            return js != null && js.startsWith(prefix);
        }, 5000));
        String js = shadowOf(web).getLastLoadedUrl();
        return new JSONObject(js.substring(prefix.length(), js.length() - 1));
    }

    @Test
    public void pageCallsNativeActions() throws Exception {
        // a returning user: the launcher goes straight to the login screen
        Activity main = loginFromStart("13800000001");
        assertNotNull(toast(), main);
        InnerBrowserActivity.show(main, server() + "h5/bridge.html", true, true);
        InnerBrowserActivity browser = waitFor(InnerBrowserActivity.class, 5000);
        WebView web = browser.findViewById(R.id.web_view);

        js(web, "require", "getUserInfo", "{\"callbackName\":\"onUser\"}");
        JSONObject user = reply(web, "onUser");
        assertEquals("1", user.getString("status"));
        assertEquals("13800000001", user.getJSONObject("data").getString("mobile"));

        js(web, "require", "getRuntime", "{\"callbackName\":\"onRuntime\"}");
        assertEquals("Android", reply(web, "onRuntime").getJSONObject("data").getString("osName"));

        js(web, "require", "setStorage", "{\"key\":\"draft\",\"value\":{\"step\":2},\"callbackName\":\"onSet\"}");
        assertEquals("1", reply(web, "onSet").getString("status"));
        js(web, "require", "getStorage", "{\"key\":\"draft\",\"callbackName\":\"onGet\"}");
        assertEquals(2, new JSONObject(reply(web, "onGet").getString("data")).getInt("step"));

        js(web, "require", "clipToBoard", "{\"content\":\"邀请码8888\",\"contentTitle\":\"邀请码\",\"callbackName\":\"onCopy\"}");
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码8888", cm.getPrimaryClip().getItemAt(0).getText().toString());

        js(web, "require", "call", "{\"mobile\":\"4008001234\",\"callbackName\":\"onCall\"}");
        assertEquals(Intent.ACTION_DIAL, lastIntent().getAction());
        assertEquals("tel:4008001234", lastIntent().getDataString());

        // waybill scan: the scanner's result comes back to the page
        js(web, "require", "scanWayBill", "{\"callbackName\":\"onScan\"}");
        assertNotNull(waitFor(SNScanActivity.class, 3000));
        Phone.scan("SF1234567890");
        assertEquals("SF1234567890", reply(web, "onScan").getString("result"));
        assertEquals(browser, waitFor(InnerBrowserActivity.class, 3000));

        // an ID card photo from the camera app: uploaded full size and as a thumbnail, both given to the page
        js(web, "require", "takeIDCardPhoto", "{\"callbackName\":\"onPhoto\"}");
        OtherApps.pick(OtherApps.PHOTO);
        JSONObject photo = reply(web, "onPhoto");
        assertTrue(photo.getString("pathOrigin").startsWith(server() + "files/"));
        assertTrue(photo.getString("path80").startsWith(server() + "files/"));

        // a page opens a second web view and that one closes itself
        js(web, "require", "createWebView", "{\"url\":\"" + server() + "h5/child.html\",\"title\":\"子页\"}");
        assertTrue(waitUntil(() -> top() instanceof InnerBrowserActivity && top() != browser, 3000));
        InnerBrowserActivity child = (InnerBrowserActivity) top();
        WebView childWeb = child.findViewById(R.id.web_view);
        assertEquals(server() + "h5/child.html", shadowOf(childWeb).getLastLoadedUrl());
        js(childWeb, "require", "closeWebView", "{}");
        assertTrue(child.isFinishing());

        js(web, "require", "startNewAlipay", "{\"payInfo\":\"order_no%3D1\",\"callbackName\":\"onAlipay\"}");
        assertFalse(reply(web, "onAlipay").getBoolean("returnCode"));

        // the Cashbox plug-in (installed, its service bound) answers on its login screen: unpaid
        IApplication.getApplication().getUserInfo().setApiKey("AK1001");
        IApplication.getApplication().getUserInfo().setMgApiKey("MG1001");
        js(web, "require", "getTpfToken", "{\"callbackName\":\"onToken\"}");
        assertEquals("AK1001", lastIntent().getStringExtra("apiKey"));
        assertEquals("0", reply(web, "onToken").getString("status"));
        // the management store's page ("sc") authorizes with its own key
        js(web, "require", "getTpfToken", "{\"callbackName\":\"onToken\",\"source\":\"sc\"}");
        assertEquals("MG1001", lastIntent().getStringExtra("apiKey"));
        assertEquals("0", reply(web, "onToken").getString("status"));
        js(web, "require", "startCashPay", "{\"orderNO\":\"O20240001\",\"orderAmount\":100,\"callbackName\":\"onPay\"}");
        assertEquals(app().getString(R.string.pre_order_failure), toast());
        js(web, "require", "startTrading", "{\"outTradeNo\":\"T20240001\",\"orderAmount\":100,\"callbackName\":\"onTrade\"}");
        assertEquals("com.torderel.cashbox.sdk.login", lastIntent().getAction());
        JSONObject trade = reply(web, "onTrade");
        assertFalse(trade.getBoolean("returnCode"));
        assertEquals("支付失败", trade.getString("returnMsg"));

        // the tutor home, where a tutor publishes a live with its cover (HostLiveTest goes on from there)
        js(web, "require", "toTutorMain", "{}");
        assertNotNull(waitFor(com.torderel.platform.tclive.ui.TutorActivity.class, 3000));

        // a phone without a camera: the page gets the answer as the call's value, a JSON string
        ShadowCamera.clearCameraInfo();
        Object answer = js(web, "require", "takeIDCardPhoto", "{\"callbackName\":\"onPhoto\"}");
        assertEquals(app().getString(R.string.no_default_camera), toast());
        assertTrue(String.valueOf(answer), answer instanceof String);
        assertTrue(new JSONObject((String) answer).has("status"));
    }
}
