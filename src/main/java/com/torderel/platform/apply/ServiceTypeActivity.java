/*
 * Lets the user pick a service type and returns its id and name to the caller as an activity
 * result. loadServiceTypes first reads a cached list. Only when the cache is empty or unreadable
 * does it query the server, and a successful response is cached and then displayed. A list is
 * displayed only when the intent carried a material model. That model also decides, in the
 * adapter's constructor, which row shows a check mark when a resubmission includes the service
 * type.
 */
package com.torderel.platform.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.ServiceTypeModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.CacheManager;
import com.torderel.platform.util.MessageUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class ServiceTypeActivity extends BaseActivity {

    private ServiceTypeAdapter adapter;

    private ListView listView;

    private ProgressBar progressBar;

    private String fromActivity;

    private MaterialModel materialModel;

    private ArrayList<ServiceTypeModel> serviceTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_type);
        call();
        initData();
        initListener();
        // Runs after initListener, so the click handler is attached before any list is shown.
        loadServiceTypes();
    }

    private void call() {
        listView = (ListView) findViewById(R.id.service_type_lv);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void initData() {
        fromActivity = getIntent().getStringExtra("fromActivity");
        materialModel = (MaterialModel) getIntent().getSerializableExtra(
                "bundle_material_model");
        setTitle(R.string.merchant_range_hint);
        // The progress bar starts hidden, and nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                VdsAgent.onItemClick(this, arg0, arg1, position, arg3);
                // Indexes into the activity's serviceTypes field, which holds whichever list was
                // last loaded from the cache or the server.
                setResult(
                        RESULT_OK,
                        new Intent()
                                .putExtra("extraServiceId",
                                        serviceTypes.get(position).getServiceId())
                                .putExtra("extraServiceName",
                                        serviceTypes.get(position).getServiceName()));
                finish();
            }
        });
    }

    private void loadServiceTypes() {
        serviceTypes = getServiceTypeListFromCache();
        // A null or empty cached list falls through to the network request, whose callback fills
        // the list.
        if (serviceTypes == null || serviceTypes.size() == 0) {
            MerchantApiManager
                    .getInstance()
                    .queryAccessTokenInfo(
                            IApplication.getApplication().getUserInfo().getAccessToken(), callback);
        } else {
            showServiceTypes(serviceTypes);
        }
    }

    /**
     * Returns null when the cache cannot be opened, because the exception is only logged, or when
     * the entry is missing. A cached list is also stored in the serviceTypes field.
     */
    public ArrayList<ServiceTypeModel> getServiceTypeListFromCache() {
        CacheManager cache = null;
        try {
            cache = CacheManager.get(this, "ServiceType");
        } catch (Exception e1) {
            Log.e("Exception", "error", e1);
        }
        if (cache != null && cache.getAsObject("cacheServiceType") != null) {
            serviceTypes = (ArrayList<ServiceTypeModel>) cache.getAsObject("cacheServiceType");
            return serviceTypes;
        }
        return null;
    }

    protected void showServiceTypes(ArrayList<ServiceTypeModel> businessScopeModelList) {
        Logger.e("--businessScopeModelList----" + businessScopeModelList + "----mMaterialModel---"
                + materialModel);
        // Without a material model, no adapter is set, and the user sees only a toast.
        if (materialModel != null) {
            adapter = new ServiceTypeAdapter(businessScopeModelList, materialModel);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
        } else {
            MessageUtil.showShortToast(this, "访问数据异常");
        }
    }

    ResponseCallback callback = new ApiCallback() {

        @Override
        public void onSuccess(Object o) {
            onServiceTypesLoaded((ArrayList<ServiceTypeModel>) o);
        }

        public void onServiceTypesLoaded(ArrayList<ServiceTypeModel> serviceTypeModels) {
            // Caching and display share one try block, so if writing the cache throws, the list is
            // not shown.
            super.onSuccess(serviceTypeModels);
            serviceTypes = serviceTypeModels;
            try{
                // Cached for five days
                CacheManager.get(ServiceTypeActivity.this, "ServiceType")
                        .put("cacheServiceType", serviceTypes, 432000);
                showServiceTypes(serviceTypes);
            }catch(Exception e){
                Logger.e(e, "");
            }
        }

        @Override
        public void onLoginTimeout() {
            // Unlike the rate screen, no retry callback is passed, so the list is not reloaded
            // after login.
            loginTimeout();
        }

        @Override
        public void onFinish() {
            progressDialogBoxDismiss();
        }

    };

    private class ServiceTypeAdapter extends BaseAdapter {

        ArrayList<ServiceTypeModel> serviceTypes;

        MaterialModel materialModel;

        boolean preselected;
        String selectedServiceType;

        private final LayoutInflater inflater;

        public ServiceTypeAdapter(ArrayList<ServiceTypeModel> serviceTypes,
                MaterialModel materialModel) {
            this.serviceTypes = serviceTypes;
            this.materialModel = materialModel;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Preselection applies only to a resubmission whose field string mentions
            // "serviceType". The service type from the model becomes the value rows are compared
            // against.
            if (materialModel != null) {
                if (materialModel.isReSubmit()) {
                    if (materialModel.getFieldStringPinjie() != null
                            && materialModel.getFieldStringPinjie().contains("serviceType")) {
                        setPreselected(true, materialModel.getServiceType());
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return serviceTypes.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the service id rather than the model. getView relies on this when it
            // compares rows with selectedServiceType.
            return serviceTypes.get(arg0).getServiceId();
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is made on every call and never stored in the tag, so findViewById
            // runs for each row drawn.
            ServiceTypeHolder holder = new ServiceTypeHolder();
            View view;
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_service_type, null);
            } else {
                view = convertView;
            }
            holder.checkedText = (CheckedTextView) view.findViewById(R.id.service_type_tv);

            // The matching row gets the check mark drawable. Rows that do not match get no change
            // to their drawable.
            if (preselected && getItem(position).equals(selectedServiceType)) {
                holder.checkedText.setCheckMarkDrawable(R.drawable.btn_radio_wrong_bg);
            }

            holder.checkedText.setText(serviceTypes.get(position).getServiceName());
            return view;
        }

        public void setPreselected(boolean select, String preselected) {
            this.preselected = select;
            this.selectedServiceType = preselected;
        }

        public final class ServiceTypeHolder {
            CheckedTextView checkedText;
        }
    }

}
