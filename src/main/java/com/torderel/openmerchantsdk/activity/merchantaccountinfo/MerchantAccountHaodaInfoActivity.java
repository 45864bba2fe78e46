/*
 * Lets the user pick the settlement account type (legal person, public or protocol) for merchant
 * onboarding, opens the matching detail screen and checks the result before moving on. All state
 * lives in the MerchantDetailInfoModel held by the application: each choice writes an
 * agentFlag/accoutType pair into it and sets mAccountType. onCreate first restores the choice from
 * that model, then requestConfig decides which options the chooser dialog receives. The "next"
 * menu item runs checkDetailInfoModel, which reads the flag pair and runs one validator; that
 * validator toasts the first missing or blocked item. The screen closes on the local broadcast
 * ACTION_OPEN_MERCHANT_SUCCESS, and its pending network work is disposed in onDestroy.
 */
package com.torderel.openmerchantsdk.activity.merchantaccountinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantAccountHaodaInfoBinding;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.ConfigModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.ui.ChooseTypeDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 核心入网信息界面，填写结算账户等信息
 */
public class MerchantAccountHaodaInfoActivity extends OpenMerchantBaseActivity {

    /**
     * Values of mAccountType used by addAccountInfo; they differ from the "0"/"1" string flags
     * stored in the model.
     */
    public static final int ACCOUNT_TYPE_PERSON = 0;
    public static final int ACCOUNT_TYPE_PROXY = 2;
    public static final int ACCOUNT_TYPE_PUBLIC = 1;
    /**
     * Value of agentSettleAble in the config response that turns the protocol option on.
     */
    private static final String NETWORK_PROTOCOL_RESULT_SHOW = "0";
    private ActivityMerchantAccountHaodaInfoBinding mActivityMerchantAccountHaodaInfoBinding;
    /**
     * -1 means no choice yet, which addAccountInfo reports as an error; initViewFromCache always
     * calls one of the three update methods, so the value is replaced during onCreate.
     */
    private int mAccountType = -1;
    private MerchantSDKRepository mRepository;
    /**
     * Passed to the chooser dialog; stays false until the config request sets it.
     */
    private boolean mIsProtocolEnable;
    private boolean mIsPublicEnable;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Shared with other screens through the application object and fetched again in onResume; the
     * validators read it at the time of the check.
     */
    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    private PhotoManager mPhotoManager;

