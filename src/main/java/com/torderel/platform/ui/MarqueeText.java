/*
 * A TextView that always reports itself focused, so its marquee can scroll without real focus, and
 * that can show text padded for looping.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMarqueeText(String content) {
        // Each of the two copies of content is preceded by a long run of spaces, which leaves a
        // gap before the text scrolls past again.
        super.setText("                                                                 " + content
                + "                                                                 " + content);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}
