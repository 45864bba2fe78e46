/*
 * Shows the team screen as two tabs over a ViewPager, one fragment per tab, and forwards activity
 * results to the fragment currently on screen.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.adapter.TitledFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @activity 基本信息模块 我的团队
 */

public class TeamActivity extends BaseActivity {

    List<Fragment> fragments;
    /**
     * Titles match fragments by index: titles[0] labels MyTeamInfoFragment and titles[1] labels
     * MyJoinTeamFragment.
     */
    String[] titles = {"服务商信息", "服务导师"};
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.vp_team)
    ViewPager mVpTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        ButterKnife.bind(this);
        showActionBarWithTitle("基本信息");
        FragmentManager fm = getSupportFragmentManager();
        MyTeamInfoFragment teamInfoFragment = new MyTeamInfoFragment();
        MyJoinTeamFragment joinTeamFragment = new MyJoinTeamFragment();
        fragments = new ArrayList<Fragment>();
        fragments.add(teamInfoFragment);
        fragments.add(joinTeamFragment);
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(fm, fragments, titles);
        mVpTeam.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page and keeps tab and page selection in
        // step.
        mTabs.setupWithViewPager(mVpTeam);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible page receives the result. With item 1 showing, MyJoinTeamFragment
        // receives it and MyTeamInfoFragment does not.
        int index = mVpTeam.getCurrentItem();
        Fragment childFragment = fragments.get(index);
        childFragment.onActivityResult(requestCode, resultCode, data);
    }
}
