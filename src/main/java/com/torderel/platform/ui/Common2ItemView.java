/*
 * A horizontal row of two TextViews inflated from common_item_view_liear. XML attributes give the
 * left text and color, the right text and color, and the right view's left margin. The constructor
 * reads the attributes before initViews applies them. The setters later change only the views, so
 * the getters keep returning the XML values.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;

public class Common2ItemView extends LinearLayout {

    @BindView(R.id.tv_item_left)
    TextView mItemLeftTv;
    @BindView(R.id.tv_item_right)
    TextView mItemRightTv;

    private String leftText;
    private int leftTextColor;
    private int leftMargin;
    private String rightText;
    private int rightTextColor;

    public Common2ItemView(Context context) {
        this(context, null);
    }

    public Common2ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Common2ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Fallback left margin for the right text when c2iA2LeftMargin is not set.
        int defaultMiddleMargin = getResources().getDimensionPixelSize(R.dimen.common_item_view_middle_default_margin_parent_left_liear);

        // defStyleAttr is not passed on, so only the XML attributes and the defaults below apply.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Common2ItemView, 0, 0);

        leftText = attributes.getString(R.styleable.Common2ItemView_c2iA0LeftText);
        leftTextColor = attributes.getColor(R.styleable.Common2ItemView_c2iA1LeftTextColor, getResources().getColor(R.color.color_my_info_left_text));
        leftMargin = attributes.getDimensionPixelSize(R.styleable.Common2ItemView_c2iA2LeftMargin, defaultMiddleMargin);
        rightText = attributes.getString(R.styleable.Common2ItemView_c2iA3RightText);
        rightTextColor = attributes.getColor(R.styleable.Common2ItemView_c2iA4RightTextColor, getResources().getColor(R.color.darkgray));

        attributes.recycle();

        initViews(context);
    }

    private void initViews(Context context) {
        // inflate with this as root returns this view, so ButterKnife.bind uses
        // Common2ItemView_ViewBinding to fill both fields; they are null before this line.
        View view = LayoutInflater.from(context).inflate(R.layout.common_item_view_liear, this);
        ButterKnife.bind(view);
        mItemLeftTv.setText(leftText);
        mItemLeftTv.setTextColor(leftTextColor);


        // Replaces the right view's layout params from the layout file: it fills the row and is
        // pushed right by leftMargin pixels.
        LinearLayout.LayoutParams rightLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rightLp.setMargins(leftMargin, 0, 0, 0);

        mItemRightTv.setLayoutParams(rightLp);
        mItemRightTv.setText(rightText);
        mItemRightTv.setTextColor(rightTextColor);
    }

    /**
     * Returns the XML value; setLeftText does not change it, and the same holds for the other
     * getters here.
     */
    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setLeftText(String leftText) {
        mItemLeftTv.setText(leftText);
    }

    public void setLeftText(int resourceId) {
        mItemLeftTv.setText(resourceId);
    }

    public void setRightText(String rightText) {
        mItemRightTv.setText(rightText);
    }

    public void setRightText(int resourceId) {
        mItemRightTv.setText(resourceId);
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    public void setLeftTextColor(int color) {
        mItemLeftTv.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        mItemRightTv.setTextColor(color);
    }

    public int getRightTextColor() {
        return rightTextColor;
    }
}
