/*
 * Shows three MerchantListFragment pages in a ViewPager, each with a merchant type and a tab
 * title, so the fragments and titles must keep the same order. nagtive is the entry point.
 * onCreate binds the layout, sets the action bar title and calls call, which builds the fragments,
 * the adapter and the tab link.
 */
package com.torderel.platform.merchantsupport;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.TitledFragmentPagerAdapter;
import com.torderel.platform.binding.ActivityMerchantSupportBinding;

import java.util.ArrayList;
import java.util.List;

public class MerchantSupportActivity extends BaseActivity {

    private ActivityMerchantSupportBinding mBinding;
    private List<Fragment> mFragments;
    /**
     * Titles match the fragments by position: types "1", "2" and "3" in that order.
     */
    private String[] mTitles = {"需回访客户", "活跃客户", "待激活客户"};

    public static void nagtive(Context context) {
        Intent intent = new Intent(context, MerchantSupportActivity.class);
        VdsAgent.startActivity(context,intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_support);
        showActionBarWithTitle(getResources().getString(R.string.title_merchant_support));
        call();
    }

    private void call() {
        // A limit of 2 keeps all three pages in memory, so switching tabs does not rebuild the
        // lists or reload page 0.
        mBinding.viewPager.setOffscreenPageLimit(2);
        FragmentManager fm = getSupportFragmentManager();
        MerchantListFragment fragment1 = new MerchantListFragment();
        MerchantListFragment fragment2 = new MerchantListFragment();
        MerchantListFragment fragment3 = new MerchantListFragment();
        Bundle bundle1 = new Bundle();
        // Each fragment reads this key in loadArguments, so the bundle has to be set before the
        // pager attaches the fragment.
        bundle1.putString("extra_merchant_type", "1");
        fragment1.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putString("extra_merchant_type", "2");
        fragment2.setArguments(bundle2);
        Bundle bundle3 = new Bundle();
        bundle3.putString("extra_merchant_type", "3");
        fragment3.setArguments(bundle3);

        mFragments = new ArrayList<>();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(fm, mFragments, mTitles);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps straight to the page without the smooth-scroll animation.
                mBinding.viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
