package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.download.DownManagerActivity;

import org.json.JSONObject;

/**
 * 跳转类似于清单列表
 */

public class OpenDownloadManagerHandler extends BaseBridgeAction {
    public OpenDownloadManagerHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        Intent intent = new Intent(activity, DownManagerActivity.class);
        if (activity instanceof Context) {
            VdsAgent.startActivity(activity, intent);
        } else {
            activity.startActivity(intent);
        }

        return null;
    }
}
