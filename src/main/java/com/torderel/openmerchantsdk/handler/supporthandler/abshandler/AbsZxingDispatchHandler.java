/*
 * Abstract base for the QR code scanning handler that fixes its module name and defines the result
 * key, plus the error code and message used when camera permission is denied.
 */
package com.torderel.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

/**
 * 二维码扫码操作
 */
public abstract class AbsZxingDispatchHandler extends UriDispatcherHandler {

    public static final String MODULE_NAME = "openMerchant.zxing";

    public static final String KEY_CODE = "code";
    /**
     * The error code is a String "-1", unlike the int result codes of the two OCR bases.
     */
    public static final String ERROR_CODE_PERMISSION_DENIED = "-1";
    public static final String ERROR_MESSAGE_PERMISSION_DENIED = "缺少相机权限";

    public AbsZxingDispatchHandler(Application application) {
        super(application);
    }

    @Override
    protected final String initModuleName() {
        return MODULE_NAME;
    }
}
