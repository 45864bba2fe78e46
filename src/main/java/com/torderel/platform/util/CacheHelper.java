package com.torderel.platform.util;

import android.content.Context;

/**
 * 默认缓存（与 CacheManager.getInstance 相同的一份）
 */
public class CacheHelper {

    public static CacheManager getInstance(Context context) {
        return CacheManager.getInstance(context);
    }
}
