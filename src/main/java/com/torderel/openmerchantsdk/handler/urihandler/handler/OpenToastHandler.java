/*
 * Handles the UI.openToast module by reading the message parameter from a request and showing it
 * as a short toast through the VdsAgent wrapper, or reporting a failure when the message is
 * missing.
 */
package com.torderel.openmerchantsdk.handler.urihandler.handler;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

public class OpenToastHandler extends UriDispatcherHandler {

    public OpenToastHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "UI.openToast";
    }

    /**
     * Success is silent because the callback is not called once a toast is shown. Only a null or
     * empty message reaches onFailed, with code 10010.
     */
    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback callback) {
        String message = request.getParam("message");
        if (!TextUtils.isEmpty(message)) {
            // mApplication comes from the base class, so the toast uses the application context.
            Toast toast = Toast.makeText(mApplication, message, Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
        } else {
            callback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "10010", "message is null"));
        }
    }

    @Override
    public void onResponsed() {

    }
}
