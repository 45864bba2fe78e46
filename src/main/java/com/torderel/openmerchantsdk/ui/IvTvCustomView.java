/*
 * A RelativeLayout compound view that inflates its own layout into itself and shows a picture, a
 * caption and a small status badge. The picture and badge are Fresco SimpleDraweeView children and
 * the caption is a TextView. The setters forward straight to those children. loadImage takes a
 * PhotoModel, picks one URI for the picture and then sets the badge through a small state object
 * chosen from the model's status.
 */
package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.util.FrescoUtils;

public class IvTvCustomView extends RelativeLayout {

    private SimpleDraweeView mIvPic;
    private TextView mTvDes;
    private SimpleDraweeView mStateSdv;

    public IvTvCustomView(Context context) {
        this(context, null);
    }

    public IvTvCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IvTvCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached to this view as root, so the three lookups that follow find
        // children inside it and must come after the inflate.
        LayoutInflater.from(context).inflate(R.layout.view_iv_tv_custom, this);
        mIvPic = (SimpleDraweeView) findViewById(R.id.iv_pic);
        mTvDes = (TextView) findViewById(R.id.tv_des);
        mStateSdv = (SimpleDraweeView) findViewById(R.id.state_icon_sdv);
    }

    public void setSrc(Drawable src) {
        mIvPic.setImageDrawable(src);
    }

    public void setText(String text) {
        mTvDes.setText(text);
    }

    public void setTextColor(ColorStateList color) {
        mTvDes.setTextColor(color);
    }

    public void setSrc(Bitmap src) {
        mIvPic.setImageBitmap(src);
    }

    public void setSrc(int resid) {
        mIvPic.setImageResource(resid);
    }

    public void setImageUri(String uriString) {
        mIvPic.setImageURI(uriString);
    }

    public void setImageUri(Uri uri) {
        mIvPic.setImageURI(uri);
    }

    public void loadImage(PhotoModel model) {
        Uri uri;
        // The source order is a network path when isPathFromNet is set, then a non-empty local
        // bitmap path, then the resource id, so a model with neither path falls back to its resId.
        if(model.isPathFromNet) {
            uri= FrescoUtils.getNetUri(model.networkPath);
        }else {
            String bmpPath = model.getBmpPath();
            if(!TextUtils.isEmpty(bmpPath)) {
                uri= FrescoUtils.getFileUri(bmpPath);
            }else {
                uri= FrescoUtils.getResUri(getContext(),model.resId);
            }
        }
        mIvPic.setImageURI(uri);

        // 0 为普通状态，2 为成功状态，其余为失败状态
        if (model.status == 0) {
            mStateImpl = new NormalStateImpl();
        } else if (2 == model.status) {
            mStateImpl = new SuccessStateImpl();
        } else {
            mStateImpl = new ErrorStateImpl();
        }
        // A new state object is created on each call and replaces the previous one, and its
        // update() is applied at once.
        mStateImpl.update();
    }

    private IState mStateImpl;

    private interface IState {
        void update();
    }

    private class NormalStateImpl implements IState {
        @Override
        public void update() {
            mStateSdv.setVisibility(GONE);
            // Setting resource 0 drops any earlier success or failure icon as well as hiding the
            // badge.
            mStateSdv.setImageResource(0);
        }
    }

    private class SuccessStateImpl implements IState {
        @Override
        public void update() {
            mStateSdv.setVisibility(VISIBLE);
            // The badge icon is loaded through a Fresco resource URI, the same route loadImage
            // uses for resource pictures.
            mStateSdv.setImageURI(FrescoUtils.getResUri(getContext(), R.drawable.icon_photo_success));
        }
    }

    private class ErrorStateImpl implements IState {
        @Override
        public void update() {
            mStateSdv.setVisibility(VISIBLE);
            mStateSdv.setImageURI(FrescoUtils.getResUri(getContext(), R.drawable.icon_photo_failed));
        }
    }
}
