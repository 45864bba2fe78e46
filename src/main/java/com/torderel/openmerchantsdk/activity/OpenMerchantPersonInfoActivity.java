/*
 * Collects the applicant's or legal person's name, ID card number and three ID photos for a
 * merchant application, reading and writing a MerchantDetailInfoModel held by the application
 * object. onCreate loads that model, fills the views from it and attaches text watchers whose
 * edits are delayed through mWeakHandler into an ID duplicate check and a repeat live identity
 * check. Both checks run as RxJava calls whose disposables are collected for onDestroy. Tapping a
 * photo stores the clicked slot and position, then runs preview, permission, camera or OCR capture
 * and compression before the adapter row is refreshed. onPause writes the fields back to the
 * model, the cache and the application, and the Next menu item validates the page and moves on
 * according to the model's level.
 */
package com.torderel.openmerchantsdk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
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
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantAccountHaodaInfoActivity;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantPersonInfoBinding;
import com.torderel.openmerchantsdk.handler.weakhandler.IHandleMessage;
import com.torderel.openmerchantsdk.handler.weakhandler.WeakHandler;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.ImagePathModel;
import com.torderel.openmerchantsdk.model.LiveIdentifyModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.viewmodel.MerchantPersonInfoViewModel;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.util.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OpenMerchantPersonInfoActivity extends OpenMerchantBaseActivity implements IHandleMessage {


    /**
     * Shared detail model, taken from the application in onCreate and again in onResume; every
     * step here reads or changes this one instance, and saveMerchantDetailModelToCache hands it
     * back to the application.
     */
    private MerchantDetailInfoModel mInfoModel;
    /**
     * Bound through setAct in the layout; toBigPic sets it true after putting the picture into the
     * view model, and cancle sets it false.
     */
    public ObservableBoolean mIsBigPic = new ObservableBoolean(false);

    /**
     * Request code for CameraActivity; its result carries the photo path and source that go to
     * compressPhoto.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 1000;

    private static final int RC_CAMERA_PERM = 123;

    /**
     * Request code for the preview page; an OK result there means the user chose to retake, so the
     * slot is cleared and capture starts again.
     */
    private static final int REQUEST_CODE_PREV_PHOTO = 2;


    ActivityMerchantPersonInfoBinding mBinding;
    private MerchantPersonInfoViewModel mMerchantPersonInfoViewModel;
    private PhotoModelAdapter mAdapter;
    /**
     * Photo slot the user last tapped and its adapter position; set in OnPhotoCLickListener and
     * read later by the permission, camera, OCR, compression and result steps, so those steps only
     * make sense after a tap.
     */
    private PhotoModel mClickPhotoModel;
    private int mClickPhotoModelPos;

    /**
     * Target file for OCR capture only; filled in takePhotoByOcr and compressed in handleOcr.
     */
    private String mCurrentPhotoPath;

    private PhotoManager mPhotoManager;
    private MerchantSDKRepository mRepository;

    /**
     * 输入停止后延时校验身份证是否已存在
     */
    private static final int MESSAGE_CODE_VERIFY_NO = 1;
    /**
     * Delay in milliseconds shared by both message codes, so a check runs only once typing has
     * paused this long.
     */
    private static final int DELAY_TIME = 800;
    /**
     * 实名认证
     */
    private static final int MESSAGE_CODE_IDENTITY = 2;
    private WeakHandler<OpenMerchantPersonInfoActivity> mWeakHandler;
    /**
     * Set only after a successful upload in uploadPathToTfs; handleMessage skips the repeat
     * identity check while it is empty, so edits made before the first identification never call
     * the service.
     */
    private String mIdentifyImagePath; // 上传到tfs的活体检测图片路径。
    /**
     * Holds every network subscription started on this page so onDestroy can dispose them all at
     * once.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Starts the page with a plain intent; nothing is passed because all state comes from the
     * application's detail model.
     */
    public static void navigate(Context context) {
        Intent intent = new Intent(context, OpenMerchantPersonInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is created first because initToolbar, initData and initViewByCache all write
        // to its views, and mInfoModel and the view model must be ready before initData and
        // initViewByCache read them.
        mBinding = (ActivityMerchantPersonInfoBinding) DataBindingUtil.setContentView(this, R.layout.activity_merchant_person_info);
        mBinding.setAct(this);

        mWeakHandler = new WeakHandler<>(this);

        MerchantSdkTorderel merchantSdkTorderel = MerchantSdkTorderel.getInstance();
        mRepository = new MerchantSDKRepository(merchantSdkTorderel.getMerchantListService());

        initToolbar();

        IGetOpenMerchantSdkApplication iGetOpenMerchantSdkApplication = (IGetOpenMerchantSdkApplication) getApplication();
        mInfoModel = iGetOpenMerchantSdkApplication.getOpenMerchantSdkApplication().getMerchantDetailInfoModel();

        mMerchantPersonInfoViewModel = new MerchantPersonInfoViewModel(OpenMerchantPersonInfoActivity.this);
        mPhotoManager = PhotoManager.getInstance();

        // Two columns, so the three slots show as front and back on the first row and the handheld
        // photo alone on the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mBinding.photoRv.setLayoutManager(gridLayoutManager);

        initData();
        initViewByCache();
        // setModel comes after initViewByCache, which has already put the cached name into the
        // view model's name field.
        mBinding.setModel(mMerchantPersonInfoViewModel);


        // Watchers are attached last, so the cached card text set in initViewByCache queues no
        // checks; later setText calls, such as the one in handleOcr, do fire them.
        setListener();

    }

    /**
     * 初始化ui
     */
    private void initData() {
        // Level "1" gets applicant wording; any other level, null included, gets legal-person
        // wording, and calling equalsIgnoreCase on the literal keeps a null level from throwing.
        if ("1".equalsIgnoreCase(mInfoModel.getLevel())) {
            mBinding.tb.toolbarTitle.setText(R.string.applicant_information);
            mBinding.tetcName.setEtHintContent(R.string.applicant_name);
            mBinding.cardNumberEt.setHint(R.string.applicant_id_card_number);
        } else {
            mBinding.tb.toolbarTitle.setText(R.string.title_merchant_person_info);
            mBinding.tetcName.setEtHintContent(R.string.company_person_name);
            mBinding.cardNumberEt.setHint(R.string.company_person_id_card_number);
        }
    }

    private void initToolbar() {
        setSupportActionBar(mBinding.tb.toolbar);
        //隐藏actionbar默认标题，使用自定义标题
        dismissActionBarTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the model because the application's instance can be replaced, as
        // saveMerchantDetailModelToCache does here through setDetailInfoModel.
        IGetOpenMerchantSdkApplication iGetOpenMerchantSdkApplication = (IGetOpenMerchantSdkApplication) getApplication();
        mInfoModel = iGetOpenMerchantSdkApplication.getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        // Only the Next item acts; the method returns true in every case, so the item counts as
        // handled even when validation fails.
        if (item.getItemId() == R.id.next) {
            if (!checkSuccess()) {
                return true;
            }

            //校验通过后清除审核备注
            mInfoModel.remarkMap.remove("merchantContact");
            mInfoModel.remarkMap.remove("cardId");
            mInfoModel.remarkMap.remove("bankAccName");

            String level = mInfoModel.getLevel();
            // Level "1" continues to the cashbox business page and "2" to the account page; any
            // other level stays here with no message.
            if ("1".equals(level)) {
                OpenMerchantBusinessInfoCashboxActivity.navigate(mContext);
            }
            else if ("2".equals(level)) {
                MerchantAccountHaodaInfoActivity.navigate(mContext);
            }

        }
        return true;

    }


    /**
     * 异步验证该身份证是否已存在
     */
    private void checkIdCard() {

        // Blank input ends here without a request and leaves the repeat icon as it was.
        String idCard = mBinding.cardNumberEt.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            return;
        }

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks can change views directly.
        Disposable disposable = mRepository.verifyIdNo(mInfoModel.getMerchantId(), idCard)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Boolean>>() {
                    @Override
                    public void accept(ApiResponse<Boolean> apiResponse) throws Exception {
                        // Null data means no verdict, so only the returned message is shown; false
                        // means the number is already in use, which shows the icon and flags the
                        // model for initViewByCache on rebuild; true clears both.
                        if (apiResponse.data == null) {
                            displayToast(apiResponse.returnMsg);
                        } else if (!apiResponse.data) {
                            mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
                            // 设置身份证重复状态
                            mInfoModel.setPersonIdCardRepeat(true);
                        } else {
                            mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
                            // 设置身份证不重复状态
                            mInfoModel.setPersonIdCardRepeat(false);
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
     * 校验数据
     *
     * @return true为校验成功
     */
    private boolean checkSuccess() {
        // Checks run in a fixed order and stop at the first failure with one toast: name present,
        // name format, card present, card format, every photo has a path, no photo in status 1,
        // then neither field left in its rejected colour.
        if (!CustomUtil.checkString(mBinding.tetcName.getText())) {
            displayToast(R.string.error_name_null);
            return false;
        }
        if (!CustomUtil.checkName(mBinding.tetcName.getText())) {
            displayToast(R.string.error_name_format);
            return false;
        }
        String idCard = mBinding.cardNumberEt.getText().toString();
        if (!CustomUtil.checkString(idCard)) {
            displayToast(R.string.error_id_card_null);
            return false;
        }
        if (!CustomUtil.checkIdCard(idCard)) {
            displayToast(R.string.error_id_card_format);
            return false;
        }

        // Each of the three slots needs a photo; the first slot without a path fails the check.
        List<PhotoModel> photoModels = mAdapter.getModelList();
        for (PhotoModel photoModel : photoModels) {
            if (!mPhotoManager.isContainPhotoPath(photoModel)) {
                displayToast(R.string.error_pic);
                return false;
            }
        }

        for (PhotoModel photoModel : photoModels) {
            if (1 == photoModel.status) {
                displayToast(R.string.open_merchant_please_repeat_choose_photo);
                return false;
            }
        }

        //姓名仍是审核未通过时的颜色
        if (mMerchantPersonInfoViewModel.mFirstFontColor != mBinding.tetcName.getTxColor()) {
            displayToast(R.string.open_please_change_name);
            return false;
        }
        //身份证号仍是审核未通过时的颜色
        if (mMerchantPersonInfoViewModel.mFirstFontColor != mBinding.cardNumberEt.getCurrentTextColor()) {
            displayToast(R.string.open_merchant_change_id_card);
            return false;
        }

        return true;
    }


    /**
     * 实名认证
     *
     * @param view
     */
    public void toIdentify(View view) {

        // Both fields must be filled because requestLiveIdentify later sends them together with
        // the captured image.
        if (TextUtils.isEmpty(mBinding.tetcName.getText())) {
            displayToast(R.string.open_merchant_first_input_name);
        } else if (TextUtils.isEmpty(mBinding.cardNumberEt.getText().toString())) {
            displayToast(R.string.open_merchant_first_input_card);
        } else {

            // Hands off to the identify module through a URI; success returns JSON whose "path" is
            // the captured image, which is uploaded and then matched against name and card number,
            // while a missing "path" only prints the JSONException and stops the chain.
            UriRequest uriRequest = UriRequest.createWithActivity("torderel://identify", OpenMerchantPersonInfoActivity.this);
            UriDispatcher.dispatch(uriRequest, new UriCallback() {
                @Override
                public void onSuccess(JSONObject resultJson) {
                    try {
                        String path = resultJson.getString("path");
                        uploadPathToTfs(path);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(BaseException e) {
                    displayToast(e.getMessage());
                }
            });
        }
    }


    /**
     * 上传到tfs
     *
     * @param path
     */
    private void uploadPathToTfs(String path) {
        // Continues into requestLiveIdentify only when data is present, otherwise shows the
        // returned message; the stored path lets later edits rerun identification without a new
        // capture.
        File file = new File(path);
        Disposable disposable = mRepository.uploadFile(file)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<ImagePathModel>>() {
                    @Override
                    public void accept(ApiResponse<ImagePathModel> apiResponse) throws Exception {
                        if (apiResponse.data == null) {
                            displayToast(apiResponse.returnMsg);
                        } else {
                            mIdentifyImagePath = apiResponse.data.getImagePath();
                            requestLiveIdentify(mIdentifyImagePath);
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
     * 活体检测
     *
     * @param imagePath
     */
    private void requestLiveIdentify(String imagePath) {
        // Sends the current field text rather than the text at capture time, which is why
        // handleMessage can recheck after edits.
        String name = mBinding.tetcName.getText();
        String cardNo = mBinding.cardNumberEt.getText().toString();
        Disposable disposable = mRepository.liveIndentify(imagePath, name, cardNo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<LiveIdentifyModel>>() {
                    @Override
                    public void accept(ApiResponse<LiveIdentifyModel> apiResponse) throws Exception {
                        if (apiResponse.data != null) {
                            // A passed value of "0" counts as success: the mpssim score is stored
                            // on the model and the view model shows success, while any other value
                            // shows failure; null data shows the service message instead.
                            if (TextUtils.equals("0", apiResponse.data.getPassed())) {
                                mInfoModel.setAuthScore(apiResponse.data.getMpssim());
                                mMerchantPersonInfoViewModel.updateSuccessIdentify(mContext);
                            } else {
                                mMerchantPersonInfoViewModel.updateFailedIdentify(mContext);
                            }
                        } else {
                            displayToast(apiResponse.returnMsg);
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
     * 有相机与存储权限时拍照，否则申请权限
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void takePhotoPermission() {
        // Both permissions are requested together; when they are missing the request is made, and
        // on grant the annotation reruns this method with the same mClickPhotoModel.
        final String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // isNeedNavigateToOcrPage chooses by slot key between the OCR flow and the plain
            // camera.
            if (mPhotoManager.isNeedNavigateToOcrPage(mClickPhotoModel.photoNameKey)) {
                takePhotoByOcr();
            } else {
                takePhoto();
            }


        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_permission),
                    RC_CAMERA_PERM, perms);
        }
    }


    /**
     * 普通拍照
     */
    private void takePhoto() {
        takePhotoOrCallery(false);
    }

    /**
     * hasCallery is passed on to CameraActivity; plain capture passes false, and handleOcr passes
     * true when the OCR result asks for it.
     */
    private void takePhotoOrCallery(boolean hasCallery) {
        //生成一个单独保存的全路径
        try {
            // Builds a per-slot file path from the merchant mobile and slot key; if that throws,
            // the message is logged and the camera does not open.
            String singlePhotoPath = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(OpenMerchantPersonInfoActivity.this,
                    mInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey);
            CameraActivity.navigateForResult(OpenMerchantPersonInfoActivity.this, REQUEST_CODE_TAKE_PHOTO, singlePhotoPath,
                    PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey), hasCallery);
        } catch (IOException e) {
            Logger.log(e.getMessage());
        }
    }


    //压缩图片
    private void compressPhoto(final String path, final String source) {
        // On success with a new file, the original capture is deleted so only the compressed copy
        // remains, and an unchanged path deletes nothing; on failure the uncompressed path is
        // kept, and both branches update the tapped model with the source and refresh its row.
        mPhotoManager.compressPhotoModel(mContext, path,
                new PhotoManager.ICompressPhotoListener() {
                    @Override
                    public void onCompressSuccess(String newPath) {
                        if (!path.equals(newPath)) FileUtil.deleteFile(path);

                        mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, newPath, source);
                        mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
                    }

                    @Override
                    public void onCompressFailed() {
                        mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, path, source);
                        mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
                    }


                });
    }


    /**
     * 处理回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored, so a cancelled capture or preview leaves the slot as
        // it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //拍照返回
                case REQUEST_CODE_TAKE_PHOTO:
                    String path = data.getStringExtra("key_path_photo_file");
                    String source = data.getStringExtra("source_photo");
                    compressPhoto(path, source);
                    break;
                case REQUEST_CODE_PREV_PHOTO:
                    // Clears local path, network path and status and refreshes the row before
                    // capture restarts, so a retake that is then cancelled leaves the slot empty.
                    mClickPhotoModel.isPathFromNet = false;
                    mClickPhotoModel.setBmpPath("");
                    mClickPhotoModel.status = 0;
                    mClickPhotoModel.networkPath = "";
                    mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
                    takePhotoPermission();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps the draft whenever the page is covered, such as by the
        // camera, OCR, preview or the next step.
        saveMerchantDetailModelToCache();
    }

    private void saveMerchantDetailModelToCache() {
        // Only slots that hold a photo path are put into the model's map under their slot key;
        // empty slots add nothing.
        List<PhotoModel> photoModels = mAdapter.getModelList();
        HashMap<String, PhotoModel> finalPhotoMap = mInfoModel.getPhotoModels();

        for (PhotoModel photoModel : photoModels) {
            if (mPhotoManager.isContainPhotoPath(photoModel)) {
                finalPhotoMap.put(photoModel.photoNameKey, photoModel);
            }
        }
        mInfoModel.setMerchantContact(mBinding.tetcName.getText());
        // Upper-cased so a final check letter typed as "x" is stored as "X".
        String cardId = mBinding.cardNumberEt.getText().toString().toUpperCase();
        mInfoModel.setCardId(cardId);
        //保存
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mInfoModel.getMchtMobile(), mInfoModel, OpenMerchantPersonInfoActivity.this);

        IGetOpenMerchantSdkApplication iGetOpenMerchantSdkApplication = (IGetOpenMerchantSdkApplication) getApplication();
        iGetOpenMerchantSdkApplication.getOpenMerchantSdkApplication().setDetailInfoModel(mInfoModel);

    }

    /**
     * 大图预览 ui
     *
     * @param view
     */
    public void cancle(View view) {
        mIsBigPic.set(false);
    }

    /**
     * Called from the layout with a photo's drawable; the view model's pic holds it while
     * mIsBigPic shows the large preview.
     */
    public void toBigPic(Drawable drawable) {
        mIsBigPic.set(true);
        mMerchantPersonInfoViewModel.pic.set(drawable);
    }

    /**
     * 注册开户成功的本地广播
     *
     * @return
     */
    @Override
    protected String[] registerLocalReceiverAction() {
        // Subscribes to the open-success action that onLocalReceive handles.
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    /**
     * 收到开户成功的本地广播后关闭此页
     *
     * @param intent
     */
    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        // Closes this page when that broadcast arrives so it does not stay in the back stack after
        // the application is opened.
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            finish();
        }
    }

    private void initViewByCache() {
        // Each helper reuses the cached model for its key or creates an empty one, and the list
        // order front, back, handheld fixes adapter positions 0, 1 and 2.
        PhotoModel photoPreModel = updatePrePhoto();
        PhotoModel photoOpModel = updateIdCardPhoto();
        PhotoModel photoHandModel = updateHandPhoto();

        mMerchantPersonInfoViewModel.name.set(mInfoModel.getMerchantContact());
        mBinding.cardNumberEt.setText(mInfoModel.getCardId());

        List<PhotoModel> modelList = new ArrayList<>();
        Collections.addAll(modelList, photoPreModel, photoOpModel, photoHandModel);

        mAdapter = new PhotoModelAdapter(modelList);
        mAdapter.setOnClickListener(new OnPhotoCLickListener());
        mBinding.photoRv.setAdapter(mAdapter);

        // Fields whose remark has not passed start red, and checkSuccess rejects them until their
        // colour changes back.
        if (!mInfoModel.isRemarkPass("merchantContact")) {
            mBinding.tetcName.setTxColor(mMerchantPersonInfoViewModel.mRedColor);
        } else {
            mBinding.tetcName.setTxColor(mMerchantPersonInfoViewModel.mFirstFontColor);
        }
        if (!mInfoModel.isRemarkPass("cardId")) {
            mBinding.cardNumberEt.setTextColor(mMerchantPersonInfoViewModel.mRedColor);
        } else {
            mBinding.cardNumberEt.setTextColor(mMerchantPersonInfoViewModel.mFirstFontColor);
        }
        if (mInfoModel.isPersonIdCardRepeat()) {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
        }

        // Merchant source "0" locks name and card number, while the photos stay editable.
        if ("0".equals(mInfoModel.getMerchantSource())) {
            mBinding.tetcName.setEtContentEnable(false);
            mBinding.cardNumberEt.setEnabled(false);
        }

    }


    /**
     * Placeholder drawable and key are set on every call, so a cached model gets them as well as a
     * new one.
     */
    private PhotoModel updateHandPhoto() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("IDCARDHAND");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }

        photoModel.resId = R.drawable.icn_add_handheld_id_card;
        photoModel.photoNameKey = "IDCARDHAND";

        return photoModel;
    }

    /**
     * Same pattern for the back of the card under key IDCARDBAK.
     */
    private PhotoModel updateIdCardPhoto() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("IDCARDBAK");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }

        photoModel.resId = R.drawable.icn_add_id_card_negative;
        photoModel.photoNameKey = "IDCARDBAK";

        return photoModel;
    }

    /**
     * Same pattern for the front of the card; key IDCARDPRE is also what handleOcr uses to read
     * name and number from OCR.
     */
    private PhotoModel updatePrePhoto() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("IDCARDPRE");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }

        photoModel.resId = R.drawable.icn_add_id_card_positive;
        photoModel.photoNameKey = "IDCARDPRE";

        return photoModel;
    }

    private class OnPhotoCLickListener implements PhotoModelAdapter.OnClickListener {

        @Override
        public void onClick(int position, PhotoModel photoModel) {
            // Storing the slot here is what lets the later asynchronous capture and compression
            // callbacks update the right row.
            mClickPhotoModel = photoModel;
            mClickPhotoModelPos = position;

            //需要预览时先进入预览页，否则直接拍照
            if (mPhotoManager.checkNeedShowPrevPhoto(photoModel)) {
                PreviewAndResetPhotoActivity.navigate(OpenMerchantPersonInfoActivity.this, photoModel, REQUEST_CODE_PREV_PHOTO);
            } else {
                takePhotoPermission();

            }


        }
    }

    private void setListener() {

        mBinding.tetcName.setTextChangeListener(new BaseTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // While a merchantContact remark exists, the first edit only removes it, leaving
                // the colour and queuing no identity check; later edits restore the normal colour
                // and restart the 800 ms identity timer.
                if (mInfoModel.remarkMap.containsKey("merchantContact")) {
                    mInfoModel.remarkMap.remove("merchantContact");
                } else {
                    mBinding.tetcName.setTxColor(mMerchantPersonInfoViewModel.mFirstFontColor);
                    mWeakHandler.removeMessage(MESSAGE_CODE_IDENTITY);
                    mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_IDENTITY, DELAY_TIME);
                }
            }
        });

        mBinding.cardNumberEt.addTextChangedListener(new BaseTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every card edit restores the colour, drops the cardId remark and restarts both
                // timers; with keystrokes at 0, 300 and 600 ms each one replaces the queued codes,
                // leaving one duplicate check and one identity check near 1400 ms.
                mBinding.cardNumberEt.setTextColor(mMerchantPersonInfoViewModel.mFirstFontColor);
                mInfoModel.remarkMap.remove("cardId");
                mWeakHandler.removeMessage(MESSAGE_CODE_VERIFY_NO);
                mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_VERIFY_NO, DELAY_TIME);
                mWeakHandler.removeMessage(MESSAGE_CODE_IDENTITY);
                mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_IDENTITY, DELAY_TIME);
            }
        });
    }

    private void takePhotoByOcr() {
        //生成一个单独保存的全路径
        try {
            // On IOException the path keeps its earlier value and OCR still starts; handleOcr
            // compresses only when the path is non-empty.
            mCurrentPhotoPath = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(OpenMerchantPersonInfoActivity.this,
                    mInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Passes the slot key, its title and the target file path to the OCR module; the failure
        // callback does nothing.
        UriRequest request = UriRequest.createWithActivity("torderel://openMerchant.ocr", OpenMerchantPersonInfoActivity.this);
        request.appendParam("imageName", mClickPhotoModel.photoNameKey);
        request.appendParam("titleName", PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
        request.appendParam("photoFilePath", mCurrentPhotoPath);
        UriDispatcher.dispatch(request, new UriCallback() {
            @Override
            public void onSuccess(JSONObject resultJson) {
                handleOcr(resultJson);
            }

            @Override
            public void onFailed(BaseException e) {

            }
        });
    }

    private void handleOcr(JSONObject jsonObject) {
        try {
            //识别不出来时改用拍照
            if (jsonObject.optBoolean("is_need_jump_openmerchant_camera")) {
                takePhoto();
            } else if (jsonObject.optBoolean("is_need_jump_openmerchant_camera_callery")) {
                takePhotoOrCallery(true);
            } else {
                //身份证正面返回姓名等信息，其余返回有效期
                String fornt = mClickPhotoModel.photoNameKey;
                // All five keys must be present, since getString throws on a missing key and the
                // catch then skips compression; setting the card text fires its watcher, and
                // checkIdCard also runs at once.
                if (TextUtils.equals(fornt, "IDCARDPRE")) {
                    String name = jsonObject.getString("name");
                    String idNumber = jsonObject.getString("id_card_number");
                    String sex = jsonObject.getString("sex");
                    String date = jsonObject.getString("date");
                    String address = jsonObject.getString("address");
                    mInfoModel.setMerchantContact(name);
                    mInfoModel.setCardIdOCR(idNumber);
                    mInfoModel.setGender(sex);
                    mInfoModel.setBirthDate(date);
                    mInfoModel.setCardIdAdd(address);
                    mMerchantPersonInfoViewModel.name.set(name);
                    mBinding.cardNumberEt.setText(idNumber);
                    checkIdCard();
                } else {
                    // Every other slot stores only the validity period from the result.
                    String validityTime = jsonObject.getString("validity");
                    mInfoModel.setPeriodValidity(validityTime);
                }

                // Compresses the OCR capture with source "4" so the slot shows the captured file.
                if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                    compressPhoto(mCurrentPhotoPath, "4");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The duplicate code runs checkIdCard; the identity code reruns live identification only
        // when name, card number and an uploaded image path are all present.
        if (MESSAGE_CODE_VERIFY_NO == msg.what) {
            checkIdCard();
        } else if (MESSAGE_CODE_IDENTITY == msg.what) {
            if (TextUtils.isEmpty(mBinding.tetcName.getText()) || TextUtils.isEmpty(mBinding.cardNumberEt.getText()) || TextUtils.isEmpty(mIdentifyImagePath)) {
                return;
            }
            requestLiveIdentify(mIdentifyImagePath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes all pending uploads and checks so their callbacks no longer reach views after
        // the page is destroyed.
        mCompositeDisposable.clear();
    }

}
