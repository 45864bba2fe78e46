package com.torderel.iboxpaywebview;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.torderel.testing.AppBase;
import com.torderel.testing.OtherApps;
import com.torderel.testing.Phone;
import com.torderel.wallet.kits.webview.TordeRelWebView;
import com.torderel.wallet.kits.widget.Titlebar;

import android.view.ContextMenu;
import android.view.Menu;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import org.json.JSONObject;
import org.junit.Test;

public class TorderelWebViewActivityTest extends AppBase {

    static JSONObject reply(WebView web, String callback) throws Exception {
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:" + callback + "("));
        return new JSONObject(js.substring(("javascript:" + callback + "(").length(), js.length() - 1));
    }

    @Test
    public void containerOpensPageAndAnswersUriHandlers() throws Exception {
        start(WebViewTestActivity.class, null);
        String url = server() + "h5/wallet_pwd/test.html";
        type("et_url", url);
        click("btn_next");
        TorderelWebViewActivity act = waitFor(TorderelWebViewActivity.class, 5000);
        assertNotNull(act);
        TordeRelWebView web = act.findViewById(R.id.webview);
        assertEquals(url, act.getIntent().getStringExtra(TorderelWebViewActivity.URL));

        js(web, "require", "UI.toast", "{\"message\":\"页面提示\"}");
        assertEquals("页面提示", toast());

        js(web, "require", "Sys.clipBoard", "{\"content\":\"复制内容\",\"callbackName\":\"onClip\"}");
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制内容", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, reply(web, "onClip").getInt("status"));

        js(web, "require", "_setStorage", "{\"key\":\"k1\",\"value\":{\"a\":1},\"callbackName\":\"onSet\"}");
        assertEquals(1, reply(web, "onSet").getInt("status"));
        js(web, "require", "_getStorage", "{\"key\":\"k1\",\"callbackName\":\"onGet\"}");
        assertEquals(1, reply(web, "onGet").getJSONObject("data").getInt("a"));

        js(web, "require", "Sys.runtime", "{\"callbackName\":\"onRuntime\"}");
        JSONObject runtime = reply(web, "onRuntime");
        assertEquals(1, runtime.getInt("status"));
        assertEquals("android", runtime.getJSONObject("data").getJSONObject("os").getString("name"));

        js(web, "require", "Nav.setAll", "{\"title\":\"新标题\",\"reset\":true,\"callbackName\":\"onNav\"}");
        Titlebar titlebar = act.findViewById(R.id.titlebar);
        assertEquals("新标题", titlebar.getTitle().toString());

        js(web, "require", "UI.prompt", "{\"title\":\"确认\",\"content\":\"继续吗\",\"btns\":\"{\\\"ok\\\":\\\"好\\\",\\\"cancel\\\":\\\"不\\\"}\",\"callbackName\":\"onPrompt\"}");
        assertTrue(dialogText(), dialogText().contains("继续吗"));
        click("好");
        assertEquals("ok", reply(web, "onPrompt").getJSONObject("data").getString("clicked"));

        js(web, "require", "openBrowser", "{\"url\":\"" + server() + "h5/outside.html\"}");
        Intent view = lastIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server() + "h5/outside.html", view.getDataString());

        js(web, "require", "nothing.here", "{\"callbackName\":\"onNone\"}");
        assertEquals(-1, reply(web, "onNone").getInt("status"));

        // long press on a picture of the page: "save to gallery" downloads it into Download/
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                server() + "files/course_101_1.pdf"));
        RoboMenu items = new RoboMenu(act);
        ContextMenu menu = (ContextMenu) Proxy.newProxyInstance(ContextMenu.class.getClassLoader(),
                new Class<?>[]{ContextMenu.class}, (proxy, method, args) -> {
                    try {
                        return Menu.class.getMethod(method.getName(), method.getParameterTypes()).invoke(items, args);
                    } catch (NoSuchMethodException e) {
                        return proxy;
                    }
                });
        act.onCreateContextMenu(menu, web, null);
        ((RoboMenuItem) items.findItem(1001)).click();
        assertTrue(waitUntil(() -> toast() != null && toast().contains("/Download/"), 5000));
        assertTrue(new File(toast()).length() > 0);

        // a picture the server does not have: its error is shown and no file is left in Download/
        File downloads = new File(toast()).getParentFile();
        int saved = downloads.listFiles().length;
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                server() + "files/missing.jpg"));
        items.clear();
        act.onCreateContextMenu(menu, web, null);
        ((RoboMenuItem) items.findItem(1001)).click();
        assertTrue(waitUntil(() -> toast() != null && !toast().contains("/Download/"), 5000));
        assertEquals("404 Not Found", toast());
        assertEquals(saved, downloads.listFiles().length);

        js(web, "require", "_closeWebView", "{\"data\":\"{}\"}");
        waitUntil(act::isFinishing, 2000);
        assertTrue(act.isFinishing());
    }

    /** Robolectric's web view, keeping the headers each page was opened with. */
    @Implements(WebView.class)
    public static class PageHeaders extends ShadowWebView {
        static Map<String, String> headers;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
            if (!url.startsWith("javascript:")) headers = additionalHttpHeaders;
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    /** A caller's request headers go with the page's request. */
    @Test
    @Config(shadows = PageHeaders.class)
    public void containerOpensPageWithTheCallersHeaders() {
        ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<>();
        headers.put("X-Channel", "partner");
        TorderelWebViewActivity.loadWeb(start(WebViewTestActivity.class, null), server() + "h5/wallet_pwd/test.html", "页面", true, false, headers, false);
        assertNotNull(waitFor(TorderelWebViewActivity.class, 5000));
        assertEquals(headers, PageHeaders.headers);
    }

    /** A page whose certificate fails: the load is cancelled, never let through, and the user is told. */
    @Test
    public void certificateErrorCancelsTheLoad() throws Exception {
        start(WebViewTestActivity.class, null);
        type("et_url", server() + "h5/wallet_pwd/test.html");
        click("btn_next");
        TorderelWebViewActivity act = waitFor(TorderelWebViewActivity.class, 5000);
        TordeRelWebView web = act.findViewById(R.id.webview);
        final List<String> answers = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, new SslError(SslError.SSL_UNTRUSTED,
                new SslCertificate("localhost", "forged", "", ""), "https://localhost/pay"));
        settle();
        assertEquals("[cancel]", answers.toString());
        assertTrue(dialogText(), dialogText().contains("安全证书"));
        click("停止访问");
        assertEquals("[cancel]", answers.toString());
    }

    /** From the start: 我的 -> 测试 opens the container's test page. */
    private static TordeRelWebView openTestPage() {
        loginFromStart("13800000002");
        while (dialog() != null) {
            dialog().dismiss();
            settle();
        }
        click("我的");
        click("测试");
        click("btn_next");
        return waitFor(TorderelWebViewActivity.class, 5000).findViewById(R.id.webview);
    }

    /** From the start: the page asks for a contact, the contacts app answers one with two numbers, the user picks one. */
    @Test
    public void pageGetsAContactPickedInTheContactsApp() throws Exception {
        Phone.contact("王五", "13900000002", "13900000003");
        TordeRelWebView web = openTestPage();
        js(web, "require", "Sys.contacts", "{\"callbackName\":\"onContact\"}");
        assertEquals(Intent.ACTION_PICK, lastIntent().getAction());
        OtherApps.pick("王五");
        click("13900000003");
        JSONObject contact = reply(web, "onContact").getJSONObject("data");
        assertEquals("王五", contact.getString("contactName"));
        assertEquals("13900000003", contact.getString("phone"));
    }

    /** From the start: the page's file input takes a photo with the camera, and the page gets the picture's file. */
    @Test
    public void pageFileInputGetsAPhotoFromTheCamera() {
        openTestPage();
        fileInput();
        click("拍照");
        OtherApps.pick(OtherApps.PHOTO);
        assertEquals(1, pageFiles.size());
        assertTrue(pageFiles.get(0), pageFiles.get(0).matches("\\[file:.*\\.jpg\\]"));
        assertEquals(new File(OtherApps.PHOTO).length(), new File(pageFiles.get(0).substring(8, pageFiles.get(0).length() - 1)).length());
    }
}
