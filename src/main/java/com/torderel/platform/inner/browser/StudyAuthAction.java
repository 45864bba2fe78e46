/*
 * Posts a ClearStudyEvent on the default EventBus and then finishes the hosting Activity, with
 * both steps running in a single UI-thread task.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;

import com.torderel.platform.model.event.ClearStudyEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 学习认证：发送清理学习状态的事件并关闭当前页面
 */
public class StudyAuthAction extends BaseBridgeAction {

    public StudyAuthAction(Activity activity, JsBridge callback) {
        super(activity, callback);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        // The event is posted before finish is called, and both run in this order within one
        // UI-thread task.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ClearStudyEvent());
                activity.finish();
            }
        });
        return null;
    }
}
