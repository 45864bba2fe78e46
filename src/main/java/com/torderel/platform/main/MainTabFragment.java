/*
 * Builds the child tabs from the user's system type and passes Back presses and activity results
 * to the tab in view. initTabs adds three tabs for system type 0: home, partner and me. Any other
 * type gets four: make money, service, study and me. Tab 0 is then selected, and the tab indices
 * here are the ones MainActivity uses for its Back checks and the study badge.
 */
package com.torderel.platform.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.platform.HomeFragment;
import com.torderel.platform.MakeMoneyFragment;
import com.torderel.platform.MeFragment;
import com.torderel.platform.PartnerFragment;
import com.torderel.platform.ServiceFragment;
import com.torderel.platform.StudyFragment;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.TagFragment;
import com.torderel.platform.base.TabFragment;

/**
 * 主tab，装载并管理各子tab
 */
public class MainTabFragment extends TagFragment{

    private TabFragment mFirstFragment;
    private MeFragment mMeFragment;
    private ServiceFragment mServiceFragment;
    private PartnerFragment mPartnerFragment;
    private StudyFragment mStudyFragment;
    /**
     * Read once in initTabs and reused in onBackPressed, so a later change in the user's system
     * type is not seen until the tabs are built again.
     */
    private int mSystemType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Tabs are added after the parent view is created, and the view is then returned with the
        // tabs in place.
        initTabs(inflater);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the fragment of the tab in view gets the result; the other tabs never see it.
        TabFragment fragment = getTabFragment(getCurrentTab());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 按系统类型初始化各子tab，并选中第一个
     */
    public void initTabs(LayoutInflater inflater){
        mSystemType = IApplication.getApplication().getUserInfo().getSystemType();
        // Only 0 gets the three-tab layout; every other value, not just 1, gets the four-tab
        // layout.
        if(mSystemType == 0){
            mFirstFragment = HomeFragment.getInstance();
            mPartnerFragment = PartnerFragment.getInstance();
            mMeFragment = MeFragment.getInstance();
            addTab(mFirstFragment, getActivity(), 0, inflater);
            addTab(mPartnerFragment, getActivity(), 1, inflater);
            addTab(mMeFragment, getActivity(), 2, inflater);
            setupTabs();
            setCurrentTab(0);
        }else {

            mFirstFragment = MakeMoneyFragment.getInstance();
            mServiceFragment = ServiceFragment.getInstance();
            mStudyFragment = StudyFragment.getInstance();
            mMeFragment = MeFragment.getInstance();

            addTab(mFirstFragment, getActivity(), 0, inflater);
            addTab(mServiceFragment, getActivity(), 1, inflater);
            addTab(mStudyFragment,getActivity(), 2, inflater);
            addTab(mMeFragment, getActivity(), 3, inflater);

            setupTabs();
            setCurrentTab(0);
        }
    }

    @Override
    public void onBackPressed(){
        int current = getCurrentTab();

        // Back goes to the partner tab at index 1 for type 0, and to the service or study tab at 1
        // or 2 for type 1; everything else is handled by the parent class.
        if(mSystemType == 0){
            if(current == 1){
                mPartnerFragment.onBackPressed();
            }else {
                super.onBackPressed();
            }
        }else if(mSystemType == 1){
            if (current == 1){
                mServiceFragment.onBackPressed();
            }else if (current == 2){
                mStudyFragment.onBackPressed();
            }else {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }

    }
}
