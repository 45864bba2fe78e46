/*
 * Serves "loading" as an alias. It dispatches the same request again under the "UI.loading"
 * authority and relays that handler's success or failure to the original callback unchanged.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONObject;

public class ProgressDialogProxyHandler extends UriDispatcherHandler {

    public ProgressDialogProxyHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "loading";
    }

    @Override
    public void onReceiveUri(UriRequest target, final UriResponseCallback rsResult) {
        // The forwarded request is built from target with only the authority named here. Whatever
        // UI.loading returns, including its JSON payload, passes straight through.
        UriDispatcher.dispatch(UriRequest.withAuthority("UI.loading", target), new UriCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                rsResult.onSuccess(jsonObject);
            }

            @Override
            public void onFailed(BaseException e) {
                rsResult.onFailed(e);
            }
        });
    }

    @Override
    public void onResponsed() {

    }


}
