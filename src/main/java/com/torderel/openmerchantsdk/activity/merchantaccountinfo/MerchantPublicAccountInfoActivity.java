/*
 * Edits the settlement bank account of a merchant application: account name, card number, bank,
 * bank region, branch and a licence photo, all stored on the shared MerchantDetailInfoModel taken
 * from the application. onCreate fills the views from that model, attaches card-number watchers,
 * and starts a location lookup when no region is stored yet. Picker screens and the camera report
 * back through onActivityResult, which writes their choices into both the view model and the
 * detail model. A red ColorStateList marks fields whose server remark failed, and checkSuccess
 * refuses to finish while any such marker or required value remains. onPause writes the model to
 * the cache and back to the application.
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
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.torderel.logging.Logger;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.activity.PreviewAndResetPhotoActivity;
import com.torderel.openmerchantsdk.activity.bankbranch.OpenBankBranchActivity;
import com.torderel.openmerchantsdk.activity.choosebank.ChooseBankActivity;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantProvinceActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantPublicAccountInfoBinding;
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
import com.torderel.wallet.kits.util.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also receives the delayed card-number verification message through handleMessage, as the
 * IHandleMessage target of its WeakHandler.
 */
public class MerchantPublicAccountInfoActivity extends OpenMerchantBaseActivity implements IHandleMessage
{
    /**
     * The what code for the delayed card-number duplicate check; handleMessage reacts to no other
     * code.
     */
    private static final int MESSAGE_CODE_VERIFY_ACCTNO = 3;
    /**
     * Request code for the photo preview screen; it must differ from the literal codes 1000, 1001,
     * 1005 and 1007 that onActivityResult also switches on.
     */
    private static final int REQUEST_CODE_PREV_PHOTO = 2;
    private static final String LEVEL_OTHER = "0";
    /**
     * Passed to ChooseBankActivity as its level argument when the bank picker opens.
     */
    private ActivityMerchantPublicAccountInfoBinding mBinding;
    private MerchantAccountInfoViewModel mViewModel;
    /**
     * Shared with the application object, so changes made here are what other screens read after
     * onPause hands the model back.
     */
    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    private LocationCallBack mLocationCallBack;
    private OpenMerchantLocationManager mLocationManager;
    private MerchantSDKRepository mRepository;
    private List<CardbinModel> mCardbinModels;
    /**
     * Public observable toggled by toBigPic and cancle, paired with the drawable that toBigPic
     * stores in the view model.
     */
    public ObservableField<Boolean> mIsBigPic = new ObservableField<>(false);
    /**
     * Tip colour that clearBankBranchData gives the emptied branch field.
     */
    private ColorStateList mGrayTipColorStateList;
    private WeakHandler<MerchantPublicAccountInfoActivity> mWeakHandler;
    /**
     * Key of the photo being taken; set by toTakeCamera and read later by takePhotoPermission,
     * savePhotoModel and setPhoto, so toTakeCamera must run before them.
     */
    private String mCurrentPhotoName;
    private CompositeDisposable mCompositeDisposable;
    private PhotoManager mPhotoManager;
    /**
     * The licence PhotoModel; updateOpenPermitLicenesePhoto reloads it from the detail model or
     * creates a blank one that reaches the photo map only through savePhotoModel.
     */
    private PhotoModel mPermitModel;

