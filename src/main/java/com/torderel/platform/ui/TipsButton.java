/*
 * Wraps a clickable text view and a tips text view in one inflated layout, configured from the
 * MaterialInfoEditText attributes. The hint attribute becomes the button text, and the background
 * attribute, if set, replaces the button background. Validation goes to an optional ButtonChecker,
 * run by validate and on focus loss; with no checker, every validate call passes. setRedMistake
 * marks the field through the base class and restyles the button in red.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.util.StringUtils;

public class TipsButton extends MaterialInfoBaseView {
    protected Context context;
    protected AttributeSet attrs;
    protected View rootView;
    protected TextView btn;
    Animation shakeAnimation;
    protected int inputType;

    /**
     * Set through setChecker. While null, focus loss skips validation and validate returns true.
     */
    ButtonChecker checker;
    protected LinearLayout rootLayout;
    protected TextView tipsView;

    public interface ButtonChecker {
        boolean check(TipsButton b, boolean fromFocusChange);
    }

    public TipsButton(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TipsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    private void initView(){
        // Inflating with this view as the root attaches the layout to it, so root_layout and tips
        // can be found on this view directly.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_button_tips, this);
        // The input type is -1 when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialInfoEditText);

        String hint = a.getString(R.styleable.MaterialInfoEditText_mieA4Hint);
        // inputType is stored, but this class never applies it to the button.
        inputType = a.getInt(R.styleable.MaterialInfoEditText_mieA2InputType, -1);
        btn = (TextView) rootView.findViewById(R.id.btn);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        tipsView = (TextView) findViewById(R.id.tips);
        btn.setText(hint);
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);

        Drawable drawable = a.getDrawable(R.styleable.MaterialInfoEditText_mieA5Background);
        if(drawable!=null){
            btn.setBackgroundDrawable(drawable);
        }
        a.recycle();
    }

    public String getText() {
        return btn.getText().toString();
    }

    public String getTrimText() {
        return StringUtils.trim(btn.getText().toString());
    }

    public void setBtnClickListener(View.OnClickListener listener) {
        btn.setOnClickListener(listener);
    }

    public void settBackground(int res) {
        btn.setBackgroundResource(res);
    }

    public void setText(String text) {
        btn.setText(text);
    }

    public void setRedMistake() {
        setMistake(true);
        btn.setBackgroundResource(R.drawable.red_edit_text_holo_light);
        btn.setTextColor(getResources().getColor(R.color.holo_red_light));
        rootLayout.setEnabled(true);
    }


    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        // Forwarded so that disabling the wrapper also stops clicks on the inner button.
        btn.setEnabled(enabled);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (!gainFocus) {
            if (checker != null) {
                // Runs the checker with fromFocusChange true, so it can tell a focus-loss check
                // from an explicit one. The returned result is ignored here.
                validate(true);
            }
        }
    }

    @Override
    public void setKey(String tag) {
        setTag(tag);
    }

    public TextView getTextView() {
        return btn;
    }

    public TextView getTipsView() {
        return tipsView;
    }

    public int getTipsViewId() {
        return R.id.tips;
    }

    public void setChecker(ButtonChecker checker) {
        this.checker = checker;
    }

    @Override
    public boolean validate(boolean fromFocusChange) {
        if(checker!=null) {
            return checker.check(this, fromFocusChange);
        }else{
            return true;
        }
    }
}
