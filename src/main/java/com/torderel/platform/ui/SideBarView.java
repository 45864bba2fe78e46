package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 字母索引条：按下或滑到某个字母时，列表跳到该字母的第一行，并在提示框中显示这个字母
 * (the SDK's letter bar, with a settable letter colour)
 */
public class SideBarView extends com.torderel.openmerchantsdk.ui.SideBarView {

    public SideBarView(Context context) {
        super(context);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPaintColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }
}
