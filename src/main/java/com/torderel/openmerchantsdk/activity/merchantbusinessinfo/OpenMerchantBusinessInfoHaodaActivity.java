/*
 * Collects a merchant's business details for an onboarding flow (license choice, merchant and
 * short name, region and detailed address, business range, shop, license and industry photos) and
 * moves on to the person-info screen once they validate. A single MerchantDetailInfoModel held by
 * the application is the shared record: the screen reads it on create and on resume, edits it from
 * the license dialog and the region and range pickers, and writes it back with a cache save on
 * pause. The next menu item runs checkSuccess, whose first failing rule shows a toast; if every
 * rule passes, an asynchronous sensitive-word check decides whether to navigate. Network calls run
 * on an IO thread and deliver on the main thread, and all of them are tracked in one
 * CompositeDisposable cleared on destroy. Keys present in the model's remarkMap paint the matching
 * fields in the view model's red color, and red fields block submission.
 */
package com.torderel.openmerchantsdk.activity.merchantbusinessinfo;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity;
import com.torderel.openmerchantsdk.activity.OpenMerchantBusinessLicenseActivity;
import com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity;
import com.torderel.openmerchantsdk.activity.industrylicense.OpenMerchantIndustryLicenseActivity;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantMccSortActivity;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantProvinceActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantBusinessInfoHaodaBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.openmerchantsdk.manager.OpenMerchantLocationManager;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.BusinessSecondLevelModel;
import com.torderel.openmerchantsdk.model.ConfigModel;
import com.torderel.openmerchantsdk.model.DetailAreaModel;
import com.torderel.openmerchantsdk.model.LocationModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.model.SensitiveModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.ui.ChooseTypeDialog;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;

public class OpenMerchantBusinessInfoHaodaActivity extends OpenMerchantBaseActivity {

    private static final String NO_LICENSE = "0";
    /**
     * Joins province, city and district names with no separator, e.g. "A", "B", "C" give "ABC";
     * used when the location callback builds a region from a reverse-geocoded LocationModel.
     */
    private static final String ADDRESS_FORMAT = "%s%s%s";
    private ActivityMerchantBusinessInfoHaodaBinding mBinding;
    private MerchantBusinessInfoViewModel mViewModel;

    // 是否有营业执照 true 有，false 无
    public ObservableBoolean mIsBusinessLicense = new ObservableBoolean(false);
    private OpenMerchantLocationManager mLocationManager;
    private OpenMerchantLocationManager.ILocationCallback mLocationCallback;
    /**
     * Shared detail record fetched from the application; reassigned in onResume and replaced by
     * the range picker's result, so always read it through this field rather than caching it.
     */
    private MerchantDetailInfoModel mInfoModel;
    /**
     * Repository over the merchant list service; it serves the config, sensitive-word,
     * one-business and reverse-geocode calls made from this screen.
     */
    private MerchantSDKRepository mRepository;
    /**
     * Holds every subscription started here so onDestroy can dispose of them together.
     */
    private CompositeDisposable mCompositeDisposable;
    // 是否开开放无营业执照功能
    private boolean mIsNoBusinessEnable;
    // 是否有特殊行业证
    public ObservableBoolean mIsIndustryLicense = new ObservableBoolean(false);
    /**
     * Used only to ask whether a PhotoModel has a stored photo path when choosing prompt texts.
     */
    private PhotoManager mPhotoManager;
    /**
     * Shop-photo prompt string loaded once in onCreate and reused on every resume.
     */
    private String mShopPhotoPromptText;

