/*
 * Extends BaseActivity for screens that gather photos and service-type data.
 * getServiceTypeListFromCache reads the cached service-type list into serviceTypes.
 * onActivityResult handles a successful result for request 1091: an album pick (whichWay 11) is
 * resolved to a file through MediaStore, and the resulting photoFile goes to cameraListener.
 * deleteImage removes cached JPEGs named by a prefix plus fixed document suffixes.
 */
package com.torderel.platform;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.torderel.platform.model.ServiceTypeModel;
import com.torderel.platform.util.CacheManager;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.MessageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 处理与Stuff相关的业务逻辑,图片等的获取等等
 *
 */
public class BaseStuffActivity extends BaseActivity {

    protected boolean enabled = true;

    /***
     * 用户提供图片时，提供唯一的方法处理结果
     *
     */
    public interface CameraResultListener {
        void onCameraResult(int requestCode, int resultCode, File file);
    }

    public enum CheckResult {
        EMPTY,
        WRONG_FORMAT,
        WRONG_LENGTH,
        WRONG_LANGUAGE,
        DIGITAL_ONLY,
        LENGTH_ERROR,
        OK
    }

    protected ArrayList<ServiceTypeModel> serviceTypes;
    /**
     * Holds the last file found by an album pick; if whichWay is not 11, the listener receives
     * whatever value is already here.
     */
    private File photoFile;
    /**
     * 获取图片的方式, 11为相册
     */
    private int whichWay;
    protected CameraResultListener cameraListener;


    /**
     * Returns null if the cache can't be opened or has no "cacheServiceType" entry; when found,
     * the list is also stored in serviceTypes.
     */
    public ArrayList<ServiceTypeModel> getServiceTypeListFromCache() {
        CacheManager cache = null;
        try {
            cache = CacheManager.get(this, "ServiceType");
        } catch (Exception e) {
            Log.e(TAG, "getServiceTypeListFromCache: ", e);
        }
        return cache != null && cache.getAsObject("cacheServiceType") != null
                ? (serviceTypes = (ArrayList<ServiceTypeModel>) cache
                .getAsObject("cacheServiceType")) : null;
    }

    /**
     * 获取图片等
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.e("requestCode:" + requestCode + " resultCode: " + resultCode + " whitchWay: " + whichWay + " intent: " + data);

        // The super call runs first; RESULT_OK is -1, so BaseActivity's result-code cases 1 and 2
        // never match the results handled here.
        if (resultCode == RESULT_OK && requestCode == 1091) {
            //从相册获取
            if (whichWay == 11) {
                // Album pick: the file path is read from the DATA column. If it is null, a failure
                // toast is shown and the listener is not called.
                String[] proj = {MediaStore.Images.Media.DATA};
                Uri mSelectedImage = data.getData();
                // The DATA column gives a file-system path; the query result is read from its
                // first row.
                Cursor cursor = this.managedQuery(mSelectedImage, proj, null, null,
                        null);
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String imagePath = cursor.getString(column_index);
                if (imagePath != null) {
                    photoFile = new File(imagePath);
                } else {
                    MessageUtil.showShortToast(BaseStuffActivity.this, R.string.get_photo_failure);
                    return;
                }
                Logger.e(BaseStuffActivity.class.getSimpleName() + " get photograph finished true");
            }
            Logger.e("CameraResultListener:" + cameraListener);
            // The listener receives photoFile whatever whichWay is.
            if (cameraListener != null) {
                cameraListener.onCameraResult(requestCode, resultCode, photoFile);
            }
        }
    }


    /**
     * Builds names of the form "/<prefix>_<SUFFIX>.jpg" in the pictureCache storage directory; for
     * prefix "m1" the first is "/m1_IDCARDPRE.jpg". Missing files are skipped.
     */
    public void deleteImage(String prefix) {
        ArrayList<String> suffix = new ArrayList<String>() {
            {
                add("IDCARDPRE");
                add("IDCARDBAK");
                add("IDCARDHAND");
                add("BUSINESSBANKCARD");
                add("BUSINESSLICENSE");
                add("RENTAL");
                add("GROUPPHOTO");
                add("GROUPPHOTO2");
                add("GROUPPHOTO3");
                add("PHOTOMERCHATGROUP");
                add("ATDOORPHOTO");
                add("PHOTOCASHER");
                add("STOREPHOTO");
                add("GOODSPHOTO");
            }
        };
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < suffix.size(); i++) {
            builder.append(File.separator).append(prefix).append('_').append(suffix.get(i)).append(".jpg");
            try {
                File file = new File(FileUtil2.getStorageDir(this, "pictureCache/").getPath(), builder.toString());
                if (file.exists()) {
                    file.delete();
                }
            } catch (IOException e) {
                // An IOException while resolving the directory is logged, and the loop goes on to
                // the next suffix.
                Log.e(TAG, "deleteImage: ", e);
            }
            // Resetting the builder keeps each file name from including the names built before it.
            builder.setLength(0); //clear and reuse
        }
    }

}
