/*
 * Draws a small orange circle with a white down arrow, moves it along a curved path from a start
 * point to an end point, then removes it from its parent. Callers set both points and then call
 * startAnimation. A ValueAnimator drives BezierEvaluator, which computes each intermediate Point,
 * and onAnimationUpdate moves the view there. The view must already sit in a ViewGroup, because
 * the end listener casts its parent to ViewGroup to remove it.
 */
package com.torderel.platform.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class AnimHooldeView extends TextView implements ValueAnimator.AnimatorUpdateListener {
    protected Paint paint;

    protected int radius;

    protected Context context;
    protected Point startPoint;
    protected Point endPoint;

    public AnimHooldeView(Context context) {
        this(context, null);
    }

    public AnimHooldeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimHooldeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        paint.setARGB(255, 0xff, 0x98, 0x00);
        paint.setAntiAlias(true);

        this.setGravity(Gravity.CENTER);
        this.setText("↓");
        this.setTextColor(Color.WHITE);
        this.setTextSize(12f);
    }

    public void setStartPosition(Point startP) {
        // Changes the caller's Point, lifting it 10 pixels before storing it.
        startP.y -= 10;
        this.startPoint = startP;
    }

    public void setEndPosition(Point endP) {
        this.endPoint = endP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the view is always a 20dp square, and the radius is half
        // that so the circle fills it. At densityDpi 320 this is 40 pixels with radius 20.
        int width = (int) dp2px(20, context);
        setMeasuredDimension(width, width);
        radius = width / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2,
                radius, paint);
        // The circle is painted first so the arrow text drawn by TextView lands on top of it.
        super.onDraw(canvas);
    }

    public void startAnimation() {
        // Without both points nothing animates and the view stays where it is.
        if(startPoint == null || endPoint == null) {
            return;
        }
        //控制点：横坐标取起止点中点，纵坐标在起点上方100dp
        int abscissa = (startPoint.x + endPoint.x) / 2;
        int ordinate = (int) (startPoint.y - dp2px(100, context));
        Point controlPoint = new Point(abscissa, ordinate);
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(controlPoint), startPoint, endPoint);
        animator.addUpdateListener(this);
        animator.setDuration(400);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ViewGroup) getParent()).removeView(AnimHooldeView.this);
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Point point = (Point) animation.getAnimatedValue();
        // setX and setY place the view's top-left corner at the curve point, relative to the
        // parent.
        setX(point.x);
        setY(point.y);
        invalidate();
    }

    public class BezierEvaluator implements TypeEvaluator {
        private Point controlPoint;
        @Override
        public Object evaluate(float t, Object startValue, Object endValue) {
            return calculatePoint(t, (Point) startValue, (Point) endValue);
        }

        public BezierEvaluator(Point controlPoint) {
            this.controlPoint = controlPoint;
        }

        /**
         * Quadratic Bezier: (1-t)^2 times start plus 2t(1-t) times control plus t^2 times end.
         * With start (0, 500), end (200, 500) and control (100, 300), t = 0.5 gives x = 0 + 50 +
         * 50 = 100 and y = 125 + 150 + 125 = 400, the top of the arc.
         */
        public Point calculatePoint(float t, Point startPoint, Point endPoint) {
            int x = (int) ((1 - t) * (1 - t) * startPoint.x + 2 * t * (1 - t) * controlPoint.x + t * t * endPoint.x);
            int y = (int) ((1 - t) * (1 - t) * startPoint.y + 2 * t * (1 - t) * controlPoint.y + t * t * endPoint.y);
            return new Point(x, y);
        }

    }

    /**
     * Scales by densityDpi over the 160 dpi baseline and returns the result unrounded.
     */
    public static float dp2px(float dp, Context context) {
        float scale = context.getResources().getDisplayMetrics().densityDpi;
        return dp * (scale / 160);
    }
}
