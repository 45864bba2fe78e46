/*
 * Shows a paged list of account trade records and opens a detail screen for a tapped row. onCreate
 * reads the account type from the launching intent inside call(), sends the first page request,
 * then builds the adapter over the shared records list. Every request reports to the single
 * callback: the first load, a pull from the top and a pull from the bottom. That callback appends
 * the returned page to records and refreshes the adapter. The type "serviceMoney" uses
 * queryTradeFlowByPage with a page size; any other type uses queryTradeFlow with the user's access
 * token and the page index only.
 */
package com.torderel.platform.useraccount;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.BaseStuffActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.AccountRecordAdapter;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AccountTradeDetailModel;
import com.torderel.platform.model.TradeFlowModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ApiCallback2;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;

public class UserAccountRecordActivity extends BaseStuffActivity implements AccountRecordAdapter.AccountRecordClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * pull to refresh view
     */
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recordView;
    /**
     * null page
     */
    private TextView emptyView;

    /**
     * 1-based number of the last requested page; a bottom pull increments it before requesting,
     * and the error branches roll it back.
     */
    int pageIndex = 1;
    boolean loading = false;
    /**
     * Passed only to queryTradeFlowByPage; queryTradeFlow takes no size.
     */
    final String pageSize = "10";
    /**
     * Total record count reported by the server; it is compared with records.size() to decide
     * whether another page exists, and zero shows the empty view.
     */
    private int totalCount;
    private String accountType;

    private UserModel userInfo;
    /**
     * list
     */
    private ArrayList<AccountTradeDetailModel> records;
    private AccountRecordAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_record);

        initToolbar();
        initViews();
        progressDialogBoxShow(getString(R.string.user_account_record_loading), true);
        // Created before the request because the callback appends to this list.
        records = new ArrayList<>();
        loading = true;
        call();
        userInfo = IApplication.getApplication().getUserInfo();
        // accountType is read inside call(), so call() must run before this line for the adapter
        // to receive it.
        adapter = new AccountRecordAdapter(this, records, userInfo, accountType);
        adapter.setItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // vertical orientation
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recordView.setLayoutManager(manager);
        recordView.setAdapter(adapter);
    }

    /**
     * call logic queryTradeFlow
     */
    private void call() {
        Intent intent = getIntent();
        // Without an intent no request is made and accountType stays null, which routes later
        // refreshes to queryTradeFlow.
        if (intent != null) {
            accountType = intent.getStringExtra("accountType");
            if ("serviceMoney".equals(accountType)) {
                MerchantApiManager.getInstance().queryTradeFlowByPage(pageSize, pageIndex + "", callback);
            } else {
                MerchantApiManager.getInstance().queryTradeFlow(IApplication.getApplication().getUserInfo().getAccessToken(), pageIndex, callback);
            }
        }
    }

    /**
     * init toolbar
     */
    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.user_account_info_record);
        }
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sw);
        refreshLayout.setOnRefreshListener(this);
        recordView = (RecyclerView) findViewById(R.id.trans_record_lv);
        emptyView = (TextView) findViewById(R.id.tv_data_null);
        emptyView.setText(R.string.user_account_record_info_tips);
    }

    ResponseCallback<TradeFlowModel> callback = new ApiCallback2<TradeFlowModel>() {

        @Override
        public void onSuccess(TradeFlowModel data) {
            handleTradeFlow(data);
        }

        public void handleTradeFlow(TradeFlowModel tradeFlowModel) {
            progressDialogBoxDismiss();
            // A null model keeps the previous totalCount, so the empty view follows the last known
            // total.
            if (tradeFlowModel != null) {
                totalCount = tradeFlowModel.getTotalCount();
            }
            emptyView.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
            // An empty or missing page leaves records untouched and shows the no-more-data toast
            // instead.
            if (tradeFlowModel != null && tradeFlowModel.getAccountTradeDetailList() != null && tradeFlowModel.getAccountTradeDetailList().size() > 0) {
                records.addAll(tradeFlowModel.getAccountTradeDetailList());
                adapter.setRecords(records);
                adapter.notifyDataSetChanged();
            } else {
                MessageUtil.showShortToast(UserAccountRecordActivity.this, R.string.records_toast_nomoredata);
            }
        }

        @Override
        public void onNetError(VolleyError volleyError) {
            progressDialogBoxDismiss();
            // Undo the increment made by a bottom pull so the next pull retries the same page;
            // e.g. a failed page 3 leaves pageIndex at 2, and the next bottom pull asks for 3
            // again. Page 1 is never lowered.
            if (pageIndex > 1) {
                pageIndex--;
            }
            MessageUtil.showShortToast(UserAccountRecordActivity.this, getString(R.string.error_network_connection));
        }

        @Override
        public void onOtherStatus(String code, String message) {
            progressDialogBoxDismiss();
            if (pageIndex > 1) {
                pageIndex--;
            }
            // Same rollback as onNetError; the server message is shown as message[code].
            MessageUtil.showShortToast(UserAccountRecordActivity.this, message + "[" + code + "]");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        switch (direction) {
            case TOP:
                // The spinner is hidden at once, and the list is emptied before page 1 is
                // requested again.
                refreshLayout.setRefreshing(false);
                records.clear();
                adapter.setRecords(records);
                adapter.notifyDataSetChanged();

                pageIndex = 1;
                if ("serviceMoney".equals(accountType)) {
                    MerchantApiManager.getInstance().queryTradeFlowByPage(pageSize, pageIndex + "", callback);
                } else {
                    MerchantApiManager.getInstance().queryTradeFlow(IApplication.getApplication().getUserInfo().getAccessToken(), pageIndex, callback);
                }
                break;
            case BOTTOM:
                refreshLayout.setRefreshing(false);
                // More pages exist while fewer records are held than the total; e.g. with a total
                // of 25, holding 10 requests page 2 and holding 20 requests page 3.
                if (records.size() < totalCount) {
                    pageIndex++;
                    if ("serviceMoney".equals(accountType)) {
                        MerchantApiManager.getInstance().queryTradeFlowByPage(pageSize, pageIndex + "", callback);
                    } else {
                        MerchantApiManager.getInstance().queryTradeFlow(IApplication.getApplication().getUserInfo().getAccessToken(), pageIndex, callback);
                    }
                } else {
                    MessageUtil.showShortToast(this, R.string.records_toast_nomoredata);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Passes the tapped record under the bundle keys that UserAccountRecordInfoActivity reads
        // back in getExtras; position indexes records, the list the adapter was given.
        Intent intent = new Intent(this, UserAccountRecordInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("AccountTradeDetailModel", records.get(position));
        intent.putExtra("AccountTradeDetailBundle", bundle);
        VdsAgent.startActivity(UserAccountRecordActivity.this, intent);
    }
}
