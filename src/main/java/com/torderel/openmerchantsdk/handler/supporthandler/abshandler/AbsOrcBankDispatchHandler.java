/*
 * Abstract base for the bank card OCR handler that fixes its module name and the keys for the
 * input image and for card type, bank name, card name and card number.
 */
package com.torderel.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsOrcBankDispatchHandler extends UriDispatcherHandler {

    public static final String MODULE_NAME = "openMerchant.ocrBank";

    public static final String KEY_PHOTO_FILE_PATH = "photoFilePath";
    public static final String KEY_IMAGE_NAME = "imageName";
    public static final String KEY_CARD_TYPE = "cardType";
    public static final String KEY_BANK_NAME = "bankName";
    public static final String KEY_CARD_NAME = "cardName";
    public static final String KEY_CARD_NUM = "cardNum";

    /**
     * The photo, image and camera flag keys and both result codes repeat the OCR base's values
     * exactly, so a request built for one handler uses the same strings for the other.
     */
    public static final String KEY_IS_NEED_JUMP_OPENMERCHANT_CAMERA = "is_need_jump_openmerchant_camera";
    public static final String KEY_IS_NEED_JUMP_OPENMERCHANT_CAMERA_CALLERY = "is_need_jump_openmerchant_camera_callery";

    public static final int RESULT_NEED_JUMP_OPEN_MERCHANT_CAMERA = -100;
    public static final int RESULT_NEED_JUMP_OPEN_MERCHANT_CAMERA_CALLERY = -101;

    public AbsOrcBankDispatchHandler(Application application) {
        super(application);
    }

    /**
     * Not final, so a subclass may override the module name.
     */
    @Override
    protected String initModuleName() {
        return MODULE_NAME;
    }
}
