/*
 * Collects the six handler classes a concrete store supplies through the abstract register methods
 * into the array that ModuleHandlerStore asks for. A subclass implements each register method, and
 * registHandlers calls all six and returns them in a fixed order.
 */
package com.torderel.openmerchantsdk.handler.supporthandler;

import android.app.Application;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsAmapDispatcherHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsBoxQueryDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsIdentifyDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOcrDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOrcBankDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsZxingDispatchHandler;
import com.torderel.wallet.kits.core.modules.ModuleHandlerStore;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsSupportModuleStore extends ModuleHandlerStore {

    public AbsSupportModuleStore(Application application) {
        super(application);
    }

    /**
     * The raw Class array is handed back as Class<T>[], which is the unchecked conversion
     * suppressed here. Each register method is called once per registHandlers call, so a subclass
     * that returns null puts null in that slot.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected <T extends UriDispatcherHandler> Class<T>[] registHandlers() {
        return new Class[]{registerAmapHandler(), registerZxingHandler(), registerOcrHandler(),
                registerOcrBankHandler(), registerIdentifyHandler(), registerBoxQueryHandler()};
    }

    /**
     * Each bounded return type ties its slot to one abstract base, so every entry is a subclass of
     * the matching handler base.
     */
    public abstract Class<? extends AbsAmapDispatcherHandler> registerAmapHandler();

    public abstract Class<? extends AbsZxingDispatchHandler> registerZxingHandler();

    public abstract Class<? extends AbsOcrDispatchHandler> registerOcrHandler();

    public abstract Class<? extends AbsOrcBankDispatchHandler> registerOcrBankHandler();

    public abstract Class<? extends AbsIdentifyDispatchHandler> registerIdentifyHandler();

    public abstract Class<? extends AbsBoxQueryDispatchHandler> registerBoxQueryHandler();

}
