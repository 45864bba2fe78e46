/*
 * Shows a paged list of merchant audit materials with pull-to-refresh, load-more and long-press
 * deletion. The merchants list is shared state: it is seeded from the base class's audit materials
 * in onCreateView, replaced or extended by loadMerchants through queryMerchantList, and shortened
 * by deleteCallback. pageIndex is 1-based; onLoadMore advances it before the request, and the load
 * callback steps it back when a load-more fails or comes back empty. deletePosition is written by
 * the long-press and context-menu handlers before deleteMerchant, then read by deleteCallback. The
 * adapter exists only after onCreateView, and listView only after onActivityCreated, so the
 * callbacks rely on both having run.
 */
package com.torderel.platform.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.torderel.platform.AuditMaterialFragment;
import com.torderel.platform.R;
import com.torderel.platform.adapter.MerchantAdapter;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AuditMaterialModel;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.mymerchant.MaterialInfoV2Activity;
import com.torderel.platform.mymerchant.MyMerchantActivity;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.model.MerchantListModel;
import com.torderel.platform.ui.XListView;
import com.torderel.platform.util.MessageUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

@SuppressLint("ValidFragment")
public class MerchantListFragment extends AuditMaterialFragment implements AbsListView.OnScrollListener {

    private List<AuditMaterialModel> merchants;
    private MerchantAdapter adapter;
    private TextView emptyView;
    private XListView listView;
    private MaterialDialog loadingDialog;
    private int deletePosition;
    private int pageSize = 10;
    private int pageIndex = 1;

    public MerchantListFragment() {

    }

    /**
     * Stores the list through the base class; onCreateView reads it back with getAuditMaterials,
     * so the list passed here is what the first view shows.
     */
    public MerchantListFragment(List<AuditMaterialModel> merchants) {
        setAuditMaterials(merchants);
    }

    /**
     * A null list is ignored and the current one kept. The adapter must already exist, so this
     * works only after onCreateView has built it.
     */
    public void setMerchants(List<AuditMaterialModel> merchants) {
        if (merchants != null) {
            this.merchants = merchants;
            adapter.setMerchants(this.merchants);
        }
    }

