/*
 * Draws a divider taken from the theme between RecyclerView items in one orientation and reserves
 * room for it. The constructor reads android:listDivider from the context's theme. getItemOffsets
 * pads every item by the divider's size on one side, and onDraw paints into that space: below
 * items for VERTICAL_LIST and to the right of items for HORIZONTAL_LIST. The orientation can be
 * changed later through setOrientation, which accepts only 0 or 1.
 */
package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    // 标识方向
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private Drawable mDivider;//分割线的Drawable对象
    private int mOrientation;//分割线的方向（横向 纵向）

    public DividerItemDecoration(Context context, int orientation) {
        //获取系统默认的主体风格定义的分割线的图片资源
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        // Index 0 matches the single attribute in ATTRS, and the TypedArray is recycled once the
        // drawable has been taken.
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    //设置分割线的方向
    public void setOrientation(int orientation) {
        // Any other value throws, so mOrientation only ever holds 0 or 1, and the else branch in
        // onDraw means horizontal.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * These two-argument onDraw and getItemOffsets overloads are the ones that RecyclerView's
     * default newer overloads forward to.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {

        //根据方向绘制对应的分割线
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        //分割线的left 即实际上就是RecyclerView的左边距
        final int left = parent.getPaddingLeft();
        //分割线的right 即实际上就是RecyclerView的右边减去右边距
        final int right = parent.getWidth() - parent.getPaddingRight();
        //这边的parent.getChildCount实际上就是对应的屏幕能够显示几个Item
        final int childCount = parent.getChildCount();
        // Stops one short of childCount, so the last attached child gets no line below it; with 5
        // children, lines are drawn under children 0 to 3. Example: child bottom 200, bottomMargin
        // 8 and divider height 2 give a strip from 208 to 210 across the padded width.
        for (int i = 0; i < childCount - 1; i++) {
            //拿到目前第i个Item对应的View
            final View child = parent.getChildAt(i);
            //必须拿到Item对应View的LayoutParams 里面
            //包含了Item对应的View一些布局描述
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //拿到分割线的顶部top 实际上就是对应的child的底部加上child的bottonMargin
            final int top = child.getBottom() + params.bottomMargin;
            //拿到分割线的底部bottom 实际上就是top加上分割线对应的高度
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            //利用Canvas去绘制分割线
            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        //分割线的top 即实际上就是RecyclerView的上边距
        final int top = parent.getPaddingTop();
        //分割线的bottom 即实际上就是RecyclerView的高度减去下边距
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        //这边的parent.getChildCount实际上就是对应的屏幕能够显示几个Item
        final int childCount = parent.getChildCount();
        // Every attached child, including the last, gets a line to its right, and the strip's
        // thickness is the drawable's intrinsic height.
        for (int i = 0; i < childCount; i++) {
            //拿到目前第i个Item对应的View
            final View child = parent.getChildAt(i);
            //必须拿到Item对应View的LayoutParams 里面
            //包含了Item对应的View一些布局描述
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //拿到分割线的left 实际上就是对应的child的right加上child的rightMargin
            final int left = child.getRight() + params.rightMargin;
            //拿到分割线的right 实际上就是left加上分割线对应的高度
            final int right = left + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            //利用Canvas去绘制分割线
            mDivider.draw(c);
        }
    }

    //根据方向为每个Item预留分割线的空间
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Every item is offset, including the last, so space is reserved after the final vertical
        // item even though drawVertical paints nothing there.
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
