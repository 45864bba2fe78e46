/*
 * A ListView that measures itself at the full height of its rows, so it can sit inside a scrolling
 * parent without scrolling on its own.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 兼容滚动控件的ListView
 */
public class CompatibleScollViewListView extends ListView {

    public CompatibleScollViewListView(Context context) {
        super(context);
    }

    public CompatibleScollViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatibleScollViewListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, because the top two bits
        // carry the mode. With AT_MOST, ListView sums its rows' heights up to that size instead of
        // using the height the parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
