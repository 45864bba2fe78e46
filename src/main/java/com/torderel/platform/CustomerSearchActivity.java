/*
 * Searches customers by typed keyword, either across all partners or inside one group when a
 * "group_id" extra is given. Each text change resets to page 0, clears the shared merchants list
 * and queries again; responses land in that same list, which PartnerAdapter displays.
 * updateEmptyState then switches between the results panel and the empty panel. Pulling down
 * re-runs page 0, and pulling up requests the next page with the current keyword. Tapping a result
 * opens CustomerInfoActivity and closes this screen.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.adapter.PartnerAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.ui.SearchView;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerSearchActivity extends BaseActivity implements
        PartnerAdapter.OnPartnerClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.sv_search)
    SearchView mSvSearch;
    @BindView(R.id.rv_team_search)
    RecyclerView mRvSearch;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_has_data)
    LinearLayout mLlHasData;
    @BindView(R.id.ll_default_null)
    LinearLayout mLLNull;

    /**
     * The adapter holds this same list instance, so every change here must be followed by
     * notifyDataSetChanged for the RecyclerView to show it.
     */
    private List<PartnerSampleModel> merchants = new ArrayList<>();
    /**
     * Zero-based page number sent with each query. The callbacks decide from it whether to replace
     * the list or append to it.
     */
    private long pageIndex;
    /**
     * Pages hold 20 rows. pageIndex starts at 0, and a top refresh or a new keyword resets it.
     */
    private long pageSize = 20;
    private PartnerAdapter adapter;

    /**
     * -1 means no group filter; any other value routes searches through searchByGroup.
     */
    private int groupId;
    private LinearLayoutManager layoutManager;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_search);
        ButterKnife.bind(this);
        // The default of -1 applies when the extra is missing, which selects the all-partners
        // search.
        groupId = getIntent().getIntExtra("group_id", -1);
        // Must run after ButterKnife.bind, because the setup dereferences the bound views.
        call();
    }

    private void call() {
        adapter = new PartnerAdapter(merchants, this);
        adapter.setOnItemClickListener(this);
        mRvSearch.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRvSearch.setLayoutManager(layoutManager);
        mRvSearch.addItemDecoration(new DividerItemDecoration2(this, LinearLayout.VERTICAL));
        mRvSearch.setAdapter(adapter);

        // Typing "Li" after "L" resets to page 0, empties the list and queries for "Li". Clearing
        // the field skips the query and shows the empty panel.
        mSvSearch.setOnTextChangeListener(s -> {
            keyword = s.toString();
            pageIndex = 0;
            merchants.clear();
            adapter.notifyDataSetChanged();
            if (!StringUtil.isEmpty(keyword)) {
                search();
            } else {
                updateEmptyState();
            }
        });

        mSvSearch.getEtSearch().setHint("请输入客户姓名");
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void search() {
        // Chooses the endpoint from groupId alone; keyword, pageIndex and pageSize are read from
        // the fields at call time.
        if (groupId == -1)
            searchAll();
        else
            searchByGroup();
    }

    private void searchAll() {
        MerchantApiManager.getInstance().queryPartnerSamplesSimple(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                appendResults((List<PartnerSampleModel>) obj);
            }

            public void appendResults(List<PartnerSampleModel> list) {
                // Page 0 replaces earlier rows, while pages 1, 2, … append after them. With 20
                // rows per page, a second page takes the list from 20 to up to 40 rows.
                if (pageIndex == 0)
                    merchants.clear();
                merchants.addAll(list);
                updateEmptyState();
            }

            @Override
            public void onNetError(VolleyError volleyError) {
                MessageUtil.showShortToast(CustomerSearchActivity.this, NetworkErrorHelper.getErrorMessage(volleyError, CustomerSearchActivity.this));
            }

            @Override
            public void onOtherStatus(String code, String message) {
                // Non-success statuses show the server message followed by its code, e.g.
                // "failed[500]".
                MessageUtil.showShortToast(CustomerSearchActivity.this, message + "[" + code + "]");
            }
        }, keyword, "", "", 1, pageIndex, pageSize);
    }

    private void searchByGroup() {
        // Takes the same keyword and paging arguments as searchAll, plus groupId and two further
        // fixed arguments, 2 and null.
        MerchantApiManager.getInstance().queryGroupPartnerSamples(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                appendResults((List<PartnerSampleModel>) obj);
            }

            public void appendResults(List<PartnerSampleModel> list) {
                if (pageIndex == 0)
                    merchants.clear();
                merchants.addAll(list);
                updateEmptyState();
            }

            @Override
            public void onNetError(VolleyError volleyError) {
                MessageUtil.showShortToast(CustomerSearchActivity.this, NetworkErrorHelper.getErrorMessage(volleyError, CustomerSearchActivity.this));
            }

            @Override
            public void onOtherStatus(String code, String message) {
                MessageUtil.showShortToast(CustomerSearchActivity.this, message + "[" + code + "]");
            }
        }, keyword, "", "", 1, pageIndex, pageSize, groupId, 2, null);
    }


    /**
     * Notifies the adapter only when rows exist; in the empty case it just swaps the panels and
     * leaves the RecyclerView hidden.
     */
    private void updateEmptyState() {
        if (merchants.size() > 0) {
            mLlHasData.setVisibility(View.VISIBLE);
            mLLNull.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            mLlHasData.setVisibility(View.GONE);
            mLLNull.setVisibility(View.VISIBLE);
        }
    }

    private void reload() {
        search();
    }

    @Override

    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // TOP resets to page 0 and reloads. BOTTOM advances the page (2 becomes 3) and fetches it.
        // Both stop the refresh indicator at once instead of waiting for the response.
        switch (direction) {
            case TOP:
                mSwipeRefreshLayout.setRefreshing(false);
                pageIndex = 0;
                reload();
                break;
            case BOTTOM:
                pageIndex += 1;
                search();
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, PartnerSampleModel model) {
        Intent intent = new Intent(this, CustomerInfoActivity.class);
        intent.putExtra(CustomerInfoActivity.MERCHANT_ID, model.getMerchantId());
        if (!(this instanceof Context))
            startActivity(intent);
        else
            VdsAgent.startActivity((Context) this, intent);
        // Finishing removes the search screen from the back stack, so pressing back on the info
        // screen skips past it.
        finish();
    }
}
