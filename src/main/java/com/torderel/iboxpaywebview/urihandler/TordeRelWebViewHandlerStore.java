package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.ModuleHandlerStore;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

/**
 * The handlers of the web view container: dialogs, navigation bar, storage, web view windows and
 * system services a page asks for.
 */
public class TordeRelWebViewHandlerStore extends ModuleHandlerStore {

    public TordeRelWebViewHandlerStore(Application application) {
        super(application);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T extends UriDispatcherHandler> Class<T>[] registHandlers() {
        return new Class[]{AlertProxyHandler.class, ClipBoardHandler.class, CloseWebViewHandler.class,
                CreateWebViewHandler.class, NavigationSetHandler.class, NavigationAllProxyHandler.class,
                OpenInnerBrowserHandler.class, ProgressDialogProxyHandler.class, StorageGetHandler.class,
                StorageSetHandler.class, SysChoiceImageHanler.class, SysContactsHandler.class,
                SysRunTimeHandler.class, WebViewBackHandler.class};
    }
}
