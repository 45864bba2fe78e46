package com.torderel.platform.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that shows a head followed by its content; when the content wraps, the following
 * lines start under the content, not under the head.
 */
public class WrapTextView extends TextView {

    public WrapTextView(Context context) {
        super(context);
    }

    public WrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadAndContent(String head, String content) {
        String headText = head == null ? "" : head;
        SpannableString text = new SpannableString(headText + (content == null ? "" : content));
        int headWidth = (int) Math.ceil(getPaint().measureText(headText));
        text.setSpan(new LeadingMarginSpan.Standard(0, headWidth), 0, text.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        setText(text);
    }
}
