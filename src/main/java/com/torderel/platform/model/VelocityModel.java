/*
 * Holds swipe thresholds for touch handling: a snap velocity converted from dip per second to
 * pixels per second using the display density, fixed horizontal and vertical touch slops, and a
 * lazily created VelocityTracker. Callers obtain the tracker, feed it MotionEvents through
 * addMovement, read it through getVelocityTracker, then release it with recyle.
 */
package com.torderel.platform.model;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.WindowManager;

public class VelocityModel {

    private int mDensityAdjustedSnapVelocity;
    private int mTouchSlop;
    private int mTouchSlopY;
    private VelocityTracker mVelocityTracker;

    private static final int SNAP_VELOCITY_DIP_PER_SECOND = 1200;

    public VelocityModel(Context context) {
        final DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Converts dip/s to px/s, so on a display of density 2.0 the value is 1200 * 2.0 = 2400;
        // the cast drops any fraction.
        mDensityAdjustedSnapVelocity = (int) (metrics.density * SNAP_VELOCITY_DIP_PER_SECOND);
        // Unlike the snap velocity, both slops are fixed pixel counts and are not scaled by
        // density.
        mTouchSlop = 40;
        mTouchSlopY = 80;
    }

    public void obtainVelocity() {
        // Keeps an existing tracker, so repeated calls during one gesture keep the samples already
        // added.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * obtainVelocity must run first, since the tracker is null before it and after recyle.
     */
    public void addMovement(MotionEvent event) {
        mVelocityTracker.addMovement(event);
    }

    public int getTouchSlop() {
        return mTouchSlop;
    }

    public int getTouchSlopY() {
        return mTouchSlopY;
    }

    public VelocityTracker getVelocityTracker() {
        return mVelocityTracker;
    }

    public int getDensityAdjustedSnapVelocity() {
        return mDensityAdjustedSnapVelocity;
    }

    public void recyle() {
        if (mVelocityTracker != null) {
            // The tracker goes back to the framework pool; nulling it lets the next obtainVelocity
            // get a fresh one, and a second recyle does nothing.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

}