    public static void navigate(Context context) {
        Intent intent = new Intent(context, MerchantAccountHaodaInfoActivity.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityMerchantAccountHaodaInfoBinding = DataBindingUtil.setContentView(this,
            R.layout.activity_merchant_account_haoda_info);
        mActivityMerchantAccountHaodaInfoBinding.setAct(this);
        MerchantSdkTorderel merchantSdkTorderel = MerchantSdkTorderel.getInstance();
        mRepository = new MerchantSDKRepository(merchantSdkTorderel.getMerchantListService());
        mCompositeDisposable = new CompositeDisposable();
        initToolbar();
        // Must run before requestConfig, which reads the business license flag from the model this
        // call loads.
        initViewFromCache();
        requestConfig();
        // Used only by the validators, which run from the menu after onCreate has finished.
        mPhotoManager = PhotoManager.getInstance();
    }

    private void requestConfig() {
        String flag = mMerchantDetailInfoModel.getBusinessLicenseFlag();
        // A business license flag of "1" turns off both the public and the protocol option, and no
        // config request is made.
        if (TextUtils.equals("1", flag)) {
            mIsProtocolEnable = false;
            mIsPublicEnable = false;
        } else {
            mIsPublicEnable = true;
            // Until this response arrives, and after a failure, mIsProtocolEnable keeps its
            // default of false.
            Disposable disposable = mRepository.getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<ConfigModel>>() {
                    @Override
                    public void accept(ApiResponse<ConfigModel> stringApiResponse) throws Exception {
                        // A response without data leaves the protocol setting unchanged.
                        if (stringApiResponse.data != null) {
                            mIsProtocolEnable = NETWORK_PROTOCOL_RESULT_SHOW
                                .equals(stringApiResponse.data.agentSettleAble);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        displayToastByNetworkError();
                    }
                });
            // Tracked so that onDestroy can cancel it if the request is still pending.
            mCompositeDisposable.add(disposable);

        }
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        mActivityMerchantAccountHaodaInfoBinding.tb.toolbarTitle.setText(R.string.title_merchant_account_info);
        setSupportActionBar(mActivityMerchantAccountHaodaInfoBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.next, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        super.onOptionsItemSelected(item);
        int id = item.getItemId();

        // The next screen opens only when the validator for the current account type passes; that
        // validator has already shown its own toast otherwise.
        if (id == R.id.next) {
            if (checkDetailInfoModel()) {
                ProductServiceActivity.navigateByHaoda(mContext);
            }
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        // Every other item is also reported as handled.
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    /**
     * 构建弹窗，选择结算账户类型
     */
    public void chooseAccountType(View view) {
        ChooseTypeDialog build = new ChooseTypeDialog.Builder().setType(1)
            .setContext(mContext)
            .setProtocolEnable(mIsProtocolEnable)
            .setPublicAccount(mIsPublicEnable)
            .build();
        //设置监听
        build.setOnItemClickLister(new ChooseTypeDialog.OnItemClickLister() {
            @Override
            public void onItemClick(int position) {
                // Dialog positions 4, 5 and 6 map to legal person, public and protocol; other
                // positions change nothing.
                switch (position) {
                    case 4:
                        updateChooseAccountLegalPerson();
                        break;
                    case 5:
                        updateChooseAccountPublic();
                        break;
                    case 6:
                        updateChooseAccountProtocol();
                        break;
                }
            }
        });
        if (!((Object) build instanceof Dialog)) {
            build.show();
        } else {
            VdsAgent.showDialog((Dialog) (Object) build);
        }
    }

    /**
     * 选择协议账户
     */
    private void updateChooseAccountProtocol() {
        mActivityMerchantAccountHaodaInfoBinding.ttiAccountType.setTvContentText(R.string.account_protocol);
        ColorStateList colorStateList = getResources().getColorStateList(R.color.gray_deep_text);
        mActivityMerchantAccountHaodaInfoBinding.ttiAccountType.setTvContentColor(colorStateList);
        // Protocol is stored as agentFlag "1" with accoutType "1", the pair that
        // checkDetailInfoModel sends to checkProtocolAccount.
        mAccountType = ACCOUNT_TYPE_PROXY;
        mMerchantDetailInfoModel.setAgentFlag("1");
        mMerchantDetailInfoModel.setAccoutType("1");
    }

    /**
     * 更新选择对公账户
     */

    private void updateChooseAccountPublic() {
        mActivityMerchantAccountHaodaInfoBinding.ttiAccountType.setTvContentText(R.string.open_merchant_account_public);
        ColorStateList colorStateList = getResources().getColorStateList(R.color.gray_deep_text);
        mActivityMerchantAccountHaodaInfoBinding.ttiAccountType.setTvContentColor(colorStateList);
        // Public is stored as agentFlag "0" with accoutType "0".
        mAccountType = ACCOUNT_TYPE_PUBLIC;
        mMerchantDetailInfoModel.setAgentFlag("0");
        mMerchantDetailInfoModel.setAccoutType("0");
    }

    /**
     * 更新选择法人账户
     */
    private void updateChooseAccountLegalPerson() {
        mActivityMerchantAccountHaodaInfoBinding.ttiAccountType.setTvContentText(R.string.account_legal_person);
        ColorStateList colorStateList = getResources().getColorStateList(R.color.gray_deep_text);
        mActivityMerchantAccountHaodaInfoBinding.ttiAccountType.setTvContentColor(colorStateList);
        // Legal person is stored as agentFlag "0" with accoutType "1".
        mAccountType = ACCOUNT_TYPE_PERSON;
        mMerchantDetailInfoModel.setAgentFlag("0");
        mMerchantDetailInfoModel.setAccoutType("1");
    }

    /**
     * 跳转到选择的账户类型的界面
     */
    public void addAccountInfo(View view) {
        // Depends on mAccountType, not on the model flags, so it follows the last choice made on
        // this screen.
        switch (mAccountType) {
            case ACCOUNT_TYPE_PERSON:
                MerchantAccountCashboxInfoActivity.navigateByHaoda(mContext);
                break;
            case ACCOUNT_TYPE_PUBLIC:
                MerchantPublicAccountInfoActivity.navigate(this);
                break;
            case ACCOUNT_TYPE_PROXY:
                MerchantProtocolAccountInfoActivity.navigate(this);
                break;
            default:
                displayToast(R.string.error_account_type);
                break;
        }
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        // Another step of the flow reports success through this local broadcast, and this screen
        // then closes.
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes the model instance the application holds now, so the validators see it even if it
        // was replaced while this screen was in the background.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication()
            .getMerchantDetailInfoModel();
    }

    /**
     * 初始化
     */
    private void initViewFromCache() {
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication()
            .getMerchantDetailInfoModel();
        String agentFlag = mMerchantDetailInfoModel.getAgentFlag();
        String accoutType = mMerchantDetailInfoModel.getAccoutType();
        // agentFlag "1" wins no matter what accoutType is. Any pair that is not recognised falls
        // back to legal person, which also writes it back: agentFlag null and accoutType null
        // become "0"/"1".
        if ("1".equalsIgnoreCase(agentFlag)) {
            updateChooseAccountProtocol();
        } else if ("0".equalsIgnoreCase(accoutType)) {
            updateChooseAccountPublic();
        } else if ("1".equalsIgnoreCase(accoutType)) {
            updateChooseAccountLegalPerson();
        } else {
            updateChooseAccountLegalPerson();
        }
    }

    private boolean checkDetailInfoModel() {
        String accountType = mMerchantDetailInfoModel.getAgentFlag();
        String settleType = mMerchantDetailInfoModel.getAccoutType();
        boolean checkResult = false;

        // Only the three pairs written by the update methods are accepted; any other pair, such as
        // agentFlag "1" with accoutType "0", returns false with no toast.
        if (TextUtils.equals(accountType, "0") && TextUtils.equals(settleType, "1")) { //法人账户
            checkResult = checkAccountInfo();
        } else if (TextUtils.equals(accountType, "0") && TextUtils.equals(settleType, "0")) {
            // 对公
            checkResult = checkPublicAccount();
        } else if (TextUtils.equals(accountType, "1") && TextUtils.equals(settleType, "1")){
            // 协议
            checkResult = checkProtocolAccount();
        }
        return  checkResult;
    }

    /**
     * 检查协议结算账户信息是否填写正确
     * @return 如果填写不完成，则弹出提示信息，否则返回true
     */
    private boolean checkProtocolAccount() {
        boolean checkResult = true;
        HashMap<String, PhotoModel> photoModels = mMerchantDetailInfoModel.getPhotoModels();
        PhotoModel bankPhoto = photoModels.get("BUSINESSBANKCARD");
        PhotoModel agentIdCard = photoModels.get("PHOTOAGENTCARDID");
        PhotoModel agentProtocol = photoModels.get("PHOTOAGENTPROTOCOL");
        // Each required photo must exist in the map and be known to PhotoManager. The checks run
        // in a fixed order, so only the first missing photo is reported.
        if (bankPhoto == null || !mPhotoManager.isContainPhotoPath(bankPhoto)) {
            displayToast(R.string.open_merchant_upload_bank_positive_photo);
            return false;
        } else if (agentIdCard == null || !mPhotoManager.isContainPhotoPath(agentIdCard)) {
            displayToast(R.string.open_merchant_upload_hand_photo);
            return false;
        } else if (agentProtocol == null || !mPhotoManager.isContainPhotoPath(agentProtocol)) {
            displayToast(R.string.open_merchant_agent_photo);
            return false;
        }
        //银行账户名
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankAccName())) {
            checkResult = false;
            displayToast(R.string.open_merchant_bank_acc_name);
        } else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankAccout())) {
            //银行账户
            checkResult = false;
            displayToast(R.string.open_merchant_first_input_card);
        } else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankAccout())) {
            //银行账户
            checkResult = false;
            displayToast(R.string.open_merchant_bank_account);
        } else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankName())) {
            //银行卡名称
            checkResult = false;
            displayToast(R.string.open_merchant_input_bank_name);
        } else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankRegionCode())) {
            //地点
            checkResult = false;
            displayToast(R.string.open_merchant_input_local_location);
        } else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getUnionNo())) {
            //开户支行
            checkResult = false;
            displayToast(R.string.open_merchant_bank_branch);
        } else if (1 == bankPhoto.status
                    || 1 == agentIdCard.status
                    || 1 == agentProtocol.status) {
            checkResult = false;
            displayToast(R.string.open_merchant_please_repeat_choose_photo);
        } else {
            // 检查修改后的信息
            String[] keys = {"bankAccName", "bankAccout", "bankName", "bankRegionCode", "unionNo", "agentCardNo"};
            // A key present in remarkMap blocks the step even when every field is filled; this
            // list also includes agentCardNo.
            for (String key : keys) {
                if (mMerchantDetailInfoModel.remarkMap.containsKey(key)) {
                    displayToast(R.string.open_merchant_change_account_info);
                    return false;
                }
            }
        }
        return checkResult;
    }

    /**
     * 检查对公账户信息是否填写正确
     * @return 如果填写不完成，则弹出提示信息，否则返回true
     */
    private boolean checkPublicAccount() {
        boolean checkResult = true;
        HashMap<String, PhotoModel> photoModels = mMerchantDetailInfoModel.getPhotoModels();
        PhotoModel permitLicenseModel = photoModels.get("OPENPERMITLICENCE");
        // Only the permit licence photo is required for a public account.
        if (permitLicenseModel == null || !mPhotoManager.isContainPhotoPath(permitLicenseModel)) {
            displayToast(R.string.open_merchant_permit_license);
            return false;
        }
        //银行账户
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankAccout())) {
            checkResult = false;
            displayToast(R.string.open_merchant_bank_account_for_public);
        } else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankName())) {
            //银行卡名称
            checkResult = false;
            displayToast(R.string.open_merchant_input_bank_name);
        } else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankRegionCode())) {
            //地点
            checkResult = false;
            displayToast(R.string.open_merchant_input_local_location);
        } else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getUnionNo())) {
            //开户支行
            checkResult = false;
            displayToast(R.string.open_merchant_bank_branch);
        } else if (1 == permitLicenseModel.status) {
            checkResult = false;
            displayToast(R.string.open_merchant_please_repeat_choose_photo);
        } else {
            // 检查修改后的信息
            String[] keys = {"bankAccName", "bankAccout", "bankName", "bankRegionCode", "unionNo"};
            for (String key : keys) {
                if (mMerchantDetailInfoModel.remarkMap.containsKey(key)) {
                    displayToast(R.string.open_merchant_change_account_info);
                    return false;
                }
            }
        }
        return checkResult;
    }

    /**
     * 法人账户检验
     *
     * @return 检验合格返回true, 反之false
     */
    private boolean checkAccountInfo() {

        boolean checkResult = true;
        HashMap<String, PhotoModel> photoModels = mMerchantDetailInfoModel.getPhotoModels();
        PhotoModel bankPhoto = photoModels.get("BUSINESSBANKCARD");
        // The PHOTOPRILICAGREEMENT photo is optional: if present, only its status is checked.
        PhotoModel privilege = photoModels.get("PHOTOPRILICAGREEMENT");
        if (bankPhoto == null || !mPhotoManager.isContainPhotoPath(bankPhoto)) {
            displayToast(R.string.open_merchant_upload_bank_positive_photo);
            return false;
        }
        // Checks the merchant contact name in place of the bank account name, but bankAccName is
        // still among the remarkMap keys below.
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getMerchantContact())) {
            //法人姓名
            checkResult = false;
            displayToast(R.string.open_merchant_input_name);
        } else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankAccout())) {
            //银行账户
            checkResult = false;
            displayToast(R.string.open_merchant_input_card);
        } else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankName())) {
            //银行卡名称
            checkResult = false;
            displayToast(R.string.open_merchant_input_bank_name);
        } else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankRegionCode())) {
            //地点
            checkResult = false;
            displayToast(R.string.open_merchant_input_local_location);
        } else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getUnionNo())) {
            //开户支行
            checkResult = false;
            displayToast(R.string.open_merchant_bank_branch);
        } else if (1 == bankPhoto.status || (privilege != null && 1 == privilege.status)) {
            checkResult = false;
            displayToast(R.string.open_merchant_please_repeat_choose_photo);
        } else {
            // 检查修改后的信息
            String[] keys = {"bankAccName", "bankAccout", "bankName", "bankRegionCode", "unionNo"};
            for (String key : keys) {
                if (mMerchantDetailInfoModel.remarkMap.containsKey(key)) {
                    displayToast(R.string.open_merchant_change_account_info);
                    return false;
                }
            }
        }
        return checkResult;
    }

    @Override
    protected void onDestroy() {
        // Cancels the config request if it is still running, so its callbacks do not touch a
        // destroyed screen.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
