/*
 * Draws 2-pixel separator strips beside RecyclerView children in a linear list of either
 * orientation. The constructor fixes the orientation and reads the theme's listDivider drawable.
 * getItemOffsets reserves room for a strip beside each child, and onDraw paints the drawable into
 * exactly that room. Both steps use the same dividerHeight, so the reserved gap and the drawn
 * strip always match.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

	/**
	 * Holds a single attribute, so index 0 of the TypedArray read in the constructor is the
	 * listDivider value.
	 */
	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

	/**
	 * Thickness in pixels, used both for the reserved offset and for the drawn strip's size.
	 */
	private int dividerHeight = 2;

	private Drawable divider;

	private Paint paint;

	private int orientation;

	public DividerItemDecoration2(Context context, int orientation) {
		// Only the two LinearLayoutManager constants are accepted, so later code can treat any
		// non-VERTICAL value as HORIZONTAL.
		if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
			throw new IllegalArgumentException("请输入正确的参数！");
		}
		this.orientation = orientation;

		final TypedArray a = context.obtainStyledAttributes(ATTRS);
		// This can be null if the theme defines no listDivider; the draw loops check for that
		// before using it.
		divider = a.getDrawable(0);
		// The TypedArray must be recycled once its value has been read.
		a.recycle();
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// Two pixels are reserved below each child of a VERTICAL list and to the right of each
		// child of a HORIZONTAL one, where onDraw draws the strip.
		if (orientation == LinearLayoutManager.VERTICAL) {
			outRect.set(0, 0, 0, dividerHeight);
		} else {
			outRect.set(0, 0, dividerHeight, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);

		// A VERTICAL list gets drawVertical, which draws a strip below each child. A HORIZONTAL
		// list gets drawHorizontal, which draws a strip to the right of each child.
		if (orientation == LinearLayoutManager.VERTICAL) {
			drawVertical(c, parent);
		} else {
			drawHorizontal(c, parent);
		}

	}

	private void drawVertical(Canvas c, RecyclerView parent) {
		final int left = parent.getPaddingLeft();
		// The strip spans the parent's width inside its horizontal padding; for example, width
		// 1080 with 16 px padding on each side gives left 16 and right 1064.
		final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The strip starts below the child's bottom margin, inside the inset that
			// getItemOffsets reserved; for example, a child bottom of 200 with a 10 px margin
			// gives a strip from 210 to 212.
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + dividerHeight;
			if (divider != null) {
				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
			if (paint != null) {
				c.drawRect(left, top, right, bottom, paint);
			}
		}
	}

	private void drawHorizontal(Canvas c, RecyclerView parent) {
		final int top = parent.getPaddingTop();
		final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// This mirrors drawVertical: the strip starts after the right margin and runs the
			// parent's padded height; for example, right 300 with margin 0 gives a strip from 300
			// to 302.
			final int left = child.getRight() + params.rightMargin;
			final int right = left + dividerHeight;
			if (divider != null) {
				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
			if (paint != null) {
				c.drawRect(left, top, right, bottom, paint);
			}
		}
	}

}
