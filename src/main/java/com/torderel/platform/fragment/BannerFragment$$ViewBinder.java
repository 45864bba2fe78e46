/*
 * Binds BannerFragment's two view fields by resource id: bind looks up the banner layout and
 * progress bar in the source and casts them, throwing with the field name if either id is absent,
 * and unbind clears both fields so the fragment keeps no view references.
 */
package com.torderel.platform.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.ui.BannerLayout;

public class BannerFragment$$ViewBinder<T extends BannerFragment> implements ButterKnife.ViewBinder<T>{


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mBanner = (BannerLayout) finder.castView((View) finder.findRequiredView(source, R.id.bl_banner_bannerlayout, "field 'mBanner'"), R.id.bl_banner_bannerlayout, "field 'mBanner'");
        target.mProgressbar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_banner_progressbar, "field 'mProgressbar'"), R.id.pb_banner_progressbar, "field 'mProgressbar'");
    }

    @Override
    public void unbind(T target) {
        target.mBanner = null;
        target.mProgressbar = null;
    }
}
