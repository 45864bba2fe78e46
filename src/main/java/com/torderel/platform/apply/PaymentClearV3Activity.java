/*
 * Shows the list of settlement cycle rates and hands the chosen rate back to the calling screen as
 * an activity result. onCreate reads the material model and any rate list passed in. If the rate
 * list is empty, it fetches rates from the server, and a login timeout triggers a fresh fetch
 * after login. CycleRateAdapter keeps a map from row position to checked state that survives view
 * recycling. Both selectRate and confirmSelection update that map and refresh the list.
 * confirmSelection and the list's item-click listener both put the chosen CycleRateModel under
 * "bundle_material_model" and finish.
 */
package com.torderel.platform.apply;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.CycleRateModel;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentClearV3Activity extends BaseActivity {

    /**
     * 利率规则数据
     */
    private CycleRateAdapter rateAdapter;

    /**
     * Taken from the intent extra, or replaced by the server response in onRatesLoaded. It is the
     * list the adapter and the click handlers index into.
     */
    private ArrayList<CycleRateModel> rateList;

    /**
     * Compared with each model's getRateId in selectCurrentRate to decide which row starts
     * checked.
     */
    private String rateKey;

    private MaterialModel materialModel;

    private String rateName;// 用于重新初始化后选中状态

    /**
     * Stays -1 until selectRate records the position of a checked row.
     */
    private int selectedPosition = -1;

    public ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_clear_v3);
        // The material model is optional. Without it, rateName stays null, and fetchCycleRates
        // sends no request.
        if (getIntent().getSerializableExtra("bundle_material_model") != null) {
            materialModel = (MaterialModel) getIntent().getSerializableExtra(
                    "bundle_material_model");
            rateName = materialModel.getRateName();
            Logger.e("------mRateName---" + rateName);
        }
        // Order matters: call must run first so initData can add the footer to mListView, and
        // initRates must run last because it depends on the rateList that initData reads.
        call();
        initData();
        initListeners();
        initRates();
    }

    private void call() {
        mListView = (ListView) findViewById(R.id.listview);
    }

    private void initData() {
        rateList = (ArrayList<CycleRateModel>) getIntent().getSerializableExtra(
                "extra_cycle_rate_model");
        setTitle(R.string.settlement_type);
        rateKey = getIntent().getStringExtra("extra_cycle_rate_key");
        // The footer is added before any adapter is set, as ListView requires on older platform
        // versions. It sits one position past the last rate.
        mListView.addFooterView(new View(this), null, true);
    }

    private void initListeners() {
    }

    private void initRates() {
        // A list passed with the intent is shown directly. A null or empty list falls back to the
        // server.
        if (rateList != null && rateList.size() > 0) {
            setupAdapter();
        } else {
            loadRates();
        }
    }

    private void loadRates() {
        fetchCycleRates();
    }

    private void setupAdapter() {
        rateAdapter = new CycleRateAdapter(rateList);
        mListView.setAdapter(rateAdapter);
        mListView.setOnItemClickListener(itemClickListener);
        selectCurrentRate();
    }

    private void fetchCycleRates() {
        // The progress dialog is dismissed in the callback's onFinish.
        progressDialogBoxShow(getString(R.string.loading_wait), true);
        final String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        ApiCallback callback = new ApiCallback() {

            @Override
            public void onSuccess(Object o) {
                onRatesLoaded((ArrayList<CycleRateModel>) o);
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            public void onRatesLoaded(ArrayList<CycleRateModel> cycleRateModels) {
                // The parent's onSuccess runs before the list is replaced and the adapter is
                // rebuilt. Each successful load creates a new CycleRateAdapter.
                super.onSuccess(cycleRateModels);
                rateList = cycleRateModels;
                setupAdapter();
            }

            @Override
            public void onLoginTimeout() {
                // The timeout is passed retryCallback, which calls fetchCycleRates again after
                // login.
                loginTimeout(retryCallback);
            }
        };
        // The request goes out only when a material model with a non-empty level exists. Its
        // serial number selects the rates.
        if (materialModel != null && !TextUtils.isEmpty(materialModel.getLevel())) {
            MerchantApiManager.getInstance().queryCycleRates(accessToken, materialModel.getSN(), callback);
        }
    }

    // Checks the row whose rate id matches the key passed in with the intent
    private void selectCurrentRate() {
        // Nothing is preselected when the key is empty or no list has loaded.
        if (StringUtils.isNotEmpty(rateKey) && rateList != null) {
            for (int i = 0; i < rateList.size(); i++) {
                CycleRateModel model = rateList.get(i);
                if (rateKey.equals(model.getRateId())) {
                    // A throwaway row view is built only to reach a RadioButton. The lasting
                    // effect comes from the adapter's checkedStates update and refresh inside
                    // selectRate.
                    View view = mListView.getAdapter().getView(i, null, mListView);
                    rateAdapter.selectRate(i, (RadioButton) view.findViewById(R.id.radio_btn));
                }
            }
        }
    }

    private BaseActivity.OnLoginListener retryCallback = new BaseActivity.OnLoginListener() {
        @Override
        public void onLogin() {
            fetchCycleRates();
        }
    };

    /**
     * Shows an explanation dialog whose single button only dismisses it. Any exception while
     * building or showing it is logged, not thrown.
     */
    private View.OnClickListener explainClickListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(PaymentClearV3Activity.this);
                builder.setMessage(R.string.rate_intod_in_dialog);
                builder.setPositiveButton(R.string.understand, new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                // AlertDialog is a subclass of Dialog, so the else branch is the one taken, and
                // VdsAgent shows the dialog.
                if (!(dialog instanceof Dialog)) {
                    dialog.show();
                } else {
                    VdsAgent.showDialog((Dialog) dialog);
                }
            } catch (Exception ex) {
                Log.e("Exception", "error", ex);
            }
        }
    };

    /**
     * Returns the tapped rate without checking it and without setting its position, unlike
     * confirmSelection.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            CycleRateModel model = rateList.get(position);
            setResult(RESULT_OK,
                    new Intent().putExtra("bundle_material_model", model));
            finish();
        }
    };

    /**
     * Caches the row's views in the row's tag, so a recycled row skips the findViewById calls made
     * when it was first inflated.
     */
    static class RateViewHolder {
        TextView rateText;

        TextView cycleText;

        RadioButton radioButton;
    }

    class CycleRateAdapter extends BaseAdapter {

        /**
         * Maps a row position, as a string, to whether that row is checked. Keys exist only for
         * rows already drawn or selected. getView reads this map rather than the recycled view's
         * own state.
         */
        HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();

        ArrayList<CycleRateModel> rateModels;

        ViewGroup parentView;

        final LayoutInflater inflater;

        public CycleRateAdapter(ArrayList<CycleRateModel> cycleRateModels) {
            rateModels = cycleRateModels;
            inflater = LayoutInflater.from(PaymentClearV3Activity.this);
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero rows.
            return rateModels != null && rateModels.size() > 0 ? rateModels.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return rateModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            parentView = parent;
            RateViewHolder rateViewHolder;
            // A new row is inflated only when there is none to recycle. Otherwise the holder
            // stored in the tag is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_payment_clear, null);
                rateViewHolder = new RateViewHolder();
                rateViewHolder.radioButton = ((RadioButton) convertView
                        .findViewById(R.id.radio_btn));
                rateViewHolder.rateText = ((TextView) convertView
                        .findViewById(R.id.payment_clear_rate_display));
                rateViewHolder.cycleText = ((TextView) convertView
                        .findViewById(R.id.payment_clear_cycle));
                convertView.setTag(rateViewHolder);
            } else {
                rateViewHolder = (RateViewHolder) convertView.getTag();
            }
            // The radio button is looked up again on every call, and the holder is repointed to
            // it.
            final RadioButton radioButton = (RadioButton) convertView
                    .findViewById(R.id.radio_btn);
            rateViewHolder.radioButton = radioButton;
            rateViewHolder.rateText.setText(rateModels.get(position).getRateName());
            rateViewHolder.cycleText.setText(rateModels.get(position).getCyclesName());
            // A row whose rate name matches the material model's rateName is marked selected each
            // time it is drawn.
            if (rateModels.get(position).getRateName().equals(rateName)) {
                selectRate(position, radioButton);
            }
            ((View) rateViewHolder.radioButton.getParent())
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            try {
                                confirmSelection(position, radioButton);
                            } catch (Exception ex) {
                                Log.e("Exception", "error", ex);
                            }
                        }
                    });
            // Tapping either the button or its parent container confirms the same row. Exceptions
            // are logged, and the screen stays open.
            rateViewHolder.radioButton.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    try {
                        confirmSelection(position, radioButton);
                    } catch (Exception ex) {
                        Log.e("Exception", "error", ex);
                    }
                }
            });
            // A row with no recorded state gets an explicit false entry, so selectRate can reset
            // it later. For example, after rows 0 and 1 are drawn, the map is {0:false, 1:false}.
            boolean res = false;
            if (checkedStates.get(String.valueOf(position)) == null
                    || checkedStates.get(String.valueOf(position)) == false) {
                res = false;
                checkedStates.put(String.valueOf(position), false);
            } else {
                res = true;
            }
            rateViewHolder.radioButton.setChecked(res);
            return convertView;
        }

        /**
         * Makes this row the only checked one. Example: with {0:true, 1:false}, selectRate(1, b)
         * sets every key false and then sets key 1 true, giving {0:false, 1:true}, and the refresh
         * redraws row 0 unchecked.
         */
        public void selectRate(int position, RadioButton radioButton) {
            selectedPosition = position;
            radioButton.setChecked(true);
            for (String key : checkedStates.keySet()) {
                checkedStates.put(key, false);
            }
            // isChecked is always true at this point because the button was just checked, so the
            // selected row is recorded as true.
            checkedStates.put(String.valueOf(position), radioButton.isChecked());
            notifyDataSetChanged();
        }
        
        /**
         * Checks the row in the UI, then returns the rate with its list position attached, and
         * closes the screen.
         */
        public void confirmSelection(int position, RadioButton radioButton) {
            selectRate(position, radioButton);
            CycleRateModel model = rateList.get(position);
            // The position is stored on the returned model, so the caller knows which row was
            // picked.
            model.setPosition(position);
            setResult(RESULT_OK,
                    new Intent().putExtra("bundle_material_model", model));
            finish();
        }

    }
}
