/*
 * Base strategy behind the product-service opening screen: it loads the pay list, then the rates
 * for one pay id, then lets a subclass restore its cached devices, and it checks device serials
 * whose results fill a list adapter. Calls must come in order: initView stores the binding and
 * activity, and initData then needs both to read the shared merchant detail model from the
 * application, build the device list and repository, and start the first request. Each network
 * call runs on the io scheduler, is delivered on the main thread, and its Disposable goes into one
 * CompositeDisposable. Subclasses choose the pay entry, how rates and cached devices are shown,
 * and the request type sent with a serial check. onPause writes the shared model to a cache keyed
 * by the merchant mobile and puts it back into the application.
 */
package com.torderel.openmerchantsdk.activity.openservice.strategy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.adapter.SnAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.databinding.ActivityOpenProductServiceDetailBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.model.CheckSnModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.ui.DividerItemDecoration;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

abstract class AbsOpenStrategy implements IOpenStrategy {
    /**
     * Created in initData, so every request method here needs initData to have run first.
     */
    private MerchantSDKRepository mMerchantSDKRepository;
    protected ActivityOpenProductServiceDetailBinding mBinding;
    Activity mActivity;
    /**
     * Sent as the account type with the pay-list and rate requests, and picks the check code in
     * requestCheckSn.
     */
    int mLevel;
    MerchantDetailInfoModel mDetailInfoModel;/*商户进件中间信息，保存到这个model*/
    /**
     * Created empty in initData; rows come from successful serial checks and from the subclass
     * cache restore.
     */
    SnAdapter mSnAdapter;
    /**
     * Starts at 0, so the first rate counts as chosen until a cached rate is matched or the rate
     * list screen returns a position.
     */
    int mRateChoosePos;/*选择的费率在可用费率中的位置*/
    /**
     * Stays null until a rate response carries data; subclasses check it for null before reading
     * it.
     */
    List<PayRateBySnModel> mSnModelList;/*按设备请求返回的费率列表*/
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Toggled by onChangeEditClick and starts false whatever isEditState was passed to initData.
     */
    private boolean mIsEditState;

    @Override
    public void initView(ActivityOpenProductServiceDetailBinding binding, Activity activity) {
        this.mBinding = binding;
        this.mActivity = activity;
    }

