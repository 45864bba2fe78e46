package com.torderel.platform.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.ByteArrayOutputStream;

/**
 * Fresco 初始化，以及把网络图片取成分享用的缩略图字节
 */
public class FrescoUtil {

    /** 分享缩略图的边长上限 */
    private static final int THUMB_SIZE = 150;

    /** 取图结果。失败时给一个长度为 1 的数组，由调用方换成默认图 */
    public interface ImageLoadCallback {
        void onImageLoaded(byte[] bitmapByte);

        void onImageLoadFailed(byte[] bitmapByte);
    }

    public static void initFresco(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }

    /** 在主线程回调 */
    public static void fetchImageBytes(String url, Activity activity, final ImageLoadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onImageLoadFailed(new byte[1]);
            return;
        }
        initFresco(activity.getApplicationContext());
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(THUMB_SIZE, THUMB_SIZE))
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, activity);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    callback.onImageLoadFailed(new byte[1]);
                    return;
                }
                float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
                callback.onImageLoaded(out.toByteArray());
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.onImageLoadFailed(new byte[1]);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
