/*
 * Supplies the IDCARDPRE, IDCARDBAK and IDCARDHAND photos to the base cache so that their cached
 * files can be deleted. Its paint method draws nothing.
 */
package com.torderel.platform.photo;

import android.content.Context;
import android.graphics.Canvas;

import com.torderel.platform.R;
import com.torderel.platform.model.TakePhotoModel;

import java.util.ArrayList;

public class IdCardPhotoCache extends BasePhotoCache {


    /**
     * Leaves takePhotoModels and context null, so deleteCachedPhotos does nothing until
     * loadTakePhotoModels receives a Context.
     */
    public IdCardPhotoCache() {

    }

    public IdCardPhotoCache(final Context context) {
        loadTakePhotoModels(context);
    }

    public ArrayList<TakePhotoModel> loadTakePhotoModels(final Context context) {
        if (context != null) {
            this.context = context;
            takePhotoModels = new ArrayList<TakePhotoModel>() {
                {
                    add(new TakePhotoModel("IDCARDPRE", context.getString(R.string.photo_idcard_pre)));
                    add(new TakePhotoModel("IDCARDBAK", context.getString(R.string.photo_idcard_bak)));
                    add(new TakePhotoModel("IDCARDHAND", context.getString(R.string.photo_idcard_hand)));
                }
            };
        } else {
            // Without a Context the models carry names only, and the stored context is left as it
            // was. A cache that never got a Context therefore still skips deletion.
            takePhotoModels = new ArrayList<TakePhotoModel>() {
                {
                    add(new TakePhotoModel("IDCARDPRE"));
                    add(new TakePhotoModel("IDCARDBAK"));
                    add(new TakePhotoModel("IDCARDHAND"));
                }
            };
        }
        return takePhotoModels;
    }

    /**
     * Empty: nothing is drawn on the canvas.
     */
    @Override
    public void paint(Canvas canvas, int height) {

    }
}
