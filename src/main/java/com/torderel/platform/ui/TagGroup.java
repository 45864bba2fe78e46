package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.platform.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行排列的一组标签。
 * 普通模式下只显示标签，点击交给 OnTagClickListener；追加模式（布局属性 atg_isAppendMode）下
 * 末尾多一个输入标签，输入后按完成即追加为新标签；点一个标签先选中，再点一次删除。
 * 追加、删除都通过 OnTagChangeListener 通知。每个标签的 View tag 就是它的文字。
 */
public class TagGroup extends ViewGroup {

    /** 标签被点击 */
    public interface OnTagClickListener {
        void onTagClick(TagView view);
    }

    /** 标签被追加或删除 */
    public interface OnTagChangeListener {
        void onAppend(TagGroup view, String tag);

        void onDelete(TagGroup view, String tag);
    }

    private final boolean appendMode;
    private final CharSequence inputHint;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final TagGroupClickListener clickListener = new TagGroupClickListener(this);
    private OnTagClickListener onTagClickListener;
    private OnTagChangeListener onTagChangeListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagGroup);
        appendMode = a.getBoolean(R.styleable.TagGroup_atg_isAppendMode, false);
        CharSequence hint = a.getText(R.styleable.TagGroup_atg_inputHint);
        a.recycle();
        inputHint = hint != null ? hint : "添加标签";
        horizontalSpacing = dp(8);
        verticalSpacing = dp(8);
        if (appendMode) {
            appendInputTag();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnTagChangeListener(OnTagChangeListener listener) {
        this.onTagChangeListener = listener;
    }

    /** 替换为这些标签（追加模式下保留末尾的输入标签） */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (String tag : tags) {
            addView(createTag(tag, false));
        }
        if (appendMode) {
            appendInputTag();
        }
    }

    public void setTags(String... tags) {
        ArrayList<String> list = new ArrayList<>();
        for (String tag : tags) {
            list.add(tag);
        }
        setTags(list);
    }

    /** 所有普通标签的文字（不含输入标签） */
    public String[] getTags() {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            TagView tagView = (TagView) getChildAt(i);
            if (!tagView.isInput) {
                tags.add(tagView.getText().toString());
            }
        }
        return tags.toArray(new String[0]);
    }

    /** 在末尾（输入标签之前）追加一个标签并通知 onAppend */
    public void appendTag(String tag) {
        addView(createTag(tag, false), getNormalTagCount());
        if (onTagChangeListener != null) {
            onTagChangeListener.onAppend(this, tag);
        }
    }

    /** 删除这个标签并通知 onDelete */
    public void deleteTag(TagView tagView) {
        if (tagView == null) {
            return;
        }
        removeView(tagView);
        if (onTagChangeListener != null) {
            onTagChangeListener.onDelete(this, tagView.getText().toString());
        }
    }

    private int getNormalTagCount() {
        int count = getChildCount();
        if (count > 0 && ((TagView) getChildAt(count - 1)).isInput) {
            count--;
        }
        return count;
    }

    /** 标签被点击（由 TagGroupClickListener 转来） */
    void onTagClicked(View v) {
        TagView tagView = (TagView) v;
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tagView);
        } else if (appendMode && !tagView.isInput) {
            if (tagView.isChecked()) {
                deleteTag(tagView);
            } else {
                for (int i = 0; i < getChildCount(); i++) {
                    ((TagView) getChildAt(i)).setChecked(false);
                }
                tagView.setChecked(true);
            }
        }
    }

    private void appendInputTag() {
        final TagView input = createTag(null, true);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return true;
                }
                input.setText("");
                appendTag(text);
                return true;
            }
        });
        addView(input);
    }

    private TagView createTag(String text, boolean isInput) {
        TagView tagView = new TagView(getContext(), isInput);
        if (isInput) {
            tagView.setHint(inputHint);
        } else {
            tagView.setText(text);
            tagView.setTag(text);
            tagView.setOnClickListener(clickListener);
        }
        return tagView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + horizontalSpacing + w > maxWidth) {
                height += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, lineWidth);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * 一个标签。普通标签不可编辑，可被选中；输入标签可以输入文字。
     */
    public static class TagView extends EditText {

        private static final int COLOR_NORMAL = 0xff666666;
        private static final int COLOR_CHECKED = 0xffff8f00;

        private final boolean isInput;
        private boolean checked;

        public TagView(Context context, boolean isInput) {
            super(context);
            this.isInput = isInput;
            int padH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            int padV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            setPadding(padH, padV, padH, padV);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            setSingleLine(true);
            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (isInput) {
                setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                setFocusable(false);
                setFocusableInTouchMode(false);
                setCursorVisible(false);
                setKeyListener(null);
                setClickable(true);
            }
            updateLook();
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
            updateLook();
        }

        private void updateLook() {
            int color = checked ? COLOR_CHECKED : COLOR_NORMAL;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
            background.setColor(Color.WHITE);
            background.setStroke(1, color);
            setBackground(background);
            setTextColor(color);
        }
    }
}
