/*
 * Collects a merchant's short name, business region, detail address, business range and shop
 * photos during onboarding. The data lives in a detail-info model shared through the application
 * object. onCreate binds the layout, loads that model and fills the fields from it, falling back
 * to a location lookup for the region. Tapping next is debounced through a weak handler; after the
 * delay the fields and review flags are checked in a fixed order, and only a short name that
 * passes the remote sensitive-word check moves on to the account info screen. The model is written
 * back to the cache and the application on pause and reloaded on resume.
 */
package com.torderel.openmerchantsdk.activity.merchantbusinessinfo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity;
import com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantAccountCashboxInfoActivity;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantMccSortActivity;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantProvinceActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantBusinessInfoCashboxBinding;
import com.torderel.openmerchantsdk.handler.weakhandler.IHandleMessage;
import com.torderel.openmerchantsdk.handler.weakhandler.WeakHandler;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.openmerchantsdk.manager.OpenMerchantLocationManager;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.DetailAreaModel;
import com.torderel.openmerchantsdk.model.LocationModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.model.SensitiveModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Locale;

/**
 * @des 商户基本信息页面
 */


public class OpenMerchantBusinessInfoCashboxActivity extends OpenMerchantBaseActivity implements IHandleMessage {
    /**
     * Three slots with no separator, so province, city and district names are simply joined, e.g.
     * "A", "B", "C" gives "ABC".
     */
    private static final String ADDRESS_FORMAT = "%s%s%s";
    /**
     * Value of the delayed handler message that triggers validation in handleMessage.
     */
    private static final int MESSAGE_CODE_CLICK_MENU = 0X01;
    private static final int MAX_LENGTH_ADDRESS = 50;
    /**
     * Delay in milliseconds between tapping next and validation; a new tap within it restarts the
     * wait.
     */
    private static final int DELAY_TIME = 1000;
    /**
     * Red marks a field that the review flagged and that has not been edited yet.
     */
    public int mRedColor;
    /**
     * handleMessage requires the name and address colors to equal this one, so a field still shown
     * in red blocks submission.
     */
    public int mFirstFontColor;
    private ActivityMerchantBusinessInfoCashboxBinding mBinding;
    private MerchantBusinessInfoViewModel mViewModel;
    private WeakHandler<OpenMerchantBusinessInfoCashboxActivity> mWeakHandler;
    private OpenMerchantLocationManager mLocationManager;
    private OpenMerchantLocationManager.ILocationCallback mLocationCallBack;
    private PhotoManager mPhotoManager;
    /**
     * Shown on the shop photo row when none of the shop photo types has a stored path.
     */
    private String mShopPhotoPromptText;
    /**
     * Shared detail model: reloaded from the application in onResume and replaced by the business
     * range picker's result.
     */
    private MerchantDetailInfoModel mInfoModel;
    private MerchantSDKRepository mRepository;
    /**
     * Holds the sensitive-word request so onDestroy can drop it.
     */
    private CompositeDisposable mCompositeDisposable;

    public OpenMerchantBusinessInfoCashboxActivity() {
    }

