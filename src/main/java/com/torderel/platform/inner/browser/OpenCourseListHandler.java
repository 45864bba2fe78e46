package com.torderel.platform.inner.browser;

import android.app.Activity;

import com.torderel.platform.download.CourseResListActivity;
import com.torderel.platform.util.JsonUtil;

import org.json.JSONObject;

public class OpenCourseListHandler extends BaseBridgeAction {
    String courseCallbackName;

    public OpenCourseListHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        if (params != null) {
            com.orhanobut.logger.Logger.json(params.toString());

            courseCallbackName = JsonUtil.getString(params, "callbackName");
            String courseId = JsonUtil.getString(params, "courseId");
            CourseResListActivity.show(activity, courseId);
        }
        return null;
    }
}
