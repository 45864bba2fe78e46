/*
 * Lets the user pick an MCC entry within the sort code carried by the passed MaterialModel, then
 * returns the updated model as the activity result. On creation it requests the full list for that
 * sort code, and the search button sends the typed keyword for the same code. Both requests share
 * one callback. The searching flag tells it whether a reply is a search result, which shows the
 * list or the empty view, or the initial list, which is cached under the sort code and then shown.
 * showMccInfos hands whichever list arrived to one adapter, whose rows mark the description saved
 * in material.latestMccInfoDescr.
 */
package com.torderel.platform.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.MccInfoModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.util.CacheManager;

import java.util.ArrayList;

public class Mcc2Activity extends BaseActivity {
    private ClearTextEditView searchEdit;
    private ListView mccListView;
    private TextView emptyView;
    private String keyword;
    /**
     * The list last received or read from cache. Item clicks index it by row position, so it has
     * to be the same list the adapter is showing.
     */
    private ArrayList<MccInfoModel> mccInfos;
    private String mccSortCode;
    private MccAdapter adapter;
    private Button searchButton;
    /**
     * Set to true just before a search request and cleared when its reply arrives; false means the
     * reply belongs to the initial load.
     */
    private boolean searching = false;
    private String fromActivity;
    private MaterialModel material;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcc_info);

        call();
        initData();
        initListeners();
        loadData();
    }

    private void call() {
        mccListView = (ListView) findViewById(R.id.mcc_info_lv);
        searchButton = (Button) findViewById(R.id.btn_search);
        searchEdit = (ClearTextEditView) findViewById(R.id.et_search);
        emptyView = (TextView) findViewById(R.id.tv_null_result);
        mccInfos = new ArrayList<MccInfoModel>();
    }

    private void initData() {
        fromActivity = getIntent().getStringExtra("fromActivity");
        // Both extras are required: the sort code is read from material right away, and every item
        // click compares fromActivity.
        material = (MaterialModel) getIntent().getSerializableExtra("bundle_material_model");

        mccSortCode = material.getMccSortCode();

        setTitle(R.string.merchant_range_mcc_hint);
    }

    private void initListeners() {
        mccListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only these two caller names are handled; for any other value a click does
                // nothing. Both branches copy the id, code and description into material,
                // including latestMccInfoDescr, then return RESULT_OK and finish. The first branch
                // builds a fresh Intent, while the second reuses the launching intent.
                if (fromActivity.equals("MerchantBusinessInfoActivity")) {
                    MccInfoModel mccInfoModel = mccInfos.get(position);
                    material.setMccInfoCode(mccInfoModel.getCode());
                    String mccDescr = mccInfoModel.getDescr();
                    material.setMccInfoDescr(mccDescr);
                    material.setMccInfoId(mccInfoModel.getId() + "");
                    material.latestMccInfoDescr = mccDescr;
                    Intent intent = new Intent(Mcc2Activity.this, MccSort2Activity.class);
                    intent.putExtra("bundle_material_model", material);
                    intent.putExtra("fromActivity", fromActivity);
                    setResult(Activity.RESULT_OK, intent);
                    Mcc2Activity.this.finish();
                }
                else if (fromActivity.equals("MaterialInfoModifyActivity")) {
                    MccInfoModel mccInfoModel = mccInfos.get(position);
                    material.setMccInfoId(mccInfoModel.getId() + "");
                    material.setMccInfoCode(mccInfoModel.getCode());
                    String mccDescr = mccInfoModel.getDescr();
                    material.setMccInfoDescr(mccDescr);
                    material.latestMccInfoDescr = mccDescr;
                    Intent intent = getIntent();
                    intent.putExtra("bundle_material_model", material);
                    intent.putExtra("fromActivity", fromActivity);
                    setResult(Activity.RESULT_OK, intent);
                    Mcc2Activity.this.finish();
                }
            }

        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search shows no progress dialog, unlike the initial load, but the shared
                // callback's onFinish still dismisses one. The keyboard is hidden using the window
                // token of the currently focused view.
                keyword = searchEdit.getText().toString();
                String[] paras = new String[] { mccSortCode, keyword };
                searching = true;
                MerchantApiManager.getInstance().submitCodeDescription(IApplication.getApplication().getUserInfo().getAccessToken(), mccSortCode,
                        keyword, callback);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

    }

    private void loadData() {
        requestMccInfo();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void requestMccInfo() {
        // The progress dialog shown here is dismissed by the shared callback's onFinish.
        progressDialogBoxShow(getString(R.string.loading), true);
        MerchantApiManager.getInstance().verifyAccessCode(IApplication.getApplication().getUserInfo().getAccessToken(), mccSortCode, callback);
    }

    ResponseCallback callback = new ApiCallback() {

        // The reply data is cast to a list of MccInfoModel and replaces mccInfos. A search reply
        // that is null or empty shows the empty view instead of the list. The initial reply always
        // hides the empty view, then caches and shows the list. If caching throws, the error is
        // logged and showMccInfos is skipped for that reply.
        @Override
        public void onSuccess(Object data) {
            super.onSuccess((ArrayList<MccInfoModel>) data);
            mccInfos = (ArrayList<MccInfoModel>) data;
            if (searching) {
                if (mccInfos != null && mccInfos.size() > 0) {
                    setEmptyVisible(false);
                    showMccInfos();
                }
                else {
                    setEmptyVisible(true);
                }
                searching = false;
            }
            else {
                setEmptyVisible(false);
                try {
                    // The cache name, "MccInfo_New" plus the sort code, and the key
                    // "cacheMccInfo_New" are the same ones getMccInfoListFromCache reads back.
                    CacheManager cacheManager = CacheManager.get(Mcc2Activity.this, "MccInfo_New" + mccSortCode);
                    cacheManager.put("cacheMccInfo_New", mccInfos, 604800);
                    showMccInfos();
                } catch (Exception e) {
                    com.orhanobut.logger.Logger.e(e, "");
                }

            }

        }

        @Override
        public void onLoginTimeout() {
            // Login timeouts are handed to the base activity's loginTimeout.
            loginTimeout();

        }

        @Override
        public void onFinish() {
            progressDialogBoxDismiss();
        }

    };

    private final class MccAdapter extends BaseAdapter {

        private ArrayList<MccInfoModel> mccInfos;
        private final LayoutInflater inflater;

        /**
         * Keeps the list reference it is given; setMccInfos swaps that reference before
         * notifyDataSetChanged.
         */
        public MccAdapter(ArrayList<MccInfoModel> mccInfos) {
            this.mccInfos = mccInfos;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setMccInfos(ArrayList<MccInfoModel> mccInfos) {
            this.mccInfos = mccInfos;
        }

        @Override
        public int getCount() {
            return mccInfos.size();
        }

        /**
         * Returns the entry's id rather than the model, and getItemId returns 0 for every row.
         */
        @Override
        public Object getItem(int position) {
            return mccInfos.get(position).getId();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is made and the text view looked up on every call. The row whose
            // description equals material.latestMccInfoDescr gets the normal text color and a
            // checked radio; all others get gray and unchecked. Both branches set both properties,
            // because recycled rows keep their previous look.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_mcc_info, null);
            }
            holder.checkedText = (CheckedTextView) convertView.findViewById(R.id.mcc_sort_tv);
            String mccInfoDescr = mccInfos.get(position).getDescr();
            holder.checkedText.setText(mccInfoDescr);
            if (!TextUtils.isEmpty(material.latestMccInfoDescr) && material.latestMccInfoDescr.equals(mccInfoDescr)) {
                holder.checkedText.setTextColor(getResources().getColor(R.color.text_common_color_normal));
                holder.checkedText.setCheckMarkDrawable(R.drawable.radiobutton_checked);
            }
            else {
                holder.checkedText.setTextColor(getResources().getColor(R.color.darkgray));
                holder.checkedText.setCheckMarkDrawable(R.drawable.radiobutton_unchecked);
            }
            return convertView;
        }

        public final class ViewHolder {
            public CheckedTextView checkedText;

        }

    }

    /**
     * Returns null when CacheManager.get throws or nothing is stored under the key. When a list is
     * found, it also replaces the mccInfos field, so later item clicks index the cached list.
     */
    public ArrayList<MccInfoModel> getMccInfoListFromCache(String mccSortCode) {
        // 从缓存读取，无缓存时返回null
        ArrayList<MccInfoModel> cachedList = null;
        CacheManager cacheManager = null;
        try {
            cacheManager = CacheManager.get(this, "MccInfo_New" + mccSortCode);
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
        if ((cacheManager != null) && (cacheManager.getAsObject("cacheMccInfo_New") != null)) {
            mccInfos = (ArrayList<MccInfoModel>) cacheManager.getAsObject("cacheMccInfo_New");
            cachedList = mccInfos;
        }

        return cachedList;
    }

    /**
     * The adapter is created on the first list shown. Later lists swap its list in place.
     */
    private void showMccInfos() {
        if (adapter == null) {
            adapter = new MccAdapter(mccInfos);
            mccListView.setAdapter(adapter);
        }
        else {
            adapter.setMccInfos(mccInfos);
            adapter.notifyDataSetChanged();
        }
    }

    private void setEmptyVisible(boolean isVisible) {
        // The empty text and the list are always shown opposite each other, so exactly one of them
        // is visible.
        emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mccListView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }
}
