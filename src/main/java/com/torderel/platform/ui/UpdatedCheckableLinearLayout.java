package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * 可选中的条目（商户类型）：选中状态进入 drawable state（state_checked），背景与子控件的选择器随之改变
 */
public class UpdatedCheckableLinearLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked;

    public UpdatedCheckableLinearLayout(Context context) {
        super(context);
    }

    public UpdatedCheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdatedCheckableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(checked);
            }
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
