/*
 * Collects the settlement bank account for merchant onboarding: account name, card number, bank,
 * bank region, branch and one or two photo tiles. All values live in a MerchantDetailInfoModel
 * shared through the application object; the screen shows them through a view model's observable
 * fields and changes them from text watchers, picker results, an OCR route and a location lookup.
 * The model is written back to the cache on pause and when the menu action passes validation. A
 * strategy picked from the launch intent sets the title, the menu text, whether the protocol photo
 * tile appears, and what happens after a successful check. Fields flagged in the model's remark
 * map are drawn in the red color state list, and the menu action refuses to continue while any of
 * them is still red.
 */
package com.torderel.openmerchantsdk.activity.merchantaccountinfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.torderel.log.Logger;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.activity.PreviewAndResetPhotoActivity;
import com.torderel.openmerchantsdk.activity.bankbranch.OpenBankBranchActivity;
import com.torderel.openmerchantsdk.activity.choosebank.ChooseBankActivity;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantProvinceActivity;
import com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantAccountCashboxInfoBinding;
import com.torderel.openmerchantsdk.handler.weakhandler.IHandleMessage;
import com.torderel.openmerchantsdk.handler.weakhandler.WeakHandler;
import com.torderel.openmerchantsdk.helper.BankDataHelper;
import com.torderel.openmerchantsdk.helper.CardBinHelper;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.OpenMerchantLocationManager;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.BankBranchModel;
import com.torderel.openmerchantsdk.model.BankModel;
import com.torderel.openmerchantsdk.model.CardbinListModel;
import com.torderel.openmerchantsdk.model.CardbinModel;
import com.torderel.openmerchantsdk.model.DetailAreaModel;
import com.torderel.openmerchantsdk.model.LocationModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.util.OpenMerchantAlerUtil;
import com.torderel.openmerchantsdk.util.SimpleTextWatcher;
import com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.util.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements IHandleMessage so the WeakHandler can deliver the delayed card-number check back to
 * handleMessage.
 */
public class MerchantAccountCashboxInfoActivity extends OpenMerchantBaseActivity implements IHandleMessage {

    /**
     * Result code for CameraActivity; its result is compressed into the tile that was last tapped.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 1000;

    /**
     * Result code for the branch picker, whose result carries a BankBranchModel under
     * "bank_model".
     */
    private static final int REQUEST_CODE_BANK_BRANCH = 1001;

    private static final int RC_CAMERA_PERM = 123;
    /**
     * Level argument passed to ChooseBankActivity by toBankName.
     */
    private static final String LEVEL_OTHER = "0";

    /**
     * Message code for the debounced account-number verification.
     */
    private static final int MESSAGE_CODE_CHECK_BANK_NUM = 1;

    /**
     * Milliseconds the card number must stay unchanged before verification runs. Each edit cancels
     * the pending message and schedules a new one, so typing "1", "12", "123" quickly sends one
     * request, 800 ms after the last key.
     */
    private static final int DELAY_TIME = 800;
    /**
     * Result code for PreviewAndResetPhotoActivity; an OK result means the user wants to retake
     * the tapped photo.
     */
    private static final int REQUEST_CODE_PREV_PHOTO = 2;
    /**
     * Set by the strategy in initData before initDataByCache reads it; true gives two photo tiles,
     * false gives only the bank card tile.
     */
    public ObservableField<Boolean> mIsHaoda = new ObservableField<>(false);
    /**
     * Toggled by toBigPic and cancle to show or hide the enlarged picture.
     */
    public ObservableField<Boolean> mIsBigPic = new ObservableField<>(false);
    private ActivityMerchantAccountCashboxInfoBinding mBinding;
    private MerchantAccountInfoViewModel mViewModel;
    private MerchantDetailInfoModel mInfoModel;
    private PhotoModelAdapter mAdapter;

    /**
     * Holds the verification request so onDestroy can drop it before its callback reaches the
     * finished screen.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Deep color marks a filled-in value; the tip color is used by clearBankBranchData when the
     * branch is emptied.
     */
    private ColorStateList mGrayDeepColorStateList;
    private ColorStateList mGrayTipColorStateList;

    private OpenMerchantLocationManager mLocationManager;
    private PhotoManager mPhotoManager;
    private MerchantSDKRepository mRepository;

    private IBusinessStrategy mBusinessStrategyImpl;
    private LocationCallBack mLocationCallBack;

