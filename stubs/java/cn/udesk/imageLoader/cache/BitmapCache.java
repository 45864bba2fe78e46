// Stand-in for the Udesk SDK's bitmap cache contract.
package cn.udesk.imageLoader.cache;

import android.graphics.Bitmap;

import cn.udesk.imageLoader.request.BitmapRequest;

public interface BitmapCache {
    Bitmap get(BitmapRequest request);

    void put(BitmapRequest request, Bitmap bitmap);

    void remove(BitmapRequest request);
}
