package com.torderel.platform.base;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderel.platform.R;
import com.torderel.platform.model.MyTeamByPageModel;
import com.torderel.platform.model.MyTeamModel;
import com.torderel.platform.model.OpportunityModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.request.PostJsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 商机、签到、我的团队接口（这些没有MerchantApiManager的对应方法）。其余接口请用MerchantApiManager。
 */
public class ApiClient {

    private static ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private ApiClient() {
    }

    public void getOpportunityList(String token, ResponseCallback<List<OpportunityModel>> callback) {
        post("opportunity/v1/list", params("access_token", token),
                new TypeToken<List<OpportunityModel>>() {
                }.getType(), callback);
    }

    public void getOpportunity(String merchantId, String token, ResponseCallback callback) {
        post("opportunity/v1/getOne", params("access_token", token, "merchantId", merchantId),
                OpportunityModel.class, callback);
    }

    public void updateOpportunityStatus(long id, int status, String token, ResponseCallback callback) {
        post("opportunity/v1/updateStatus", params("access_token", token, "id", id, "status", status),
                JSONObject.class, callback);
    }

    public void submitOpportunity(OpportunityModel opportunity, String token, ResponseCallback<JSONObject> callback) {
        post("opportunity/v1/submit", opportunityParams(opportunity, token), JSONObject.class, callback);
    }

    public void modifyOpportunity(OpportunityModel opportunity, String token, ResponseCallback callback) {
        post("opportunity/v1/modify", opportunityParams(opportunity, token), JSONObject.class, callback);
    }

    public void addOppRemark(long memberId, String remark, String token, ResponseCallback callback) {
        post("opportunity/v1/addRemark", params("access_token", token, "memberId", memberId, "remark", remark),
                JSONObject.class, callback);
    }

    public void deleteOpRemark(String id, String token, ResponseCallback callback) {
        post("opportunity/v1/delRemark", params("access_token", token, "id", id), JSONObject.class, callback);
    }

    public void signAttendance(String latitude, String longitude, String address, String token,
                               ResponseCallback<JSONObject> callback) {
        post("sign/v1/signAttendance", params("access_token", token, "latitude", latitude,
                "longitude", longitude, "address", address), JSONObject.class, callback);
    }

    public void getMyTeam(ResponseCallback callback) {
        post("team/v1/myTeam", params("access_token", token()), MyTeamModel.class, callback);
    }

    public void getMyTeamByPage(String mobileOrName, String page, ResponseCallback callback) {
        post("team/v1/myTeamByPage", params("access_token", token(), "searchKey", mobileOrName, "pageIndex", page),
                MyTeamByPageModel.class, callback);
    }

    private static JSONObject opportunityParams(OpportunityModel opportunity, String token) {
        JSONObject obj;
        try {
            obj = new JSONObject(new Gson().toJson(opportunity));
            obj.put("access_token", token);
        } catch (JSONException e) {
            obj = params("access_token", token);
        }
        return obj;
    }

    private static String token() {
        return IApplication.getApplication().getUserInfo().getAccessToken();
    }

    private static JSONObject params(Object... keyValues) {
        JSONObject obj = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                obj.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        return obj;
    }

    /**
     * returnCode 0: "result" (parsed to type) to onSuccess; returnCode 1 with errorNo 1006 to an
     * ApiCallback: onFinish then onLoginTimeout; other codes: onOtherStatus; transport errors: onNetError.
     */
    private void post(String path, JSONObject body, final Type type, final ResponseCallback callback) {
        PostJsonRequest request = new PostJsonRequest(Request.Method.POST, body, AppConfig.API_URL + path,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        deliver(response, type, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onNetError(error);
                    }
                });
        MerchantApiManager.getInstance().addToRequestQueue(request);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(String response, Type type, ResponseCallback callback) {
        JSONObject result;
        try {
            result = new JSONObject(response);
        } catch (JSONException e) {
            callback.onOtherStatus("8006", formatError());
            return;
        }
        int returnCode = result.optInt("returnCode", -88);
        if (returnCode == 0) {
            Object data = result.opt("result");
            if (type == JSONObject.class) {
                callback.onSuccess(data instanceof JSONObject ? data : result);
            } else {
                callback.onSuccess(data == null || data == JSONObject.NULL ? null : new Gson().fromJson(data.toString(), type));
            }
            return;
        }
        String errorNo = result.optString("errorNo", "");
        String errorInfo = result.optString("errorInfo", "");
        if (returnCode == 1 && "1006".equals(errorNo) && callback instanceof ApiCallback) {
            MerchantApiManager.getInstance().cancelAllRequests();
            ((ApiCallback) callback).onFinish();
            ((ApiCallback) callback).onLoginTimeout();
        } else if (returnCode != -88 && !TextUtils.isEmpty(errorInfo) && !TextUtils.isEmpty(errorNo)) {
            callback.onOtherStatus(errorNo, errorInfo);
        } else {
            callback.onOtherStatus("8006", formatError());
        }
    }

    private static String formatError() {
        return IApplication.getContext().getString(R.string.http_response_data_format_error);
    }
}
