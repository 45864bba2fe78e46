/*
 * Serves "Nav.setAll" by reading the title, back-button state, back id, menu array and reset flag
 * from the request JSON. It passes them as typed arguments, together with the callback, to the
 * requesting activity's TitleBarListener.titleBarSet. onResponsed is inherited from
 * NavigationSetHandler. Activities that are not a TitleBarListener get no callback.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.log.Logger;
import com.torderel.iboxpaywebview.TitleBarListener;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationAllProxyHandler extends NavigationSetHandler {
    public NavigationAllProxyHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "Nav.setAll";
    }

    @Override
    public void onReceiveUri(UriRequest target, UriResponseCallback rsResult) {
        checkContext(target);
        if (target.getActivity() instanceof TitleBarListener) {
            JSONObject json = target.toJson();
            // When keys are absent the defaults are title "", backEnable true, backID -1 and reset
            // false.
            String title = "";
            if (json.has("title")) {
                title = json.optString("title");
            }
            boolean backEnable = true;
            if (json.has("backEnable")) {
                backEnable = json.optBoolean("backEnable", true);
            }
            int backID = -1;
            if (json.has("backID")) {
                backID = json.optInt("backID", -1);
            }
            JSONArray menu;
            try {
                // A missing "menu" yields "" from optString, which does not parse, so menu becomes
                // null; a non-array value does the same, so titleBarSet receives null.
                menu = new JSONArray(json.optString("menu"));
            } catch (JSONException e) {
                Logger.log("no menu setting");
                menu = null;
            }
            boolean reset = json.optBoolean("reset", false);
            ((TitleBarListener) target.getActivity()).titleBarSet(rsResult, title, backEnable, backID, menu, reset);
        }
    }
}
