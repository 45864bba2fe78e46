/*
 * Shows one merchant group's details and lets the user attach it to, or remove it from, the
 * merchant detail model held by the application. The group comes from the intent when the screen
 * is launched from JoinMerchantGroupActivity with a serialized model; otherwise it comes from the
 * group already stored on that shared model. The launching screen's tag also sets mIsChange, which
 * switches the menu action between confirming the group and opening a delete confirmation that
 * clears it. onCreate must call getIntentData before initData so that a group from the intent wins
 * over the stored one. Every onPause writes the shared model to the local cache.
 */
package com.torderel.openmerchantsdk.activity.merchantgroup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.ObservableField;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantGroupDetailInfoBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.model.GroupMerchantModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.ui.PositiveNegativeDialog;
import com.torderel.openmerchantsdk.viewmodel.MerchantGroupDetailInfoViewModel;

public class MerchantGroupDetailInfoActivity extends OpenMerchantBaseActivity {

    /**
     * Intent key for the Serializable GroupMerchantModel passed by the three-argument navigate.
     */
    public static final String EXTRA_GROUP_MERCHANT = "extra_group_merchant";
    private ActivityMerchantGroupDetailInfoBinding mBinding;
    private MerchantGroupDetailInfoViewModel mViewModel;
    private GroupMerchantModel mGroupMerchantModel;
    private String mFromActivity;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    /**
     * True only when opened from MerchantExtraInfoActivity; it picks the delete flow over the
     * finish flow in the menu.
     */
    public ObservableField<Boolean> mIsChange = new ObservableField<>(false);

    /**
     * Opens the screen without a group, so the group already stored on the shared model is shown.
     */
    public static void navigate(Context context, String from) {
        Intent intent = new Intent(context, MerchantGroupDetailInfoActivity.class);
        intent.putExtra("from_activity", from);
        VdsAgent.startActivity(context, intent);
    }

    public static void navigate(Context context, String from, GroupMerchantModel model) {
        Intent intent = new Intent(context, MerchantGroupDetailInfoActivity.class);
        intent.putExtra("from_activity", from);
        intent.putExtra(EXTRA_GROUP_MERCHANT, model);
        VdsAgent.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_group_detail_info);
        mBinding.setAct(this);
        mViewModel = new MerchantGroupDetailInfoViewModel();
        mBinding.setModel(mViewModel);
        // getIntentData may set mGroupMerchantModel, and initData fills it only while it is still
        // null; initView then reads whichever value results.
        getIntentData();
        initToolbar();
        initData();
        initView();
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.group_merchant_detail);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    private void initData() {
        // The application must implement IGetOpenMerchantSdkApplication, or this cast throws
        // ClassCastException.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication())
                .getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        if (mGroupMerchantModel == null) {
            // Falls back to the group already attached to the shared model; if that is null too,
            // initView leaves every field unset.
            mGroupMerchantModel = mMerchantDetailInfoModel.getGroupMerchantModel();
        }
    }

    private void initView() {
        if (mGroupMerchantModel != null) {
            mViewModel.name.set(mGroupMerchantModel.getUserName());
            mViewModel.telNum.set(mGroupMerchantModel.getMobile());
            // Region name, address and merchant name are joined with no separator into one display
            // string.
            mViewModel.merchantName.set(mGroupMerchantModel.getBusinessRegionName() +
                    mGroupMerchantModel.getBusinessAddress() + mGroupMerchantModel
                    .getMerchantName());
            mViewModel.contactTel.set(mGroupMerchantModel.getContPhone());
            mViewModel.merchantBusinessInfo.set(mGroupMerchantModel.getBusScope());
            mViewModel.accounType.set(mGroupMerchantModel.getSettleCycles());
            mViewModel.commitTime.set(mGroupMerchantModel.getRegDate());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);
        MenuItem menuItem = menu.findItem(R.id.next);
        if (menuItem != null) {
            // The title is chosen when the menu is created, so a later change to mIsChange does
            // not retitle it until the menu is rebuilt.
            menuItem.setTitle(mIsChange.get()? R.string.delete_contact : R.string.finish);
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            if (mIsChange.get()) {
                // In change mode the action asks for confirmation before it detaches the group
                // from the shared model.
                final PositiveNegativeDialog dialog = new PositiveNegativeDialog(mContext);
                final Resources resources = getResources();
                dialog.setTitle(resources.getString(R.string.dialog_cancle_contact));
                dialog.setPositiveButton(resources.getString(R.string.ok), new View
                        .OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Removes the group from the shared model; the onPause that follows finish
                        // writes that removal to the cache.
                        mMerchantDetailInfoModel.setGroupMerchantModel(null);
                        finish();

                    }
                });
                dialog.setNegativeButton(resources.getString(R.string.cancel), new View
                        .OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        dialog.dismiss();
                    }
                });
                if (!(dialog instanceof Dialog)) {
                    dialog.show();
                } else {
                    VdsAgent.showDialog((Dialog) dialog);
                }
            } else {
                // Attaches the shown group to the shared model before closing; this may be null if
                // neither the intent nor the shared model held one.
                mMerchantDetailInfoModel.setGroupMerchantModel(mGroupMerchantModel);
                finish();
            }
        }
        // Every menu item, including items other than next, is reported as handled, and the method
        // returns true.
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            // finish does not stop onCreate, so initData and initView still run after this branch.
            finish();
        } else {
            mFromActivity = intent.getStringExtra("from_activity");
            if (mFromActivity != null) {
                // Only this exact tag makes the screen read the group from the intent; any other
                // tag leaves mGroupMerchantModel null at this point.
                if ("JoinMerchantGroupActivity".equals(mFromActivity)) {
                    mGroupMerchantModel = (GroupMerchantModel) intent.getSerializableExtra
                            (EXTRA_GROUP_MERCHANT);
                }
                mIsChange.set("MerchantExtraInfoActivity".equals
                        (mFromActivity));
            }
        }
    }

    /**
     * Returns to the search screen and closes this one; picking a row there opens a new detail
     * screen.
     */
    public void modify(View view) {
        JoinMerchantGroupActivity.navigate(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps the cache in step with changes made here, including a group
        // that was cleared or newly set.
        saveMerchantDetailModelToCache();
    }

    /**
     * 保存商户基础信息到本地
     */
    private void saveMerchantDetailModelToCache() {
        // Saves the whole shared model and passes its merchant mobile along with it.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mMerchantDetailInfoModel
                        .getMchtMobile(), mMerchantDetailInfoModel,
                this);
    }
}
