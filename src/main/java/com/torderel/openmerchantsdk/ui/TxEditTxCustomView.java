/*
 * Compound view that shows a label TextView next to an EditText, both inflated into this
 * RelativeLayout when it is constructed. Every public method forwards to one of the two child
 * widgets, so the fields must be set by initView before any setter or getter runs. Reading the
 * input goes through the analytics agent's silent tracking call and trims the result.
 */
package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.openmerchantsdk.R;

/**
 * Description : 自定义组件 Textview + Edittext
 */
public class TxEditTxCustomView extends RelativeLayout {

    /**
     * Holds the editable field; it stays null until initView has run from the constructor.
     */
    private EditText mEtContent;
    private TextView mTvDes;

    public TxEditTxCustomView(Context context) {
        this(context,null);
    }

    public TxEditTxCustomView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The other constructors delegate here, so inflation happens once whichever constructor the
     * framework calls.
     */
    public TxEditTxCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this with attachToRoot true adds the layout's views as children of this view, so
        // the returned view is this layout and the lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_tx_edittx_custom, this,true);
        mTvDes = (TextView) view.findViewById(R.id.tv_des);
        mEtContent = (EditText) view.findViewById(R.id.et_content);
    }

    public void setTxDes(int resId) {
        mTvDes.setText(resId);
    }

    public void setTxDes(String resStr) {
        mTvDes.setText(resStr);
    }

    public void setTxColorDes(ColorStateList color){
        mTvDes.setTextColor(color);
    }

    public void setTxColor(int color) {
        mEtContent.setTextColor(color);
    }

    public void setTxSizeDes(float size){
        mTvDes.setTextSize(size);
    }

    public void setEtTxContent(int resId){
        mEtContent.setText(resId);
    }

    public void setEtTxContent(String resStr){
        mEtContent.setText(resStr);
    }

    public void setEtHintContent(int resId){
        mEtContent.setHint(resId);
    }

    public void setEtHintContent(String resStr){
        mEtContent.setHint(resStr);
    }

    public void setEtSizeContent(float size){
        mEtContent.setTextSize(size);
    }

    public void setEtHintColor(ColorStateList colorHint){
        mEtContent.setHintTextColor(colorHint);
    }

    public void setEtTxColorContent(ColorStateList colorText){
        mEtContent.setTextColor(colorText);
    }

    public void setEtInputType(int inputType){
        mEtContent.setInputType(inputType);
    }

    public void setEtContentEnable(boolean enable){
        mEtContent.setEnabled(enable);
    }

    /**
     * This adds a watcher rather than replacing one, so calling it twice leaves two watchers
     * receiving every change.
     */
    public void setTextChangeListener(TextWatcher watcher){
        mEtContent.addTextChangedListener(watcher);
    }

    /**
     * Leading and trailing whitespace is trimmed, so " 12 " yields "12" and input of only spaces
     * yields "".
     */
    public String getText(){
        return VdsAgent.trackEditTextSilent(mEtContent).toString().trim();
    }

    /**
     * setFilters replaces the whole filter array, so any filter set earlier from XML or code is
     * dropped; a count of 5 allows at most 5 characters.
     */
    public void setEtMaxLength(int count){
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
    }

    public void setEllipsizeEnd(){
        mEtContent.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Returns the single color for the field's current drawable state, while getTxColorStateList
     * returns the colors for all states.
     */
    public int getTxColor(){
        return mEtContent.getCurrentTextColor();
    }

    public ColorStateList getTxColorStateList(){
        return mEtContent.getTextColors();
    }
}
