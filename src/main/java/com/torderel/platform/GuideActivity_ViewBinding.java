/*
 * Finds the guide screen's pager, next button and dot container in the given view and assigns them
 * to the activity. unbind nulls those fields and the stored target, and throws if it is called
 * twice.
 */
package com.torderel.platform;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class GuideActivity_ViewBinding implements Unbinder {

    private GuideActivity target;

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view is not of
        // the requested type.
        target.mVpSplashViewpager = Utils.findRequiredViewAsType(source, R.id.vp_splash_viewpager, "field 'mVpSplashViewpager'", ViewPager.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'",
                SimpleDraweeView.class);
        target.mLlGuidePoints = Utils.findRequiredViewAsType(source, R.id.ll_guide_points, "field 'mLlGuidePoints'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mVpSplashViewpager = null;
        target.mBtnNext = null;
        target.mLlGuidePoints = null;
    }
}
