/*
 * Lets the user choose a service type and returns the choice to the caller. Loading starts in
 * onCreateOptionsMenu, which reuses the list already in memory, or else a cached list, or else
 * requests it over the network. The request's callback keeps the result in serviceTypeList, shows
 * it and caches it under "cacheServiceType". Tapping a row finishes with RESULT_OK and puts the
 * chosen id and name in the result; the id passed in as extra_service_type is shown checked.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.ApiClient;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.ServiceTypeModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.RequestCallback;
import com.torderel.platform.util.AppUtil;
import com.torderel.platform.util.CacheUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class MyOppServiceTypeActivity extends BaseStuffActivity {
    private ListView serviceListView;
    private MyOppServiceTypeActivity.ServiceTypeAdapter adapter;
    private String serviceType;
    /**
     * Shared callback for the service type request; onFinish dismisses the loading dialog that
     * loadServiceTypes showed.
     */
    ApiCallback loadCallback = new RequestCallback() {
        @Override
        public void onLoginTimeout() {
            MyOppServiceTypeActivity.this.loginTimeout();
        }

        @Override
        public void onSuccess(Object result) {
            onServiceTypesLoaded((ArrayList<ServiceTypeModel>) result);
        }

        @Override
        public void onFinish() {
            MyOppServiceTypeActivity.this.progressDialogBoxDismiss();
        }

        // Runs RequestCallback's own onSuccess, then keeps the list in the field that the click
        // handler reads, shows it, and writes it to the ServiceType cache; a cache failure is only
        // logged and the list stays on screen.
        public void onServiceTypesLoaded(ArrayList<ServiceTypeModel> result) {
            super.onSuccess(result);
            MyOppServiceTypeActivity.this.serviceTypeList = result;
            MyOppServiceTypeActivity.this
                    .showServiceTypes(MyOppServiceTypeActivity.this.serviceTypeList);
            try {
                CacheUtils
                        .get(MyOppServiceTypeActivity.this, "ServiceType")
                        .put("cacheServiceType",
                                MyOppServiceTypeActivity.this.serviceTypeList, 604800);
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Loading is started here rather than in onCreate; a list already in memory skips both the
        // cache and the network.
        if(serviceTypeList != null){
            showServiceTypes(serviceTypeList);
        }else{
            loadServiceTypes();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_type);
        initViews();
        readExtras();
    }

    private void readExtras() {
        // Id of the type chosen so far, which the adapter compares with each row to set its
        // checked state; it may be null.
        this.serviceType = this.getIntent().getStringExtra("extra_service_type");
        setTitle(R.string.title_service_type);
    }

    /**
     * Builds a new adapter on every call. The click listener reads serviceTypeList, not the list
     * passed in, so both callers set that field first.
     */
    protected void showServiceTypes(ArrayList<ServiceTypeModel> list) {
        adapter = new ServiceTypeAdapter(list);
        serviceListView.setAdapter(adapter);
        serviceListView.setVisibility(View.VISIBLE);
        serviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // -1 is Activity.RESULT_OK.
                MyOppServiceTypeActivity.this.setResult(-1,
                        new Intent()
                                .putExtra("extraServiceId",
                                        MyOppServiceTypeActivity.this.serviceTypeList
                                                .get(position).getServiceId())
                                .putExtra("extraServiceName",
                                        MyOppServiceTypeActivity.this.serviceTypeList
                                                .get(position).getServiceName()));
                MyOppServiceTypeActivity.this.finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadServiceTypes() {
        // A cache hit shows the list with no dialog and no request; a miss shows the loading
        // dialog and fetches the list with the user's access token.
        if (getServiceTypeListFromCache() == null) {
            progressDialogBoxShow(getString(R.string.loading), true);
            ApiClient
                    .getInstance().getServiceTypeList(IApplication.getApplication().getUserInfo()
                    .getAccessToken(), loadCallback);
        } else {
            serviceTypeList = getServiceTypeListFromCache();
            showServiceTypes(serviceTypeList);
        }
    }

    private void initViews() {
        serviceListView = (ListView) findViewById(R.id.service_type_lv);
    }

    private class ServiceTypeAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private ArrayList<ServiceTypeModel> types;

        public ServiceTypeAdapter(ArrayList<ServiceTypeModel> serviceTypes) {
            this.types = serviceTypes;
            this.inflater = (LayoutInflater) getSystemService("layout_inflater");
        }

        public int getCount() {
            return this.types.size();
        }

        /**
         * Returns the service id, not the model.
         */
        public Object getItem(int position) {
            return this.types.get(position).getServiceId();
        }

        /**
         * Every row reports id 0.
         */
        public long getItemId(int psoition) {
            return 0L;
        }

        /**
         * Reuses a recycled view when one is given, fills a new holder each time, and sets the
         * row's text to the service name.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            MyOppServiceTypeActivity.ServiceTypeAdapter.ViewHolder holder = new MyOppServiceTypeActivity.ServiceTypeAdapter.ViewHolder();
            if (convertView == null) {
                convertView = this.inflater.inflate(
                        R.layout.item_service_type, null);
            }
            holder.nameView = ((CheckedTextView) convertView
                    .findViewById(R.id.service_type_tv));
            // The checked state is set on the ListView itself: with serviceType "3", only the row
            // whose service id equals "3" is checked, and every other row is unchecked.
            if ((AppUtil.isNotEmpty(MyOppServiceTypeActivity.this.serviceType))
                    && (MyOppServiceTypeActivity.this.serviceType
                    .equals(this.types.get(position).getServiceId()))) {
                MyOppServiceTypeActivity.this.serviceListView
                        .setItemChecked(position, true);
            } else {
                MyOppServiceTypeActivity.this.serviceListView
                        .setItemChecked(position, false);
            }
            holder.nameView.setText(((ServiceTypeModel) this.types
                    .get(position)).getServiceName());
            return convertView;
        }

        public final class ViewHolder {
            CheckedTextView nameView;
        }
    }
}
