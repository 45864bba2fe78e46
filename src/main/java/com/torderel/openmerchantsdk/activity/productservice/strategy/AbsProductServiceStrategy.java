/*
 * Drives both service lists on the screen. initData stores the binding and activity, sets up the
 * two RecyclerViews, reads the merchant detail model from the application and requests the pay
 * list for the subclass's merchant level. The reply is split into opened and not-opened lists
 * using the ids the subclass reads from that model. Tapping a row launches an opening screen for
 * result and remembers the model in mOpeningModel. A success result moves that model to the opened
 * list and records its pay id in the model's list for the level.
 */
package com.torderel.openmerchantsdk.activity.productservice.strategy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenWechatAlipayServiceActivity;
import com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity;
import com.torderel.openmerchantsdk.activity.productservice.adapter.ProductServiceAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.databinding.ActivityProductServiceBinding;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

public abstract class AbsProductServiceStrategy implements IProductServiceStrategy {
    private static final String TAG = "AbsProductServiceStrate";
    /**
     * Distinct request codes let onActivityResult tell its own results from others; all four are
     * handled the same way.
     */
    private static final int REQUEST_CODE_OPEN_HAODA = 4;
    private static final int REQUEST_CODE_OPEN_POS = 3;
    private static final int REQUEST_CODE_OPEN_WECHAT = 2;
    private static final int REQUEST_CODE_OPEN_ALIPAY = 1;
    /**
     * Package-private so subclasses can read their cached open-service ids from it; set in
     * initData before the pay list request.
     */
    MerchantDetailInfoModel mMerchantDetailInfoModel;
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private MerchantSDKRepository mSDKRepository;
    private Activity mActivity;
    private ProductServiceAdapter mNotOpenAdapter;
    private ProductServiceAdapter mOpenAdapter;
    private ActivityProductServiceBinding mBinding;
    private List<PayListModel> mNotOpenList;
    private List<PayListModel> mOpenList;
    /**
     * The service whose opening screen is running; set in startOpen and cleared after every
     * result.
     */
    private PayListModel mOpeningModel;

    AbsProductServiceStrategy() {}

    @Override
    public void initData(ActivityProductServiceBinding binding, Activity activity) {
        // Stored first because initRecyclerViewData reads mBinding and mActivity.
        mBinding = binding;
        mActivity = activity;
        //设置分割线
        initRecyclerViewData(activity);
        // The lists are created before the request so the reply can always add to them.
        mNotOpenList = new LinkedList<>();
        mOpenList = new LinkedList<>();
        MerchantSdkTorderel merchantSdkTorderel = MerchantSdkTorderel.getInstance();
        mSDKRepository = new MerchantSDKRepository(merchantSdkTorderel.getMerchantListService());
        // Must be set before requestPayList, since the reply calls getOpenListByCache, which reads
        // this model.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) activity.getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        requestPayList(getMchtLevel());
    }

    private void initRecyclerViewData(Activity activity) {
        mBinding.rvNoOpen.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvOpened.setLayoutManager(new LinearLayoutManager(mActivity));
        // One decoration instance is shared by both lists and draws shape_item_decoration between
        // vertical rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.shape_item_decoration));
        mBinding.rvNoOpen.addItemDecoration(itemDecoration);
        mBinding.rvOpened.addItemDecoration(itemDecoration);
    }

