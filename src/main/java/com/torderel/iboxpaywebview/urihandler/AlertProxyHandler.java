/*
 * Serves the "UI.prompt" module by showing a dialog on the requesting activity with a title, a
 * message and up to two buttons. It reports which button was tapped back through the request's
 * callback. onReceiveUri reads the button labels from the "btns" JSON. One ClickListener, shared
 * by both buttons, turns the tap into a {"clicked": "ok"|"cancel"} result.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.iboxpaywebview.R;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertProxyHandler extends UriDispatcherHandler {
    public AlertProxyHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "UI.prompt";
    }

    @Override
    public void onReceiveUri(UriRequest target, final UriResponseCallback rsResult) {
        checkContext(target);
        // The request is rejected with an exception, and no dialog is built, when the activity is
        // already finishing.
        if(target.getActivity().isFinishing()){
            throw new BaseException(BaseException.Kind.UNEXPECTED,"1002","activity is finished");
        }
        String title = target.getParam("title");
        String content = target.getParam("content");
        // "btns" defaults to "{}", so both labels come out empty and only the default negative
        // button appears. For example, {"ok":"Yes"} gives a "Yes" positive button plus a default
        // negative button.
        String btns = target.getTypedParam("btns", "{}");
        try {
            JSONObject jsonObject = new JSONObject(btns);
            String confirm = jsonObject.optString("ok");
            String cancel = jsonObject.optString("cancel");
            android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(target.getActivity());
            // The negative button is always shown; with no "cancel" label it takes the
            // kits_confirm string resource.
            if (TextUtils.isEmpty(cancel)) {
                cancel = mApplication.getString(R.string.kits_confirm);
            }
            ClickListener clickListener = new ClickListener(rsResult);
            // The positive button exists only when "ok" is non-empty.
            if (!TextUtils.isEmpty(confirm)) {
                dialog.setPositiveButton(confirm, clickListener);
            }
            // Because setCancelable(false) is set, back presses and outside taps do not dismiss
            // the dialog, so the callback fires only from a button.
            dialog.setTitle(title)
                    .setMessage(content)
                    .setNegativeButton(cancel, clickListener)
                    .setCancelable(false)
                    .show();
        } catch (JSONException e) {
            // A "btns" value that is not valid JSON is only logged; no dialog is shown and the
            // callback is never called.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponsed() {

    }

    class ClickListener implements DialogInterface.OnClickListener {
        private UriResponseCallback mCallback;

        @Override
        @Instrumented
        public void onClick(DialogInterface dialog, int which) {
            // The click is forwarded to VdsAgent before it is handled.
            VdsAgent.onClick(this, dialog, which);
            JSONObject json = new JSONObject();
            try {
                // -1 is DialogInterface.BUTTON_POSITIVE; any other value, including the negative
                // button, reports "cancel".
                if (which == -1) {
                    json.put("clicked", "ok");
                } else {
                    json.put("clicked", "cancel");
                }
                mCallback.onSuccess(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }



        }

        ClickListener(UriResponseCallback result) {
            mCallback = result;
        }
    }
}
