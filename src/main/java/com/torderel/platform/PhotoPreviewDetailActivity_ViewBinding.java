/*
 * Wires twelve views of PhotoPreviewDetailActivity's layout into the activity's fields with Butter
 * Knife's required-view lookups, and nulls them again in unbind. The source view must already
 * contain every id, because each lookup throws when its view is absent or of the wrong type.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.ControllableViewPager;

public class PhotoPreviewDetailActivity_ViewBinding implements Unbinder {
    private PhotoPreviewDetailActivity target;

    public PhotoPreviewDetailActivity_ViewBinding(PhotoPreviewDetailActivity target, View source) {
        this.target = target;

        // Plain required lookup with no type check, so any view class is accepted for mLeftView.
        target.mLeftView = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView'");
        target.mBtnGallery = Utils.findRequiredViewAsType(source, R.id.btn_gallery, "field 'mBtnGallery'", Button.class);
        target.mBtnCamera = Utils.findRequiredViewAsType(source, R.id.btn_camera, "field 'mBtnCamera'", Button.class);
        target.mBtnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'mBtnReset'", Button.class);
        target.mLlControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'mLlControl'", LinearLayout.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mBtnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
        target.mLlControlComplete = Utils.findRequiredViewAsType(source, R.id.ll_control_complete, "field 'mLlControlComplete'", LinearLayout.class);
        // The view must be a ControllableViewPager, not just any ViewPager, or the type check
        // fails.
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ControllableViewPager.class);
        target.mImgAnimation = Utils.findRequiredViewAsType(source, R.id.img_animation, "field 'mImgAnimation'", ImageView.class);
        target.mTvPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_page_index, "field 'mTvPageIndex'", TextView.class);
        target.mTvPageTotal = Utils.findRequiredViewAsType(source, R.id.tv_page_total, "field 'mTvPageTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoPreviewDetailActivity target = this.target;
        // Unbinding twice throws; clearing target first makes each binding usable for one unbind
        // only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views so they are not held
        // after unbind.
        target.mLeftView = null;
        target.mBtnGallery = null;
        target.mBtnCamera = null;
        target.mBtnReset = null;
        target.mLlControl = null;
        target.mTvDesc = null;
        target.mBtnComplete = null;
        target.mLlControlComplete = null;
        target.mViewpager = null;
        target.mImgAnimation = null;
        target.mTvPageIndex = null;
        target.mTvPageTotal = null;
    }
}
