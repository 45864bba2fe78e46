package com.torderel.platform.util;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.util.TreeMap;

/**
 * 商机等页面用的小工具，规则与 StringUtils 相同
 */
public class AppUtil {

    public static boolean isNotEmpty(String str) {
        return StringUtils.isNotEmpty(str);
    }

    public static boolean isMobile(String str) {
        return StringUtils.isMobile(StringUtils.removeSpaces(str));
    }

    public static boolean isMobilePhone(String str) {
        return isMobile(str);
    }

    public static boolean isMobileNumber(CharSequence str) {
        return str != null && isMobile(str.toString());
    }

    public static boolean isPhoneNumber(String str) {
        return StringUtils.isPhoneNumber(str);
    }

    public static void hideSoftInput(Activity activity) {
        StringUtils.hideSoftInput(activity);
    }

    public static String buildQuery(TreeMap<String, String> params) {
        return StringUtils.toQueryString(params);
    }

    public static String appendQuery(String url, String query) {
        return StringUtils.appendParams(url, query);
    }

    /**
     * 按八进制权限（如 "777"）设置文件的读写执行权限；只区分本人和其他人两级
     */
    public static void chmod(String mode, String path) {
        if (mode == null || mode.length() != 3 || path == null) {
            return;
        }
        File file = new File(path);
        int owner = mode.charAt(0) - '0';
        int others = mode.charAt(2) - '0';
        file.setReadable((others & 4) != 0, false);
        file.setWritable((others & 2) != 0, false);
        file.setExecutable((others & 1) != 0, false);
        file.setReadable((owner & 4) != 0, true);
        file.setWritable((owner & 2) != 0, true);
        file.setExecutable((owner & 1) != 0, true);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg == null ? "" : msg);
    }
}
