/*
 * Draws an image thumbnail with a state overlay. State 0 fills only the inset border. State 1 adds
 * the warning icon, and state 2 adds a dimmed cover and the pic_right icon, both icons in the
 * bottom-right corner. setState stores the state and schedules a redraw, and onDraw reads it.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torderel.platform.R;

public class ThumbImageView extends ImageView {

    private int state = 0;
    private int[] stateColors = {1, 2, 3};
    private Paint paint;
    private int padding = 4;
    /**
     * These are static, so the two icons are decoded once by the first instance constructed and
     * then shared by every later one.
     */
    private static Bitmap warningBitmap, rightBitmap;

    public ThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setTextSize(24);

        if (warningBitmap == null) {
            warningBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_warning);
        }

        if (rightBitmap == null) {
            rightBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_right);
        }
    }

    public int getmState() {
        return state;
    }

    public void setState(int state) {
        // Clamps to the length of stateColors: negative values and values of 3 or more both become
        // 0, so setState(5) shows the normal look.
        this.state = state < 0 ? 0 : state;
        this.state = this.state < stateColors.length ? this.state : 0;
        // postInvalidate lets callers change the state from a thread other than the UI thread.
        postInvalidate();
    }

    public void setDefault() {
    }

    private void drawBorder(Canvas canvas, Paint paint) {
        //draw own border
        canvas.drawRect(padding, padding, getWidth() - padding,
                getHeight() - padding, paint);
    }

    private void drawStateIcon(Canvas canvas, Paint paint, Bitmap bitmap) {
        // The icon sits in the bottom-right corner, inset by padding: a view 200 px wide and an
        // icon 40 px wide give x = 156.
        canvas.drawBitmap(bitmap, getWidth() - (bitmap.getWidth() + padding), getHeight() - (bitmap.getHeight() + padding), paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);

        if (state == 1) {
            //draw warning border and warning icon
            paint.setColor(Color.parseColor("#00000000"));
            drawBorder(canvas, paint);
            paint.setColor(Color.parseColor("#ff000000"));
            drawStateIcon(canvas, paint, warningBitmap);
        } else if (state == 0) {
            //draw normal
            paint.setColor(Color.parseColor("#00000000"));
            drawBorder(canvas, paint);
        } else if (state == 2) {
            //draw dimmed cover and icon
            paint.setColor(Color.parseColor("#7f000000"));
            drawBorder(canvas, paint);
            paint.setColor(Color.parseColor("#ff000000"));
            drawStateIcon(canvas, paint, rightBitmap);
        }
    }
}
