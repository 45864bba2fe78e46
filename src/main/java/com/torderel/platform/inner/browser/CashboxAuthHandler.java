package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.text.TextUtils;

import com.torderel.cashbox.sdk.launcher.AuthCallback;
import com.torderel.cashbox.sdk.launcher.Cashbox;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CashboxAuthHandler extends BaseBridgeAction {
    private static final String TAG = CashboxAuthHandler.class.getSimpleName();

    private String authCallbackName;
    private UserModel userModel;
    private Cashbox cashbox;
    private String source;

    private AuthCallback authCallback = (flag, tpfToken, error) -> {
        switch (flag) {
            case 1:
                com.orhanobut.logger.Logger.d("tpfToken : " + tpfToken);
                sendAuthToken(tpfToken);
                break;
            default:
                com.orhanobut.logger.Logger.d("onAuthCallback error : " + error.getErrorMsg());
                MessageUtil.showShortToast(activity, R.string.pre_order_failure);
                sendAuthFailure();
                break;
        }
    };

    public CashboxAuthHandler(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        cashbox = Cashbox.getInstance();
        userModel = IApplication.getApplication()
                .getUserInfo();
    }

    @Override
    public JSONObject handle(JSONObject params) {
        com.orhanobut.logger.Logger.t(TAG).d(params == null ? "params null!" : "params :" + params.toString());

        if (null != params) {
            authCallbackName = params.optString("callbackName");
            source = params.optString("source");
            startAuth();
        }

        return null;
    }

    private void startAuth() {
        if (cashbox.isPlugInstalled()) {
            cashbox.startAuth(TextUtils.equals("sc", source) ? userModel.getMgApiKey() : userModel.getApiKey(), authCallback);
        } else {
            cashbox.installPlug();
        }
    }

    /**
     * 发送token的，只有成功！
     */
    private void sendAuthToken(String tpfToken) {
        JSONObject result = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("tpfToken", tpfToken);
            result.put("status", "1");
            result.put("data", data);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        sendResult(authCallbackName, result);
    }

    private void sendAuthFailure() {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "0");
            result.put("data", null);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        sendResult(authCallbackName, result);
    }

}
