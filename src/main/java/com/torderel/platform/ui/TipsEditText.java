/*
 * Combines a clearable edit field and a tips text view in one inflated layout. It is configured
 * from MaterialInfoEditText attributes for hint, input type, max length and background. The
 * wrapper forwards text, hint, filters, enabled state and background to the inner
 * ClearTextEditView, and turns clicks on its own area into focus on it. Validation goes through an
 * optional EditChecker. setChecker also installs a focus listener on the inner field: losing focus
 * validates, and gaining focus clears the tips and notifies the FocusedListener. showTips and
 * clearTips show or hide a message under the field, with a shake animation.
 */
package com.torderel.platform.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.util.StringUtils;

public class TipsEditText extends MaterialInfoBaseView {

    public interface EditChecker {
        boolean check(TipsEditText e, boolean fromFocusChange);
    }

    protected Context context;
    protected AttributeSet attrs;
    protected View rootView;

    protected int inputType;
    /**
     * Null until findViews runs in initView; setBackground checks for this before using it.
     */
    protected ClearTextEditView editText;

    Animation shakeAnimation;

    /**
     * While null, validate returns true and focus changes do not validate.
     */
    EditChecker checker;
    protected LinearLayout rootLayout;
    protected TextView tipsView;
    /**
     * Only the listener installed by setChecker calls this, so it never fires before a checker is
     * set. It is read at event time, so it can be set before or after setChecker.
     */
    private FocusedListener focusedListener;

    public TipsEditText(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TipsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_edittext_tips, this);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                // Clicks on the surrounding layout are reported to VdsAgent and then move focus
                // into the inner field.
                editText.requestFocus();
            }
        });
        // A max length of -1 means no limit.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialInfoEditText);

        String hint = a.getString(R.styleable.MaterialInfoEditText_mieA4Hint);
        inputType = a.getInt(R.styleable.MaterialInfoEditText_mieA2InputType, -1);
        int editTextMaxLength = a.getInt(R.styleable.MaterialInfoEditText_mieA7MaxLength, -1);
        Drawable drawable = a.getDrawable(R.styleable.MaterialInfoEditText_mieA5Background);
        // findViews must run before the setters below, because they all write to editText.
        findViews();
        setHint(hint);
        setMaxLength(editTextMaxLength);
        // This goes to the overridden setBackground, which applies the drawable to the inner
        // field, not to this view; a null drawable is ignored.
        setBackground(drawable);
        applyInputType();

        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
        // The background is read again here, before recycle, since the array cannot be read afterwards.
        Drawable drawable1 = a.getDrawable(R.styleable.MaterialInfoEditText_mieA5Background);
        a.recycle();
        if (drawable1 != null) {
            editText.setBackgroundDrawable(drawable1);
        }
    }

    private void applyInputType() {
        // Only the values 1, 2 and 4 change the input type. -1 and any other value keep the
        // layout's default.
        switch (inputType) {
            case 1:
                editText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                editText.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
                break;
            case 4:
                editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Masking comes from the transformation method; the input type marks it a password.
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
        }
    }

    private void findViews() {
        editText = (ClearTextEditView) rootView.findViewById(R.id.cet);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        tipsView = (TextView) findViewById(R.id.tips);
    }

    public Editable getText() {
        return VdsAgent.trackEditTextSilent(editText);
    }

    public String getTrimText() {
        return StringUtils.trim(VdsAgent.trackEditTextSilent(editText).toString());
    }

    public void setButtonMode(OnClickListener listener) {
        // Not focusable in touch mode, so a tap goes to the listener instead of focusing the field
        // for typing; the cursor is hidden for the same reason.
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
        editText.setOnClickListener(listener);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Marks the field as already filled in (for example with values loaded from the server);
     * the mark is the view's selected state.
     */
    public void setChecked(boolean checked) {
        setSelected(checked);
    }

    public void setRedMistake() {
        setMistake(true);
        editText.setBackgroundResource(R.drawable.red_edit_text_holo_light);
        editText.setTextColor(getResources().getColor(R.color.holo_red_light));
        rootLayout.setEnabled(true);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (!gainFocus) {
            if (checker != null) {
                // Focus loss on the wrapper itself also validates. Focus loss on the inner field
                // is handled by the listener from setChecker.
                validate(true);
            }
        }
    }

    @Override
    public void setKey(String tag) {
        setTag(tag);
    }

    public ClearTextEditView getEditText() {
        return editText;
    }

    public TextView getTipsView() {
        return tipsView;
    }

    public int getTipsViewId() {
        return R.id.tips;
    }

    public void clearTips() {
        tipsView.setVisibility(View.GONE);
        tipsView.setText("");
    }

    public void showTips(int res) {
        tipsView.setText(res);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.startAnimation(shakeAnimation);
    }

    public void showTips(String message) {
        tipsView.setText(message);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.startAnimation(shakeAnimation);
    }

    public void setChecker(EditChecker checker) {
        this.checker = checker;
        // Replaces any focus listener set earlier on the inner field, including one from an
        // earlier setChecker call.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // validate reads the checker field at event time, so a later setChecker(null)
                    // makes this pass without checking.
                    validate(true);
                } else {
                    clearTips();
                    if (focusedListener != null) {
                        focusedListener.onFocused();
                    }
                }
            }
        });
    }

    public void setGetFocusedListener(FocusedListener focusedListener) {
        this.focusedListener = focusedListener;
    }

    public interface FocusedListener {
        void onFocused();
    }

    @Override
    public boolean validate(boolean fromFocusChange) {
        if (checker != null) {
            return checker.check(this, fromFocusChange);
        } else {
            return true;
        }
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setMaxLength(int maxLength) {
        if (maxLength >= 0) {
            // For example, 11 keeps at most 11 characters. A negative value installs an empty
            // filter array, which also drops any filters set earlier.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            editText.setFilters(new InputFilter[]{});
        }
    }

    @Override
    @TargetApi(16)
    public void setBackground(Drawable drawable) {
        // Skips calls made before findViews has assigned editText, and skips null drawables. This
        // view's own background is never changed here.
        if (drawable != null && editText != null) {
            editText.setBackground(drawable);
        }
    }
}
