package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torderel.platform.model.LabelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Partner labels laid out in wrapping rows, each drawn in its label color. With a maximum above 0
 * a tap selects or unselects a label; selecting more than the maximum shows the max-selected hint.
 * getSelectLabels gives the positions of the selected labels in the list given to setLabels.
 * After laying out fewer rows than MAX_ROWS the OnLabelLessThanMaxRowsListener is told once.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    private static final int MAX_ROWS = 4;

    private final List<LabelModel> labels = new ArrayList<>();
    private final List<Integer> selectLabels = new ArrayList<>();
    private int maxSelect;
    private String mMaxSelectedHint;
    private OnLabelLessThanMaxRowsListener mOnLabelLessThanMaxRowsListener;
    private boolean rowsReported;
    private int rows;

    private final int spacing;
    private final int padH;
    private final int padV;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        spacing = (int) (8 * density);
        padH = (int) (10 * density);
        padV = (int) (4 * density);
    }

    public void setLabels(List<LabelModel> list) {
        removeAllViews();
        labels.clear();
        selectLabels.clear();
        rowsReported = false;
        if (list != null) {
            labels.addAll(list);
        }
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i).getLabelName());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setGravity(Gravity.CENTER);
            label.setPadding(padH, padV, padH, padV);
            label.setTag(i);
            label.setOnClickListener(this);
            addView(label);
            showState(i, false);
        }
    }

    public List<LabelModel> getLabels() {
        return labels;
    }

    public List<Integer> getSelectLabels() {
        return selectLabels;
    }

    public void setSelects(int... positions) {
        clearAllSelect();
        for (int position : positions) {
            if (position >= 0 && position < labels.size() && !selectLabels.contains(position)) {
                selectLabels.add(position);
                showState(position, true);
            }
        }
    }

    public void clearAllSelect() {
        for (Integer position : new ArrayList<>(selectLabels)) {
            showState(position, false);
        }
        selectLabels.clear();
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setmMaxSelectedHint(String hint) {
        this.mMaxSelectedHint = hint;
    }

    public void setmOnLabelLessThanMaxRowsListener(OnLabelLessThanMaxRowsListener listener) {
        this.mOnLabelLessThanMaxRowsListener = listener;
        rowsReported = false;
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (maxSelect <= 0) {
            return;
        }
        Integer position = (Integer) v.getTag();
        if (selectLabels.contains(position)) {
            selectLabels.remove(position);
            showState(position, false);
        } else if (selectLabels.size() >= maxSelect) {
            if (!TextUtils.isEmpty(mMaxSelectedHint)) {
                Toast.makeText(getContext(), mMaxSelectedHint, Toast.LENGTH_SHORT).show();
            }
        } else {
            selectLabels.add(position);
            showState(position, true);
        }
    }

    private void showState(int position, boolean selected) {
        TextView label = (TextView) getChildAt(position);
        int color = parseColor(labels.get(position).getLabelColor());
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(padH);
        bg.setStroke(Math.max(1, padV / 4), color);
        bg.setColor(selected ? color : Color.TRANSPARENT);
        label.setBackgroundDrawable(bg);
        label.setTextColor(selected ? Color.WHITE : color);
        label.setSelected(selected);
    }

    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.parseColor("#FF8F00");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int lineWidth = getPaddingLeft();
        int lineHeight = 0;
        int height = getPaddingTop();
        int widest = 0;
        rows = getChildCount() > 0 ? 1 : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (lineWidth + w + getPaddingRight() > maxWidth && lineWidth > getPaddingLeft()) {
                height += lineHeight + spacing;
                lineWidth = getPaddingLeft();
                lineHeight = 0;
                rows++;
            }
            lineWidth += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            widest = Math.max(widest, lineWidth - spacing + getPaddingRight());
        }
        height += lineHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? widest : maxWidth, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x + w + getPaddingRight() > maxWidth && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        if (!rowsReported && mOnLabelLessThanMaxRowsListener != null && getChildCount() > 0 && rows < MAX_ROWS) {
            rowsReported = true;
            // Told after this layout pass, as the listener changes the parent's layout params.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mOnLabelLessThanMaxRowsListener != null) {
                        mOnLabelLessThanMaxRowsListener.onLabelLessThanMaxRows();
                    }
                }
            });
        }
    }

    public interface OnLabelLessThanMaxRowsListener {
        void onLabelLessThanMaxRows();
    }
}
