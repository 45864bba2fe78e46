package com.torderel.wallet.kits.core.modules;

import android.app.Application;

import com.torderel.wallet.kits.core.exception.BaseException;

/**
 * Answers the URIs whose authority is the name returned by initModuleName().
 */
public abstract class UriDispatcherHandler {

    protected Application mApplication;

    private final String moduleName;

    public UriDispatcherHandler(Application application) {
        this.mApplication = application;
        this.moduleName = initModuleName();
    }

    protected abstract String initModuleName();

    public abstract void onReceiveUri(UriRequest request, UriResponseCallback callback);

    /**
     * Called after the handler has answered a request.
     */
    public void onResponsed() {
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * The named parameter of the request; a missing one fails the request.
     */
    protected String getNotNullParameter(UriRequest request, String name) {
        String value = request.getParam(name);
        if (value == null) {
            throw new BaseException(BaseException.Kind.BUSINESS, "", name + " is null");
        }
        return value;
    }

    protected void checkContext(UriRequest request) {
        if (request.getActivity() == null) {
            throw new BaseException(BaseException.Kind.UNEXPECTED, "", "activity is null");
        }
    }
}
