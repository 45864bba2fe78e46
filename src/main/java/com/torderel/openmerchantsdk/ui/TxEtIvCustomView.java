/*
 * Compound view of a label, an EditText and an ImageView, inflated into this RelativeLayout at
 * construction. Setters forward text, hint, size, color and length limits to the matching child,
 * and the image can be given a drawable and a click listener. The fields are null until initView
 * runs, so the constructors must finish before any method is called.
 */
package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.openmerchantsdk.R;

/**
 * Description : Textview + Edittext + ImageView
 */
public class TxEtIvCustomView extends RelativeLayout {
    /**
     * The image beside the field; a listener passed to setImgClick is attached to this widget
     * only, not to the whole row.
     */
    private ImageView mIvImg;
    private EditText mEtStatus;
    private TextView mTvDes;

    public TxEtIvCustomView(Context context) {
        this(context, null);
    }

    public TxEtIvCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so inflation and the child lookups happen exactly
     * once.
     */
    public TxEtIvCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true makes the inflated views children of this layout, so findViewById on
        // the returned view finds them.
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_tx_et_iv_custom, this, true);
        mTvDes = (TextView) convertView.findViewById(R.id.tv_des);
        mEtStatus = (EditText) convertView.findViewById(R.id.et_status);
        mIvImg = (ImageView) convertView.findViewById(R.id.iv_img);

    }

    public void setTxDes(String resStr) {
        mTvDes.setText(resStr);
    }


    public void setTxDes(int resId) {
        mTvDes.setText(resId);
    }

    public void setTvDesSize(float size) {
        mTvDes.setTextSize(size);
    }

    public void setTvDesColor(int color) {
        mTvDes.setTextColor(color);
    }


    public void setEtStatus(String resStr) {
        mEtStatus.setText(resStr);
    }

    /**
     * The text is read through the analytics agent's silent tracking call and trimmed, so "  ok "
     * returns "ok".
     */
    public String getEtStatus(){
        return VdsAgent.trackEditTextSilent(mEtStatus).toString().trim();
    }

    public void setEtStatus(int resId) {
        mEtStatus.setText(resId);
    }

    public void setEtStatusHint(String hintStr) {
        mEtStatus.setHint(hintStr);
    }

    public void setEtStatusHint(int hintId) {
        mEtStatus.setHint(hintId);
    }

    public void setEtStatusSize(float size) {
        mEtStatus.setTextSize(size);
    }

    public void setEtStatusColor(int color) {
        mEtStatus.setTextColor(color);
    }

    public void setEtStatusColor(ColorStateList color) {
        mEtStatus.setTextColor(color);
    }

    public void setImg(Drawable drawable){
        mIvImg.setImageDrawable(drawable);
    }

    public void setImgClick(OnClickListener onClickListener){
        mIvImg.setOnClickListener(onClickListener);
    }

    /**
     * Replaces every existing input filter with a single length limit, so any filters set before
     * are lost.
     */
    public void setEtMaxLength(int count){
        mEtStatus.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
    }

    /**
     * Watchers accumulate; each call adds one more without removing the earlier ones.
     */
    public void addTextChangeListener(TextWatcher watcher){
        mEtStatus.addTextChangedListener(watcher);
    }

    /**
     * Gives the color for the current state only; getEtColorStateList returns the full per-state
     * set.
     */
    public int getEtColor(){
        return mEtStatus.getCurrentTextColor();
    }

    public ColorStateList getEtColorStateList(){
        return mEtStatus.getTextColors();
    }

}
