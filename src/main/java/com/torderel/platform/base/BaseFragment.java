/*
 * Base fragment shared by the app's screens. It sets a per-class log tag and forwards permission
 * results to EasyPermissions, which then calls back into this fragment's granted or denied hooks.
 * It also reports hide, pause, resume and visibility changes to the GrowingIO agent after the
 * framework has handled each one, and it offers empty hooks that subclasses override.
 */
package com.torderel.platform.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@Instrumented
public class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Holds the concrete subclass's simple name; it stays null until onCreate runs.
     */
    protected String TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
    }


/**
 * Does nothing when the host is not an AppCompatActivity or has no support action bar.
 */
protected void setDefaultDisplayHomeAsUpEnabled(boolean canUp){
            if(getActivity() instanceof AppCompatActivity){
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if(actionBar != null){
        actionBar.setDisplayHomeAsUpEnabled(canUp);
        }
        }
            }

public void onBackPressed() {

        }

protected void clearData(){}

@Override
public void onDestroy(){

        super.onDestroy();
        }


protected boolean checkOnScreen(){
        // Counts the fragment as on screen while it is added to an activity, even if it is hidden.
        if(this.isAdded()) {
        return true;
        } else {
        return false;
        }
        }

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // EasyPermissions sorts the results and calls onPermissionsGranted or
                // onPermissionsDenied on this fragment, which are empty unless a subclass
                // overrides them.
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }

@Override
public void onPermissionsGranted(int requestCode, List<String> perms) {

        }

@Override
public void onPermissionsDenied(int requestCode, List<String> perms) {

        }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reported after super so the agent sees the state the framework has already applied.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
