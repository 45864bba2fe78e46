package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 表单底部的“下一步/提交”按钮。
 * setViewEnable 只改变外观（未填完时显示为灰色），按钮仍可点击，点击时由页面根据 isViewEnable
 * 决定是继续还是提示；setEnabled 则真正禁用点击，同时也显示为灰色。
 */
public class NextButton extends Button {

    private static final float DISABLED_ALPHA = 0.5f;

    /** 默认 false，这样父类构造里调用 setEnabled 时也能得到正确的外观 */
    private boolean viewDisabled;

    public NextButton(Context context) {
        super(context);
    }

    public NextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewEnable(boolean enable) {
        viewDisabled = !enable;
        updateLook();
    }

    public boolean isViewEnable() {
        return !viewDisabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateLook();
    }

    private void updateLook() {
        setAlpha(!viewDisabled && isEnabled() ? 1f : DISABLED_ALPHA);
    }
}
