/*
 * Hosts the service-opening screen. A static navigate method tags the intent with a mode extra,
 * and onCreate binds the layout, sets the toolbar and hands the binding to a strategy chosen from
 * that extra, which then loads and lists the pay services. Activity results are forwarded to the
 * strategy, and toPreview runs a server check on the merchant detail model before opening the
 * preview screen. On each pause the model is cached under the merchant mobile and written back to
 * the application, and a local merchant-opening-success broadcast finishes the screen.
 */
package com.torderel.openmerchantsdk.activity.productservice;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity;
import com.torderel.openmerchantsdk.activity.productservice.strategy.CashboxProductServiceStrategyImpl;
import com.torderel.openmerchantsdk.activity.productservice.strategy.HaodaProductServiceStrategyImpl;
import com.torderel.openmerchantsdk.activity.productservice.strategy.IProductServiceStrategy;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityProductServiceBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.GsonUtils;
import com.torderel.openmerchantsdk.util.OpenMerchantAlerUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 开通服务页面
 *
 */
public class ProductServiceActivity extends OpenMerchantBaseActivity {
    /**
     * Values of the KEY_NAVIGATE_INDEX extra, which initData compares ignoring case to pick the
     * strategy.
     */
    private static final String NAVIGATE_INDEX_HAODA = "navigate_index_haoda";
    private static final String NAVIGATE_INDEX_CASHBOX = "navigate_index_cashbox";
    private static final String KEY_NAVIGATE_INDEX = "navigate_index";
    ActivityProductServiceBinding mBinding;
    private IProductServiceStrategy mServiceStrategyImpl;
    private MerchantSDKRepository mRepository;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;

    /**
     * Holds the toPreview request so onDestroy can cancel it if the screen goes away before the
     * reply arrives.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Opens the screen in cashbox mode, which makes initData build
     * CashboxProductServiceStrategyImpl (merchant level 1).
     */
    public static void navigateByCashbox(Context context) {
        Intent intent = new Intent(context, ProductServiceActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_CASHBOX);
        if(context instanceof  Context) {
            VdsAgent.startActivity((Context) context, intent);
        }else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the screen in Haoda mode; initData also falls back to this mode when the extra is
     * missing or unknown.
     */
    public static void navigateByHaoda(Context context) {
        Intent intent = new Intent(context, ProductServiceActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_HAODA);
        if(context instanceof  Context) {
            VdsAgent.startActivity((Context) context, intent);
        }else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initToolbar and initData, since both reach views through
        // it and the strategy keeps it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_product_service);
        mBinding.setAct(this);
        initToolbar();
        initData();
    }

    private void initData() {
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        // Reads the merchant detail model held by the application; toPreview sends it for the
        // check and onPause saves it again.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        String stringExtra = getIntent().getStringExtra(KEY_NAVIGATE_INDEX);
        // Only the cashbox value, in any letter case, selects the cashbox strategy; null or any
        // other value yields the Haoda one.
        if (NAVIGATE_INDEX_CASHBOX.equalsIgnoreCase(stringExtra)) {
            mServiceStrategyImpl = new CashboxProductServiceStrategyImpl();
        } else {
            mServiceStrategyImpl = new HaodaProductServiceStrategyImpl();
        }
        // The strategy fills both lists from its own network request, so no services show until
        // that call returns.
        mServiceStrategyImpl.initData(mBinding, this);
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_product_service);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    /**
     * Click handler bound from the layout through setAct. The check runs on an IO thread, and its
     * reply is handled on the main thread.
     */
    public void toPreview(View view) {
        Log.d(TAG, "预览 toCommit");
        Disposable subscribe = mRepository.beforeEnterMcht(mMerchantDetailInfoModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse) throws Exception {
                        // Only the return code PN-0000 opens the preview; any other code leads to
                        // a toast chosen from the data field.
                        if ("PN-0000".equalsIgnoreCase(apiResponse.returnCode)) {
                            MerchantInfoPreviewActivity.navigate(mContext);
                        } else {
                            String dataStr = (String) apiResponse.data;
                            // Empty or null data falls back to the server message. Data values 1
                            // and 3 show id_card_repeat, 2 shows merchant_name_repeat, and
                            // anything else is appended to other_error, so data 9 gives
                            // other_error followed by 9.
                            if (TextUtils.isEmpty(dataStr)) {
                                OpenMerchantAlerUtil.showToast(mContext, apiResponse.returnMsg);
                            } else if ("1".equalsIgnoreCase(dataStr)) {
                                OpenMerchantAlerUtil.showToast(mContext, R.string.id_card_repeat);
                            } else if ("2".equalsIgnoreCase(dataStr)) {
                                OpenMerchantAlerUtil.showToast(mContext, R.string.merchant_name_repeat);
                            } else if ("3".equalsIgnoreCase(dataStr)) {
                                OpenMerchantAlerUtil.showToast(mContext, R.string.id_card_repeat);
                            } else {
                                OpenMerchantAlerUtil.showToast(mContext, getString(R.string.other_error) + apiResponse.data);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request shows the generic network error toast instead of a
                        // server message.
                        displayToastByNetworkError();
                    }
                });
        mCompositeDisposable.add(subscribe);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the strategy can move the service it launched into the opened
        // list.
        mServiceStrategyImpl.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on each pause, including when an opening screen is launched for result. The cache
        // entry is keyed by the merchant mobile.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mMerchantDetailInfoModel.getMchtMobile(), mMerchantDetailInfoModel, this);
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mMerchantDetailInfoModel);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so no pending reply is handled by a destroyed activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        // Lists only the merchant-opening-success action, which onLocalReceive handles by
        // finishing the screen.
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            finish();
        }
    }
}
