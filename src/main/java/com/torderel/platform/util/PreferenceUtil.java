package com.torderel.platform.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的 SharedPreferences：登录状态、引导页标记、推送通知等都存在默认偏好文件里；
 * H5 页面通过 JS 桥存取的数据单独存在 web 偏好文件里
 */
public class PreferenceUtil {

    /** 引导页是否看过（值为 "second" 表示已看过） */
    public static final String loginStateKey = "login_state";
    /** 单商户授信引导是否看过（值为 "second" 表示已看过） */
    public static final String guideSingleMerchantCreditKey = "guide_single_merchant_credit";

    private static final String WEB_PREFERENCES = "web_storage";

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** 没有时返回 null */
    public static String getPreference(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    /** value 为 null 时删除该项 */
    public static void savePreference(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    private static SharedPreferences getWebPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(WEB_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static String getWebPreference(Context context, String key) {
        return getWebPreferences(context).getString(key, null);
    }

    /** 写入成功返回 true */
    public static boolean saveWebPreference(Context context, String key, String value) {
        return getWebPreferences(context).edit().putString(key, value).commit();
    }

    /** 删除 key，返回删除前是否存有该 key */
    public static boolean removeWebPreference(Context context, String key) {
        SharedPreferences preferences = getWebPreferences(context);
        boolean existed = preferences.contains(key);
        preferences.edit().remove(key).commit();
        return existed;
    }
}
