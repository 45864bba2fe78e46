/*
 * Holds Bitmaps in memory keyed by URL for Volley's ImageLoader, evicting least recently used
 * entries once the summed byte size exceeds maxSize.
 */
package com.torderel.platform.network;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 图片内存缓存
 *
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // For example, a bitmap 100 pixels high with 400 row bytes counts as 40,000 toward
        // maxSize.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        if (bitmap != null && url != null) {
            put(url, bitmap);
        }
    }
}
