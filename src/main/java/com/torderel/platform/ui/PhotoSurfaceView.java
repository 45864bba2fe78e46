/*
 * Blank view that hands its drawing to a PaintCover callback, which gets the canvas and the
 * current position on each draw; with no callback set, only the default view drawing happens.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class PhotoSurfaceView extends View {

    private PaintCover paintCover;

    int currentPosition = 0;

    public interface PaintCover {
        void paint(Canvas canvas, int position);
    }

    public PhotoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmPaintCover(PaintCover mPaintCover) {
        this.paintCover = mPaintCover;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // postInvalidate lets this setter be called from a background thread; the new position
        // reaches the callback on the next onDraw.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.paintCover != null) {
            this.paintCover.paint(canvas, currentPosition);
        }
    }
}
