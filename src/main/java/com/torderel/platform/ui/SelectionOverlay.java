/*
 * Inflates a TextView and adds it directly to the given WindowManager as an application window
 * that neither takes focus nor receives touches, so input passes to the windows beneath. It starts
 * invisible; callers must make it visible and remove it from the window manager themselves.
 */
package com.torderel.platform.ui;

import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torderel.platform.R;

public class SelectionOverlay {

    public static View createOverlayView(LayoutInflater layoutInflater, WindowManager windowManager) {
        TextView view = (TextView) layoutInflater.inflate(R.layout.selection_overlay_textview, null);
        view.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        windowManager.addView(view, lp);
        return view;
    }
}