    public static void navigate(Context context) {
        Intent intent = new Intent(context, MerchantPublicAccountInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must exist before the init steps below, since each of them writes to views or
        // binds the view model.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_public_account_info);
        mBinding.setAct(this);
        initToolbar();
        initData();
        // Runs last because initLocation reads mMerchantDetailInfoModel and mLocationManager,
        // which initData sets.
        initLocation();
    }

    private void initLocation() {
        mLocationCallBack = new LocationCallBack();
        // Only an empty stored region name triggers the lookup, so an address the user already
        // picked is not overwritten by the device location.
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankRegionName())) {
            mLocationManager.requestLocation(this, mLocationCallBack);
        }
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_account_info);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    private void initData() {
        mCompositeDisposable = new CompositeDisposable();
        mWeakHandler = new WeakHandler<>(this);
        // Built once here and reused each time clearBankBranchData resets the branch colour.
        mGrayTipColorStateList = getResources().getColorStateList(R.color.gray_tip_text);
        //API对象
        MerchantSdkTorderel instance = MerchantSdkTorderel.getInstance();
        //商户相关接口服务
        mRepository = new MerchantSDKRepository(instance.getMerchantListService());
        //商户详情信息
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication())
                .getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        //ViewModel公共业务
        mViewModel = new MerchantAccountInfoViewModel(this);
        // The view model is bound before initInfo fills its observable fields, so those values
        // reach the layout.
        mBinding.setModel(mViewModel);
        mLocationManager = OpenMerchantLocationManager.getInstance();
        mPhotoManager = PhotoManager.getInstance();
        // The order matters: initInfo puts the stored card number into the EditText before
        // serCardbinName and setListener attach their watchers. Loading the number therefore does
        // not clear its red marker, change the bank, or schedule a duplicate check.
        initCardbin();
        initInfo();
        serCardbinName();
        setListener();
    }

    private void setListener() {
        //开户名监听
        mBinding.accountNameTtv.setTextChangeListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBinding.accountNameTtv.setEtTxColorContent(mViewModel.mFirstFontColorStateList);
                mMerchantDetailInfoModel.remarkMap.remove("bankAccName");
            }
        });
        //卡号监听
        mBinding.cardNumberEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBinding.cardNumberEt.setTextColor(mViewModel.mFirstFontColorStateList);
                mMerchantDetailInfoModel.remarkMap.remove("bankAccout");
            }
        });
    }

    private void initCardbin() {
        //读取文件缓存
        CardbinListModel cardbinListModel = CardBinHelper.getInstance().parseCardBinJson(mContext, "open_merchant_card.json");
        //处理缓存中没有卡bin
        if (cardbinListModel != null) {
            mCardbinModels = cardbinListModel.getBinList();
        } else {
            mCardbinModels = BankDataHelper.parseCardBinJson("open_merchant_card.json", this);
        }
    }

    private void initInfo() {
        Resources resources = getResources();
        //字体颜色
        ColorStateList normalStateList = resources.getColorStateList(R.color.gray_deep_text);
        //提示字体
        ColorStateList hintColorStateList = resources.getColorStateList(R.color.gray_edit_text_hint);

        //不获取焦点
        mBinding.accountNameTtv.setFocusable(false);
        //不可编辑
        mBinding.accountNameTtv.setEtContentEnable(false);
        // The name comes from the merchant name and the field is locked above, so it cannot be
        // edited here.
        mViewModel.textAccountName.set(mMerchantDetailInfoModel.getMerchantName());
        //初始化卡号
        mBinding.cardNumberEt.setText(mMerchantDetailInfoModel.getBankAccout());
        //初始化银行卡号是否重复
        if (mMerchantDetailInfoModel.isBankAccoutRepeat()) {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
        }
        //初始化开户地址及颜色
        mViewModel.textBankAddr.set(mMerchantDetailInfoModel.getBankRegionName());
        // The normal colour goes with a usable region name, the hint colour with a missing one;
        // the remark check below can still turn it red.
        mViewModel.textColorBankAddr.set(CustomUtil.checkString(mMerchantDetailInfoModel.getBankRegionName()) ? normalStateList : hintColorStateList);
        //初始化开户名字体颜色
        if (!mMerchantDetailInfoModel.isRemarkPass("bankAccName")) {
            mBinding.accountNameTtv.setEtTxColorContent(mViewModel.mRedColorStateList);
        }
        //初始化开户卡号字体颜色
        if (!mMerchantDetailInfoModel.isRemarkPass("bankAccout")) {
            mBinding.cardNumberEt.setTextColor(mViewModel.mRedColorStateList);
        }
        //初始化开户银行及颜色
        String bankName = mMerchantDetailInfoModel.getBankName();
        // With no stored bank, the choose-bank prompt is shown as text instead, but the colour
        // below still comes from bankName, so the prompt keeps the hint colour.
        if (!TextUtils.isEmpty(bankName)) {
            mViewModel.textBankName.set(bankName);
        } else {
            String chooseBankName = resources.getString(R.string.choose_bank_name);
            mViewModel.textBankName.set(chooseBankName);
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("bankName")) {
            mViewModel.textColorBankName.set(mViewModel.mRedColorStateList);
        } else {
            mViewModel.textColorBankName.set(CustomUtil.checkString(bankName) ? normalStateList : hintColorStateList);
        }
        //初始化开户地址字体颜色
        if (!mMerchantDetailInfoModel.isRemarkPass("bankRegionCode")) {
            mViewModel.textColorBankAddr.set(mViewModel.mRedColorStateList);
        }

        //初始化开户的银行支行及颜色
        String unionName = mMerchantDetailInfoModel.getUnionName();

        if (!TextUtils.isEmpty(unionName)) {
            mViewModel.textBankBranch.set(unionName);
        } else {
            String chooseBankBranchName = resources.getString(R.string.choose_bank_branch);
            mViewModel.textBankBranch.set(chooseBankBranchName);
        }
        // A failed unionNo remark outranks the stored value: the branch turns red even when a
        // branch name is present.
        if (!mMerchantDetailInfoModel.isRemarkPass("unionNo")) {
            mViewModel.textColorBankBranch.set(mViewModel.mRedColorStateList);
        } else {
            mViewModel.textColorBankBranch.set(CustomUtil.checkString(unionName) ? normalStateList : hintColorStateList);
        }
        //初始化开户执照照片
        updateOpenPermitLicenesePhoto();
    }

    /**
     * 输入卡号后判断对应的银行
     */
    private void serCardbinName() {
        mBinding.cardNumberEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any verification still waiting is removed first, so typing keeps pushing the
                // single server check back until input pauses.
                mWeakHandler.removeMessage(MESSAGE_CODE_VERIFY_ACCTNO);
                // An empty field skips the bank lookup but still schedules verification, which
                // requestVerifyAcctNo then skips because the number is empty.
                if (editable.toString().length() > 0) {
                    setBankName(editable.toString());
                }
                //延时1秒发送验证卡号是否重复
                mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_VERIFY_ACCTNO, 1000);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the next menu and retitles its item to finish.
        getMenuInflater().inflate(R.menu.next, menu);
        MenuItem menuItem = menu.findItem(R.id.next);
        if (menuItem != null) {
            menuItem.setTitle(R.string.finish);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            // Returns true whether or not the checks pass, so the item counts as handled; only
            // passing checks close the screen.
            if (!checkSuccess()) {
                return true;
            } else {
                finish();
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Typed values exist only in the views until this point, so they are copied into the model
        // before it is cached and handed back to the application.
        mMerchantDetailInfoModel.setBankAccout(mBinding.cardNumberEt.getText().toString());
        mMerchantDetailInfoModel.setBankAccName(mBinding.accountNameTtv.getText());
        saveMerchantDetailModelToCache();
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mMerchantDetailInfoModel);
    }

    /**
     * 验证银行卡号是否被占用
     */
    private void requestVerifyAcctNo() {
        String accountNo = mBinding.cardNumberEt.getText().toString();
        // An empty number sends no request and leaves the icon and the repeat flag as they were.
        if (!TextUtils.isEmpty(accountNo)) {
            Disposable disposable = mRepository.verifyAcctNo(mMerchantDetailInfoModel.getMerchantId(), accountNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<Boolean>>() {
                @Override
                public void accept(ApiResponse<Boolean> response) throws Exception {
                    // A null data field is treated as a server-side failure and only shows its
                    // message. A false result marks the card as already used, and a true result
                    // clears that mark.
                    if (response.data == null) {
                        displayToast(response.returnMsg);
                    } else if (!response.data) {
                        mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
                        //则不通过
                        mMerchantDetailInfoModel.setBankAccoutRepeat(true);
                    } else {
                        mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
                        mMerchantDetailInfoModel.setBankAccoutRepeat(false);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    displayToastByNetworkError();
                }

            });
            // Kept so onDestroy can dispose of any request still in flight.
            mCompositeDisposable.add(disposable);
        }

    }


    /**
     * 通过前端验证
     */
    private boolean checkSuccess() {
        boolean isCheckSuccess;
        // Null until a licence photo has been saved through savePhotoModel, since
        // updateOpenPermitLicenesePhoto does not put its blank model into the map.
        PhotoModel openPermitLicence = mMerchantDetailInfoModel.getPhotoModels().get("OPENPERMITLICENCE");

        // Checks run in a fixed order and only the first failure is shown: missing values first,
        // then photo status, then the red markers.
        if (openPermitLicence == null) {
            OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_permit_license);
            isCheckSuccess = false;
        } else if (TextUtils.isEmpty(mBinding.bankNameTcv.getTvContentText())) {
            OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_input_bank_name);
            isCheckSuccess = false;
        } else if (TextUtils.isEmpty(mBinding.bankAddrTcv.getTvContentText())) {
            OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_input_local_location);
            isCheckSuccess = false;
        } else if (TextUtils.isEmpty(mBinding.cardNumberEt.getText())) {
            OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_bank_account);
            isCheckSuccess = false;
        } else if (TextUtils.isEmpty(mBinding.infoBankBranchTiv.getTvContentText())) {
            OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_bank_branch);
            isCheckSuccess = false;
        } else if (1 == openPermitLicence.status) {
            displayToast(R.string.open_merchant_please_repeat_choose_photo);
            isCheckSuccess = false;
        } else if (mViewModel.mRedColorStateList == mBinding.accountNameTtv.getTxColorStateList()) {
            displayToast(R.string.open_merchant_change_input_name);
            isCheckSuccess = false;
        } else if (mViewModel.mRedColorStateList == mBinding.cardNumberEt.getTextColors()) {
            displayToast(R.string.open_merchant_repeat_bank_account);
            isCheckSuccess = false;
        } else if (mViewModel.mRedColorStateList == mViewModel.textColorBankName.get()) {
            displayToast(R.string.open_merchant_change_bank_name);
            isCheckSuccess = false;
        } else if (mViewModel.mRedColorStateList == mViewModel.textColorBankAddr.get()) {
            displayToast(R.string.open_merchant_change_local_location);
            isCheckSuccess = false;
        } else if (mViewModel.mRedColorStateList == mViewModel.textColorBankBranch.get()) {
            displayToast(R.string.open_merchant_change_bank_branch);
            isCheckSuccess = false;
        } else {
            // Only once every check passes are the five remarks this screen owns cleared, so the
            // fields do not open red again later.
            mMerchantDetailInfoModel.remarkMap.remove("bankAccName");
            mMerchantDetailInfoModel.remarkMap.remove("bankAccout");
            mMerchantDetailInfoModel.remarkMap.remove("bankName");
            mMerchantDetailInfoModel.remarkMap.remove("bankRegionCode");
            mMerchantDetailInfoModel.remarkMap.remove("unionNo");
            isCheckSuccess = true;
        }
        return isCheckSuccess;
    }

    /**
     * 跳转至开户支行
     */
    public void toBankBranch(View view) {
        // A branch depends on both region and bank, so the branch picker opens only when both
        // codes are set.
        String bankRegionCode = mMerchantDetailInfoModel.getBankRegionCode();
        String collectBankCode = mMerchantDetailInfoModel.getCollectBankCode();
        if (TextUtils.isEmpty(bankRegionCode)) {
            OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_input_local_location);
        } else if (TextUtils.isEmpty(collectBankCode)) {
            OpenMerchantAlerUtil.showToast(mContext, R.string.open_merchant_input_bank_name);
        } else {
            OpenBankBranchActivity.navigateForResult(this, 1001, bankRegionCode, collectBankCode);
        }
    }

    //拍摄银行卡实际操作
    public void toTakeCamera(String fileName) {
        mCurrentPhotoName = fileName;
        // A photo that already exists goes to the preview screen first; its reset result in
        // onActivityResult then continues into the camera flow.
        if (mPhotoManager.checkNeedShowPrevPhoto(mPermitModel)) {
            PreviewAndResetPhotoActivity.navigate(this, mPermitModel, REQUEST_CODE_PREV_PHOTO);
        } else {
            takePhotoPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a picker closed without a choice leaves the
        // fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    getBitmapFromCamera(data);
                    break;
                case 1001:
                    BankBranchModel bankBranchModel = (BankBranchModel) data.getSerializableExtra("bank_model");
                    mViewModel.textBankBranch.set(bankBranchModel.getUnionName());
                    mViewModel.textColorBankBranch.set(getResources().getColorStateList(R.color.gray_deep_text));
                    mMerchantDetailInfoModel.setUnionName(bankBranchModel.getUnionName());
                    mMerchantDetailInfoModel.setUnionNo(bankBranchModel.getUnionNo());
                    mMerchantDetailInfoModel.remarkMap.remove("unionNo");
                    break;
                case 1005:
                    DetailAreaModel mDetailAreaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    mViewModel.textBankAddr.set(mDetailAreaModel.getFullName());
                    mViewModel.textColorBankAddr.set(getResources().getColorStateList(R.color.gray_deep_text));
                    // Stores the district code as the region code and the full name for display;
                    // the remark is dropped because the user picked a new region.
                    mMerchantDetailInfoModel.setBankRegionCode(mDetailAreaModel.getDistrictCode());
                    mMerchantDetailInfoModel.setBankRegionName(mDetailAreaModel.getFullName());
                    mMerchantDetailInfoModel.remarkMap.remove("bankRegionCode");
                    // Region and bank each invalidate the chosen branch, so both cases clear it
                    // and force the branch to be picked again.
                    clearBankBranchData();
                    break;
                case 1007:
                    BankModel bankModel = (BankModel) data.getSerializableExtra("bank_model");
                    mViewModel.textBankName.set(bankModel.getBankName());
                    mViewModel.textColorBankName.set(getResources().getColorStateList(R.color.gray_deep_text));
                    mMerchantDetailInfoModel.setBankName(bankModel.getBankName());
                    mMerchantDetailInfoModel.setCollectBankCode(bankModel.getBankCode());
                    mMerchantDetailInfoModel.remarkMap.remove("bankName");
                    clearBankBranchData();
                    break;
                case REQUEST_CODE_PREV_PHOTO:
                    // The photo is reset before reloading and retaking, and status 0 lifts the
                    // checkSuccess block on status 1.
                    mPermitModel.isPathFromNet = false;
                    // 因为父model与子Model的地址是一样的所以要删除,同时网络地址也要清掉
                    mPermitModel.setBmpPath("");
                    mPermitModel.networkPath = "";
                    mPermitModel.status = 0;
                    //更换每条photoItemView的图片
                    mBinding.ivBankCardPositive.loadImage(mPermitModel);
                    takePhotoPermission();
                    break;
                default:
                    break;
            }
        }
    }

    private void clearBankBranchData() {
        //  unionNo unionName 清空  字体颜色清除
        mViewModel.textBankBranch.set("");
        mViewModel.textColorBankBranch.set(mGrayTipColorStateList);
        mMerchantDetailInfoModel.setUnionName("");
        mMerchantDetailInfoModel.setUnionNo("");
    }

    /**
     * 获得从拍照页面传回的图片
     */
    public void getBitmapFromCamera(Intent data) {
        String filePhotoPath = data.getStringExtra("key_path_photo_file");
        String fileSourcePath = data.getStringExtra("source_photo");
        compressBitmap(filePhotoPath, fileSourcePath);
    }

    /**
     * 压缩图片,生成CompressBitmap
     *
     * @param path 路径
     */
    private void compressBitmap(final String path, final String fileSourcePath) {
        // Both callbacks continue the same way, differing only in which file is stored: the
        // compressed one on success, the original path on failure. savePhotoModel runs before
        // setPhoto because setPhoto reloads the model from the photo map.
        mPhotoManager.compressPhotoModel(mContext, path, new PhotoManager.ICompressPhotoListener() {
            @Override
            public void onCompressSuccess(String filePath) {
                //scan
                FileUtil.scanFile(path);
                savePhotoModel(filePath, fileSourcePath);
                setPhoto();
            }

            @Override
            public void onCompressFailed() {
                //除压缩之外所有逻辑正常继续
                savePhotoModel(path, fileSourcePath);
                setPhoto();
            }
        });
    }

    /**
     * The annotation code must match the 123 passed to requestPermissions so EasyPermissions can
     * call this method again once permission is granted.
     */
    @AfterPermissionGranted(123)
    private void takePhotoPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Looks up the title for the current photo key and passes it to the camera as its
            // source argument.
            String sourcePhotoName = PhotoModel.TITLE_MAP.get(mCurrentPhotoName);
            takePhoto(mCurrentPhotoName, sourcePhotoName);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    123, perms);
        }
    }

    /**
     * 跳转到拍照Activity
     */
    private void takePhoto(String fileName, String fileSourcePath) {
        try {
            // The target path depends on the merchant mobile and the photo key; an IOException is
            // only logged, so no camera opens.
            String path = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mMerchantDetailInfoModel.getMchtMobile(), fileName);
            CameraActivity.navigateForResult(this, 1000, path, fileSourcePath);
        } catch (IOException e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 根据当前照片名称刷新对应的图片显示
     */
    public void setPhoto() {
        // Switching on a null string throws NullPointerException, so this relies on toTakeCamera
        // having set mCurrentPhotoName.
        switch (mCurrentPhotoName) {
            case "OPENPERMITLICENCE":
                updateOpenPermitLicenesePhoto();
                break;
            default:
                break;
        }
    }

    /**
     * 保存所照银行卡信息至detailModel
     */
    public void savePhotoModel(String path, String fileSourcePath) {
        // Writes into the shared mPermitModel and puts it into the photo map under the current
        // key, so a later checkSuccess finds it there.
        mPermitModel.setBmpPath(path);
        mPermitModel.isPathFromNet = false;
        mPermitModel.status = 0;
        mPermitModel.setPicSource(fileSourcePath);
        mMerchantDetailInfoModel.getPhotoModels().put(mCurrentPhotoName, mPermitModel);
    }

    /**
     * 保存商家详情到缓存中
     */
    private void saveMerchantDetailModelToCache() {
        // Caches under the merchant mobile number, the same key takePhoto uses for photo paths.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mMerchantDetailInfoModel.getMchtMobile(), mMerchantDetailInfoModel, this);
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mMerchantDetailInfoModel);
    }

    public void cancle(View v) {
        mIsBigPic.set(false);
    }

    public void toBigPic(Drawable drawable) {
        mIsBigPic.set(true);
        mViewModel.pic.set(drawable);
    }


    /**
     * 输入卡号如果能解析出开户银行 设置开户银行
     *
     * @param accountNo 银行卡号
     */
    private void setBankName(String accountNo) {
        // The bin list is parsed again on each text change, with a fallback to the full list from
        // BankDataHelper. No list or an empty list leaves the bank unchanged.
        CardbinListModel cardbinListModel = CardBinHelper.getInstance().parseCardBinJson(this, "open_merchant_card.json");
        if (cardbinListModel == null) {
            cardbinListModel = new CardbinListModel();
            cardbinListModel.setBinList(BankDataHelper.parseFullCardBinJson(this));
        }
        if (cardbinListModel.getBinList() == null || cardbinListModel.getBinList().size() == 0) {
            return;
        }
        for (CardbinModel item : cardbinListModel.getBinList()) {
            // Each entry can hold several prefixes separated by semicolons. For example
            // "1234;5678" gives two prefixes, so card number 56780001 matches the second.
            String[] binNums = item.getBinNum().split(";");
            for (String binNum : binNums) {
                if (accountNo.startsWith(binNum)) {
                    // Only a change of bank code clears the branch, so typing more digits under
                    // the same bank keeps the chosen branch.
                    if (!TextUtils.equals(item.getBankCode(), mMerchantDetailInfoModel.getCollectBankCode())) {
                        clearBankBranchData();
                    }
                    mMerchantDetailInfoModel.setCollectBankCode(item.getBankCode());
                    mMerchantDetailInfoModel.setBankName(item.getBankName());
                    mViewModel.textBankName.set(item.getBankName());
                    mViewModel.textColorBankName.set(getResources().getColorStateList(R.color.gray_deep_text));
                    // Breaks only the prefix loop; later entries are still scanned, so when
                    // several entries match, the last one sets the bank.
                    break;
                }
            }
        }
    }

    public void toBankAddr(View view) {
        // Results come back as code 1005 in onActivityResult.
        OpenMerchantProvinceActivity.showForResult(this, 1005);
    }

    public void toBankName(View view) {
        // Results come back as code 1007 in onActivityResult.
        ChooseBankActivity.navigateForResult(this, 1007, LEVEL_OTHER);
    }

    @Override
    public void handleMessage(Message msg) {
        if (MESSAGE_CODE_VERIFY_ACCTNO == msg.what) {
            requestVerifyAcctNo();
        }
    }

    /**
     * 更新开户执照的UI
     */
    private void updateOpenPermitLicenesePhoto() {
        mPermitModel = mMerchantDetailInfoModel.getPhotoModels().get("OPENPERMITLICENCE");
        if (mPermitModel == null) {
            mPermitModel = new PhotoModel();
        }
        mPermitModel.resId = R.drawable.icn_add_bank_card_positive;
        mPermitModel.photoNameKey = "OPENPERMITLICENCE";
        mBinding.ivBankCardPositive.loadImage(mPermitModel);
        //更换每条photoItemView的Title
        mBinding.ivBankCardPositive.setText(PhotoModel.TITLE_MAP.get("OPENPERMITLICENCE"));
    }


    /**
     * A two-step lookup: coordinates from the location manager are turned into an address through
     * the repository, and the same callback receives both answers.
     */
    private class LocationCallBack implements OpenMerchantLocationManager.ILocationCallback {

        @Override
        public void showLatitudeAndLongtitude(String latitude, String longtitude) {
            mLocationManager.requestAddressByLatitudeAndLongtitude(mRepository, latitude, longtitude, mLocationCallBack);
        }

        @Override
        public void showAddressByLatitudeAndLongtitude(LocationModel locationModel, String address) {
            //拼接省市区名称作为默认开户地址
            String areaName = String.format(Locale.CHINA, "%s%s%s", locationModel.getProvName(), locationModel.getCityName(), locationModel.getDistrictName());
            String businessArea = locationModel.getDistrictCode();
            mMerchantDetailInfoModel.setBankRegionCode(businessArea);
            mMerchantDetailInfoModel.setBankRegionName(areaName);
            //更新页面
            mViewModel.textBankAddr.set(areaName);
            mViewModel.textColorBankAddr.set(getResources().getColorStateList(R.color.gray_deep_text));
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing before super disposes of pending verification requests, so their callbacks do
        // not touch views after the screen is gone.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
