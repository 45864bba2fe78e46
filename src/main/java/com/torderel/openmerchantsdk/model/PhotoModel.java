/*
 * Describes one document or store photo and the fixed vocabulary around it: string keys for each
 * photo kind, a static TITLE_MAP giving each key its display title, status codes, and codes for
 * where an image came from. An instance records which image fills a slot, either as a network path
 * (isPathFromNet with networkPath) or as a local file path (bmpPath). getFrescoUri turns that
 * choice into a Uri through FrescoUtils, and falls back to a drawable resource when neither path
 * is set.
 */
package com.torderel.openmerchantsdk.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.torderel.openmerchantsdk.util.FrescoUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PhotoModel implements Serializable {

    /**
     * Each key string appears exactly once in the TITLE_MAP initializer below, so a lookup by any
     * of these constants finds a title.
     */
    public static final String PHOTO_CASHER = "PHOTOCASHER";
    public static final String PHOTO_STORE = "STOREPHOTO";
    public static final String PHOTO_GOODS = "GOODSPHOTO";
    public static final String PHOTO_OPEN_PERMIT_LICENSE = "OPENPERMITLICENCE";
    public static final String PHOTO_GROUP = "GROUPPHOTO";
    public static final String PHOTO_GROUP_2 = "GROUPPHOTO2";
    public static final String PHOTO_GROUP_3 = "GROUPPHOTO3";
    public static final String PHOTO_BANKCARD = "BUSINESSBANKCARD";
    public static final String PHOTO_DOOR = "ATDOORPHOTO";
    public static final String PHOTO_MERCHATGROUP = "PHOTOMERCHATGROUP";
    public static final String PHOTO_AGENT_CARD_ID = "PHOTOAGENTCARDID";
    public static final String PHOTO_AGENT_PROTOCOL = "PHOTOAGENTPROTOCOL";
    public static final String PHOTO_FRONTAL_PORTRAIT = "FORNTALPORTRAIT";
    public static final String PHOTO_LICENSE = "BUSINESSLICENSE";
    public static final String PHOTO_TAX_REGISTRATION_NUM = "TAXREGISTRATIONCERTIFICATE";
    public static final String PHOTO_ORGANIZATION_STRUCT_CODE = "ORGANIZATIONSTRUCTCODE";
    public static final String PHOTO_PRILIC_AGREEMENT = "PHOTOPRILICAGREEMENT";
    public static final String PHOTO_INDUSTRY_LICENSE_1 = "INDUSTRYLICENSE1";
    public static final String PHOTO_INDUSTRY_LICENSE_2 = "INDUSTRYLICENSE2";
    public static final String PHOTO_INDUSTRY_LICENSE_3 = "INDUSTRYLICENSE3";
    public static final String PHOTO_INDUSTRY_LICENSE_4 = "INDUSTRYLICENSE4";
    public static final String PHOTO_INDUSTRY_LICENSE_5 = "INDUSTRYLICENSE5";
    public static final String PHOTO_INDUSTRY_LICENSE_6 = "INDUSTRYLICENSE6";
    public static final String PHOTO_INDUSTRY_LICENSE_7 = "INDUSTRYLICENSE7";
    public static final String PHOTO_INDUSTRY_LICENSE_8 = "INDUSTRYLICENSE8";
    public static final String PHOTO_INDUSTRY_LICENSE_9 = "INDUSTRYLICENSE9";
    public static final String PHOTO_INDUSTRY_LICENSE_10 = "INDUSTRYLICENSE10";
    public static final String PHOTO_RENTAL = "RENTAL";
    public static final String PHOTO_IDCARD_PRE = "IDCARDPRE";
    public static final String PHOTO_IDCARD_BAK = "IDCARDBAK";
    public static final String PHOTO_IDCARD_HAND = "IDCARDHAND";
    public static final String PHOTO_SIGNATURE_PICTURE = "SIGNATURE_PICTURE";

    /**
     * Static accessors exist only for some of the keys; the others are reached through the
     * constants directly.
     */
    public static String getPhotoCasher() {
        return PHOTO_CASHER;
    }

    public static String getPhotoStore() {
        return PHOTO_STORE;
    }

    public static String getPhotoGoods() {
        return PHOTO_GOODS;
    }

    public static String getPhotoOpenPermitLicense() {
        return PHOTO_OPEN_PERMIT_LICENSE;
    }

    public static String getPhotoGroup() {
        return PHOTO_GROUP;
    }

    public static String getPhotoGroup2() {
        return PHOTO_GROUP_2;
    }

    public static String getPhotoGroup3() {
        return PHOTO_GROUP_3;
    }

    public static String getPhotoBankcard() {
        return PHOTO_BANKCARD;
    }

    public static String getPhotoMerchatgroup() {
        return PHOTO_MERCHATGROUP;
    }

    public static String getPhotoAgentCardId() {
        return PHOTO_AGENT_CARD_ID;
    }

    public static String getPhotoAgentProtocol() {
        return PHOTO_AGENT_PROTOCOL;
    }

    public String photoNameKey;
    /**
     * A new instance starts at 0, which equals STATUS_NORMAL, until status is set.
     */
    public int status;
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_REMERK_FAILED = 1;
    public static final int STATUS_REMARK_SUCCESS = 2;

    /**
     * Picks the first source that applies: the network path when isPathFromNet is true, else the
     * local file when bmpPath is non-empty, else the resId passed in. Example: isPathFromNet false
     * and bmpPath "" selects the resource.
     */
    public Uri getFrescoUri(Context context, int resId) {
        Uri uri;
        if (isPathFromNet) {
            // networkPath is used as it stands, even when null, because only the flag is checked.
            uri = FrescoUtils.getNetUri(networkPath);
        } else if (!TextUtils.isEmpty(bmpPath)) {
            uri = FrescoUtils.getFileUri(bmpPath);
        } else {
            // Uses the resId argument; the resId field is not read here.
            uri = FrescoUtils.getResUri(context, resId);
        }
        return uri;
    }

    public int resId;

    public String getBmpPath() {
        return bmpPath;
    }

    public void setBmpPath(String bmpPath) {
        this.bmpPath = bmpPath;
    }

    private String bmpPath;

    public String getPicSource() {
        return picSource;
    }

    public void setPicSource(String picSource) {
        this.picSource = picSource;
    }

    /**
     * picSource is a String, so it has to be compared with equals against the IMAGE_FROM_*
     * constants, not parsed as a number.
     */
    private String picSource; // 图片来源, 0: 相册, 1:  拍照，4：OCR

    public static final String IMAGE_FROM_CAMERA = "1";
    public static final String IMAGE_FROM_GALLERY = "0";
    public static final String IMAGE_FROM_OCR = "4";

    /**
     * Holds the ten industry-license keys in order, so index i holds the key for license i + 1;
     * for example, index 0 is PHOTO_INDUSTRY_LICENSE_1.
     */
    public static final String[] INDUSTRY_LICENSE_LIST = {PHOTO_INDUSTRY_LICENSE_1, PHOTO_INDUSTRY_LICENSE_2, PHOTO_INDUSTRY_LICENSE_3,
            PHOTO_INDUSTRY_LICENSE_4, PHOTO_INDUSTRY_LICENSE_5, PHOTO_INDUSTRY_LICENSE_6, PHOTO_INDUSTRY_LICENSE_7,
            PHOTO_INDUSTRY_LICENSE_8, PHOTO_INDUSTRY_LICENSE_9, PHOTO_INDUSTRY_LICENSE_10};

    // 单张本地路径还是网络请求路径
    public boolean isPathFromNet;
    public String networkPath;
    /**
     * A plain HashMap filled once in the static block. get returns null for any key outside the 32
     * constants. Several keys share a title, so a title cannot be mapped back to a single key.
     */
    public static final Map<String, String> TITLE_MAP;

    static {
        TITLE_MAP = new HashMap<>();

        TITLE_MAP.put(PHOTO_IDCARD_PRE, "身份证正面照");
        TITLE_MAP.put(PHOTO_IDCARD_BAK, "身份证反面照");
        TITLE_MAP.put(PHOTO_IDCARD_HAND, "手持身份证照");
        TITLE_MAP.put(PHOTO_FRONTAL_PORTRAIT, "活体识别");

        TITLE_MAP.put(PHOTO_DOOR, "店铺门头照");
        TITLE_MAP.put(PHOTO_STORE, "店铺内全景照");
        TITLE_MAP.put(PHOTO_GOODS, "商品照");
        TITLE_MAP.put(PHOTO_CASHER, "收银台照");
        TITLE_MAP.put(PHOTO_MERCHATGROUP, "商户合影照");

        TITLE_MAP.put(PHOTO_BANKCARD, "银行卡正面照");
        // This title and the organization-code and tax-registration titles end in the "(可选)"
        // optional marker; no other title does.
        TITLE_MAP.put(PHOTO_PRILIC_AGREEMENT, "对私授权协议(可选)");
        TITLE_MAP.put(PHOTO_OPEN_PERMIT_LICENSE, "开户许可证");
        TITLE_MAP.put(PHOTO_AGENT_CARD_ID, "被委托人手持身份证照");
        TITLE_MAP.put(PHOTO_AGENT_PROTOCOL, "委托清算协议");


        // All three group keys show the same title, as do the ten industry-license keys below.
        TITLE_MAP.put(PHOTO_GROUP, "补充资料");
        TITLE_MAP.put(PHOTO_GROUP_2, "补充资料");
        TITLE_MAP.put(PHOTO_GROUP_3, "补充资料");
        TITLE_MAP.put(PHOTO_SIGNATURE_PICTURE, "直销体系注册签名照片");

        TITLE_MAP.put(PHOTO_LICENSE, "营业执照");
        TITLE_MAP.put(PHOTO_ORGANIZATION_STRUCT_CODE, "组织机构代码证(可选)");
        TITLE_MAP.put(PHOTO_TAX_REGISTRATION_NUM, "税务登记证(可选)");
        TITLE_MAP.put(PHOTO_RENTAL, "租赁协议");

        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_1, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_2, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_3, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_4, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_5, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_6, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_7, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_8, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_9, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_10, "行业许可证");
    }

}
