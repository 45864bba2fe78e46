/*
 * Connects page JavaScript and native code: pages call require on the object registered as
 * __JSBridge__, which parses its JSON argument and passes it to the JsCallHandler, and
 * callJavascript runs a named page function through a javascript: URL.
 */
package com.torderel.wallet.kits.webview;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    private TordeRelWebView webView;
    private static long lastCallTime = 0;
    private JsCallHandler callHandler;

    public JsBridge(TordeRelWebView webView, JsCallHandler jsCallHandler) {
        this.callHandler = jsCallHandler;
        this.webView = webView;
        this.webView.addJavascriptInterface(new JsInterface(), "__JSBridge__");
    }

    /**
     * For method onResult and params {"a":1} this loads javascript:onResult({"a":1}); null params
     * give javascript:onResult().
     */
    public void callJavascript(String method, JSONObject params) {
        StringBuilder javascript = new StringBuilder("javascript:");

        if (params != null) {
            javascript.append(method).append("(");
            javascript.append(params.toString()).append(")");
        } else {
            javascript.append(method).append("()");
        }
        if (webView != null) {
            try {
                webView.loadUrl(javascript.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class JsInterface {

        @JavascriptInterface
        public String require(String methodName, String dataString) {
            try {
                JSONObject data = new JSONObject(dataString);
                callHandler.handle(methodName, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