    public static void navigate(Context context) {
        Intent intent = new Intent(context, OpenMerchantBusinessInfoCashboxActivity.class);
        // Starts this screen through the analytics agent wrapper.
        if (context instanceof Context) {
            VdsAgent.startActivity((Context) context, intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData sets mInfoModel and the colors that initViewByCache reads, and
        // the view model is bound only after the cached values are in it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_business_info_cashbox);
        mBinding.setAct(this);
        mShopPhotoPromptText = getResources().getString(R.string.error_shop_pic);
        mPhotoManager = PhotoManager.getInstance();
        mViewModel = new MerchantBusinessInfoViewModel(this);
        initToolbar();
        initData();
        initViewByCache();
        mBinding.setModel(mViewModel);
        // Listeners are attached last, so restoring cached text does not fire the watchers, which
        // would reset the color and drop the review flag.
        setListener();
    }

    private void initData() {
        mWeakHandler = new WeakHandler<>(this);
        mLocationManager = OpenMerchantLocationManager.getInstance();
        mLocationCallBack = new LocationCallBack();
        mFirstFontColor = ContextCompat.getColor(mContext, R.color.gray_deep_text);
        mRedColor = ContextCompat.getColor(mContext, R.color.red_badge);
        mBinding.tetDetailAddr.setEllipsizeEnd();
        // The same model instance is shared with the other onboarding screens through the
        // application object.
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance()
                .getMerchantListService());
        mCompositeDisposable = new CompositeDisposable();
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_merchant_business_info);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            // Debounce: any pending message is removed before a new one is queued, so two taps 300
            // ms apart run validation once, 1000 ms after the second tap.
            mWeakHandler.removeMessage(MESSAGE_CODE_CLICK_MENU);
            mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_CLICK_MENU, DELAY_TIME);
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    private void checkSensWord(String data) {
        // The request runs on the io scheduler and its result is handled on the main thread; any
        // error only shows the network toast.
        Disposable disposable = mRepository.sensitive(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<SensitiveModel>>() {
                    @Override
                    public void accept(ApiResponse<SensitiveModel> response) throws Exception {
                        showCheckSensWordResult(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        displayToastByNetworkError();
                    }
                });
        mCompositeDisposable.add(disposable);

    }

    private void showCheckSensWordResult(ApiResponse<SensitiveModel> response) {
        // Only the "PN-0000" return code counts as success. Status "1" means the name was
        // rejected, and any other status moves on. A success response with no data does nothing,
        // so the user stays here.
        if ("PN-0000".equalsIgnoreCase(response.returnCode)) {
            SensitiveModel data = response.data;
            if (data != null) {
                if ("1".equalsIgnoreCase(data.getStatus())) {
                    displayToast(R.string.error_simple_name_format);
                } else {
                    MerchantAccountCashboxInfoActivity.navigateByCashbox(mContext);
                }
            }
        } else {
            displayToast(response.returnMsg);
        }
    }

    public void toAddr(View view) {
        // Request code 1005 is read back in onActivityResult as an area pick.
        OpenMerchantProvinceActivity.showForResult(this, 1005);
    }

    public void toBusinessRange(View view) {
        Intent intent = new Intent(this, OpenMerchantMccSortActivity.class);
        // Request code 1006 is read back in onActivityResult as a business range pick.
        startActivityForResult(intent, 1006);
    }

    public void addShopPhoto(View view) {
        MerchantShopPhotoActivity.navigate(this, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause keeps edits when the user leaves for a picker or the photo screen, or
        // when the app goes to the background.
        saveMerchantDetailModelToCache();
    }

    private void saveMerchantDetailModelToCache() {
        String simpleName = mBinding.teiMerchantSimpleName.getEtStatus();
        String txt = mInfoModel.getBusinessRegionTxt();
        // The full merchant name is the region text followed by the short name, e.g. region "XY"
        // and name "Shop" give "XYShop".
        mInfoModel.setMerchantName(txt + simpleName);
        mInfoModel.setMchtSimpleName(simpleName);
        mInfoModel.setBusinessAddress(mBinding.tetDetailAddr.getText());
        // The cache entry is keyed by the merchant's mobile number.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(
                mInfoModel.getMchtMobile(),
                mInfoModel, this);
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mInfoModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored, so cancelling a picker leaves the fields unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // The area picker returns one model: its full name is stored as the region text
                // and its district code as the region code.
                case 1005:
                    DetailAreaModel model = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    showLocationAddr(model.getFullName(), model.getDistrictCode());
                    break;
                case 1006:
                    // The picker sends back a whole detail model, which replaces the current one;
                    // the range text is its first-level description followed by its second-level
                    // description.
                    mInfoModel = (MerchantDetailInfoModel) data.getSerializableExtra("extra_mcc_info");
                    mViewModel.businessRange.set(mInfoModel.getBusinessFirstLevelDes() + mInfoModel.getBusinessSecondLevelDes());
                    mViewModel.businessRangeColor.set(getResources().getColorStateList(R.color.gray_deep_text));
                    // A new business range discards the five shop photo types before the updated
                    // model is published to the application.
                    clearShopPhoto();
                    ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mInfoModel);
                    break;
            }
        }
    }

    private void clearShopPhoto() {
        HashMap<String, PhotoModel> photoModels = mInfoModel.getPhotoModels();
        // Removing a key that is absent leaves the map unchanged.
        photoModels.remove("ATDOORPHOTO");
        photoModels.remove("STOREPHOTO");
        photoModels.remove("GOODSPHOTO");
        photoModels.remove("PHOTOCASHER");
        photoModels.remove("PHOTOMERCHATGROUP");
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        // This screen listens for the local broadcast sent when onboarding completes.
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            // Onboarding has finished elsewhere, so this screen closes itself.
            finish();
        }
    }

    private void initViewByCache() {
        // Restores the short name and detail address from the model before the listeners are
        // attached.
        mBinding.teiMerchantSimpleName.setEtStatus(mInfoModel.getMchtSimpleName());
        mBinding.tetDetailAddr.setEtTxContent(mInfoModel.getBusinessAddress());
        initLocation();
        showRangeBusinessByCache();
        // A field that the review did not pass starts in red until the user edits it.
        if (!mInfoModel.isRemarkPass("mchtSimpleName")) {
            mBinding.teiMerchantSimpleName.setEtStatusColor(mRedColor);
        } else {
            mBinding.teiMerchantSimpleName.setEtStatusColor(mFirstFontColor);
        }

        if (!mInfoModel.isRemarkPass("businessAddress")) {
            mBinding.tetDetailAddr.setTxColor(mRedColor);
        } else {
            mBinding.tetDetailAddr.setTxColor(mFirstFontColor);
        }
    }

    /**
     * The prompt clears as soon as one of the five types has a photo whose path the photo manager
     * knows; otherwise the error prompt is shown.
     */
    private void updateShopPhotoPromptVisibility() {
        String[] types = {"ATDOORPHOTO", "STOREPHOTO", "GOODSPHOTO", "PHOTOCASHER", "PHOTOMERCHATGROUP"};
        HashMap<String, PhotoModel> photoModels = mInfoModel.getPhotoModels();
        for (int i = 0; i < types.length; i++) {
            PhotoModel model = photoModels.get(types[i]);
            if (model != null && mPhotoManager.isContainPhotoPath(model)) {
                mBinding.shopPhotoTcv.setTvContentText("");
                return;
            }
        }
        mBinding.shopPhotoTcv.setTvContentText(mShopPhotoPromptText);
    }

    private void initLocation() {
        // A cached region is reused as is. With no latitude yet, a location request is made and
        // the result arrives later through the callback. Otherwise the known coordinates go
        // straight to address lookup.
        if (!TextUtils.isEmpty(mInfoModel.getBusinessRegionTxt())) {
            showLocationAddr(mInfoModel.getBusinessRegionTxt(), mInfoModel.getBusinessRegionCode());
        } else if (TextUtils.isEmpty(mLocationManager.getLatitude())) {
            mLocationManager.requestLocation(this, mLocationCallBack);
        } else {
            mLocationCallBack.showLatitudeAndLongtitude(mLocationManager.getLatitude(), mLocationManager.getLongtitude());
        }
    }

    /**
     * Writes the region to both the view model and the detail model, so the screen, the saved
     * cache and validation all see the same value.
     */
    private void showLocationAddr(String address, String locationCode) {
        mViewModel.addrText.set(address);
        mViewModel.addrColor.set(getResources().getColorStateList(R.color.gray_deep_text));
        mInfoModel.setBusinessRegionTxt(address);
        mInfoModel.setBusinessRegionCode(locationCode);
    }

    private void showRangeBusinessByCache() {
        String firstLevelDes = mInfoModel.getBusinessFirstLevelDes();
        String secondLevelDes = mInfoModel.getBusinessSecondLevelDes();
        // Both levels are needed; if either is empty, the row keeps its hint text.
        if (TextUtils.isEmpty(firstLevelDes) || TextUtils.isEmpty(secondLevelDes)) {
            return;
        }
        mViewModel.businessRange.set(firstLevelDes + secondLevelDes);
        mViewModel.businessRangeColor.set(getResources().getColorStateList(R.color.gray_deep_text));
        // A review flag on mccId turns the range red, and handleMessage rejects it until a new
        // range is picked.
        if (mInfoModel.remarkMap.containsKey("mccId")) {
            mViewModel.businessRangeColor.set(mViewModel.mRedColor);
        }
    }

    private void setListener() {
        mBinding.teiMerchantSimpleName.addTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mBinding.teiMerchantSimpleName.setEtStatusColor(mFirstFontColor);
                // Any edit counts as a correction: the field turns back to the normal color and
                // its review flag is removed.
                mInfoModel.remarkMap.remove("mchtSimpleName");
            }
        });

        mBinding.tetDetailAddr.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mBinding.tetDetailAddr.setTxColor(mFirstFontColor);
                mInfoModel.remarkMap.remove("businessAddress");
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        if (MESSAGE_CODE_CLICK_MENU == msg.what) {

            // Checks run in order and the first failure shows its toast and stops. The region,
            // address and range rows are compared with their hint text, so an untouched
            // placeholder counts as empty.
            if (!CustomUtil.checkString(mBinding.teiMerchantSimpleName.getEtStatus())) {
                displayToast(R.string.error_simple_name_null);
            } else if (!CustomUtil.checkSimpleName(mBinding.teiMerchantSimpleName.getEtStatus())) {
                displayToast(R.string.error_simple_name_format);
            } else if (!CustomUtil.checkString(mBinding.ttiAddr.getTvContentText()) || getResources().getString(R.string.hint_addr).equals(mBinding.ttiAddr.getTvContentText())) {
                displayToast(R.string.error_addr);
            } else if (!CustomUtil.checkString(mBinding.tetDetailAddr.getText()) || getResources().getString(R.string.hint_addr_detail).equals(mBinding.tetDetailAddr.getText())) {
                displayToast(R.string.error_detail_addr);
            } else if (mBinding.tetDetailAddr.getText().length() > MAX_LENGTH_ADDRESS) {
                displayToast(R.string.open_merchant_address_not_more_than_50);
            } else if (!CustomUtil.checkString(mBinding.ttiBusinessRange.getTvContentText()) || getResources().getString(R.string.hint_business_range).equals(mBinding.ttiBusinessRange.getTvContentText())) {
                displayToast(R.string.error_business_range);
            } else if (mFirstFontColor != mBinding.teiMerchantSimpleName.getEtColor()) {
                displayToast(R.string.open_please_change_name);
            } else if (mFirstFontColor != mBinding.tetDetailAddr.getTxColor()) {
                displayToast(R.string.open_merchant_change_address);
            } else {
                String[] types = {"ATDOORPHOTO", "STOREPHOTO", "GOODSPHOTO", "PHOTOCASHER", "PHOTOMERCHATGROUP"};
                HashMap<String, PhotoModel> photoModels = mInfoModel.getPhotoModels();
                for (int i = 0; i < types.length; i++) {
                    PhotoModel model = photoModels.get(types[i]);
                    // A shop photo with status 1 blocks submission until it is chosen again.
                    if (model != null && 1 == model.status) {
                        displayToast(R.string.open_merchant_please_repeat_choose_photo);
                        return;
                    }
                }

                // The range color still differs from the normal font color when its review flag
                // was never cleared by a new pick.
                if (mViewModel.mFontColor != mViewModel.businessRangeColor.get()) {
                    displayToast(R.string.open_merchant_change_business_range);
                    return;
                }
                // Once every local check passes, the review flags for this page's fields are
                // removed, and the short name is sent to the remote sensitive-word check.
                mInfoModel.remarkMap.remove("mchtSimpleName");
                mInfoModel.remarkMap.remove("businessAddress");
                mInfoModel.remarkMap.remove("businessRegionName");
                mInfoModel.remarkMap.remove("businessRegionCode");
                mInfoModel.remarkMap.remove("mccId");
                checkSensWord(mBinding.teiMerchantSimpleName.getEtStatus());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes a pending sensitive-word request, so its callback cannot run after the
        // screen is gone.
        mCompositeDisposable.clear();
        mLocationManager.onDestory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded because the photo screen may have published an updated model while this screen
        // was paused.
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        // Reloaded because the photo screen may have published an updated model while this screen
        // was paused.
        updateShopPhotoPromptVisibility();
    }

    /**
     * Two steps: the coordinates are passed on for address lookup through the repository, and the
     * resulting address arrives in showAddressByLatitudeAndLongtitude.
     */
    private class LocationCallBack implements OpenMerchantLocationManager.ILocationCallback {

        @Override
        public void showLatitudeAndLongtitude(String latitude, String longtitude) {
            mLocationManager.requestAddressByLatitudeAndLongtitude(
                    mRepository,
                    latitude,
                    longtitude,
                    mLocationCallBack
            );
        }

        @Override
        public void showAddressByLatitudeAndLongtitude(LocationModel location, String busiScope) {
            // When the lookup returns no location, the second argument holds a message, which is
            // shown as a toast.
            if (location == null) {
                displayToast(busiScope);
                return;
            }
            // Joins the province, city and district names into the region text and stores the
            // district code as the region code.
            String address = String.format(Locale.CHINA, ADDRESS_FORMAT, location.getProvName(), location.getCityName(), location.getDistrictName());
            String locationCode = location.getDistrictCode();
            showLocationAddr(address, locationCode);
        }

    }

    public View.OnClickListener imgClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Opens a fixed help page in the in-app browser.
            OpenMerchantInnerBrowserActivity.show(mContext, "https://m.paysdk.example/assets/generate/1514528182528.html", true, true);
        }
    };
}
