/*
 * Opens the live-room screen for the live described by the page's parameters. Gson maps the whole
 * params JSON onto LiveInfo, which is passed to LiveMainRoomActivity as the "liveInfo" extra, and
 * the screen is launched through VdsAgent.startActivity. Nothing is returned to JavaScript.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.tclive.logic.LiveInfo;
import com.torderel.platform.tclive.ui.LiveMainRoomActivity;
import com.torderel.platform.util.JsonUtil;

import org.json.JSONObject;

public class LiveDetailAction extends BaseBridgeAction {

    private Context context;

    public LiveDetailAction(Activity activity, JsBridge callback) {
        super(activity, callback);
        context = activity;
    }

    @Override
    public JSONObject handle(JSONObject params) {
        callbackName = JsonUtil.getString(params, "callbackName");
        // params must be non-null here; Gson fills only the LiveInfo fields whose names match keys
        // and ignores any other keys.
        LiveInfo liveInfo = new Gson().fromJson(params.toString(), LiveInfo.class);
        Intent intent = new Intent(context, LiveMainRoomActivity.class);
        intent.putExtra("liveInfo", liveInfo);
        // context is the constructor's Activity, so this test passes whenever it is non-null.
        if (context instanceof Context) {
            VdsAgent.startActivity((Context) context, intent);
        } else {
            context.startActivity(intent);
        }
        return null;
    }
}
