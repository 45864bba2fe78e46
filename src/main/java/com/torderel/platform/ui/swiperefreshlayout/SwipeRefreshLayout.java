package com.torderel.platform.ui.swiperefreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torderel.platform.R;

/**
 * 可从顶部下拉刷新、也可从底部上拉加载更多的刷新布局。
 * 顶部下拉沿用 support 库的转圈效果；内容已滚到底部时继续上拉超过一段距离并松手，
 * 即进入刷新状态并以 BOTTOM 回调。方向由布局属性 srl_direction（top/bottom/both）决定，默认 both。
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    /** 刷新回调，direction 表示是从顶部还是底部触发的 */
    public interface OnRefreshListener {
        void onRefresh(SwipeRefreshLayoutDirection direction);
    }

    private OnRefreshListener mListener;
    private SwipeRefreshLayoutDirection mDirection = SwipeRefreshLayoutDirection.BOTH;
    private final int mTouchSlop;
    private final float mBottomTriggerDistance;
    private float mDownY;
    private boolean mBottomDragging;

    public SwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBottomTriggerDistance = 64 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeRefreshLayout);
            mDirection = SwipeRefreshLayoutDirection.getFromInt(
                    a.getInt(R.styleable.SwipeRefreshLayout_srl_direction, SwipeRefreshLayoutDirection.BOTH.ordinal()));
            a.recycle();
        }
        super.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh(SwipeRefreshLayoutDirection.TOP);
            }
        });
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull android.support.v4.widget.SwipeRefreshLayout parent, @Nullable View child) {
                // 不允许顶部刷新时，当作内容还能上滚，support 库就不会开始下拉
                if (mDirection == SwipeRefreshLayoutDirection.BOTTOM) {
                    return true;
                }
                View target = getTarget();
                return target != null && target.canScrollVertically(-1);
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setDirection(SwipeRefreshLayoutDirection direction) {
        mDirection = direction;
    }

    public SwipeRefreshLayoutDirection getDirection() {
        return mDirection;
    }

    private void notifyRefresh(SwipeRefreshLayoutDirection direction) {
        if (mListener != null) {
            mListener.onRefresh(direction);
        }
    }

    /** 被刷新的内容视图（support 库自己加的转圈视图除外） */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!child.getClass().getName().endsWith("CircleImageView")) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDirection != SwipeRefreshLayoutDirection.TOP && isEnabled() && !isRefreshing()) {
            View target = getTarget();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    mBottomDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (target != null && !target.canScrollVertically(1) && mDownY - ev.getY() > mTouchSlop) {
                        mBottomDragging = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mBottomDragging && mDownY - ev.getY() >= mBottomTriggerDistance) {
                        mBottomDragging = false;
                        setRefreshing(true);
                        notifyRefresh(SwipeRefreshLayoutDirection.BOTTOM);
                    }
                    mBottomDragging = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mBottomDragging = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
