package com.torderel.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 与 PreferenceUtil 共用同一份偏好文件
 */
public class SpUtil {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceUtil.getPreferences(context);
    }
}