    private void requestPayList(int mchtLevel) {
        // Fetched on an IO thread and handled on the main thread; the subscription is kept in
        // mDisposable.
        Disposable subscribe = mSDKRepository
                .payList(mchtLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<PayListModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<PayListModel>> apiResponse) throws Exception {
                        showPayListResult(apiResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.toastByNetWork(mActivity);
                    }
                });
        mDisposable.add(subscribe);
    }

    private void showPayListResult(ApiResponse<List<PayListModel>> apiResponse) {
        // A reply without data only shows the server message and leaves both lists empty.
        if (null == apiResponse.data) {
            ToastUtils.toastShort(mActivity, apiResponse.returnMsg);
        } else {
            showPayListResult(apiResponse.data);
        }
    }

    private void showPayListResult(List<PayListModel> payListModels) {
        List<String> openLisCache = getOpenListByCache();
        // Each service goes to the opened list when its pay id is in the cached list. For example,
        // cached ids [1, 3] and services with ids 1, 2 and 3 give opened 1 and 3 and not-opened 2.
        for (PayListModel model : payListModels) {
            if (openLisCache.contains(model.getPayId())) {
                mOpenList.add(model);
            } else {
                mNotOpenList.add(model);
            }
        }
        updateOpenStateView();
    }

    private void updateOpenStateView() {
        // Each new adapter copies its list, so later adds and removes through the adapters leave
        // mOpenList and mNotOpenList unchanged.
        mNotOpenAdapter = new ProductServiceAdapter(mNotOpenList,false);
        mNotOpenAdapter.setItemClickListener(new NotOpenItemClickListener());
        mBinding.rvNoOpen.setAdapter(mNotOpenAdapter);

        mOpenAdapter = new ProductServiceAdapter(mOpenList,true);
        mOpenAdapter.setItemClickListener(new OpenItemClickListener());
        mBinding.rvOpened.setAdapter(mOpenAdapter);
    }

    private void startOpen(PayListModel model) {
        // Kept for onActivityResult, which needs to know which service the returned screen was
        // opening.
        mOpeningModel = model;

        String payCode = model.getPayCode();
        int mchtLevel = getMchtLevel();
        // Pay codes are compared ignoring case; an unknown code launches nothing but still sets
        // mOpeningModel.
        if ("aliPay".equalsIgnoreCase(payCode)) {
            OpenWechatAlipayServiceActivity.navigateForResultByAlipay(mActivity, REQUEST_CODE_OPEN_ALIPAY, mchtLevel, true);
        } else if ("wechatPay".equalsIgnoreCase(payCode)) {
            OpenWechatAlipayServiceActivity.navigateForResultByWechat(mActivity, REQUEST_CODE_OPEN_WECHAT, mchtLevel, true);
        } else if ("posPay".equalsIgnoreCase(payCode)) {
            OpenProductServiceDetailActivity.navigateForResultByPos(mActivity, REQUEST_CODE_OPEN_POS, mchtLevel, true);
        } else if ("haodaPay".equalsIgnoreCase(payCode)) {
            OpenProductServiceDetailActivity.navigateForResultByHaoda(mActivity, REQUEST_CODE_OPEN_HAODA, mchtLevel, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_OPEN_ALIPAY:
            case REQUEST_CODE_OPEN_WECHAT:
            case REQUEST_CODE_OPEN_POS:
            case REQUEST_CODE_OPEN_HAODA:
                // Only RESULT_OK moves the service; any other result leaves both lists as they
                // were.
                if (Activity.RESULT_OK == resultCode) {
                    mOpenAdapter.addPayModel(mOpeningModel);
                    mNotOpenAdapter.removeModel(mOpeningModel);
                    //修改MerchantDetailInfoModel 中的数据
                    String payId = mOpeningModel.getPayId();
                    // Level 1 writes to the cashbox list and any other level to the Haoda list;
                    // the contains check keeps each id once.
                    if (1 == getMchtLevel()) {
                        List<String> cashboxOpenServiceList = mMerchantDetailInfoModel.getCashboxOpenServiceList();
                        if (!cashboxOpenServiceList.contains(payId)) {
                            cashboxOpenServiceList.add(payId);
                        }
                    } else {
                        List<String> haodaOpenServiceList = mMerchantDetailInfoModel.getHaodaOpenServiceList();
                        if (!haodaOpenServiceList.contains(payId)) {
                            haodaOpenServiceList.add(payId);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Cleared after every result, including results for unrelated request codes.
        mOpeningModel = null;
    }

    /**
     * The merchant level sent with the pay list request and to the opening screens; it also picks
     * which model list gets new ids.
     */
    protected abstract int getMchtLevel();

    /**
     * Ids of the services already opened for this level, read from mMerchantDetailInfoModel.
     */
    abstract List<String> getOpenListByCache();

    private class NotOpenItemClickListener implements ProductServiceAdapter.OnItemClickListener {

        @Override
        public void onClick(int position, PayListModel payListModel) {
            startOpen(payListModel);
        }
    }

    /**
     * Opened rows start the same opening flow, so a service can be opened again from the opened
     * list.
     */
    private class OpenItemClickListener implements ProductServiceAdapter.OnItemClickListener {

        @Override
        public void onClick(int position, PayListModel payListModel) {
            startOpen(payListModel);
        }
    }

}
