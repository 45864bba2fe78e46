/*
 * Abstract base that fixes the box query module name and defines KEY_URI, the key for a uri value;
 * subclasses supply the handling.
 */
package com.torderel.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsBoxQueryDispatchHandler extends UriDispatcherHandler {

    public static final String MODULE_NAME = "openMerchant.boxquery";

    public static final String KEY_URI = "key.uri";

    public AbsBoxQueryDispatchHandler(Application application) {
        super(application);
    }

    /**
     * Final, so subclasses cannot change the module name.
     */
    @Override
    protected final String initModuleName() {
        return MODULE_NAME;
    }

}