    /**
     * Position and model of the last tapped tile. Camera, preview and compression callbacks all
     * write to these, so a photo result always lands on whichever tile was tapped last.
     */
    private int mClickPhotoPos;
    private PhotoModel mClickPhotoModel;
    /**
     * Filled by initCardbin; setBankName parses the bin list again rather than reading this list.
     */
    private List<CardbinModel> mCardbinModels;

    /**
     * Created in onCreate before setListener, because the card number watcher posts to it.
     */
    private WeakHandler<MerchantAccountCashboxInfoActivity> mWeakHandler;
    /**
     * Target file for the OCR route; after OCR succeeds this file is compressed into the tapped
     * tile.
     */
    private String mCurrentPhotoPath;

    /**
     * The "from_activity" extra is read by getIntentData; any value other than the Haoda one, or
     * none, selects the cashbox strategy.
     */
    public static void navigateByCashbox(Context activity) {
        Intent it = new Intent(activity, MerchantAccountCashboxInfoActivity.class);
        it.putExtra("from_activity", "OpenMerchantBusinessInfoCashboxActivity");
        activity.startActivity(it);
    }

    /**
     * Launches with the extra that selects HaodaBusinessStrategyImpl, which finishes this screen
     * instead of moving forward.
     */
    public static void navigateByHaoda(Context activity) {
        Intent it = new Intent(activity, MerchantAccountCashboxInfoActivity.class);
        it.putExtra("from_activity", "MerchantAccountHaodaInfoActivity");
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_account_cashbox_info);
        mBinding.setAct(this);
        Resources res = getResources();
        mGrayDeepColorStateList = res.getColorStateList(R.color.gray_deep_text);
        mGrayTipColorStateList = res.getColorStateList(R.color.gray_tip_text);
        mWeakHandler = new WeakHandler<MerchantAccountCashboxInfoActivity>(this);

