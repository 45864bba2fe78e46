/*
 * Runs a cash-box payment as a chain of asynchronous steps, all sharing the fields set by handle.
 * The steps are: authorize with the plug-in, create a pre-order on the merchant API with the
 * returned token, then start the trade with the returned out-trade number. Each step starts the
 * next from its callback. Only the trade result reaches the page, through sendPayResult. A missing
 * plug-in starts its install instead, and auth or order errors show a toast without replying to
 * the page.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.torderel.cashbox.sdk.launcher.AuthCallback;
import com.torderel.cashbox.sdk.launcher.Cashbox;
import com.torderel.cashbox.sdk.launcher.ErrorMsg;
import com.torderel.cashbox.sdk.launcher.TradeCallback;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.util.MessageUtil;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银宝支付(授权 + 下单 + 交易)
 */
public class CashPayFunction extends BaseBridgeAction {

    /**
     * Taken as a long from the page and passed unchanged to both the pre-order request and the
     * trade.
     */
    private long orderAmount;
    private String callbackName6, orderNo, source;
    private Cashbox cashbox;
    /**
     * Captured once when the action is built; later user changes are not seen by this instance.
     */
    private UserModel userModel;

    public CashPayFunction(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
        cashbox = Cashbox.getInstance();
        userModel = IApplication.getApplication().getUserInfo();
    }

    @Override
    public JSONObject handle(JSONObject params) {
        Logger.t("StartCashPayFunction").d(params == null ? "params null!" : "params :" + params.toString());

        if (params != null) {
            // optString/optLong return empty or zero for missing keys, so a missing orderNO is
            // caught by the empty check below.
            orderNo = params.optString("orderNO");
            orderAmount = params.optLong("orderAmount");
            callbackName6 = params.optString("callbackName");
            source = params.optString("source");

            if (!TextUtils.isEmpty(orderNo)) {
                startPay();
            } else {
                MessageUtil.showShortToast(activity, R.string.pre_order_failure);
            }
        }
        return null;
    }

    private void startPay() {
        if (cashbox.isPlugInstalled()) {
            // Source "sc" selects the MgApiKey for authorization, and any other source selects the
            // ApiKey.
            cashbox.startAuth(TextUtils.equals("sc", source) ? userModel.getMgApiKey() : userModel.getApiKey(), authListener);
        } else {
            // After installing, the payment is not resumed; the page must call again.
            cashbox.installPlug();
        }
    }

    /**
     * 支付结果返回
     */
    private void sendPayResult(boolean isSuccess, int resId) {
        // Sends returnCode plus the localized text of resId to the callback stored by handle.
        JSONObject result = new JSONObject();
        try {
            result.put("returnCode", isSuccess);
            result.put("returnMsg", activity.getString(resId));
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        sendResult(callbackName6, result);
    }

    /**
     * 下单
     */
    private void createPreOrder(String orderNo, String tpfToken) {
        ModelCallback<String> ordeerModelCallback = new ModelCallback<String>() {
            @Override
            public void onLoginTimeout() {
                // A login timeout closes the hosting activity and gives no reply to the page.
                activity.finish();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String outTradeNo) {
                // An empty trade number stops the chain silently.
                if (!TextUtils.isEmpty(outTradeNo)) {
                    Logger.d("outTradeNo : " + outTradeNo);
                    startTrade(outTradeNo);
                }
            }

            @Override
            public void onNetError(VolleyError volleyError) {
                MessageUtil.showShortToast(activity, NetworkErrorHelper.getErrorMessage(volleyError, activity));
            }

            @Override
            public void onOtherStatus(String statusCode, String message) {
                MessageUtil.showShortToast(activity, message + "[" + statusCode + "]");
            }
        };
        // The payment type is "2" for source "sc" and "1" otherwise, matching the key choice in
        // startPay.
        MerchantApiManager.getInstance().submitOrderPayment(orderNo, orderAmount, TextUtils.equals("sc", source) ? "2" : "1", tpfToken, ordeerModelCallback);
    }


    // 授权结果
    private AuthCallback authListener = new AuthCallback() {
        @Override
        public void onResult(int status, String strCashToken, ErrorMsg errorMsg) {
            switch (status) {
                case 1: {
                    Logger.d("tpfToken received");
                    //下单
                    createPreOrder(orderNo, strCashToken);
                    break;
                }
                default: {
                    Logger.d("onAuthCallback error : " + errorMsg.getErrorMsg());
                    MessageUtil.showShortToast(activity, R.string.pre_order_failure);
                    break;
                }
            }
        }
    };

    private void startTrade(final String outTradeNo) {
        if (cashbox.isPlugInstalled()) {
            // The trade always uses the ApiKey, whatever the source. The argument after the null
            // is orderAmount; the literal values are passed as given.
            cashbox.startTrading("2002110", userModel.getApiKey(), outTradeNo, null, orderAmount, 1, 1, tradingListener);
        } else {
            cashbox.installPlug();
        }
    }


    /**
     * Both onResult overloads map status the same way: 0 is success, 1001 is failure, and anything
     * else is reported as cancel.
     */
    private TradeCallback tradingListener = new TradeCallback() {
        @Override
        public void onResult(int status, String flowNo, ErrorMsg errorMsg) {
            switch (status) {
                case 1001: {
                    // The failure and cancel branches call errorMsg getters, so they rely on the
                    // SDK giving a non-null errorMsg there.
                    Log.e("StartCashPayFunction", " onTradingCallback : status:" + status + "; 支付失败，errorCode:" + errorMsg.getErrorCode() + "; errorMsg:" + errorMsg.getErrorMsg());
                    sendPayResult(false, R.string.pay_result_failure);
                    break;
                }
                case 0: { // 支付成功
                    Log.e("StartCashPayFunction", " onTradingCallback : status:" + status + "; 支付成功,请查询后台确认最终交易结果，流水号：" + flowNo);
                    // 返回支付成功
                    sendPayResult(true, R.string.pay_result_success);
                    break;
                }
                default: { // 取消支付
                    Log.e("StartCashPayFunction", " onTradingCallback : status:" + status + "; 支付取消，errorCode:" + errorMsg.getErrorCode() + "; errorMsg:" + errorMsg.getErrorMsg());
                    sendPayResult(false, R.string.pay_result_cancel);
                    break;
                }
            }
        }

        @Override
        public void onResult(int status, String merchantOrderNo, String orderNo, ErrorMsg errorMsg) {

            switch (status) {
                case 1001: {
                    Log.e("StartCashPayFunction", " onTradingCallback : status:" + status + "; 支付失败，errorCode:" + errorMsg.getErrorCode() + ": errorMsg:" + errorMsg.getErrorMsg());
                    sendPayResult(false, R.string.pay_result_failure);
                    break;
                }
                case 0: {
                    Log.e("StartCashPayFunction", " onTradingCallback : status:" + status + "; 支付成功,请查询后台确认最终交易结果，流水号：" + orderNo + "商户统一订单号：" + merchantOrderNo);
                    // 返回支付成功
                    sendPayResult(true, R.string.pay_result_success);
                    break;
                }
                default: {
                    Log.e("StartCashPayFunction", " onTradingCallback : status:" + status + "; 支付取消，errorCode:" + errorMsg.getErrorCode() + ": errorMsg:" + errorMsg.getErrorMsg());
                    sendPayResult(false, R.string.pay_result_cancel);
                    break;
                }
            }
        }
    };
}
