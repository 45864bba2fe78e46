/*
 * Starts a cashbox payment for an order the page has already created and reports the outcome to
 * the page. handle stores the amount, the callback name and outTradeNo, then startPay either
 * starts trading through the Cashbox singleton or, when its plug-in is not installed, only
 * requests installation. The SDK answers through one of two onResult overloads on tradingCallback.
 * Both overloads map status 0 to success, 1001 to failure and any other status to cancellation,
 * and sendResult posts the matching text to the stored callback name.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.torderel.cashbox.sdk.launcher.Cashbox;
import com.torderel.cashbox.sdk.launcher.ErrorMsg;
import com.torderel.cashbox.sdk.launcher.TradeCallback;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CashboxTradingAction extends BaseBridgeAction {

    private static final String TAG = CashboxTradingAction.class.getSimpleName();
    private Cashbox cashbox;
    private String tradeCallbackName;
    private String outTradeNo;
    /**
     * Read with optLong, so a missing or non-numeric orderAmount becomes 0.
     */
    private long amount;
    /**
     * Captured once at construction; its API key is what startPay sends with each trade.
     */
    private UserModel userModel;

    public CashboxTradingAction(Activity activity, JsBridge callback) {
        super(activity, callback);
        cashbox = Cashbox.getInstance();
        userModel = IApplication.getApplication().getUserInfo();
    }

    @Override
    public JSONObject handle(JSONObject params) {
        com.orhanobut.logger.Logger.t(TAG).d(params == null ? "params null!" : ("params :" + params.toString()));
        if (params != null) {
            amount = params.optLong("orderAmount");
            tradeCallbackName = params.optString("callbackName");
            outTradeNo = params.optString("outTradeNo");
            // optString returns "" for a missing key, so an absent or empty outTradeNo ends here
            // with a toast and no JavaScript callback.
            if (!TextUtils.isEmpty(outTradeNo)) {
                startPay(outTradeNo);
            } else {
                MessageUtil.showShortToast(activity, R.string.pre_order_failure);
            }
        }
        return null;
    }

    private void startPay(String tradeNo) {
        if (cashbox.isPlugInstalled()) {
            // Uses the amount stored by handle; the result arrives later and asynchronously in
            // tradingCallback.
            cashbox.startTrading("YOUR_APP_CODE", userModel.getApiKey(), tradeNo, null, amount, 1, 1, tradingCallback);
        } else {
            // Only installation is requested on this path; nothing is sent to the page for this
            // request.
            cashbox.installPlug();
        }
    }

    private TradeCallback tradingCallback = new TradeCallback() {
        @Override
        public void onResult(int status, String outTradeNo, String tpfTradeNo, ErrorMsg errorMsg) {
            // For example, status 1001 logs the SDK error code and message and reports false with
            // the failure text; any status other than 0 or 1001 is treated as a cancellation.
            switch (status) {
                case 0:
                    Log.e(TAG, " onTradingCallback : status:" + status + "; 支付成功,请查询后台确认最终交易结果，流水号：" + tpfTradeNo
                            + "商户统一订单号：" + outTradeNo);
                    sendResult(true, R.string.pay_result_success);
                    break;
                case 1001:
                    Log.e(TAG, " onTradingCallback : status:" + status + "; 支付失败，errorCode:" +
                            errorMsg.getErrorCode() + ": errorMsg:" + errorMsg.getErrorMsg());
                    sendResult(false, R.string.pay_result_failure);
                    break;
                default:
                    Log.e(TAG, " onTradingCallback : status:" + status + "; 支付取消，errorCode:" +
                            errorMsg.getErrorCode() + ": errorMsg:" + errorMsg.getErrorMsg());
                    sendResult(false, R.string.pay_result_cancel);
                    break;
            }
        }

        // This overload carries a single trade number instead of two, but it maps each status
        // exactly as the overload above does.
        @Override
        public void onResult(int status, String tpfMngMerTradeNatNo, ErrorMsg errorMsg) {
            switch (status) {
                case 0:
                    Log.e(TAG, " onTradingCallback : status:" + status + "; 支付成功,请查询后台确认最终交易结果，流水号：" + tpfMngMerTradeNatNo);
                    sendResult(true, R.string.pay_result_success);
                    break;
                case 1001:
                    Log.e(TAG, " onTradingCallback : status:" + status + "; 支付失败，errorCode:" +
                            errorMsg.getErrorCode() + "; errorMsg:" + errorMsg.getErrorMsg());
                    sendResult(false, R.string.pay_result_failure);
                    break;
                default:
                    Log.e(TAG, " onTradingCallback : status:" + status + "; 支付取消，errorCode:" +
                            errorMsg.getErrorCode() + "; errorMsg:" + errorMsg.getErrorMsg());
                    sendResult(false, R.string.pay_result_cancel);
                    break;
            }
        }
    };

    /**
     * Builds {"returnCode": payResult, "returnMsg": text of resId}; for example, a cancellation
     * gives false together with the pay_result_cancel string.
     */
    private void sendResult(boolean payResult, int resId) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("returnCode", payResult);
            jsonObj.put("returnMsg", activity.getString(resId));
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        sendResult(tradeCallbackName, jsonObj);
    }
}
