/*
 * Serves "openBrowser" by starting a VIEW intent for the required "url" from the requesting
 * activity, so the system chooses an app to show it, and then reports success right away.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONObject;

public class OpenInnerBrowserHandler extends UriDispatcherHandler {

    public OpenInnerBrowserHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "openBrowser";
    }

    @Override
    public void onReceiveUri(UriRequest target, UriResponseCallback result) {
        checkContext(target);
        String url = getNotNullParameter(target, "url");
        Intent intent = new Intent();
        // This action string is the value of Intent.ACTION_VIEW.
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = null;
        // A parse failure is thrown as a BUSINESS exception that carries the original message,
        // rather than being sent to the callback.
        try {
            contentUrl = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
            throw new BaseException(BaseException.Kind.BUSINESS, "1002", e.getMessage());
        }
        intent.setData(contentUrl);
        Activity activity = target.getActivity();
        if (activity instanceof Context) {
            // The launch goes through VdsAgent.startActivity, with the activity as the context.
            VdsAgent.startActivity((Context) activity, intent);
        } else {
            activity.startActivity(intent);
        }
        // Success means only that the intent was started, not that any page loaded.
        result.onSuccess(new JSONObject());
    }

    @Override
    public void onResponsed() {

    }
}
