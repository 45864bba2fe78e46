package com.torderel.platform.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.torderel.platform.AuditMaterialFragment;
import com.torderel.platform.R;
import com.torderel.platform.adapter.SubmitListAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AuditMaterialModel;
import com.torderel.platform.mymerchant.MaterialInfoV2Activity;
import com.torderel.platform.mymerchant.MyMerchantActivity;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.model.MerchantListModel;
import com.torderel.platform.ui.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商户 - 已提交（审核中）列表。下拉刷新第一页并更新标签上的总数，上拉加载下一页；点一行查看资料（提交模式）
 */
@SuppressLint("ValidFragment")
public class SubmittedListFragment extends AuditMaterialFragment {

    private static final int LOAD_REFRESH = 43969;
    private static final int LOAD_MORE = 43970;

    private List<AuditMaterialModel> merchants;
    private SubmitListAdapter adapter;
    private TextView emptyView;
    private XListView listView;
    private int pageSize = 10;
    private int pageIndex = 1;

    public SubmittedListFragment() {
    }

    public SubmittedListFragment(List<AuditMaterialModel> merchants) {
        setAuditMaterials(merchants);
    }

    /**
     * 空列表忽略；须在 onCreateView 之后调用
     */
    public void setMerchants(List<AuditMaterialModel> merchants) {
        if (merchants != null) {
            this.merchants = merchants;
            setAuditMaterials(merchants);
            if (adapter != null) {
                adapter.setData(merchants);
                emptyView.setVisibility(merchants.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_my_merchant_list, container, false);
        emptyView = (TextView) contentView.findViewById(R.id.tv_data_null);
        emptyView.setText("暂无审核中的商户");
        merchants = getAuditMaterials();
        adapter = new SubmitListAdapter(getActivity());
        adapter.setData(merchants);
        setListAdapter(adapter);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (XListView) getListView();
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(refreshListener);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Object item = l.getAdapter().getItem(position);
        if (item instanceof AuditMaterialModel) {
            AuditMaterialModel material = (AuditMaterialModel) item;
            // 已开通的商户可以添加好哒设备，审核中的可以撤回或优先审核
            MaterialInfoV2Activity.show(this, material.getMerchantId(), "2".equals(material.getStatus()), MaterialInfoV2Activity.FLAG_FROM_SUBMIT);
        }
    }

    private void loadMerchants(final int loadType) {
        MerchantApiManager.getInstance().queryMerchantList(pageSize, pageIndex, "1", new ModelCallback<MerchantListModel>() {
            @Override
            public void onLoginTimeout() {
                showLoginTimeout();
            }

            @Override
            public void onFinish() {
                if (listView.isRefreshing()) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }
            }

            @Override
            public void onSuccess(MerchantListModel model) {
                List<AuditMaterialModel> list = model == null ? null : model.getModelList();
                if (list != null && !list.isEmpty()) {
                    if (loadType == LOAD_MORE) {
                        merchants.addAll(list);
                    } else {
                        merchants = new ArrayList<>(list);
                        ((MyMerchantActivity) getActivity()).setSubmitTab(model.getTotalElements());
                    }
                    setAuditMaterials(merchants);
                    adapter.setData(merchants);
                    emptyView.setVisibility(View.GONE);
                    listView.setPullLoadEnable(true);
                } else if (loadType == LOAD_REFRESH) {
                    merchants = new ArrayList<>();
                    adapter.setData(merchants);
                    emptyView.setText("暂无审核中的商户");
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setPullLoadEnable(false);
                    ((MyMerchantActivity) getActivity()).setSubmitTab(0);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                emptyView.setText(NetworkErrorHelper.getErrorMessage(error, getActivity()));
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onOtherStatus(String code, String message) {
                emptyView.setText(getString(R.string.error_desc_code, message, code));
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private XListView.XListViewListener refreshListener = new XListView.XListViewListener() {
        @Override
        public void onRefresh() {
            emptyView.setVisibility(View.GONE);
            pageIndex = 1;
            loadMerchants(LOAD_REFRESH);
        }

        @Override
        public void onLoadMore() {
            pageIndex++;
            loadMerchants(LOAD_MORE);
        }
    };
}
