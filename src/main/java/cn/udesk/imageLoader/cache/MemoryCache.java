/*
 * Keeps decoded bitmaps in memory under an LRU limit of a quarter of the heap ceiling, counted in
 * kilobytes. Callers reach one shared instance through instance(). Request-based calls use the
 * request's image URI as the key and pass it to the string-keyed methods.
 */
package cn.udesk.imageLoader.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import cn.udesk.imageLoader.request.BitmapRequest;

public class MemoryCache implements BitmapCache {

	private static MemoryCache lruImageCache;
	private LruCache<String, Bitmap> mMemeryCache;

	private MemoryCache() {
		// Both the limit and each entry's size are in KB. With a 64 MB heap ceiling (65536 KB),
		// the limit is 16384 KB. A 1000x1000 ARGB_8888 bitmap has 4000 row bytes, so it counts as
		// 4000*1000/1024 = 3906 KB.
		int maxMemeory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int lruSize = maxMemeory / 4;
		mMemeryCache = new LruCache<String, Bitmap>(lruSize) {
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight() / 1024;
			}
		};
	}

	public static MemoryCache instance() {
		if (lruImageCache == null) {
			lruImageCache = new MemoryCache();
		}
		return lruImageCache;
	}

	@Override
	public Bitmap get(BitmapRequest request) {
		return get(request.imageUri);
	}

	@Override
	public void put(BitmapRequest request, Bitmap bitmap) {
		put(request.imageUri, bitmap);
	}

	@Override
	public void remove(BitmapRequest request) {
		remove(request.imageUri);
	}

	public Bitmap get(String key) {
		return mMemeryCache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		// Stores only when the key is absent, so an existing bitmap for the key is kept and the
		// new one is dropped.
		if (get(key) == null) {
			mMemeryCache.put(key, bitmap);
		}
	}

	public void remove(String key) {
		mMemeryCache.remove(key);
	}
}
