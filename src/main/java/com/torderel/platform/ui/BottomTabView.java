/*
 * A bottom navigation tab that wraps an icon, a name and a red-dot badge taken from its inflated
 * children. The child views are looked up in onFinishInflate, so the setters work only after
 * inflation from a layout with those ids. The red dot starts hidden, and showRedDot and hideRedDot
 * switch it together with the redDotVisible flag.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.R;

public class BottomTabView extends RelativeLayout{
    private ImageView iconView;
    private ImageView redDotView;
    private TextView typeNameView;
    private boolean redDotVisible;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.iv_tab_icon);
        redDotView = (ImageView) findViewById(R.id.iv_red_dot);
        typeNameView = (TextView) findViewById(R.id.tv_tab_name);
        redDotView.setVisibility(GONE);
    }

    public void setTypeName(int typeName) {
        // Takes a string resource id. Unlike the icon setters it has no null check, so calling it
        // before inflation fails.
        typeNameView.setText(typeName);
    }

    public void setSelected() {
        // This overload only ever marks the tab selected; unselecting goes through
        // setSelected(false).
        this.setSelected(true);
    }

    public void setIconRes(int resId) {
        if(iconView != null) {
            iconView.setImageResource(resId);
        }
    }
    public void setIconBitmap(Bitmap bm) {
        if(iconView != null) {
            iconView.setImageBitmap(bm);
        }
    }

    public void showRedDot() {
        if(redDotView != null) {
            redDotView.setVisibility(VISIBLE);
            redDotVisible = true;
        }
    }
    public void hideRedDot() {
        if(redDotView != null) {
            redDotView.setVisibility(GONE);
            redDotVisible = false;
        }
    }
}