    /**
     * Public so the layout can bind it; opens a fixed web page in the SDK's inner browser with
     * both boolean options set.
     */
    public View.OnClickListener imgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenMerchantInnerBrowserActivity.show(mContext, "https://m.torderel.com/assets/generate/1514528182528.html", true,
                    true);
        }
    };

    public static void navigate(Context context) {
        Intent intent = new Intent(context, OpenMerchantBusinessInfoHaodaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setAct exposes this activity's public fields and click handlers to the layout's
        // bindings.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_business_info_haoda);
        mBinding.setAct(this);
        mShopPhotoPromptText = getResources().getString(R.string.error_shop_pic);
        mPhotoManager = PhotoManager.getInstance();
        // initData must run first because initViewFromCache reads mInfoModel, mViewModel and
        // mRepository; setListener runs last, so the cached texts are filled in before the
        // watchers are attached.
        initData();
        initToolbar();
        initViewFromCache();
        setListener();
    }

    private void initData() {
        // The view model owns the observable texts and the color instances (red, hint, font) that
        // the validation compares against.
        mViewModel = new MerchantBusinessInfoViewModel(this);
        mBinding.setModel(mViewModel);
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mCompositeDisposable = new CompositeDisposable();
        mLocationManager = OpenMerchantLocationManager.getInstance();
        mLocationCallback = new LocationManagerCallBack();

        // The application object must implement IGetOpenMerchantSdkApplication, otherwise this
        // cast throws ClassCastException.
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).
                getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        // An empty license flag defaults to the with-license state, which sets the flag to "0";
        // initViewFromCache then sees "0" and applies the same state again.
        if (TextUtils.isEmpty(mInfoModel.getBusinessLicenseFlag())) {
            updateViewByLicense();
        }

        mBinding.tetDetailAddr.setEllipsizeEnd();
        // Asynchronous; until the response arrives mIsNoBusinessEnable stays false, so a license
        // dialog opened earlier is built with the no-license option disabled.
        requestConfig();
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.hadoa_company_info);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose next item starts validation in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled; the boolean from checkSuccess is dropped because
        // navigation happens later, inside the sensitive-word callback.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            checkSuccess();
        }

        return true;
    }

    /**
     * Applies the rules in a fixed order and stops at the first failure, showing its toast and
     * returning false. Only the final branch clears the edited fields' remarks and starts the
     * sensitive-word request, so true means that request was started, not that the next screen
     * opened.
     */
    private boolean checkSuccess() {
        boolean result;
        // 没有选择营业执照类型
        if (!CustomUtil.checkString(mInfoModel.getBusinessLicenseFlag())) {
            // Reached when the license flag fails checkString, i.e. no license type has been
            // recorded.
            displayToast(R.string.error_business_license_info);
            result = false;
        } else {
            HashMap<String, PhotoModel> imgTypeMap = mInfoModel.getPhotoModels();

            // 选择有营业执照
            if (mIsBusinessLicense.get() &&
                    (!CustomUtil.checkBusinessLicenseCode(mInfoModel.getBusinessLicenseNo())
                            || !imgTypeMap.containsKey("BUSINESSLICENSE"))) {
                // Reached only in the with-license state, when the license number fails
                // checkBusinessLicenseCode or the photo map has no BUSINESSLICENSE entry; without
                // a license neither is checked.
                displayToast(R.string.error_business_license_info);
                result = false;
            } else if ((mBinding.tetMerchantName.getVisibility() == View.VISIBLE)
                    && (!CustomUtil.checkString(mBinding.tetMerchantName.getText()))) {
                // Merchant name is required only while its field is visible; updateViewByNoLicense
                // hides it, so the no-license path skips this rule.
                displayToast(R.string.error_merchant_name_null);
                result = false;
            } else if (!CustomUtil.checkString(mBinding.teiMerchantSimpleName.getEtStatus())) {
                // The short name must first be non-empty and then pass checkSimpleName, each
                // failure with its own message.
                displayToast(R.string.error_simple_name_null);
                result = false;
            } else if (!CustomUtil.checkSimpleName(mBinding.teiMerchantSimpleName.getEtStatus())) {
                displayToast(R.string.error_simple_name_format);
                result = false;
            } else if (!CustomUtil.checkString(mBinding.ttiAddr.getTvContentText()) || getResources().getString(R
                    .string.hint_addr).equals(mBinding.ttiAddr.getTvContentText())) {
                // The region row showing the hint_addr string counts as no region chosen, the same
                // as empty text.
                displayToast(R.string.error_addr);
                result = false;
            } else {
                String detailAddress = mBinding.tetDetailAddr.getText();
                if (!CustomUtil.checkString(detailAddress) || getResources()
                        .getString(R.string.hint_addr_detail).equals(detailAddress)) {
                    // As with the region, the hint_addr_detail string counts as an empty detail
                    // address.
                    displayToast(R.string.error_detail_addr);
                    result = false;
                } else if (detailAddress.length() > 50) {
                    // Length counts Java chars: 50 passes, 51 fails.
                    displayToast(R.string.open_merchant_address_not_more_than_50);
                    result = false;
                } else if (!checkShopPhoto()) {
                    // checkShopPhoto shows its own toast naming the first missing photo, so none
                    // is shown here.
                    result = false;
                } else if (!CustomUtil.checkString(mBinding.ttiBusinessRange.getTvContentText()) ||
                        getResources().getString(R.string.hint_business_range).equals(mBinding.ttiBusinessRange
                                .getTvContentText())) {
                    // The business range row still showing hint_business_range counts as unset.
                    displayToast(R.string.error_business_range);
                    result = false;
                } else if (mIsIndustryLicense.get() && (!checkIndustryPhoto())) {
                    // When the chosen range needs an industry license, the model's industry flag
                    // must be set.
                    displayToast(R.string.hint_industry_license);
                    result = false;
                } else if (mBinding.tetMerchantName.getTxColorStateList() == mViewModel.mRedColor) {
                    // These red checks compare ColorStateList references with
                    // mViewModel.mRedColor, so a field stays blocked until a text watcher or
                    // picker replaces its color with another instance.
                    displayToast(R.string.open_merchant_change_merchant_name);
                    result = false;
                } else if (mBinding.teiMerchantSimpleName.getEtColorStateList() == mViewModel.mRedColor) {
                    displayToast(R.string.open_merchant_change_simple_name);
                    result = false;
                } else if (mViewModel.addrColor.get() == mViewModel.mRedColor) {
                    displayToast(R.string.open_merchant_change_city);
                    result = false;
                } else if (mBinding.tetDetailAddr.getTxColorStateList() == mViewModel.mRedColor) {
                    displayToast(R.string.open_merchant_change_address);
                    result = false;
                } else if (mViewModel.businessRangeColor.get() == mViewModel.mRedColor) {
                    displayToast(R.string.open_merchant_change_business_range);
                    result = false;
                } else {
                    // Any of these three optional photos may be absent (null) and still pass; only
                    // a present photo with status 1 blocks.
                    final PhotoModel businessPhotoModel = imgTypeMap.get("BUSINESSLICENSE");
                    PhotoModel regionPhotoModel = imgTypeMap.get("TAXREGISTRATIONCERTIFICATE");
                    PhotoModel orgPhotoModel = imgTypeMap.get("ORGANIZATIONSTRUCTCODE");
                    if (businessPhotoModel != null && 1 == businessPhotoModel
                            .status) {
                        displayToast(R.string.open_merchant_change_business_photo);
                        result = false;
                    } else if (regionPhotoModel != null && 1 == regionPhotoModel
                            .status) {
                        displayToast(R.string.open_merchant_change_region_photo);
                        result = false;
                    } else if (orgPhotoModel != null && 1 == orgPhotoModel.status) {
                        displayToast(R.string.open_merchant_change_org_photo);
                        result = false;
                    } else if (mInfoModel.remarkMap.containsKey("businessLicenseNo")) {
                        displayToast(R.string.open_merchant_change_license);
                        result = false;
                    } else if (mInfoModel.remarkMap.containsKey("taxRegistrationNo")) {
                        displayToast(R.string.open_merchant_change_tax_reg);
                        result = false;
                    } else if (mInfoModel.remarkMap.containsKey("organizationcode")) {
                        displayToast(R.string.open_merchant_change_org_code);
                        result = false;
                    } else {
                        // Clears remarks for the fields this screen edits right before the final
                        // check, so once the model is saved these fields are no longer painted red
                        // on a later visit.
                        mInfoModel.remarkMap.remove("mchtSimpleName");
                        mInfoModel.remarkMap.remove("businessAddress");
                        mInfoModel.remarkMap.remove("businessRegionName");
                        mInfoModel.remarkMap.remove("businessRegionCode");
                        mInfoModel.remarkMap.remove("mccId");
                        mInfoModel.remarkMap.remove("merchantName");
                        checkSensWord(mBinding.teiMerchantSimpleName.getEtStatus());
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * 判断特殊照片夹是否有问题
     *
     * @return 判断结果
     */
    private boolean checkIndustryPhoto() {
        // Reports only the model's industry flag; the industry photos themselves are not inspected
        // here.
        return mInfoModel.isIndustryFlag();
    }

    /**
     * All five shop photos are required: each must exist in the map and must not have status 1.
     * The checks run door, store, goods, cashier, group, and only the first failure is shown; e.g.
     * a missing store photo plus a goods photo with status 1 shows only the store message.
     */
    private boolean checkShopPhoto() {
        boolean resultFlag;
        HashMap<String, PhotoModel> imgTypeMap = mInfoModel.getPhotoModels();
        PhotoModel atDoor = imgTypeMap.get("ATDOORPHOTO");
        PhotoModel store = imgTypeMap.get("STOREPHOTO");
        PhotoModel goods = imgTypeMap.get("GOODSPHOTO");
        PhotoModel cash = imgTypeMap.get("PHOTOCASHER");
        PhotoModel merchetGroup = imgTypeMap.get("PHOTOMERCHATGROUP");

        if (atDoor == null || (1 == atDoor.status)) {
            displayToast(R.string.error_photo_door);
            resultFlag = false;
        } else if (store == null || (1 == store.status)) {
            displayToast(R.string.error_photo_store);
            resultFlag = false;
        } else if (goods == null || (1 == goods.status)) {
            displayToast(R.string.error_photo_goods);
            resultFlag = false;
        } else if (cash == null || (1 == cash.status)) {
            displayToast(R.string.error_photo_casher);
            resultFlag = false;
        } else if (merchetGroup == null || (1 == merchetGroup.status)) {
            displayToast(R.string.error_photo_merchant_group);
            resultFlag = false;
        } else {
            resultFlag = true;
        }
        return resultFlag;
    }

    private void checkSensWord(String simpleName) {
        // Status "1" shows the format toast and keeps the user here; any other status, including a
        // null data object, navigates to the person-info screen. Request errors show a network
        // toast and do not navigate.
        Disposable disposable = mRepository.sensitive(simpleName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<SensitiveModel>>() {
                    @Override
                    public void accept(ApiResponse<SensitiveModel> result) throws Exception {
                        // result.data may be null; status then stays null, which never equals "1",
                        // so the code takes the navigate branch.
                        SensitiveModel sensitiveModel = result.data;
                        // Status    1、目前有敏感词，不支持修改 0、目前无敏感词
                        String status = null;
                        if ("1".equals(sensitiveModel != null ? sensitiveModel.getStatus() : status)) {
                            displayToast(R.string.error_simple_name_format);
                        }
                        if (!"1".equals(sensitiveModel != null ? sensitiveModel.getStatus() : status)) {
                            OpenMerchantPersonInfoActivity.navigate(mContext);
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


    public void toAddr(View v) {
        // Request code 1005 is matched in onActivityResult to read the picked area.
        OpenMerchantProvinceActivity.showForResult(this, 1005);
    }

    public void toBusinessRange(View view) {
        // Request code 1006 is matched in onActivityResult to read the merchant model returned by
        // the range picker.
        Intent intent = new Intent(OpenMerchantBusinessInfoHaodaActivity.this, OpenMerchantMccSortActivity.class);
        startActivityForResult(intent, 1006);
    }

    /**
     * 选择是否有营业执照
     */
    public void chooseLicenseType(View view) {
        // Type 0 selects the license-type list; the no-license entry is enabled from the server
        // config flag fetched in requestConfig.
        ChooseTypeDialog dialog = new ChooseTypeDialog.Builder().setContext(mContext).setType(0)
                .setNoLicenseEnable(mIsNoBusinessEnable).build();
        dialog.setOnItemClickLister(new ChooseTypeDialog.OnItemClickLister() {
            @Override
            public void onItemClick(int position) {
                // Position 2 means no license and 3 means with license; any other position leaves
                // the state unchanged.
                switch (position) {
                    case 2:
                        updateViewByNoLicense();
                        break;
                    case 3:
                        updateViewByLicense();
                        break;
                    default:
                }
            }
        });
        dialog.show();
    }

    /**
     * 选择无营业执照
     */
    private void updateViewByNoLicense() {
        // Sets the flag to "1" and clears the merchant name in both the field and the model; in
        // onPause the name is then rebuilt from region text plus short name instead of being read
        // from the field.
        mViewModel.licenseType.set(getResources().getString(R.string.no_business_license));
        mViewModel.licenseTypeColor.set(getResources().getColorStateList(R.color.gray_deep_text));
        mIsBusinessLicense.set(false);
        mInfoModel.setBusinessLicenseFlag("1");
        mBinding.tetMerchantName.setEtTxContent("");
        mBinding.tetMerchantName.setVisibility(View.GONE);
        mInfoModel.setMerchantName("");
    }

    /**
     * 选择有营业执照
     */
    private void updateViewByLicense() {
        // Sets the flag to "0" and shows the name field again; a name cleared by the no-license
        // choice is not restored.
        mViewModel.licenseType.set(getResources().getString(R.string.have_business_license));
        mViewModel.licenseTypeColor.set(getResources().getColorStateList(R.color.gray_deep_text));
        mIsBusinessLicense.set(true);
        mInfoModel.setBusinessLicenseFlag("0");
        mBinding.tetMerchantName.setVisibility(View.VISIBLE);
    }

    // 上传营业执照
    public void addBusinessLicense(View view) {
        OpenMerchantBusinessLicenseActivity.navigate(this);
    }

    /**
     * 上传门店照片
     *
     * @param view
     */
    public void addShopPhoto(View view) {
        // Tells the shop photo screen which variant to use: 1 with a license, 2 without.
        MerchantShopPhotoActivity.navigate(this, (mIsBusinessLicense.get())
                ? 1
                : 2);
    }

    /**
     * 上传特殊行业证
     *
     * @param view
     */
    public void toIndustryLicense(View view) {
        OpenMerchantIndustryLicenseActivity.nagtive(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the application's model so the prompts below reflect its current state rather
        // than the instance captured in onCreate.
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).
                getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        updateShopPhotoPromptVisibility();
        updateLicensePromptVisibility();
        updateIndustryLicenseVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, leaving current values untouched.
        if (resultCode == RESULT_OK) {
            ColorStateList normalColor = getResources().getColorStateList(R.color.gray_deep_text);
            switch (requestCode) {
                case 1005:
                    // The area's district code becomes the region code, and its full name is both
                    // shown and stored as the region text.
                    DetailAreaModel addrModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    mViewModel.addrText.set(addrModel.getFullName());
                    mViewModel.addrColor.set(normalColor);
                    mInfoModel.setBusinessRegionCode(addrModel.getDistrictCode());
                    mInfoModel.setBusinessRegionTxt(addrModel.getFullName());
                    break;
                case 1006:
                    // Intent传递Object
                    mInfoModel = (MerchantDetailInfoModel) data.getSerializableExtra("extra_mcc_info");
                    mViewModel.businessRange.set(mInfoModel.getBusinessFirstLevelDes() + mInfoModel
                            .getBusinessSecondLevelDes());
                    mViewModel.businessRangeColor.set(normalColor);
                    // An industry license is required exactly when the returned description passes
                    // checkString.
                    mIsIndustryLicense.set(CustomUtil.checkString(mInfoModel.getIndustryLicenseDesc()));
                    HashMap<String, PhotoModel> imgTypeMap = mInfoModel.getPhotoModels();
                    // Drops all ten industry license photo slots, so photos taken for the previous
                    // business range do not carry over.
                    imgTypeMap.remove("INDUSTRYLICENSE1");
                    imgTypeMap.remove("INDUSTRYLICENSE2");
                    imgTypeMap.remove("INDUSTRYLICENSE3");
                    imgTypeMap.remove("INDUSTRYLICENSE4");
                    imgTypeMap.remove("INDUSTRYLICENSE5");
                    imgTypeMap.remove("INDUSTRYLICENSE6");
                    imgTypeMap.remove("INDUSTRYLICENSE7");
                    imgTypeMap.remove("INDUSTRYLICENSE8");
                    imgTypeMap.remove("INDUSTRYLICENSE9");
                    imgTypeMap.remove("INDUSTRYLICENSE10");
                    break;
                default:
            }
        }
    }


    // 页面暂停时保存所有的信息
    @Override
    protected void onPause() {
        // With flag "0" the typed merchant name is saved; otherwise the name becomes region text
        // plus short name, e.g. region "AB" and short name "X" give "ABX". The model is then
        // cached under the merchant mobile and handed back to the application.
        super.onPause();
        String merchantName = mBinding.tetMerchantName.getText();
        String simpleName = mBinding.teiMerchantSimpleName.getEtStatus();
        String flag = mInfoModel.getBusinessLicenseFlag();
        String addr = mInfoModel.getBusinessRegionTxt();
        if ("0".equalsIgnoreCase(flag)) {
            mInfoModel.setMerchantName(merchantName);
        } else {
            mInfoModel.setMerchantName(addr + simpleName);
        }
        mInfoModel.setMchtSimpleName(simpleName);
        mInfoModel.setBusinessAddress(mBinding.tetDetailAddr.getText());
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mInfoModel.getMchtMobile(), mInfoModel, this);
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication()
                .setDetailInfoModel(mInfoModel);

    }

    @Override
    protected String[] registerLocalReceiverAction() {
        // Registers for one local broadcast action, handled in onLocalReceive.
        return new String[]{
                "ACTION_OPEN_MERCHANT_SUCCESS"
        };
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        // A successful onboarding broadcast closes this screen.
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            finish();
        }
    }

    private void initViewFromCache() {
        // The no-license state is chosen only when the flag is not "0" and no license number is
        // cached; a flag "1" with a cached number still opens in the with-license state.
        if (!"0".equalsIgnoreCase(mInfoModel.getBusinessLicenseFlag()) && TextUtils.isEmpty
                (mInfoModel.getBusinessLicenseNo())) {
            updateViewByNoLicense();
        } else {
            updateViewByLicense();
        }

        setIndustryInfo();
        mBinding.tetMerchantName.setEtTxContent(mInfoModel.getMerchantName());
        mBinding.teiMerchantSimpleName.setEtStatus(mInfoModel.getMchtSimpleName());
        mBinding.tetDetailAddr.setEtTxContent(mInfoModel.getBusinessAddress());
        // May start a location request when no region is cached; see initLocation.
        initLocation();
        initRangeBusinessView();
        // Remarked fields are shown in red; the watchers from setListener return them to the font
        // color on the first edit.
        if (mInfoModel.remarkMap.containsKey("merchantName")) {
            mBinding.tetMerchantName.setEtTxColorContent(mViewModel.mRedColor);
        }
        if (mInfoModel.remarkMap.containsKey("mchtSimpleName")) {
            mBinding.teiMerchantSimpleName.setEtStatusColor(mViewModel.mRedColor);
        }
        if (mInfoModel.remarkMap.containsKey("businessAddress")) {
            mBinding.tetDetailAddr.setEtTxColorContent(mViewModel.mRedColor);
        }
    }

    // 设置特殊行业证
    private void setIndustryInfo() {
        // Source "0" fetches the industry license rules for the cached business group and MCC id
        // from the server, only when both are non-empty; any other source decides from the cached
        // description alone.
        if ("0".equals(mInfoModel.getSource())) {
            String mccid = mInfoModel.getMccId();
            String etid = mInfoModel.getMccGroup();
            if (!TextUtils.isEmpty(mccid) && !TextUtils.isEmpty(etid)) {
                Disposable disposable = mRepository.getOneBusiness(etid, mccid).subscribeOn(Schedulers
                                                                                                .io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ApiResponse<BusinessSecondLevelModel>>() {
                            @Override
                            public void accept(ApiResponse<BusinessSecondLevelModel> apiResponse)
                                    throws Exception {
                                // "PN-0000" is treated as success; any other code shows the server
                                // message followed by the code in brackets.
                                if ("PN-0000".equals(apiResponse.returnCode)) {
                                    BusinessSecondLevelModel result = apiResponse.data;
                                    if (result != null) {
                                        mInfoModel.setIndustryLicenseDesc(result.getDesc());
                                        mInfoModel.setIndustryMaxCount(result.getMaxCount());
                                        mInfoModel.setIndustryMinCount(result.getMinCount());
                                        // This path can only turn the industry requirement on; it
                                        // never sets it back to false.
                                        if (!TextUtils.isEmpty(result.getDesc())) {
                                            mIsIndustryLicense.set(true);
                                        }
                                    }
                                } else {
                                    displayToast(apiResponse.returnMsg + "[" + apiResponse.returnCode + "]");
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
        } else {
            mIsIndustryLicense.set(!TextUtils.isEmpty(mInfoModel.getIndustryLicenseDesc()));
        }
    }

    // 初始化经营范围
    private void initRangeBusinessView() {
        // Both levels empty shows the hint in hint color. Only when both are present is the text
        // set; with only one present the text is left as is, but the color is still set, red when
        // mccId has a remark.
        String firstBusi = mInfoModel.getBusinessFirstLevelDes();
        String secondBusi = mInfoModel.getBusinessSecondLevelDes();
        if (TextUtils.isEmpty(firstBusi) && TextUtils.isEmpty(secondBusi)) {
            mViewModel.businessRange.set(getResources().getString(R.string.hint_business_range));
            mViewModel.businessRangeColor.set(mViewModel.mHintColor);
        } else {
            if (!TextUtils.isEmpty(firstBusi) && !TextUtils.isEmpty(secondBusi)) {
                mViewModel.businessRange.set(firstBusi + secondBusi);
            }
            if (mInfoModel.remarkMap.containsKey("mccId")) {
                mViewModel.businessRangeColor.set(mViewModel.mRedColor);
            } else {
                mViewModel.businessRangeColor.set(mViewModel.mFontColor);
            }

        }
    }

    private void setListener() {
        // Each watcher resets its field's color to the font color on any edit, which clears the
        // red reference that checkSuccess blocks on.
        mBinding.tetMerchantName.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                mBinding.tetMerchantName.setEtTxColorContent(mViewModel.mFontColor);
            }
        });

        mBinding.teiMerchantSimpleName.addTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                mBinding.teiMerchantSimpleName.setEtStatusColor(mViewModel.mFontColor);
            }
        });

        mBinding.tetDetailAddr.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                mBinding.tetDetailAddr.setEtTxColorContent(mViewModel.mFontColor);
            }
        });

    }

    /**
     * Two-step location flow: coordinates arrive first and are passed to a reverse-geocode request
     * with this same callback, whose answer returns through showAddressByLatitudeAndLongtitude.
     */
    private class LocationManagerCallBack implements OpenMerchantLocationManager.ILocationCallback {
        @Override
        public void showLatitudeAndLongtitude(String latitude, String longtitude) {
            mLocationManager.requestAddressByLatitudeAndLongtitude(mRepository, latitude, longtitude,
                                                                   mLocationCallback);
        }

        @Override
        public void showAddressByLatitudeAndLongtitude(LocationModel model, String errorMsg) {
            if (model != null) {
                // The locale does not change plain %s output; it only pins the formatter's locale
                // explicitly.
                String address = String.format(Locale.CHINA, ADDRESS_FORMAT, model.getProvName(), model
                        .getCityName(), model.getDistrictName());
                showLocationAddr(address, model.getDistrictCode());
            } else {
                // A null model means reverse geocoding failed; errorMsg is shown and the region
                // stays unset.
                displayToast(errorMsg);
            }
        }
    }

    private void initLocation() {
        // A cached region wins over location; otherwise a new location request starts when no
        // latitude is known yet, or the last known coordinates are reused directly.
        if (!TextUtils.isEmpty(mInfoModel.getBusinessRegionTxt())) {
            showLocationAddr(mInfoModel.getBusinessRegionTxt(), mInfoModel.getBusinessRegionCode());
            if (mInfoModel.remarkMap.containsKey("businessRegionCode")) {
                // Set after showLocationAddr because that call resets the color to gray.
                mViewModel.addrColor.set(getResources().getColorStateList(R.color.red_badge));
            }
        } else if (TextUtils.isEmpty(mLocationManager.getLatitude())) {
            mLocationManager.requestLocation(this, mLocationCallback);
        } else {
            mLocationCallback.showLatitudeAndLongtitude(mLocationManager.getLatitude(),
                                                        mLocationManager.getLongtitude());
        }
    }

    private void showLocationAddr(String addr, String code) {
        // Updates the view and writes both text and code into the model, so a located region is
        // saved on pause like a picked one.
        mViewModel.addrText.set(addr);
        mViewModel.addrColor.set(getResources().getColorStateList(R.color.gray_deep_text));
        mInfoModel.setBusinessRegionTxt(addr);
        mInfoModel.setBusinessRegionCode(code);
    }

    private void requestConfig() {
        Disposable disposable = mRepository.getConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<ApiResponse<ConfigModel>>() {
                            @Override
                            public void accept(ApiResponse<ConfigModel> result) throws Exception {
                                if (result.data != null) {
                                    // noLicNoAble "0" enables the no-license option; a null data
                                    // object leaves the previous value.
                                    mIsNoBusinessEnable = "0".equals(result.data.noLicNoAble);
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
     * The prompt is shown as soon as one of the five shop photos is missing or has no stored path,
     * and cleared only when all five have one.
     */
    private void updateShopPhotoPromptVisibility() {
        final String[] shopPhotoArray = new String[]{
                "ATDOORPHOTO", "STOREPHOTO", "GOODSPHOTO", "PHOTOCASHER",
                "PHOTOMERCHATGROUP"
        };
        final HashMap<String, PhotoModel> imgTypeMap = mInfoModel.getPhotoModels();
        for (final String singlePhotoElement : shopPhotoArray) {
            PhotoModel model = imgTypeMap.get(singlePhotoElement);
            if (model == null || !mPhotoManager.isContainPhotoPath(model)) {
                mBinding.shopPhotoTcv.setTvContentText(mShopPhotoPromptText);
                return;
            }
        }

        mBinding.shopPhotoTcv.setTvContentText("");
    }

    private void updateLicensePromptVisibility() {
        final String businessPhotoType = "BUSINESSLICENSE";
        final HashMap<String, PhotoModel> imgTypeMap = mInfoModel.getPhotoModels();
        PhotoModel model = imgTypeMap.get(businessPhotoType);
        // The prompt clears only when the BUSINESSLICENSE photo exists and has a stored path.
        if (model != null && mPhotoManager.isContainPhotoPath(model)) {
            mBinding.tvHaodaBusinessLicense.setTvContentText("");
        } else {
            mBinding.tvHaodaBusinessLicense.setTvContentText(R.string.open_merchant_upload_license_info);
        }
    }

    private void updateIndustryLicenseVisibility() {
        // Skipped while the industry row is hidden; otherwise a single industry photo with a
        // stored path is enough to clear the prompt.
        if (mBinding.industryLicenseTtiv.getVisibility() == View.VISIBLE) {
            final HashMap<String, PhotoModel> imgTypeMap = mInfoModel.getPhotoModels();
            final String[] industryLicenseType = PhotoModel.INDUSTRY_LICENSE_LIST;
            for (final String singlePhotoIndustryLicenseElement : industryLicenseType) {
                PhotoModel model = imgTypeMap.get(singlePhotoIndustryLicenseElement);
                if (model != null && mPhotoManager.isContainPhotoPath(model)) {
                    mBinding.industryLicenseTtiv.setTvContentText("");
                    return;
                }
            }

            mBinding.industryLicenseTtiv.setTvContentText(R.string.hint_industry_license);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases location resources, then disposes of pending subscriptions so their callbacks
        // do not touch this destroyed activity.
        mLocationManager.onDestory();
        mCompositeDisposable.clear();
    }
}
