/*
 * Draws a bitmap through a transform matrix and lets touch gestures move or scale it. onTouchEvent
 * sets mode from the action: a down event starts a drag, a pointer-down event starts a pinch, and
 * up events end either. At the start of each gesture currentMatrix is copied into savedMatrix.
 * Every move rebuilds the transform from that snapshot, so changes do not pile up across events.
 */
package com.torderel.platform.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MutiTouchImageView extends ImageView {

    private PointF midPoint;

    /**
     * currentMatrix is what onDraw uses, savedMatrix holds the snapshot from the gesture start,
     * and tempMatrix is scratch space for building the next transform.
     */
    private Matrix currentMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private Matrix tempMatrix = new Matrix();
    private Bitmap bitmap;
    /**
     * 0 is idle, 1 is dragging, 2 is pinching.
     */
    private int mode;
    private float startX;
    private float startY;
    private float oldDist;
    private float oldAngle;

    protected MutiTouchImageView(Context context) {
        super(context);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // ImageView's own onDraw is never called, so with no bitmap nothing is drawn at all.
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.drawBitmap(bitmap, currentMatrix, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                startX = event.getX();
                startY = event.getY();
                // Example: a down event at (100,100) followed by a move to (130,90) translates the
                // snapshot by (30,-10), whatever moves came in between.
                savedMatrix.set(currentMatrix);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = 2;
                oldDist = spacing(event);
                oldAngle = rotation(event);
                midPoint = midPoint(event);
                savedMatrix.set(currentMatrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 2) {
                    tempMatrix.set(savedMatrix);
                    float newDist = spacing(event);
                    // Ratio of the current finger distance to the starting one: 200 px growing to
                    // 300 px gives 1.5. The scale is applied around the midpoint fixed when the
                    // pinch began.
                    float scale = newDist / oldDist;
                    tempMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    currentMatrix.set(tempMatrix);
                    invalidate();
                } else if (mode == 1) {
                    tempMatrix.set(savedMatrix);
                    float moveX = event.getX() - startX;
                    float moveY = event.getY() - startY;
                    tempMatrix.postTranslate(moveX, moveY);
                    currentMatrix.set(tempMatrix);
                    invalidate();
                }
                break;
        }
        // Returning true keeps this view receiving the rest of each gesture.
        return true;
    }

    /**
     * 两点的距离
     */
    public float spacing(MotionEvent event) {
        // Needs at least two pointers, since getX(1) reads the second one.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 两点的中点
     */
    @SuppressLint("FloatMath")
    public PointF midPoint(MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2, y / 2);
    }

    /**
     * 旋转
     */
    public float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // The arguments are (dx, dy), so the angle is measured from the y axis, in radians.
        double radians = Math.atan2(delta_x, delta_y);
        return (float) radians;
    }
}
