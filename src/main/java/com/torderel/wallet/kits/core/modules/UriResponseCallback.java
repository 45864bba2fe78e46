package com.torderel.wallet.kits.core.modules;

import com.torderel.wallet.kits.core.exception.BaseException;

import org.json.JSONObject;

/**
 * The answer channel a handler gets for one request: passes the result to the caller's
 * UriCallback, then tells the handler it has answered.
 */
public class UriResponseCallback {

    private final UriDispatcherHandler handler;
    private final UriCallback callback;

    UriResponseCallback(UriDispatcherHandler handler, UriCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public void onSuccess(JSONObject result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
        handler.onResponsed();
    }

    public void onFailed(BaseException exception) {
        if (callback != null) {
            callback.onFailed(exception);
        }
        handler.onResponsed();
    }
}
