package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 字母索引条：按下或滑到某个字母时，列表跳到该字母的第一行，并在提示框中显示这个字母
 */
public class SideBarView extends View {

    private char[] mLetter = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    private ListView mListView;
    private TextView mTextView;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
    }

    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    public void setTextView(TextView textView) {
        this.mTextView = textView;
    }

    public void setmLetter(char[] letter) {
        this.mLetter = letter;
        invalidate();
    }

    /**
     * 未指定大小时，宽度为一个字母宽，高度为所有字母的行高之和
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textSize = mPaint.getTextSize();
        int width = (int) (textSize * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mLetter.length * textSize * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int height = getHeight();
        if (height <= 0 || mLetter.length == 0) {
            return true;
        }
        int idx = (int) (event.getY() / ((float) height / mLetter.length));
        if (idx >= mLetter.length) {
            idx = mLetter.length - 1;
        } else if (idx < 0) {
            idx = 0;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            char letter = mLetter[idx];
            if (mTextView != null) {
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(String.valueOf(letter));
            }
            selectLetter(letter);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mTextView != null) {
                mTextView.setVisibility(View.GONE);
            }
        }
        return true;
    }

    private void selectLetter(char letter) {
        if (mListView == null) {
            return;
        }
        Adapter adapter = mListView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            int position = ((SectionIndexer) adapter).getPositionForSection(letter);
            if (position != -1) {
                mListView.setSelection(position);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetter.length == 0) {
            return;
        }
        float itemHeight = (float) getHeight() / mLetter.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < mLetter.length; i++) {
            canvas.drawText(String.valueOf(mLetter[i]), x, itemHeight * (i + 1) - itemHeight / 4, mPaint);
        }
    }
}
