/*
 * Shared constants for the SDK: intent extra and storage keys, request codes, activity name
 * strings, help page addresses, the API base address, and merchant field keys in the nested
 * Merchant class. A few fields are non-final and can be changed at runtime.
 */
package com.torderel.openmerchantsdk.base;

/**
 * 常量类
 */
public class Consts {

    public static final String SYSTEM_ID = "system_id";
    /**
     * 用于设置启动页关闭后的返回地址
     */
    public static final String FROMACTIVITY = "from_activity";

    //包名
    public static final String PACKAGE_NAME = "com.torderel.openmerchantsdk";
    /**
     * 是否自动上报定位信息标记
     */
    public static final String EXTRA_AUTO_LOCATE = "extra_auto_locate";
    /**
     * Request codes 1000, 1001 and 1005 to 1007 are distinct, so an activity result can be routed
     * by its code.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 1000;
    public static final int REQUEST_CODE_BANK_BRANCH = 1001;
    public static final String MERCHANT_DETAIL_INFO_MODEL = "merchant_detail_info_model";
    public static final String DETAIL_AREA_MODEL = "detail_area_model";
    /**
     * Permission request code, separate from the activity request codes.
     */
    public static final int RC_CAMERA_PERM = 123;
    public static final String EXTRA_REGIONLIST = "regionList";
    public static final String EXTRA_AREAMODEL = "extraAreaModel";
    /**
     * Countdown length in milliseconds: 60000 ms is 60 seconds.
     */
    public static final long COUNT_DOWN_TIME_60S = 60000;
    public static final String MERCHANGT_KEY_PREFIX = "merchant_";
    public static final int TORDEREL_NEED_SDCARD = 20;
    //支持的领域
    public static final String SCHEME_TORDEREL = "openmerchant://";

    public static final String MERCHANTDETAILINFOMODEL_DIR = "dir_merchants";
    /**
     * Ends with a slash so a file name can be appended directly.
     */
    public static final String PICTURE_CACHE = "pictureCache/";
    public static final int REQUESTCODE_PROVINCE = 1005;
    public static final int REQUESTCODE_MCC = 1006;
    public static final int REQUESTCODE_BANK = 1007;

    /**
     * activitys
     */
    public static final String MERCHANT_BUSINESS_INFO_HAODA = "MerchantAccountHaodaInfoActivity";
    /**
     * Simple activity class names; ActivityStack.getActivityByClassName matches strings like these
     * by substring.
     */
    public static final String MERCHANT_BUSINESS_INFO_CASH = "OpenMerchantBusinessInfoCashboxActivity";
    public static final String JOIN_MERCHANT_GROUP = "JoinMerchantGroupActivity";
    public static final String MERCHANT_EXTRA_INFO = "MerchantExtraInfoActivity";

    /**
     * 链接
     */
    public static final String URL_CASHBOX_EXPLANTION = "https://m.merchantpay.example/assets/generate/1514537808159.html";
    public static final String URL_CASHBOX_SIMPLE_NAME = "https://m.merchantpay.example/assets/generate/1514528182528.html";
    public static final String URL_HAODA_SIMPLE_NAME = "https://m.merchantpay.example/assets/generate/1514528182528.html";
    public static final String URL_HAODA_EXPLANTION = "https://m.merchantpay.example/assets/generate/1514538361664.html";

    /**
     * Read once at class initialization from the JVM system property torderel.sdk.server, falling
     * back to the default host; being non-final, it can also be reassigned later.
     */
    public static String API_HOST_SDK = System.getProperty("torderel.sdk.server", "https://mbp.merchantpay.example/partner-sdk/");
    public static String API_VERSION_SDK = "/mchtBase/";
    /**
     * Mutable statics shared by every reader; MEMBER_ID and USER_SYSTEM_ID start as empty strings.
     */
    public static Boolean DEVELOP = true;
    public static String MEMBER_ID = "";
    public static String USER_SYSTEM_ID = "";

    /**
     * Field keys for merchant data, grouped as business license, basic account and bank card
     * entries.
     */
    public static class Merchant {

        public static final String UNION_NO = "unionNo";
        //营业执照信息
        public static final String BUSINESS_LICENSE_NO = "businessLicenseNo";
        public static final String BANK_REGION_CODE = "bankRegionCode";
        public static final String ORGANIZATION_CODE = "organizationcode";
        public static final String BUSINESS_REGION_CODE = "businessRegionCode";
        public static final String BUSINESS_REGION_NAME = "businessRegionName";
        public static final String TAX_REGISTRATION_NO = "taxRegistrationNo";
        public static final String BUSINESS_ADDRESS = "businessAddress";
        //商户开户基本信息

        public static final String MCHT_SIMPLE_NAME = "mchtSimpleName";
        public static final String MERCHANT_NAME = "merchantName";
        public static final String MERCHANT_CONTACT = "merchantContact";
        public static final String MCC_ID = "mccId";

        //银行卡信息
        public static final String BANK_ACC_NAME = "bankAccName";
        public static final String CARD_ID = "cardId";
        public static final String BANK_ACCOUT = "bankAccout";
        public static final String BANK_NAME = "bankName";
        public static final String AGENT_CARD_NO = "agentCardNo";

    }


}
