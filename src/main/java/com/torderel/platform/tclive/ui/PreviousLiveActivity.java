/*
 * Shows a paged list of past live broadcasts with pull-to-refresh, an empty-state image, and a
 * delete mode for removing selected entries. Pages are fetched through MerchantApiManager with the
 * user's access token. mPageIndex, mList and hasData are shared between the refresh handler, the
 * fetch callback and the delete flow, and all of them update the one adapter built over mList. The
 * options menu toggles delete mode. Confirming in the delete bar collects the selected items and
 * asks for confirmation; after a successful delete request, the list reloads from page 1.
 */
package com.torderel.platform.tclive.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.CustomAlertDialog;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.tclive.logic.LiveInfo;
import com.torderel.platform.tclive.logic.LiveInfoMode;
import com.torderel.platform.tclive.logic.PreviousLiveListAdapter;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Arrays;

public class PreviousLiveActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.live_list) ListView mVideoListView;
    @BindView(R.id.ll_delete) LinearLayout mDeleteLinearLayout;
    @BindView(R.id.iv_no_data) ImageView mIvNoData;
    /**
     * Holds mList by reference, so what the list shows is whatever mList contains once
     * notifyDataSetChanged is called.
     */
    private PreviousLiveListAdapter mAdapter;

    /**
     * 1-based page number sent to the server; it is advanced before a bottom fetch and rolled back
     * if that fetch hits a network error.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    private ArrayList<LiveInfo> mList = new ArrayList<>();
    /**
     * Rebuilt on each confirm tap from the items whose isSelect flag is set; deleteCheckedLive
     * reads the ids from it.
     */
    private ArrayList<LiveInfo> mCheckedList = new ArrayList<>();
    /**
     * Assigned in onCreateOptionsMenu; refreshList hides it when there is nothing to manage.
     */
    private MenuItem mMenuSetting;

    boolean isDeleteStatus = false;
    boolean isSelectAll = false;
    /**
     * True when the list has something to show; set by the fetch callback and read by refreshList.
     */
    boolean hasData;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_live_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle(R.string.text_live_before);
        getPastList();
        mAdapter = new PreviousLiveListAdapter(this, mList);
        mVideoListView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * A pull from the top restarts at page 1, which the callback treats as the signal to clear the
     * list; a pull from the bottom requests the next page and appends it.
     */
    @Override public void onRefresh(SwipeRefreshLayoutDirection direction) {
        switch (direction) {
            case TOP:
                mPageIndex = 1;
                getPastList();
                break;
            case BOTTOM:
                mPageIndex++;
                getPastList();
                break;
        }
    }

    private void refreshList() {
        // With no data the whole swipe layout is hidden, so the empty image takes its place and
        // the settings item is hidden too.
        if (!hasData) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mIvNoData.setVisibility(View.VISIBLE);
            mMenuSetting.setVisible(false);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mIvNoData.setVisibility(View.GONE);
            mMenuSetting.setVisible(true);
        }
    }

    /**
     * 获取往期直播列表
     */
    private void getPastList() {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        // The spinner is shown for every fetch, including the first one from initView, and each of
        // the three callbacks turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        MerchantApiManager.getInstance().queryLiveListAll(accessToken, mPageIndex, mPageSize,
                new ResponseCallback<LiveInfoMode>() {
                    @Override public void onSuccess(LiveInfoMode result) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Example: after pages 1 and 2 are loaded (40 items), a top pull sets
                        // mPageIndex to 1, so those 40 items are dropped here before the fresh
                        // page is added.
                        if (mPageIndex == 1) {
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (result.getData() != null) {
                            // Items are appended; a response for page 1 first replaces the loaded
                            // items.
                            mList.addAll(result.getData());
                            mAdapter.notifyDataSetChanged();
                            hasData = true;
                        } else {
                            // With no data in the response, the empty state appears only if
                            // nothing is loaded yet; for page 1 the list was just cleared, so it
                            // appears.
                            hasData = !mList.isEmpty();
                        }
                        refreshList();
                    }

                    @Override public void onNetError(VolleyError error) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Undoes the increment from a bottom pull: if loading page 3 fails,
                        // mPageIndex returns to 2 and the next bottom pull asks for page 3 again.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                    }

                    @Override public void onOtherStatus(String resultCode, String message) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.live_pervious_setting_menu, menu);
        mMenuSetting = menu.findItem(R.id.menu_settings);
        // onOptionsItemSelected later switches this item between a text title without icon in
        // delete mode and the settings icon with an empty title outside it.
        mMenuSetting.setTitle("取消");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.menu_settings) {
            // The item's look is set from the old mode before the flag flips, so entering delete
            // mode shows the text and leaving it restores the icon.
            if (!isDeleteStatus) {
                item.setIcon(null);
                item.setTitle("取消");
            } else {
                item.setIcon(R.drawable.ic_previous_setting);
                item.setTitle("");
            }
            isDeleteStatus = !isDeleteStatus;
            changeDeleteStatus();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void changeDeleteStatus() {
        // The adapter is told the mode and redrawn so rows can show or hide their selection state;
        // the bar holding select-all and confirm is visible only in delete mode.
        mAdapter.setDeleteStatus(isDeleteStatus);
        mAdapter.notifyDataSetChanged();
        if (isDeleteStatus) {
            mDeleteLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mDeleteLinearLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_select_all) void selectAll() {
        // Each tap flips isSelectAll and copies it to every loaded item, so taps alternate between
        // selecting all and clearing all.
        isSelectAll = !isSelectAll;
        for (LiveInfo info : mList) {
            info.isSelect = isSelectAll;
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_confirm) void delete() {
        mCheckedList = new ArrayList<>();
        for (LiveInfo info : mList) {
            if (info.isSelect) {
                mCheckedList.add(info);
            }
        }

        // No dialog appears when nothing is selected.
        if (mCheckedList.size() > 0) {
            showDialog();
        }
    }

    private void showDialog() {
        CustomAlertDialog dialog =
                new CustomAlertDialog(this, R.style.MyAlertDialogChildStyle);
        // Not cancelable, so the back key or an outside touch cannot dismiss it; the user must
        // press one of the two buttons.
        dialog.setCancelable(false);
        dialog.setMessage("确认删除选中的往期直播吗？");
        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                deleteCheckedLive();
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    private void deleteCheckedLive() {
        // Example: two selected items with ids a and b are sent as the single string "[a, b]", the
        // format Arrays.toString produces.
        String[] liveIds = new String[mCheckedList.size()];
        for (int i = 0; i < mCheckedList.size(); i++) {
            liveIds[i] = mCheckedList.get(i).liveId;
        }

        MerchantApiManager.getInstance()
                .queryLivesByIds(IApplication.getApplication().getUserInfo().getAccessToken(),
                        Arrays.toString(liveIds), new ResponseCallback<String>() {
                            @Override public void onSuccess(String result) {
                                // After a successful delete the list is cleared and page 1 is
                                // requested again, so the deleted items disappear and paging
                                // restarts.
                                mPageIndex = 1;
                                mList.clear();
                                getPastList();
                            }

                            @Override public void onNetError(VolleyError error) {

                            }

                            @Override public void onOtherStatus(String resultCode, String message) {

                            }
                        });
    }
}
