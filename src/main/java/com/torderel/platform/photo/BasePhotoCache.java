/*
 * Keeps the shared state of a photo cache: an anti-aliased Paint for drawing covers, plus the
 * Context and photo list that a subclass loads. It also deletes the cached JPEG file named after
 * each of those photos.
 */
package com.torderel.platform.photo;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;

import com.torderel.platform.model.TakePhotoModel;
import com.torderel.platform.util.FileUtil2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public abstract class BasePhotoCache implements PhotoDrawListener {
    protected Context context;
    protected Paint paint;

    {
        //用于防止锯齿
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Filled by subclasses; while it is null, deleteCachedPhotos does nothing.
     */
    ArrayList<TakePhotoModel> takePhotoModels;

    public void deleteCachedPhotos(String mCurrentPhotoName) {
        if (takePhotoModels != null && context != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < takePhotoModels.size(); i++) {
                // For current name "A1" and photo "IDCARDPRE" this builds "/A1_IDCARDPRE.jpg",
                // which is resolved under the "pictureCache/" storage dir.
                sb.append(File.separator).append(mCurrentPhotoName).append("_").append(takePhotoModels.get(i).getPhotoName()).append(".jpg");
                File file;
                try {
                    file = new File(FileUtil2.getStorageDir(context, "pictureCache/").getPath(), sb.toString());
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (IOException e) {
                    // A failure to get the storage dir is logged, and the loop goes on with the
                    // next photo.
                    Log.e("Exception", "error", e);
                }
                // Resets the builder so that the next photo's path does not append to this one.
                sb.setLength(0);
            }
        }
    }

}
