/*
 * Fills the failure part of the pay status screen. initView inflates the failure view stub and
 * caches its views. initData then writes the status text, the reason and an optional suggestion,
 * and builds the terminal SN list. The service type sets the toolbar title and decides whether the
 * SN list and add-equipment tip show; for types 3 and 4 setup stops before any list is built.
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

public class FailedPayStatusStrategyImpl implements IPayStatusStrategy {
    /**
     * The view fields stay null until initView assigns them, and initData and initSnListData read
     * them afterwards.
     */
    private TextView mPayStateTv;

    private TextView mReasonTv;

    private LinearLayout mSuggestLy;

    private TextView mSuggestTv;

    private RecyclerView mSnRv;

    private TextView mAddTv;

    /**
     * Kept so initSnListData can set the toolbar title, which lies outside the inflated stub.
     */
    private ActivityMerchantPayStatusDetailBinding mBinding;

    @Override
    public void initView(ActivityMerchantPayStatusDetailBinding binding) {
        mBinding = binding;

        // The stub's views exist only after inflation, so the lookups below must follow it. A
        // ViewStub inflates once, so initView is meant to run once per binding.
        mBinding.failOpenVs.getViewStub().inflate();

        View root = mBinding.getRoot();

        mReasonTv = (TextView) root.findViewById(R.id.fail_reason_tv);
        mSuggestTv = (TextView) root.findViewById(R.id.fail_suggest_tv);
        mSuggestLy = (LinearLayout) root.findViewById(R.id.suggest_ly);
        mSnRv = (RecyclerView) root.findViewById(R.id.sn_rv);
        mAddTv = (TextView) root.findViewById(R.id.tv_tip_added_equipment);
        mPayStateTv = (TextView) root.findViewById(R.id.pay_state_tv);

    }

    @Override
    public void initData(Activity activity, MchtDetailModel model, MchtDetailModel.PayStatusBean bean) {

        // The activity never sends status "2" here. For values other than 0, 1, 3 and 4, the state
        // text keeps whatever the layout holds.
        String status = bean.getStatus();
        if ("0".equalsIgnoreCase(status)) {
            mPayStateTv.setText("未开通");
        } else if ("1".equalsIgnoreCase(status)) {
            mPayStateTv.setText("开通中");
        } else if ("3".equalsIgnoreCase(status)) {
            mPayStateTv.setText("开通失败");
        } else if ("4".equalsIgnoreCase(status)) {
            mPayStateTv.setText("停用");
        }

        mReasonTv.setText(bean.getOpenDesc());

        String suggest = "";
        // The suggestion arrives as a general object and is used only when it is a String. A null,
        // non-String or empty value hides the whole suggestion row.
        if (bean.getSuggest() != null && bean.getSuggest() instanceof String) {
            suggest = (String) bean.getSuggest();
        }
        if (!TextUtils.isEmpty(suggest)) {
            mSuggestTv.setText(suggest);
        } else {
            mSuggestLy.setVisibility(View.GONE);
        }

        //初始化sn list
        initSnListData(activity, model, bean);
    }

    private void initSnListData(Activity activity, MchtDetailModel model, MchtDetailModel.PayStatusBean bean) {
        // A null or non-numeric service type makes parseInt throw NumberFormatException.
        int serviceType = Integer.parseInt(bean.getServiceType());


        // Types 1 and 2 show the list and tip. Types 3 and 4 hide them and return. Any other
        // number falls through with visibility unchanged and is treated like type 2 below.
        if (1 == serviceType) {               //刷卡收款
            mBinding.tb.toolbarTitle.setText("刷卡收款");
            mSnRv.setVisibility(View.VISIBLE);
            mAddTv.setVisibility(View.VISIBLE);
        } else if (2 == serviceType) {      //好哒二维码收款
            mBinding.tb.toolbarTitle.setText("好哒二维码收款");
            mSnRv.setVisibility(View.VISIBLE);
            mAddTv.setVisibility(View.VISIBLE);
        } else if (4 == serviceType) {     //支付宝收款
            mBinding.tb.toolbarTitle.setText("支付宝收款");
            mSnRv.setVisibility(View.GONE);
            mAddTv.setVisibility(View.GONE);
            return;
        } else if (3 == serviceType) {    //微信收款
            mBinding.tb.toolbarTitle.setText("微信收款");
            mSnRv.setVisibility(View.GONE);
            mAddTv.setVisibility(View.GONE);
            return;
        }

        LinearLayoutManager manager = new LinearLayoutManager(mReasonTv.getContext());
        mSnRv.setLayoutManager(manager);
        //分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // The divider is added on each call, so this method is meant to run once per view.
        mSnRv.addItemDecoration(itemDecoration);


        List<CheckSnModel> list = new ArrayList<>();
        //初始化刷卡的数据
        if (1 == serviceType) {               //刷卡收款
            // getPosPaySn must not return null, since isEmpty is called on it directly.
            List<MchtDetailModel.PosPaySnBean> posPaySn = model.getPosPaySn();
            if (!posPaySn.isEmpty()) {
                for (MchtDetailModel.PosPaySnBean bean2 : posPaySn) {
                    CheckSnModel checkSnModel = new CheckSnModel();
                    checkSnModel.setTermMachType(bean2.getTermMachType());
                    checkSnModel.setSn(bean2.getSn());
                    list.add(checkSnModel);
                }
            }
        } else {    //初始化好哒的数据
            // Reached for type 2 and for any unlisted type that fell through above.
            List<MchtDetailModel.HaoDaPaySnBean> haoDaPaySn = model.getHaoDaPaySn();
            if (!haoDaPaySn.isEmpty()) {
                for (MchtDetailModel.HaoDaPaySnBean bean2 : haoDaPaySn) {
                    CheckSnModel checkSnModel = new CheckSnModel();
                    checkSnModel.setTermMachType(bean2.getTermMachType());
                    checkSnModel.setSn(bean2.getSn());
                    list.add(checkSnModel);
                }
            }
        }


        // With no SNs the recycler gets no adapter and shows no rows; two POS terminals give two
        // rows.
        if (!list.isEmpty()) {
            SnAdapter adapter = new SnAdapter(list);
            mSnRv.setAdapter(adapter);
        }
    }

}
