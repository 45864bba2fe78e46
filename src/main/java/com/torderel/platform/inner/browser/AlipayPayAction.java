/*
 * Starts an Alipay payment for an order string sent by the web page and reports the outcome back
 * to the page's JavaScript. handle stores the callback name, URL-decodes payInfo and passes it to
 * payAsync, which runs the SDK payment on a new worker thread. The raw SDK result comes back as a
 * Message to the Handler, which parses it into a status and maps it to a success, pending or
 * failure text. sendResult then sends that text to the stored callback name, so the callback used
 * is the one set by the latest handle call.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.torderel.platform.R;
import com.torderel.platform.alipay.AlipayResult;
import com.torderel.platform.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:支付宝支付
 */
public class AlipayPayAction extends BaseBridgeAction {


    /**
     * Set in handle and read later by sendResult, after the asynchronous payment has finished.
     */
    String alipayCallbackName;

    public AlipayPayAction(Activity activity, JsBridge callback) {
        super(activity, callback);
    }

    @Override
    public JSONObject handle(JSONObject params) {
        if (params != null) {
            com.orhanobut.logger.Logger.json(params.toString());
            alipayCallbackName = JsonUtil.getString(params, "callbackName");
            String payInfo = JsonUtil.getString(params, "payInfo");
            try {
                // If decoding throws, payInfo keeps its undecoded value and the payment still
                // starts with it.
                payInfo = URLDecoder.decode(payInfo, "utf-8");
            } catch (UnsupportedEncodingException e) {
                com.orhanobut.logger.Logger.e(e, "");
            }
            payAsync(payInfo);
        }
        // Always null: the page gets its answer later through the JavaScript callback, not from
        // this return value.
        return null;
    }


    private void payAsync(final String payInfo) {
        // A null payInfo starts no thread, so no callback is ever sent to the page.
        if (payInfo == null) {
            return;
        }
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // pay is a blocking call, which is why it runs on this worker thread rather than
                // on the UI thread.
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                // Code 1 is the only value the handler acts on; any other what value falls into
                // its empty default branch.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler built with the no-argument constructor binds to the looper of the thread that
     * constructs this action, so handleMessage runs there and not on the pay thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {

                    // Only the parsed resultStatus decides the outcome; the rest of the raw result
                    // string is not read here.
                    AlipayResult resultObj = new AlipayResult((String) msg.obj);
                    resultObj.parse();
                    String resultStatus = resultObj.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        sendResult(true, activity.getString(R.string.pay_success_result));
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        //"8000"代表支付结果还在等待确认
                        sendResult(false, activity.getString(R.string.auditing));
                    } else {
                        // 其他状态代表支付失败
                        sendResult(false, activity.getString(R.string.pay_fail_result));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Builds {"returnCode": result, "returnMsg": message}; returnCode is true only for status
     * 9000, so a pending 8000 result also reports false, with the auditing text.
     */
    private void sendResult(boolean result, String message) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("returnCode", result);
            jsonObj.put("returnMsg", message);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        // Uses the callback name stored by handle rather than the inherited callbackName field.
        sendResult(alipayCallbackName, jsonObj);
    }
}
