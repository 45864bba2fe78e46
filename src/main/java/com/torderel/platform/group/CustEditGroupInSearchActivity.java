/*
 * Searches customers by name so one can be added to a group, and returns the picked customer to
 * the caller. Each keyword change resets to page 0 and queries the backend, or clears the list
 * when the keyword is empty. Pulling from the top reloads page 0, and pulling from the bottom
 * appends the next page. The results list is shared with the adapter, so every query changes it in
 * place before the views are refreshed.
 */
package com.torderel.platform.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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

public class CustEditGroupInSearchActivity extends BaseActivity implements PartnerSampleAdapter3.PartnerItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Zero-based page requested next; reset on each keyword change and top pull, and incremented
     * by a bottom pull.
     */
    private long pageIndex;

    @BindView(R.id.ll_has_data)
    LinearLayout mLlHasData;

    @BindView(R.id.sv_search)
    SearchView mSvSearch;

    @BindView(R.id.ll_default_null)
    LinearLayout mLLNull;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_team_search)
    RecyclerView mRvSearch;

    /**
     * Same list instance the adapter displays; it is only cleared and appended to, never replaced,
     * so the adapter keeps seeing updates.
     */
    private List<PartnerSampleModel> results = new ArrayList<>();
    private String searchKeyword;

    private PartnerSampleAdapter3 adapter;
    private long pageSize = 20;

    private int groupId;
    private int editMode;
    private LinearLayoutManager layoutManager;
    private ArrayList<String> selectedNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_search);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        groupId = intent.getIntExtra("group_id", -1);
        editMode = intent.getIntExtra("group_edit", -1);
        selectedNames = (ArrayList<String>) intent.getSerializableExtra("group_select");
        call();
    }

    private void call() {
        adapter = new PartnerSampleAdapter3(results, this);
        adapter.addCheckedIds(selectedNames);
        adapter.setOnItemClickListener(this);
        mRvSearch.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRvSearch.setLayoutManager(layoutManager);
        mRvSearch.addItemDecoration(new DividerItemDecoration2(this, 1));
        mRvSearch.setAdapter(adapter);

        mSvSearch.setOnTextChangeListener(s -> {

            searchKeyword = s.toString();
            // A new keyword always starts over at page 0, so handleResults replaces the list
            // rather than appending.
            pageIndex = 0;

            if (!StringUtil.isEmpty(searchKeyword)) {
                searchCustomers();
            } else {
                // An empty keyword clears results locally without a request; notifyDataSetChanged
                // is called here because updateEmptyState skips it when the list is empty.
                results.clear();
                adapter.notifyDataSetChanged();
                updateEmptyState();
            }

        });

        mSvSearch.getEtSearch().setHint("请输入客户姓名");
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }


    private void searchCustomers() {
        ResponseCallback<List<PartnerSampleModel>> callback = new ResponseCallback<List<PartnerSampleModel>>() {

            @Override
            public void onSuccess(List<PartnerSampleModel> result) {
                handleResults(result);
            }


            // Network and status errors only show a toast; the current results stay.
            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(CustEditGroupInSearchActivity.this, NetworkErrorHelper.getErrorMessage(error, CustEditGroupInSearchActivity.this));
            }

            @Override
            public void onOtherStatus(String statusCode, String message) {
                MessageUtil.showShortToast(CustEditGroupInSearchActivity.this, message + "[" + statusCode + "]");
            }

            public void handleResults(List<PartnerSampleModel> result) {
                // Page 0 replaces the list and later pages append: with pageSize 20, a first page
                // of 20 followed by a bottom pull with pageIndex 1 leaves 40 items.
                if (pageIndex == 0) {
                    results.clear();
                }
                results.addAll(result);
                updateEmptyState();
            }

        };

        // Maps editMode to the source sent with the query: 1 gives 1, 0 gives 2, and anything
        // else, including a missing group_edit extra, gives -1.
        int source = -1;

        if (editMode == 1) {
            source = 1;
        } else if (editMode == 0) {
            source = 2;
        }

        MerchantApiManager.getInstance().queryGroupPartnerSamples(callback,
                searchKeyword,
                "",
                "",
                1,
                pageIndex,
                pageSize,
                groupId,
                source,
                null);

    }

    /**
     * The adapter is refreshed only on the non-empty branch; the empty branch just hides the list
     * container.
     */
    private void updateEmptyState() {
        if (results.size() > 0) {
            mLlHasData.setVisibility(View.VISIBLE);
            mLLNull.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            mLlHasData.setVisibility(View.GONE);
            mLLNull.setVisibility(View.VISIBLE);
        }
    }

    private void reloadResults() {
        searchCustomers();
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // A top pull hides the spinner right away and reloads page 0; a bottom pull advances one
        // page and then hides it, both before the reply arrives.
        switch (direction) {
            case TOP:
                mSwipeRefreshLayout.setRefreshing(false);
                pageIndex = 0;
                reloadResults();
                break;
            case BOTTOM:
                pageIndex += 1;
                searchCustomers();
                mSwipeRefreshLayout.setRefreshing(false);
                break;
        }

    }

    @Override
    public void onItemClick(int position, PartnerSampleModel model) {
        Intent intent = new Intent();

        if (model.isCheck()) {
            CustomToast.showToast(this, "已经在分组中", 0);
            return;
        }
        intent.putExtra("data", model);
        setResult(RESULT_OK, intent);
        finish();
    }
}
