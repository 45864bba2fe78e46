/*
 * Startup hook that registers the SDK's URI handler store with the support-module registry, and
 * holds one merchant detail model that callers read and replace.
 */
package com.torderel.openmerchantsdk.application;

import android.app.Application;

import com.torderel.openmerchantsdk.handler.supporthandler.AbsSupportModuleStore;
import com.torderel.openmerchantsdk.handler.urihandler.OpenMerchantHandlerStore;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;

public class OpenMerchantSdkApplication implements IApplication{

    /**
     * Starts as an empty model, so the getter returns non-null until the setter is passed null.
     */
    private MerchantDetailInfoModel mMerchantDetailModel = new MerchantDetailInfoModel();

    @Override
    public void onCreate(Application application,AbsSupportModuleStore store) {
        // Only the store's class is passed to addModule, not the instance itself.
        AbsSupportModuleStore.addModule(application, store.getClass(), OpenMerchantHandlerStore.class);
    }

    /*
    存储开户基本信息
     */
    public MerchantDetailInfoModel getMerchantDetailInfoModel() {
        return mMerchantDetailModel;
    }

    public void setDetailInfoModel(MerchantDetailInfoModel model) {
        this.mMerchantDetailModel = model;
    }
}
