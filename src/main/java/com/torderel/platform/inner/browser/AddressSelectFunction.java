/*
 * Opens a province/city/district picker for the web page and returns the chosen area to the page's
 * callback. handle stores the callback name and starts the picker; the activity result later
 * arrives in onActivityResult, which builds the reply. handle must therefore run before the result
 * comes back.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.torderel.platform.ProvinceActivity;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.util.JsonUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressSelectFunction extends BaseBridgeAction {

    /**
     * Written by handle and read in onActivityResult; a second call before the picker returns
     * replaces it, so only the latest callback gets the answer.
     */
    private String callbackName4;

    public AddressSelectFunction(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }


    @Override
    public JSONObject handle(JSONObject params) {
        if (params != null) {
            Logger.json(params.toString());
            callbackName4 = JsonUtil.getString(params, "callbackName");
        }
        Intent intent = new Intent(activity, ProvinceActivity.class);
        // The request code 1103 must match the one checked in onActivityResult, or the picker
        // result is ignored.
        startActivityForResultWith(intent, 1103);
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((Activity.RESULT_OK == resultCode) && (1103 == requestCode)) {
            DetailAreaModel areaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");

            String districtCode = areaModel.getDistrictCode();
            String addressCode = "";
            // A six-character district code is split into three two-character parts, e.g. "110105"
            // becomes "11,01,05"; any other length leaves addressCode as an empty string.
            if (StringUtils.isNotEmpty(districtCode) && (6 == districtCode.length())) {
                addressCode = districtCode.substring(0, 2) + "," + districtCode.substring(2, 4) + "," + districtCode.substring(4, 6);
            }
            // The names are joined in the same province, city, district order as the code parts.
            String addressName = areaModel.getProvName() + "," + areaModel.getCityName() + "," + areaModel.getDistrictName();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("addressCode", addressCode);
                jsonObject.put("addressName", addressName);
                Logger.t("openAddressWindow").d(jsonObject.toString());
                sendResult(callbackName4, jsonObject);
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
            }
        }
    }
}