    /**
     * On success, removes the row at deletePosition, which the delete handlers set before the
     * request. It then passes the adapter's new count to the activity's tab.
     */
    private ResponseCallback deleteCallback = new ResponseCallback() {
        @Override
        public void onSuccess(Object object) {
            MessageUtil.dismissDialog(loadingDialog);
            merchants.remove(deletePosition);
            adapter.notifyDataSetChanged();
            ((MyMerchantActivity) getActivity()).setModifyTab(adapter.getCount());
        }

        @Override
        public void onNetError(VolleyError error) {
            MessageUtil.dismissDialog(loadingDialog);
            Logger.e("mDeleteMerchantCallBack onNetError");
            MessageUtil.showShortToast(getActivity(), R.string.error_network_connection);
        }

        @Override
        public void onOtherStatus(String resultCode, String message) {
            MessageUtil.dismissDialog(loadingDialog);
            Logger.e("mDeleteMerchantCallBack onDataError");
            MessageUtil.showConfirmDialog(getActivity(), message, getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }

                    }, null, null);
        }
    };

    // loadType: 43969 刷新, 43970 加载更多
    private void loadMerchants(int pageSize, int page, final int loadType) {
        // loadType is captured in each callback, so a response is handled as a refresh or a
        // load-more by how it was requested, not by the current pull state.
        ModelCallback<MerchantListModel> merchantCallback = new ModelCallback<MerchantListModel>() {
            @Override
            public void onSuccess(MerchantListModel t) {
                List<AuditMaterialModel> list = t.getModelList();
                if (list != null && list.size() != 0) {
                    // Load-more appends the page to the existing list. Refresh replaces the list
                    // and sets the tab from the server's total, not from the page size.
                    if (loadType == 43970) {
                        merchants.addAll(list);
                    } else {
                        merchants = list;
                        ((MyMerchantActivity) getActivity()).setModifyTab(t.getTotalElements());
                    }
                    // Writes the list back to the base class, so a view rebuilt by onCreateView
                    // shows the loaded rows.
                    setAuditMaterials(merchants);
                    emptyView.setVisibility(View.GONE);
                    listView.setPullLoadEnable(true);
                    if (adapter != null) {
                        adapter.setMerchants(merchants);
                    }
                } else {
                    // An empty page during load-more steps the page index back and leaves pull-load enabled.
                    // Only an empty refresh shows the empty text and disables load-more.
                    if (loadType == 43969) {
                        emptyView.setText(R.string.no_merchant_need_update);
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setPullLoadEnable(false);
                    } else {
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again. For example, pageIndex 2 becomes 3 in onLoadMore, drops back to 2 on
                // failure, and the retry requests page 3.
                if (loadType == 43970) {
                    pageIndex--;
                }
                emptyView.setText(NetworkErrorHelper.getErrorMessage(error, getActivity()));
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // Whichever indicator is active, refresh or load-more, is stopped on every
                // outcome.
                if (listView.isRefreshing()) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }
            }

            @Override
            public void onOtherStatus(String resultCode, String message) {
                // Shows the server message and result code in the empty view through a format
                // string.
                emptyView.setText(getString(R.string.error_desc_code, message, resultCode));
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoginTimeout() {
                showLoginTimeout();
            }
        };

        // Requests pageSize items of the given 1-based page. The callback above handles every
        // outcome.
        MerchantApiManager.getInstance().queryMerchantList(pageSize, page, "3",
                merchantCallback
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is created before setMerchants, because setMerchants passes the list
        // straight to the adapter.
        View contentView = inflater.inflate(R.layout.activity_my_merchant_list, container, false);
        emptyView = (TextView) contentView.findViewById(R.id.tv_data_null);
        merchants = getAuditMaterials();
        adapter = new MerchantAdapter(getActivity());
        setMerchants(merchants);
        emptyView.setText(R.string.no_merchant_need_update);
        setListAdapter(adapter);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listView is assigned only here, so the load callbacks and onFinish need
        // onActivityCreated to have run first.
        listView = (XListView)getListView();
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(refreshListener);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                    final long id) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion goes ahead only when the pressed row's id is 0. List positions
                        // are one ahead of merchants indices, so position 3 deletes merchants[2].
                        switch ((int) id) {
                            case 0:
                                if (merchants != null && merchants.size() > 0) {
                                    MaterialModel data = merchants.get(position - 1);
                                    deletePosition = position - 1;
                                    deleteMerchant(data.getMerchantId());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
                MessageUtil.showConfirmDialog(getActivity(), R.string.delete_merchant,
                        getString(R.string.delete), listener,
                        getString(R.string.alert_dialog_cancel), null);
                // Returning true consumes the long press, so onListItemClick does not also fire
                // for the same row.
                return true;
            }
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Context-menu item 0 runs the same delete path as the long press, with the same position
        // - 1 mapping.
        switch (item.getItemId()) {
            case 0:
                if (merchants != null && merchants.size() > 0) {
                    AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) item
                            .getMenuInfo();
                    int position = adapterContextMenuInfo.position;
                    MaterialModel data = merchants.get(position - 1);
                    deletePosition = position - 1;
                    deleteMerchant(data.getMerchantId());
                }
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * 删除商户
     */
    private void deleteMerchant(String id) {
        // The dialog is kept in a field so that each branch of deleteCallback can dismiss it.
        loadingDialog = MessageUtil.buildDialog(getActivity(), R.string.load_waiting, true);
        // The request is authorised with the access token from the application's current user
        // info.
        String token = IApplication.getApplication().getUserInfo().getAccessToken();
        MerchantApiManager.getInstance().queryBizByMerchantAlt(token,
                "delete_merchant", id, deleteCallback);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v , position, id);
        // Position 0 is not a merchant row and opens nothing.
        if (position == 0) {
            return;
        }
        // The item comes from the list's own adapter using the raw position, while the delete
        // paths index merchants with position - 1.
        AuditMaterialModel material = (AuditMaterialModel) l.getAdapter().getItem(position);
        MaterialInfoV2Activity.show(this, material.getMerchantId(), false, 2);
    }

    /**
     * Refresh restarts at page 1 and hides the empty view. Load-more increments pageIndex before
     * the request, so a page of 10 items follows page 1 as page 2.
     */
    private XListView.XListViewListener refreshListener = new XListView.XListViewListener() {
        @Override
        public void onRefresh() {
            emptyView.setVisibility(View.GONE);
            pageIndex = 1;
            loadMerchants(pageSize, pageIndex, 43969);
        }

        @Override
        public void onLoadMore() {
            pageIndex++;
            loadMerchants(pageSize, pageIndex, 43970);
        }
    };

}
