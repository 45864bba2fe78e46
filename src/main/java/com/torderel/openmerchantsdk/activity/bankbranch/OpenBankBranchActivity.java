/*
 * Lets the user search the branches of one bank in one region, both codes given by the caller, and
 * returns the chosen branch. Each text change cancels any queued search message and queues a new
 * one 800 ms later on the weak handler. When it fires, handleMessage queries the repository on the
 * io scheduler and handles the response on the main thread. Null data shows the not-found layout,
 * otherwise the result list is shown. Both layouts come from ViewStubs inflated on first use,
 * after which the saved views are only toggled or refilled.
 */
package com.torderel.openmerchantsdk.activity.bankbranch;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.bankbranch.adapter.BankAdapter;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityOpenBankBranchBinding;
import com.torderel.openmerchantsdk.handler.weakhandler.IHandleMessage;
import com.torderel.openmerchantsdk.handler.weakhandler.WeakHandler;
import com.torderel.openmerchantsdk.model.BankBranchModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.ui.ClearEditText;
import com.torderel.openmerchantsdk.ui.DividerItemDecoration;
import com.torderel.openmerchantsdk.util.GsonUtils;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OpenBankBranchActivity extends OpenMerchantBaseActivity implements IHandleMessage {
    /**
     * Message code for the delayed search; handleMessage ignores any other what value.
     */
    private static final int MESSAGE_CODE_SEARCH = 0x0001;

    /**
     * Milliseconds between the last text change and the query; a change within this time replaces
     * the queued message, so only the latest text is searched.
     */
    private static final int DELAY_TIME_SEARCH = 800;

    /**
     * Extra key under which the chosen BankBranchModel goes into the result Intent, for the
     * caller's onActivityResult.
     */
    public static final String RESULT_KEY_BANK_MODEL = "bank_model";

    private static final String TAG = "BankBranchActivity";

    private static final String EXTRA_REDIONCODE = "extra_region_code";

    private static final String EXTRA_BANKCODE = "extra_bank_code";

    /**
     * Null until not_found_vs is first inflated; showBankList checks for that before hiding it.
     */
    private LinearLayout mNotFoundLy;

    private RecyclerView mSuggestRv;

    /**
     * Null until bank_vs is first inflated, so showNotFoundBankData checks it before hiding the
     * list.
     */
    private RecyclerView mBankRv;

    private BankAdapter mBankAdapter;

    private BankAdapter mSuggestAdapter;

    private ActivityOpenBankBranchBinding mBinding;

    public Spanned mSampleTxt;

    private MerchantSDKRepository mSDKRepository;

    private CompositeDisposable mCompositeDisposable;

    /**
     * Holds this activity for posting the delayed search; queued messages come back through
     * handleMessage.
     */
    private WeakHandler<OpenBankBranchActivity> mWeakHandler;

    private String mRegionCodeStr;

    private String mBankCodeStr;

    /**
     * The region and bank codes are stored by initData and sent unchanged with every branch query.
     */
    public static void navigateForResult(Activity activity, int requestCode, String regionCode, String bankCode) {
        Intent intent = new Intent(activity, OpenBankBranchActivity.class);
        intent.putExtra(EXTRA_REDIONCODE, regionCode);
        intent.putExtra(EXTRA_BANKCODE, bankCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_bank_branch);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_open_bank_branch);
        initToolbar();
        initData();
        setListener();
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_bank_branch);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    private void initData() {
        // Created here, before setListener runs, because the text callback posts through
        // mWeakHandler and would fail on a null handler.
        mWeakHandler = new WeakHandler<>(this);
        mCompositeDisposable = new CompositeDisposable();
        MerchantSdkTorderel merchantSdkTorderel = MerchantSdkTorderel.getInstance();
        mSDKRepository = new MerchantSDKRepository(merchantSdkTorderel.getMerchantListService());

        // The sample string resource holds HTML markup, parsed into styled text for display.
        mSampleTxt = Html.fromHtml(getString(R.string.bank_branch_sample));
        mBinding.tvSample.setText(mSampleTxt);

        Intent intent = getIntent();
        // Either code is null when the caller left out the extra; it is passed on to the query as
        // is.
        mRegionCodeStr = intent.getStringExtra(EXTRA_REDIONCODE);
        mBankCodeStr = intent.getStringExtra(EXTRA_BANKCODE);
    }

    private void setListener() {
        mBinding.inputCet.setTextChangeCallBack(new InputTextCallBack());
    }

    @Override
    public void handleMessage(Message msg) {
        if (MESSAGE_CODE_SEARCH == msg.what) {
            // msg.obj carries the input text as it was when the message was queued.
            String keyword = (String) msg.obj;
            requestZBankInfoList(mRegionCodeStr,mBankCodeStr,keyword);
        }
    }

    /**
     * 查询银行信息列表
     */
    private void requestZBankInfoList(String regionCode,String bankCode,String unionName) {
        // Each search adds its own disposable; starting a new search does not cancel one still in
        // flight.
        Disposable disposable = mSDKRepository
                .getBankBranchList(regionCode,bankCode,unionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<BankBranchModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<BankBranchModel>> bankModelApiResponse) throws Exception {
                        showRequestZBankInfoList(bankModelApiResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only a log line and a network toast appear; whatever list or
                        // not-found view was showing stays.
                        Log.d(TAG, "accept: " + throwable.getMessage());
                        ToastUtils.toastByNetWork(mContext);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 显示查询银行信息
     */
    private void showRequestZBankInfoList(ApiResponse<List<BankBranchModel>> apiResponse) {
        // The initial prompt is hidden on the first response of either kind and never shown again
        // here.
        mBinding.promptRl.setVisibility(View.GONE);
        // Only null data counts as not found; an empty non-null list goes to showBankList and
        // shows an empty list.
        if (apiResponse.data == null) {
            showNotFoundBankData(apiResponse);
        } else {
            showBankList(apiResponse.data);
        }
    }

    /**
     * 显示未找到开户支行数据
     */
    private void showNotFoundBankData(ApiResponse<List<BankBranchModel>> apiResponse) {
        Log.d(TAG, "showNotFoundBankData: " + GsonUtils.toJson(apiResponse.returnMsg));
        if (mBankRv != null) {
            mBankRv.setVisibility(View.GONE);
        }
        // findViewById finds the stub only before its first inflate, because inflating replaces
        // the stub in the view tree; null means the views already exist in the fields.
        ViewStub notFoundVS = (ViewStub) findViewById(R.id.not_found_vs);
        if (notFoundVS != null) {
            View notFound = notFoundVS.inflate();
            mNotFoundLy = (LinearLayout) notFound;
            mSuggestRv = (RecyclerView) notFound.findViewById(R.id.suggest_rv);
            initSuggestRv();
            mSuggestRv.setAdapter(mSuggestAdapter);
        } else {
            // Reached only after an earlier call inflated the stub and set both fields.
            mNotFoundLy.setVisibility(View.VISIBLE);
            mSuggestRv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示银行列表
     *
     * @param modelList 银行列表
     */
    private void showBankList(List<BankBranchModel> modelList) {
        // Hides the not-found layout left over from an earlier empty search, if it was ever
        // inflated.
        if (mNotFoundLy != null) {
            mNotFoundLy.setVisibility(View.GONE);
        }

        Log.d(TAG, "showBankList: " + GsonUtils.toJson(modelList));
        // Same stub pattern as the not-found layout: inflate on the first result, reuse the saved
        // list afterwards.
        ViewStub bankVS = (ViewStub) findViewById(R.id.bank_vs);
        if (bankVS != null) {
            View bankLy = bankVS.inflate();
            mBankRv = (RecyclerView) bankLy.findViewById(R.id.common_rv);
            initBankRv(modelList);
        } else {
            // Later results refill the existing adapter instead of building a new one.
            mBankRv.setVisibility(View.VISIBLE);
            mBankAdapter.updateNewModelList(modelList);
        }
    }

    private void initBankRv(List<BankBranchModel> modelList) {
        mBankRv.setLayoutManager(new LinearLayoutManager(mContext));
        mBankRv.addItemDecoration(new DividerItemDecoration(mContext,
                1));
        mBankAdapter = new BankAdapter(modelList);
        mBankAdapter.setItemClickListener(new OnBankItemClickListener());
        mBankRv.setAdapter(mBankAdapter);
    }

    private void initSuggestRv() {
        mSuggestRv.setLayoutManager(new LinearLayoutManager(mContext));
        mSuggestRv.addItemDecoration(new DividerItemDecoration(mContext,
                1));
    }

    private class InputTextCallBack implements ClearEditText.OnTextChangeCallBack {

        @Override
        public void onAfterTextChange(String text) {
            // Drops the search queued by the previous change; typing "abc" quickly therefore sends
            // one query for "abc" instead of three.
            mWeakHandler.removeMessage(MESSAGE_CODE_SEARCH);
            Message message = Message.obtain();
            message.what = MESSAGE_CODE_SEARCH;
            message.obj = text;
            mWeakHandler.sendMessageDelay(message, DELAY_TIME_SEARCH);
        }
    }

    private class OnBankItemClickListener implements BankAdapter.OnItemClickListener {

        @Override
        public void onItemClick(BankBranchModel model) {
            Intent data = new Intent();
            // The whole model is put as an extra, then RESULT_OK is set before finish so the
            // caller receives it.
            data.putExtra(RESULT_KEY_BANK_MODEL, model);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Instrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The analytics agent is told of the menu click before normal handling and of its result
        // after it.
        VdsAgent.onOptionsItemSelected(this, item);
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new java.lang.Boolean(result));
        return result;
    }
}
