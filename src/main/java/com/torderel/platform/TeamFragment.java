/*
 * Acts as the team tab. createView builds the bottom-bar button, and onCreateView inflates the
 * page and binds its radio group, manager button and filter text. Once the tab view is ready, it
 * puts a manager team fragment into the container and checks the manager button, and only then
 * installs listeners, so the check does not trigger a second switch. Switching radio buttons swaps
 * the child fragment by tag, mCurrentFragment tracks the one shown, and activity results are
 * forwarded to it.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.TabFragment;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.ui.BottomTabView;

public class TeamFragment extends TabFragment {

    @BindView(R.id.rg_team_table)
    RadioGroup mRgTeamTable;
    @BindView(R.id.bt_my_manager_team)
    RadioButton mBtMyManagerTeam;
    @BindView(R.id.tv_team_fragment_filter)
    TextView mTvTeamFragmentFilter;

    /**
     * Child currently shown in the container. switchFragment compares against its tag, and
     * onActivityResult forwards to it.
     */
    private Fragment mCurrentFragment;
    private FragmentManager mFragmentManager;
    private Unbinder mUnbinder;



    @Override
    public View createView(Context context, LayoutInflater inflater, View container) {
        // Inflated against the container for its layout params but not attached to it. The caller
        // receives the tab view.
        BottomTabView tabView = (BottomTabView) inflater.inflate(R.layout.layout_bottom_tab_view, (ViewGroup) container, false);
        tabView.setIconRes(R.drawable.ic_tab_team_selector);
        tabView.setTypeName(R.string.tab_team);
        return tabView;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragmentManager();
    }

    private void selectManagerTab() {
        if (mBtMyManagerTeam != null) {
            mBtMyManagerTeam.setChecked(true);
        }
    }

    private void showManagerFragment() {
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        MyTeamInfoFragment myTeamInfoFragment = new MyTeamInfoFragment();
        // Replace drops whatever child is already in the container, so a repeated call leaves one
        // manager fragment, not two.
        transaction.replace(R.id.fl_team, myTeamInfoFragment, "manager_team_tag");
        transaction.commit();
        mCurrentFragment = myTeamInfoFragment;
    }

    private void initFragmentManager() {
        mFragmentManager = getChildFragmentManager();
    }

    @Override protected void onViewReady(View tabView) {
        super.onViewReady(tabView);
        tabView.setSelected(true);
        showManagerFragment();
        selectManagerTab();
        // Listeners are added last because switchFragment reads mCurrentFragment.getTag(), which
        // showManagerFragment has just set.
        initListeners();
    }

    @Override protected void onViewShown(View tabView) {
        tabView.setSelected(false);
    }



    private void initListeners() {
        mRgTeamTable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                MyTeamInfoFragment managerFragment;
                MyJoinTeamFragment operatFragment;
                // A new fragment is built on every change, even one that switchFragment then skips
                // because its tag is already showing.
                switch (checkedId) {
                    case R.id.bt_my_manager_team:
                        managerFragment = new MyTeamInfoFragment();
                        switchFragment(managerFragment, "manager_team_tag");
                        break;
                    case R.id.bt_my_join_team:
                        operatFragment = new MyJoinTeamFragment();
                        switchFragment(operatFragment, "join_team_tag");
                        break;
                }
            }
        });

        mTvTeamFragmentFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is reported to VdsAgent before the host, which must be a MainActivity,
                // is asked to pop.
                VdsAgent.onClick(this, v);
                (((MainActivity)getActivity())).pop();
            }
        });
    }

    private void switchFragment(Fragment fragment, String fragmentTag) {
        // Leaves the current child in place when the tag matches the one shown, for example when
        // the manager button is checked while manager_team_tag is current.
        if (fragmentTag == null || fragment == null || fragmentTag.equals(mCurrentFragment.getTag())) {
            return;
        }
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fl_team, fragment, fragmentTag);
        transaction.commit();
        mCurrentFragment = fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Unbinder from onCreateView nulls the bound views here, so listeners must not touch
        // them after the view is destroyed.
        mUnbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the current child. Before showManagerFragment runs, nothing is
        // forwarded.
        if(mCurrentFragment != null) {
            mCurrentFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

}
