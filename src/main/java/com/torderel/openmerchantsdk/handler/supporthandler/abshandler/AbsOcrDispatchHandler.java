/*
 * Abstract base for the OCR handler that fixes its module name and holds the string keys a request
 * and its result share. These cover the input image, a selectable result type, person and card
 * fields such as name, sex and address, and flags for switching to the SDK's own camera.
 * Subclasses implement the dispatch, while callers and handlers refer to these constants so each
 * key is spelled in one place.
 */
package com.torderel.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsOcrDispatchHandler extends UriDispatcherHandler {
    public static final String MODULE_NAME = "openMerchant.ocr";

    public static final String KEY_WRITE_BITMAP_RES = "write_bitmap_res";

    /**
     * Key for the result type; the two RESULT_TYPE_ constants below are the values defined for it
     * here.
     */
    public static final String KEY_RESULT_TYPE = "result_type";

    public static final String RESULT_TYPE_DEFAULT = "result_type_default";
    public static final String RESULT_TYPE_CARD_INFO = "result_type_card_info";

    public static final String KEY_PHOTO_FILE_PATH = "photoFilePath";
    public static final String KEY_IMAGE_NAME = "imageName";
    public static final String KEY_TITLE_NAME = "titleName";

    public static final String KEY_NAME = "name";
    public static final String KEY_SEX = "sex";
    public static final String KEY_ID_CARD = "idCard";
    /**
     * KEY_ID_CARD and KEY_ID_CARD_NUMBER are different strings, so a reader must look up the same
     * key the writer used.
     */
    public static final String KEY_ID_CARD_NUMBER = "id_card_number";
    public static final String KEY_YEAR = "year";
    public static final String KEY_MONTH = "month";
    public static final String KEY_DAY = "day";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_DATE = "date";
    public static final String KEY_VALIDITY = "validity";

    /**
     * Flag keys for the camera switch; they pair with the two negative result codes below.
     */
    public static final String KEY_IS_NEED_JUMP_OPENMERCHANT_CAMERA = "is_need_jump_openmerchant_camera";
    public static final String KEY_IS_NEED_JUMP_OPENMERCHANT_CAMERA_CALLERY = "is_need_jump_openmerchant_camera_callery";

    /**
     * The same -100 and -101 values appear in AbsOrcBankDispatchHandler, so code that checks
     * either handler's result compares against one pair of numbers.
     */
    public static final int RESULT_NEED_JUMP_OPEN_MERCHANT_CAMERA = -100;
    public static final int RESULT_NEED_JUMP_OPEN_MERCHANT_CAMERA_CALLERY = -101;

    public AbsOcrDispatchHandler(Application application) {
        super(application);
    }

    @Override
    protected final String initModuleName() {
        return MODULE_NAME;
    }
}
