/*
 * Decodes images from a file path, byte array or content URI, picking a subsample size from a
 * bounds-only first pass. It turns file images upright from their EXIF orientation and writes
 * JPEGs whose quality is lowered step by step until they are near 100 KB. It also draws a centred
 * watermark, rounds corners and renders a ZXing BitMatrix as black and white pixels.
 * compressToFile chains a subsampled decode, rotateWithBounds and saveBitmapToFile. The watermark
 * bitmap is kept in one static field shared by every caller and loaded on first use.
 */
package com.torderel.platform.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.common.BitMatrix;
import com.torderel.platform.R;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * description：bitmap帮助类
 */
public class BitmapUtil {

    // 图片水印
    public static Bitmap watermark;

    /**
     * Decodes the drawable only while the static field is null; later calls return that same
     * instance whatever Context they pass. The check is not synchronized, so first calls on two
     * threads may each decode it.
     */
    public static Bitmap getWatermark(Context applicationContext) {

        if (watermark == null) {
            watermark = BitmapFactory.decodeResource(applicationContext.getResources(), R.drawable.take_photo_water_big);
        }

        return watermark;
    }

    /**
     * @description 图片添加水印
     */
    public static Bitmap addWatermark(Context context, Bitmap bitmap) {

        Logger.e("----添加水印-");
        // A null input returns null. Otherwise the input is left untouched and an ARGB_8888 copy
        // is drawn on, made mutable because a Canvas needs a mutable bitmap.
        Bitmap copyBitmap = null;
        if (null != bitmap) {
            // 创建一个处理图片结果的bitmap对象,将上下文中的传过来的图片信息
            copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(copyBitmap);

            // The offsets centre the mark: a 1000x800 photo and a 200x100 mark put it at (400,
            // 350). A mark larger than the photo gets negative offsets and is clipped on both
            // sides.
            Bitmap watermark = getWatermark(context);

            // 水印画在图片正中
            canvas.drawBitmap(watermark, (bitmap.getWidth() - watermark.getWidth()) / 2, (bitmap.getHeight() - watermark.getHeight()) / 2, null);
            canvas.save();

        }

        return copyBitmap;
    }

    /**
     * @param filePath 图片文件绝对路径
     * @param data     字节数组
     * @param context  上下文
     * @param uri      uri
     * @param max      最大长度
     * @param byWidth  设置为true 则按照宽度缩放
     * @return bitmap
     */
    public static Bitmap decodeScaled(String filePath, byte[] data, Context context, Uri uri,
                                      int max, boolean byWidth)
    {
        // opts drives the real decode; with max of zero or less its inSampleSize stays at the
        // default and the image decodes at full size.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (max > 0) {
            // A separate bounds-only pass fills outWidth and outHeight without allocating pixels.
            // For a file source decodeFile returns null here, so decodeBitmap skips rotation.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeBitmap(filePath, data, context, uri, options);
            // With byWidth only the width is compared to max, otherwise the longer side: a
            // 3000x4000 image uses 4000.
            int size = byWidth ? options.outWidth : Math.max(options.outWidth, options.outHeight);
            // Continuing the example with max 1000: 4000 halves to 2000 (sample 2), then to 1000
            // (sample 4), so the image decodes about 1000 pixels on its long side.
            opts.inSampleSize = calcPowerOfTwoSampleSize(size, max);
        }
        Bitmap bitmap = null;
        try {
            opts.inJustDecodeBounds = false;
            // Failures from the decoder return null, and exceptions thrown here are logged and
            // also give null.
            bitmap = decodeBitmap(filePath, data, context, uri, opts);
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
        return bitmap;
    }

    /**
     * Uses only the first non-null source, in the order filePath, data, uri, and only file images
     * are EXIF-rotated. All three null, or a failed decode, gives null. The uri branch needs a
     * non-null context for its ContentResolver.
     */
    public static Bitmap decodeBitmap(String filePath, byte[] data, Context context, Uri uri,
                                       BitmapFactory.Options opts) {
        Bitmap bm = null;
        if (filePath != null) {
            bm = BitmapFactory.decodeFile(filePath, opts);
            // The EXIF orientation is read from the file even on a bounds-only pass; the null
            // bitmap check below then skips rotating.
            int angle = getExifRotation(filePath);
            if (bm != null && angle != 0) {
                bm = rotateBitmap(angle, bm);
            }
        } else if (data != null) {
            bm = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        } else if (uri != null) {
            ContentResolver cr = context.getContentResolver();
            try {
                // Errors opening or decoding the stream are logged and leave bm null.
                InputStream is = cr.openInputStream(uri);
                bm = BitmapFactory.decodeStream(is, null, opts);
                is.close();
            } catch (Exception e) {
                Log.e("Exception", "error", e);
            }
        }
        return bm;
    }

