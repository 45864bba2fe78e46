/*
 * Shows rent assessment debit history for one month as a paged list, under a header that holds the
 * month's total debit. onCreate binds the views, puts a starting month from the intent into the
 * date view and loads page 1. Changing the month or pulling from the top clears the list and
 * reloads page 1, while pulling from the bottom asks for the next page and appends it. All
 * requests share one callback, which fills the header and list and rolls the page counter back
 * when a request fails. Tapping a row opens the detail screen with that row and the loaded month.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.torderel.platform.adapter.AssessmentAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AssessmentSimpleModel;
import com.torderel.platform.model.RentHistoryAssessmentModel;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.ui.SimpleDataView;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class RentAssessmentRecordActivity extends BaseActivity implements AssessmentAdapter.AssessmentItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.sdv_data)
    SimpleDataView mSdvData;
    @BindView(R.id.rv_rent_assessment_records)
    RecyclerView mRvRentAssessmentRecords;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Last page requested; it starts at 1, moves on before a bottom load and moves back when a
     * load fails.
     */
    int pageNumber = 1;

    private LinearLayoutManager layoutManager;
    private String queryMonth;
    private AssessmentAdapter adapter;
    private RentHistoryAssessmentModel currentModel;
    private List<AssessmentSimpleModel> recordList = new ArrayList<>();
    private ModelCallback<RentHistoryAssessmentModel> recordCallback;
    private TextView cutPaymentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_assessment_record_layout);
        // Views must be bound before the setup steps below because they all use them; the callback
        // has to exist before loadRecords, and the intent month is set before the first load so
        // that load uses it.
        ButterKnife.bind(this);
        initActionBar();
        initRecyclerView();
        readQueryMonth();
        initListeners();
        initCallback();
        loadRecords(pageNumber);
    }

    private void readQueryMonth() {
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("queryMonth");
            if (data != null) {
                // The month only goes into the date view; loadRecords reads the month back from
                // the view, not from this extra.
                mSdvData.getTextView().setText(data);
            }
        }
    }

    private void initListeners() {
        mSdvData.setOnImageClickListener(new SimpleDataView.OnImageClickListener() {
            @Override
            public void onImageClick(String month) {
                progressDialogBoxShow(getString(R.string.loading_wait), false);
                // The clicked month is only logged; the reload takes its month from the date view.
                com.orhanobut.logger.Logger.t(TAG).d(month);
                // Old rows are dropped first so page 1 of the new month is not appended to the
                // previous month's list.
                recordList.clear();
                adapter.notifyDataSetChanged();
                pageNumber = 1;
                loadRecords(pageNumber);
            }
        });
    }

    private void initRecyclerView() {
        adapter = new AssessmentAdapter(recordList, this);
        adapter.setOnItemClickListener(this);
        mRvRentAssessmentRecords.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRvRentAssessmentRecords.setLayoutManager(layoutManager);
        mRvRentAssessmentRecords.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL));
        mRvRentAssessmentRecords.setAdapter(adapter);
        addHeaderView(mRvRentAssessmentRecords);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void addHeaderView(RecyclerView view) {
        // Inflated with the RecyclerView as parent so it gets the right layout params, but left
        // unattached because the adapter places the header itself.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_rent_assessment_recycleview_header, view, false);
        cutPaymentText = (TextView) headerView.findViewById(R.id.tv_record_cut_payment);
        adapter.addHeaderView(headerView);
    }

    private void initCallback() {
        recordCallback = new ModelCallback<RentHistoryAssessmentModel>() {
            @Override
            public void onLoginTimeout() {
                // Undoes the page advance so the next bottom pull asks for the same page again:
                // page 2 pulled to 3, then a failure, goes back to 2, and the next pull retries 3.
                pageNumber--;
                loginTimeout();
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(RentHistoryAssessmentModel model) {
                // A response without a debit list only updates the header total, showing 0 when
                // the total is also absent; the rows stay as they were.
                if (model.getDebitList() == null) {
                    cutPaymentText.setText(model.getSumDebitAmt() == null ? Html.fromHtml(getString(R.string.rent_cut_ayment, "0")) : Html.fromHtml(getString(R.string.rent_cut_ayment, model.getSumDebitAmt())));
                } else {
                    currentModel = model;
                    showHistory(model);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                pageNumber--;
            }

            @Override
            public void onOtherStatus(String retCode, String retMsg) {
                MessageUtil.showShortToast(mContext, retMsg + "[" + retCode + "]");
                pageNumber--;
            }
        };
    }

    private void showHistory(RentHistoryAssessmentModel model) {
        cutPaymentText.setText(Html.fromHtml(getString(R.string.rent_cut_ayment, model.getSumDebitAmt())));
        // Rows are appended, so paging depends on the list being cleared before each page-1 load.
        recordList.addAll(model.getDebitList());
        adapter.notifyDataSetChanged();
    }

    private void loadRecords(int pageNumber) {
        // The month is stored so onItemClick can pass on the month the rows were loaded for.
        queryMonth = mSdvData.getCurentTimeStringNoPoint();
        MerchantApiManager.getInstance().queryRentHistory(pageNumber, queryMonth, recordCallback);
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("考核历史查询");
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        switch (direction) {
            case TOP:
                recordList.clear();
                adapter.notifyDataSetChanged();
                pageNumber = 1;
                loadRecords(pageNumber);
                break;
            case BOTTOM:
                // Pre-increment: with pageNumber at 1, this loads page 2 and leaves the field at
                // 2.
                loadRecords(++pageNumber);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, AssessmentSimpleModel model) {
        Bundle extras = new Bundle();
        extras.putParcelable("extras_rent_assessment_model_item", model);
        extras.putString("extras_rent_assessment_model_month", queryMonth);
        RentAssessmentDetailActivity.show(this, extras);
    }

}
