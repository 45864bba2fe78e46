package com.torderel.platform.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 空值安全地从 JSONObject/JSONArray 取值：对象为 null、键不存在或值为 JSON null 时返回默认值
 */
public class JsonUtil {

    private static boolean has(JSONObject object, String key) {
        return object != null && key != null && object.has(key) && !object.isNull(key);
    }

    /** 不存在时返回 null */
    public static String getString(JSONObject object, String key) {
        return getStringOrDefault(object, key, null);
    }

    public static String getStringOrDefault(JSONObject object, String key, String defaultValue) {
        return has(object, key) ? object.optString(key, defaultValue) : defaultValue;
    }

    /** 不存在或不是数字时返回 0 */
    public static int getInt(JSONObject object, String key) {
        return getIntOrDefault(object, key, 0);
    }

    public static int getIntOrDefault(JSONObject object, String key, int defaultValue) {
        return has(object, key) ? object.optInt(key, defaultValue) : defaultValue;
    }

    public static long getLong(JSONObject object, String key) {
        return has(object, key) ? object.optLong(key, 0L) : 0L;
    }

    public static double getDouble(JSONObject object, String key) {
        return has(object, key) ? object.optDouble(key, 0d) : 0d;
    }

    /** 不存在或不是对象时返回 null */
    public static JSONObject getJSONObject(JSONObject object, String key) {
        return has(object, key) ? object.optJSONObject(key) : null;
    }

    /** 不存在或不是数组时返回 null */
    public static JSONArray getJSONArray(JSONObject object, String key) {
        return has(object, key) ? object.optJSONArray(key) : null;
    }

    public static JSONObject getJSONObjectAt(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }
}