    /**
     * Halves size while it is still at least twice max, doubling the sample size each time, with
     * at most ten halvings (sample 1024). After at least one halving the scaled size stays at or
     * above max: 4000 against 1000 gives 4, and 1999 gives 1. With max of zero or less only the
     * cap ends the loop, but decodeScaled calls it only with max above zero.
     */
    private static int calcPowerOfTwoSampleSize(int size, int max) {
        int n = 0;
        int newSize = size;

        int sampleSize = 1;
        while (n < 10 && newSize >= max * 2) {
            newSize /= 2;
            sampleSize *= 2;
            ++n;
        }
        return sampleSize;
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Any other value, a missing tag or
     * an unreadable file (logged) gives 0, and mirrored orientations also give 0.
     */
    public static int getExifRotation(String filePath) {
        int angle = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);

            int off = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (off) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
        } catch (IOException e) {
            Log.e("Exception", "error", e);
        }
        return angle;
    }

    /**
     * Returns a new filtered bitmap turned by the angle. createBitmap swaps width and height for
     * 90 or 270, and the source is not recycled here, unlike rotateWithBounds.
     */
    public static Bitmap rotateBitmap(int rotateAngle, Bitmap bm) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateAngle);
        Logger.e("angle2=" + rotateAngle + " picture width" + bm.getWidth() + " height=" + bm.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        return bitmap;
    }

    /**
     * 压缩文件
     *
     * @return File
     */
    public static File compressToFile(String srcPath, String destPath, int height, int width) throws Exception {
        // The same options object serves both passes: the first fills only outWidth and outHeight,
        // and the second decodes pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        Bitmap bm = BitmapFactory.decodeFile(srcPath, options); // 此时返回的bitmap为null
        options.inJustDecodeBounds = false;
        int outSrcWidth = options.outWidth;
        int outSrcHeight = options.outHeight;
        int subSample = 1;
        // The target parameters are height then width. The sample is the smaller of the two
        // rounded ratios, so one side can stay above its target. A source 3000 high and 4000 wide
        // against 1280 and 720 gives ratios 2 and 6, so sample 2 and a 1500x2000 bitmap.
        if (outSrcHeight > height || outSrcWidth > width) {
            int outScaleSrcHeight = Math.round(((float) outSrcHeight / height));
            int outScaleSrcWidth = Math.round(((float) outSrcWidth / width));
            subSample = outScaleSrcHeight < outScaleSrcWidth ? outScaleSrcHeight : outScaleSrcWidth;

        }

        // A ratio rounds to 0 when its side is under half its target while the other side exceeds,
        // so values below 1 fall back to 1.
        options.inSampleSize = subSample > 0 ? subSample : 1;
        bm = BitmapFactory.decodeFile(srcPath, options);


        // A failed decode returns null and writes nothing; otherwise the bitmap is rotated by the
        // degree from ExifUtil.readPictureDegree and saved.
        if (bm != null) {
            int angle = ExifUtil.readPictureDegree(srcPath);
            bm = rotateWithBounds(bm, angle);
            return saveBitmapToFile(destPath, bm);
        }
        return null;
    }

    /**
     * Any multiple of 360 returns the source unchanged. For other angles the image is drawn onto a
     * new canvas whose sides swap only for exactly 90 or 270; any other angle, such as -90 or 450,
     * keeps the original size. The source is recycled, so callers must use only the returned
     * bitmap.
     */
    public static Bitmap rotateWithBounds(Bitmap source, int angle) {
        Logger.d("angle=" + angle);

        if (angle == 0 || angle % 360 == 0) {
            return source;
        }
        Bitmap bm;
        boolean sizeAffectedByAngle = angle == 90 || angle == 270;
        int w = source.getWidth();
        int h = source.getHeight();
        int rotatedW = sizeAffectedByAngle ? h : w;
        int rotatedH = sizeAffectedByAngle ? w : h;
        bm = Bitmap.createBitmap(rotatedW, rotatedH, source.getConfig()); // 自定义一个大小合适的bitmap
        Canvas canvas = new Canvas(bm);
        Matrix m = new Matrix();
        // Translating first puts the source centre on the new canvas centre, then rotating about
        // that centre fills the canvas. Example: 400x300 at 90 gives a 300x400 canvas, a shift of
        // (-50, 50), and the centre (200, 150) lands on (150, 200).
        m.preTranslate((rotatedW - w) / 2f, (rotatedH - h) / 2f); // 设置bitmap的原始中心位置, 以便于中心旋转
        m.postRotate(angle, bm.getWidth() / 2f, bm.getHeight() / 2);
        canvas.drawBitmap(source, m, null);
        source.recycle();
        return bm;
    }

    /**
     * Encodes bm as JPEG into memory, then writes the bytes to destPath, creating parent
     * directories and the file when missing, and returns the File. An OutOfMemoryError in the try
     * block is rethrown as a plain Exception; I/O errors propagate.
     */
    public static File saveBitmapToFile(String destPath, Bitmap bm) throws Exception {
        FileOutputStream fos = null;
        File file = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // The first encode uses quality 80. While the result is over 100 KB the loop
            // re-encodes at 90, 80 and so on, down to 0, then stops.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);


            int options = 100;

            // Size is compared in whole kilobytes by integer division, so anything up to 103,423
            // bytes (100 when divided by 1024) counts as small enough.
            while (baos.toByteArray().length / 1024 > 100) // 压缩方法，如果大于100K则需要压缩
            {
                if (options < 10) {
                    break;
                }
                baos.reset(); // Reset baos is clear baos

                options -= 10;// Decrease 10 per time
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos); // The compression options%, it to store the compressed data baos

            }

            StringUtils.printLog("777", destPath);
            file = new File(destPath);
            // A failed mkdirs or createNewFile is only logged; the FileOutputStream below then
            // throws if the path still cannot be written.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                try {
                    if (!file.getParentFile().mkdirs()) {

                        Log.d("bitmapUtil:", "Create file path failed " + file.getPath() + "");
                    }
                } catch (Exception e) {
                    Log.e("Exception", "error", e);
                }
            }
            if (!file.exists()) {

                if (!file.createNewFile()) {

                    Log.d("bitmapUtil:", "Create file failed " + file.getPath() + "");
                }
            }

            // The last encoding left in baos is written, even if it is still over 100 KB at
            // quality 0.
            byte[] bytes = baos.toByteArray();
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
        } catch (OutOfMemoryError e) {
            throw new Exception("out of memory");
        } finally {
            // The stream is flushed and closed on both the normal and the failing path.
            if (fos != null) {
                fos.flush();
                fos.close();
            }

        }

        System.gc(); // 提醒系统及时回收

        return file;
    }


    /**
     * 高效率加载图片，根据显示区域的大小计算合适的压缩率，避免占用大量内存。
     *
     * @param pathName  图片路径
     * @param reqWidth  目标宽
     * @param reqHeight 目标高
     * @return bitmap
     */
    public static Bitmap decodeSampledFile(String pathName, int reqWidth, int reqHeight) {
        // A null or empty path returns null without touching the decoder.
        if (TextUtils.isEmpty(pathName)) {
            return null;
        }
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options); // 获取图片长宽值
        // ALPHA_8 is requested as the preferred config, which keeps only an alpha channel where
        // the decoder honours it.
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        options.inSampleSize = calcSampleSize(options, reqWidth, reqHeight); // 计算压缩率
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(pathName, options);

        return bitmap;
    }

    /**
     * 设置Options，计算压缩率
     */
    public static int calcSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // The sample stays 1 when the image fits both limits. Otherwise it is the smaller rounded
        // ratio, using half-to-even rounding: 4000 wide and 3000 high against 400x400 gives
        // rint(7.5)=8 and 10, so 8. A side under half its limit can round to 0, which
        // BitmapFactory treats as 1.
        int inSampleSize = 1;
        com.zhengtong.util.LogUtil.print("取得图片的长宽--->  ", "宽--->" + width + "  高--->   " + height);
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = (int) Math.rint((float) height / reqHeight);
            int widthRatio = (int) Math.rint((float) width / reqWidth);
            // 选择压缩率较小的那个
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 加载小图片
     */
    public static Bitmap decodeSmallBitmap(String pathName) {
        // Bounds both sides near 400 pixels through calcSampleSize.
        return decodeSampledFile(pathName, 400, 400);
    }

    /**
     * Paints an anti-aliased rounded rectangle of the given radius as a mask. SRC_IN then keeps
     * the original's pixels only inside the mask, so the corners are transparent. The output is
     * always a new ARGB_8888 bitmap the size of the original, which is not modified or recycled.
     */
    public static Bitmap roundCorners(
                                       Bitmap bitmapOld, // 原图
                                       int corner) {// 倒角半径

        Bitmap output = Bitmap.createBitmap(bitmapOld.getWidth(),
                bitmapOld.getHeight(), Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        int i = output.getWidth();
        int j = output.getHeight();
        Rect rect = new Rect(0, 0, i, j);
        RectF rectF = new RectF(0F, 0F, i, j);

        Canvas canvas = new Canvas(output);
        // The mask must be drawn with no transfer mode; only the second draw uses SRC_IN against
        // it.
        paint.setXfermode(null);
        canvas.drawRoundRect(rectF, corner, corner, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmapOld, rect, rectF, paint);

        return output; // 返回倒角后的图片
    }

    /**
     * @Description: bitMatrix转图片
     */
    public static Bitmap matrixToBitmap(BitMatrix matrix) {
        // Each set module becomes one black pixel and each unset one a white pixel, stored row by
        // row at y*width+x. No scaling is done, so a 25x25 matrix gives a 25x25 bitmap. RGB_565 is
        // enough because only opaque black and white occur.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
