/*
 * Contract for SDK startup: a hook that receives the host Application and a support-module store.
 */
package com.torderel.openmerchantsdk.application;

import android.app.Application;

import com.torderel.openmerchantsdk.handler.supporthandler.AbsSupportModuleStore;

/**
 * application实现接口
 */
public interface IApplication {
    void onCreate(Application application,AbsSupportModuleStore store);
}
