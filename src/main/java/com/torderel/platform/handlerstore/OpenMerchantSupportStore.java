/*
 * Names the concrete handler classes that the open-merchant support module store uses, one class
 * per capability: location in the map slot, QR scanning, OCR, the OcrBank slot, identity checks
 * and box queries. Each register method returns a class rather than an instance, so no handler is
 * constructed in this file.
 */
package com.torderel.platform.handlerstore;

import android.app.Application;

import com.torderel.openmerchantsdk.handler.supporthandler.AbsSupportModuleStore;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsAmapDispatcherHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsBoxQueryDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsIdentifyDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOcrDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOrcBankDispatchHandler;
import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsZxingDispatchHandler;

public class OpenMerchantSupportStore extends AbsSupportModuleStore {

    /**
     * The Application goes straight to the base store, and this class keeps no state of its own.
     */
    public OpenMerchantSupportStore(Application application) {
        super(application);
    }

    @Override
    public Class<? extends AbsAmapDispatcherHandler> registerAmapHandler() {
        // The map slot is filled by the location handler class.
        return LocationDispatchHandler.class;
    }

    @Override
    public Class<? extends AbsZxingDispatchHandler> registerZxingHandler() {
        return ZxingDispatchHandler.class;
    }

    @Override
    public Class<? extends AbsOcrDispatchHandler> registerOcrHandler() {
        return OcrDispatchHandler.class;
    }

    @Override
    public Class<? extends AbsOrcBankDispatchHandler> registerOcrBankHandler() {
        return OcrBankDispatchHandler.class;
    }

    @Override
    public Class<? extends AbsIdentifyDispatchHandler> registerIdentifyHandler() {
        return IdentifyDispatchHandler.class;
    }

    @Override
    public Class<? extends AbsBoxQueryDispatchHandler> registerBoxQueryHandler() {
        return BoxQueryDispatchHandler.class;
    }
}
