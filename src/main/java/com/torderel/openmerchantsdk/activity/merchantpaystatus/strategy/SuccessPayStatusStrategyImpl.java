/*
 * Fills the success part of the pay status screen. initView inflates the success view stub and
 * caches its views. initData stores the activity, model and bean, then picks a per-service helper
 * by service type. Each helper sets the toolbar title, the rate label and the visibility of the SN
 * list and add-equipment tip. The quota row, rate name and cycle name are then filled the same way
 * for every type.
 */
package com.torderel.openmerchantsdk.activity.merchantpaystatus.strategy;

import android.app.Activity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.adapter.SnAdapter;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantPayStatusDetailBinding;
import com.torderel.openmerchantsdk.model.CheckSnModel;
import com.torderel.openmerchantsdk.model.MchtDetailModel;

import java.util.ArrayList;
import java.util.List;

public class SuccessPayStatusStrategyImpl implements IPayStatusStrategy {
    /**
     * These four are set in initData so the inner helpers and initSnData can read them without
     * parameters.
     */
    private Activity mActivity;
    private ActivityMerchantPayStatusDetailBinding mBinding;
    private MchtDetailModel mModel;
    private MchtDetailModel.PayStatusBean mStatusBean;

    private RecyclerView mSnRv;

    private TextView mRateTitleTv;
    private TextView mAddTv;
    private TextView mRateTv;
    private TextView mCycleTv;

    private LinearLayout mQuotaLy;
    private TextView mQuotaTv;

    @Override
    public void initView(ActivityMerchantPayStatusDetailBinding binding) {
        mBinding = binding;

        // Inflation must come first; the ids below resolve only once the stub's layout is in the
        // hierarchy, and a stub inflates once.
        mBinding.successOpenVs.getViewStub().inflate();

        View root = mBinding.getRoot();

        mSnRv = (RecyclerView) root.findViewById(R.id.sn_rv);
        mAddTv = (TextView) root.findViewById(R.id.tv_tip_added_equipment);
        mQuotaLy = (LinearLayout) root.findViewById(R.id.quota_ly);
        mQuotaTv = (TextView) root.findViewById(R.id.success_quota_tv);
        mRateTitleTv = (TextView) root.findViewById(R.id.success_rate_title_tv);
        mRateTv = (TextView) root.findViewById(R.id.success_rate_tv);
        mCycleTv = (TextView) root.findViewById(R.id.success_cycle_tv);

    }

    @Override
    public void initData(Activity activity, MchtDetailModel model, MchtDetailModel.PayStatusBean bean) {
        // Stored before the helper runs, because initSnData, reached from the POS and HaoDa
        // helpers, reads all three fields.
        mActivity = activity;
        mModel = model;
        mStatusBean = bean;

        // A null or non-numeric service type makes parseInt throw here before any view is filled.
        int serviceType = Integer.parseInt(mStatusBean.getServiceType());
        IServiceStrategy strategy;
        // Any type other than 4, 3 or 1 gets the HaoDa helper, so both 2 and an unknown 7 are
        // shown as HaoDa.
        if (4 == serviceType) {    //支付宝
            strategy = new AliPayStrategyImpl();
        } else if (3 == serviceType) {    //微信
            strategy = new WechatStrategyImpl();
        } else if (1 == serviceType) {    //刷卡
            strategy = new PosStrategyImpl();
        } else {    //好哒
            strategy = new HaodaStrategyImpl();
        }
        // Of the helpers, only the POS and HaoDa ones call initSnData.
        strategy.initData();

        //初始化额度
        String quota = mStatusBean.getCapacity();
        // A null or empty capacity hides the quota row; a non-empty value such as "5000" shows the
        // row with that text.
        if (TextUtils.isEmpty(quota)) {
            mQuotaLy.setVisibility(View.GONE);
        } else {
            mQuotaLy.setVisibility(View.VISIBLE);
            mQuotaTv.setText(quota);
        }

        mRateTv.setText(mStatusBean.getRateName());

        mCycleTv.setText(mStatusBean.getCycleName());

    }

