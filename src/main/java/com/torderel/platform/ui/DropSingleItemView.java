package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 单项下拉菜单：顶部一行左边是说明文字，右边是菜单标题；点标题在内容区上方展开/收起菜单视图
 */
public class DropSingleItemView extends LinearLayout implements View.OnClickListener {

    public interface OnPopupMenuViewIsShowListener {
        void onPopupMenuVisibilityChanged(boolean isShow);
    }

    private TextView leftTextView;
    private TextView tabTextView;
    private FrameLayout containerView;
    private View maskView;
    private View popupMenuView;
    private OnPopupMenuViewIsShowListener popupListener;

    public DropSingleItemView(Context context) {
        this(context, null);
    }

    public DropSingleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tabBar.setPadding(padding, padding, padding, padding);
        leftTextView = new TextView(context);
        tabTextView = new TextView(context);
        tabTextView.setOnClickListener(this);
        tabBar.addView(leftTextView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tabBar.addView(tabTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * @param tabText   菜单标题
     * @param leftText  左边说明文字
     * @param popupView 展开的菜单视图
     * @param content   内容视图
     */
    public void setDropDownMenu(String tabText, String leftText, View popupView, View content) {
        tabTextView.setText(tabText);
        leftTextView.setText(leftText);
        containerView.removeAllViews();
        containerView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(this);
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupMenuView = popupView;
        popupMenuView.setBackgroundColor(Color.WHITE);
        popupMenuView.setVisibility(GONE);
        containerView.addView(popupMenuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLeftTextViewText(CharSequence text) {
        leftTextView.setText(text);
    }

    public void setOnPopupMenuViewIsShow(OnPopupMenuViewIsShowListener listener) {
        this.popupListener = listener;
    }

    public boolean isShowing() {
        return popupMenuView != null && popupMenuView.getVisibility() == VISIBLE;
    }

    public void closeDropDownMenu() {
        if (isShowing()) {
            setMenuShown(false);
        }
    }

    private void setMenuShown(boolean show) {
        popupMenuView.setVisibility(show ? VISIBLE : GONE);
        maskView.setVisibility(show ? VISIBLE : GONE);
        if (popupListener != null) {
            popupListener.onPopupMenuVisibilityChanged(show);
        }
    }

    @Override
    public void onClick(View v) {
        if (popupMenuView == null) {
            return;
        }
        if (v == maskView) {
            closeDropDownMenu();
        } else {
            setMenuShown(!isShowing());
        }
    }
}
