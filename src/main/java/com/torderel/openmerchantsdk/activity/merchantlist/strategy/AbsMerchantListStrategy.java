/*
 * Shared base for the merchant lists that are loaded from the server. initData binds the views,
 * creates the repository and fetches the first page for the status a subclass returns. setListener
 * then wires row taps and the scroll listener, so it must follow initData. Pages are fetched on
 * the io scheduler and delivered on the main thread. The mLoading flag is set before each request
 * and cleared in either callback, which keeps the scroll listener from sending overlapping
 * requests. Both the page index and the items kept from each response are derived from how many
 * rows the adapter already holds; subclasses supply the title, the status code and where a tapped
 * row leads.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.strategy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.activity.merchantlist.adapter.MerchantListAdapter;
import com.torderel.openmerchantsdk.model.MerchantListModel;
import com.torderel.openmerchantsdk.model.MerchantSimpleInfoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 列表显示和分页加载的父类；
 * 未提交则是单独实现
 */
abstract class AbsMerchantListStrategy implements MerchantListAdapter.OnItemClickListener, IMerchantListStrategy {

    /**
     * Items per page; also the divisor that turns the current row count into a page index and an
     * offset.
     */
    private static final int PAGE_SIZE = 10;
    static final String STATUS_PASS = "0";
    static final String STATUS_CHECKING = "2";
    static final String STATUS_MODIFY= "5";

    Activity mActivity;
    TextView mToolbarTitleTv;
    private RecyclerView mMerchantRv;
    private MerchantListAdapter mAdapter;

    private MerchantSDKRepository mMerchantSDKRepository;

    private CompositeDisposable mCompositeDisposable;

    private boolean mLoading;

    @Override
    public void initData(Activity activity, TextView textView, TextView tvMenu, RecyclerView rvMerchant) {
        mActivity = activity;
        mToolbarTitleTv = textView;
        mMerchantRv = rvMerchant;
        mCompositeDisposable = new CompositeDisposable();
        mMerchantSDKRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        // The toolbar menu text stays hidden, and onMenuTextClick does nothing in this class.
        tvMenu.setVisibility(View.GONE);
        mAdapter = new MerchantListAdapter();
        mMerchantRv.setAdapter(mAdapter);
        // The adapter is empty here, so this first call asks for page 0.
        requestSummaryList(getRequestSummaryListStatus());
    }

    @Override
    public void setListener() {
        mAdapter.setItemClickListener(this);
        MerchantListScrollListener listScrollListener = new MerchantListScrollListener();
        mMerchantRv.addOnScrollListener(listScrollListener);
    }

    private void requestSummaryList(String mchtStatus){
        // Integer division gives the page that holds the next row, e.g. 23 rows give page 2.
        int pageIndex = mAdapter.getItemCount()/PAGE_SIZE;
        mLoading = true;
        Disposable disposable = mMerchantSDKRepository.getMchtSummaryList(PAGE_SIZE, pageIndex, mchtStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<MerchantListModel>>() {
                    @Override
                    public void accept(ApiResponse<MerchantListModel> merchantListModelApiResponse) throws Exception {
                        mLoading = false;
                        showRequestMerchantListModelList(merchantListModelApiResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mLoading = false;
                        ToastUtils.toastByNetWork(mActivity);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void showRequestMerchantListModelList(ApiResponse<MerchantListModel> apiResponse) {
        // A response without data is treated as a failure, and its returnMsg is shown as a toast.
        if(apiResponse.data == null){
            ToastUtils.toastShort(mActivity,apiResponse.returnMsg);
        }else {
            MerchantListModel merchantListModel = apiResponse.data;
            showRequestMerchantListModelList(merchantListModel);
        }
    }

    private void showRequestMerchantListModelList(MerchantListModel model){
        if(model == null){
            return;
        }
        List<MerchantSimpleInfoModel> list = model.getList();
        if (list!= null && !list.isEmpty()){
            int itemCount = mAdapter.getItemCount();
            // Assumes the returned page begins with the rows already held from that page. With 23
            // rows, mod is 3, so the first 3 items are dropped and the rest appended. If the page
            // holds only those 3, subList(3, 3) is empty and nothing is added.
            int mod = itemCount%PAGE_SIZE;
            List<MerchantSimpleInfoModel> newDataList = list.subList(mod,list.size());
            mAdapter.updatePartModelData(newDataList);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Reports a false result, matching the return value: the base lists handle no options
        // items.
        VdsAgent.handleClickResult(new Boolean(false));
        return false;
    }

    @Override
    public void onMenuTextClick() {

    }

    @Override
    public void onItemClick(int position, MerchantSimpleInfoModel merchantSimpleInfoModel) {
        onItemClick(merchantSimpleInfoModel);
    }

    @Override
    public void onLocalReceive(Intent intent) {
        if("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())){
            // Clearing first brings the row count to 0, so the reload starts at page 0 with
            // nothing trimmed.
            mAdapter.clearData();
            requestSummaryList(getRequestSummaryListStatus());
        }
    }
    abstract protected void onItemClick(MerchantSimpleInfoModel merchantSimpleInfoModel);

    /**
     * 由子类来实现，返回子类的实际的状态
     */
    abstract String getRequestSummaryListStatus();

    private class MerchantListScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it.
            LinearLayoutManager lm = (LinearLayoutManager) mMerchantRv.getLayoutManager();
            if(lm!=null){
                // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing
                // is shown, which equals getItemCount()-1 on an empty list, so an idle scroll
                // callback then requests page 0.
                int i = lm.findLastVisibleItemPosition();
                // Fires on a scroll event that meets this condition while no request is pending,
                // so one scroll sends at most one request for the same page.
                if(!mLoading && i == (mAdapter.getItemCount()-1)){
                    //滑到最后一项时请求下一页
                    String requestSummaryListStatus = getRequestSummaryListStatus();
                    requestSummaryList(requestSummaryListStatus);
                }
            }
        }
    }
}
