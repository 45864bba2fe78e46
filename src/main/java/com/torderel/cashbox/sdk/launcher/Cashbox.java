/*
 * Connects an app to the cashbox plug-in package: a singleton binds to the plug-in's service,
 * registers a binder callback, launches the plug-in's activity for trades and authorisation, and
 * turns the JSON results it receives into TradeCallback and AuthCallback calls on the main thread.
 * getInstance(Context) must come first, because it stores the context and starts the bind.
 * onServiceConnected then sets plugService and connected, which startAuth and startTrading check.
 * If the plug-in is absent, installPlug opens the bundled installer, and a package-added receiver
 * binds once installation completes. destroy tears the binding down; cancel does the same and then
 * rebinds straight away.
 */
package com.torderel.cashbox.sdk.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.cashbox.sdk.aidl.PlugService;
import com.torderel.cashbox.sdk.aidl.callback.PlugCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Cashbox {
    /**
     * Single shared instance, created lazily by either getInstance overload and never cleared by
     * this class.
     */
    private static Cashbox instance;
    /**
     * Gates startTrading. onServiceDisconnected resets it to false, but resetState leaves it as it
     * is.
     */
    private boolean connected;
    private Context context;
    /**
     * Main-looper handler that plugCallback posts through, so app callbacks run on the main thread
     * rather than on the binder thread.
     */
    private Handler handler;
    /**
     * Set by startTrading before validation, read by onTradeResult and cleared by resetState.
     */
    private TradeCallback tradeCallback;
    /**
     * Assigned only after the auth activity launched, so a failed launch doesn't replace the
     * previous callback.
     */
    private AuthCallback authCallback;
    /**
     * Remote interface of the plug-in's service. It is null until onServiceConnected runs and
     * again after disconnection or cancel; startAuth uses it as its readiness check.
     */
    private PlugService plugService;
    private Intent serviceIntent;
    /**
     * Non-null only while waiting for the plug-in package to be installed.
     */
    private PlugInstalledReceiver installedReceiver;

    /**
     * The explicit component means binding only ever targets PayService in
     * com.torderel.cashbox.sdk. connected stays false until onServiceConnected has registered the
     * callback.
     */
    private Cashbox() {
        this.connected = false;
        this.serviceIntent = new Intent();
        this.serviceIntent.setComponent(new ComponentName("com.torderel.cashbox.sdk", "com.torderel.cashbox.sdk.service.PayService"));
    }

    /**
     * Does not set a context or bind; methods that use the context rely on an earlier
     * getInstance(Context) call.
     */
    public static Cashbox getInstance() {
        if(Cashbox.instance == null) {
            Cashbox.instance = new Cashbox();
        }

        return Cashbox.instance;
    }

    public static Cashbox getInstance(Context context) {
        if(Cashbox.instance == null) {
            Cashbox.instance = new Cashbox();
        }
        // Passing the same context again leaves the binding alone, while a different context
        // triggers a new bind.
        Cashbox.instance.setContext(context);
        return Cashbox.instance;
    }

    /**
     * Launches the plug-in's trade activity, and the outcome arrives later through
     * plugCallback.onTradeResult. This method returns 1003 for a missing outTradeNo, or for
     * transType 3 without cbTradeNo, and -3 when the activity can't be started. When not connected
     * it only logs and the callback isn't called.
     */
    public void startTrading(String appCode, String apiKey, String outTradeNo, String cbTradeNo, long totalFee, int transType, int payMode, TradeCallback tradeCallback) {
        // Stored before validation so the error paths below and the later asynchronous result both
        // reach this callback.
        this.tradeCallback = tradeCallback;
        if(!this.connected) {
            Log.e(this.getClass().toString(), "couldn\'t connect service");
        } else if(TextUtils.isEmpty(outTradeNo)) {
            this.tradeCallback.onResult(1003, null, new ErrorMsg("0", "trading failed, out trade no cannot be null"));
        } else if(transType == 3 && TextUtils.isEmpty(cbTradeNo)) {
            this.tradeCallback.onResult(1003, null, new ErrorMsg("0", "trading failed, cbTradeNo cannot be null when tradeType is 3"));
        } else {
            Intent intent = new Intent("com.torderel.cashbox.sdk.login");
            intent.putExtra("appCode", appCode);
            intent.putExtra("apiKey", apiKey);
            intent.putExtra("outTradeNo", outTradeNo);
            // cbTradeNo is sent under the key "tradeNo".
            intent.putExtra("tradeNo", cbTradeNo);
            intent.putExtra("orderAmount", totalFee);
            intent.putExtra("tradeType", transType);
            intent.putExtra("payType", payMode);
            // method_name selects the flow in the plug-in's activity; startAuth sends "auth" on
            // the same action.
            intent.putExtra("method_name", "trade");

            try {
                // GrowingIO-instrumented launch; a null context fails into the catch below
                Context launchContext = context;
                if (!(launchContext instanceof Context)) {
                    launchContext.startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) launchContext, intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.tradeCallback.onResult(-3, null, new ErrorMsg("0", "trading plug not install,please check plug install before start trading"));
            }
        }
    }

    /**
     * Launches the plug-in's authorisation activity, and results arrive through
     * plugCallback.onAuthResult. It returns 2008 when the package is missing or the activity can't
     * start, and 2009 when the service isn't bound yet. A context must already be set, because
     * isPlugInstalled reads it.
     */
    public void startAuth(String apikey, AuthCallback authCallback) {
        if (isPlugInstalled()) {
            if (plugService != null) {
                Intent intent = new Intent("com.torderel.cashbox.sdk.login");
                intent.putExtra("apiKey", apikey);
                intent.putExtra("method_name", "auth");
                try {
                    // GrowingIO-instrumented launch; a null context fails into the catch below
                    Context launchContext = context;
                    if (!(launchContext instanceof Context)) {
                        launchContext.startActivity(intent);
                    } else {
                        VdsAgent.startActivity((Context) launchContext, intent);
                    }
                    this.authCallback = authCallback;
                } catch (Exception e) {
                    e.printStackTrace();
                    authCallback.onResult(2008, null, new ErrorMsg("0", "trading plug not install,please check plug install before start trading"));
                }
            } else {
                authCallback.onResult(2009, null, new ErrorMsg("0", "please try  again later"));
            }
        } else {
            authCallback.onResult(2008, null, new ErrorMsg("0", "not install plug"));
        }
    }

    /**
     * Stops and unbinds the plug-in service and drops any pending install receiver. Clearing
     * context lets a later getInstance(Context) bind again, because setContext binds only when the
     * context differs.
     */
    public void destroy() {
        if(this.context != null) {
            this.context.stopService(this.serviceIntent);
            this.context.unbindService(this.serviceConnection);
            if (this.installedReceiver != null) {
                this.context.unregisterReceiver(this.installedReceiver);
            }

            this.context = null;
        }
    }

    /**
     * Asks the plug-in to cancel, logging any remote failure, then clears the trade callback and
     * the service reference. Unbinding and rebinding produces a fresh onServiceConnected, which
     * sets plugService and registers plugCallback again.
     */
    public void cancel() {
        if (plugService != null) {
            try {
                plugService.cancel();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        resetState();
        if (this.context != null) {
            this.context.unbindService(this.serviceConnection);
            bindService();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which is the only
     * path that returns false.
     */
    public boolean isPlugInstalled() {
        PackageManager packageManager = this.context.getPackageManager();
        try {
            packageManager.getPackageInfo("com.torderel.cashbox.sdk", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * After opening the installer, listens for the package being added so the service is bound
     * once installation completes.
     */
    public void installPlug() {
        Log.d(getClass().toString(), "apk not install");
        new InstallationHelper(context).install();
        registerInstallReceiver();
    }

    /**
     * Binds only when the context changes, so repeated getInstance(Context) calls with the same
     * context don't bind twice.
     */
    private void setContext(Context context) {
        // Recreated on every call.
        handler = new Handler(Looper.getMainLooper());
        if(this.context != context) {
            if(context != null) {
                this.context = context;
                bindService();
            } else {
                Log.e(this.getClass().toString(), "please call Cashbox.getInstance().startTrading");
            }
        }
    }

    private void bindService() {
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * plugService becomes non-null again only through onServiceConnected.
     */
    private void resetState() {
        handler = new Handler(Looper.getMainLooper());
        tradeCallback = null;
        plugService = null;
        Log.d(getClass().toString(), "reset cashbox");
    }

    private void registerInstallReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        // Any earlier receiver is removed first, so at most one install receiver is registered.
        if (installedReceiver != null) {
            context.unregisterReceiver(installedReceiver);
        }
        installedReceiver = new PlugInstalledReceiver();
        context.registerReceiver(installedReceiver, filter);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(getClass().toString(), "connected");
            // Set before the remote calls. If registerCallback throws, plugService is non-null
            // while connected stays false; startAuth checks the former and startTrading the
            // latter.
            plugService = PlugService.Stub.asInterface(service);
            try {
                Log.d(getClass().toString(), "code:" + plugService.getCode() + " name:" + plugService.getName());
                // Registration lets the plug-in deliver trade and auth results back through
                // plugCallback.
                plugService.registerCallback(plugCallback);
                connected = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(getClass().toString(), "onServiceDisconnected");
            connected = false;
            plugService = null;
        }
    };

    /**
     * Binder callback that the plug-in calls with JSON result strings; each method hands off to
     * the main-thread handler before calling app code.
     */
    PlugCallback plugCallback = new PlugCallback() {

        @Override
        public void onTradeResult(final String resultStr) throws RemoteException {
            Log.d(getClass().toString(), "resultStr:" + resultStr);
            // Captured now, so a cancel or a new trade before the posted runnable runs doesn't
            // change which callback receives this result.
            final TradeCallback tradeCallback = Cashbox.this.tradeCallback;
            if(tradeCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(TextUtils.isEmpty(resultStr)) {
                            tradeCallback.onResult(-1, null, new ErrorMsg("0", "plug message is null:" + resultStr));
                        } else {
                            try {
                                JSONObject resultJson = new JSONObject(resultStr);

                                if(resultJson.has("paySuccess")) {
                                    if(resultJson.optBoolean("paySuccess")) {
                                        if(resultJson.has("outTradeNo") && resultJson.has("tradeNo")){
                                            tradeCallback.onResult(0, resultJson.optString("outTradeNo"), resultJson.optString("tradeNo"), new ErrorMsg());
                                        }else {
                                            tradeCallback.onResult(0, resultJson.optString("cbTradeNo"), new ErrorMsg());
                                        }
                                    } else {
                                        tradeCallback.onResult(1001, null, new ErrorMsg(resultJson.optString("errorCode"), resultJson.optString("errorMsg")));
                                    }
                                } else {
                                    tradeCallback.onResult(1002, null, new ErrorMsg(resultJson.optString("errorCode"), resultJson.optString("errorMsg")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                tradeCallback.onResult(-2, null, new ErrorMsg("0", "plug message is not json object:" + resultStr));
                            }
                        }
                    }
                });
            } else {
                Log.e(getClass().toString(), "trading callback is null");
            }

        }

        @Override
        public void onAuthResult(final String result) throws RemoteException {
            Log.d(getClass().toString(), "resultStr:" + result);
            if(authCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(TextUtils.isEmpty(result)) {
                            authCallback.onResult(2009, null, new ErrorMsg("0", "plug message is null:" + result));
                        } else {
                            try {
                                JSONObject resultJson = new JSONObject(result);
                                int status = resultJson.optInt("status");
                                ErrorMsg msg = new ErrorMsg(resultJson.optString("errorCode"), resultJson.optString("errorMsg"));
                                authCallback.onResult(status, resultJson.optString("token"), msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                authCallback.onResult(2009, null, new ErrorMsg("0", "plug message is not json object:" + result));
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Watches package-added broadcasts. On the plug-in's own package it binds the service and
     * unregisters itself.
     */
    public class PlugInstalledReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("CashboxLog", intent.getDataString());
            if ("package:com.torderel.cashbox.sdk".equals(intent.getDataString())) {
                bindService();
                Cashbox.this.context.unregisterReceiver(Cashbox.this.installedReceiver);
                // Nulled so destroy and registerInstallReceiver don't unregister it a second time.
                Cashbox.this.installedReceiver = null;
            }
        }
    }
}
