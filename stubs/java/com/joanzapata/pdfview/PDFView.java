// Stand-in for joanzapata's android-pdfview (no registry serves it): renders a PDF file with the
// platform's PdfRenderer, one page at a time fitted to the view's width; a horizontal swipe (when
// enabled) turns the page. fromFile(file) starts the configuration, whose load() loads it. A file
// the platform cannot open leaves the view empty.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;

public class PDFView extends View {

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private Bitmap pageBitmap;
    private int page;
    private boolean swipeEnabled = true;
    private OnDrawListener onDraw;
    private OnLoadCompleteListener onLoad;
    private OnPageChangeListener onPageChange;
    private final GestureDetector gestures;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                showPage(velocityX < 0 ? page + 1 : page - 1);
                return true;
            }
        });
    }

    /** Starts configuring the view for file. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private boolean showMinimap;
        private boolean swipe = true;
        private boolean doubleTap;
        private OnDrawListener draw;
        private OnLoadCompleteListener load;
        private OnPageChangeListener pageChange;

        Configurator(File file) {
            this.file = file;
        }

        /** Whether to show a page overview (the stand-in has none). */
        public Configurator showMinimap(boolean showMinimap) {
            this.showMinimap = showMinimap;
            return this;
        }

        /** Whether a horizontal swipe turns the page. */
        public Configurator enableSwipe(boolean enableSwipe) {
            this.swipe = enableSwipe;
            return this;
        }

        /** Whether double tap zooms (the stand-in does not zoom). */
        public Configurator enableDoubletap(boolean enableDoubleTap) {
            this.doubleTap = enableDoubleTap;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            this.draw = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.load = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.pageChange = listener;
            return this;
        }

        /** Opens the file and shows its first page. */
        public void load() {
            swipeEnabled = swipe;
            onDraw = draw;
            onLoad = load;
            onPageChange = pageChange;
            open(file);
        }
    }

    private void open(File file) {
        recycle();
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (Exception | LinkageError e) {
            Log.w("PDFView", "cannot open " + file, e);
            recycle();
            invalidate();
            return;
        }
        if (onLoad != null) {
            onLoad.loadComplete(renderer.getPageCount());
        }
        page = -1;
        showPage(0);
    }

    private void showPage(int index) {
        if (renderer == null || index < 0 || index >= renderer.getPageCount() || index == page) {
            return;
        }
        page = index;
        pageBitmap = null;
        requestLayout();
        invalidate();
        if (onPageChange != null) {
            onPageChange.onPageChanged(page + 1, renderer.getPageCount());
        }
    }

    private Bitmap render(int width) {
        PdfRenderer.Page current = renderer.openPage(page);
        try {
            int height = Math.max(1, width * current.getHeight() / Math.max(1, current.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            current.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            current.close();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null || page < 0 || getWidth() == 0) {
            return;
        }
        if (pageBitmap == null || pageBitmap.getWidth() != getWidth()) {
            try {
                pageBitmap = render(getWidth());
            } catch (RuntimeException | LinkageError e) {
                Log.w("PDFView", "cannot render page " + page, e);
                return;
            }
        }
        float top = Math.max(0, (getHeight() - pageBitmap.getHeight()) / 2f);
        canvas.drawBitmap(pageBitmap, 0, top, null);
        if (onDraw != null) {
            onDraw.onLayerDrawn(canvas, pageBitmap.getWidth(), pageBitmap.getHeight(), page + 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private void recycle() {
        if (renderer != null) {
            try {
                renderer.close();
            } catch (RuntimeException ignored) {
            }
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (Exception ignored) {
            }
            descriptor = null;
        }
        pageBitmap = null;
        page = -1;
    }
}
