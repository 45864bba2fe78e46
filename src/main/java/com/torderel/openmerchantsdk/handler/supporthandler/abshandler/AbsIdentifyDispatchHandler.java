/*
 * Abstract base for the identify handler that names the module and the path key and leaves the
 * handling to subclasses.
 */
package com.torderel.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsIdentifyDispatchHandler extends UriDispatcherHandler {

    public static final String MODULE_NAME = "identify";

    public static final String KEY_PATH = "path";


    public AbsIdentifyDispatchHandler(Application application) {
        super(application);
    }

    /**
     * Unlike four of its sibling bases this is not final, so a subclass may register under another
     * module name.
     */
    @Override
    protected String initModuleName() {
        return MODULE_NAME;
    }

}
