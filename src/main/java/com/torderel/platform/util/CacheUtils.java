package com.torderel.platform.util;

import android.content.Context;

/**
 * 按名字取缓存（与 CacheManager.get 相同）
 */
public class CacheUtils {

    public static CacheManager get(Context context, String name) {
        return CacheManager.get(context, name);
    }
}
