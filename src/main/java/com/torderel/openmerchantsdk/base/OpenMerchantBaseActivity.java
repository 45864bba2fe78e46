/*
 * Base screen for the SDK that joins the shared ActivityStack in onCreate and leaves it in finish
 * and onDestroy, so the stack's pop methods can close it. It tracks whether it is resumed, and
 * toasts and the single progress dialog act only while it is. Each instance registers one local
 * broadcast receiver for the actions a subclass returns from registerLocalReceiverAction and
 * passes matching intents to onLocalReceive. Permission results go through EasyPermissions.
 */
package com.torderel.openmerchantsdk.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.log.Logger;
import com.torderel.openmerchantsdk.util.OpenMerchantAlerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * description:BaseActivity
 */
public class OpenMerchantBaseActivity extends AppCompatActivity implements BaseUIAction, EasyPermissions.PermissionCallbacks {

    protected String TAG;
    protected Context mContext;
    /**
     * Shared singleton, so every subclass registers in the same stack.
     */
    protected ActivityStack mStack = ActivityStack.getInstance();
    private ProgressDialog mProgressDialog;
    /**
     * True only between onResume and onPause; toast and progress dialog calls do nothing outside
     * that window.
     */
    private boolean mCurrentActIsShowing = false;
    private BroadcastReceiver mReceiver;

    @Override
    public void displayToast(String msg) {
        // Messages sent while paused are dropped, not queued.
        if (mCurrentActIsShowing) {
            OpenMerchantAlerUtil.showToast(mContext, msg);
        }
    }

    @Override
    public void displayToast(int msgId) {
        displayToast(getString(msgId));
    }

    public void displayToastByNetworkError() {
        displayToast("网络访问异常");
    }

    @Override
    public ProgressDialog showProgressDialog(int resId, boolean cancelable) {
        return showProgressDialog(getString(resId), cancelable);
    }

    @Override
    public ProgressDialog showProgressDialog(String msg, boolean cancelable) {
        if (mCurrentActIsShowing) {
            // Any earlier dialog is dismissed first, so at most one is shown; when not resumed,
            // nothing is created and the previous reference, possibly null, is returned.
            dismissProgressDialog();
            mProgressDialog = ProgressDialog.show(this, "", msg, false, cancelable);
        }
        return mProgressDialog;
    }

    @Override
    public void dismissProgressDialog() {
        // While paused the dialog stays open, since the flag check fails.
        if (mCurrentActIsShowing && mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void dismissActionBarTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Also turns on the up arrow, which onOptionsItemSelected turns into finish().
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            // A Dialog instance would be shown through VdsAgent.showDialog; any other action bar
            // uses show().
            if (!((Object) actionBar instanceof Dialog)) {
                actionBar.show();
            } else {
                VdsAgent.showDialog((Dialog) (Object) actionBar);
            }
        }
    }

    @Override
    public void hideActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        Logger.d(TAG, TAG + "  onCreate.................");
        mContext = this;
        // Removed again in finish() and in onDestroy().
        mStack.addActivity(this);
        // Wraps onLocalReceive so subclasses only override hooks and never register receivers
        // themselves.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onLocalReceive(intent);
            }
        };
        // Must follow the receiver and mContext assignments above, which registration uses.
        registerLocalReceivers();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d(TAG, TAG + " onStart.................");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, TAG + "  onResume.................");
        mCurrentActIsShowing = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG, TAG + "  onPause.................");
        mCurrentActIsShowing = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(TAG, TAG + "  onStop.................");
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy; the stack removal does no harm if finish already
        // removed this activity, since remove then just returns false.
        unregisterLocalReceiver();
        mStack.removeActivity(this);
        super.onDestroy();
        Logger.d(TAG, TAG + "  onDestroy.................");
    }

    @Override
    public void finish() {
        super.finish();
        // Removing right after finish lets ActivityStack.popAllActivities, which keeps finishing
        // the newest entry until the list is empty, move on.
        mStack.removeActivity(this);
    }


    //actionBar中返回事件处理
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean result;
        switch (item.getItemId()) {
            // The action-bar up arrow closes this screen.
            case android.R.id.home:
                finish();
                result = true;
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                result = super.onOptionsItemSelected(item);
                // VdsAgent gets the click result in both branches.
                VdsAgent.handleClickResult(new Boolean(result));
                break;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the result to onPermissionsGranted or onPermissionsDenied, which are empty until
        // a subclass overrides them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /*
    google权限回调接口
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private void registerLocalReceivers() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        List<String> registerActionList = new ArrayList<>();
        // With the default empty array the filter has no actions, so the receiver gets no
        // broadcasts.
        registerActionList.addAll(Arrays.asList(registerLocalReceiverAction()));
        for (String action : registerActionList) {
            intentFilter.addAction(action);
        }
        localBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 注册receiver action,如果子类要接受广播，则重写该方法返回需要接收的action列表
     */
    protected String[] registerLocalReceiverAction() {
        return new String[0];
    }

    /**
     * 如果子类要接受广播，则重写该方法处理接收的广播intent
     */
    protected void onLocalReceive(Intent intent) {
    }

    /**
     * 注销广播
     */
    private void unregisterLocalReceiver() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }


}
