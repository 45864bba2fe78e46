package com.torderel.platform.handlerstore;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.ModuleHandlerStore;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

/**
 * The app's own handlers. Registered after the web view container's store, so its Sys.runtime
 * answers in place of the container's.
 */
public class PlatformHandlerStore extends ModuleHandlerStore {

    public PlatformHandlerStore(Application application) {
        super(application);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T extends UriDispatcherHandler> Class<T>[] registHandlers() {
        return new Class[]{ToastHandler.class, MyLoadingHandler.class, RunTimeHandler.class, DownloadHandler.class};
    }
}
