/*
 * Collects five shop photos for a merchant application (door, whole store, goods, cashier and
 * merchant group) and shows them in a two-column grid. It reads the shared merchant detail model
 * from the application and builds one PhotoModel per photo key, reusing any cached entry. An
 * adapter click either opens a preview/reset screen or starts the camera once storage and camera
 * permissions are granted. Camera results are compressed through PhotoManager and written into the
 * clicked model and its grid row. The finish item requires all five photos for level "2"
 * merchants, and photos that have a path are copied into the shared model's photo map.
 */
package com.torderel.openmerchantsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantShopPhotoBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.viewmodel.MerchantShopPhotoViewModel;
import com.torderel.wallet.kits.util.FileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 营业场所照片
 */

public class MerchantShopPhotoActivity extends OpenMerchantBaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE_PERMISSION = 100;
    /**
     * Both storage and camera permissions must be held before startCamera runs.
     */
    private String[] PERMISSION_ARR = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    /**
     * onActivityResult treats this code as a return from the preview screen; any other OK result,
     * such as the camera's 1000, is handled as a camera result.
     */
    private static final int REQUEST_CODE_PREV_PHOTO = 2;
    private ActivityMerchantShopPhotoBinding mBinding;
    private MerchantDetailInfoModel mInfoModel;
    private MerchantShopPhotoViewModel mMerchantShopPhotoViewModel;
    /**
     * Grid position of the last clicked photo, set only by PhotoModelClickListener and used to
     * refresh that row after a result.
     */
    private int mClickPhotoModelPos;
    private PhotoManager mPhotoManager;
    /**
     * Last clicked photo model; startCamera and the result handlers read it, so a row must be
     * clicked before the camera or preview flow starts.
     */
    private PhotoModel mClickPhotoModel;
    private PhotoModelAdapter mPhotoModelAdapter;

    /**
     * Intent extra carrying one of the TYPE_ values, which is passed into the view model.
     */
    private static final String EXTRA_TYPE = "extra_type";
    public static final int TYPE_CASH_BOX = 0;
    public static final int TYPE_HAODA_LICENSE = 1;
    public static final int TYPE_HAODA_NO_LICENSE = 2;
    /**
     * Bound to the layout to toggle the enlarged picture view; toBigPic sets it and cancle clears
     * it.
     */
    public ObservableBoolean mIsBigPic = new ObservableBoolean(false);
    /**
     * Stays -1 when the launching intent has no type extra.
     */
    private int mType = -1;

    /**
     * Starts this screen with the given type in EXTRA_TYPE, routing the start through VdsAgent
     * when the activity is a Context.
     */
    public static void navigate(Activity activity, int type) {
        Intent intent = new Intent(activity, MerchantShopPhotoActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        if (activity instanceof Context) {
            VdsAgent.startActivity((Context)activity, intent);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the view model needs mType from initType, initPhotoName reads the view
        // model's texts, and initViewByCache needs mInfoModel and the layout manager from
        // initData.
        mBinding = (ActivityMerchantShopPhotoBinding) DataBindingUtil.setContentView(this, R.layout.activity_merchant_shop_photo);
        mBinding.setAct(this);
        initType();
        mMerchantShopPhotoViewModel = new MerchantShopPhotoViewModel(this, mType);
        initToolbar();
        initData();
        initPhotoName();
        initViewByCache();
        mBinding.setModel(mMerchantShopPhotoViewModel);
    }

    private void initPhotoName() {
        // TITLE_MAP is static and shared. It maps each photo key to the label text from the view
        // model, and startCamera later looks up the camera screen title by the clicked key.
        PhotoModel.TITLE_MAP.put("ATDOORPHOTO", mMerchantShopPhotoViewModel.shopDoorTx.get());
        PhotoModel.TITLE_MAP.put("STOREPHOTO", mMerchantShopPhotoViewModel.shopAllTx.get());
        PhotoModel.TITLE_MAP.put("GOODSPHOTO", mMerchantShopPhotoViewModel.shopGoodsTx.get());
        PhotoModel.TITLE_MAP.put("PHOTOCASHER", mMerchantShopPhotoViewModel.shopCashTx.get());
        PhotoModel.TITLE_MAP.put("PHOTOMERCHATGROUP", mMerchantShopPhotoViewModel.merchantPicTx.get());
    }

    /**
     * 初始化类型
     */
    private void initType() {
        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getIntExtra(EXTRA_TYPE, -1);
        }
    }


    private void initData() {
        // The shared merchant model is edited in place, so photo changes made here are visible to
        // the rest of the application.
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication()
                .getMerchantDetailInfoModel();
        mPhotoManager = PhotoManager.getInstance();
        // Two columns, so the five photos fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mBinding.photoRv.setLayoutManager(layoutManager);
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_shop_photo);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the shared "next" menu but relabels its item as finish.
        getMenuInflater().inflate(R.menu.next, menu);
        final MenuItem next = menu.findItem(R.id.next);
        if (next != null) {
            next.setTitle(R.string.finish);
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Every selected item is reported as handled (true), whatever its id.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            List<PhotoModel> modelList = mPhotoModelAdapter.getModelList();
            // Level is compared as the string "2". A null level falls into the else branch.
            if ("2".equals(mInfoModel.getLevel())) {
                // Indexes 0 to 4 match the order built in initViewByCache (door, store, goods,
                // cashier, group). The first missing photo shows its own toast and keeps the
                // screen open. On this branch the copy into the shared map happens only in
                // onDestroy after finish.
                if (!mPhotoManager.isContainPhotoPath(modelList.get(0))) {
                    displayToast(R.string.error_photo_door);
                    VdsAgent.handleClickResult(new Boolean(true));
                    return true;
                }

                if (!mPhotoManager.isContainPhotoPath(modelList.get(1))) {
                    displayToast(R.string.error_photo_store);
                    VdsAgent.handleClickResult(new Boolean(true));
                    return true;
                }

                if (!mPhotoManager.isContainPhotoPath(modelList.get(2))) {
                    displayToast(R.string.error_photo_goods);
                    VdsAgent.handleClickResult(new Boolean(true));
                    return true;
                }

                if (!mPhotoManager.isContainPhotoPath(modelList.get(3))) {
                    displayToast(R.string.error_photo_casher);
                    VdsAgent.handleClickResult(new Boolean(true));
                    return true;
                }

                if (!mPhotoManager.isContainPhotoPath(modelList.get(4))) {
                    displayToast(R.string.error_photo_merchant_group);
                    VdsAgent.handleClickResult(new Boolean(true));
                    return true;
                }
            } else {
                // Other levels need no photos. Only models that have a photo are stored, keyed by
                // photoNameKey, so empty slots never overwrite the map.
                for (PhotoModel photoModel : modelList) {
                    if (mPhotoManager.isContainPhotoPath(photoModel)) {
                        mInfoModel.getPhotoModels().put(photoModel.photoNameKey, photoModel);
                    }
                }
            }
            finish();
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    /**
     * Data-binding click handler that hides the enlarged picture. The view argument is not used.
     */
    public void cancle(View view) {
        mIsBigPic.set(false);
    }

    /**
     * Shows the given drawable enlarged by putting it in the view model's pic field.
     */
    public void toBigPic(Drawable pic) {
        mIsBigPic.set(true);
        mMerchantShopPhotoViewModel.pic.set(pic);
    }

    public void toTakeCamera() {
        // If permissions are missing, the request's grant re-runs startCamera through the
        // annotation. An IOException from startCamera is only printed.
        if (EasyPermissions.hasPermissions(mContext, PERMISSION_ARR)) {
            try {
                startCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), REQUEST_CODE_PERMISSION, PERMISSION_ARR);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void startCamera() throws IOException {
        // Launches the camera with request code 1000. The save path is built from the merchant
        // mobile and the clicked photo key, and the title comes from TITLE_MAP for that key.
        CameraActivity.navigateForResult(this, 1000, MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey), PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
    }

    public void getBitmapFromCamera(Intent intent) {
        // Reads the captured file path and its source marker from the camera result intent.
        final String path = intent.getStringExtra("key_path_photo_file");
        final String source = intent.getStringExtra("source_photo");
        mPhotoManager.compressPhotoModel(mContext, path, new PhotoManager.ICompressPhotoListener() {
            @Override
            public void onCompressSuccess(String compressFile) {
                // Removes the uncompressed original only when compression wrote a different file.
                // If it returns the same path, deleting would lose the photo.
                if (!path.equals(compressFile)) FileUtil.deleteFile(path);
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, compressFile, source);
                mPhotoModelAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }

            @Override
            public void onCompressFailed() {
                // On failure the uncompressed capture is used as is, so the row still gets the
                // photo.
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, path, source);
                mPhotoModelAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave the clicked model unchanged.
        if (resultCode == RESULT_OK) {
            if(REQUEST_CODE_PREV_PHOTO == requestCode) {
                // Returning OK from the preview means reset: the network and local paths and the
                // status are cleared, the row is refreshed to its empty state, and the camera is
                // relaunched to take a new photo.
                mClickPhotoModel.isPathFromNet = false;
                mClickPhotoModel.networkPath = "";
                mClickPhotoModel.setBmpPath("");
                mClickPhotoModel.status = 0;

                mPhotoModelAdapter.updateModel(mClickPhotoModelPos,mClickPhotoModel);
                toTakeCamera();
            } else {
                // Any other OK result is treated as a camera return, and its intent is expected to
                // carry the photo path extras.
                getBitmapFromCamera(data);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 保存上次进行此页输入的值
        saveMerchantDetailModelToCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Copies every model that has a photo into the shared map. This covers level "2"
        // merchants, where finish does not copy them, and also covers leaving the screen without
        // finish.
        List<PhotoModel> modelList = mPhotoModelAdapter.getModelList();
        for (PhotoModel photoModel : modelList) {
            if (mPhotoManager.isContainPhotoPath(photoModel)) {
                mInfoModel.getPhotoModels().put(photoModel.photoNameKey, photoModel);
            }
        }
    }

    /**
     * 自动保存商户信息
     */
    private void saveMerchantDetailModelToCache() {
        // Saves the whole merchant model under the merchant's mobile number.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mInfoModel.getMchtMobile(), mInfoModel, this);
    }

    /**
     * 根据缓存内容初始化界面
     */
    private void initViewByCache() {
        // Call order fixes grid positions 0 to 4, which the level "2" checks index directly.
        PhotoModel doorPhotoModel = updateDoorPhoto();
        PhotoModel shopAllPhoto = updateShopAllPhoto();
        PhotoModel goodsPhoto = updateGoodsPhoto();
        PhotoModel casherPhoto = updateCasherPhoto();
        PhotoModel groupPhoto = updateGroupPhoto();

        List<PhotoModel> phoneModels = new ArrayList<>();
        Collections.addAll(phoneModels, doorPhotoModel, shopAllPhoto, goodsPhoto, casherPhoto, groupPhoto);
        mPhotoModelAdapter = new PhotoModelAdapter(phoneModels);
        mPhotoModelAdapter.setOnClickListener(new PhotoModelClickListener());
        mBinding.photoRv.setAdapter(mPhotoModelAdapter);
    }

    /**
     * 点击添加商户图片监听类
     */
    private class PhotoModelClickListener implements PhotoModelAdapter.OnClickListener {
        @Override
        public void onClick(int position, PhotoModel photoModel) {
            // Remembers the clicked model and position for startCamera, getBitmapFromCamera and
            // onActivityResult.
            mClickPhotoModel = photoModel;
            mClickPhotoModelPos = position;
            // When PhotoManager says a preview is needed, the preview screen is opened first and a
            // reset from it leads back to the camera through onActivityResult.
            if (mPhotoManager.checkNeedShowPrevPhoto(photoModel)) {
                PreviewAndResetPhotoActivity.navigate(MerchantShopPhotoActivity.this, photoModel, REQUEST_CODE_PREV_PHOTO);
            } else {
                toTakeCamera();
            }
        }
    }

    /**
     * Reuses the cached model for this key or creates an empty one. The placeholder icon and key
     * are always overwritten, so a new model carries the key it will be saved under. The next four
     * methods follow the same pattern for their own keys.
     */
    private PhotoModel updateDoorPhoto() {
        PhotoModel doorPhotoModel = mInfoModel.getPhotoModels().get("ATDOORPHOTO");
        if (doorPhotoModel == null) {
            doorPhotoModel = new PhotoModel();
        }
        doorPhotoModel.resId = R.drawable.icn_add_photo_of_shop_door;
        doorPhotoModel.photoNameKey = "ATDOORPHOTO";
        return doorPhotoModel;
    }

    private PhotoModel updateShopAllPhoto() {
        PhotoModel shopAllPhoto = mInfoModel.getPhotoModels().get("STOREPHOTO");
        if (shopAllPhoto == null) {
            shopAllPhoto = new PhotoModel();
        }
        shopAllPhoto.resId = R.drawable.icn_add_photo_of_shop;
        shopAllPhoto.photoNameKey = "STOREPHOTO";
        return shopAllPhoto;
    }

    private PhotoModel updateGoodsPhoto() {
        PhotoModel goodsPhoto = mInfoModel.getPhotoModels().get("GOODSPHOTO");
        if (goodsPhoto == null) {
            goodsPhoto = new PhotoModel();
        }
        goodsPhoto.resId = R.drawable.icn_add_commodity_photo;
        goodsPhoto.photoNameKey = "GOODSPHOTO";
        return goodsPhoto;
    }

    private PhotoModel updateCasherPhoto() {
        PhotoModel casherPhoto = mInfoModel.getPhotoModels().get("PHOTOCASHER");
        if (casherPhoto == null) {
            casherPhoto = new PhotoModel();
        }
        casherPhoto.resId = R.drawable.icn_add_photo_checkout_counter;
        casherPhoto.photoNameKey = "PHOTOCASHER";
        return casherPhoto;
    }

    private PhotoModel updateGroupPhoto() {
        PhotoModel groupPhoto = mInfoModel.getPhotoModels().get("PHOTOMERCHATGROUP");
        if (groupPhoto == null) {
            groupPhoto = new PhotoModel();
        }
        groupPhoto.resId = R.drawable.icn_add_merchant_photo_shoot;
        groupPhoto.photoNameKey = "PHOTOMERCHATGROUP";
        return groupPhoto;
    }
}
