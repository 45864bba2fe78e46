/*
 * ImageView whose height is forced to 0.7 of the width it is offered during measurement.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取宽度的 0.7 倍
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.7), MeasureSpec.getMode(widthMeasureSpec));
        // The height spec reuses the width's mode: an EXACTLY 500 px width gives an EXACTLY 350 px
        // height.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
