/*
 * Configures the merchant list for records waiting to be modified. It keeps the base list setup,
 * retitles the toolbar, and returns "5" as the summary-list status. A tapped item opens the
 * merchant detail screen through its wait-modify entry point.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.strategy;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantdetail.MerchantDetailActivity;
import com.torderel.openmerchantsdk.model.MerchantSimpleInfoModel;

/**
 * 待修改
 */
public class WaitModifyStrategyImpl extends AbsMerchantListStrategy {
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The analytics agent hears of the selection before the base class handles it, and of the
        // handled flag afterwards, so the value returned is the base result unchanged.
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void initData(Activity activity, TextView countTv, TextView manyMerchantTipTv, RecyclerView recyclerView) {
        // The base setup runs first, so the title set below is applied after it.
        super.initData(activity, countTv, manyMerchantTipTv, recyclerView);

        mToolbarTitleTv.setText(R.string.wait_to_be_modified);
    }

    @Override
    public void onItemClick(MerchantSimpleInfoModel merchantSimpleInfoModel) {
        // String.valueOf turns the id into its decimal text, so an id of 1024 is passed as "1024".
        String merchantId = String.valueOf(merchantSimpleInfoModel.getId());
        MerchantDetailActivity.navigateByWaitModify(mActivity, merchantId);
    }

    @Override
    String getRequestSummaryListStatus() {
        return "5";
    }
}
