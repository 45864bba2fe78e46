package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Intent;

import com.torderel.platform.RentAssessmentRecordActivity;
import com.torderel.platform.util.JsonUtil;

import org.json.JSONObject;

/**
 * 跳转房租评估充值页面
 */

public class RentAssessmentHandler extends BaseBridgeAction {

	String rentCallbackName;
	private Activity hostActivity;

	public RentAssessmentHandler(Activity activity, JsBridge jsBridge) {
		super(activity, jsBridge);
		hostActivity = activity;
	}

	@Override
	public JSONObject handle(JSONObject params) {

		if (params != null) {
			com.orhanobut.logger.Logger.json(params.toString());

			rentCallbackName = JsonUtil.getString(params, "callbackName");
			String queryMonth = JsonUtil.getString(params, "queryMonth");
			StringBuffer sb = new StringBuffer(queryMonth);
			if (sb.length() == 6) {
				sb.insert(4, ".");
				queryMonth = sb.toString();
			} else {
				return null;
			}
			Intent intent = new Intent(hostActivity, RentAssessmentRecordActivity.class);
			intent.putExtra("queryMonth", queryMonth);
			startActivityForResultWith(intent, 0);
		}

		return null;
	}
}
