/*
 * Pays an order through the Alipay SDK when the web page asks, and reports the outcome to the
 * page's callback. handle reads the order number and amount and asks the merchant API to create an
 * order. On success, the returned pay info is handed to PayTask on a worker thread. The raw result
 * is passed back through payHandler, which parses it and sends returnCode/returnMsg. Network or
 * status errors only show a toast, and no callback is sent for them.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.alipay.AlipayResult;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.OrderInfoModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.JsonUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayFunction extends BaseBridgeAction {

    /**
     * Set by handle and read later, when payHandler reports the result; a new call before payment
     * ends replaces it.
     */
    String callbackName2;

    public AlipayFunction(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    /**
     * Always sends a reply; if building the JSON fails, the object may be only partly filled.
     */
    private void sendPayResult(boolean success, String msg) {
        JSONObject jsonStatus = new JSONObject();
        try {
            jsonStatus.put("returnCode", success);
            jsonStatus.put("returnMsg", msg);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        sendResult(callbackName2, jsonStatus);
    }

    /**
     * A no-argument Handler attaches to the looper of the thread that builds this action. The
     * payment thread's result is handled there, so the toast and the callback do not run on the
     * worker thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    AlipayResult payResult = new AlipayResult((String) msg.obj);

                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();

                    // Status "9000" and "8000" both reply returnCode true, each with a different
                    // message. Any other status, including null, shows a failure toast and replies
                    // false.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        sendPayResult(true, "success pay buy alipay");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        sendPayResult(true, activity.getString(R.string.pay_success_result));
                    } else {
                        // 支付失败
                        MessageUtil.showShortToast(activity, activity.getString(R.string.pay_fail_result));
                        sendPayResult(false, activity.getString(R.string.pay_fail_result));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public JSONObject handle(JSONObject params) {
        if (params != null) {
            Logger.json(params.toString());
            callbackName2 = JsonUtil.getString(params, "callbackName");
            String orderNO = JsonUtil.getString(params, "orderNO");
            double orderAmount = JsonUtil.getDouble(params, "orderAmount");
            String clientVersion = "android;v" + StringUtils.getVersionName(activity);

            // The amount from the page is divided by 100 before ordering, e.g. 1250 becomes 12.5.
            createOrder(orderNO, orderAmount / 100, clientVersion);
        }
        return null;
    }

    private void createOrder(String orderNO, double orderAmount, String clientVersion) {
        // Uses the current user's access token. Only onSuccess continues the flow; the two error
        // paths end it with a toast.
        MerchantApiManager.getInstance().createOrder(IApplication.getApplication().getUserInfo().getAccessToken(), orderNO, orderAmount, clientVersion, new ResponseCallback() {

            @Override
            public void onSuccess(Object response) {
                OnOrderCreated((OrderInfoModel) response);
            }

            public void OnOrderCreated(OrderInfoModel orderInfoModel) {
                final String orderInfo = orderInfoModel.getPayInfo();
                startAlipay(orderInfo);
            }

            @Override
            public void onNetError(VolleyError volleyError) {
                MessageUtil.showShortToast(activity, NetworkErrorHelper.getErrorMessage(volleyError, activity));
            }

            @Override
            public void onOtherStatus(String status, String message) {
                MessageUtil.showShortToast(activity, message + "[" + status + "]");
            }
        });
    }

    private void startAlipay(final String orderInfo) {
        // With null pay info nothing happens, and the page receives no callback.
        if (orderInfo != null) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(activity);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(orderInfo);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };

            // PayTask.pay blocks until payment finishes, so it runs on a new thread, and the
            // result is passed back through payHandler.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
