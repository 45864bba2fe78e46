/*
 * Paged list of live sessions: pages of mPageSize entries are requested from the server and
 * appended to mList, which the adapter displays. Pulling from the top restarts at page 1 with an
 * emptied list, and pulling from the bottom asks for the next page. A failed request steps the
 * page index back, so the same page is asked for again next time. Tapping an entry opens
 * LiveMainRoomActivity with that session's LiveInfo.
 */
package com.torderel.platform.tclive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.tclive.logic.LiveInfo;
import com.torderel.platform.tclive.logic.LiveInfoMode;
import com.torderel.platform.tclive.logic.LiveListAdapter;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;

import java.util.ArrayList;

/**
 * 直播列表
 */
public class LiveListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.live_list)
    ListView mVideoListView;

    private LiveListAdapter mAdapter;
    private ArrayList<LiveInfo> mList = new ArrayList<>();

    /**
     * 1-based number of the last page requested.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle(R.string.text_lesson_live);
        // The callback uses mAdapter, which is assigned just below, so the response must arrive
        // after initView returns.
        fetchLiveList();
        mAdapter = new LiveListAdapter(this, mList);
        mVideoListView.setAdapter(mAdapter);
        mVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches mList because the adapter is built over this same list.
                LiveInfo videoInfo = mList.get(position);
                startActivity(new Intent(LiveListActivity.this, LiveMainRoomActivity.class).putExtra("liveInfo", videoInfo));
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        switch (direction) {
            case TOP:
                mPageIndex = 1;
                // Clears and redraws at once so the old rows vanish before the first page comes
                // back.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                fetchLiveList();
                break;
            case BOTTOM:
                // Advances before fetching; on failure the callbacks undo this.
                mPageIndex++;
                fetchLiveList();
                break;
            default:
                break;
        }
    }

    private void fetchLiveList() {
        UserModel userModel = IApplication.getApplication().getUserInfo();
        String accessToken = userModel.getAccessToken();
        mSwipeRefreshLayout.setRefreshing(true);
        MerchantApiManager.getInstance().queryLiveList(accessToken, mPageIndex, mPageSize, new ResponseCallback<LiveInfoMode>() {
            @Override
            public void onSuccess(LiveInfoMode response) {
                mSwipeRefreshLayout.setRefreshing(false);
                // A null data field leaves the list as it was, while the spinner is still stopped.
                if (response.getData() != null) {
                    mList.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Rolls back a failed next-page request: if page 3 fails the index returns to 2,
                // so the next bottom pull asks for 3 again; page 1 is never lowered.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
            }

            @Override
            public void onOtherStatus(String code, String msg) {
                mSwipeRefreshLayout.setRefreshing(false);
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
            }
        });
    }
}
