/*
 * Declares a photo upload screen whose view shows a tip, a sample image, a large preview, a camera
 * image and a delete control. Its presenter also receives activity results.
 */
package com.torderel.platform.identity;

import android.graphics.Bitmap;

import com.torderel.platform.contract.ActivityResultContract.ActivityResultView;
import com.torderel.platform.contract.BasePresenter;
import com.torderel.platform.contract.BaseView;

public interface PhotoUploadContract {
    interface PhotoUploadView extends BaseView, ActivityResultView {

        void setTipInfo(String tip);

        void setSampleImage(Bitmap mBitmap);

        /**
         * The large image and the camera image are each overloaded to take either a file path or
         * an in-memory Bitmap.
         */
        void setBigImage(String path);

        void setBigImage(Bitmap mBitmap);

        void setDeleteShow(boolean canShow);

        void setCameraImage(String faceCompareImgPath);

        void setCameraImage(Bitmap mBitmap);

        void setBigImageShow(boolean canShow);
    }

    interface PhotoPresenter extends BasePresenter, ActivityResultListener {
    }
}
