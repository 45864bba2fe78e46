/*
 * Binds the fragment's photo-preview RecyclerView from the source view when constructed, and nulls
 * it again in unbind, which throws on a second call.
 */
package com.torderel.platform.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class PhotoPreviewFragment_ViewBinding implements Unbinder {

    private PhotoPreviewFragment target;

    public PhotoPreviewFragment_ViewBinding(PhotoPreviewFragment target, View source) {
        this.target = target;

        // Throws if the source view has no view with this id.
        target.mPhotoPreviewRv = Utils.findRequiredViewAsType(source, R.id.rv_photo_preview, "field 'mPhotoPreviewRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PhotoPreviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoPreviewRv = null;
    }
}
