/*
 * Answers the "UI.toast" URI module by showing the request's "message" parameter as a long toast.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

public class ToastHandler extends UriDispatcherHandler {

    public ToastHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "UI.toast";
    }

    @Override
    public void onReceiveUri(UriRequest uriRequest, UriResponseCallback callback) {
        // Using the Application context lets the toast appear without any Activity in the request.
        Toast toast = Toast.makeText(mApplication, uriRequest.getParam("message"), Toast.LENGTH_LONG);
        if (toast instanceof Toast) {
            // The toast is displayed through VdsAgent.showToast rather than by calling show
            // directly.
            VdsAgent.showToast((Toast) toast);
        } else {
            toast.show();
        }
    }

    @Override
    public void onResponsed() {
    }
}
