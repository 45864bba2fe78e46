package com.torderel.wallet.kits.core.modules;

import android.app.Application;

import com.torderel.wallet.kits.core.exception.BaseException;

import java.util.HashMap;
import java.util.Map;

/**
 * A module: the set of handlers it registers. addModule creates each store and its handlers with
 * the application; a request goes to the handler whose module name is the request's authority.
 * A later registration of the same name replaces the earlier one.
 */
public abstract class ModuleHandlerStore {

    private static final Map<String, UriDispatcherHandler> HANDLERS = new HashMap<>();

    private static Application sApplication;

    protected Application mApplication;

    public ModuleHandlerStore(Application application) {
        this.mApplication = application;
    }

    protected abstract <T extends UriDispatcherHandler> Class<T>[] registHandlers();

    @SafeVarargs
    public static void addModule(Application application, Class<? extends ModuleHandlerStore>... stores) {
        sApplication = application;
        for (Class<? extends ModuleHandlerStore> storeClass : stores) {
            ModuleHandlerStore store = newInstance(storeClass, application);
            for (Class<? extends UriDispatcherHandler> handlerClass : store.registHandlers()) {
                UriDispatcherHandler handler = newInstance(handlerClass, application);
                synchronized (HANDLERS) {
                    HANDLERS.put(handler.getModuleName(), handler);
                }
            }
        }
    }

    public static Application getApplication() {
        return sApplication;
    }

    static void dispatch2Module(UriRequest request, UriCallback callback) throws NotSupportedAuthorityException {
        String name = request.getHost();
        UriDispatcherHandler handler;
        synchronized (HANDLERS) {
            handler = HANDLERS.get(name);
        }
        if (handler == null) {
            throw new NotSupportedAuthorityException(name, request.getUri().getScheme());
        }
        handler.onReceiveUri(request, new UriResponseCallback(handler, callback));
    }

    private static <T> T newInstance(Class<T> clazz, Application application) {
        try {
            return clazz.getConstructor(Application.class).newInstance(application);
        } catch (Exception e) {
            throw new BaseException(BaseException.Kind.UNEXPECTED, "", "can't create " + clazz.getName() + ": " + e);
        }
    }
}
