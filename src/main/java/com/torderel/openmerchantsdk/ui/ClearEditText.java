/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text. Tapping
 * the icon empties the field, and the trimmed text goes to an optional callback after every
 * change. The field listens to its own focus and text events. Both paths call setClearIconVisible,
 * which swaps only the right compound drawable and keeps the other three.
 */
package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.openmerchantsdk.R;

public class ClearEditText extends EditText implements TextWatcher,View.OnFocusChangeListener{
    private Drawable mClearDrawable;
    private boolean hasFoucs;
    private OnTextChangeCallBack mTextChangeCallBack;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs,android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable, so one set in XML becomes the icon; otherwise the bundled
        // close icon is loaded. Bounds are set because setCompoundDrawables uses the drawables'
        // existing bounds.
        mClearDrawable=getCompoundDrawables()[2];
        if(mClearDrawable==null){
            mClearDrawable=getResources().getDrawable(R.drawable.icn_et_close);
        }
        mClearDrawable.setBounds(0,0,mClearDrawable.getIntrinsicWidth(),mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On release, a tap hits the icon when its x lies between the start of the right drawable
        // area and the right padding. Example: width 400, paddingRight 10 and totalPaddingRight 60
        // give a hit for x strictly between 340 and 390. Clearing goes through setText, which
        // fires the watcher and hides the icon, and the event still reaches super.
        if(event.getAction()==event.ACTION_UP){
            if(getCompoundDrawables()[2]!=null){
                boolean touchable= event.getX()>getWidth()-getTotalPaddingRight()
                        &&(event.getX()<getWidth()-getPaddingRight());
                if(touchable){
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 焦点改变后回调此方法
     * @param hasFocus 是否有焦点
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The current text is read here because gaining focus alone fires no text change.
        this.hasFoucs=hasFocus;
        if(hasFoucs){
            setClearIconVisible(VdsAgent.trackEditTextSilent(this).length()>0);
        }else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right=visible?mClearDrawable:null;
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1],right,getCompoundDrawables()[3]);
    }

    /**
     * 文字改变中调用
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An unfocused field keeps the icon hidden even when its text is set in code.
        if(hasFoucs){
            setClearIconVisible(s.length()>0);
        }

    }

    /**
     * 文字改变之前回调
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 文字改变完成后回调
     */
    @Override
    public void afterTextChanged(Editable s) {
        // The callback gets the whole field text, trimmed, rather than the Editable argument, and
        // nothing is sent while no callback is set.
        if(mTextChangeCallBack!=null){
            String content=VdsAgent.trackEditTextSilent(this).toString().trim();
            mTextChangeCallBack.onAfterTextChange(content);
        }
    }

    /**
     * 定义文字改变回调接口
     */
    public interface OnTextChangeCallBack{
        void onAfterTextChange(String content);
    }

    public void setTextChangeCallBack(OnTextChangeCallBack textChangeCallBack) {
        mTextChangeCallBack = textChangeCallBack;
    }
}
