/*
 * Searches partners by the typed keyword and shows the matches in a paged list, either across all
 * partners or within one group passed in by the launching intent. Each text change resets page,
 * clears results and fires a search, and loadData picks the name search or the group search by
 * groupId. A response is dropped when the keyword has changed since its request. Page 0 replaces
 * the list, later pages append, and updateResultState toggles between the list container and the
 * empty view. Tapping a row opens partner details.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.adapter.PartnerSampleAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.ui.SearchView;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamSearchActivity extends BaseActivity implements PartnerSampleAdapter.PartnerSampleItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.sv_search)
    SearchView mSvSearch;
    @BindView(R.id.ll_default_null)
    LinearLayout mLLNull;
    @BindView(R.id.rv_team_search)
    RecyclerView mRvSearch;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_has_data)
    LinearLayout mLlHasData;

    private LinearLayoutManager layoutManager;
    private PartnerSampleAdapter adapter;
    private List<PartnerSampleModel> results = new ArrayList<PartnerSampleModel>();

    /**
     * Reset to 0 on each text change and on a top pull, and raised by one on a bottom pull.
     */
    private long page;
    private long pageSize = 10L;

    /**
     * -1, the default when the intent has no group_id, selects the name search; any other value is
     * sent to the group search.
     */
    private int groupId;
    /**
     * The text currently in the search box; each response compares its own copy against it.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_search);
        ButterKnife.bind(this);
        groupId = getIntent().getIntExtra("group_id", -1);
        call();
    }

    private void call() {
        adapter = new PartnerSampleAdapter(results, this);
        adapter.setOnItemClickListener(this);

        mRvSearch.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRvSearch.setLayoutManager(layoutManager);
        mRvSearch.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL));
        mRvSearch.setAdapter(adapter);

        mSvSearch.setOnTextChangeListener(new SearchView.OnTextChangeListener() {

            @Override
            public void onTextChanged(Editable editable) {
                // Every change starts over: page goes to 0 and old results are dropped at once.
                // Empty text sends no request and just shows the empty view, because results is
                // now empty.
                keyword = editable.toString();
                page = 0L;
                results.clear();
                adapter.notifyDataSetChanged();
                if (!StringUtil.isEmpty(keyword)) {
                    loadData();
                } else {
                    updateResultState();
                }
            }
        });
        mSvSearch.getEtSearch().setHint("请输入姓名");
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void loadData() {
        if (groupId == -1) {
            searchByName();
        } else {
            searchByGroup();
        }
    }

    private void searchByName() {
        // Captured so a late response for older text is ignored. Example: typing 'a' then 'ab'
        // sends two requests, and if the reply for 'a' arrives after the box reads 'ab', it is
        // dropped.
        final String requestKeyword = keyword;
        MerchantApiManager.getInstance().queryPartnerSamplesByLabel(new ResponseCallback<List<PartnerSampleModel>>() {
            @Override
            public void onSuccess(List<PartnerSampleModel> result) {
                handleResult(result);
            }

            private void handleResult(List<PartnerSampleModel> result) {
                if (!TextUtils.equals(requestKeyword, keyword)) {
                    return;
                }
                // Page 0 replaces the list. This matters after a top pull, since that path does
                // not clear results before asking. Later pages append.
                if (page == 0L) {
                    results.clear();
                }

                results.addAll(result);
                updateResultState();
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(TeamSearchActivity.this, NetworkErrorHelper.getErrorMessage(error, TeamSearchActivity.this));
            }

            @Override
            public void onOtherStatus(String status, String errMsg) {
                MessageUtil.showShortToast(TeamSearchActivity.this, errMsg + "[" + status + "]");
            }
        }, keyword, "", "", 1, page, pageSize, null);
    }

    private void searchByGroup() {
        final String requestKeyword = keyword;
        // Same as the name search, but also sends groupId and 2 before the trailing null.
        MerchantApiManager.getInstance().queryGroupPartnerSamplesByType(new ResponseCallback<List<PartnerSampleModel>>() {
            @Override
            public void onSuccess(List<PartnerSampleModel> result) {
                handleResult(result);
            }

            private void handleResult(List<PartnerSampleModel> result) {
                if (!TextUtils.equals(requestKeyword, keyword)) {
                    return;
                }
                if (page == 0L) {
                    results.clear();
                }

                results.addAll(result);
                updateResultState();
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(TeamSearchActivity.this, NetworkErrorHelper.getErrorMessage(error, TeamSearchActivity.this));
            }

            @Override
            public void onOtherStatus(String status, String errMsg) {
                MessageUtil.showShortToast(TeamSearchActivity.this, errMsg + "[" + status + "]");
            }
        }, keyword, "", "", 1, page, pageSize, groupId, 2, null);
    }

    /**
     * Only the non-empty branch notifies the adapter, because the caller that emptied results has
     * already notified it.
     */
    private void updateResultState() {
        if (results.size() > 0) {
            mLlHasData.setVisibility(View.VISIBLE);
            mLLNull.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            mLlHasData.setVisibility(View.GONE);
            mLLNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position, PartnerSampleModel model) {
        Intent intent = new Intent(this, PartnerInfoActivity.class);
        // PartnerInfoActivity is given the model's getOprId value under ext_id.
        intent.putExtra("ext_id", model.getOprId());
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }

    private void reloadData() {
        loadData();
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        switch (direction) {
            case TOP:
                mSwipeRefreshLayout.setRefreshing(false);
                // Unlike the other team lists, a top pull keeps the current rows until the reply
                // for page 0 replaces them.
                page = 0L;
                reloadData();
                break;
            case BOTTOM:
                // A bottom pull asks for the next page with the keyword in effect now.
                page += 1;
                loadData();
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            default:
                break;
        }
    }
}
