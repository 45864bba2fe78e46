package com.torderel.platform.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 身份证识别服务：拍照页绑定后通过 IDCardScanBinder 取得服务实例
 */
public class IDCardScanService extends Service {

    private final IDCardScanBinder binder = new IDCardScanBinder();

    public class IDCardScanBinder extends Binder {
        public IDCardScanService getService() {
            return IDCardScanService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
