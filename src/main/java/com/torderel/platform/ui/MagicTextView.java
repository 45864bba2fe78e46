package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 拍照页的标题文字。
 */
public class MagicTextView extends TextView {

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
