/*
 * Collects extra merchant details: three group photos, a remark with a running count shown against
 * 50, and, for merchants whose level is "2", a co-marketing checkbox and a link to the merchant
 * group screens. The state is read from the application-wide MerchantDetailInfoModel in onCreate
 * and onResume. On every pause it is written back into that model and saved to the cache under the
 * merchant's mobile number. A photo tap records the clicked slot and its position. It then opens
 * either a preview or the camera, and the result comes back through onActivityResult, which
 * updates that same model and adapter cell.
 */
package com.torderel.openmerchantsdk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.logger.Logger;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity;
import com.torderel.openmerchantsdk.activity.merchantgroup.MerchantGroupDetailInfoActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantExtraInfoBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.util.SimpleTextWatcher;
import com.torderel.openmerchantsdk.viewmodel.MerchantExtraInfoViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MerchantExtraInfoActivity extends OpenMerchantBaseActivity {

    /**
     * Result code from the preview screen; an OK result means the user chose to reset and retake
     * the photo.
     */
    private static final int REQUEST_CODE_PREV_PHOTO = 2;
    private static final int REQUEST_CODE_TAKE_PHOTO = 1000;

    /**
     * Remark counter bound to the layout, always in the form "length/50".
     */
    public ObservableField<String> mNum = new ObservableField<>("0/50");
    /**
     * True when the merchant level is "2"; this gates the co-marketing choice and the group row.
     */
    public ObservableBoolean mIsHaoda = new ObservableBoolean(false);
    /**
     * Drives the full-size picture overlay; toBigPic sets it and cancle clears it.
     */
    public ObservableBoolean mIsBigPic = new ObservableBoolean(false);
    public ObservableField<String> mGroupMerchantName = new ObservableField<>();

    private ActivityMerchantExtraInfoBinding mBinding;
    private PhotoManager mPhotoManager;
    /**
     * Photo cell last tapped; the camera and preview results act on this model and on
     * mClickPhotoModelPos, so both must be set before either screen is opened.
     */
    private PhotoModel mClickPhotoModel;
    private PhotoModelAdapter mAdapter;
    private HashMap<String, PhotoModel> mPhotoModels;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;

    private MerchantExtraInfoViewModel mModel;
    /**
     * Co-marketing choice, stored in the model as "1" when chosen and "2" otherwise.
     */
    private boolean mIsChooseBankCompanyMerchant = false;
    private static final int RC_CAMERA_PERM = 123;
    private int mClickPhotoModelPos;

    public static void navigate(Context context) {
        Intent intent = new Intent(context, OpenMerchantBusinessLicenseActivity.class);
        // For a non-null argument this check is true, so the start goes through the tracking
        // agent.
        if (context instanceof Context) {
            VdsAgent.startActivity((Context) context, intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding gets both this activity and the view model, so layout expressions can call
        // the public click handlers and read the observable fields.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_extra_info);
        mBinding.setAct(this);
        mModel = new MerchantExtraInfoViewModel(this);
        mBinding.setModel(mModel);
        mPhotoManager = PhotoManager.getInstance();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mBinding.photoRv.setLayoutManager(gridLayoutManager);
        initToolbar();
        // The detail model is shared through the application object, so edits here are seen by the
        // other onboarding screens.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mPhotoModels = mMerchantDetailInfoModel.getPhotoModels();
        // Builds the adapter here, so mAdapter already exists before onPause reads it.
        initViewByCache();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();

        // The count uses the trimmed text, so "  ab " shows "2/50"; a new watcher is added on each
        // resume.
        mBinding.cetRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mNum.set(s.toString().trim().length() + "/50");
            }
        });
    }

    private void initData() {
        initGroupMerchantName();
        // Any level other than "2", including null, leaves this false.
        mIsHaoda.set("2".equals(mMerchantDetailInfoModel.getLevel()));

        if (!mIsHaoda.get()) {
            // Only hidden here; nothing in this class makes the row visible again.
            mBinding.joinGroupTcv.setVisibility(View.GONE);
        }
        initRemark();
        initHaodaInfo();
    }

    private void initGroupMerchantName() {
        if (mMerchantDetailInfoModel != null && mMerchantDetailInfoModel.getGroupMerchantModel() != null && !TextUtils.isEmpty(mMerchantDetailInfoModel.getGroupMerchantModel().getBrandMchtName())) {
            mGroupMerchantName.set(mMerchantDetailInfoModel.getGroupMerchantModel().getBrandMchtName());
        }
    }

    private void initHaodaInfo() {
        if (mIsHaoda.get()) {
            // A remark that fails the check is cleared to null rather than left as it was.
            mModel.remark.set(CustomUtil.checkString(mMerchantDetailInfoModel.getApplyRemark()) ? mMerchantDetailInfoModel.getApplyRemark() : null);

            if (CustomUtil.checkString(mMerchantDetailInfoModel.getIsCoMarketing())) {
                // Only "1" selects the box; any other non-empty value such as "2" shows it
                // unselected, and an empty value leaves the current state as it is.
                mIsChooseBankCompanyMerchant = "1".equals(mMerchantDetailInfoModel.getIsCoMarketing()) ? true : false;

                mBinding.ivChooseBankCompanyMerchant.setImageResource(mIsChooseBankCompanyMerchant ? R.drawable.icn_choose : R.drawable.icn_not_choose);
            }
        }
    }

    private void initRemark() {
        if (CustomUtil.checkString(mMerchantDetailInfoModel.getApplyRemark())) {
            mModel.remark.set(mMerchantDetailInfoModel.getApplyRemark());
            // Unlike the watcher, this count uses the untrimmed length, so a stored " ab" shows
            // "3/50" until the text is edited.
            mNum.set(mMerchantDetailInfoModel.getApplyRemark().length() + "/50");
        }
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_extra_info);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    public void clickBankCompanyMerchant(View view) {
        mIsChooseBankCompanyMerchant = !mIsChooseBankCompanyMerchant;
        mBinding.ivChooseBankCompanyMerchant.setImageResource(mIsChooseBankCompanyMerchant ? R.drawable.icn_choose : R.drawable.icn_not_choose);
    }

    public void addGroupMerchant(View view) {
        // With no group or an empty brand name, the user joins a group; otherwise the existing
        // group's details open, tagged with this screen's name as the source.
        if (mMerchantDetailInfoModel.getGroupMerchantModel() == null || TextUtils.isEmpty(mMerchantDetailInfoModel.getGroupMerchantModel().getBrandMchtName())) {
            JoinMerchantGroupActivity.navigate(this);
        } else {
            MerchantGroupDetailInfoActivity.navigate(this, "MerchantExtraInfoActivity");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);
        MenuItem item = menu.findItem(R.id.next);
        if (item != null) {
            // Renames the shared "next" menu item to finish, because this is the last step.
            item.setTitle(R.string.finish);
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            // Writes the photo map back before closing; finish then leads to onPause, which saves
            // the remark, the choice and the photos to the cache.
            mMerchantDetailInfoModel.setPhotoModels(mPhotoModels);
            finish();
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveMerchantDetailModelToCache();
    }

    private void saveMerchantDetailModelToCache() {
        // Only photos the manager reports as having a path are copied into the shared map by key;
        // other entries in the map are left as they are.
        List<PhotoModel> list = mAdapter.getModelList();
        HashMap<String, PhotoModel> map = mMerchantDetailInfoModel.getPhotoModels();
        for (PhotoModel photoModel : list) {
            if (mPhotoManager.isContainPhotoPath(photoModel)) {
                map.put(photoModel.photoNameKey, photoModel);
            }
        }

        // The remark is stored trimmed.
        mMerchantDetailInfoModel.setApplyRemark(VdsAgent.trackEditTextSilent(mBinding.cetRemark).toString().trim());

        if (mIsHaoda.get()) {
            // Non-level-"2" merchants keep whatever co-marketing value they already had.
            mMerchantDetailInfoModel.setIsCoMarketing(mIsChooseBankCompanyMerchant ? "1" : "2");
        }

        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mMerchantDetailInfoModel.getMchtMobile(), mMerchantDetailInfoModel, this);
    }

    /**
     * 相机权限
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void takePhotoPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), RC_CAMERA_PERM, perms);
        }
    }

    private void takePhoto() {
        try {
            // The output file path comes from the merchant mobile and the slot key, and the camera
            // title comes from the title map for that key; if the path cannot be created, the
            // error is only logged and no camera opens.
            CameraActivity.navigateForResult(MerchantExtraInfoActivity.this, REQUEST_CODE_TAKE_PHOTO, MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(MerchantExtraInfoActivity.this, mMerchantDetailInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey), PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
        } catch (IOException e) {
            Logger.error(e.getMessage());
        }
    }

    public void getBitmapFromCamera(Intent data) {
        final String path = data.getStringExtra("key_path_photo_file");
        final String source = data.getStringExtra("source_photo");
        // Both outcomes update the same slot; on failure the original uncompressed path is used,
        // so a compression error still keeps the photo.
        mPhotoManager.compressPhotoModel(mContext, path, new PhotoManager.ICompressPhotoListener() {
            @Override
            public void onCompressSuccess(String path) {
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, path, source);
                mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }

            @Override
            public void onCompressFailed() {
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, path, source);
                mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the slot keeps its previous photo.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    getBitmapFromCamera(data);
                    break;
                case REQUEST_CODE_PREV_PHOTO:
                    // Clears the local path, the network path and the status so the cell goes back
                    // to empty before the camera opens for the same slot.
                    mClickPhotoModel.isPathFromNet = false;
                    mClickPhotoModel.setBmpPath("");
                    mClickPhotoModel.status = 0;
                    mClickPhotoModel.networkPath = "";
                    mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
                    takePhotoPermission();
                    break;
            }
        }
    }

    /**
     * Shows the tapped drawable in the overlay by way of the view model.
     */
    public void toBigPic(Drawable drawable) {
        mIsBigPic.set(true);
        mModel.pic.set(drawable);
    }

    public void cancle(View view) {
        mIsBigPic.set(false);
    }

    private void initViewByCache() {
        PhotoModel photoModel1 = updatePhotoFirst();
        PhotoModel photoModel2 = updatePhotoSecond();
        PhotoModel photoModel3 = updatePhotoThird();
        List<PhotoModel> list = new ArrayList<>();
        // The slot order is fixed as GROUPPHOTO, GROUPPHOTO2, GROUPPHOTO3; with the two-column
        // grid, the third slot wraps onto a second row.
        Collections.addAll(list, photoModel1, photoModel2, photoModel3);

        mAdapter = new PhotoModelAdapter(list);
        mAdapter.setOnClickListener(new PhotoClickListener());
        mBinding.photoRv.setAdapter(mAdapter);
    }

    private PhotoModel updatePhotoFirst() {
        // Reuses the cached model so an earlier photo is shown, but always resets its placeholder
        // icon and key.
        PhotoModel photoModel1 = mMerchantDetailInfoModel.getPhotoModels().get("GROUPPHOTO");
        if (photoModel1 == null) {
            photoModel1 = new PhotoModel();
        }
        photoModel1.resId = R.drawable.icn_add_additional_info;
        photoModel1.photoNameKey = "GROUPPHOTO";

        return photoModel1;
    }

    private PhotoModel updatePhotoSecond() {
        PhotoModel photoModel2 = mMerchantDetailInfoModel.getPhotoModels().get("GROUPPHOTO2");
        if (photoModel2 == null) {
            photoModel2 = new PhotoModel();
        }
        photoModel2.resId = R.drawable.icn_add_additional_info;
        photoModel2.photoNameKey = "GROUPPHOTO2";

        return photoModel2;
    }

    private PhotoModel updatePhotoThird() {
        PhotoModel photoModel3 = mMerchantDetailInfoModel.getPhotoModels().get("GROUPPHOTO3");
        if (photoModel3 == null) {
            photoModel3 = new PhotoModel();
        }
        photoModel3.resId = R.drawable.icn_add_additional_info;
        photoModel3.photoNameKey = "GROUPPHOTO3";

        return photoModel3;
    }

    /**
     * Saves the tapped slot first, because the preview, permission and camera callbacks all read
     * mClickPhotoModel and its position later.
     */
    private class PhotoClickListener implements PhotoModelAdapter.OnClickListener {
        @Override
        public void onClick(int pos, PhotoModel photoModel) {
            mClickPhotoModel = photoModel;
            mClickPhotoModelPos = pos;

            // The manager decides whether the slot needs a preview first; if not, it goes straight
            // to the permission check and the camera.
            if (mPhotoManager.checkNeedShowPrevPhoto(photoModel)) {
                PreviewAndResetPhotoActivity.navigate(MerchantExtraInfoActivity.this, photoModel, REQUEST_CODE_PREV_PHOTO);
            } else {
                takePhotoPermission();
            }
        }
    }
}
