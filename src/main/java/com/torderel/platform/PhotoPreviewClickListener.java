/*
 * Click listener that fixes, at creation, a PhotoPreviewDetailActivity, a position and four
 * ImageViews; each click is reported to VdsAgent and then all of them, plus the clicked view, go
 * to the activity's downloadImage.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PhotoPreviewClickListener implements View.OnClickListener {
    private final PhotoPreviewDetailActivity activity;
    /**
     * Captured per instance, so each position needs its own listener.
     */
    private final int position;
    /**
     * The four views are passed on in this order; null views are not checked here.
     */
    private final ImageView firstImage;
    private final ImageView secondImage;
    private final ImageView thirdImage;
    private final ImageView fourthImage;


    PhotoPreviewClickListener(PhotoPreviewDetailActivity activity, int position, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage) {
        this.activity = activity;
        this.position = position;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.downloadImage(position, firstImage, secondImage, thirdImage, fourthImage, view);
    }
}
