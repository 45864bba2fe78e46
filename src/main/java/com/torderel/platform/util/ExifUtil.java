package com.torderel.platform.util;

import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;

/**
 * 照片 EXIF 信息
 */
public class ExifUtil {

    /** 照片需要旋转的角度（0/90/180/270），读不到时为 0 */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Log.e("ExifUtil", "readPictureDegree", e);
            return 0;
        }
    }
}
