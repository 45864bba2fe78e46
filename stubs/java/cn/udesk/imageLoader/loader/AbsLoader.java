// Stand-in for the Udesk SDK's image loader base: a loader turns a request into a bitmap.
package cn.udesk.imageLoader.loader;

import android.graphics.Bitmap;

import cn.udesk.imageLoader.request.BitmapRequest;

public abstract class AbsLoader {

    public abstract Bitmap onLoadImage(BitmapRequest request);
}
