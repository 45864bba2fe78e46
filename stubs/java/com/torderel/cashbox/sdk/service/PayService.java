// Stand-in for the Cashbox payment plug-in, a separate app (package com.torderel.cashbox.sdk) that
// the Cashbox launcher binds (service.PayService) and whose login screen it starts with the action
// "com.torderel.cashbox.sdk.login". No payment is taken: every trade answers unpaid
// ({"paySuccess":false}) and every auth answers without a token (status 2008).
package com.torderel.cashbox.sdk.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.torderel.cashbox.sdk.aidl.PlugService;
import com.torderel.cashbox.sdk.aidl.callback.PlugCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PayService extends Service {

    private static PlugCallback sCallback;

    private final PlugService.Stub binder = new PlugService.Stub() {
        @Override
        public String getCode() {
            return "0";
        }

        @Override
        public String getName() {
            return "cashbox stand-in";
        }

        @Override
        public void registerCallback(PlugCallback callback) {
            sCallback = callback;
        }

        @Override
        public void cancel() {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The plug's login screen: answers the request it is started with through the registered
     * callback, then closes.
     */
    public static class LoginActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            PlugCallback callback = sCallback;
            if (callback != null) {
                try {
                    JSONObject result = new JSONObject();
                    if ("auth".equals(getIntent().getStringExtra("method_name"))) {
                        result.put("status", 2008);
                        result.put("errorCode", "2008");
                        result.put("errorMsg", "not install plug");
                        callback.onAuthResult(result.toString());
                    } else {
                        result.put("paySuccess", false);
                        result.put("errorCode", "1001");
                        result.put("errorMsg", "unpaid");
                        callback.onTradeResult(result.toString());
                    }
                } catch (JSONException | RemoteException e) {
                    e.printStackTrace();
                }
            }
            finish();
        }
    }
}
