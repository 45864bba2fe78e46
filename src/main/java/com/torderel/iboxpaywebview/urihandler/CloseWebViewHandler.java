/*
 * Serves "_closeWebView" when the requesting activity implements WebViewCloseListener. It parses
 * the request's "data" field as JSON, passes it to that activity's onCloseWebView, and then
 * reports success. Any other activity gets a "wallet-512" failure through the callback.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.iboxpaywebview.WebViewCloseListener;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseWebViewHandler extends UriDispatcherHandler {
    public CloseWebViewHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "_closeWebView";
    }

    @Override
    public void onReceiveUri(UriRequest target, UriResponseCallback rsResult) {
        if(target.getActivity() instanceof WebViewCloseListener){
            JSONObject json = target.toJson();
            JSONObject dataJson;
            try {
                // A missing "data" defaults to "{}", so the listener always receives an object. A
                // non-JSON value aborts by throwing "wallet-511" instead of calling the callback.
                dataJson = new JSONObject(json.optString("data","{}"));
            } catch (JSONException e) {
                e.printStackTrace();
                throw new BaseException(BaseException.Kind.UNEXPECTED, "wallet-511", "data must be a json format");
            }
            ((WebViewCloseListener)target.getActivity()).onCloseWebView(dataJson);
            // Success, with an empty result, is reported only after onCloseWebView returns.
            rsResult.onSuccess(new JSONObject());
        }else{
            // The failure is passed to the callback, not thrown, so the page is told that this
            // view cannot close itself.
            rsResult.onFailed(new BaseException(BaseException.Kind.UNEXPECTED,"wallet-512","current webView could't closeable"));
        }
    }

    @Override
    public void onResponsed() {

    }
}
