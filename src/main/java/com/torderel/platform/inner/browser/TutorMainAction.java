/*
 * Opens the tutor screen through VdsAgent.startActivity when the page asks. The params only supply
 * a callback name, kept in the inherited field, and no result goes back to the page.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.tclive.ui.TutorActivity;
import com.torderel.platform.util.JsonUtil;

import org.json.JSONObject;

public class TutorMainAction extends BaseBridgeAction {

    private Context context;

    public TutorMainAction(Activity activity, JsBridge callback) {
        super(activity, callback);
        context = activity;
    }

    @Override
    public JSONObject handle(JSONObject params) {
        callbackName = JsonUtil.getString(params, "callbackName");
        Intent intent = new Intent(context, TutorActivity.class);
        // context is the constructor's Activity, so this test passes whenever it is non-null.
        if (context instanceof Context) {
            VdsAgent.startActivity((Context) context, intent);
        } else {
            context.startActivity(intent);
        }
        return null;
    }
}
