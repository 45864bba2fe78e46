/*
 * A row of left, middle and right TextViews plus a right arrow image, inflated from
 * common_item_view and bound with ButterKnife. The constructor reads texts, colors, the middle
 * margin and two visibility flags from XML, and initViews applies them. After that the setters and
 * getters work on the views directly, so the text getters return what is currently shown.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;

public class CommonItemView extends RelativeLayout {

    @BindView(R.id.tv_item_left)
    TextView mItemLeftTv;
    @BindView(R.id.tv_item_middle)
    TextView mItemMiddleTv;
    @BindView(R.id.tv_item_right)
    TextView mItemRightTv;
    @BindView(R.id.iv_right_arrow)
    ImageView mIvRightArrow;

    private String leftText;
    private int leftTextColor;
    private String rightText;
    private int rightTextColor;
    private boolean rightTextVisible;
    private final boolean arrowVisible;
    private String middleText;
    private int middleTextColor;
    private int middleMargin;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Fallback left margin for the middle text when ciA2MiddleMargin is absent.
        int defaultMiddleMargin = getResources().getDimensionPixelSize(R.dimen.common_item_view_middle_default_margin_parent_left);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CommonItemView, 0, 0);

        leftText = attributes.getString(R.styleable.CommonItemView_ciA0LeftText);
        leftTextColor = attributes.getColor(R.styleable.CommonItemView_ciA1LeftTextColor, getResources().getColor(R.color.color_my_info_left_text));
        middleMargin = attributes.getDimensionPixelSize(R.styleable.CommonItemView_ciA2MiddleMargin, defaultMiddleMargin);
        middleText = attributes.getString(R.styleable.CommonItemView_ciA3MiddleText);
        middleTextColor = attributes.getColor(R.styleable.CommonItemView_ciA4MiddleTextColor, getResources().getColor(R.color.darkgray));
        rightText = attributes.getString(R.styleable.CommonItemView_ciA5RightText);
        rightTextColor = attributes.getColor(R.styleable.CommonItemView_ciA6RightTextColor, getResources().getColor(R.color.common_orange_text_color_selector));
        // The right text and the arrow are both hidden unless their attributes are set to true.
        rightTextVisible = attributes.getBoolean(R.styleable.CommonItemView_ciA7RightTextVisible, false);
        // Final and read only in initViews; no method here changes the arrow afterwards.
        arrowVisible = attributes.getBoolean(R.styleable.CommonItemView_ciA8ArrowVisible, false);

        attributes.recycle();
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_item_view, this);
        // inflate returns this view as root, so the bind fills all four fields through
        // CommonItemView_ViewBinding.
        ButterKnife.bind(view);
        mItemLeftTv.setText(leftText);
        mItemLeftTv.setTextColor(leftTextColor);

        // The middle text fills the row and is pushed right by middleMargin pixels, replacing its
        // layout params from the layout file.
        RelativeLayout.LayoutParams middleLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        middleLp.setMargins(middleMargin, 0, 0, 0);

        mItemMiddleTv.setLayoutParams(middleLp);
        mItemMiddleTv.setText(middleText);
        mItemMiddleTv.setTextColor(middleTextColor);

        mItemRightTv.setText(rightText);
        mItemRightTv.setTextColor(rightTextColor);
        // The right text starts enabled; setItemRightTvEnable can change this later.
        mItemRightTv.setEnabled(true);
        mItemRightTv.setVisibility(rightTextVisible ? VISIBLE : GONE);
        mIvRightArrow.setVisibility(arrowVisible ? VISIBLE : GONE);
    }

    public void setLeftText(int resourceId) {
        mItemLeftTv.setText(resourceId);
    }

    public void setLeftText(String text) {
        mItemLeftTv.setText(text);
    }

    /**
     * The value goes straight to setTextColor(int), which takes an ARGB color, so pass a resolved
     * color, not a resource id; the same holds for the other color setters.
     */
    public void setLeftTextColor(int resourceId) {
        mItemLeftTv.setTextColor(resourceId);
    }

    public String getLeftText() {
        return mItemLeftTv.getText().toString();
    }

    public void setMiddleText(int resourceId) {
        mItemMiddleTv.setText(resourceId);
    }

    public void setMiddleText(String message) {
        mItemMiddleTv.setText(message);
    }

    public void setMiddleTextColor(int resourceId) {
        mItemMiddleTv.setTextColor(resourceId);
    }

    public String getMiddleText() {
        return mItemMiddleTv.getText().toString();
    }

    public void setRightText(int resId) {
        mItemRightTv.setText(resId);
    }

    public void setRightText(String text) {
        mItemRightTv.setText(text);
    }

    public String getRightText() {
        return mItemRightTv.getText().toString();
    }

    public void setRightTextColor(int resourceId) {
        mItemRightTv.setTextColor(resourceId);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setRightTextVisible(int visibility) {
        mItemRightTv.setVisibility(visibility);
    }

    public void setRightTextOnClickListener(View.OnClickListener onClickListener){
        mItemRightTv.setOnClickListener(onClickListener);
    }

    /**
     * 中间的TextView设置OnClickListener
     */
    public void setMiddleTextOnClickListener(View.OnClickListener onClickListener){
        mItemMiddleTv.setOnClickListener(onClickListener);
    }

    /**
     * 右侧文字是否可点击
     */
    public void setItemRightTvEnable(Boolean visibility){
        // The Boolean is unboxed here, so null throws NullPointerException.
        mItemRightTv.setEnabled(visibility);
    }

    /**
     * These getters expose the inner views for changes the row has no setter for.
     */
    public TextView getItemLeftTv() {
        return mItemLeftTv;
    }

    public TextView getItemMiddleTv() {
        return mItemMiddleTv;
    }

    public TextView getItemRightTv() {
        return mItemRightTv;
    }
}
