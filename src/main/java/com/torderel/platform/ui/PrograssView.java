/*
 * Draws a semicircular gauge: a background bitmap chosen by flag, a pivot circle at the bottom
 * centre, and a needle whose angle follows the progress value, 0 to 100 across 0 to 180 degrees.
 * The view's size comes from the process_bar_set bitmap, not from the parent's constraints.
 * Setters store the target value, copy it into currentProgress at once and post a delayed handler
 * message. Every onDraw does the same, so once drawing starts the view invalidates itself again
 * every 20 ms.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.torderel.platform.R;

public class PrograssView extends View {

    private Paint linePaint;
    private Paint circlePaint;
    private Paint bitmapPaint;
    private Bitmap progressBitmap;
    private Bitmap defaultBitmap;
    private int barWidth;
    private int barHeight;
    private int needleLength;
    Handler handler;
    /**
     * Height kept free below the bitmap for the pivot; also used as the pivot circle's radius.
     */
    private int bottomPadding = 20;
    /**
     * Holds the value set by callers; currentProgress, which onDraw reads, is overwritten from it
     * in syncProgress.
     */
    private int targetProgress;

    private int currentProgress;

    private boolean flag;

    public PrograssView(Context context) {
        this(context, null);
    }

    public PrograssView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PrograssView(Context context, AttributeSet attr, int i) {

        // initPaints runs first because it creates the handler and loads the bitmaps that
        // onMeasure and onDraw use.
        super(context, attr, i);
        initPaints(context);
        readAttributes(attr, i);
    }

    private void readAttributes(AttributeSet attributes, int i) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributes, R.styleable.PrograssView, i, 0);
        flag = typedArray.getBoolean(R.styleable.PrograssView_pvA0Flag, false);
        currentProgress = typedArray.getInteger(R.styleable.PrograssView_pvA1Progress, 0);
        targetProgress = currentProgress;
        typedArray.recycle();
    }

    private void initPaints(Context context) {
        Resources resources = context.getResources();

        progressBitmap = BitmapFactory.decodeResource(resources, R.drawable.process_bar_set);
        defaultBitmap = BitmapFactory.decodeResource(resources, R.drawable.process_bar_default);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(context, android.R.color.black));
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(context, android.R.color.black));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(10);

        // The no-argument Handler is tied to the looper of the thread that builds the view; each
        // message only calls invalidate, which leads back to onDraw.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                invalidate();
            }
        };

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming measure specs are ignored; a 300×150 bitmap gives a 300×170 view and a 100
        // px needle.
        barWidth = progressBitmap.getWidth();
        barHeight = progressBitmap.getHeight();
        needleLength = barHeight * 2 / 3;
        this.setMeasuredDimension(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(barHeight + bottomPadding, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Both bitmaps are stretched into the area above the bottom padding, so the default bitmap
        // is drawn at the set bitmap's size.
        canvas.drawBitmap((flag ? progressBitmap : defaultBitmap), null, new RectF(0, 0, w, h - bottomPadding), bitmapPaint);
        canvas.drawCircle(w / 2, h - bottomPadding, bottomPadding, circlePaint);
        // Progress 0 points the needle left, 50 straight up and 100 right; larger values keep
        // rotating past the right side. Cosine is subtracted from the x centre and sine from the y
        // centre because screen y grows downward.
        int degrees = currentProgress * 180 / 100;
        canvas.drawLine(
                w / 2,
                h - bottomPadding,
                (int) (w / 2 - needleLength * Math.cos(Math.toRadians(degrees))),
                (int) (h - bottomPadding - needleLength * Math.sin(Math.toRadians(degrees))),
                linePaint);
        // Posting another invalidate from inside onDraw keeps the redraw loop running.
        syncProgress();
    }

    private void syncProgress() {
        currentProgress = targetProgress;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 20);
        }
    }

    public void setFlag(boolean setting) {
        flag = setting;
        syncProgress();
    }

    /**
     * Returns the last value set, not necessarily the one last drawn.
     */
    public int getProgress() {
        return targetProgress;
    }

    public void setProgress(int progress) {
        this.targetProgress = progress;
        syncProgress();
    }

}
