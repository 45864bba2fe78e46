/*
 * Runs the first-launch guide: three full-screen images in a pager, with one dot per page and the
 * dot for the current page enabled. Reaching the last page hides the dots and shows the next
 * button. Tapping that button records the guide as seen in preferences, opens the login screen and
 * closes this one. pageViews is shared by the adapter, the dot builder and the page listener, so
 * the dots and the last-page test follow its size.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.adapter.ImagePagerAdapter2;
import com.torderel.platform.util.CacheManager;
import com.torderel.platform.util.DensityUtil;
import com.torderel.platform.util.PreferenceUtil;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_splash_viewpager)
    ViewPager mVpSplashViewpager;
    @BindView(R.id.btn_next)
    SimpleDraweeView mBtnNext;
    @BindView(R.id.ll_guide_points)
    LinearLayout mLlGuidePoints;

    ArrayList<SimpleDraweeView> pageViews;
    ImagePagerAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();

        // A cache setup failure is only logged, so the guide still shows.
        try {
            CacheManager.getInstance(GuideActivity.this).init();
        } catch (Exception ex) {
            Log.e(TAG, "onCreate: ", ex);
        }

        setContentView(R.layout.activity_guide);

        // Binding comes after setContentView and before call, which uses the bound pager and dot
        // container.
        ButterKnife.bind(this);

        call();
        bindListeners();
    }

    private void call() {
        int[] imgIdArray = new int[]{
                R.drawable.guide_1,
                R.drawable.guide_2,
                R.drawable.guide_3
        };
        pageViews = new ArrayList<SimpleDraweeView>();
        // Each page is a drawee view with its guide image set as the background.
        for (int i = 0; i < imgIdArray.length; i++) {
            SimpleDraweeView mSimpleDraweeView = new SimpleDraweeView(this);
            mSimpleDraweeView.setBackgroundResource(imgIdArray[i]);
            pageViews.add(mSimpleDraweeView);
        }

        adapter = new ImagePagerAdapter2(pageViews);
        mVpSplashViewpager.setAdapter(adapter);

        // The dots must exist before updatePointSelection, which reads them by index. Page 0 is
        // marked here because the page listener is only attached afterwards, in bindListeners.
        initPoints();
        updatePointSelection(0);
    }

    private void bindListeners() {
        mVpSplashViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                updatePointSelection(position);
                // With three pages this is position 2.
                if (position == pageViews.size() - 1) {
                    mBtnNext.setVisibility(View.VISIBLE);
                    mLlGuidePoints.setVisibility(View.GONE);
                } else {
                    mBtnNext.setVisibility(View.GONE);
                    mLlGuidePoints.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBtnNext.setOnClickListener(nextClickListener);
    }

    private void initPoints() {
        mLlGuidePoints.removeAllViews();
        for (int i = 0; i < pageViews.size(); i++) {
            View view = new View(this);
            // Each dot starts disabled; the drawable's enabled state is what marks the current
            // page.
            view.setBackgroundResource(R.drawable.point_seletor);
            view.setEnabled(false);
            // Each dot is 10 dp square with a 10 dp left margin, converted to pixels for the
            // screen density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10));
            layoutParams.leftMargin = DensityUtil.dip2px(this, 10);
            view.setLayoutParams(layoutParams);
            mLlGuidePoints.addView(view);
        }
    }

    private void updatePointSelection(int position) {
        // Positions outside 0 to size - 1 leave the dots unchanged.
        if (position < 0 || position > pageViews.size() - 1)
            return;
        for (int i = 0; i < pageViews.size(); i++) {
            // Example: position 1 of 3 leaves the dots disabled, enabled, disabled.
            mLlGuidePoints.getChildAt(i).setEnabled(i == position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            finishGuide();
        }
    };

    private void finishGuide() {
        // Stores "second" under loginStateKey. commit writes synchronously, so the value is saved
        // before the login screen starts.
        PreferenceUtil.getPreferences(GuideActivity.this).edit().putString(PreferenceUtil.loginStateKey, "second").commit();

        Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
        intent.putExtra("logout", true);
        VdsAgent.startActivity(GuideActivity.this, intent);

        finish();
    }
}
