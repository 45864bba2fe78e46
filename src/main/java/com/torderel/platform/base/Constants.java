package com.torderel.platform.base;

/**
 * 常量
 */
public class Constants {

    /**
     * H5页面地址
     */
    public static final String BASE_URL = AppConfig.WEB_BASE_URL;

    /**
     * 营业执照号可输入的字符
     */
    public static final char[] LICENSE_NO_CHARS = AppConfig.BUSINESS_LICENCE_CHARS;
}
