/*
 * Registers the inherited inner-browser handler under the module name "download", so requests for
 * that module reuse its behaviour unchanged.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;

import com.torderel.iboxpaywebview.urihandler.OpenInnerBrowserHandler;

public class DownloadHandler extends OpenInnerBrowserHandler {
    public DownloadHandler(Application app) {
        super(app);
    }

    @Override
    protected String initModuleName(){
        return "download";
    }
}
