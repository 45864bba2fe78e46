/*
 * Opens the account check screen with account control type "service_money" and replies to the page
 * with a status flag.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.useraccount.UserAccountCheckMsmAndIdCardActivity;
import com.torderel.platform.util.JsonUtil;

import org.json.JSONObject;

public class OpenServiceMoneyFunction extends BaseBridgeAction {

    public OpenServiceMoneyFunction(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(final JSONObject params) {
        boolean status = false;
        if (null != params) {
            callbackName = JsonUtil.getString(params, "callbackName");
            Activity activity = this.activity;
            Intent intent = new Intent(this.activity, UserAccountCheckMsmAndIdCardActivity.class).putExtra("account_control_type", "service_money");
            // Both branches start the same intent and set status true; the else branch goes
            // through VdsAgent.startActivity.
            if (!(activity instanceof Context)) {
                activity.startActivity(intent);
                status = true;
            } else {
                VdsAgent.startActivity((Context) activity, intent);
                status = true;
            }
        }

        // The reply is sent right after the launch, not after the opened screen finishes. With
        // null params, status stays false and callbackName keeps its old value.
        sendResult(callbackName, buildStatus(status));

        return null;
    }
}
