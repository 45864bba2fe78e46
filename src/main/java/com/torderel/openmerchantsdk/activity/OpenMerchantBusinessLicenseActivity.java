/*
 * Shows the business-licence step of merchant onboarding: three text fields (licence number, tax
 * registration number, organization code) and a two-column grid of three document photos. Data
 * comes from a MerchantDetailInfoModel held by the application; onCreate binds it into the view
 * model, the fields and the photo adapter. Tapping a photo either opens a preview that can reset
 * it or goes through a permission check to the camera, and the returned file is compressed and
 * written back into the tapped cell. The finish menu item runs local checks, asks the server to
 * verify the licence number, and on success saves to cache and closes; onPause copies photos that
 * have a path back into the shared model.
 */
package com.torderel.openmerchantsdk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.log.Logger;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantBusinessLicenseBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.viewmodel.MerchantBusinessLicenseViewModel;
import com.torderel.wallet.kits.util.FileUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OpenMerchantBusinessLicenseActivity extends OpenMerchantBaseActivity {

    private static final int RC_CAMERA_PERM = 123;

    /**
     * Layout-bound flag for the full-size image overlay; toBigPic sets it and cancle clears it.
     */
    public ObservableBoolean mIsBigPic = new ObservableBoolean(false);

    private MerchantSDKRepository mRepository;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    private PhotoModelAdapter mAdapter;
    /**
     * The photo cell last tapped and its adapter position, recorded by OnPhotoClickListener before
     * the camera or preview starts, so their results update the right model and cell.
     */
    private PhotoModel mClickPhotoModel;
    private int mClickPhotoModelPos;
    private PhotoManager mPhotoManager;


    private static final int REQUEST_CODE_PREV_PHOTO = 2;
    private static final int REQUEST_CODE_TAKE_PHOTO = 1000;
    private MerchantBusinessLicenseViewModel mMerchantBusinessLicenseViewModel;
    private ActivityMerchantBusinessLicenseBinding mBinding;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static void navigate(Context context) {
        Intent intent = new Intent(context, OpenMerchantBusinessLicenseActivity.class);
        // This test holds for any non-null context, so the launch goes through
        // VdsAgent.startActivity.
        if (context instanceof Context) {
            VdsAgent.startActivity(context, intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_business_license);
        mBinding.setAct(this);
        // initData must run before initViewFromCache, which reads the shared model and the view
        // model that initData creates.
        initData();
        initToolbar();
        initViewFromCache();
        setListener();
    }

    private void initData() {
        this.mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mMerchantBusinessLicenseViewModel = new MerchantBusinessLicenseViewModel(this);
        // The same model instance is read here, changed by checkSuccess and
        // saveMerchantDetailModelToCache, and handed back to the application in onPause.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication())
                .getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mBinding.setModel(mMerchantBusinessLicenseViewModel);

        mPhotoManager = PhotoManager.getInstance();
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.budsiness_license);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared "next" menu is reused, with its item relabelled as finish.
        getMenuInflater().inflate(R.menu.next, menu);
        MenuItem menuItem = menu.findItem(R.id.next);
        if (menuItem != null) {
            menuItem.setTitle(R.string.finish);
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        super.onOptionsItemSelected(item);
        // Server verification is requested only when checkSuccess passes; every path reports the
        // click as handled and returns true.
        if (item.getItemId() == R.id.next) {
            if (checkSuccess()) {
                requestVerifyLicNo();
            } else {
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    private void requestVerifyLicNo() {

        // The request runs on the io scheduler and delivers on the main thread; its Disposable
        // goes into mCompositeDisposable so onDestroy can drop a pending request.
        Disposable disposable = mRepository.verifyLicNo(mMerchantDetailInfoModel.getMerchantId(), mBinding.tetcBusinessLicense.getText())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Boolean>>() {
                    @Override
                    public void accept(ApiResponse<Boolean> booleanApiResponse) throws Exception {
                        // Three outcomes: null data shows the server's returnMsg, false shows the
                        // duplicate-licence message, and true saves the fields and closes the
                        // screen.
                        if (booleanApiResponse.data == null) {
                            displayToast(booleanApiResponse.returnMsg);
                        } else if (!booleanApiResponse.data) {
                            displayToast(R.string.open_merchant_license_repeat);
                        } else {
                            saveMerchantDetailModelToCache();
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error, of whatever kind, shows the generic network-error toast.
                        displayToastByNetworkError();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast. The licence text must
     * be non-empty and well formed; a tax or organization photo that has a path requires its
     * number; the licence photo must have a path; no photo with a path may have status 1; and no
     * field may still show the red colour. Only when every check passes are the remark entries
     * removed.
     */
    private boolean checkSuccess() {
        if (!CustomUtil.checkString(mBinding.tetcBusinessLicense.getText())) {
            displayToast(R.string.error_business_license_null);
            return false;
        } else if (!CustomUtil.checkBusinessLicenseCode(mBinding.tetcBusinessLicense.getText())) {
            displayToast(R.string.error_business_license_format);
            return false;
        }
        List<PhotoModel> modelList = mAdapter.getModelList();

        // Positions 1 and 2 are the tax and organization photos, because initViewFromCache builds
        // the list in the order licence, tax, organization.
        PhotoModel tagPhotoModel = mAdapter.getItemPhotoModel(1);
        if (mPhotoManager.isContainPhotoPath(tagPhotoModel) && !CustomUtil
                .checkString(mBinding.tetcTaxReg.getText())) {
            displayToast(R.string.open_merchant_input_tax_reg);
            return false;
        }

        PhotoModel orgPhotoModel = mAdapter.getItemPhotoModel(2);
        if (mPhotoManager.isContainPhotoPath(orgPhotoModel) && !CustomUtil.checkString(mBinding.tetcOrgCode.getText())) {
            displayToast(R.string.open_merchant_input_org_code);
            return false;
        }

        HashMap<String, PhotoModel> photoModels = mMerchantDetailInfoModel.getPhotoModels();
        for (PhotoModel model : modelList) {
            // The licence photo sits at position 0, so when it has no path the method returns
            // before any photo is put in the map. Photos checked before a failing one stay stored
            // even when the method returns false.
            if (!mPhotoManager.isContainPhotoPath(model) && "BUSINESSLICENSE".equalsIgnoreCase(model.photoNameKey)) {
                displayToast(R.string.error_pic);
                return false;
            }

            photoModels.put(model.photoNameKey, model);
        }

        // a photo with status 1 has to be chosen again
        for (PhotoModel photoModel : modelList) {
            if (photoModel != null && mPhotoManager.isContainPhotoPath(photoModel) && 1 == photoModel.status) {
                displayToast(R.string.open_merchant_please_repeat_choose_photo);
                return false;
            }
        }

        // Red is applied in initViewFromCache to a field whose remark did not pass, and
        // setListener replaces it on any edit. So a field still red has not been changed since it
        // was flagged. The test compares object identity.
        if (mMerchantBusinessLicenseViewModel.redColor == mBinding.tetcBusinessLicense.getTxColorStateList()) {
            displayToast(R.string.open_merchant_change_license);
            return false;
        }

        if (mMerchantBusinessLicenseViewModel.redColor == mBinding.tetcTaxReg.getTxColorStateList()) {
            displayToast(R.string.open_merchant_change_tax_reg);
            return false;
        }

        if (mMerchantBusinessLicenseViewModel.redColor == mBinding.tetcOrgCode.getTxColorStateList()) {
            displayToast(R.string.open_merchant_change_org_code);
            return false;
        }

        // initViewFromCache calls isRemarkPass on these keys to decide which fields start red, so
        // they are dropped only once every check has passed.
        mMerchantDetailInfoModel.remarkMap.remove("businessLicenseNo");
        mMerchantDetailInfoModel.remarkMap.remove("taxRegistrationNo");
        mMerchantDetailInfoModel.remarkMap.remove("organizationcode");

        return true;
    }


    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void takePhotoPermission() {
        // Both permissions are needed because the camera screen writes the photo file to the save
        // path built in takePhoto.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), RC_CAMERA_PERM, perms);
        }
    }

    private void takePhoto() {
        try {
            // The output path comes from the merchant mobile number and the tapped photo's key,
            // and the title is looked up by the same key. If building the path throws IOException,
            // the error is only logged and no camera starts.
            CameraActivity.navigateForResult(this, REQUEST_CODE_TAKE_PHOTO,
                    MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mMerchantDetailInfoModel.getMchtMobile(),
                            mClickPhotoModel.photoNameKey),
                    PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
        } catch (IOException e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Reads the file path and source from the camera result and compresses the file. On success
     * the uncompressed original is deleted when the compressed file is different, and the new path
     * is stored. On failure the original path is kept. Either way the tapped model and its cell
     * are refreshed.
     */
    public void getBitmapFromCamera(Intent data) {
        final String path = data.getStringExtra("key_path_photo_file");
        final String source = data.getStringExtra("source_photo");
        mPhotoManager.compressPhotoModel(mContext, path, new PhotoManager.ICompressPhotoListener() {
            @Override
            public void onCompressSuccess(String compressedPath) {
                if (!path.equals(compressedPath)) FileUtil.deleteFile(path);
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, compressedPath, source);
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
        // Cancelled or failed results are ignored, so the tapped photo keeps its previous state.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    getBitmapFromCamera(data);
                    break;
                case REQUEST_CODE_PREV_PHOTO:
                    // An OK result from the preview means the photo is to be replaced: its local
                    // and network paths are cleared, status returns to 0, the cell is redrawn, and
                    // the camera flow starts at once.
                    mClickPhotoModel.isPathFromNet = false;
                    mClickPhotoModel.setBmpPath("");
                    mClickPhotoModel.networkPath = "";
                    mClickPhotoModel.status = 0;
                    mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
                    takePhotoPermission();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes a verify request still in flight, so its callbacks cannot toast or
        // call finish on a destroyed activity.
        mCompositeDisposable.clear();
    }

    /**
     * Copies the three field values into the shared model, then persists the whole model through
     * the helper under the merchant mobile number.
     */
    private void saveMerchantDetailModelToCache() {
        mMerchantDetailInfoModel.setBusinessLicenseNo(mBinding.tetcBusinessLicense.getText());
        mMerchantDetailInfoModel.setTaxRegistrationNo(mBinding.tetcTaxReg.getText());
        mMerchantDetailInfoModel.setOrganizationcode(mBinding.tetcOrgCode.getText());
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mMerchantDetailInfoModel.getMchtMobile(), mMerchantDetailInfoModel, this);
    }

    public void cancle(View v) {
        mIsBigPic.set(false);
    }

    /**
     * Shows the given drawable in the overlay image and turns the overlay on through mIsBigPic.
     */
    public void toBigPic(Drawable drawable) {
        mIsBigPic.set(true);
        mBinding.ivBig.setImageDrawable(drawable);
    }

    /**
     * Fills the fields from the shared model and marks in red any field whose remark does not
     * pass. It then builds the photo grid in a fixed order; checkSuccess depends on that order for
     * positions 1 and 2.
     */
    private void initViewFromCache() {
        mMerchantBusinessLicenseViewModel.txBusinessLicense.set(mMerchantDetailInfoModel.getBusinessLicenseNo());
        mMerchantBusinessLicenseViewModel.txTaxReg.set(mMerchantDetailInfoModel.getTaxRegistrationNo());
        mMerchantBusinessLicenseViewModel.txOrgCode.set(mMerchantDetailInfoModel.getOrganizationcode());

        if (!mMerchantDetailInfoModel.isRemarkPass("businessLicenseNo")) {
            mBinding.tetcBusinessLicense.setEtTxColorContent(mMerchantBusinessLicenseViewModel.redColor);
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("taxRegistrationNo")) {
            mBinding.tetcTaxReg.setEtTxColorContent(mMerchantBusinessLicenseViewModel.redColor);
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("organizationcode")) {
            mBinding.tetcOrgCode.setEtTxColorContent(mMerchantBusinessLicenseViewModel.redColor);
        }
        //init recycle view

        PhotoModel businessLicensePhoto = updateBusinessLicensePhoto();
        PhotoModel tagPhoto = updateTagPhoto();
        PhotoModel orgPhoto = updateOrgPhoto();

        // With two columns, the three photos fill two rows: two cells in the first row and one in
        // the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mBinding.photoRv.setLayoutManager(gridLayoutManager);
        List<PhotoModel> photoModelList = new ArrayList<>();
        Collections.addAll(photoModelList, businessLicensePhoto, tagPhoto, orgPhoto);
        mAdapter = new PhotoModelAdapter(photoModelList);
        mAdapter.setOnClickListener(new OnPhotoClickListener());
        mBinding.photoRv.setAdapter(mAdapter);
    }

    /**
     * Reuses the cached licence photo or creates an empty one. Either way it resets the
     * placeholder icon and key, so a new model still has the key that checkSuccess and the photo
     * map rely on. The tax and organization builders below follow the same pattern.
     */
    private PhotoModel updateBusinessLicensePhoto() {
        PhotoModel businessLicensePhoto = mMerchantDetailInfoModel.getPhotoModels()
                .get("BUSINESSLICENSE");
        if (businessLicensePhoto == null) {
            businessLicensePhoto = new PhotoModel();
        }
        businessLicensePhoto.resId = R.drawable.icn_add_business_license;
        businessLicensePhoto.photoNameKey = "BUSINESSLICENSE";
        return businessLicensePhoto;
    }

    private PhotoModel updateTagPhoto() {
        PhotoModel tagPhoto = mMerchantDetailInfoModel.getPhotoModels().get("TAXREGISTRATIONCERTIFICATE");
        if (tagPhoto == null) {
            tagPhoto = new PhotoModel();
        }
        tagPhoto.resId = R.drawable.icn_add_tax_registration_certificate;
        tagPhoto.photoNameKey = "TAXREGISTRATIONCERTIFICATE";
        return tagPhoto;
    }

    private PhotoModel updateOrgPhoto() {
        PhotoModel orgPhoto = mMerchantDetailInfoModel.getPhotoModels().get("ORGANIZATIONSTRUCTCODE");
        if (orgPhoto == null) {
            orgPhoto = new PhotoModel();
        }
        orgPhoto.resId = R.drawable.icn_add_organization_code;
        orgPhoto.photoNameKey = "ORGANIZATIONSTRUCTCODE";
        return orgPhoto;
    }

    /**
     * Any edit switches a field back to the normal font colour, so the red-colour checks in
     * checkSuccess pass once the user has changed a flagged value.
     */
    private void setListener() {
        mBinding.tetcBusinessLicense.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mBinding.tetcBusinessLicense.setEtTxColorContent(mMerchantBusinessLicenseViewModel.firstFontColor);
            }
        });
        mBinding.tetcTaxReg.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mBinding.tetcTaxReg.setEtTxColorContent(mMerchantBusinessLicenseViewModel.firstFontColor);
            }
        });
        mBinding.tetcOrgCode.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mBinding.tetcOrgCode.setEtTxColorContent(mMerchantBusinessLicenseViewModel.firstFontColor);
            }
        });
    }

    /**
     * Only photos with a path are written back, so empty cells never replace cached entries. The
     * model is then handed to the application for the other screens to use.
     */
    @Override
    protected void onPause() {
        super.onPause();
        List<PhotoModel> modelList = mAdapter.getModelList();
        for (PhotoModel model : modelList) {
            if (mPhotoManager.isContainPhotoPath(model)) {
                mMerchantDetailInfoModel.getPhotoModels().put(model.photoNameKey, model);
            }
        }
        ((IGetOpenMerchantSdkApplication) getApplication())
                .getOpenMerchantSdkApplication().setDetailInfoModel(mMerchantDetailInfoModel);
    }

    /**
     * Records which photo was tapped. A photo that needs a preview opens the preview screen, which
     * can return to reset it; any other photo goes straight to the permission check and camera.
     */
    private class OnPhotoClickListener implements PhotoModelAdapter.OnClickListener {
        @Override
        public void onClick(int postion, PhotoModel model) {
            mClickPhotoModel = model;
            mClickPhotoModelPos = postion;
            if (mPhotoManager.checkNeedShowPrevPhoto(model)) {
                PreviewAndResetPhotoActivity.navigate(OpenMerchantBusinessLicenseActivity.this,
                        model, REQUEST_CODE_PREV_PHOTO);
            } else {
                takePhotoPermission();
            }
        }
    }
}
