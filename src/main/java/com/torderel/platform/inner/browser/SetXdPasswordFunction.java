/*
 * Opens the password-setting flow and tells the page how it ended, once the flow posts a
 * SetXDpasswordEvent. The constructor registers the instance on the default EventBus. postJsEvent
 * unregisters on the first event it receives, so each instance reacts to one event. Whether the
 * page gets a reply depends on the event.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.model.event.SetXDpasswordEvent;
import com.torderel.platform.util.JsonUtil;
import com.torderel.platform.xhd.SureMessageActivity;
import com.torderel.platform.xhd.VerificationBaseMessageActivity;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SetXdPasswordFunction extends BaseBridgeAction {
    /**
     * Set by handle and read in the event handler, so handle must run before the flow posts its
     * event.
     */
    String callbackName5;

    public SetXdPasswordFunction(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        EventBus.getDefault().register(this);
    }

    /**
     * Overloads the base sendResult to send success, errorDesc and errorNo to callbackName5.
     */
    private void sendResult(int statue, String errorInfo, String errorNo) {
        JSONObject jsonStatus = new JSONObject();
        try {
            jsonStatus.put("success", statue);
            jsonStatus.put("errorDesc", errorInfo);
            jsonStatus.put("errorNo", errorNo);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        sendResult(callbackName5, jsonStatus);
    }

    @Override
    public JSONObject handle(JSONObject jsonObject) {
        if (null != jsonObject) {
            Logger.json(jsonObject.toString());
            callbackName5 = JsonUtil.getString(jsonObject, "callbackName");

            //入口 （给js暴露接口）
            openPasswordPage();
        }

        return null;
    }


    private void openPasswordPage() {
        Intent intent;
        // An allowed session opens SureMessageActivity with title_name 0. Otherwise
        // VerificationBaseMessageActivity opens with the session balance. Both get the same
        // control type and input flag.
        if (UserSession.getInstance().isAllowed()) {
            intent = new Intent(activity, SureMessageActivity.class);
            intent.putExtra("title_name", 0);
        } else {
            intent = new Intent(activity, VerificationBaseMessageActivity.class);
            intent.putExtra("Mpssim", UserSession.getInstance().getBalance());
        }
        intent.putExtra("account_control_type", "setting_password");
        intent.putExtra("input_flag", "input_flag_xd");
        Activity activity = this.activity;
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) activity, intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postJsEvent(SetXDpasswordEvent event) {
        // Unregistering first means later events go unnoticed by this instance, even if this one
        // does not reply to the page.
        EventBus.getDefault().unregister(this);
        Logger.t("SetXDPassWordFunction").d("注册取消");

        if (event.isPostJs()) {
            Logger.t("SetXDPassWordFunction").d("流程走完,通知js" + event.isPostJs());
            String errorInfo = event.getErrorInfo();
            String errorNo = event.getErrorNo();
            // A finished flow sends 1, and any other ending sends 0.
            sendResult(event.isFinish() ? 1 : 0, errorInfo, errorNo);
        } else {
            Logger.t("SetXDPassWordFunction").d("中途取消,不通知js" + event.isPostJs());
        }
    }
}
