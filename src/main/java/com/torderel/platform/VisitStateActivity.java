/*
 * Lists visit statuses for the user to pick and returns the chosen one as the activity result.
 * sourceFrom decides the query: 0 calls queryVisitStatus, 1 calls queryVisitStatusAll, and any
 * other value calls queryTitleList. Results become TitleContentModle rows, and one row is marked
 * checked: the one whose title matches the incoming model, or the first row if there is none. The
 * rows are appended to mList, the adapter is refreshed, and tapping a row returns it under
 * "request_key" with RESULT_OK and closes the screen.
 */
package com.torderel.platform;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.torderel.platform.adapter.BindingRecyclerAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.binding.ActivityVisitStateBinding;
import com.torderel.platform.model.TitleContentModle;
import com.torderel.platform.model.VisitRecordStatusModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class VisitStateActivity extends BaseActivity implements BindingRecyclerAdapter.OnItemClickListener {

    /**
     * The adapter is built on this list, so rows appended here show after notifyDataSetChanged;
     * nothing in the code clears it.
     */
    public List<TitleContentModle> mList = new ArrayList<>();
    private ActivityVisitStateBinding binding;
    private BindingRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Intent key for the model that is currently selected; its title decides which row starts
     * checked.
     */
    public static final String EXT_MODEL = "ext_model";
    TitleContentModle initialModel;
    /**
     * Defaults to -1 when the extra is missing, which takes the merchant branch.
     */
    private int sourceFrom = -1;//区分 0客户管理   1伙伴用户管理  其他商户管理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("回访状态");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_visitstate);
        initialModel = (TitleContentModle) getIntent().getSerializableExtra(EXT_MODEL);
        sourceFrom = getIntent().getIntExtra("source_from", -1);
        adapter = new BindingRecyclerAdapter<>(mList, R.layout.item_visit_state, 9);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.setLayoutManager(layoutManager);
        binding.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Runs after the adapter is attached, so the callbacks can refresh it.
        call();
    }

    private void call() {
        // Only cases 0 and 1 show the progress dialog, which recordCallback dismisses; the default
        // branch shows none.
        switch (sourceFrom) {
            case 0:
                // 调用我的客户回访状态
                progressDialogBoxShow("正在请求中...", false);
                getClientStatus();
                break;
            case 1:
                // 调用我的伙伴回访状态
                progressDialogBoxShow("正在请求中...", false);
                getPartnerStatus();
                break;
            default:
                // 调用商户回访状态
                customerBaseInfo();
                break;

        }
    }

    /**
     * Shared by both the client and partner queries; each of its three paths dismisses the
     * progress dialog first.
     */
    private ResponseCallback<ArrayList<VisitRecordStatusModel>> recordCallback = new ResponseCallback<ArrayList<VisitRecordStatusModel>>() {
        @Override
        public void onSuccess(ArrayList<VisitRecordStatusModel> response) {
            onRecords(response);
        }

        public void onRecords(ArrayList<VisitRecordStatusModel> response) {
            progressDialogBoxDismiss();
            // A null or empty response leaves the list empty.
            if (null == response || response.size() <= 0) {
                return;
            }
            ArrayList<TitleContentModle> mTransList = convertRecords(response);
            // The first row whose title equals the incoming title is checked; for example, with
            // initial title "A" and rows B, A, C, only the second row is newly checked. Flags
            // copied from the records are kept.
            if (null != initialModel) {
                for (TitleContentModle model : mTransList) {
                    if (model.getTitle().equals(initialModel.getTitle())) {
                        model.setCheck(true);
                        break;
                    }
                }
            } else {
                // Safe to take index 0 because the empty case returned above.
                mTransList.get(0).setCheck(true);
            }
            // Rows are appended, not replaced.
            mList.addAll(mTransList);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onNetError(VolleyError error) {
            progressDialogBoxDismiss();
            displayToast(R.string.error_network_connection);
        }

        @Override
        public void onOtherStatus(String state, String message) {
            progressDialogBoxDismiss();
            MessageUtil.showShortToast(VisitStateActivity.this, message + "[" + state + "]");
        }
    };

    public void getClientStatus() {
        MerchantApiManager.getInstance().queryVisitStatus(recordCallback);
    }

    /**
     * Keeps the response order, mapping accessName to title, accessValue to content, and copying
     * the check flag.
     */
    private ArrayList<TitleContentModle> convertRecords(ArrayList<VisitRecordStatusModel> response) {
        ArrayList<TitleContentModle> mTransList = new ArrayList<>();
        for (VisitRecordStatusModel record : response) {
            TitleContentModle model = new TitleContentModle();
            model.setCheck(record.isCheck());
            model.setContent(record.getAccessValue());
            model.setTitle(record.getAccessName());
            mTransList.add(model);
        }
        return mTransList;
    }

    public void getPartnerStatus() {
        MerchantApiManager.getInstance().queryVisitStatusAll(recordCallback);
    }

    public void customerBaseInfo() {
        MerchantApiManager.getInstance().queryTitleList(new ResponseCallback<List<TitleContentModle>>() {
            @Override
            public void onSuccess(List<TitleContentModle> response) {
                onList(response);
            }

            public void onList(List<TitleContentModle> response) {
                // Same selection rule as recordCallback, applied to the response list directly;
                // failures below do nothing, so the list simply stays empty.
                if (null == response || response.size() <= 0) {
                    return;
                }
                // 设置选中项
                if (null != initialModel) {
                    for (TitleContentModle model : response) {
                        if (model.getTitle().equals(initialModel.getTitle())) {
                            model.setCheck(true);
                            break;
                        }
                    }
                }else{
                    response.get(0).setCheck(true);
                }
                mList.addAll(response);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String state, String message) {
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes mList, which holds the same rows the adapter shows.
        TitleContentModle model = mList.get(position);
        Intent intent = new Intent();
        intent.putExtra("request_key", model);
        setResult(RESULT_OK, intent);
        finish();
    }
}
