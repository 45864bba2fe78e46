/*
 * Stores and reads string values in one private SharedPreferences file that every caller of get
 * shares.
 */
package com.torderel.openmerchantsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sharedpreference帮助类
 */
public class PreferencesUtil {

    public static final String PREFERENCES_NAME = "torderel_merchant_sdk_preferences";

    public static SharedPreferences get(Context context) {
        // MODE_PRIVATE limits the file to this app, and the same name always opens the same file.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 存储字符串类型sharedPreferences
     */
    public static void putPreferences(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    /**
     * 获取字符串类型sharedPreferences
     */
    public static String getPreferences(Context context, String key) {
        SharedPreferences preferences = get(context);
        // A key that was never written returns null.
        return preferences != null ? preferences.getString(key, null) : null;
    }

}