        // Order matters: the strategy must exist before initToolbar and initData use it, and
        // initData loads mInfoModel and the managers that setListener and initLocation rely on.
        getIntentData();
        initToolbar();
        initData();
        setListener();
        //初始化定位
        initLocation();
    }

    /**
     * Asks for the device location only when no region name is stored, so a cached or picked
     * region is never overwritten on entry. The callback is kept in a field because it passes
     * itself again for the address lookup.
     */
    private void initLocation() {
        //定位
        mLocationCallBack = new LocationCallBack();
        if (TextUtils.isEmpty(mInfoModel.getBankRegionName())) {
            mLocationManager.requestLocation(this, mLocationCallBack);
        }
    }

    /**
     * Compares the extra case-insensitively; a missing extra selects the cashbox strategy.
     */
    private void getIntentData() {
        Intent it = getIntent();
        if (it != null) {
            String fromActivity = it.getStringExtra("from_activity");
            if ("MerchantAccountHaodaInfoActivity".equalsIgnoreCase(fromActivity)) {
                mBusinessStrategyImpl = new HaodaBusinessStrategyImpl();
            } else {
                mBusinessStrategyImpl = new CashboxBusinessStrategyImpl();
            }
        }
    }

    /**
     * Title text comes from the strategy; the action bar's own title is hidden so only the toolbar
     * title shows.
     */
    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(mBusinessStrategyImpl.getTitleResId());
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    /**
     * Takes the model held by the application rather than a copy, so edits here are seen by the
     * other onboarding screens. setIsHaoda runs before initDataByCache because the tile list
     * depends on mIsHaoda, and the view model is bound only after the cache values are in its
     * fields.
     */
    private void initData() {
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mBinding.photoRv.setLayoutManager(gridLayoutManager);

        mBusinessStrategyImpl.setIsHaoda();

        mPhotoManager = PhotoManager.getInstance();
        mLocationManager = OpenMerchantLocationManager.getInstance();

        mViewModel = new MerchantAccountInfoViewModel(this);
        // The account name cannot be edited here; initDataByCache fills it from the merchant
        // contact.
        mBinding.accountNameTcv.setFocusable(false);
        mBinding.accountNameTcv.setEtContentEnable(false);

        initDataByCache();

        mBinding.setModel(mViewModel);

        initCardbin();

    }

    /**
     * Loads the card bin table from "open_merchant_card.json" through CardBinHelper, falling back
     * to BankDataHelper when that returns null.
     */
    private void initCardbin() {
        CardbinListModel cardbinInfoModel = CardBinHelper.getInstance().parseCardBinJson(mContext, "open_merchant_card.json");
        if (cardbinInfoModel != null) {
            mCardbinModels = cardbinInfoModel.getBinList();
        } else {
            mCardbinModels = BankDataHelper.parseCardBinJson("open_merchant_card.json", this);
        }

    }

    /**
     * The single "next" item gets its label from the strategy, for example "finish" for the Haoda
     * flow.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.next, menu);
        MenuItem nextItem = menu.findItem(R.id.next);
        if (nextItem != null) {
            nextItem.setTitle(mBusinessStrategyImpl.getMenuText());
        }
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty fields first, then photo
     * paths, then fields still in red, then photos with status 1. Only when all pass are the
     * remark entries removed, the model saved and the strategy's finishCheck called.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            //初次输入时添加消息提示
            if (TextUtils.isEmpty(mBinding.accountNameTcv.getText())) {
                OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_input_name);
                return true;
            }

            if (TextUtils.isEmpty(mBinding.cardNumberEt.getText().toString())) {
                OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_input_card);
                return true;
            }

            if (TextUtils.isEmpty(mBinding.bankNameTcv.getTvContentText())) {
                OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_input_bank_name);
                return true;
            }

            if (TextUtils.isEmpty(mBinding.bankAddrTcv.getTvContentText())) {
                OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_input_local_location);
                return true;
            }

            if (TextUtils.isEmpty(mBinding.bankBranchTcv.getTvContentText())) {
                OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_bank_branch);
                return true;
            }

            // The protocol tile is stored without a path check, so it is optional; every other
            // tile needs a photo path or the action stops. Tiles already checked are written into
            // the model even if a later check stops the flow.
            List<PhotoModel> photoModels = mAdapter.getModelList();
            for (PhotoModel photoModel : photoModels) {
                if (photoModel.photoNameKey.equals("PHOTOPRILICAGREEMENT")) {
                    mInfoModel.getPhotoModels().put(photoModel.photoNameKey, photoModel);
                    continue;
                }
                if (!mPhotoManager.isContainPhotoPath(photoModel)) {
                    displayToast(R.string.error_pic);
                    return false;
                }
                mInfoModel.getPhotoModels().put(photoModel.photoNameKey, photoModel);
            }
            // These are reference comparisons: a field counts as flagged only while it holds the
            // exact red ColorStateList instance from the view model, as set by initDataByCache.
            if (mViewModel.mRedColorStateList == mBinding.accountNameTcv.getTxColorStateList()) {
                displayToast(R.string.open_merchant_change_input_name);
                return false;
            }

            if (mViewModel.mRedColorStateList == mBinding.cardNumberEt.getTextColors()) {
                displayToast(R.string.open_merchant_change_bank_card);
                return false;
            }

            if (mViewModel.mRedColorStateList == mViewModel.textColorBankName.get()) {
                displayToast(R.string.open_merchant_change_bank_name);
                return false;
            }

            if (mViewModel.mRedColorStateList == mViewModel.textColorBankAddr.get()) {
                displayToast(R.string.open_merchant_change_local_location);
                return false;
            }

            if (mViewModel.mRedColorStateList == mViewModel.textColorBankBranch.get()) {
                displayToast(R.string.open_merchant_change_bank_branch);
                return false;
            }

            for (PhotoModel photoModel : photoModels) {
                int status = photoModel.status;
                if (1 == status) {
                    displayToast(R.string.open_merchant_please_repeat_choose_photo);
                    return false;
                }
            }

            // Drops the remark entries for the five fields this page edits, since the user has
            // just confirmed them.
            mInfoModel.remarkMap.remove("bankAccName");
            mInfoModel.remarkMap.remove("bankAccout");
            mInfoModel.remarkMap.remove("bankName");
            mInfoModel.remarkMap.remove("bankRegionCode");
            mInfoModel.remarkMap.remove("unionNo");

            saveMerchantDetailModelToCache();

            mBusinessStrategyImpl.finishCheck();

        }

        return true;
    }

    /**
     * Runs on the io scheduler and reports on the main thread. A null data shows the server
     * message; false shows the repeat icon and sets the model's repeat flag; true hides the icon
     * and clears the flag. Any error shows the network toast and leaves the flag as it was.
     */
    private void requestVerifyAcctNo() {
        Disposable disposable = mRepository.verifyAcctNo(mInfoModel.getMerchantId(), mBinding.cardNumberEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Boolean>>() {
                    @Override
                    public void accept(ApiResponse<Boolean> response) throws Exception {
                        if (response.data == null) {
                            displayToast(response.returnMsg);
                        } else {
                            if (!response.data) {
                                mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
                                mInfoModel.setBankAccoutRepeat(true);
                            } else {
                                mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
                                mInfoModel.setBankAccoutRepeat(false);
                            }
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        displayToastByNetworkError();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * The branch picker is queried by region code and bank code, so both must be chosen first; the
     * region is checked before the bank, and each missing value gets its own toast.
     */
    public void toBankBranch(View view) {
        if (TextUtils.isEmpty(mInfoModel.getBankRegionCode())) {
            OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_input_local_location);
            return;
        }

        if (TextUtils.isEmpty(mInfoModel.getCollectBankCode())) {
            OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_input_bank_name);
            return;
        }
        OpenBankBranchActivity.navigateForResult(MerchantAccountCashboxInfoActivity.this,
                REQUEST_CODE_BANK_BRANCH, mInfoModel.getBankRegionCode(), mInfoModel.getCollectBankCode());
    }

    /**
     * Reads the file path and photo title that CameraActivity returned, then compresses the file
     * into the tapped tile.
     */
    public void getBitmapFromCamera(Intent data) {
        String photoPath = data.getStringExtra("key_path_photo_file");
        String photoTitle = data.getStringExtra("source_photo");
        compressBitmap(photoPath, photoTitle);

    }

    /**
     * On success the uncompressed file is deleted only when compression wrote a new path, so a
     * path that comes back unchanged is kept. On failure the original file is used. Both paths
     * update mClickPhotoModel and refresh its tile at mClickPhotoPos.
     */
    private void compressBitmap(final String photoPath, final String photoTitle) {
        mPhotoManager.compressPhotoModel(mContext, photoPath, new PhotoManager.ICompressPhotoListener() {

            @Override
            public void onCompressSuccess(String newCompressPath) {
                if (!photoPath.equals(newCompressPath)) FileUtil.deleteFile(photoPath);

                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, newCompressPath, photoTitle);

                mAdapter.updateModel(mClickPhotoPos, mClickPhotoModel);
            }

            @Override
            public void onCompressFailed() {
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, photoPath, photoTitle);

                mAdapter.updateModel(mClickPhotoPos, mClickPhotoModel);

            }
        });
    }

    /**
     * Runs immediately when both permissions are held; otherwise EasyPermissions asks with a
     * rationale and calls this method again after the grant.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void takePhotoPermission() {
        String[] perm = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perm)) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), RC_CAMERA_PERM, perm);
        }
    }

    /**
     * PhotoManager decides from the photo key whether this tile goes through the OCR route or
     * straight to the camera.
     */
    private void takePhoto() {
        if (mPhotoManager.isNeedNavigateToOcrPage(mClickPhotoModel.photoNameKey)) {
            takePhotoFromOcr();
        } else {
            takePhotoFromCamera();
        }
    }

    private void takePhotoFromCamera() {
        takePhotoOrCallery(false);
    }

    /**
     * The save path is built from the merchant mobile and the photo key, and the title from
     * PhotoModel.TITLE_MAP. If building the path throws, the error is logged and the camera is not
     * opened.
     */
    private void takePhotoOrCallery(boolean fromCallery) {
        try {
            CameraActivity.navigateForResult(MerchantAccountCashboxInfoActivity.this, REQUEST_CODE_TAKE_PHOTO,
                    MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(MerchantAccountCashboxInfoActivity.this,
                    mInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey)
                    , PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey), fromCallery);
        } catch (IOException e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * The same save path as the camera route is computed first, so the OCR module writes the image
     * where compressBitmap later reads it.
     */
    private void takePhotoFromOcr() {
        try {
            mCurrentPhotoPath = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this,
                    mInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The OCR module is reached through the URI dispatcher with the image name and target file
        // path; its JSON reply either asks to fall back to this SDK's camera or carries the
        // recognized card number.
        UriRequest request = UriRequest.createWithActivity("torderel://openMerchant.ocrBank", this);
        request.appendParam("imageName", PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
        request.appendParam("photoFilePath", mCurrentPhotoPath);
        UriDispatcher.dispatch(request, new UriCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Either fallback flag returns before compression, since the camera route
                    // handles its own result through onActivityResult.
                    if (jsonObject.optBoolean("is_need_jump_openmerchant_camera")) {
                        takePhotoFromCamera();
                        return;
                    } else if (jsonObject.optBoolean("is_need_jump_openmerchant_camera_callery")) {
                        takePhotoOrCallery(true);
                        return;
                    }
                    // getString throws if "cardNum" is missing; the catch skips the field updates,
                    // but the photo is still compressed below.
                    String cardNum = jsonObject.getString("cardNum");
                    mInfoModel.setBankAccoutOCR(cardNum);
                    mInfoModel.setBankAccout(cardNum);
                    // setText also fires the card number watcher, which clears the remark and
                    // schedules the repeat check. The branch is cleared because a new card can
                    // belong to a different bank.
                    mBinding.cardNumberEt.setText(cardNum);
                    setBankName(cardNum);
                    clearBankBranchData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                    compressBitmap(mCurrentPhotoPath, "4");
                }

            }

            @Override
            public void onFailed(BaseException e) {
                OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_request_bank_failed);
            }
        });
    }

    /**
     * Copies the two text inputs into the model, writes the model to the cache under the merchant
     * mobile, and puts it back on the application. Called from onPause and after the menu checks
     * pass.
     */
    private void saveMerchantDetailModelToCache() {
        mInfoModel.setBankAccout(mBinding.cardNumberEt.getText().toString());
        mInfoModel.setBankAccName(mBinding.accountNameTcv.getText());
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mInfoModel.getMchtMobile(), mInfoModel, this);
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mInfoModel);
    }

    public void cancle(View view) {
        mIsBigPic.set(false);
    }

    /**
     * Stores the drawable in the view model and switches on the enlarged view; cancle switches it
     * off again.
     */
    public void toBigPic(Drawable drawable) {
        mIsBigPic.set(true);
        mViewModel.pic.set(drawable);
    }

    /**
     * Each bin entry holds semicolon-separated prefixes. With entry "1234;5678" and card
     * "56781111", "1234" fails and "5678" matches, so that entry's bank is applied. The break
     * leaves only the inner loop, so later entries are still checked and a later match overrides
     * an earlier one. No match leaves the bank unchanged.
     */
    private void setBankName(String bankNum) {
        CardbinListModel cardbinInfoModel;
        cardbinInfoModel = CardBinHelper.getInstance().parseCardBinJson(this, "open_merchant_card.json");
        if (cardbinInfoModel == null) {
            cardbinInfoModel = new CardbinListModel();
            List<CardbinModel> models = BankDataHelper.parseFullCardBinJson(this);
            cardbinInfoModel.setBinList(models);
        }
        if (cardbinInfoModel.getBinList() == null || cardbinInfoModel.getBinList().size() == 0) {
            return;
        }
        for (CardbinModel cardbinModel : cardbinInfoModel.getBinList()) {
            String[] binArr = cardbinModel.getBinNum().split(";");
            for (String binNum : binArr) {
                if (bankNum.startsWith(binNum)) {
                    // The branch belongs to a particular bank, so it is cleared only when the
                    // matched bank code differs from the current one.
                    if (!TextUtils.equals(cardbinModel.getBankCode(), mInfoModel.getCollectBankCode())) {
                        clearBankBranchData();
                    }
                    mInfoModel.setCollectBankCode(cardbinModel.getBankCode());
                    mInfoModel.setBankName(cardbinModel.getBankName());
                    mViewModel.textBankName.set(cardbinModel.getBankName());
                    mViewModel.textColorBankName.set(mGrayDeepColorStateList);
                    break;
                }
            }
        }

    }

    /**
     * Request code 1005 is handled in onActivityResult, which reads a DetailAreaModel from the
     * result.
     */
    public void toBankAddr(View view) {
        OpenMerchantProvinceActivity.showForResult(MerchantAccountCashboxInfoActivity.this, 1005);
    }

    /**
     * Request code 1007 is handled in onActivityResult, which reads a BankModel from the result.
     */
    public void toBankName(View view) {
        ChooseBankActivity.navigateForResult(MerchantAccountCashboxInfoActivity.this, 1007, LEVEL_OTHER);
    }


    /**
     * Only RESULT_OK results are handled; cancelled pickers leave the model untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    getBitmapFromCamera(data);
                    break;
                // Resets the tapped tile to empty, covering local path, network path and status,
                // before asking for a new photo, so a cancelled retake leaves the tile empty.
                case REQUEST_CODE_PREV_PHOTO:
                    mClickPhotoModel.isPathFromNet = false;
                    mClickPhotoModel.setBmpPath("");
                    mClickPhotoModel.networkPath = "";
                    mClickPhotoModel.status = 0;
                    mAdapter.updateModel(mClickPhotoPos, mClickPhotoModel);
                    takePhotoPermission();
                    break;
                case REQUEST_CODE_BANK_BRANCH:
                    BankBranchModel bankBranchModel = (BankBranchModel) data.getSerializableExtra("bank_model");
                    mViewModel.textBankBranch.set(bankBranchModel.getUnionName());
                    mViewModel.textColorBankBranch.set(mGrayDeepColorStateList);
                    mInfoModel.setUnionName(bankBranchModel.getUnionName());
                    mInfoModel.setUnionNo(bankBranchModel.getUnionNo());
                    // Choosing a branch drops the branch remark entry; other remark entries stay.
                    mInfoModel.remarkMap.remove("unionNo");
                    break;
                // A new region invalidates any chosen branch, since branches are listed by region
                // and bank.
                case 1005: {
                    DetailAreaModel areaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    mViewModel.textBankAddr.set(areaModel.getFullName());
                    mViewModel.textColorBankAddr.set(mGrayDeepColorStateList);
                    mInfoModel.setBankRegionCode(areaModel.getDistrictCode());
                    mInfoModel.setBankRegionName(areaModel.getFullName());
                    mInfoModel.remarkMap.remove("bankRegionCode");
                    clearBankBranchData();
                    break;
                }
                // A new bank also clears the branch; the card number is not checked against the
                // chosen bank.
                case 1007: {
                    BankModel bankModel = (BankModel) data.getSerializableExtra("bank_model");
                    mViewModel.textBankName.set(bankModel.getBankName());
                    mViewModel.textColorBankName.set(mGrayDeepColorStateList);
                    mInfoModel.setBankName(bankModel.getBankName());
                    mInfoModel.setCollectBankCode(bankModel.getBankCode());
                    mInfoModel.remarkMap.remove("bankName");
                    clearBankBranchData();
                    break;
                }
                default:
                    break;

            }
        }
    }

    /**
     * Leaves the branch text empty, not the default prompt, and switches to the tip color so the
     * field reads as unset.
     */
    private void clearBankBranchData() {
        mViewModel.textBankBranch.set("");
        mViewModel.textColorBankBranch.set(mGrayTipColorStateList);
        mInfoModel.setUnionName("");
        mInfoModel.setUnionNo("");
    }

    /**
     * Registers for the onboarding-success broadcast so this screen closes when the whole flow
     * completes.
     */
    @Override
    protected String[] registerLocalReceiverAction() {
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            finish();
        }
    }

    /**
     * Each field gets the deep color when CustomUtil.checkString accepts its cached value,
     * otherwise the hint color. Fields whose remark does not pass are then overridden with the red
     * instance that the menu checks compare against. Empty bank and branch names show default
     * prompt strings instead.
     */
    private void initDataByCache() {
        mViewModel.textAccountName.set(mInfoModel.getMerchantContact());
        mBinding.cardNumberEt.setText(mInfoModel.getBankAccout());

        Resources resources = getResources();
        ColorStateList darkColorStateList = resources.getColorStateList(R.color.gray_deep_text);
        ColorStateList tipColorStateList = resources.getColorStateList(R.color.gray_edit_text_hint);

        mViewModel.textBankAddr.set(mInfoModel.getBankRegionName());
        mViewModel.textColorBankAddr.set(CustomUtil.checkString(mInfoModel.getBankRegionName()) ? darkColorStateList : tipColorStateList);

        String bankName = mInfoModel.getBankName();
        if (!TextUtils.isEmpty(bankName)) {
            mViewModel.textBankName.set(bankName);
        } else {
            String defaultBankName = resources.getString(R.string.choose_bank_name);
            mViewModel.textBankName.set(defaultBankName);
        }
        mViewModel.textColorBankName.set(CustomUtil.checkString(bankName) ?
                darkColorStateList : tipColorStateList);

        String unionName = mInfoModel.getUnionName();
        if (!TextUtils.isEmpty(unionName)) {
            mViewModel.textBankBranch.set(unionName);
        } else {
            String defaultBankBranchName = resources.getString(R.string.choose_bank_branch);
            mViewModel.textBankBranch.set(defaultBankBranchName);
        }
        mViewModel.textColorBankBranch.set(CustomUtil.checkString(unionName) ? darkColorStateList : tipColorStateList);

        if (!mInfoModel.isRemarkPass("bankAccName")) {
            mBinding.accountNameTcv.setEtTxColorContent(mViewModel.mRedColorStateList);
        }

        if (!mInfoModel.isRemarkPass("bankAccout")) {
            mBinding.cardNumberEt.setTextColor(mViewModel.mRedColorStateList);
        }

        if (mInfoModel.isBankAccoutRepeat()) {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
        }

        if (!mInfoModel.isRemarkPass("bankName")) {
            mViewModel.textColorBankName.set(mViewModel.mRedColorStateList);
        }

        if (!mInfoModel.isRemarkPass("bankRegionCode")) {
            mViewModel.textColorBankAddr.set(mViewModel.mRedColorStateList);
        }

        if (!mInfoModel.isRemarkPass("unionNo")) {
            mViewModel.textColorBankBranch.set(mViewModel.mRedColorStateList);
        }

        PhotoModel cardPhotoModel = updateCardPositivePhoto();
        PhotoModel protocolPhotoModel = updatePrivateProtocol();

        List<PhotoModel> photoModels = new ArrayList<>();
        // Haoda shows the bank card and protocol tiles; cashbox shows only the bank card tile.
        if (mIsHaoda.get()) {
            Collections.addAll(photoModels, cardPhotoModel, protocolPhotoModel);
        } else {
            Collections.addAll(photoModels, cardPhotoModel);
        }
        mAdapter = new PhotoModelAdapter(photoModels);
        mAdapter.setOnClickListener(new OnPhotoItemClickListener());
        mBinding.photoRv.setAdapter(mAdapter);
    }

    /**
     * Receives the delayed message posted by the card number watcher.
     */
    @Override
    public void handleMessage(Message msg) {
        if (MESSAGE_CODE_CHECK_BANK_NUM == msg.what) {
            requestVerifyAcctNo();
        }
    }

    /**
     * Reuses the cached model for the key when present, and always resets its icon and key, so a
     * new model still saves under "BUSINESSBANKCARD".
     */
    private PhotoModel updateCardPositivePhoto() {
        PhotoModel cardPhotoModel = mInfoModel.getPhotoModels().get("BUSINESSBANKCARD");
        if (cardPhotoModel == null) {
            cardPhotoModel = new PhotoModel();
        }
        cardPhotoModel.resId = R.drawable.icn_add_bank_card_positive;
        cardPhotoModel.photoNameKey = "BUSINESSBANKCARD";

        return cardPhotoModel;
    }

    /**
     * Same pattern as the card tile, for the key that the menu check treats as optional.
     */
    private PhotoModel updatePrivateProtocol() {
        PhotoModel protocolPhotoModel = mInfoModel.getPhotoModels().get("PHOTOPRILICAGREEMENT");
        if (protocolPhotoModel == null) {
            protocolPhotoModel = new PhotoModel();
        }
        protocolPhotoModel.resId = R.drawable.icn_add_protocol_photo;
        protocolPhotoModel.photoNameKey = "PHOTOPRILICAGREEMENT";

        return protocolPhotoModel;
    }

    /**
     * The first edit of the account name only removes a pending remark entry. The normal color
     * comes back on a later edit, once no remark entry remains.
     */
    private void setListener() {
        mBinding.accountNameTcv.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (mInfoModel.remarkMap.containsKey("bankAccName")) {
                    mInfoModel.remarkMap.remove("bankAccName");
                } else {
                    mBinding.accountNameTcv.setEtTxColorContent(mViewModel.mFirstFontColorStateList);
                }
            }
        });

        mBinding.cardNumberEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable edit) {
                // Any edit first cancels a pending check. An empty field cancels it without
                // scheduling a new one, and the bank name lookup runs only for non-empty input.
                mWeakHandler.removeMessage(MESSAGE_CODE_CHECK_BANK_NUM);
                String bankNumber = edit.toString();
                if (bankNumber.length() > 0) {
                    setBankName(bankNumber);
                }
                if (!TextUtils.isEmpty(bankNumber)) {
                    mInfoModel.remarkMap.remove("bankAccout");
                    mBinding.cardNumberEt.setTextColor(mViewModel.mFirstFontColorStateList);
                    mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_CHECK_BANK_NUM, DELAY_TIME);
                }
            }
        });
    }

    /**
     * Clearing the disposables stops the verification callback from touching the finished screen;
     * the location manager is told to stop as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
        mLocationManager.onDestory();
    }

    /**
     * Runs whenever another activity covers this one, such as the camera or a picker, so photos
     * that have a path and the typed fields are saved before leaving.
     */
    @Override
    protected void onPause() {
        super.onPause();
        List<PhotoModel> photoModels = mAdapter.getModelList();
        for (PhotoModel photoModel : photoModels) {
            if (mPhotoManager.isContainPhotoPath(photoModel)) {
                mInfoModel.getPhotoModels().put(photoModel.photoNameKey, photoModel);
            }
        }

        saveMerchantDetailModelToCache();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the model from the application to pick up any instance set there while this
        // screen was paused.
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
    }

    // 定义 Strategy 接口
    private interface IBusinessStrategy {
        /**
         * Toolbar title resource, read once in initToolbar.
         */
        int getTitleResId();

        /**
         * Called in initData before initDataByCache so mIsHaoda is set when the photo tiles are
         * built.
         */
        void setIsHaoda();

        /**
         * Resource for the menu item label, read in onCreateOptionsMenu.
         */
        int getMenuText();

        /**
         * Runs after validation has passed and the model is saved.
         */
        void finishCheck();
    }

    /**
     * Strategy for the Haoda flow: shows the protocol tile and returns to the calling screen when
     * done.
     */
    private class HaodaBusinessStrategyImpl implements IBusinessStrategy {

        @Override
        public int getTitleResId() {
            return R.string.title_account_info;
        }

        @Override
        public void setIsHaoda() {
            mIsHaoda.set(true);
        }

        @Override
        public int getMenuText() {
            return R.string.finish;
        }

        @Override
        public void finishCheck() {
            finish();
        }
    }

    /**
     * Strategy for the cashbox flow: shows only the card tile and moves on to the product service
     * screen.
     */
    private class CashboxBusinessStrategyImpl implements IBusinessStrategy {

        @Override
        public int getTitleResId() {
            return R.string.title_merchant_account_info;
        }

        @Override
        public void setIsHaoda() {
            mIsHaoda.set(false);
        }

        @Override
        public int getMenuText() {
            return R.string.base_next;
        }

        @Override
        public void finishCheck() {
            ProductServiceActivity.navigateByCashbox(mContext);
        }
    }

    /**
     * The location lookup takes two steps: coordinates first, then a reverse lookup through the
     * repository that passes this same callback back for the address.
     */
    private class LocationCallBack implements OpenMerchantLocationManager.ILocationCallback {

        @Override
        public void showLatitudeAndLongtitude(String latitude, String longtitude) {
            //根据经纬度换取位置信息
            mLocationManager.requestAddressByLatitudeAndLongtitude(mRepository,
                    latitude, longtitude, mLocationCallBack);
        }

        @Override
        public void showAddressByLatitudeAndLongtitude(LocationModel locationModel, String address) {
            // The display name joins province, city and district with no separator, and the
            // district code is stored as the region code, as the area picker does. Unlike the
            // picker, this path does not clear the branch.
            String locationName = String.format(Locale.CHINA, "%s%s%s", locationModel.getProvName(), locationModel.getCityName(), locationModel.getDistrictName());
            String localCode = locationModel.getDistrictCode();
            mInfoModel.setBankRegionCode(localCode);
            mInfoModel.setBankRegionName(locationName);
            mViewModel.textBankAddr.set(locationName);
            ColorStateList darkColorStateList = getResources().getColorStateList(R.color.gray_deep_text);
            mViewModel.textColorBankAddr.set(darkColorStateList);
        }
    }

    /**
     * Records the tapped position and model before anything else, because camera, preview and
     * compression results are applied to them. Tiles that already hold a photo may go to the
     * preview screen; the others go to the permission and capture flow.
     */
    private class OnPhotoItemClickListener implements PhotoModelAdapter.OnClickListener {
        @Override
        public void onClick(int pos, PhotoModel photoModel) {
            mClickPhotoPos = pos;
            mClickPhotoModel = photoModel;
            if (mPhotoManager.checkNeedShowPrevPhoto(photoModel)) {
                PreviewAndResetPhotoActivity.navigate(MerchantAccountCashboxInfoActivity.this, photoModel, REQUEST_CODE_PREV_PHOTO);
            } else {
                takePhotoPermission();
            }
        }
    }
}
