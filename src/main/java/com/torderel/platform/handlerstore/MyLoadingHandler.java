/*
 * Shows or hides a progress dialog for the "UI.loading" module, depending on the request's boolean
 * "display" parameter. Only one dialog is tracked, in mProgressDialog: showing first dismisses any
 * visible dialog, and hiding dismisses it if it is visible.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;
import android.app.ProgressDialog;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

public class MyLoadingHandler extends UriDispatcherHandler {

    private ProgressDialog mProgressDialog;

    public MyLoadingHandler(Application app) {
        super(app);
    }

    @Override
    protected String initModuleName() {
        return "UI.loading";
    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback callback) {
        // display defaults to false, so a request without a "display" parameter hides the dialog.
        boolean display = request.getTypedParam("display", false);
        if (display) {
            String message = request.getParam("message");

            //TODO 一定要用request.getActivty()，不能用reqeust.getcontext().or@applitcaton
            // 传过来的context是显示不了dialog出来的。

            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // The dialog is indeterminate and cancelable, and shows the request's "message"
            // parameter as its text.
            mProgressDialog = ProgressDialog.show(request.getActivity(), "i'm title", message, true, true);
        } else {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }

    }

    @Override
    public void onResponsed() {

    }
}
