/*
 * Shows and edits the settlement account part of a merchant application: account holder name,
 * holder ID number, card number, bank, bank region, branch and three required photos. All values
 * live in the MerchantDetailInfoModel held by the application object. onCreate loads that model
 * into the view model and views, picker and photo results write back into it, and onPause copies
 * the edited text and photos back and persists it through MerchantInfoAutoSaveHelper. Typing a
 * card number looks up the bank by card-bin prefix and, after a pause in typing, asks the server
 * whether the number is already used. Fields rejected by server remarks are painted in the view
 * model's red color, and checkSuccess refuses to finish while any of them stay red.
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
import android.widget.EditText;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.log.Logger;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.activity.PreviewAndResetPhotoActivity;
import com.torderel.openmerchantsdk.activity.bankbranch.OpenBankBranchActivity;
import com.torderel.openmerchantsdk.activity.choosebank.ChooseBankActivity;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantProvinceActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantProtocolAccountInfoBinding;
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
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商户结算信息界面
 *
 */

public class MerchantProtocolAccountInfoActivity extends OpenMerchantBaseActivity implements IHandleMessage {

    /**
     * Level argument passed to ChooseBankActivity when the bank name picker is opened.
     */
    private static final String LEVEL_OTHER = "0";
    /**
     * Delay given to the weak handler before the typed card number is verified; every edit cancels
     * the pending message and posts a new one, so a request goes out only after typing pauses.
     */
    private static final int DELAY_MESSAGE = 1000;
    /**
     * Request code for the photo preview screen; on RESULT_OK the clicked photo is reset and taken
     * again.
     */
    private static final int REQUEST_CODE_PREV_PHOTO = 2;

    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    private MerchantAccountInfoViewModel mViewModel;
    private WeakHandler<MerchantProtocolAccountInfoActivity> mWeakHandler;
    /**
     * Message code for the delayed card-number verification, dispatched in handleMessage.
     */
    private static final int MESSAGE_CODE_VERIFY_BANK_NUM = 0x001;

    /**
     * Tile last clicked and its adapter position. Camera, OCR, compression and preview results all
     * write into this model, so a tile click must come before any of those results arrive.
     */
    private PhotoModel mClickPhotoModel;
    private int mClickPhotoModelPos;
    private PhotoManager mPhotoManager;
    /**
     * Card-bin entries used for prefix lookup in setBankName; stays null if both parsers in
     * initCardbin return null.
     */
    private List<CardbinModel> mCardbinModels;
    private EditText mCardNumberEt;
    /**
     * Color the branch field gets after clearBankBranchData empties it.
     */
    private ColorStateList mGrayTipColorStateList;
    private MerchantSDKRepository mRepository;
    private ImageView mRepeatIconIv;
    private OpenMerchantLocationManager mLocationManager;
    private LocationCallBack mLocationCallBack;
    private PhotoModelAdapter mAdapter;
    /**
     * Set true by toBigPic and false by cancle, together with the drawable placed in
     * mViewModel.pic.
     */
    public ObservableField<Boolean> mIsBigPic = new ObservableField<>(false);
    private ActivityMerchantProtocolAccountInfoBinding mBinding;

    public MerchantProtocolAccountInfoActivity() {
    }

