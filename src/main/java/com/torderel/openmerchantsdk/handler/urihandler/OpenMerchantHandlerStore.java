package com.torderel.openmerchantsdk.handler.urihandler;

import android.app.Application;

import com.torderel.openmerchantsdk.handler.urihandler.handler.OpenToastHandler;
import com.torderel.wallet.kits.core.modules.ModuleHandlerStore;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

/**
 * 开户SDK自身提供的uri处理模块
 */
public class OpenMerchantHandlerStore extends ModuleHandlerStore {

    public OpenMerchantHandlerStore(Application application) {
        super(application);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T extends UriDispatcherHandler> Class<T>[] registHandlers() {
        return new Class[]{OpenToastHandler.class};
    }
}
