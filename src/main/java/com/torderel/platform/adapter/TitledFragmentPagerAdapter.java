/*
 * Feeds a list of fragments and matching tab titles to a ViewPager through FragmentPagerAdapter.
 */
package com.torderel.platform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    protected List<Fragment> fragments;
    protected String[] titles;

    public TitledFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        this.titles = titles;
    }

    public boolean isFragmentListEmpty() {
        // Tests only for null: after the constructor it is false, even for an empty list, unless a
        // subclass sets fragments to null.
        return fragments == null;
    }

    @Override
    public Fragment getItem(int position) {
        return isFragmentListEmpty() ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return isFragmentListEmpty() ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold an entry for every page index that getCount allows.
        return titles[position];
    }
}
