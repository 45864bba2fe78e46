/*
 * ButterKnife binding for PhotoPreView: the constructor finds the four child views by id in the
 * source view and assigns them to the target's package-visible fields, and unbind clears those
 * fields again.
 */
package com.torderel.platform.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class PhotoPreView_ViewBinding implements Unbinder {
    private PhotoPreView target;

    public PhotoPreView_ViewBinding(PhotoPreView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with this id is missing or is not of the given
        // class, so a layout without any one of the four ids fails at bind time.
        target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'mImgPhoto'", ImageView.class);
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mImgTaken = Utils.findRequiredViewAsType(source, R.id.img_taken, "field 'mImgTaken'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoPreView target = this.target;
        // The first unbind sets target to null, so a second call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgPhoto = null;
        target.mFlContainer = null;
        target.mTvDesc = null;
        target.mImgTaken = null;
    }
}
