/*
 * Starts the serial-number scanner for the page and returns the scanned code to the stored
 * callback. handle saves the callback name and launches the scanner with request code 1995;
 * onActivityResult reads the "sncode" extra and replies.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.torderel.platform.SNScanActivity;
import com.torderel.platform.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ScanSnCodeFunction extends BaseBridgeAction {


    public ScanSnCodeFunction(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        this.activity = activity;
    }

    @Override
    public JSONObject handle(JSONObject params) {
        callbackName = JsonUtil.getString(params, "callbackName");

        Intent intent = new Intent(activity, SNScanActivity.class);
        startActivityForResultWith(intent, 1995);
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result = null;
        if (1995 == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            // result stays null unless the request code is 1995, the result is OK, and data is
            // present.
            result = data.getStringExtra("sncode");
        }

        // The reply is sent for every activity result this action receives, so a cancelled scan
        // still gets a reply, with a null result.
        sendScanResult(result, callbackName);
    }

    private void sendScanResult(String result, String callbackName) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            // Status is always "1"; the page tells success from failure by whether result is set.
            jsonObject.put("status", "1");
            jsonObject.put("data", null);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        sendResult(callbackName, jsonObject);
    }
}
