/*
 * Compound view for one photo slot: an image inside a frame container, a description text and a
 * second image used as a status badge. init inflates item_photo_preview into this view, binds the
 * four children through ButterKnife, then loads the pass and warning badge drawables once for
 * reuse. Callers switch between a template picture, a taken photo and the pass or resubmit states.
 * Each of these methods sets the photo and badge visibility together, so the most recent call
 * decides which of them shows.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;

public class PhotoPreView extends LinearLayout {
    @BindView(R.id.img_photo)
    ImageView mImgPhoto;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.img_taken)
    ImageView mImgTaken;

    View rootView;

    Context context;

    Drawable rightDrawable;
    Drawable warningDrawable;

    public PhotoPreView(Context context) {
        super(context);
        init(context);
    }


    public PhotoPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_photo_preview, this);
        // Binding runs after inflation so the @BindView fields find the children just added; every
        // other method relies on these fields being set.
        ButterKnife.bind(this, rootView);
        rightDrawable = context.getResources().getDrawable(R.drawable.photo_right1);
        warningDrawable = context.getResources().getDrawable(R.drawable.photo_warning1);
    }

    /**
     * 将图片高度设为当前宽度的 0.7 倍
     */
    public void adjustPhotoHeight() {
        // Reads the current laid-out width, so a call before layout gives 0 and collapses the
        // image; a photo 400 px wide gets a 280 px height. The cast assumes the image's direct
        // parent is a FrameLayout.
        int width = mImgPhoto.getWidth();
        FrameLayout.LayoutParams resLayoutParams = (FrameLayout.LayoutParams) mImgPhoto.getLayoutParams();
        resLayoutParams.height = (int) ((double) width * 0.7);
        mImgPhoto.setLayoutParams(resLayoutParams);
    }

    public ImageView getmImgPhoto() {
        return mImgPhoto;
    }

    public void setmImgPhoto(ImageView mImgPhoto) {
        this.mImgPhoto = mImgPhoto;
    }

    public FrameLayout getmFlContainer() {
        return mFlContainer;
    }

    public void setmFlContainer(FrameLayout mFlContainer) {
        this.mFlContainer = mFlContainer;
    }

    public TextView getmTvDesc() {
        return mTvDesc;
    }

    public void setmTvDesc(TextView mTvDesc) {
        this.mTvDesc = mTvDesc;
    }

    /**
     * Shows a real photo: clears any foreground overlay on the container and makes the badge view
     * visible, unlike setImageUrlBitmap, which only replaces the bitmap.
     */
    public void setImageBitmap(Bitmap bm) {
        mImgPhoto.setImageBitmap(bm);
        setImageForeground(null);
        mImgTaken.setVisibility(VISIBLE);
    }

    public void setImageDrawable(Drawable drawable) {
        mImgPhoto.setImageDrawable(drawable);
    }

    public void setImageUrlBitmap(Bitmap bm) {
        mImgPhoto.setImageBitmap(bm);
    }

    /**
     * Shows a placeholder picture and hides the badge view with GONE, so it takes no space.
     */
    public void setTemplateDrawable(Drawable drawable) {
        setImageDrawable(drawable);
        mImgTaken.setVisibility(GONE);
    }

    public void setDesciption(String str) {
        mTvDesc.setText(str);
    }

    public void setDesciption(int strId) {
        mTvDesc.setText(strId);
    }

    public void setImageForeground(Drawable drawable) {
        mFlContainer.setForeground(drawable);
    }

    /**
     * Returns 0 once the bindings are cleared; otherwise the current width, which is also 0 before
     * layout.
     */
    public int getPhotoViewWidth() {
        if (mImgPhoto != null)
            return mImgPhoto.getWidth();
        return 0;
    }

    /**
     * INVISIBLE keeps the photo's space in the layout while the badge shows the warning drawable
     * in its place; setPhotoStatusPass does the same with the right drawable, and
     * setPhotoStatusInvisible undoes both.
     */
    public void setPhotoStatusResubmit() {
        mImgPhoto.setVisibility(INVISIBLE);
        mImgTaken.setVisibility(VISIBLE);
        mImgTaken.setImageDrawable(warningDrawable);
    }

    public void setPhotoStatusPass() {
        mImgPhoto.setVisibility(INVISIBLE);
        mImgTaken.setVisibility(VISIBLE);
        mImgTaken.setImageDrawable(rightDrawable);
    }

    public void setPhotoStatusInvisible() {
        mImgPhoto.setVisibility(VISIBLE);
        mImgTaken.setVisibility(GONE);
    }

    public void clearImages() {
        mImgPhoto.setImageDrawable(null);
        mImgTaken.setImageDrawable(null);
    }
}
