/*
 * Uploads the merchant's collected photos, then sends the merchant creation request, showing
 * progress throughout. initData takes the shared MerchantDetailInfoModel from the application and
 * starts one upload per photo entry. Each result goes through UploadCallBack, which adds to the
 * progress and calls requestCreateMerchant once the number of finished photos reaches the map
 * size. saveImageModelByImagePath writes each returned image path back onto the model. A failed
 * upload or creation cancels pending requests and finishes. A successful creation clears the local
 * cache and opens the success screen, and destroying the activity before success caches the partly
 * uploaded model again.
 */
package com.torderel.openmerchantsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityUploadMerchantInfoBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.model.ImagePathModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.FileUtil;
import com.torderel.openmerchantsdk.util.GsonUtils;
import com.torderel.openmerchantsdk.util.OpenMerchantAlerUtil;
import com.torderel.openmerchantsdk.util.PackageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UploadMerchantInfoActivity extends OpenMerchantBaseActivity {

    private static final String TAG = "UploadMerchantInfoActiv";
    /**
     * 创建商户这一步所占的进度
     */
    private static final int PROGRESS_CREATE_MERCHANT = 10;
    /**
     * Photo uploads share PROGRESS_MAX_VALUE minus PROGRESS_CREATE_MERCHANT, which is 90, and the
     * last part up to 100 is set only when creation succeeds.
     */
    private static final int PROGRESS_MAX_VALUE = 100;
    private ActivityUploadMerchantInfoBinding mBinding;
    private MerchantDetailInfoModel mModel;
    private MerchantSDKRepository mRepository;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Observable progress value from 0 to 100, reachable from the binding through setAct(this); it
     * is copied from mUploadProgress after each photo and set to 100 on creation.
     */
    public ObservableInt mProgress = new ObservableInt();
    /**
     * Count of photos reported as done; only UploadCallBack increments it, and creation starts
     * once it reaches the photo map size.
     */
    private int mUploadCount;
    /**
     * Set only after a successful creation; onDestroy reads it to decide whether to save the model
     * back to the cache.
     */
    private boolean mIsCreateSuccess;
    /**
     * Running sum of the per-photo steps, set straight to 90 when there are no photos.
     */
    public int mUploadProgress;

    public static void navigate(Context context) {
        Intent intent = new Intent(context, UploadMerchantInfoActivity.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_upload_merchant_info);
        mBinding.setAct(this);
        initToolbar();
        // initData starts the upload immediately, so the binding and toolbar must already be set
        // up.
        initData();
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_upload_merchant_info);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
        mBinding.tb.toolbar.setNavigationIcon(null);
    }

    private void initData() {

        // The application class must implement IGetOpenMerchantSdkApplication, or this cast throws
        // ClassCastException.
        IGetOpenMerchantSdkApplication application = (IGetOpenMerchantSdkApplication) getApplication();
        mModel = application.getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mCompositeDisposable = new CompositeDisposable();

        mProgress.set(0);
        mBinding.tb.toolbar.setNavigationIcon(null);
        // Stamps the app version name onto the model so it is part of what create(mModel) sends.
        mModel.setClientVersion(PackageUtils.getAppVersionName(mContext));
        Log.d(TAG, "initData");
        uploadPhotoData();
    }

    /**
     * Clearing the CompositeDisposable disposes every pending upload or create request, so their
     * results are no longer delivered once the activity starts finishing.
     */
    private void stopUpload() {
        mCompositeDisposable.clear();
        finish();
    }

    /**
     * 不允许取消
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 上传图片数据
     */
    private void uploadPhotoData() {
        HashMap<String, PhotoModel> photoModelMap = mModel.getPhotoModels();
        // With no photos there is nothing to wait for, so progress jumps to 90 and creation is
        // requested directly.
        if (photoModelMap.isEmpty()) {
            mUploadProgress = 90;
            mProgress.set(mUploadProgress);
            requestCreateMerchant();
            return;
        }
        /**1.算出每个之间的进度**/
        int itemProgress = (int) Math.ceil((double) (PROGRESS_MAX_VALUE - PROGRESS_CREATE_MERCHANT) / (double) photoModelMap.size());
        // The step above is 90 divided by the photo count, rounded up. For example, 7 photos give
        // ceil(12.86) = 13 and end at 91, and 4 photos give ceil(22.5) = 23 and end at 92, before
        // creation sets 100. One callback is shared by all photos.
        UploadCallBack callback = new UploadCallBack(itemProgress);
        Iterator<Map.Entry<String, PhotoModel>> it = photoModelMap.entrySet().iterator();
        // Every upload starts here without waiting for the previous one, so requests run
        // concurrently and finish in any order. Entries that need no network call report success
        // synchronously, so creation can start from inside this loop.
        while (it.hasNext()) {
            Map.Entry<String, PhotoModel> entry = it.next();
            final String key = entry.getKey();
            PhotoModel photoModel = entry.getValue();
            Log.d(TAG, "subscribe: 上传图片 : " + key);
            /** 2.进度触发**/
            requestUploadPhoto(key, photoModel, callback);
        }
    }

    /**
     * Sends the whole model to the server, so every photo path must already be written onto the
     * model.
     */
    private void requestCreateMerchant() {
        Disposable disposable = mRepository.create(mModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse o) throws Exception {
                        // Any return code other than PN-0000, case ignored, counts as failure: the
                        // server message is shown and the screen closes, leaving mIsCreateSuccess
                        // false so onDestroy caches the model.
                        if (!"PN-0000".equalsIgnoreCase(o.returnCode)) {
                            Log.d(TAG, "accept: 创建商户失败");
                            OpenMerchantAlerUtil.showToast(mContext, o.returnMsg);
                            stopUpload();
                            return;
                        }
                        Log.d(TAG, "accept: 创建商户成功");
                        mProgress.set(PROGRESS_MAX_VALUE);
                        final String level = mModel.getLevel();
                        // Set before the activity can be destroyed, so onDestroy does not re-save
                        // the data that removeCache is about to delete.
                        mIsCreateSuccess = true;
                        removeCache();
                        Log.d(TAG, "accept: 删除数据成功");
                        // Level "1" opens the success screen in its cashbox variant; any other
                        // level, including null, opens the Haoda variant.
                        if ("1".equalsIgnoreCase(level)) {
                            UploadSuccesHaodaMerchantActivity.navigateByCashbox(mContext);
                        } else {
                            UploadSuccesHaodaMerchantActivity.navigateByHaoda(mContext);
                        }
                        Log.d(TAG, "accept: 开始发送广播");
                        // This activity registers for the same action, so the broadcast also
                        // reaches its own onLocalReceive, which finishes it after the success
                        // screen has been launched.
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("ACTION_OPEN_MERCHANT_SUCCESS"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable o) throws Exception {
                        // Any error from the create stream ends here; creation counts as failed
                        // and the model is left for onDestroy to cache.
                        Log.d(TAG, "创建商户失败 accept: " + GsonUtils.toJson(o));
                        OpenMerchantAlerUtil.showNetWorkErrorToast(mContext);
                        stopUpload();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * Runs only after a successful creation: it drops the auto-saved form for this mobile number
     * and deletes each local bitmap file whose path is non-empty.
     */
    private void removeCache() {
        MerchantInfoAutoSaveHelper.deleteCache(mModel.getMchtMobile(), mContext);
        // 删除本地图片文件
        HashMap<String, PhotoModel> photoModelMap = mModel.getPhotoModels();
        for (PhotoModel photoModel : photoModelMap.values()) {
            String path = photoModel.getBmpPath();
            if (!TextUtils.isEmpty(path)) {
                FileUtil.removeFileByPath(path);
            }
        }
    }

    /**
     * Reports each photo to the callback once. An already uploaded photo reuses its network path,
     * a photo with no local path counts as done with nothing recorded, and any other photo is
     * uploaded and its returned path stored.
     */
    private void requestUploadPhoto(final String key, final PhotoModel photoModel, final IUploadPhotoCallback callback) {
        // 判断这个图片是否需要上传
        if (photoModel.isPathFromNet) {
            saveImageModelByImagePath(key, photoModel.networkPath, photoModel);
            callback.onUploadPhotoSuccess();
            return;
        }
        String path = photoModel.getBmpPath();
        // No local file means nothing to upload; the photo still counts toward the total so
        // creation is not blocked.
        if (TextUtils.isEmpty(path)) {
            callback.onUploadPhotoSuccess();
            return;
        }
        File file = new File(path);
        // 上传图片
        Disposable disposable = mRepository.uploadFile(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<ImagePathModel>>() {
                    @Override
                    public void accept(ApiResponse<ImagePathModel> response) throws Exception {
                        Log.d(TAG, "accept: " + GsonUtils.toJson(response));
                        // A response without data is a failure even though the call completed, and
                        // the server's message is shown.
                        if (response.data == null) {
                            callback.onUploadPhotoFailed(response.returnMsg);
                            return;
                        }
                        String imagePath = response.data.getImagePath();
                        saveImageModelByImagePath(key, imagePath, photoModel);
                        callback.onUploadPhotoSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport errors show a fixed message; stopUpload then cancels the
                        // remaining uploads.
                        callback.onUploadPhotoFailed("网络异常");
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Maps a photo key, matched ignoring case, to its model path and source fields; an unlisted
     * key sets no field. The photo is first marked as from the network, so if this model is cached
     * and retried, requestUploadPhoto reuses networkPath instead of sending the file again.
     */
    private void saveImageModelByImagePath(String key, String imagePath, PhotoModel photoModel) {
        String picSource = photoModel.getPicSource();
        photoModel.isPathFromNet = true;
        photoModel.networkPath = imagePath;

        if ("IDCARDHAND".equalsIgnoreCase(key)) {
            mModel.setPicture1(imagePath);
            mModel.setPicture1Source(picSource);
        } else if ("ATDOORPHOTO".equalsIgnoreCase(key)) {
            mModel.setPicture2(imagePath);
            mModel.setPicture2Source(picSource);
        } else if ("PHOTOCASHER".equalsIgnoreCase(key)) {
            mModel.setPicture3(imagePath);
            mModel.setPicture3Source(picSource);
        } else if ("STOREPHOTO".equalsIgnoreCase(key)) {
            mModel.setPicture4(imagePath);
            mModel.setPicture4Source(picSource);
        } else if ("GOODSPHOTO".equalsIgnoreCase(key)) {
            mModel.setPicture5(imagePath);
            mModel.setPicture5Source(picSource);
        } else if ("OPENPERMITLICENCE".equalsIgnoreCase(key)) {
            mModel.setPicture6(imagePath);
            mModel.setPicture6Source(picSource);
        } else if ("BUSINESSBANKCARD".equalsIgnoreCase(key)) {
            mModel.setBankCardPositive(imagePath);
            mModel.setBankCardPositiveSource(picSource);
        } else if ("BUSINESSLICENSE".equalsIgnoreCase(key)) {
            mModel.setBusinessLicense(imagePath);
            mModel.setBusinessLicenseSource(picSource);
        } else if ("IDCARDPRE".equalsIgnoreCase(key)) {
            mModel.setLegalIdPositive(imagePath);
            mModel.setLegalIdPositiveSource(picSource);
        } else if ("IDCARDBAK".equalsIgnoreCase(key)) {
            mModel.setLegalIdNegative(imagePath);
            mModel.setLegalIdNegativeSource(picSource);
        } else if ("GROUPPHOTO".equalsIgnoreCase(key)) {
            mModel.setPicture7(imagePath);
            mModel.setPicture7Source(picSource);
        } else if ("GROUPPHOTO2".equalsIgnoreCase(key)) {
            mModel.setPicture8(imagePath);
            mModel.setPicture8Source(picSource);
        } else if ("GROUPPHOTO3".equalsIgnoreCase(key)) {
            mModel.setPicture9(imagePath);
            mModel.setPicture9Source(picSource);
        } else if ("PHOTOAGENTCARDID".equalsIgnoreCase(key)) {
            mModel.setAgentCardIdPicture(imagePath);
            mModel.setAgentCardIdPictureSource(picSource);
        } else if ("PHOTOAGENTPROTOCOL".equalsIgnoreCase(key)) {
            mModel.setAgentProtocolPicture(imagePath);
            mModel.setAgentProtocolPictureSource(picSource);
        } else if ("PHOTOPRILICAGREEMENT".equalsIgnoreCase(key)) {
            mModel.setPriLicAgreement(imagePath);
            mModel.setPriLicAgreementSource(picSource);
        } else if ("TAXREGISTRATIONCERTIFICATE".equalsIgnoreCase(key)) {
            mModel.setTaxRegistration(imagePath);
            mModel.setTaxRegistrationSource(picSource);
        } else if ("ORGANIZATIONSTRUCTCODE".equalsIgnoreCase(key)) {
            mModel.setOrgCode(imagePath);
            mModel.setOrgCodeSource(picSource);
        } else if ("INDUSTRYLICENSE1".equalsIgnoreCase(key)) {
            mModel.setIndustryLicense1(imagePath);
            mModel.setIndustryLicense1Source(picSource);
        } else if ("INDUSTRYLICENSE2".equalsIgnoreCase(key)) {
            mModel.setIndustryLicense2(imagePath);
            mModel.setIndustryLicense2Source(picSource);
        } else if ("INDUSTRYLICENSE3".equalsIgnoreCase(key)) {
            mModel.setIndustryLicense3(imagePath);
            mModel.setIndustryLicense3Source(picSource);
        } else if ("INDUSTRYLICENSE4".equalsIgnoreCase(key)) {
            mModel.setIndustryLicense4(imagePath);
            mModel.setIndustryLicense4Source(picSource);
        } else if ("INDUSTRYLICENSE5".equalsIgnoreCase(key)) {
            mModel.setIndustryLicense5(imagePath);
            mModel.setIndustryLicense5Source(picSource);
        } else if ("INDUSTRYLICENSE6".equalsIgnoreCase(key)) {
            mModel.setIndustryLicense6(imagePath);
            mModel.setIndustryLicense6Source(picSource);
        } else if ("INDUSTRYLICENSE7".equalsIgnoreCase(key)) {
            mModel.setIndustryLicense7(imagePath);
            mModel.setIndustryLicense7Source(picSource);
        } else if ("INDUSTRYLICENSE8".equalsIgnoreCase(key)) {
            mModel.setIndustryLicense8(imagePath);
            mModel.setIndustryLicense8Source(picSource);
        } else if ("INDUSTRYLICENSE9".equalsIgnoreCase(key)) {
            mModel.setIndustryLicense9(imagePath);
            mModel.setIndustryLicense9Source(picSource);
        } else if ("INDUSTRYLICENSE10".equalsIgnoreCase(key)) {
            mModel.setIndustryLicense10(imagePath);
            mModel.setIndustryLicense10Source(picSource);
        } else if ("FORNTALPORTRAIT".equalsIgnoreCase(key)) {
            mModel.setFrontalPortrait(imagePath);
            mModel.setFrontalPortraitSource(picSource);
        } else if ("PHOTOMERCHATGROUP".equalsIgnoreCase(key)) {
            mModel.setUserMerchantPic(imagePath);
            mModel.setUserMerchantPicSource(picSource);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled first so no callback changes the model while it is being
        // saved.
        mCompositeDisposable.clear();
        // Until creation succeeds, the model, including any paths already uploaded, is cached
        // under the merchant's mobile number and put back into the application, so a later attempt
        // starts from it.
        if (!mIsCreateSuccess) {
            MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mModel.getMchtMobile(), mModel, this);
            IGetOpenMerchantSdkApplication application = (IGetOpenMerchantSdkApplication) getApplication();
            application.getOpenMerchantSdkApplication().setDetailInfoModel(mModel);
        }
        super.onDestroy();
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        // Subscribes to the success broadcast that requestCreateMerchant sends from this same
        // activity.
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            stopUpload();
        }
    }

    private interface IUploadPhotoCallback {

        void onUploadPhotoSuccess();

        void onUploadPhotoFailed(String error);
    }

    /**
     * Shared by every photo upload; its callbacks run on the main thread, either after observeOn
     * or synchronously from the loop, so the counter and progress fields are updated without
     * locking.
     */
    private class UploadCallBack implements IUploadPhotoCallback {

        int itemProgress;
        /**
         * The same map the upload loop iterates, so its size is the number of successes needed.
         */
        HashMap<String, PhotoModel> photoMap;

        UploadCallBack(int itemProgress) {
            this.itemProgress = itemProgress;
            photoMap = mModel.getPhotoModels();
        }

        @Override
        public void onUploadPhotoSuccess() {
            mUploadProgress += itemProgress;
            Log.d(TAG, "onUploadPhotoSuccess: 进度 : " + mUploadProgress);
            mProgress.set(mUploadProgress);
            mUploadCount++;
            // With 4 photos, the fourth success brings mUploadCount to 4 and triggers creation. A
            // failed photo never increments it, because failure stops the whole upload.
            if (mUploadCount >= photoMap.size()) {
                // 结束了就去创建商户
                requestCreateMerchant();
            }
        }

        @Override
        public void onUploadPhotoFailed(String error) {
            Log.d(TAG, "onUploadPhotoFailed: 上传失败 : " + error);
            OpenMerchantAlerUtil.showToast(mContext, error);
            // One failed photo aborts the upload; paths already uploaded stay on the model, which
            // onDestroy then caches.
            stopUpload();
        }
    }
}
