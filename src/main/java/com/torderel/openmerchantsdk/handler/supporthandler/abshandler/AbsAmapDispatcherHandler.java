/*
 * Abstract base for the handler registered under the amap location module name, fixing that name
 * and publishing the latitude and longitude parameter keys.
 */
package com.torderel.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsAmapDispatcherHandler extends UriDispatcherHandler {

    public static final String MODULE_NAME = "openMerchant.amapLocation";

    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";


    public AbsAmapDispatcherHandler(Application application) {
        super(application);
    }

    /**
     * Final, so every subclass answers to MODULE_NAME and the store's amap slot keeps this name.
     */
    @Override
    protected final String initModuleName() {
        return MODULE_NAME;
    }

}
