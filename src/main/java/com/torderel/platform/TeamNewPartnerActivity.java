/*
 * Shows a paged list of new team partners, with a count of partners not yet certified above it,
 * and opens partner details on tap. onCreate binds the views, and call() wires the refresh
 * listener, list and adapter, then loads the first page and the count. loadPartners appends each
 * page to the partners list that the adapter shares, and updateEmptyState switches between the
 * list and the empty view. A pull from the top restarts at page 0 and a pull from the bottom asks
 * for the next page.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.adapter.TeamNewPartnerAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.NotCertificationModel;
import com.torderel.platform.model.TeamNewPartnerModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamNewPartnerActivity extends BaseActivity implements TeamNewPartnerAdapter.TeamNewPartnerItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_team_new_partner)
    RecyclerView mRvTeamNewPartner;
    @BindView(R.id.ll_new_partner_null)
    LinearLayout mLlNewPartnerNull;
    @BindView(R.id.tv_history_not_certification)
    TextView mTvNum;

    private LinearLayoutManager layoutManager;
    private TeamNewPartnerAdapter adapter;

    /**
     * Starts at 0, the first page; onRefresh changes it, and a failed page load steps it back.
     */
    private long page;
    private long pageSize = 10L;

    /**
     * Same list object handed to the adapter in call(), so changes here show after a notify. It is
     * cleared and appended to but never replaced.
     */
    private List<TeamNewPartnerModel> partners = new ArrayList<TeamNewPartnerModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_new_partner);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because call() uses the bound views straight away.
        call();
    }

    private void call() {
        setTitle(R.string.team_new_partner);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRvTeamNewPartner.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRvTeamNewPartner.setLayoutManager(layoutManager);

        adapter = new TeamNewPartnerAdapter(partners, this);
        adapter.setOnItemClickListener(this);
        mRvTeamNewPartner.setAdapter(adapter);

        loadData();
    }

    @OnClick(R.id.ll_history_not_certification)
    void clickHistoryNotCertification() {
        Intent intent = new Intent(this, TeamNotCertificationActivity.class);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }

    private void loadData() {
        loadPartners();
        loadNotCertificationCount();
    }

    /**
     * Runs only after a successful page load. With items, it hides the empty view and refreshes
     * the adapter. With none, it hides the refresh layout along with the list and shows only the
     * empty view.
     */
    private void updateEmptyState() {
        if (partners.size() > 0) {
            mLlNewPartnerNull.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            mLlNewPartnerNull.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void loadPartners() {
        // Captured so the error handlers can tell whether page still holds the value this request
        // was sent with.
        final long requestedPage = page;
        // The trailing arguments are 0, the current page and the page size.
        // TeamNotCertificationActivity makes the same call with 1 in place of 0.
        MerchantApiManager.getInstance().queryNewPartners(new ResponseCallback<List<TeamNewPartnerModel>>() {
            @Override
            public void onSuccess(List<TeamNewPartnerModel> result) {
                handleResult(result);
            }

            private void handleResult(List<TeamNewPartnerModel> result) {
                // A null or empty page leaves the list as it is, but updateEmptyState still runs.
                // Example: 10 rows are shown and 10 more arrive, so positionStart is 10 and the
                // view scrolls to the first new row.
                if (result != null && result.size() > 0) {
                    int positionStart = partners.size();
                    partners.addAll(result);
                    mRvTeamNewPartner.scrollToPosition(positionStart);
                }
                updateEmptyState();
            }

            @Override
            public void onNetError(VolleyError error) {
                // Steps back only if no other refresh has moved page since this request and page
                // is above 0. Example: a bottom pull sends page 3 and it fails, so page returns to
                // 2 and the next pull asks for 3 again. If a top pull reset page to 0 in the
                // meantime, the old failure leaves it alone.
                if (page == requestedPage && page > 0) page -= 1;
                MessageUtil.showShortToast(TeamNewPartnerActivity.this, NetworkErrorHelper.getErrorMessage(error, TeamNewPartnerActivity.this));
            }

            @Override
            public void onOtherStatus(String status, String errMsg) {
                if (page == requestedPage && page > 0) page -= 1;
                MessageUtil.showShortToast(TeamNewPartnerActivity.this, errMsg + "[" + status + "]");
            }
        }, 0, page, pageSize);
    }

    private void loadNotCertificationCount() {
        MerchantApiManager.getInstance().queryNotCertified(new ResponseCallback<NotCertificationModel>() {
            @Override
            public void onSuccess(NotCertificationModel result) {
                handleCount(result);
            }

            private void handleCount(NotCertificationModel result) {
                // Keeps the previous text when the result or its num is empty.
                if (result != null && !StringUtil.isEmpty(result.getNum())) {
                    mTvNum.setText(result.getNum());
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(TeamNewPartnerActivity.this, NetworkErrorHelper.getErrorMessage(error, TeamNewPartnerActivity.this));
            }

            @Override
            public void onOtherStatus(String status, String errMsg) {
                MessageUtil.showShortToast(TeamNewPartnerActivity.this, errMsg + "[" + status + "]");
            }
        });
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        switch (direction) {
            case TOP:
                mSwipeRefreshLayout.setRefreshing(false);
                // A top pull restarts from the first page. The list is emptied and the adapter
                // notified before the request, so old rows vanish at once, even if the request
                // fails.
                page = 0L;
                partners.clear();
                adapter.notifyDataSetChanged();
                loadPartners();
                break;
            case BOTTOM:
                // Requests the next page; its rows are appended when the reply arrives.
                page += 1;
                loadPartners();
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, TeamNewPartnerModel model) {
        Intent intent = new Intent(this, PartnerInfoActivity.class);
        // PartnerInfoActivity receives the model's getOprId value under the key ext_id.
        intent.putExtra("ext_id", model.getOprId());
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }
}