    /**
     * Starts this screen through VdsAgent.startActivity with no extras; everything it shows comes
     * from the application-held model.
     */
    public static void navigate(Context context) {
        Intent intent = new Intent(context, MerchantProtocolAccountInfoActivity.class);
        VdsAgent.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_protocol_account_info);
        mCardNumberEt = (EditText) findViewById(R.id.card_number_et);
        mRepeatIconIv = (ImageView) findViewById(R.id.card_number_repeat_icon_tv);
        mBinding.setAct(this);
        initToolbar();
        // initData must run first because it creates mMerchantDetailInfoModel and mViewModel;
        // initViewFromCache then creates mAdapter, which onPause and checkSuccess read.
        initData();
        initViewFromCache();
        setListener();

    }

    /**
     * Editing either field removes its server remark and resets its color from red to the normal
     * color, which is what lets checkSuccess pass that field later.
     */
    private void setListener() {
        mBinding.etAccountName.setTextChangeListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mBinding.etAccountName.setEtTxColorContent(mViewModel.mFirstFontColorStateList);
                mMerchantDetailInfoModel.remarkMap.remove("bankAccName");
            }
        });
        mBinding.etAccountIdCard.setTextChangeListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mViewModel.textColorHeldIdCard.set(mViewModel.mFirstFontColorStateList);
                mMerchantDetailInfoModel.remarkMap.remove("agentCardNo");
            }
        });
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_account_info);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    private void initData() {
        mWeakHandler = new WeakHandler<>(this);
        mGrayTipColorStateList = getResources().getColorStateList(R.color.gray_tip_text);
        MerchantSdkTorderel torderel = MerchantSdkTorderel.getInstance();
        mRepository = new MerchantSDKRepository(torderel.getMerchantListService());
        // Shared model owned by the application; this screen changes it in place and hands it back
        // in onPause.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mViewModel = new MerchantAccountInfoViewModel(this);
        mBinding.setModel(mViewModel);

        mPhotoManager = PhotoManager.getInstance();
        mLocationManager = OpenMerchantLocationManager.getInstance();
        // Two-column grid for the three photo tiles.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mBinding.photoRv.setLayoutManager(layoutManager);
        initCardbin();
        // initInfo puts the cached card number into the EditText before setCardbinName attaches
        // its watcher, so loading it does not clear the bankAccout remark, redo the bank lookup or
        // schedule verification.
        initInfo();
        setCardbinName();
        initLocation();
    }

    /**
     * Runs only when no bank region is stored yet. If the location manager has a latitude, those
     * coordinates go straight to the callback; otherwise a location is requested. Either way
     * LocationCallBack then looks up the address and fills the region.
     */
    private void initLocation() {
        mLocationCallBack = new LocationCallBack();
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankRegionName())) {
            if (TextUtils.isEmpty(mLocationManager.getLatitude())) {
                mLocationManager.requestLocation(this, mLocationCallBack);
            } else
                mLocationCallBack.showLatitudeAndLongtitude(mLocationManager.getLatitude(), mLocationManager.getLongtitude());
        }
    }

    /**
     * Parses the card-bin asset with CardBinHelper and, when that returns null, parses the same
     * asset name with BankDataHelper instead.
     */
    private void initCardbin() {
        CardbinListModel cardbinListModel = CardBinHelper.getInstance().parseCardBinJson(mContext, "open_merchant_card.json");
        if (cardbinListModel != null) {
            mCardbinModels = cardbinListModel.getBinList();
        } else {
            mCardbinModels = BankDataHelper.parseCardBinJson("open_merchant_card.json", this);
        }
    }

    /**
     * Fills the view model and views from the stored model and paints red every field whose remark
     * does not pass. Bank name and branch fall back to prompt strings when empty.
     */
    private void initInfo() {

        Resources resources = getResources();

        mViewModel.textAccountName.set(mMerchantDetailInfoModel.getBankAccName());
        mViewModel.textAccountIdCard.set(mMerchantDetailInfoModel.getAgentCardNo());
        mCardNumberEt.setText(mMerchantDetailInfoModel.getBankAccout());
        // The repeat icon reflects the flag saved by the last verification; no new request is made
        // here.
        if (mMerchantDetailInfoModel.isBankAccoutRepeat()) {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
        }

        String area = mMerchantDetailInfoModel.getBankRegionName();
        if (CustomUtil.checkString(area)) {
            mViewModel.textBankAddr.set(mMerchantDetailInfoModel.getBankRegionName());
            mViewModel.textColorBankAddr.set(getResources().getColorStateList(R.color.gray_deep_text));
        }


        if (!mMerchantDetailInfoModel.isRemarkPass("bankAccName")) {
            mBinding.etAccountName.setEtTxColorContent(mViewModel.mRedColorStateList);
        }

        if (!mMerchantDetailInfoModel.isRemarkPass("agentCardNo")) {
            mViewModel.textColorHeldIdCard.set(mViewModel.mRedColorStateList);
        }

        if (!mMerchantDetailInfoModel.isRemarkPass("bankAccout")) {
            mBinding.cardNumberEt.setTextColor(mViewModel.mRedColorStateList);
        }
        String mCheckBankNameContent = mMerchantDetailInfoModel.getBankName();
        if (CustomUtil.checkString(mCheckBankNameContent)) {
            mViewModel.textBankName.set(mCheckBankNameContent);
        } else {
            mViewModel.textBankName.set(resources.getString(R.string.choose_bank_name));
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("bankName")) {
            mViewModel.textColorBankName.set(mViewModel.mRedColorStateList);
        } else {
            // With a passing remark, a stored bank name shows in the normal font color and the
            // prompt text in the hint color.
            mViewModel.textColorBankName.set(CustomUtil.checkString(mCheckBankNameContent) ? mViewModel.mFirstFontColorStateList : mViewModel.mHintColorStateList);
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("bankRegionCode")) {
            mViewModel.textColorBankAddr.set(mViewModel.mRedColorStateList);
        }
        String mCheckBranchContent = mMerchantDetailInfoModel.getUnionName();
        if (CustomUtil.checkString(mCheckBranchContent)) {
            mViewModel.textBankBranch.set(mCheckBranchContent);
        } else {
            mViewModel.textBankBranch.set(resources.getString(R.string.choose_bank_branch));
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("unionNo")) {
            mViewModel.textColorBankBranch.set(mViewModel.mRedColorStateList);
        } else {
            // Same rule as the bank name: a stored branch in the normal color, the prompt in the
            // hint color.
            mViewModel.textColorBankBranch.set(CustomUtil.checkString(mCheckBranchContent) ? mViewModel.mFirstFontColorStateList : mViewModel.mHintColorStateList);
        }


    }

    /**
     * On every edit of the card number: reset its color and remark, look up the bank from the
     * prefix, and restart the delayed verification. Typing four digits quickly posts and cancels
     * the message three times, so only the last post fires, DELAY_MESSAGE after the final
     * keystroke.
     */
    private void setCardbinName() {
        mCardNumberEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mCardNumberEt.setTextColor(mViewModel.mFirstFontColorStateList);
                mMerchantDetailInfoModel.remarkMap.remove("bankAccout");
                mWeakHandler.removeMessage(MESSAGE_CODE_VERIFY_BANK_NUM);
                String curNumber = editable.toString();
                // Empty text skips the bank lookup but still schedules the message; handleMessage
                // then sends no request.
                if (curNumber.length() > 0) {
                    setBankName(curNumber);
                }
                mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_VERIFY_BANK_NUM, DELAY_MESSAGE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Reuses the shared next menu and relabels its item as finish.
        getMenuInflater().inflate(R.menu.next, menu);
        MenuItem item = menu.findItem(R.id.next);
        if (null != item) {
            item.setTitle(R.string.finish);
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        super.onOptionsItemSelected(item);

        // Only the next item is acted on: the screen finishes only when checkSuccess passes,
        // otherwise its toast explains what is missing and the screen stays. Every path returns
        // true.
        if (item.getItemId() == R.id.next) {
            if (checkSuccess()) {
                finish();
            } else {
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Photos that have a path are put into the model's map under their key, then the three
        // text fields are written back before the model is returned to the application and
        // persisted.
        HashMap<String, PhotoModel> photoModelList = mMerchantDetailInfoModel.getPhotoModels();
        for (PhotoModel photoModel : mAdapter.getModelList()) {
            if (mPhotoManager.isContainPhotoPath(photoModel)) {
                photoModelList.put(photoModel.photoNameKey, photoModel);
            }
        }
        mMerchantDetailInfoModel.setBankAccName(mBinding.etAccountName.getText());
        mMerchantDetailInfoModel.setAgentCardNo(mBinding.etAccountIdCard.getText());
        mMerchantDetailInfoModel.setBankAccout(VdsAgent.trackEditTextSilent(mCardNumberEt).toString());
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication()
                .setDetailInfoModel(mMerchantDetailInfoModel);
        saveMerchantDetailModelToCache();
    }

    /**
     * Sends the merchant id and current card number on an IO thread and handles the answer on the
     * main thread. Null data shows the server message and leaves the repeat state as it was; any
     * error shows the network error toast.
     */
    private void requestVerifyAcctNo() {
        mRepository.verifyAcctNo(mMerchantDetailInfoModel.getMerchantId(), VdsAgent.trackEditTextSilent(mCardNumberEt).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Boolean>>() {
                    @Override
                    public void accept(ApiResponse<Boolean> stringApiResponse) throws Exception {
                        if (stringApiResponse.data == null) {
                            displayToast(stringApiResponse.returnMsg);
                        } else {
                            // false means the card number is already in use
                            boolean repeat = stringApiResponse.data;
                            if (!repeat) {
                                mRepeatIconIv.setVisibility(View.VISIBLE);
                                mMerchantDetailInfoModel.setBankAccoutRepeat(true);
                            } else {
                                mRepeatIconIv.setVisibility(View.GONE);
                                mMerchantDetailInfoModel.setBankAccoutRepeat(false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        displayToastByNetworkError();
                    }
                });
    }

    /**
     * Checks in order the three photos by adapter position (0 bank card, 1 agent ID, 2 protocol,
     * as built in initViewFromCache) and then the three text fields, showing a toast for the first
     * missing one. After that, photos needing a retake and fields still in red fail the check.
     */
    private boolean checkSuccess() {
        List<PhotoModel> photoModelList = mAdapter.getModelList();
        if (!mPhotoManager.isContainPhotoPath(photoModelList.get(0))) {
            OpenMerchantAlerUtil.showToast(mContext, "请上传银行卡正面照");
        } else if (!mPhotoManager.isContainPhotoPath(photoModelList.get(1))) {
            OpenMerchantAlerUtil.showToast(mContext, "请上传被委托人手持身份证照");
        } else if (!mPhotoManager.isContainPhotoPath(photoModelList.get(2))) {
            OpenMerchantAlerUtil.showToast(mContext, "请上传委托清算协议照片");
        } else if (TextUtils.isEmpty(mBinding.etAccountName.getText())) {
            OpenMerchantAlerUtil.showToast(mContext, "请输入开户名");

        } else if (TextUtils.isEmpty(mBinding.etAccountIdCard.getText())) {
            OpenMerchantAlerUtil.showToast(mContext, "请输入身份证号");

        } else if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(mCardNumberEt).toString())) {
            OpenMerchantAlerUtil.showToast(mContext, "请输入结算卡号");
        } else {
            for (PhotoModel photoModel : photoModelList) {
                // Status 1 marks a photo that must be chosen again; the first one found fails the
                // whole check.
                if (1 == photoModel.status) {
                    displayToast("请重新选取图片");
                    return false;
                }
            }
            // Red is tested by reference against mViewModel.mRedColorStateList, so only fields
            // painted with that same instance count; a field recolored with any other
            // ColorStateList passes.
            if (mViewModel.mRedColorStateList == mBinding.etAccountName.getTxColorStateList()) {
                displayToast("请重新输入开户名");
                return false;
            }
            if (mViewModel.mRedColorStateList == mViewModel.textColorHeldIdCard.get()) {
                displayToast("请重新输入身份证号");
                return false;
            }
            if (mViewModel.mRedColorStateList == mBinding.cardNumberEt.getTextColors()) {
                displayToast("请重新输入银行卡号");
                return false;
            }
            if (mViewModel.mRedColorStateList == mViewModel.textColorBankName.get()) {
                displayToast("请重新选择银行名称");
                return false;
            }
            if (mViewModel.mRedColorStateList == mViewModel.textColorBankAddr.get()) {

                displayToast("请重新选择所在地");

                return false;
            }

            if (mViewModel.mRedColorStateList == mViewModel.textColorBankBranch.get()) {

                displayToast("请重新选择开户支行");

                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * Branch search needs both a region code and a bank code; the region is asked for first, then
     * the bank, otherwise the branch list opens with request 1001.
     */
    public void toBankBranch(View view) {

        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankRegionCode())) {

            OpenMerchantAlerUtil.showToast(mContext, "请先选择所在地");

        } else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getCollectBankCode())) {

            OpenMerchantAlerUtil.showToast(mContext, "请先选择银行名称");

        } else {

            OpenBankBranchActivity.navigateForResult(this, 1001, mMerchantDetailInfoModel.getBankRegionCode(), mMerchantDetailInfoModel.getCollectBankCode());
        }
    }

    /**
     * Writes the same fields and photos as onPause, then saves the whole model keyed by the
     * merchant mobile number.
     */
    private void saveMerchantDetailModelToCache() {
        mMerchantDetailInfoModel.setBankAccName(mBinding.etAccountName.getText());
        mMerchantDetailInfoModel.setAgentCardNo(mBinding.etAccountIdCard.getText());
        mMerchantDetailInfoModel.setBankAccout(VdsAgent.trackEditTextSilent(mCardNumberEt).toString());
        HashMap<String, PhotoModel> photoModelList = mMerchantDetailInfoModel.getPhotoModels();
        for (PhotoModel photoModel : mAdapter.getModelList()) {
            if (mPhotoManager.isContainPhotoPath(photoModel)) {
                photoModelList.put(photoModel.photoNameKey, photoModel);
            }
        }
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mMerchantDetailInfoModel.getMchtMobile(), mMerchantDetailInfoModel, this);
    }

    /**
     * Each bin entry holds one or more prefixes separated by ";". For an entry "622202;622208" and
     * input "6222081234", the second prefix matches. A bank code different from the current one
     * clears the branch, which belongs to the old bank.
     */
    private void setBankName(String curNumber) {
        if ((mCardbinModels != null) && (mCardbinModels.size() > 0)) {
            for (CardbinModel cardbinModel : mCardbinModels) {
                String binNumRegex = cardbinModel.getBinNum();
                String[] binNums = binNumRegex.split(";");
                for (String binNum : binNums) {
                    if (curNumber.startsWith(binNum)) {
                        if (!TextUtils.equals(cardbinModel.getBankCode(), mMerchantDetailInfoModel.getCollectBankCode())) {
                            clearBankBranchData();
                        }
                        mMerchantDetailInfoModel.setCollectBankCode(cardbinModel.getBankCode());
                        mMerchantDetailInfoModel.setBankName(cardbinModel.getBankName());
                        mViewModel.textBankName.set(cardbinModel.getBankName());
                        mViewModel.textColorBankName.set(getResources().getColorStateList(R.color.gray_deep_text));
                        // break leaves only the prefix loop of this entry, so later entries are
                        // still tried and the last matching entry in list order sets the bank.
                        break;
                    }
                }
            }

        }
    }

    public void toBankAddr(View view) {

        // Opens the region picker with request 1005.
        OpenMerchantProvinceActivity.showForResult(this, 1005);

    }

    public void toBankName(View view) {
        ChooseBankActivity.navigateForResult(this, 1007, LEVEL_OTHER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or camera leaves every field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PREV_PHOTO:
                    // Clearing the local and network paths and the status empties the tile before
                    // retaking; if the new capture is abandoned the tile stays empty.
                    mClickPhotoModel.isPathFromNet = false;
                    mClickPhotoModel.setBmpPath("");
                    mClickPhotoModel.networkPath = "";
                    mClickPhotoModel.status = 0;
                    mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
                    takePhotoPermission();
                    break;
                case 1005:
                    // A new region clears its remark and the branch, since branch search is keyed
                    // by region code.
                    DetailAreaModel lastSecondAreaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    mViewModel.textBankAddr.set(lastSecondAreaModel.getFullName());
                    mViewModel.textColorBankAddr.set(getResources().getColorStateList(R.color.gray_deep_text));
                    mMerchantDetailInfoModel.setBankRegionCode(lastSecondAreaModel.getDistrictCode());
                    mMerchantDetailInfoModel.setBankRegionName(lastSecondAreaModel.getFullName());
                    mMerchantDetailInfoModel.remarkMap.remove("bankRegionCode");
                    clearBankBranchData();
                    break;
                case 1000:
                    // The camera returns the saved file path and a source type, both passed on for
                    // the clicked tile.
                    compressBitmap(data.getStringExtra("key_path_photo_file"), data.getStringExtra("source_photo"));
                    break;

                case 1001:
                    BankBranchModel bankBranchModel = (BankBranchModel) data.getSerializableExtra("bank_model");
                    mViewModel.textBankBranch.set(bankBranchModel.getUnionName());
                    mViewModel.textColorBankBranch.set(getResources().getColorStateList(R.color.gray_deep_text));
                    mMerchantDetailInfoModel.setUnionName(bankBranchModel.getUnionName());
                    mMerchantDetailInfoModel.setUnionNo(bankBranchModel.getUnionNo());
                    mMerchantDetailInfoModel.remarkMap.remove("unionNo");
                    break;
                case 1007:
                    BankModel bankModel = (BankModel) data.getSerializableExtra("bank_model");
                    mViewModel.textBankName.set(bankModel.getBankName());
                    mViewModel.textColorBankName.set(getResources().getColorStateList(R.color.gray_deep_text));
                    mMerchantDetailInfoModel.setBankName(bankModel.getBankName());
                    mMerchantDetailInfoModel.setCollectBankCode(bankModel.getBankCode());
                    mMerchantDetailInfoModel.remarkMap.remove("bankName");
                    // A new bank also clears the branch chosen for the old bank.
                    clearBankBranchData();
                    break;
            }
        }
    }

    public void cancle(View view) {
        mIsBigPic.set(false);
    }

    /**
     * Shows the enlarged picture; cancle hides it again.
     */
    public void toBigPic(Drawable drawable) {
        mIsBigPic.set(true);
        mViewModel.pic.set(drawable);
    }

    /**
     * On success the uncompressed file is deleted and the model points to the compressed path; on
     * failure the original file is kept and used. Both cases update the clicked tile at its stored
     * position.
     */
    private void compressBitmap(String savePhotoPath, String type) {
        mPhotoManager.compressPhotoModel(mContext, savePhotoPath, new PhotoManager.ICompressPhotoListener() {

            @Override
            public void onCompressSuccess(String compressPhotoPath) {
                FileUtil.delete(savePhotoPath);
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, compressPhotoPath, type);
                mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }

            @Override
            public void onCompressFailed() {
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, savePhotoPath, type);
                mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }
        });
    }

    /**
     * 123 is the permission request code; the annotation makes EasyPermissions run this method
     * again once that request is granted, so takePhoto also runs after a grant.
     */
    @AfterPermissionGranted(123)
    private void takePhotoPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 123, perms);
        }
    }

    /**
     * Builds the three tiles in the fixed order that checkSuccess indexes by position, reusing
     * cached models so saved photos show again.
     */
    private void initViewFromCache() {
        PhotoModel bankCardPhotoModel = updateBankCardPhoto();
        PhotoModel agentCardPhotoModel = updateAgentCardIdPhoto();
        PhotoModel agentProtocolPhotoModel = updateAgentProtocolPhoto();
        List<PhotoModel> photoModels = new ArrayList<>();
        Collections.addAll(photoModels, bankCardPhotoModel, agentCardPhotoModel, agentProtocolPhotoModel);
        mAdapter = new PhotoModelAdapter(photoModels);
        mAdapter.setOnClickListener(new PhotoClickListener());
        mBinding.photoRv.setAdapter(mAdapter);
    }

    /**
     * Takes the cached model for the key or a new one, then sets the placeholder drawable and key,
     * so the key is present when onPause saves it.
     */
    private PhotoModel updateBankCardPhoto() {
        PhotoModel bankCardPhotoModel = mMerchantDetailInfoModel.getPhotoModels().get("BUSINESSBANKCARD");
        if (bankCardPhotoModel == null) {
            bankCardPhotoModel = new PhotoModel();
        }
        bankCardPhotoModel.resId = R.drawable.icn_add_bank_card_positive;
        bankCardPhotoModel.photoNameKey = "BUSINESSBANKCARD";
        return bankCardPhotoModel;
    }

    private PhotoModel updateAgentCardIdPhoto() {
        PhotoModel agentCardIdPhotoModel = mMerchantDetailInfoModel.getPhotoModels().get("PHOTOAGENTCARDID");
        if (agentCardIdPhotoModel == null) {
            agentCardIdPhotoModel = new PhotoModel();
        }

        agentCardIdPhotoModel.resId = R.drawable.icn_add_bank_card_positive;
        agentCardIdPhotoModel.photoNameKey = "PHOTOAGENTCARDID";
        return agentCardIdPhotoModel;
    }

    private PhotoModel updateAgentProtocolPhoto() {
        PhotoModel agentProtocolPhotoModel = mMerchantDetailInfoModel.getPhotoModels().get("PHOTOAGENTPROTOCOL");
        if (agentProtocolPhotoModel == null) {
            agentProtocolPhotoModel = new PhotoModel();
        }

        agentProtocolPhotoModel.resId = R.drawable.icn_add_bank_card_positive;
        agentProtocolPhotoModel.photoNameKey = "PHOTOAGENTPROTOCOL";
        return agentProtocolPhotoModel;
    }

    /**
     * Records the tile, then opens the preview if PhotoManager asks for it (which can lead to a
     * reset through request 2); otherwise it captures straight away after the permission check.
     */
    private class PhotoClickListener implements PhotoModelAdapter.OnClickListener {
        @Override
        public void onClick(int position, PhotoModel photoModel) {
            mClickPhotoModel = photoModel;
            mClickPhotoModelPos = position;
            if (mPhotoManager.checkNeedShowPrevPhoto(photoModel)) {
                PreviewAndResetPhotoActivity.navigate(MerchantProtocolAccountInfoActivity.this, photoModel, REQUEST_CODE_PREV_PHOTO);
            } else {
                takePhotoPermission();
            }
        }
    }

    private String mCurrentPhotoPath;

    private void takePhoto() {
        // Keys for which PhotoManager asks for OCR go through the OCR route; the others open
        // CameraActivity.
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
     * The file path comes from the merchant mobile number and the photo key, and the title from
     * PhotoModel.TITLE_MAP. If the path throws IOException the camera is not opened and only a log
     * line is written. The flag allows picking from the gallery.
     */
    private void takePhotoOrCallery(boolean isNeedCallery) {
        try {
            String filePath = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mMerchantDetailInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey);
            CameraActivity.navigateForResult(this, 1000, filePath, PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey), isNeedCallery);
        } catch (IOException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Dispatches an OCR URI request carrying the photo title and target path.
     */
    private void takePhotoFromOcr() {
        try {
            mCurrentPhotoPath = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mMerchantDetailInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey);
        } catch (IOException e) {
            e.printStackTrace();
        }
        UriRequest uriRequest = UriRequest.createWithActivity("torderel://openMerchant.ocrBank", this);
        uriRequest.appendParam("imageName", PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
        uriRequest.appendParam("photoFilePath", mCurrentPhotoPath);
        UriCallback callback = new UriCallback() {
            @Override
            public void onSuccess(JSONObject params) {
                try {
                    // Either flag reroutes to this SDK's camera, with or without the gallery, and
                    // nothing else in this callback runs.
                    if (params.optBoolean("is_need_jump_openmerchant_camera")) {
                        takePhotoFromCamera();
                        return;
                    }
                    if (params.optBoolean("is_need_jump_openmerchant_camera_callery")) {
                        takePhotoOrCallery(true);
                        return;
                    }

                    // getString throws JSONException when a key is missing, which skips the field
                    // updates below but not the compression after the catch.
                    String cardNum = params.getString("cardNum");

                    String cardName = params.getString("cardName");

                    String bankName = params.getString("bankName");

                    mMerchantDetailInfoModel.setBankAccoutOCR(cardNum);

                    // setText fires the card watcher, so the bank lookup and verification run as
                    // for typed input; the branch is cleared afterwards.
                    mCardNumberEt.setText(cardNum);

                    clearBankBranchData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The OCR photo is compressed whenever a path exists, even if reading the result
                // threw.
                if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                    compressBitmap(mCurrentPhotoPath, "4");
                }
            }

            @Override
            public void onFailed(BaseException error) {
                OpenMerchantAlerUtil.showToast(mContext, "银行卡数据获取失败");
            }
        };
        UriDispatcher.dispatch(uriRequest, callback);

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_CODE_VERIFY_BANK_NUM:
                if (!TextUtils.isEmpty(VdsAgent.trackEditTextSilent(mCardNumberEt).toString())) {
                    requestVerifyAcctNo();
                }
                break;

            default:

                break;
        }
    }

    /**
     * Empties the branch text and the stored union name and number, and shows the gray tip color.
     */
    private void clearBankBranchData() {
        mViewModel.textBankBranch.set("");
        mViewModel.textColorBankBranch.set(mGrayTipColorStateList);
        mMerchantDetailInfoModel.setUnionName("");
        mMerchantDetailInfoModel.setUnionNo("");
    }

    /**
     * Works in two steps: coordinates arrive, an address lookup is started through the repository
     * with this same callback, and the address result sets the region.
     */
    private class LocationCallBack implements OpenMerchantLocationManager.ILocationCallback {
        @Override
        public void showLatitudeAndLongtitude(String latitude, String longtitude) {
            mLocationManager.requestAddressByLatitudeAndLongtitude(mRepository, latitude, longtitude, mLocationCallBack);
        }

        @Override
        public void showAddressByLatitudeAndLongtitude(LocationModel locationModel, String originalLatitude) {
            // The display name is the province, city and district names joined with no separator.
            // The district code becomes the region code, the same fields the region picker sets.
            String districtName = String.format(Locale.CHINA, "%s%s%s", locationModel.getProvName(), locationModel.getCityName(), locationModel.getDistrictName());
            String districtCode = locationModel.getDistrictCode();
            mMerchantDetailInfoModel.setBankRegionCode(districtCode);
            mMerchantDetailInfoModel.setBankRegionName(districtName);
            mViewModel.textBankAddr.set(districtName);
            // Setting the normal color here means a region previously marked red no longer blocks
            // checkSuccess.
            mViewModel.textColorBankAddr.set(getResources().getColorStateList(R.color.gray_deep_text));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location manager when the screen is destroyed.
        mLocationManager.onDestory();
    }
}
