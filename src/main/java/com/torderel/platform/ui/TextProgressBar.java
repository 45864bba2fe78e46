/*
 * Draws a progress bar with a text label on top. The label shows the raw values as "progress/max",
 * or a placeholder when there is no value. Both setProgress overloads write the label, the bar
 * value and the fields that onDraw reads to pick the label colour and position.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ProgressBar;

import com.torderel.platform.R;
import com.torderel.platform.util.StringUtils;

public class TextProgressBar extends ProgressBar {

    /**
     * Nothing is drawn over the bar while this is null or empty, which holds until a setProgress
     * call sets it.
     */
    private String text;
    private Paint pt;
    private float progress;
    private float max;
    private boolean hasValue = true;

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPt();
    }

    public synchronized void setProgress(String progress, String max) {
        hasValue = true;
        try {
            this.progress = Float.parseFloat(progress);
            this.max = Float.parseFloat(max);

            if (this.max != 0) {
                updateText(progress, max);
                // The bar value is the percentage of max, truncated: "3" and "4" give 75. With max
                // 0 this block is skipped, so the label and bar keep their old values while the
                // fields already hold the new ones.
                super.setProgress((int) (this.progress * 100 / this.max));
            }
        } catch (NumberFormatException e) {
            Log.e("Exception", "error", e);
        }
    }

    public synchronized void setProgress() {
        hasValue = false;
        setText(getContext().getString(R.string.no_setting));
        // progress and max are left as they were, so the label colour still follows the last
        // parsed values.
        super.setProgress(0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(text)) {
            Rect rect = new Rect();

            if (max == 0) {
                pt.setColor(this.getResources().getColor(R.color.aim_gray_color));
            } else {
                if (progress >= max) {
                    pt.setColor(this.getResources().getColor(R.color.white));
                } else {
                    pt.setColor(this.getResources().getColor(R.color.pg_text_normal_color));
                }
            }

            pt.getTextBounds(text, 0, text.length(), rect);
            int xx;
            int yy;
            if (hasValue) {
                // Right-aligned with a margin: a width of 300, text 40 px wide and "3/4" of length
                // 3 give x = 255.
                xx = getWidth() - rect.width() - text.length() - 2;
            } else {
                xx = (getWidth() / 2) - rect.centerX();
            }
            // Text bounds are measured from the baseline, so centerY is negative. Subtracting it
            // lowers the baseline until the text sits vertically centred.
            yy = (getHeight() / 2) - rect.centerY();
            canvas.drawText(text, xx, yy, pt);
        }
    }

    private void updateText(String progress, String max) {
        this.text = progress + "/" + max;
    }

    private void setText(String text) {
        this.text = text;
    }

    private void initPt() {
        pt = new Paint();
        pt.setTextSize(StringUtils.dip2px(getContext(), 13.0F));
        pt.setAntiAlias(true);
    }

}
