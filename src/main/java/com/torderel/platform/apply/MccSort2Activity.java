package com.torderel.platform.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.MccGroupModel;
import com.torderel.platform.model.MccInfoModel;
import com.torderel.platform.network.callback.ApiCallback;

import java.util.ArrayList;

/**
 * 经营类目第一级：选一个大类后进入 Mcc2Activity 选具体类目，选定的资料原样交回调用方。
 * 未选完就返回时交回 RESULT_CANCELED 和资料，调用方据 isChanged 决定是否清掉这次的选择。
 */
public class MccSort2Activity extends BaseActivity {

    private ListView sortListView;
    private TextView emptyView;
    private MaterialModel material;
    private String fromActivity;
    private ArrayList<MccInfoModel> sorts = new ArrayList<>();
    private SortAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcc_info);
        setTitle(R.string.merchant_range_mcc_hint);
        sortListView = (ListView) findViewById(R.id.mcc_info_lv);
        emptyView = (TextView) findViewById(R.id.tv_null_result);
        // 大类不做搜索
        findViewById(R.id.et_search).setVisibility(View.GONE);
        findViewById(R.id.btn_search).setVisibility(View.GONE);

        material = (MaterialModel) getIntent().getSerializableExtra("bundle_material_model");
        fromActivity = getIntent().getStringExtra("fromActivity");
        if (material == null) {
            material = new MaterialModel();
        }
        adapter = new SortAdapter();
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MccInfoModel sort = sorts.get(position);
                material.setMccSortCode(sort.getCode());
                material.setMccSortName(sort.getDescr());
                material.latestMccSortTypeName = sort.getDescr();
                material.isChanged = true;
                Intent intent = new Intent(MccSort2Activity.this, Mcc2Activity.class);
                intent.putExtra("bundle_material_model", material);
                intent.putExtra("fromActivity", fromActivity);
                startActivityForResult(intent, 1019);
            }
        });
        loadSorts();
    }

    private void loadSorts() {
        progressDialogBoxShow(getString(R.string.loading), true);
        String level = "2".equals(material.getLevel()) ? "2" : "1";
        MerchantApiManager.getInstance().queryLevelInfo(IApplication.getApplication().getUserInfo().getAccessToken(), level, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                MccGroupModel group = (MccGroupModel) data;
                sorts = group == null || group.getDataList() == null ? new ArrayList<MccInfoModel>() : group.getDataList();
                emptyView.setVisibility(sorts.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1019 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            MaterialModel chosen = (MaterialModel) data.getSerializableExtra("bundle_material_model");
            if (chosen != null) {
                material = chosen;
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("bundle_material_model", material).putExtra("fromActivity", fromActivity));
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra("bundle_material_model", material));
        super.onBackPressed();
    }

    private class SortAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sorts.size();
        }

        @Override
        public Object getItem(int position) {
            return sorts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MccSort2Activity.this).inflate(R.layout.item_mcc_info, parent, false);
            }
            CheckedTextView text = (CheckedTextView) convertView.findViewById(R.id.mcc_sort_tv);
            MccInfoModel sort = sorts.get(position);
            text.setText(sort.getDescr());
            boolean checked = sort.getCode() != null && sort.getCode().equals(material.getMccSortCode());
            text.setCheckMarkDrawable(checked ? R.drawable.radiobutton_checked : R.drawable.radiobutton_unchecked);
            return convertView;
        }
    }
}
