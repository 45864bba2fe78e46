/*
 * EditText that shrinks its text size on each draw while the text is wider than the view's inner
 * width, and goes back to the starting size once the text is cleared.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;

public class RefitEditText extends EditText {
    /**
     * Static, so every instance shares it and each new instance's constructor overwrites it with
     * its own starting text size.
     */
    public static float originalTextSize;
    private Paint measurePaint;
    private float fittedTextSize;

    public RefitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalTextSize = getTextSize();
    }

    private void fitTextSize(String str, int textWidth) {
        if (str.length() == 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
        } else if (textWidth > 0) {
            measurePaint = new Paint();
            measurePaint.set(this.getPaint());
            int availableWidth = textWidth
                    - this.getPaddingLeft() - this.getPaddingRight();
            float[] widthsArray = new float[str.length()];
            Rect bounds = new Rect();
            measurePaint.getTextBounds(str, 0, str.length(), bounds);
            int currentWidth = bounds.width();
            fittedTextSize = this.getTextSize();
            if (currentWidth > availableWidth) {
                // Each draw where the text overflows scales the size by length/(length+5): 10
                // characters at 30 px become 20 px. The size is restored only when the text
                // becomes empty, so deleting characters does not enlarge it again.
                fittedTextSize = fittedTextSize * str.length()
                        / (str.length() + 5);
                measurePaint.setTextSize(fittedTextSize);
                int count = measurePaint.getTextWidths(str, widthsArray);
                int result = 0;
                for (int i = 0; i < count; i++) {
                    result += widthsArray[i];
                }
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedTextSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after the base draw, so a new size applies from the following draw.
        fitTextSize(VdsAgent.trackEditTextSilent(this).toString(), this.getWidth());
    }
}
