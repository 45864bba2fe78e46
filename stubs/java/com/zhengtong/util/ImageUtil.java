// Stand-in for the zhengtong SDK's ImageUtil: the largest power-of-two sample size that keeps the
// decoded image at least reqWidth x reqHeight.
package com.zhengtong.util;

import android.graphics.BitmapFactory;

public class ImageUtil {

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
