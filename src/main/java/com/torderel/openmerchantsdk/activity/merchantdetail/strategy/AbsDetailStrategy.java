/*
 * Loads a merchant's detail from the repository, fills the detail screen's binding with it, then
 * hands control to hooks that subclasses override. initData stores the binding and activity before
 * starting the request, since both callbacks use them. The request runs on the io scheduler and
 * delivers on the main thread. On success the model is kept in mDetailModel, the text fields are
 * set, the two hooks run, and a PayStatusAdapter is attached whose row clicks open
 * MerchantPayStatusActivity. The hooks and onCommitClick do nothing here.
 */
package com.torderel.openmerchantsdk.activity.merchantdetail.strategy;

import android.app.Activity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.torderel.openmerchantsdk.activity.merchantdetail.adapter.PayStatusAdapter;
import com.torderel.openmerchantsdk.activity.merchantpaystatus.MerchantPayStatusActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantDetailBinding;
import com.torderel.openmerchantsdk.model.MchtDetailModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

abstract class AbsDetailStrategy implements IDetailStrategy {
    ActivityMerchantDetailBinding mBinding;
    Activity mContext;
    MchtDetailModel mDetailModel;
    /**
     * Collects the request subscription; a new one is created on each initData call.
     */
    private CompositeDisposable mCompositeDisposable;
    private MerchantSDKRepository mRepository;


    @Override
    public void initData(Activity context, ActivityMerchantDetailBinding binding, String bankAccNo) {
        mCompositeDisposable = new CompositeDisposable();
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mBinding = binding;
        this.mContext = context;

        requestDetail(bankAccNo);
    }

    /**
     * 请求商户详情
     */
    private void requestDetail(final String bankAccNo) {
        // Network work runs on the io scheduler and results are observed on the main thread, so
        // both callbacks may touch views directly. Any error shows the generic network toast.
        Disposable disposable = mRepository.getMchtDetail(bankAccNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<MchtDetailModel>>() {
                    @Override
                    public void accept(ApiResponse<MchtDetailModel> baseBeanMerchantDetailInfoModelE) throws Exception {
                        showRequestDetailModel(baseBeanMerchantDetailInfoModelE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.toastByNetWork(mContext);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 处理请求得到的商户详情
     *
     * @param restResult 网络请求得到的详细
     */
    private void showRequestDetailModel(ApiResponse<MchtDetailModel> restResult) {
        // A response without data is treated as a failure, and its returnMsg is shown instead.
        if (restResult.data == null) {
            ToastUtils.toastShort(mContext, restResult.returnMsg);
        } else {
            mDetailModel = restResult.data;

            mBinding.nameTv.setText(mDetailModel.getBankAccName());
            mBinding.phoneTv.setText(mDetailModel.getMobile());
            mBinding.merchantNameTv.setText(mDetailModel.getMerchantName());
            mBinding.merchantSimpleNameTv.setText(mDetailModel.getMchtSimpleName());

            // Region and street are joined with no separator, so region "A" and address "B" give
            // "AB". The range line joins group and name with one space.
            String address = String.format(Locale.CHINA, "%s%s", mDetailModel.getBusinessRegionName(), mDetailModel.getBusinessAddress());
            mBinding.addressTv.setText(address);

            String range = String.format(Locale.CHINA, "%s %s", mDetailModel.getMccGroupName(), mDetailModel.getMccName());
            mBinding.rangeTv.setText(range);

            //处理小铺驳回/审核通过 原因
            showAuditRemarkReason();

            // Runs after mDetailModel is assigned because overrides read it. This calls the
            // MchtDetailModel overload, not this method again.
            showRequestDetailModel(mDetailModel);

            //处理底部开通状态
            mBinding.payTypeRv.setLayoutManager(new LinearLayoutManager(mContext));
            mBinding.payTypeRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            PayStatusAdapter adapter = new PayStatusAdapter(mContext, mDetailModel.getPayStatus());
            mBinding.payTypeRv.setAdapter(adapter);

            adapter.setItemClickListener(new PayStatusAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MchtDetailModel.PayStatusBean bean) {
                    // Passes the whole detail model along with the tapped service to the status
                    // screen.
                    MerchantPayStatusActivity.navigate(mContext, mDetailModel, bean);
                }
            });
        }
    }

    /**
     * Hook for showing the audit remark. It is called only after a successful load and does
     * nothing by default.
     */
    protected void showAuditRemarkReason() {

    }

    /**
     * Hook run after the header fields are filled; it does nothing by default.
     */
    protected void showRequestDetailModel(MchtDetailModel data) {
    }

    @Override
    public void onCommitClick() {
    }
}
