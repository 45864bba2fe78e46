/*
 * Shows merchant drafts read from the local cache rather than the server, in a NotCommitAdapter.
 * The toolbar menu text toggles between an edit state and a finish state, held in
 * mNotCommitStateImpl. Each click swaps in the other state object, which sets the label and turns
 * the adapter's delete icons on or off. Any local broadcast reloads the whole list from the cache.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.strategy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity;
import com.torderel.openmerchantsdk.activity.merchantlist.adapter.NotCommitAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;

import java.util.ArrayList;

public class NotCommitStrategyImpl implements IMerchantListStrategy{
    private static final String TAG = "NotCommitStrategyImpl";
    private Activity mActivity;
    private TextView mToolbarMenuTv;
    private RecyclerView mMerchantRv;
    private INotCommitState mNotCommitStateImpl;
    private NotCommitAdapter mAdapter;

    @Override
    public void initData(Activity activity, TextView textView, TextView tvMenu, RecyclerView rvMerchant) {
        mActivity = activity;
        mToolbarMenuTv = tvMenu;
        mMerchantRv = rvMerchant;
        textView.setText(R.string.not_commit);
        mToolbarMenuTv.setVisibility(View.VISIBLE);
        // Starts in the edit state with the edit label and no delete icons, since the adapter's
        // flag defaults to false.
        mNotCommitStateImpl = new EditStateImpl();
        mNotCommitStateImpl.updateMenuText();
        // Creates mAdapter, which the state objects and onLocalReceive use, so this must run in
        // initData before any menu click or broadcast.
        loadMerchantModelListFromCache();
    }

    @Override
    public void setListener() {
        // mToolbarMenuTv is assigned in initData, so this must be called after it.
        mToolbarMenuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onMenuTextClick();
            }
        });
    }

    @Override
    public void onLocalReceive(Intent intent) {
        ArrayList<MerchantDetailInfoModel> arrayList = MerchantInfoAutoSaveHelper.getAllMerchantDetailInfoModelFromCache(mActivity);
        mAdapter.updateList(arrayList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        VdsAgent.handleClickResult(new Boolean(false));
        return false;
    }


    private void loadMerchantModelListFromCache(){
        ArrayList<MerchantDetailInfoModel> arrayList = MerchantInfoAutoSaveHelper.getAllMerchantDetailInfoModelFromCache(mActivity);
        mAdapter = new NotCommitAdapter(arrayList, new OnAdapterClickListener());
        mMerchantRv.setAdapter(mAdapter);
    }


    @Override
    public void onMenuTextClick() {
        // Edit becomes finish and finish becomes edit, and the new state then applies its own
        // label and edit flag. For example, the first click moves to FinishStateImpl, which shows
        // the finish label and every delete icon.
        if(mNotCommitStateImpl instanceof EditStateImpl){
            mNotCommitStateImpl = new FinishStateImpl();
        }else {
            mNotCommitStateImpl = new EditStateImpl();
        }
        mNotCommitStateImpl.onMenuTextClick();
    }

    private class OnAdapterClickListener implements NotCommitAdapter.OnNotItemClickListener {

        /**
         * Stores the tapped draft on the application before navigating, so the application class
         * must implement IGetOpenMerchantSdkApplication. A level equal to "1", ignoring case,
         * opens OpenMerchantPersonInfoActivity; any other value, including null, opens
         * OpenMerchantBusinessInfoHaodaActivity.
         */
        @Override
        public void onItemClick(int position, MerchantDetailInfoModel notCommitModel) {
            ((IGetOpenMerchantSdkApplication) mActivity.getApplication())
                    .getOpenMerchantSdkApplication().setDetailInfoModel(notCommitModel);
            if("1".equalsIgnoreCase(notCommitModel.getLevel())){
                OpenMerchantPersonInfoActivity.navigate(mActivity);
            }else {
                OpenMerchantBusinessInfoHaodaActivity.navigate(mActivity);
            }
        }

        @Override
        public void onRemoveItemClick(MerchantDetailInfoModel notCommitModel) {
            // Deletes the cached draft keyed by its mobile number; the adapter has already removed
            // the row.
            MerchantInfoAutoSaveHelper.deleteCache(notCommitModel.getMchtMobile(),mActivity);
        }
    }

    /**
     * 状态接口的方法
     */
    private interface INotCommitState{
        void updateMenuText();
        void onMenuTextClick();
    }

    private class EditStateImpl implements INotCommitState{

        @Override
        public void updateMenuText() {
            mToolbarMenuTv.setText(R.string.edit);
        }

        @Override
        public void onMenuTextClick() {
            updateMenuText();
            mAdapter.updateEditState(false);
        }
    }

    private class FinishStateImpl implements INotCommitState{

        @Override
        public void updateMenuText() {
            mToolbarMenuTv.setText(R.string.finish);
        }

        @Override
        public void onMenuTextClick() {
            updateMenuText();
            mAdapter.updateEditState(true);
        }

    }

}
