/*
 * Offers a labelled editable form row: a ClearTextEditView beside a label, with a tips line, red
 * error styling and optional password masking, all set from XML attributes in initView. Validation
 * is forwarded to an EditChecker. It runs with isSubmit true when a field loses focus. Through
 * TextWatcherGroup it also runs with isSubmit false after any text change in a group of rows, and
 * the group reports one combined result.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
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

import java.util.ArrayList;
import java.util.List;

public class MaterialInfoEditText extends MaterialInfoBaseView {

    /**
     * One watcher shared by several rows; after a change in any of them it re-validates every row
     * with isSubmit false and reports the first failure. Example: with rows A, B and C where B
     * fails, onValidated(false) fires once and C is not checked. If all three pass,
     * onValidated(true) fires.
     */
    public static abstract class TextWatcherGroup implements TextWatcher {
        List<MaterialInfoEditText> edits = new ArrayList<MaterialInfoEditText>();

        /**
         * Nothing prevents duplicates: registering a row twice lists it twice and attaches two
         * watchers, so each edit runs the full pass twice.
         */
        public void register(MaterialInfoEditText edit) {
            edits.add(edit);
            edit.addTextWatcher(this);
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int j, int k) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int j, int k) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            for (MaterialInfoEditText edit : edits) {
                if (!edit.validate(false)) {
                    onValidated(false);
                    return;
                }
            }

            onValidated(true);
        }

        public abstract void onValidated(boolean validated);
    }

    Animation shakeAnim;

    public interface EditChecker {
        boolean check(MaterialInfoEditText option, boolean validated);
    }

    EditChecker checker;

    protected View rootView;
    protected TextView leftKeyView;
    protected ClearTextEditView editText;
    protected LinearLayout secondLayout;
    protected LinearLayout rootLayout;
    protected TextView tipsView;

    boolean validated;

    protected Context context4;
    protected AttributeSet attrs;
    protected int inputType;

    /**
     * Writes to editText, which initView sets, so it works at any point after construction.
     */
    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public MaterialInfoEditText(Context context) {
        super(context);

        this.context4 = context;

        initView();
    }

    public MaterialInfoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context4 = context;
        this.attrs = attrs;

        initView();
    }

    /**
     * Fires for this container's own focus; focus changes of the inner edit field are handled by
     * the listener set in setChecker.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (!gainFocus && checker != null) {
            validate(true);
        }
    }

    public void setViewBackground(int id) {
        secondLayout.setBackgroundResource(id);
    }

    /**
     * Unlike MaterialInfoButton, this enables rootLayout rather than secondLayout.
     */
    public void setRedMistake() {
        setMistake(true);
        leftKeyView.setTextColor(getResources().getColor(R.color.holo_red_light));
        editText.setTextColor(getResources().getColor(R.color.holo_red_light));
        rootLayout.setEnabled(true);
    }

    public void hideTips() {
        tipsView.setVisibility(View.GONE);
        tipsView.setText("");
    }

    public void showTips(int tips) {
        tipsView.setText(tips);
        tipsView.setVisibility(View.VISIBLE);

        tipsView.startAnimation(shakeAnim);
    }

    public void setLeftKeyTv(String text){
        leftKeyView.setText(text);
    }

    public void setRightValue(String rightValue) {
        editText.setText(rightValue);
    }

    public void setRightTextColor(int color) {
        editText.setTextColor(color);
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);

        editText.setEnabled(b);
    }

    public String getText() {
        return VdsAgent.trackEditTextSilent(editText).toString();
    }

    /**
     * Reads the same source as getText, then trims it with StringUtils.trim.
     */
    public String getTrimText() {
        String text = VdsAgent.trackEditTextSilent(editText).toString();
        return StringUtils.trim(text);
    }

    public void setText(String rightValue) {
        // Any value that StringUtils.isNotEmpty rejects is written as an empty string instead.
        if (StringUtils.isNotEmpty(rightValue)) {
            editText.setText(rightValue);
        } else {
            editText.setText("");
        }
    }

    /**
     * Returns the resource id of the tips view, not the view itself.
     */
    public int getTipsViewId() {
        return R.id.tips;
    }

    public ClearTextEditView getEditText() {
        return editText;
    }

    @Override
    public void setKey(String tag) {
        setTag(tag);
    }

    /**
     * Each call replaces the edit field's focus listener. Inside the listener, checker is the
     * captured argument, while validate reads the field, so after setChecker(null) the listener
     * does nothing. On focus loss the text turns black if the check passes and red if it fails.
     */
    public void setChecker(EditChecker checker) {
        this.checker = checker;

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (checker != null)
                        if (validate(true)) {
                            editText.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            editText.setTextColor(getResources().getColor(R.color.holo_red_light));
                        }
                }
            }
        });
    }

    // Delegates to the checker; valid when no checker is set
    @Override
    public boolean validate(boolean isSubmit) {
        // Stores the isSubmit flag, not the checker's answer.
        this.validated = isSubmit;

        return checker != null ? checker.check(this, isSubmit) : true;

    }

    private void initView() {
        rootView = LayoutInflater.from(context4).inflate(R.layout.edittext_refused_materialinfo, this);

        // A tap anywhere on the row moves focus into the edit field; the click is reported to
        // VdsAgent first.
        rootView.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                editText.requestFocus();
            }
        });

        // The right padding is in dp.
        TypedArray arr = context4.obtainStyledAttributes(attrs, R.styleable.MaterialInfoEditText);
        String leftValue = arr.getString(R.styleable.MaterialInfoEditText_mieA0Label);
        String rightValue = arr.getString(R.styleable.MaterialInfoEditText_mieA1Value);
        String editHint = arr.getString(R.styleable.MaterialInfoEditText_mieA4Hint);
        // 0 means the attribute is absent and leaves the layout padding as it is.
        int editPdRight = arr.getInt(R.styleable.MaterialInfoEditText_mieA6PaddingRight, 0);
        // -1 marks an absent color, but it is also the int value of opaque white, so a white label
        // color is treated as absent.
        int leftKeyTextColor = arr.getColor(R.styleable.MaterialInfoEditText_mieA3LabelColor, -1);
        inputType = arr.getInt(R.styleable.MaterialInfoEditText_mieA2InputType, -1);

        leftKeyView = (TextView) rootView.findViewById(R.id.left_key);
        secondLayout = (LinearLayout) rootView.findViewById(R.id.second_layout);
        editText = (ClearTextEditView) rootView.findViewById(R.id.right_value);

        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        tipsView = (TextView) findViewById(R.id.tips);

        leftKeyView.setText(leftValue);
        editText.setText(rightValue);
        editText.setHint(editHint);
        if (editPdRight != 0) {
            // Keeps the left padding, sets top and bottom to 0, and converts the dp value to
            // pixels for the right side.
            secondLayout.setPadding(secondLayout.getPaddingLeft(), 0, StringUtils.dpToPx(context4, editPdRight), 0);
        }
        if (leftKeyTextColor != -1) {
            leftKeyView.setTextColor(leftKeyTextColor);
        }

        // Loaded once here and reused by every showTips call.
        shakeAnim = AnimationUtils.loadAnimation(context4, R.anim.shake);
        //密码类型
        if (inputType == 4) {
            // Masking comes from the transformation method set next; the input type marks it a password.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Recycled after every attribute has been read.
        arr.recycle();
    }

}
