package com.torderel.platform.base;

/**
 * 服务器地址与应用常量。服务器地址取自系统属性 torderel.server（默认 http://localhost:8089/）。
 */
public class AppConfig {

    /**
     * 服务器根地址，以"/"结尾
     */
    public static final String SERVER = server();

    public static final String BASE_URL = SERVER + "base/";
    public static final String API_URL = SERVER + "api/";
    public static final String LIVE_URL = SERVER + "live/";
    public static final String COURSE_URL = SERVER + "course/";
    public static final String UC_URL = SERVER + "uc/";

    /**
     * H5页面
     */
    public static final String H5_BASE_URL = SERVER + "h5/";
    public static final String WEB_BASE_URL = H5_BASE_URL;
    public static final String WEB_HOST = SERVER + "h5";
    public static final String SERVICE_BASE_URL = H5_BASE_URL;
    public static final String HELP_BASE_URL = H5_BASE_URL;
    public static final String CHANCE_BASE_URL = H5_BASE_URL;

    /**
     * 上传后的图片地址前缀
     */
    public static final String IMAGE_BASE_URL = SERVER + "files/";

    public static final String VERSION_NAME = "1.0";

    /**
     * 税号、组织机构代码、营业执照号可输入的字符
     */
    public static final char[] ALLOWED_INPUT_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
    public static final char[] CODE_INPUT_CHARS = ALLOWED_INPUT_CHARS;
    public static final char[] BUSINESS_LICENCE_CHARS = ALLOWED_INPUT_CHARS;

    private static String server() {
        String server = System.getProperty("torderel.server", "http://localhost:8089/");
        return server.endsWith("/") ? server : server + "/";
    }
}
