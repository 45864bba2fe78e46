/*
 * Common base for bridge actions. It holds the hosting Activity and the JsBridge that calls back
 * into the page, and it supplies shared helpers. Subclasses implement handle; results go through
 * sendResult, which forwards a callback name and a JSON payload to JsBridge.callJavascript.
 * Actions that launch another activity use startActivityForResultWith, so that their
 * onActivityResult override is called when the host is InnerBrowserActivity.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.torderel.platform.callback.ActivityResultCallback;
import com.torderel.platform.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:提供JS需要的功能
 */
public abstract class BaseBridgeAction implements JsBridge.JsHandler, ActivityResultCallback {

    /**
     * url, title and callbackName are filled only by parseParams and stay null until a subclass
     * calls it or sets them itself.
     */
    protected String url;
    protected String title;
    protected String callbackName;
    protected Activity activity;
    protected JsBridge callback;

    public BaseBridgeAction(Activity activity, JsBridge callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * params must be non-null, because toString is called on it before any key is read.
     */
    protected void parseParams(JSONObject params) {
        com.orhanobut.logger.Logger.json(params.toString());
        //拿到编码后的url
        url = JsonUtil.getString(params, "url");
        title = JsonUtil.getString(params, "title");
        callbackName = JsonUtil.getString(params, "callbackName");
    }

    /**
     * 发送结果给Javascript
     *
     * @param callbackName 回调函数名
     * @param jsonObject   传递的参数
     */
    public void sendResult(String callbackName, JSONObject jsonObject) {
        callback.callJavascript(callbackName, jsonObject);
    }

    /**
     * An empty default, so actions that never start an activity need not override it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 进行有回调的跳转，如果当前activity是内部浏览器页面，则会注册回调
     *
     * @param intent intent
     * @param code   code
     */
    protected void startActivityForResultWith(Intent intent, int code) {
        activity.startActivityForResult(intent, code);
        // The listener is registered only when the host is InnerBrowserActivity; from any other
        // activity the result never reaches this action.
        if (activity instanceof InnerBrowserActivity) {
            InnerBrowserActivity browser = (InnerBrowserActivity) activity;
            browser.addOnActivityResultListener(this);
        }
    }

    /**
     * Encodes the flag as a string under "status": true gives {"status":"1"} and false gives
     * {"status":"0"}.
     */
    protected JSONObject buildStatus(boolean status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status ? "1" : "0");
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        return jsonObject;
    }
}
