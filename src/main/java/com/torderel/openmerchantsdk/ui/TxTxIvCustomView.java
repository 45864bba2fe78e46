/*
 * Read-only row made of a title, a content TextView and an ImageView, inflated into this
 * FrameLayout at construction. Setters forward text, size, color, visibility and a click listener
 * to the matching child, and the content text can be read back trimmed. The child fields are
 * assigned in initView, which the constructors run before any other method can be called.
 */
package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;

/**
 * Description : textview + textview +ImageView
 */
public class TxTxIvCustomView extends FrameLayout {
    private static final String TAG = "TxTxIvCustomView";
    private TextView mTvTitle;
    private TextView mTvContent;
    private ImageView mIvImg;

    public TxTxIvCustomView(Context context) {
        this(context, null);
    }

    public TxTxIvCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The other constructors delegate here, so the layout is inflated once per instance.
     */
    public TxTxIvCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true adds the inflated views under this FrameLayout, so the lookups below
        // search them.
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_tx_tx_iv_custom, this, true);
        mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
        mIvImg = (ImageView) convertView.findViewById(R.id.iv_img);
    }

    public void setTvContentSize(float size) {
        mTvContent.setTextSize(size);
    }

    public void setTvContentText(int resId) {
        mTvContent.setText(resId);
    }

    public void setTvContentText(String contentStr) {
        mTvContent.setText(contentStr);
    }

    /**
     * Reads the plain TextView text without tracking and trims it, so " A " becomes "A".
     */
    public String getTvContentText(){
        return  mTvContent.getText().toString().trim();
    }

    public void setTvContentColor(ColorStateList color) {
        mTvContent.setTextColor(color);
    }

    public void setTvContentLeftDrawable(Drawable drawable) {
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // intrinsic size first or nothing would be drawn; a null drawable fails on this call.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTvContent.setCompoundDrawables(drawable, null, null, null);
    }

    public void setTvTitleSize(float size) {
        mTvTitle.setTextSize(size);
    }

    public void setTvTitleText(int resId) {
        mTvTitle.setText(resId);
    }

    public void setTvTitleText(String titleStr){
        mTvTitle.setText(titleStr);
    }

    public void setTvTitleColor(int color) {
        mTvTitle.setTextColor(color);
    }

    public void setImg(Drawable drawable){
        mIvImg.setImageDrawable(drawable);
    }

    public void setImgClick(OnClickListener onClickListener){
        mIvImg.setOnClickListener(onClickListener);
    }

    /**
     * Expects one of the View visibility constants (VISIBLE, INVISIBLE or GONE), which is passed
     * straight to the image.
     */
    public void setImgVisible(int img){
        mIvImg.setVisibility(img);
    }

    /**
     * Passing true makes the content a single line and false allows multiple lines.
     */
    public void setSingleLine(boolean ellipsize) {
        mTvContent.setSingleLine(ellipsize);
    }
}
