/*
 * Pages through a list of prepared image views in a ViewPager, using each view itself as the page
 * key object.
 */
package com.torderel.platform.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ImagePagerAdapter2 extends PagerAdapter {
    private List<SimpleDraweeView> pages;

    public ImagePagerAdapter2(List<SimpleDraweeView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity test is enough because instantiateItem returns the same view it added.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views come from the list rather than being created, so a view must be removed by
        // destroyItem before the pager can add it again.
        View view = pages.get(position);
        container.addView(view);
        return view;
    }
}
