package com.torderel.platform.inner.browser;

import android.annotation.SuppressLint;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.growingio.android.sdk.agent.VdsAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js与原生交互包装，js端通过调用本地方法来实现交互
 */
public class JsBridge {

    private static long timestamp = 0L;
    private JsBridgeRouter handlerRegistry;
    private WebView webView;

    @SuppressLint("AddJavascriptInterface")
    public JsBridge(WebView webView, JsBridgeRouter router) {
        handlerRegistry = router;
        this.webView = webView;
        webView.addJavascriptInterface(new JsBridgeObject(), "__JSBridge__");
    }

    public void callJavascript(String methodName, JSONObject param) {
        final String script;
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:");
        if (param != null) {
            sb.append(methodName)
                    .append("(");
            sb.append(param.toString())
                    .append(")");
        } else {
            sb.append(methodName)
                    .append("()");
        }
        com.orhanobut.logger.Logger.t("requireJavascript").d(sb.toString());
        script = sb.toString();
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView instanceof WebView) {
                    VdsAgent.loadUrl((WebView) webView, script);
                } else {
                    webView.loadUrl(script);
                }
            }
        });
    }

    /*****下面是内部类*******/
    /*处理js发送的请求*/
    public interface JsHandler {
        JSONObject handle(JSONObject param);
    }

    class JsBridgeObject {

        //处理js发送的请求
        @JavascriptInterface
        public String require(String actionName, String param) {
            JsHandler handler = handlerRegistry.getAction(actionName);
            JSONObject result = null;

            if (handler != null) {
                try {
                    JSONObject paramObj = new JSONObject(param);
                    result = handler.handle(paramObj);
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                    result = handler.handle(null);
                }
            }

            return result == null ? null : result.toString();
        }
    }
}
