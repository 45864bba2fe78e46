/*
 * Shows the first-level business-scope categories and hands the chosen one to the second-level
 * picker. onCreate sets up the toolbar, looks up views, runs initView, wires listeners and loads
 * data, in that order. initView must run before loadData because it builds the repository and the
 * disposable container that the request uses. The category list is fetched on an IO thread and
 * delivered on the main thread, where it becomes both the adapter's data and the list the click
 * handler indexes into. A tap passes the caller's result request on to MccSmallSortActivity and
 * closes this screen.
 */
package com.torderel.openmerchantsdk.activity.merchantcustomlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.logger.Logger;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.adapter.MccSortAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.model.BusinessFirstLevelModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营范围大类分类界面
 */
public class OpenMerchantMccSortActivity extends OpenMerchantBaseActivity {

    /**
     * 经营范围小类
     */
    public static final String EXTRA_GROUP_MODEL = "extra_group_model";

    /**
     * 经营范围tip
     */
    private TextView mTvTip;

    /**
     * 经营范围
     */
    private TextView mTvTitle;

    /**
     * 经营范围分类listview
     */
    private ListView mMccSortLv;

    /**
     * 经营范围分类对象集合
     */
    private List<BusinessFirstLevelModel> mMccSortInfoList;

    /**
     * 分类适配器
     */
    private MccSortAdapter mMccSortAdapter;

    /**
     * 商户详情对象
     */
    private MerchantDetailInfoModel mMerchantDetailInfoModel;

    /**
     * Built in initView from the SDK's merchant list service, and supplies the first-level
     * category request.
     */
    private MerchantSDKRepository mRepository;
    /**
     * Collects the subscription made in fillListView.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_merchant_mcc_sort);

        initToolbar();
        findViewById();
        initView();
        setListener();
        loadData();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        dismissActionBarTitle();
    }

    private void findViewById() {
        mMccSortLv = (ListView) findViewById(R.id.mcc_sort_lv);
        mTvTitle = (TextView) findViewById(R.id.toolbar_title);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
    }

    private void initView() {
        mTvTitle.setText(R.string.title_choose_business_range);
        mTvTip.setText(R.string.please_choose_business_range);

        // Starts empty, so a tap before the data arrives finds no rows; the response list later
        // replaces it.
        mMccSortInfoList = new ArrayList<>();
        // The cast throws ClassCastException unless the application implements
        // IGetOpenMerchantSdkApplication. The click handler only navigates while this model is
        // non-null.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();

        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mCompositeDisposable = new CompositeDisposable();
    }


    private void setListener() {
        //经营范围大类的点击事件
        mMccSortLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Taps do nothing when the response carried a null list or the application had no
                // merchant detail model.
                if (mMccSortInfoList != null && mMerchantDetailInfoModel != null) {
                    // position indexes the same list that was given to the adapter, so row 0 maps
                    // to the first category the server returned.
                    BusinessFirstLevelModel groupModel = mMccSortInfoList.get(position);
                    if (groupModel != null) {
                        Intent intent = new Intent(OpenMerchantMccSortActivity.this, MccSmallSortActivity.class);
                        intent.putExtra(EXTRA_GROUP_MODEL, groupModel);
                        // With this flag, any result MccSmallSortActivity sets goes back to the
                        // activity that started this one. That lets finish() drop this screen
                        // without breaking the result chain.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        VdsAgent.startActivity(OpenMerchantMccSortActivity.this, intent);
                        finish();
                    }
                }
            }
        });
    }


    private void loadData() {
        fillListView();
    }

    /**
     * 填充mcc大分类
     */
    protected void fillListView() {
        // subscribeOn moves the request onto the IO scheduler, and observeOn brings the response
        // back to the main thread, where touching the ListView is allowed.
        Disposable disposable = mRepository.getBusinessFirstLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<BusinessFirstLevelModel>>>() {

                    @Override
                    public void accept(ApiResponse<List<BusinessFirstLevelModel>> response) throws Exception {
                        // The field is replaced, so the click handler and the adapter share the
                        // same list instance.
                        mMccSortInfoList = response.data;
                        mMccSortAdapter = new MccSortAdapter(mMccSortInfoList, OpenMerchantMccSortActivity.this);
                        mMccSortLv.setAdapter(mMccSortAdapter);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is only logged; the list stays empty and the request is not
                        // retried.
                        Logger.log("发生异常");
                    }
                });
        // Kept in the composite so this subscription can be disposed together with any others.
        mCompositeDisposable.add(disposable);

    }
}
