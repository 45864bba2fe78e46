/*
 * Lets the user search service providers by keyword and pick one to return to the calling screen.
 * onCreate reads the group id, the edit mode and the already-selected ids from the intent. call
 * then sets up the adapter, the list and the search box. Each non-empty keyword starts a paged
 * query from page 0, a top pull reloads page 0 and a bottom pull fetches the next page. Results
 * build up in the shared partners list, which updateEmptyState uses to choose between the list and
 * the empty layout.
 */
package com.torderel.platform.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.PartnerSampleAdapter3;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.ui.SearchView;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：添加/移除服务商的页面
 */
public class PartnerEditGroupInSearchActivity extends BaseActivity implements PartnerSampleAdapter3.PartnerItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.sv_search)
    SearchView mSvSearch;
    @BindView(R.id.rv_team_search)
    RecyclerView mRvSearch;
    @BindView(R.id.ll_has_data)
    LinearLayout mLlHasData;
    @BindView(R.id.ll_default_null)
    LinearLayout mLLNull;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * This is -1 when the extra is absent, and it is passed straight into the query.
     */
    private int groupId;
    /**
     * searchPartners maps this to the query's member type.
     */
    private int editMode;
    /**
     * These ids are marked as checked in the adapter; tapping a checked partner only shows a
     * toast.
     */
    private ArrayList<String> selectedIds;
    /**
     * The backing list given to the adapter. A page 0 response replaces its contents, and later
     * pages are appended.
     */
    private List<PartnerSampleModel> partners = new ArrayList<>();
    private PartnerSampleAdapter3 searchAdapter;
    /**
     * The rows requested per page. pageIndex counts from 0 and is raised by one on each bottom
     * pull.
     */
    private long pageSize = 20L;
    private long pageIndex;
    /**
     * The last text from the search box, which paging and refresh reuse.
     */
    private String keyword;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_search);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        groupId = intent.getIntExtra("group_id", -1);
        editMode = intent.getIntExtra("group_edit", -1);
        selectedIds = (ArrayList<String>) intent.getSerializableExtra("group_select");
        call();
    }

    private void call() {
        // The adapter keys each row by the value from getOprId.
        searchAdapter = new PartnerSampleAdapter3(partners, this) {
            @Override
            protected String getMerchantKey(PartnerSampleModel customerItemBean) {
                return customerItemBean.getOprId();
            }
        };
        searchAdapter.addCheckedIds(selectedIds);
        searchAdapter.setOnItemClickListener(this);

        mRvSearch.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRvSearch.setLayoutManager(layoutManager);
        mRvSearch.addItemDecoration(new DividerItemDecoration2(this, 1));
        mRvSearch.setAdapter(searchAdapter);

        // Every change to non-empty text sends a request. Clearing the box empties the list
        // locally without a request.
        mSvSearch.setOnTextChangeListener(editable -> {
            keyword = editable.toString();
            if (!StringUtil.isEmpty(keyword)) {
                // 新的关键字从第一页开始搜索
                pageIndex = 0L;
                searchPartners();
            } else {
                partners.clear();
                searchAdapter.notifyDataSetChanged();
                updateEmptyState();
            }
        });
        mSvSearch.getEtSearch().setHint("请输入客户姓名");
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void searchPartners() {
        // 编辑模式 1 查询类型 1，编辑模式 0 查询类型 2
        int memberType = -1;
        if (editMode == 1) {
            memberType = 1;
        } else if (editMode == 0) {
            memberType = 2;
        }

        // The request carries the keyword, the current page index and size, the group id and the
        // member type, together with fixed values in the other positions.
        MerchantApiManager.getInstance().queryGroupPartnerSamplesByType(new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                showResults((List<PartnerSampleModel>) o);
            }

            public void showResults(List<PartnerSampleModel> result) {

                // A page 0 response replaces the list. For example, after a bottom pull pageIndex
                // is 1, and its 20 rows are appended to the first 20, giving 40.
                if (pageIndex == 0) {
                    partners.clear();
                }

                partners.addAll(result);
                updateEmptyState();

            }

            @Override
            public void onNetError(VolleyError volleyError) {
                // Errors only show a toast; partners and pageIndex keep their current values.
                MessageUtil.showShortToast(PartnerEditGroupInSearchActivity.this, NetworkErrorHelper.getErrorMessage(volleyError, PartnerEditGroupInSearchActivity.this));
            }

            @Override
            public void onOtherStatus(String code, String msg) {
                MessageUtil.showShortToast(PartnerEditGroupInSearchActivity.this, msg + "[" + code + "]");
            }
        }, keyword, "", "", 1, pageIndex, pageSize, groupId, memberType, null);
    }

    private void updateEmptyState() {
        // When there are rows, the list is shown and the adapter refreshed. When there are none,
        // only the empty layout is switched on.
        if (partners.size() > 0) {
            mLlHasData.setVisibility(View.VISIBLE);
            mLLNull.setVisibility(View.GONE);
            searchAdapter.notifyDataSetChanged();
        } else {
            mLlHasData.setVisibility(View.GONE);
            mLLNull.setVisibility(View.VISIBLE);
        }
    }

    private void reloadPartners() {
        searchPartners();
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // A top pull resets to page 0 and reloads, while a bottom pull asks for the next page. In
        // both cases the spinner is stopped at once, not when the response arrives.
        switch (direction) {
            case TOP:
                mSwipeRefreshLayout.setRefreshing(false);
                pageIndex = 0;
                reloadPartners();
                break;
            case BOTTOM:
                pageIndex++;
                searchPartners();
                mSwipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onItemClick(int position, PartnerSampleModel partner) {
        Intent intent = new Intent();
        boolean hasPartner = partner.isCheck();
        // A partner that is already checked only triggers a toast, and the screen stays open.
        if (hasPartner) {
            CustomToast.showToast(this, "已经在分组中", Toast.LENGTH_SHORT);
        } else {
            // The chosen partner goes back under the "data" extra with RESULT_OK.
            intent.putExtra("data", partner);
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
