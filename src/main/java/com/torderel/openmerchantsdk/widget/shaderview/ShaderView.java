/*
 * A custom view that fills its whole area with a bitmap drawn through a clamped BitmapShader. The
 * bitmap comes from the srcImage attribute or from updateDrawable. onSizeChanged and
 * updateDrawable rebuild the shader on the paint, and onDraw just paints one rectangle with it.
 * Without a bitmap the paint has no shader, so the rectangle uses the paint's plain color.
 */
package com.torderel.openmerchantsdk.widget.shaderview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.torderel.openmerchantsdk.R;

public class ShaderView extends View {

    private Bitmap mBitmap;
    private Paint mPaint;
    private static final int RATIO_TRANSLATE_X = 6;
    private static final int RATIO_TRANSLATE_Y = 4;

    public ShaderView(Context context) {
        this(context, null);
    }

    public ShaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShaderView);
        // The cast requires srcImage to be a bitmap drawable, so any other drawable type throws
        // ClassCastException; a missing attribute gives null and leaves mBitmap unset.
        BitmapDrawable srcDrawable = (BitmapDrawable) ta.getDrawable(R.styleable.ShaderView_srcImage);
        ta.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (srcDrawable != null) {
            mBitmap = srcDrawable.getBitmap();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateShader(w, h);
    }

    private void updateShader(int width, int height) {
        if (mBitmap != null) {
            // CLAMP repeats the edge pixels wherever the shifted bitmap does not cover the view.
            Shader bitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            int bitmapWidth = mBitmap.getWidth();
            int bitmapHeight = mBitmap.getHeight();
            // At zero width or height no local matrix is applied, and the shader is used as it is.
            if (width != 0 && height != 0) {
                Matrix matrix = new Matrix();
                matrix.setScale(bitmapWidth / width, bitmapHeight / height);//缩放作为位移再缩小
                matrix.setTranslate(width / RATIO_TRANSLATE_X, - height / RATIO_TRANSLATE_Y);//加上位移
                bitmapShader.setLocalMatrix(matrix);
            }
            mPaint.setShader(bitmapShader);
        }
    }

    /**
     * The same cast rule applies as in the constructor: the current size is reused, and invalidate
     * queues a redraw with the new shader.
     */
    public void updateDrawable(int resId) {
        Drawable drawable= ContextCompat.getDrawable(getContext(), resId);
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        mBitmap = bitmapDrawable.getBitmap();
        updateShader(getWidth(), getHeight());
        invalidate();
    }
}
