/*
 * Shows a paged list of team-care entries and opens a customer's details when one is tapped. Each
 * page is requested by pageIndex and pageSize and appended to teamCareModels, the list the adapter
 * displays, and the empty-state view replaces the list whenever it is empty. Pulling down at the
 * top clears the list and reloads page 0; pulling up at the bottom requests the next page.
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
import com.torderel.platform.adapter.TeamCareAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.TeamCareModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerCareActivity extends BaseActivity implements TeamCareAdapter.TeamCareItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rv_team_care)
    RecyclerView mRvTeamCare;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_birthday_notify_null)
    LinearLayout mLlBirthdayNotifyNull;

    private LinearLayoutManager layoutManager;

    /**
     * Shared with the adapter, which is built on this same list, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<TeamCareModel> teamCareModels = new ArrayList<>();
    private TeamCareAdapter adapter;
    /**
     * The first page is 0; BOTTOM refreshes increase it and TOP refreshes reset it.
     */
    private long pageIndex = 0;
    private long pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_care);
        ButterKnife.bind(this);

        call();
    }

    private void call() {
        setTitle(R.string.customer_care);

        loadTeamCare();

        mSwipeRefreshLayout.setOnRefreshListener(this);

        //初始化适配器
        adapter = new TeamCareAdapter(teamCareModels, this);
        adapter.setOnItemClickListener(this);


        mRvTeamCare.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRvTeamCare.setLayoutManager(layoutManager);


        mRvTeamCare.addItemDecoration(new DividerItemDecoration2(this, 1));

        mRvTeamCare.setAdapter(adapter);
    }

    /**
     * Shows the list when it has rows and the empty-state view when it does not; the adapter is
     * notified only in the first case.
     */
    private void updateEmptyState() {
        if (teamCareModels.size() > 0) {
            mLlBirthdayNotifyNull.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);

            adapter.notifyDataSetChanged();
        } else {
            mLlBirthdayNotifyNull.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void loadTeamCare() {

        ResponseCallback<List<TeamCareModel>> mTeamCareCallback = new ResponseCallback<List<TeamCareModel>>() {
            @Override
            public void onSuccess(List<TeamCareModel> teamCareModels1) {
                handleTeamCares(teamCareModels1);
            }

            private void handleTeamCares(List<TeamCareModel> teamCares) {
                if (teamCares != null && teamCares.size() > 0) {
                    // Scrolls to the first row of the new page: with 20 rows loaded and 20 more
                    // received it scrolls to position 20. A null or empty page adds nothing, and
                    // an empty list then shows the empty state.
                    int size = teamCareModels.size();
                    teamCareModels.addAll(teamCares);

                    mRvTeamCare.scrollToPosition(size);
                }

                updateEmptyState();
            }

            @Override
            public void onNetError(VolleyError volleyError) {
                // Errors only show a toast; the list and pageIndex are left as they are.
                MessageUtil.showShortToast(CustomerCareActivity.this, NetworkErrorHelper.getErrorMessage(volleyError, CustomerCareActivity.this));
            }

            @Override
            public void onOtherStatus(String status, String errorMsg) {
                MessageUtil.showShortToast(CustomerCareActivity.this, errorMsg + "[" + status + "]");
            }
        };

        MerchantApiManager.getInstance().queryTeamCareList(mTeamCareCallback, pageIndex, pageSize);
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        switch (direction) {
            case TOP:
                // The indicator is stopped at once rather than when the response arrives. Clearing
                // the list and notifying before the reload keeps old rows from staying on screen.
                mSwipeRefreshLayout.setRefreshing(false);
                pageIndex = 0;
                teamCareModels.clear();
                adapter.notifyDataSetChanged();
                loadTeamCare();
                break;
            case BOTTOM:
                // The next page number is requested; its rows are appended after those already
                // shown.
                pageIndex++;
                loadTeamCare();
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, TeamCareModel teamCare) {
        // Opens CustomerInfoActivity for the tapped entry, passing its merchant id under the
        // "merchant_id" extra.
        Intent intent = new Intent(this, CustomerInfoActivity.class)
                .putExtra("merchant_id", teamCare.getMerchantId());
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }
}
