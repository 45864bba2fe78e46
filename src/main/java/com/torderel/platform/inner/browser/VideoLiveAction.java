/*
 * Decodes a URL-encoded link from the page and hands it to whichever app handles ACTION_VIEW for
 * that URI, outside the in-app browser. The launch goes through VdsAgent.startActivity. An empty
 * URL opens nothing, and no callback is sent in any case.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.util.JsonUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

public class VideoLiveAction extends BaseBridgeAction {

    String videoCallbackName;

    public VideoLiveAction(Activity activity, JsBridge callback) {
        super(activity, callback);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        if (params != null) {
            com.orhanobut.logger.Logger.json(params.toString());
            videoCallbackName = JsonUtil.getString(params, "callbackName");
            //拿到编码后的url，这里应该进行下解码
            String encodeUrl = JsonUtil.getString(params, "url");
            // The one-argument decode uses the platform default charset and turns "+" into a
            // space; for example "a%2Fb" becomes "a/b".
            String url = URLDecoder.decode(encodeUrl);
            openExternalUrl(url);
        }
        return null;
    }

    private void openExternalUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            // The same string as Intent.ACTION_VIEW.
            intent.setAction("android.intent.action.VIEW");
            // Uri.parse does not validate the text; if no installed app handles the resulting URI,
            // startActivity throws ActivityNotFoundException, which propagates out of handle.
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            if (activity instanceof Context) {
                VdsAgent.startActivity((Context) activity, intent);
            } else {
                activity.startActivity(intent);
            }
        }
    }
}
