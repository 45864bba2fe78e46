package com.torderel.wallet.kits.core.modules;

import android.app.Activity;

import com.torderel.log.Logger;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.webview.TordeRelWebView;
import com.torderel.wallet.kits.webview.JsCallHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为web的js调用提供接口
 */
public class JsBridge implements JsCallHandler {

    /**
     * Used both to run dispatch on the UI thread and to post every reply; when it is null, no
     * reply is ever delivered to the page.
     */
    private Activity activity;

    public static JsBridge create(Activity context) {
        return new JsBridge(context);
    }

    private JsBridge(Activity activity){
        this.activity = activity;
    }

    @Override
    public void handle(String type, final JSONObject object) {
        if (webView != null) {

            String uri = "torderel://" + type;
            final UriRequest request = UriRequest.createWithActivity(uri, activity);
            // Names the page function that receives the reply; calls that omit callbackName are
            // answered through "callback".
            final String callbackName = object.optString("callbackName", "callback");

            // Every JSON key becomes a query parameter with its value as text, callbackName
            // included.
            request.appendParams(object);

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A fresh callback per call binds this call's reply to its own function
                        // name.
                        UriCallback callback = new ResultCallback(callbackName);
                        try {
                            UriDispatcher.dispatch(request, callback);
                        } catch (NotSupportedAuthorityException exception) {
                            // An authority that no dispatcher handles is answered with status -1,
                            // so the page still gets a reply.
                            exception.printStackTrace();
                            ((ResultCallback) callback).sendCanceled();
                        }
                    }
                });
            } else {
                Logger.log( "context is null");
                // Runs on the calling thread, and ResultCallback replies only through activity, so
                // the page receives no answer on this path.
                UriCallback callback = new ResultCallback(callbackName);
                UriDispatcher.dispatch(request, callback);
            }
        }

        // Logged whether or not a web view is attached.
        Logger.logMessage("h5 called:", type + "," + object.toString());
    }

    /**
     * Set by attachWebView and read later by the UI-thread reply runnables; handle does nothing
     * but log while it is null.
     */
    private com.torderel.wallet.kits.webview.JsBridge webView;

    public void attachWebView(TordeRelWebView webView) {
        this.webView = new com.torderel.wallet.kits.webview.JsBridge(webView, this);
    }

    /**
     * Reply sink handed to UriDispatcher for a single page call; each outcome becomes a JSON
     * object sent to the page function callbackId.
     */
    class ResultCallback implements UriCallback {

        private String callbackId;

        ResultCallback(String name){
            this.callbackId = name;
        }

        @Override
        public void onSuccess(JSONObject result) {
            final JSONObject object = new JSONObject();

            // If building the object throws, nothing is sent and the page gets no reply.
            try {
                object.put("data", result);
                object.put("status", 1);

                Logger.logJson("handleResult", object);

                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.callJavascript(callbackId, object);
                        }
                    });
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onFailed(BaseException exception) {
            final JSONObject object = new JSONObject();

            try {
                object.put("errorDesc", exception.getMessage());
                object.put("errorCode", exception.getCode());
                object.put("status", 0);

                Logger.logJson("handleResult", object);

                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.callJavascript(callbackId, object);
                        }
                    });
                }
            } catch (JSONException exception1) {
                exception1.printStackTrace();
            }
        }

        /**
         * Sends status -1. Unlike the other replies, it is sent even when the put fails, in which
         * case the object is empty.
         */
        public void sendCanceled() {
            final JSONObject object = new JSONObject();

            try {
                object.put("status", -1);
            } catch (JSONException exception1) {
                exception1.printStackTrace();
            }

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.callJavascript(callbackId, object);
                    }
                });
            }
        }
    }
}
