/*
 * Adapter for the compression callback: start does nothing, errors are logged via Logger, and
 * subclasses implement only onSuccess.
 */
package com.torderel.openmerchantsdk.imagecompress;

import com.torderel.logger.Logger;

import java.io.File;

import top.zibin.luban.OnCompressListener;

public abstract class onSimpleCompressListener implements OnCompressListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e.getMessage());
    }

    @Override
    public abstract void onSuccess(File file);
}
