/*
 * Shows a paged team care list in a RecyclerView inside a swipe layout that refreshes from the top
 * and loads more from the bottom. Each response is appended to mCareList, which the adapter
 * shares, and updateEmptyState then switches between the list and an empty notice. mPageNo counts
 * pages from zero. A bottom pull raises it before the request, and rollBackPage lowers it again if
 * that request fails.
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
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamCareActivity extends BaseActivity implements TeamCareAdapter.TeamCareItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_team_care)
    RecyclerView mRvTeamCare;
    @BindView(R.id.ll_birthday_notify_null)
    LinearLayout mLlBirthdayNotifyNull;
    private TeamCareAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Passed to the adapter by reference, so adding or clearing here changes what the list shows
     * once the adapter is notified.
     */
    private List<TeamCareModel> mCareList = new ArrayList<>();

    /**
     * Zero-based page number, sent with each request together with mPageSize.
     */
    private long mPageNo;
    private long mPageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_care);
        ButterKnife.bind(this);
        call();
    }

    private void call() {
        setTitle(R.string.team_care);
        // The request goes out before mAdapter exists. Its callback reaches mAdapter through
        // updateEmptyState, and mAdapter is assigned a few lines below.
        loadCareList();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new TeamCareAdapter(mCareList, this);
        mAdapter.setOnItemClickListener(this);
        mRvTeamCare.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRvTeamCare.setLayoutManager(mLayoutManager);
        mRvTeamCare.addItemDecoration(new DividerItemDecoration2(this, 1));
        mRvTeamCare.setAdapter(mAdapter);
    }

    private void updateEmptyState() {
        // Notifying only in the non-empty branch is enough, because an empty list hides the swipe
        // layout entirely.
        if (mCareList.size() > 0) {
            mLlBirthdayNotifyNull.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        } else {
            mLlBirthdayNotifyNull.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Steps the page number back when the request for the given page failed and no other pull
     * has moved it since.
     */
    private void rollBackPage(long requestedPage) {
        // Example: a bottom pull moves the page from 0 to 1 and the request for page 1 fails, so
        // the page returns to 0. If a top pull has reset it to 0 in the meantime, the comparison
        // fails and nothing changes. Page 0 is never lowered.
        if (requestedPage > 0 && mPageNo == requestedPage) {
            mPageNo = requestedPage - 1;
        }
    }

    private void loadCareList() {
        // Captured now so that a failure is compared against the page this request asked for, not
        // whatever mPageNo holds when the callback runs.
        final long requestedPage = mPageNo;
        MerchantApiManager.getInstance().queryTeamCare(new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                onCareListLoaded((List<TeamCareModel>) object);
            }

            private void onCareListLoaded(List<TeamCareModel> object) {
                // Null or empty pages add nothing, so a page past the end leaves the list as it
                // is.
                if (object != null && object.size() > 0) {
                    int oldRowCount = mCareList.size();
                    mCareList.addAll(object);
                    // Jumps to the first new row: with 10 rows already shown, that is position 10.
                    mRvTeamCare.scrollToPosition(oldRowCount);
                }
                updateEmptyState();
            }

            @Override
            public void onNetError(VolleyError error) {
                rollBackPage(requestedPage);
                MessageUtil.showShortToast(TeamCareActivity.this,
                        NetworkErrorHelper.getErrorMessage(error, TeamCareActivity.this));
            }

            @Override
            public void onOtherStatus(String returnCode, String errorMessage) {
                rollBackPage(requestedPage);
                MessageUtil.showShortToast(TeamCareActivity.this, errorMessage + "[" + returnCode + "]");
            }
        },mPageNo,mPageSize);
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        switch (direction){
            case TOP:
                // The spinner stops at once, then the list is emptied and the adapter told before
                // page 0 is fetched again.
                mSwipeRefreshLayout.setRefreshing(false);
                mPageNo = 0;
                mCareList.clear();
                mAdapter.notifyDataSetChanged();
                loadCareList();
                break;
            case BOTTOM:
                // The page number advances here and steps back if the request fails.
                mPageNo++;
                loadCareList();
                mSwipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onItemClick(int position, TeamCareModel member) {
        Intent intent = new Intent(this, PartnerInfoActivity.class);
        intent.putExtra("ext_id",member.getOprId());
        // An activity is always a Context, so the VdsAgent branch is the one that runs.
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }
}
