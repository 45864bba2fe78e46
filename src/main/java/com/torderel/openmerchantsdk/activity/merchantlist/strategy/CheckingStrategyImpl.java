/*
 * Lists merchants for STATUS_CHECKING and titles the screen with the checking string. A tapped row
 * opens the merchant detail screen through navigateByChecking; loading and paging come from
 * AbsMerchantListStrategy.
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

public class CheckingStrategyImpl extends AbsMerchantListStrategy{

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The base returns false, so no options item is consumed, and that same result is
        // reported.
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Override
    public void initData(Activity activity, TextView textView, TextView tvMenu, RecyclerView rvMerchant) {
        super.initData(activity, textView, tvMenu, rvMerchant);
        // Must run after super.initData, which assigns mToolbarTitleTv.
        mToolbarTitleTv.setText(R.string.checking);
    }
    @Override
    protected void onItemClick(MerchantSimpleInfoModel merchantSimpleInfoModel) {
        // The detail screen takes the id as a string.
        String mchtId = String.valueOf(merchantSimpleInfoModel.getId());
        MerchantDetailActivity.navigateByChecking(mActivity,mchtId);
    }

    @Override
    String getRequestSummaryListStatus() {
        return STATUS_CHECKING;
    }
}
