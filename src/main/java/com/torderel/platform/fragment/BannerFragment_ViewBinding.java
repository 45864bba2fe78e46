package com.torderel.platform.fragment;

import android.view.View;
import android.widget.ProgressBar;
import com.torderel.platform.ui.BannerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

/**
 * Binds BannerFragment's views to its fields; a layout without one of these ids (or with another view type) fails here.
 */
public class BannerFragment_ViewBinding implements Unbinder {
    private BannerFragment target;

    public BannerFragment_ViewBinding(BannerFragment target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.bl_banner_bannerlayout, "field 'mBanner'", BannerLayout.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_banner_progressbar, "field 'mProgressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BannerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mProgressbar = null;
    }
}
