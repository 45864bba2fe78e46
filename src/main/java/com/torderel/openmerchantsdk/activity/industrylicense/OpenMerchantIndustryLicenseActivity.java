/*
 * Manages the industry-license photo step of merchant onboarding. onCreate loads the shared
 * merchant model from the application (initView) before initViewFromCache reads it to build one
 * grid slot for each key up to the configured count. Tapping a slot opens a preview when it
 * already has a photo; otherwise it asks for camera and storage permissions and opens the camera.
 * Camera results are compressed and written back to the tapped slot. onPause copies every slot
 * that has a photo into the model, saves it to the cache and hands it back to the application. The
 * Finish button and back navigation record whether the minimum photo count was met.
 */
package com.torderel.openmerchantsdk.activity.industrylicense;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.log.Logger;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.activity.PreviewAndResetPhotoActivity;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantIndustryLicenseBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.wallet.kits.util.FileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OpenMerchantIndustryLicenseActivity extends OpenMerchantBaseActivity {
    private ActivityMerchantIndustryLicenseBinding mBinding;
    private MerchantDetailInfoModel mInfoModel;
    private PhotoManager mPhotoManager;
    private PhotoModelAdapter mAdapter;
    /**
     * Format for the toast shown when too few photos are present; %d is the minimum count.
     */
    private static final String AT_LEAST_PHOTO_SIZE = "最少需要上传%d张图片";
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Together with mClickPos, records the slot last tapped; result handlers write the new photo
     * into this slot.
     */
    private PhotoModel mClickPhotoModel;
    private int mClickPos;
    private static final int REQUEST_CODE_PREV_PHOTO = 2;


    /**
     * Starts the screen with an intent that carries no extras; the screen reads all its data from
     * the application-held model.
     */
    public static void nagtive(Context context) {
        Intent intent = new Intent(context, OpenMerchantIndustryLicenseActivity.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_industry_license);
        mBinding.setAct(this);
        mPhotoManager = PhotoManager.getInstance();
        initView();
        initToolbar();
        initViewFromCache();

    }

    private void initViewFromCache() {
        List<PhotoModel> modelList = new ArrayList<>();
        // Slots already saved in this map are reused, so photos from an earlier visit appear
        // again.
        HashMap<String, PhotoModel> modelHashMap = mInfoModel.getPhotoModels();
        //遍历 key，注意先后顺序，否则顺序会出错
        String minCount = mInfoModel.getIndustryMaxCount();
        if (!TextUtils.isEmpty(minCount)) {
            // The value is parsed without checks, and the first min keys of INDUSTRY_LICENSE_LIST
            // are used in array order; a value of 3 gives the slots for indexes 0, 1 and 2.
            int min = Integer.parseInt(minCount);
            for (int i = 0; i < min; i++) {
                String key = PhotoModel.INDUSTRY_LICENSE_LIST[i];
                PhotoModel photoModel = insertPhotoModelToList(modelHashMap, key);
                modelList.add(photoModel);
            }
        }
        mAdapter = new PhotoModelAdapter(modelList);
        mAdapter.setOnClickListener(new OnItemClickListener());
        mBinding.licenseRv.setAdapter(mAdapter);
    }

    private PhotoModel insertPhotoModelToList(HashMap<String, PhotoModel> hashMap, String key) {
        PhotoModel model = hashMap.get(key);
        if (model == null) {
            model = new PhotoModel();
        }
        // The add-photo drawable and key are set even on cached models, so each slot keeps its
        // key.
        model.resId = R.drawable.icn_add_protocol_photo;
        model.photoNameKey = key;
        return model;
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.industry_license);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mBinding.licenseRv.setLayoutManager(layoutManager);
        // Must run before initViewFromCache, which reads mInfoModel.
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mBinding.tvIndustryLicenseDes.setText(mInfoModel.getIndustryLicenseDesc());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);
        MenuItem nextItem = menu.findItem(R.id.next);
        if (nextItem != null) {
            nextItem.setTitle(R.string.finish);
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The back arrow only records the completeness flag and then always closes, even with
            // too few photos.
            checkIndustryPhoto();
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        else if (id == R.id.next) {
            // Finish closes the screen only when the minimum count is met; otherwise the toast
            // shows and the screen stays open.
            boolean isChecked = checkPhoto();
            if (!isChecked) {
                VdsAgent.handleClickResult(new Boolean(false));
                return isChecked;
            }
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    private boolean checkPhoto() {
        boolean flag = false;
        int minSizeCount;
        String minCount = mInfoModel.getIndustryMinCount();
        if (!TextUtils.isEmpty(minCount)) {
            // An empty minimum becomes 0, so the check always passes. If the minimum is "2" and
            // only one slot has a path, the screen shows "最少需要上传2张图片" and the flag is set to
            // false.
            minSizeCount = Integer.parseInt(minCount);
        } else {
            minSizeCount = 0;
        }
        //统计已上传的图片数量，不少于最小数量才通过
        List<PhotoModel> modelList = mAdapter.getModelList();
        int succCount = 0;
        for (PhotoModel photoModel : modelList) {
            if (mPhotoManager.isContainPhotoPath(photoModel)) {
                succCount++;
            }
        }

        if (succCount < minSizeCount) {
            flag = false;
        } else {
            flag = true;
            for (PhotoModel photoModel : modelList) {
                if (mPhotoManager.isContainPhotoPath(photoModel)) {
                    // Photos are written into the model only when the check passes; onPause stores
                    // them anyway.
                    mInfoModel.getPhotoModels().put(photoModel.photoNameKey, photoModel);
                }
            }
        }
        mInfoModel.setIndustryFlag(flag);
        if (!flag) {
            displayToast(String.format(Locale.CHINA, AT_LEAST_PHOTO_SIZE, minSizeCount));
        }
        return flag;
    }

    /**
     * Same count as checkPhoto, but it only sets the flag, with no toast and no copy into the
     * model.
     */
    private void checkIndustryPhoto() {
        boolean flag;
        int minSizeCount;
        String minCount = mInfoModel.getIndustryMinCount();
        if (!TextUtils.isEmpty(minCount)) {
            minSizeCount = Integer.parseInt(minCount);
        } else {
            minSizeCount = 0;
        }
        List<PhotoModel> modelList = mAdapter.getModelList();
        int succCount = 0;
        for (PhotoModel photoModel : modelList) {
            if (mPhotoManager.isContainPhotoPath(photoModel)) {
                succCount++;
            }
        }
        if (succCount < minSizeCount) {
            flag = false;
        } else {
            flag = true;
        }
        mInfoModel.setIndustryFlag(flag);

    }

    private void takePhoto() {
        try {
            // Uses request code 1000. The output path is built from the merchant mobile number and
            // the slot key, and the camera title is looked up by the same key.
            CameraActivity.navigateForResult(this, 1000, MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey), PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
        } catch (IOException e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * EasyPermissions calls this method again with code 123 once the user grants both permissions,
     * so the camera opens without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void takePhotoPermission() {
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    RC_CAMERA_PERM, perms);
        }
    }

    public void getBitmapFromCamera(Intent data) {
        final String path = data.getStringExtra("key_path_photo_file");
        final String source = data.getStringExtra("source_photo");
        // If compression fails, the uncompressed photo is kept. On success the original file is
        // removed, but only when compression wrote to a different path.
        mPhotoManager.compressPhotoModel(mContext, path, new PhotoManager.ICompressPhotoListener() {
            @Override
            public void onCompressSuccess(String compressedPath) {
                // 压缩成功后删除原始照片文件
                if (!path.equals(compressedPath)) FileUtil.deleteFile(path);
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, compressedPath, source);
                mAdapter.updateModel(mClickPos, mClickPhotoModel);
            }

            @Override
            public void onCompressFailed() {
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, path, source);
                mAdapter.updateModel(mClickPos, mClickPhotoModel);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // An OK result from the preview means the user asked to retake the photo, so the slot
            // is cleared and the camera flow starts again.
            if (REQUEST_CODE_PREV_PHOTO == requestCode) {
                mClickPhotoModel.isPathFromNet = false;
                mClickPhotoModel.setBmpPath("");
                mClickPhotoModel.networkPath = "";
                mClickPhotoModel.status = 0;
                mAdapter.updateModel(mClickPos, mClickPhotoModel);
                takePhotoPermission();
            } else {
                // Any other OK result is taken as the camera result with code 1000; cancelled
                // results are ignored.
                getBitmapFromCamera(data);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        List<PhotoModel> modelList = mAdapter.getModelList();
        HashMap<String, PhotoModel> modelHashMap = mInfoModel.getPhotoModels();
        for (PhotoModel photoModel : modelList) {
            // Only slots with a photo path are stored, so empty slots never overwrite entries
            // already in the map.
            if (mPhotoManager.isContainPhotoPath(photoModel)) {
                modelHashMap.put(photoModel.photoNameKey, photoModel);
            }
        }
        saveMerchantDetailModelToCache();
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mInfoModel);
    }

    private void saveMerchantDetailModelToCache() {
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mInfoModel.getMchtMobile(), mInfoModel, this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the super call has started closing the screen; the photos themselves are
        // saved in onPause.
        checkIndustryPhoto();
        finish();
    }


    private class OnItemClickListener implements PhotoModelAdapter.OnClickListener {
        @Override
        public void onClick(int pos, PhotoModel model) {
            mClickPos = pos;
            mClickPhotoModel = model;
            // Slots that already hold a photo open the preview first; others go straight to the
            // camera.
            if (mPhotoManager.checkNeedShowPrevPhoto(model)) {
                PreviewAndResetPhotoActivity.navigate(OpenMerchantIndustryLicenseActivity.this, model, REQUEST_CODE_PREV_PHOTO);
            } else {
                takePhotoPermission();
            }
        }

    }
}
