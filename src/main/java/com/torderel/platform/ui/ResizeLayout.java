/*
 * RelativeLayout that reports each size change to a single OnResizeListener, passing the new and
 * old width and height after the base class has handled the change; with no listener set, the
 * callback is skipped.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {

    private OnResizeListener resizeListener;

    public interface OnResizeListener {
        void onResize(int w, int h, int oldW, int oldH);
    }

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener l) {
        resizeListener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != resizeListener) {
            resizeListener.onResize(w, h, oldw, oldh);
        }
    }

}