    /**
     * Builds the SN list from the stored model. The service type is parsed again: 1 selects the
     * POS serials, and every other value selects the HaoDa serials.
     */
    private void initSnData() {
        //SN列表数据
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mSnRv.setLayoutManager(manager);

        //分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        // A new divider is added on each call, so repeated calls would stack dividers.
        mSnRv.addItemDecoration(itemDecoration);

        List<CheckSnModel> list = new ArrayList<>();

        //初始化刷卡的数据
        if (1 == Integer.parseInt(mStatusBean.getServiceType())) {               //刷卡收款
            List<MchtDetailModel.PosPaySnBean> posPaySn = mModel.getPosPaySn();
            // The model's SN lists must not be null, because isEmpty is called on them directly.
            if (!posPaySn.isEmpty()) {
                for (MchtDetailModel.PosPaySnBean bean2 : posPaySn) {
                    CheckSnModel checkSnModel = new CheckSnModel();
                    checkSnModel.setTermMachType(bean2.getTermMachType());
                    checkSnModel.setSn(bean2.getSn());
                    list.add(checkSnModel);
                }
            }
        } else {    //初始化好哒的数据
            List<MchtDetailModel.HaoDaPaySnBean> haoDaPaySn = mModel.getHaoDaPaySn();
            if (!haoDaPaySn.isEmpty()) {
                for (MchtDetailModel.HaoDaPaySnBean bean2 : haoDaPaySn) {
                    CheckSnModel checkSnModel = new CheckSnModel();
                    checkSnModel.setTermMachType(bean2.getTermMachType());
                    checkSnModel.setSn(bean2.getSn());
                    list.add(checkSnModel);
                }
            }
        }

        // An empty list leaves the recycler without an adapter, so it shows no rows.
        if (!list.isEmpty()) {
            SnAdapter adapter = new SnAdapter(list);
            mSnRv.setAdapter(adapter);
        }
    }


    /**
     * Non-static inner helpers implement this, so each can reach the outer binding and views
     * directly.
     */
    private interface IServiceStrategy {
        void initData();
    }


    /**
     * Alipay, like WeChat below, shows no terminals, so it hides the list and tip and never builds
     * the SN list.
     */
    private class AliPayStrategyImpl implements IServiceStrategy {

        @Override
        public void initData() {
            mBinding.tb.toolbarTitle.setText("支付宝收款");
            mAddTv.setVisibility(View.GONE);
            mSnRv.setVisibility(View.GONE);
            mRateTitleTv.setText("支付宝费率");
        }
    }

    private class WechatStrategyImpl implements IServiceStrategy {

        @Override
        public void initData() {
            mBinding.tb.toolbarTitle.setText("微信收款");
            mAddTv.setVisibility(View.GONE);
            mSnRv.setVisibility(View.GONE);
            mRateTitleTv.setText("微信费率");
        }
    }

    /**
     * The POS helper shows the list and tip, then builds the list from the POS serials.
     */
    private class PosStrategyImpl implements IServiceStrategy {

        @Override
        public void initData() {
            mBinding.tb.toolbarTitle.setText("刷卡收款");
            mAddTv.setVisibility(View.VISIBLE);
            mSnRv.setVisibility(View.VISIBLE);
            mRateTitleTv.setText("钱盒费率");

            initSnData();
        }
    }

    /**
     * The HaoDa helper also handles any unlisted type; it builds the list from the HaoDa serials.
     */
    private class HaodaStrategyImpl implements IServiceStrategy {

        @Override
        public void initData() {
            mBinding.tb.toolbarTitle.setText("好哒二维码收款");
            mAddTv.setVisibility(View.VISIBLE);
            mSnRv.setVisibility(View.VISIBLE);
            mRateTitleTv.setText("好哒费率");

            initSnData();
        }
    }

}
