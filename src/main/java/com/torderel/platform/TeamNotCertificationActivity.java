/*
 * Lists team partners page by page, using the same query as TeamNewPartnerActivity but with 1 as
 * its first argument, with a divider between rows, and opens partner details on tap. onCreate
 * binds the views, then call() sets up the adapter over the shared notCertifications list and
 * starts the first load through reload. loadNotCertifications appends each returned page, and
 * updateEmptyState chooses between the list and the empty view. The pull handlers either reset to
 * page 0 or move to the next page, and a failed load steps page back.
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
import com.torderel.platform.adapter.TeamNotCertificationAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.TeamNewPartnerModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamNotCertificationActivity extends BaseActivity implements TeamNotCertificationAdapter.TeamNotCertificationItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_team_not_certification)
    RecyclerView mRvTeamNotCertification;
    @BindView(R.id.ll_not_certification_null)
    LinearLayout mLlNotCertificationNull;

    private LinearLayoutManager layoutManager;
    private TeamNotCertificationAdapter adapter;

    /**
     * The first page is 0. A top pull resets it, a bottom pull adds one, and a failed load may
     * step it back.
     */
    private long page;
    private long pageSize = 10L;

    /**
     * Shared with the adapter, which reads it directly, so it is only cleared and appended to.
     */
    private List<TeamNewPartnerModel> notCertifications = new ArrayList<TeamNewPartnerModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_not_certitication);
        ButterKnife.bind(this);
        call();
    }

    private void call() {
        setTitle(R.string.team_not_certification);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        adapter = new TeamNotCertificationAdapter(notCertifications, this);
        adapter.setOnItemClickListener(this);

        mRvTeamNotCertification.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRvTeamNotCertification.setLayoutManager(layoutManager);
        mRvTeamNotCertification.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL));
        mRvTeamNotCertification.setAdapter(adapter);

        reload();
    }

    /**
     * With no rows, it hides the refresh layout together with the list and shows only the empty
     * view.
     */
    private void updateEmptyState() {
        if (notCertifications.size() > 0) {
            mLlNotCertificationNull.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            mLlNotCertificationNull.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void loadNotCertifications() {
        // Captured so the error handlers roll page back only if nothing has moved it since this
        // request.
        final long requestedPage = page;
        MerchantApiManager.getInstance().queryNewPartners(new ResponseCallback<List<TeamNewPartnerModel>>() {
            @Override
            public void onSuccess(List<TeamNewPartnerModel> result) {
                handleResult(result);
            }

            private void handleResult(List<TeamNewPartnerModel> result) {
                // Example: 10 rows are shown and 10 more arrive, so positionStart is 10 and the
                // list scrolls to the first new row. A null or empty result changes nothing but
                // still reaches updateEmptyState.
                if (result != null && result.size() > 0) {
                    int positionStart = notCertifications.size();
                    notCertifications.addAll(result);
                    mRvTeamNotCertification.scrollToPosition(positionStart);
                }
                updateEmptyState();
            }

            @Override
            public void onNetError(VolleyError error) {
                // The page > 0 guard keeps page at 0 when the first page fails. Example: page 2
                // fails and drops to 1, so the next bottom pull asks for 2 again.
                if (page == requestedPage && page > 0) page -= 1;
                MessageUtil.showShortToast(TeamNotCertificationActivity.this, NetworkErrorHelper.getErrorMessage(error, TeamNotCertificationActivity.this));
            }

            @Override
            public void onOtherStatus(String status, String errMsg) {
                if (page == requestedPage && page > 0) page -= 1;
                MessageUtil.showShortToast(TeamNotCertificationActivity.this, errMsg + "[" + status + "]");
            }
        }, 1, page, pageSize);
    }

    private void reload() {
        loadNotCertifications();
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        switch (direction) {
            case TOP:
                mSwipeRefreshLayout.setRefreshing(false);
                // Rows are cleared and the adapter notified before the request, so the old list
                // disappears even if the request fails.
                page = 0L;
                notCertifications.clear();
                adapter.notifyDataSetChanged();
                loadNotCertifications();
                break;
            case BOTTOM:
                mSwipeRefreshLayout.setRefreshing(false);
                page += 1;
                loadNotCertifications();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, TeamNewPartnerModel model) {
        Intent intent = new Intent(this, PartnerInfoActivity.class);
        // Passes the model's getOprId value under ext_id, the same key the other team screens use
        // to open PartnerInfoActivity.
        intent.putExtra("ext_id", model.getOprId());
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }
}
