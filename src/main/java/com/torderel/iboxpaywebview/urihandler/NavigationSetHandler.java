/*
 * Serves "setNavigation" by passing the whole request as JSON, with the callback, to a requesting
 * activity that implements TitleBarListener, and leaves all parsing to that activity. Any other
 * activity gets no callback at all.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.iboxpaywebview.TitleBarListener;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONObject;

public class NavigationSetHandler extends UriDispatcherHandler {

    public NavigationSetHandler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "setNavigation";
    }

    @Override
    public void onReceiveUri(UriRequest target, UriResponseCallback rsResult) {
        checkContext(target);
        if (target.getActivity() instanceof TitleBarListener) {
            JSONObject json = target.toJson();
            ((TitleBarListener) target.getActivity()).titleBarSet(rsResult,json);
        }
    }

    @Override
    public void onResponsed() {

    }
}
