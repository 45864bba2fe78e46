/*
 * Shows a list of pay rates received through the launch intent and returns the index of the row
 * the user taps. The navigate methods pack a mode value, a parcelable list of PayRateBySnModel and
 * the currently chosen index. onCreate sets up the toolbar, then initData reads those extras, lets
 * a small inner strategy set the title for POS or Haoda, and gives the list and index to
 * RateListAdapter. The adapter reports taps through onItemClick, which sets RESULT_OK with the
 * tapped position and closes the screen.
 */
package com.torderel.openmerchantsdk.activity.openservice;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.torderel.logger.Logger;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.adapter.RateListAdapter;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityRateListBinding;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.openmerchantsdk.ui.DividerItemDecoration;
import com.torderel.openmerchantsdk.util.GsonUtils;

import java.util.ArrayList;

public class RateListActivity extends OpenMerchantBaseActivity implements RateListAdapter.OnItemClickListener {

    private static final String TAG = "RateListActivity";
    private static final String KEY_NAVIGATE_INDEX = "navigate_index";
    private static final String KEY_SN_MODEL_LIST = "sn_model_list";
    private static final String KEY_CHOOSE_POS = "choose_pos";
    private static final String NAVIGATE_INDEX_POS = "navigate_index_pos";
    private static final String NAVIGATE_INDEX_HAODA = "navigate_index_haoda";
    /**
     * Public so the launching activity can read the chosen index from the result intent.
     */
    public static final String RESULT_KEY_CHOOSE_POS = "result_key_choose_pos";

    private ActivityRateListBinding mBinding;

    /**
     * choosePos is an index into snModelList that marks which row shows the chosen icon.
     */
    public static void navigateForResultByPos(Activity activity, int requestCode,
                                              ArrayList<PayRateBySnModel> snModelList, int choosePos) {
        Intent intent = new Intent(activity, RateListActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_POS);
        intent.putParcelableArrayListExtra(KEY_SN_MODEL_LIST, snModelList);
        intent.putExtra(KEY_CHOOSE_POS, choosePos);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as navigateForResultByPos, but the toolbar title is set for Haoda.
     */
    public static void navigateForResultByHaoda(Activity activity, int requestCode,
                                                ArrayList<PayRateBySnModel> snModelList, int choosePos) {
        Intent intent = new Intent(activity, RateListActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_HAODA);
        intent.putParcelableArrayListExtra(KEY_SN_MODEL_LIST, snModelList);
        intent.putExtra(KEY_CHOOSE_POS, choosePos);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_rate_list);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String navigateIndex = intent.getStringExtra(KEY_NAVIGATE_INDEX);
        ArrayList<PayRateBySnModel> snModels = intent.getParcelableArrayListExtra(KEY_SN_MODEL_LIST);
        // Without this extra, row 0 is marked as chosen.
        int choosePos = intent.getIntExtra(KEY_CHOOSE_POS, 0);

        IRateStrategy strategy;
        // Any index other than the POS value, null included, gets the Haoda title.
        if (NAVIGATE_INDEX_POS.equalsIgnoreCase(navigateIndex)) {
            strategy = new PosRateStrategyImpl();
        } else {
            strategy = new HaodaRateStrategyImpl();
        }
        strategy.initData();

        // Both lines log the whole list serialised to JSON, once through Logger and once through
        // android.util.Log.
        Logger.json(GsonUtils.toJson(snModels));
        Log.d(TAG, "initData: " + GsonUtils.toJson(snModels));


        /* rate list */
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.rateListRv.setLayoutManager(layoutManager);
        mBinding.rateListRv.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // The adapter keeps this list by reference rather than copying it.
        RateListAdapter adapter = new RateListAdapter(snModels, choosePos);
        adapter.setItemClickListener(this);
        mBinding.rateListRv.setAdapter(adapter);
    }

    private void initView() {
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    /**
     * Only the toolbar title differs between the modes, so the strategy needs a single method.
     */
    private interface IRateStrategy {
        void initData();
    }

    /**
     * These are inner, not static, classes so they can reach mBinding, and they must be created
     * after onCreate has set it.
     */
    private class PosRateStrategyImpl implements IRateStrategy {
        @Override
        public void initData() {
            mBinding.tb.toolbarTitle.setText(R.string.pos_rate_title_tv);
        }
    }

    private class HaodaRateStrategyImpl implements IRateStrategy {
        @Override
        public void initData() {
            mBinding.tb.toolbarTitle.setText(R.string.haoda_rate_title_tv);
        }
    }

    /**
     * Sends back only the tapped position under RESULT_KEY_CHOOSE_POS; for example, tapping the
     * third row returns 2.
     */
    @Override
    public void onItemClick(int position, PayRateBySnModel payRateBySnModel) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY_CHOOSE_POS, position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
