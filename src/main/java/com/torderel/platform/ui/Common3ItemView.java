/*
 * A horizontal row with a label TextView and a ClearTextEditView, inflated from view_common3_item.
 * XML attributes give the label text, color and size, and the edit hint. initViews applies them
 * once, and later setters touch only the views, so the getters keep returning the XML values.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;

public class Common3ItemView extends LinearLayout {

    private String leftText;
    private float leftTextSize;
    private int leftTextColor;

    private String etHint;

    private TextView leftTextView;

    private ClearTextEditView contentEditView;

    public Common3ItemView(Context context) {
        this(context, null);
    }

    public Common3ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Common3ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Unlike the other rows, defStyleAttr is passed on here.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Common3ItemView, defStyleAttr, 0);

        leftText = attributes.getString(R.styleable.Common3ItemView_c3iA2LeftText);
        leftTextColor = attributes.getColor(R.styleable.Common3ItemView_c3iA1LeftTextColor, getResources().getColor(R.color.color_my_info_left_text));
        // The size is read in pixels, so initViews applies it with COMPLEX_UNIT_PX so that it is
        // not scaled again.
        leftTextSize = attributes.getDimension(R.styleable.Common3ItemView_c3iA0LeftTextSize, getResources().getDimension(R.dimen.textsize_sixteen));

        etHint = attributes.getString(R.styleable.Common3ItemView_c3iA3Hint);

        attributes.recycle();

        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_common3_item, this);
        leftTextView = (TextView) view.findViewById(R.id.tv_name);
        // The layout must hold a ClearTextEditView at cte_content, or this cast fails.
        contentEditView = (ClearTextEditView) view.findViewById(R.id.cte_content);

        leftTextView.setText(leftText);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        leftTextView.setTextColor(leftTextColor);
        contentEditView.setHint(etHint);
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        leftTextView.setText(leftText);
    }

    public float getLeftTextSize() {
        return leftTextSize;
    }

    /**
     * Unlike the constructor, this calls setTextSize(float), which takes scaled pixels, and it
     * leaves leftTextSize unchanged.
     */
    public void setLeftTextSize(float leftTextSize) {
        leftTextView.setTextSize(leftTextSize);
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    public void setLeftTextColor(int color) {
        leftTextView.setTextColor(color);
    }

    public String getEtHint() {
        return etHint;
    }

    public void setEtHint(String etHint) {
        contentEditView.setHint(etHint);
    }

    /**
     * Sets the edit's clear listener, which runs after the clear icon empties the field.
     */
    public void setEtClickListener(ClearTextEditView.ClearListener listener) {
        contentEditView.setClearListener(listener);
    }
}
