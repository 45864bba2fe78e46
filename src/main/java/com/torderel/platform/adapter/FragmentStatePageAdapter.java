/*
 * Serves a list of TabFragment pages to a ViewPager through FragmentStatePagerAdapter, which
 * destroys pages that leave its retained range and keeps only their saved state.
 */
package com.torderel.platform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torderel.platform.base.TabFragment;

import java.util.List;

public class FragmentStatePageAdapter extends FragmentStatePagerAdapter {
    private List<TabFragment> fragments;

    public FragmentStatePageAdapter(FragmentManager fm, List<TabFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Null only for a null list, where getCount is zero and the pager asks for no page.
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