    @Override
    public void initData(int level, boolean isEditState) {
        this.mLevel = level;

        initViewByEditState(isEditState);

        // The model is the instance held by the application, so later writes from subclasses and
        // from onPause go into that shared object.
        mDetailInfoModel = ((IGetOpenMerchantSdkApplication) mActivity.getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        // 配置设备列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mBinding.snRv.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, 1);
        mBinding.snRv.addItemDecoration(dividerItemDecoration);
        ArrayList<CheckSnModel> snModelList = new ArrayList<CheckSnModel>();
        mSnAdapter = new SnAdapter(snModelList);
        mBinding.snRv.setAdapter(mSnAdapter);

        MerchantSdkTorderel merchantSdkTorderel = MerchantSdkTorderel.getInstance();
        mMerchantSDKRepository = new MerchantSDKRepository(merchantSdkTorderel.getMerchantListService());

        // Starts the chain: pay list, then the subclass showPayListResult, then
        // requestPayRateBySn, then showPayRateBySn and showSnCache.
        requestPayList(mLevel);
    }

    protected void initViewByEditState(boolean isEditState) {
        // With false, the add-serial icon, edit toggle and open button are hidden; with true
        // nothing is changed and the layout's own visibility stays.
        if (!isEditState) {
            mBinding.teiAddSn.setImgVisible(View.GONE);
            mBinding.editTv.setVisibility(View.GONE);
            mBinding.openBt.setVisibility(View.GONE);
        }
    }

    /**
     * 请求支付列表
     *
     * @param accountType 账号类型
     */
    private void requestPayList(int accountType) {
        Disposable disposable =
                mMerchantSDKRepository.payList(accountType)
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
                                // A network error only shows a toast, so the chain stops here and
                                // no rate request follows.
                                ToastUtils.toastByNetWork(mActivity);
                            }
                        });
        mCompositeDisposable.add(disposable);
    }

    private void showPayListResult(ApiResponse<List<PayListModel>> apiResponse) {
        // Null data shows the server message and ends the chain without a rate request.
        if (apiResponse.data == null) {
            ToastUtils.toastShort(mActivity, apiResponse.returnMsg);
        } else {
            showPayListResult(apiResponse.data);
        }
    }

    /**
     * 展示支付列表
     *
     * @param list payList
     */
    abstract void showPayListResult(List<PayListModel> list);

    /**
     * 请求费率信息
     *
     * @param payId   支付ID
     * @param level 账号类型
     */
    void requestPayRateBySn(int payId, int level) {
        Disposable disposable = mMerchantSDKRepository.getPayRateBySn(payId, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<PayRateBySnModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<PayRateBySnModel>> apiResponse) throws Exception {
                        showPayRateBySn(apiResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.toastByNetWork(mActivity);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * @param apiResponse 返回数据
     */
    private void showPayRateBySn(ApiResponse<List<PayRateBySnModel>> apiResponse) {
        // On null data mSnModelList keeps any earlier value; showSnCache still runs below, so
        // cached devices appear even when the rates fail.
        if (apiResponse.data == null) {
            ToastUtils.toastShort(mActivity, apiResponse.returnMsg);
        } else {
            mSnModelList = apiResponse.data;
            showPayRateBySn(mSnModelList);
        }
        // 处理SN缓存信息
        showSnCache();
    }

    /**
     * 设置当前sn的缓存信息
     */
    abstract void showSnCache();

    /**
     * 设置使用多少费率
     *
     * @param list 费率列表信息
     */
    abstract void showPayRateBySn(List<PayRateBySnModel> list);

    @Override
    public void showScanCode(String scanCode) {
        // Handles only the empty case by writing placeholder text into the add-serial field;
        // subclasses call this first and then process non-empty codes themselves.
        if (TextUtils.isEmpty(scanCode)) {
            mBinding.teiAddSn.setTvContentText("数据为空");
            return;
        }
    }

    void requestCheckSn(String sn, String shortPayId, String vCode) {
        String isSmachine;
        // Level 1 sends "B1"; any other level, including 0 or a negative value, sends "B2".
        if (mLevel == 1) {
            isSmachine = "B1";
        } else {
            isSmachine = "B2";
        }
        Disposable disposable =
                mMerchantSDKRepository.checkSn(sn, shortPayId, vCode, isSmachine)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ApiResponse<CheckSnModel>>() {
                            @Override
                            public void accept(ApiResponse<CheckSnModel> apiResponse) throws Exception {
                                showCheckSnData(apiResponse);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.toastByNetWork(mActivity);
                            }
                        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 展示校验Sn结果
     *
     * @param apiResponse 返回数据
     */
    private void showCheckSnData(ApiResponse<CheckSnModel> apiResponse) {
        // A device is added only when data is present and returnCode equals "PN-0000" ignoring
        // case; otherwise the server message is shown even if data came back.
        if (apiResponse.data == null || !"PN-0000".equalsIgnoreCase(apiResponse.returnCode)) {
            ToastUtils.toastShort(mActivity, apiResponse.returnMsg);
        } else {
            showCheckSnData(apiResponse.data);
        }
    }

    /**
     * 展示信息
     *
     * @param data 数据
     */
    private void showCheckSnData(CheckSnModel data) {
        mSnAdapter.addSnModel(data);
    }

    @Override
    public void onChangeEditClick() {
        // Each click flips the flag: the first enters edit mode and shows the finish label, the
        // next goes back to the edit label, and the adapter gets the new state.
        mIsEditState = !mIsEditState;
        if (mIsEditState) {
            mBinding.editTv.setText(R.string.finish);
        } else {
            mBinding.editTv.setText(R.string.edit);
        }
        mSnAdapter.updateEditState(mIsEditState);
    }

    @Override
    public void onOpenClick() {
        // Returns the launching intent with RESULT_OK and closes the screen; both subclasses
        // refuse to reach this with an empty device list.
        Intent intent = mActivity.getIntent();
        mActivity.setResult(Activity.RESULT_OK, intent);
        // 关闭Activity
        mActivity.finish();
    }

    @Override
    public void onPause() {
        // 中间信息都被保存到Model，把Model进行持久化
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mDetailInfoModel.getMchtMobile(), mDetailInfoModel, mActivity);
        // 把中间数据Model存放到Application里面
        ((IGetOpenMerchantSdkApplication) mActivity.getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mDetailInfoModel);
    }

    /**
     * Each subclass supplies the value passed as the shortPayId argument of requestCheckSn.
     */
    abstract String getCheckSnRequestType();
}
