/*
 * Same capture-and-forward as PhotoPreviewClickListener, except the target is
 * PhotoPreviewDetailActivity.PhotoPagerAdapter: after VdsAgent gets a click, the adapter's
 * downloadImage receives the fixed position, the four ImageViews and the clicked view.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PhotoPreviewSubClickListener implements View.OnClickListener {
    /**
     * Despite the field's name, it holds the pager adapter, not the activity.
     */
    private final PhotoPreviewDetailActivity.PhotoPagerAdapter activity;
    /**
     * Fixed when the listener is built; each position needs its own instance.
     */
    private final int position;
    private final ImageView firstImage;
    private final ImageView secondImage;
    private final ImageView thirdImage;
    private final ImageView fourthImage;


    PhotoPreviewSubClickListener(PhotoPreviewDetailActivity.PhotoPagerAdapter activity, int position, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage) {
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
