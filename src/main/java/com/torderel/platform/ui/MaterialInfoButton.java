/*
 * Shows a label beside a non-editable value in one inflated row, with a tips line that shakes into
 * view and a red error style. The label and value come from the same MaterialInfoEditText
 * attribute set that the editable row uses. Validation has no rules of its own: validate forwards
 * to a ButtonChecker set by the caller and passes when none is set. Each constructor stores its
 * context and attributes before calling initView, which reads them.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.util.StringUtils;

public class MaterialInfoButton extends MaterialInfoBaseView {

    Animation shakeAnim;

    /**
     * Receives this button and the isSubmit flag that was given to validate.
     */
    public interface ButtonChecker {
        boolean check(MaterialInfoButton option, boolean validated);
    }

    ButtonChecker checker;

    protected View rootView;
    protected TextView leftKeyView;
    protected TextView rightValueView;
    protected LinearLayout secondLayout;
    protected LinearLayout rootLayout;
    protected TextView tipsView;

    boolean validated;

    protected Context context3;
    protected AttributeSet attrs;
    protected int inputType;

    public MaterialInfoButton(Context context) {
        super(context);

        this.context3 = context;

        initView();
    }

    public MaterialInfoButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context3 = context;
        this.attrs = attrs;

        initView();
    }

    public void setViewBackground(int id) {
        secondLayout.setBackgroundResource(id);
    }

    /**
     * Turns the label and value red and flags the mistake in the base class. It also enables
     * secondLayout, which setEnabled(false) on this view does not touch.
     */
    public void setRedMistake() {
        setMistake(true);
        leftKeyView.setTextColor(getResources().getColor(R.color.holo_red_light));
        rightValueView.setTextColor(getResources().getColor(R.color.holo_red_light));
        secondLayout.setEnabled(true);
    }

    public void hideTips() {
        tipsView.setVisibility(View.GONE);
        tipsView.setText("");
    }

    /**
     * tips is a string resource id; shakeAnim is loaded in initView, which every constructor runs.
     */
    public void showTips(int tips) {
        tipsView.setText(tips);
        tipsView.setVisibility(View.VISIBLE);

        tipsView.startAnimation(shakeAnim);
    }

    @Override
    public void setEnabled(boolean b) {
        // ViewGroup.setEnabled does not pass down to children, so the value view is enabled
        // separately.
        super.setEnabled(b);

        rightValueView.setEnabled(b);
    }

    public String getTrimText() {
        String text = rightValueView.getText().toString();
        return StringUtils.trim(text);
    }

    public String getText() {
        return rightValueView.getText().toString();
    }

    public void setText(String rightValue) {
        rightValueView.setText(rightValue);
    }

    public void setChecker(ButtonChecker checker) {
        this.checker = checker;
    }

    // Delegates to the checker; valid when no checker is set
    @Override
    public boolean validate(boolean isSubmit) {
        // Stores the isSubmit flag, not the checker's answer.
        this.validated = isSubmit;

        return checker != null ? checker.check(this, isSubmit) : true;

    }

    private void initView() {
        // Inflated with this as root, so rootView is this view; the layout must contain left_key,
        // second_layout, right_value, root_layout and tips.
        rootView = LayoutInflater.from(context3).inflate(R.layout.button_refused_materialinfo, this);
        TypedArray arr = context3.obtainStyledAttributes(attrs, R.styleable.MaterialInfoEditText);
        String leftValue = arr.getString(R.styleable.MaterialInfoEditText_mieA0Label);
        String rightValue = arr.getString(R.styleable.MaterialInfoEditText_mieA1Value);
        // The input type is -1 when absent.
        inputType = arr.getInt(R.styleable.MaterialInfoEditText_mieA2InputType, -1);

        leftKeyView = (TextView) rootView.findViewById(R.id.left_key);
        secondLayout = (LinearLayout) rootView.findViewById(R.id.second_layout);
        rightValueView = (TextView) rootView.findViewById(R.id.right_value);

        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        tipsView = (TextView) findViewById(R.id.tips);

        leftKeyView.setText(leftValue);
        rightValueView.setText(rightValue);

        shakeAnim = AnimationUtils.loadAnimation(context3, R.anim.shake);

        // Recycled after all attributes are read.
        arr.recycle();
    }

}
