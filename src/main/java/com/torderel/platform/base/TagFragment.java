package com.torderel.platform.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.ui.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 底部标签页容器：每个TabFragment提供自己的标签视图，点击标签切换页面。
 * 选中标签时回调该页的onViewReady，离开时回调onViewShown。
 */
public class TagFragment extends BaseFragment {

    @BindView(R.id.vp_container)
    CustomViewPager mVpContainer;
    @BindView(R.id.ll_tab_bar)
    LinearLayout mLlTabBar;

    private Unbinder unbinder;
    private final List<TabFragment> mTabs = new ArrayList<>();
    private final List<View> mTabViews = new ArrayList<>();
    private int mCurrentTab = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag, container, false);
        unbinder = ButterKnife.bind(this, view);
        mTabs.clear();
        mTabViews.clear();
        mCurrentTab = -1;
        return view;
    }

    /**
     * 在index处添加一个标签页，其标签视图由TabFragment.createView提供
     */
    public void addTab(TabFragment fragment, Context context, final int index, LayoutInflater inflater) {
        fragment.setTagFragment(this);
        View tabView = fragment.createView(context, inflater, mLlTabBar);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setCurrentTab(index);
            }
        });
        mTabs.add(index, fragment);
        mTabViews.add(index, tabView);
    }

    /**
     * 把标签视图放入标签栏，并把各页交给ViewPager
     */
    public void setupTabs() {
        mLlTabBar.removeAllViews();
        for (View tabView : mTabViews) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            mLlTabBar.addView(tabView, params);
        }
        mVpContainer.setOffscreenPageLimit(mTabs.size());
        mVpContainer.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mTabs.get(position);
            }

            @Override
            public int getCount() {
                return mTabs.size();
            }
        });
    }

    public void setCurrentTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        if (mCurrentTab >= 0 && mCurrentTab != index) {
            mTabs.get(mCurrentTab).onViewShown(mTabViews.get(mCurrentTab));
        }
        mCurrentTab = index;
        mVpContainer.setCurrentItem(index, false);
        TabFragment tab = mTabs.get(index);
        tab.loaded = true;
        tab.onViewReady(mTabViews.get(index));
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public TabFragment getTabFragment(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return null;
        }
        return mTabs.get(index);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
