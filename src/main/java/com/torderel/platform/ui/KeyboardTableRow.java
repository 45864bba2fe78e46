/*
 * A TableRow that lays its children side by side in equal thirds of its width, each as tall as the
 * row. onMeasure saves the cell size from the width and height specs, and onLayout then places
 * child i from i*cellWidth to (i+1)*cellWidth. For example, a width of 1080 gives cells of 360, so
 * the third child spans 720 to 1080. Integer division drops the remainder, so a width of 1000
 * leaves the last pixel empty. A fourth child would start at the right edge.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableRow;

public class KeyboardTableRow extends TableRow {
    private int cellHeight, cellWidth, measuredWidth, measuredHeight;

    public KeyboardTableRow(Context context) {
        super(context);
    }

    public KeyboardTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        //每个子view占一行宽度的三分之一
        cellWidth = measuredWidth / 3;

        cellHeight = measuredHeight;

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout runs first, then each child is moved into its third.
        super.onLayout(changed, l, t, r, b);

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * cellWidth, 0, (i + 1) * cellWidth, cellHeight);
        }
    }
}
