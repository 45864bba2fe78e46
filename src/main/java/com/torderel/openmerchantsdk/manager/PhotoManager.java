/*
 * Decides how a PhotoModel is shown and reset from its status code and its local and network
 * paths, compresses a picked image off the main thread, and rewrites a model when a new local
 * image replaces it. Status 1 or 2 selects the network path in every method here; any other status
 * uses the local bitmap path, then a resource id. updatePhotoModelByNewPath sets status to 0, so
 * after it the model resolves to the new local file.
 */
package com.torderel.openmerchantsdk.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.torderel.openmerchantsdk.imagecompress.ImageCompressUtils;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.util.FrescoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.File;

/**
 * description: 照片管理类
 */
public class PhotoManager {
    private PhotoManager() {
    }

    /**
     * Returns a new stateless instance on each call; nothing is shared between calls.
     */
    public static PhotoManager getInstance() {
        return new PhotoManager();
    }

    /**
     * 检测照片数据是否需要展示之前的图片
     *
     * @param photoModel 照片数据
     * @return true:需要展示之前的图片，false：不需要展示之前的图片
     */
    public boolean checkNeedShowPrevPhoto(PhotoModel photoModel) {
        // True when status is 1 or 2 or either path is non-empty; a model with status 0 and no
        // paths gives false.
        return 2 == photoModel.status || 1 == photoModel.status || !TextUtils.isEmpty(photoModel.getBmpPath()) || !TextUtils.isEmpty(photoModel.networkPath);
    }

    /**
     * 检测照片数据是否可以被重置
     *
     * @param photoModel 照片数据
     * @return true:可以重置，false：不可以重置
     */
    public boolean isEnableToResetPhoto(PhotoModel photoModel) {
        // Only status 2 blocks a reset; every other status returns true.
        return 2 != photoModel.status;
    }

    /**
     * 检测是否是需要跳转ocr页面的类型
     *
     * @param type 照片类型
     * @return true:需要跳转ocr页面
     * false:不需要跳转ocr页面
     */
    public boolean isNeedNavigateToOcrPage(String type) {
        // Case-insensitive match against three fixed types; a null type returns false because
        // equalsIgnoreCase(null) is false.
        return "IDCARDPRE".equalsIgnoreCase(type) || "IDCARDBAK".equalsIgnoreCase(type) || "BUSINESSBANKCARD".equalsIgnoreCase(type);
    }

    /**
     * 压缩照片信息
     *
     * @param context       上下文
     * @param icomporessPhotoListener 照片压缩监听器
     * @param imagePath            图片路径
     */
    public void compressPhotoModel(Context context, final String imagePath, final ICompressPhotoListener icomporessPhotoListener) {
        // 使用Application的context
        final Context appContext = context.getApplicationContext();
        //压缩图片
        Observable.just(imagePath)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String filePath) throws Exception {
                        // Runs on the io scheduler; a null result from the compressor falls back
                        // to the original path, so success may report the uncompressed file.
                        File compressFile = ImageCompressUtils.compressImageFileInSync(appContext, filePath);
                        return compressFile != null ? compressFile.getAbsolutePath() : filePath;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String bmpFilePath) throws Exception {
                        icomporessPhotoListener.onCompressSuccess(bmpFilePath);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown during compression lands here; the listener
                        // receives neither a path nor the cause.
                        icomporessPhotoListener.onCompressFailed();
                    }
                });
    }

    /**
     * 获取当前图片的路径
     *
     * @param photoModel 照片数据
     * @return 图片路径
     */
    public String getCurrentPhotoPath(PhotoModel photoModel) {
        // Example: status 2 with networkPath set returns networkPath even if a bmp path exists;
        // status 0 returns getBmpPath, which may be empty.
        return 2 == photoModel.status || 1 == photoModel.status ? photoModel.networkPath : photoModel.getBmpPath();
    }

    /**
     * 是否包含图片路径
     *
     * @param photoModel 照片数据
     * @return ture:包含图片地址 false：不包含图片路径
     */
    public boolean isContainPhotoPath(PhotoModel photoModel) {
        return !TextUtils.isEmpty(photoModel.getBmpPath()) || !TextUtils.isEmpty(photoModel.networkPath);
    }

    /**
     * 获取当前图片的地址URI
     *
     * @param context    上下文
     * @param photoModel 照片数据
     */
    public Uri getCurrentPhotoFrescoUri(Context context, PhotoModel photoModel) {
        Uri uri = null;
        String url = getCurrentPhotoPath(photoModel);
        // Repeats the status test of getCurrentPhotoPath so the URI kind matches the path it
        // returned.
        if (2 == photoModel.status || 1 == photoModel.status) {
            uri = FrescoUtils.getNetUri(url);
        } else {
            String localBmpPath = photoModel.getBmpPath();
            if (!TextUtils.isEmpty(localBmpPath)) {
                uri = FrescoUtils.getFileUri(localBmpPath);
            } else if (photoModel.resId != 0) {
                uri = FrescoUtils.getResUri(context, photoModel.resId);
            }
        }

        return uri;
    }

    /**
     * 根据路径更新照片数据
     *
     * @param photoModel 照片数据
     * @param filePath   图片路径
     * @param picSource  图片来源
     */
    public void updatePhotoModelByNewPath(PhotoModel photoModel, String filePath, String picSource) {
        photoModel.setPicSource(picSource);
        photoModel.isPathFromNet = false;
        // Resetting status to 0 makes getCurrentPhotoPath and getCurrentPhotoFrescoUri pick the
        // new local path; for example, a model at status 2 with a network path resolves to
        // filePath afterwards.
        photoModel.status = 0;
        photoModel.setBmpPath(filePath);
    }

    /**
     * 照片压缩监听器
     */
    public interface ICompressPhotoListener {

        /**
         * 照片压缩成功
         *
         * @param filePath 文件路径
         */
        void onCompressSuccess(String filePath);

        /**
         * 照片压缩失败
         */
        void onCompressFailed();
    }
}
