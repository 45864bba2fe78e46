/*
 * Pairs one photo slot's name, optional title, position, isIngnor flag and file path with the
 * ThumbImageView that shows it, and pushes images into that view. Every display method first
 * checks that a view is attached and otherwise does nothing, so setImageView must run before any
 * image can appear. The path set through setBmpPath feeds both the scaled decode in
 * setImageBitmap(Context, int, boolean) and the isPreview test, and setNullBitmap clears the path
 * together with the image.
 */
package com.torderel.platform.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.torderel.platform.R;
import com.torderel.platform.ui.ThumbImageView;
import com.torderel.platform.util.BitmapUtil;
import com.torderel.platform.util.StringUtils;

import java.io.Serializable;

public class TakePhotoModel implements Serializable {

    private static final long serialVersionUID = 5367465324483156554L;

    private String titleName;

    public boolean isIngnor() {
        return isIngnor;
    }

    public void setIngnor(boolean isIngnor) {
        this.isIngnor = isIngnor;
    }

    private String bmpPath;// 图片路径

    private ThumbImageView imageView;// 图片控件

    private boolean isIngnor;

    public ThumbImageView getImageView() {
        return imageView;
    }

    private int position;

    private String photoName;

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * 设置ImageView图片显示
     */
    public void setImageBitmap(Context context, int maxLen, boolean isSync) {
        // Nothing happens unless a view is attached and StringUtils.isNotEmpty accepts the path;
        // maxLen and isSync pass unchanged to BitmapUtil.decodeScaled, and whatever bitmap it
        // returns goes straight to the view.
        if (null != imageView && StringUtils.isNotEmpty(bmpPath)) {
            Bitmap bmp = BitmapUtil.decodeScaled(bmpPath, null, context, null, maxLen, isSync);
            imageView.setImageBitmap(bmp);
        }
    }

    public void setImageBitmap(Bitmap bmp) {
        if (null != imageView && null != bmp) {
            imageView.setImageBitmap(bmp);
        }
    }


    public void setImageBitmapResource(int resId) {
        if (null != imageView) {
            imageView.setImageResource(resId);
        }
    }

    public void setDefaultBitmap() {
        if (null != imageView) imageView.setImageResource(R.drawable.add_product_default);
    }

    public void setNullBitmap() {
        if (null != imageView) {
            // The path is cleared only inside the view check, so with no view attached both the
            // shown image and bmpPath stay as they were.
            imageView.setImageBitmap(null);
            this.bmpPath = null;
        }
    }

    public void setImageView(ThumbImageView imageView) {
        this.imageView = imageView;
    }

    public TakePhotoModel(String photoName) {
        this.photoName = photoName;
    }

    public TakePhotoModel(String photoName, String titleName) {
        this.titleName = titleName;
        this.photoName = photoName;
    }

    public String getBmpPath() {
        return bmpPath;
    }

    public boolean isPreview(boolean isPreview) {
        // && binds before ||, so a non-empty path alone gives true; with an empty path the result
        // needs isPreview true and the view's state equal to 2, e.g. an empty path with isPreview
        // false gives false whatever the state.
        return StringUtils.isNotEmpty(bmpPath) || isPreview && this.getImageView().getmState() == 2;
    }

    public void setBmpPath(String bmpPath) {
        this.bmpPath = bmpPath;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    @Override
    public String toString() {
        return "TakePhotoModel{" +
                "titleName='" + titleName + '\'' +
                ", bmpPath='" + bmpPath + '\'' +
                ", imageView=" + imageView +
                ", isIngnor=" + isIngnor +
                ", position=" + position +
                ", photoName='" + photoName + '\'' +
                '}';
    }
}
