/*
 * Monthly ranking list that pages month by month. onCreate finds views, picks the title and query
 * type from rank_type, starts on the current month with the forward arrow disabled, and requests
 * that month. An arrow click reads the shown month back from the date label and shifts it into the
 * neighbouring month. It then re-checks each arrow against the fixed start month and the moment
 * the screen opened, and requests again. One shared callback fills the list, notice and empty view
 * from each response and dismisses the progress dialog.
 */
package com.torderel.platform;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.adapter.RankAdapter;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.PerformanceRankModel;
import com.torderel.platform.model.RankModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/*
 * 描述：排行榜列表
 */
public class RankingListCountryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The moment the screen opened, copied into maxTime as the upper bound for forward paging.
     */
    long createdTime; // 创建时间
    private long maxTime;
    private ListView listView;
    private ImageButton leftArrow, rightArrow;
    private PerformanceRankModel rankModel;
    private TextView emptyText;
    private TextView noticeText;
    /**
     * Month sent to the API, in yyyyMM form.
     */
    private String monthParam;
    private Date currentDate;
    private RankAdapter adapter;
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat titleFormat;
    /**
     * The label text in year-month form; readSelectedDate parses this same text back, so its
     * pattern must match titleFormat.
     */
    private String titleText;
    private TextView dateText;
    private int rankType;
    /**
     * One callback serves every request, for both rank types and every month.
     */
    ResponseCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(Object model) {
            // Sends the response to onRankLoaded, which casts it to PerformanceRankModel.
            onRankLoaded((PerformanceRankModel) model);
        }

        @Override
        public void onLoginTimeout() {
            loginTimeout();
        }

        @Override
        public void onFinish() {
            // Dismisses the progress dialog that requestRank shows.
            progressDialogBoxDismiss();
        }

        public void onRankLoaded(PerformanceRankModel model) {
            super.onSuccess(model);
            rankModel = model;
            ArrayList<RankModel> rankList = rankModel.getRankmodeList();
            // 显示提示内容
            if (StringUtils.isNotEmpty(rankModel.getContent())) {
                noticeText.setText(rankModel.getContent());
            }
            // 刷新列表
            if (rankList != null) {
                // An empty list is handled like a null one: the list is hidden but keeps its
                // space, and the empty text is shown.
                if (rankList.size() == 0) {
                    listView.setVisibility(View.INVISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                    return;
                }
                listView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                // Each load builds a new adapter for the current rank type.
                adapter = new RankAdapter(RankingListCountryActivity.this, rankType);
                listView.setAdapter(adapter);
                adapter.setRanks(rankList);
            } else {
                listView.setVisibility(View.INVISIBLE);
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankinglist);
        call();
        initTitle();
        setListeners();
        loadData();
    }

    private void call() {
        leftArrow = (ImageButton) findViewById(R.id.ibtn_left_arrow);
        rightArrow = (ImageButton) findViewById(R.id.ibtn_right_arrow);
        dateText = (TextView) findViewById(R.id.tv_date);
        emptyText = (TextView) findViewById(R.id.tv_data_null);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        listView = (ListView) findViewById(R.id.lv);
    }

    private void initTitle() {

        // Defaults to 0 when the extra is missing; any value other than 1 uses the total-trade
        // title and the detail query.
        rankType = getIntent().getIntExtra("rank_type", 0);
        if (1 == rankType) {
            setTitle(R.string.rank_nationwide);
        } else {
            setTitle(R.string.title_total_trade_rank);
        }
        initDates();
        dateText.setText(titleText);
    }

    private void initDates() {
        currentDate = new Date();
        createdTime = currentDate.getTime();
        maxTime = createdTime;
        monthFormat = new SimpleDateFormat("yyyyMM");
        titleFormat = new SimpleDateFormat("yyyy年MM月");
        titleText = titleFormat.format(currentDate);
        monthParam = monthFormat.format(currentDate);
        // The view starts on the current month, so forward paging stays off until the user goes
        // back.
        rightArrow.setEnabled(false);
    }

    private void setListeners() {
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
    }

    private void loadData() {
        requestRank();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void requestRank() {
        // Shown before each request and dismissed by the callback's onFinish.
        progressDialogBoxShow(getString(R.string.load_waiting), true);
        String month = monthParam;
        // 请求接口
        if (1 == rankType) {
            MerchantApiManager.getInstance().queryMonthlyTradeSummary(
                    IApplication.getApplication().getUserInfo().getAccessToken(), month, callback);
        } else {
            MerchantApiManager.getInstance().queryMonthlyTradeDetail(
                    IApplication.getApplication().getUserInfo().getAccessToken(), month, callback);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        // The label parses to midnight on the 1st of its month in local time; a parse failure
        // yields 0.
        long middleTime = readSelectedDate();
        switch (id) {
            case R.id.ibtn_left_arrow:
                // 往前 3 天，落到上个月
                middleTime -= 259200000L;
                break;
            case R.id.ibtn_right_arrow:
                // 往后 31 天，落到下个月
                middleTime += 2678400000L;
                break;
            default:
                break;
        }
        // Both arrows are recomputed on every click, including unknown view ids, where the time is
        // not shifted.
        if (leftArrow != null) {
            // Back paging stays on only while the new time is strictly after the start month's
            // first instant.
            if (isAfterStartDate(middleTime)) {
                leftArrow.setEnabled(true);
            } else {
                leftArrow.setEnabled(false); // 当月份到达起始值以后，不再进行跳转
            }
        }
        if (rightArrow != null) {
            // Forward paging turns off once the new time is later than the moment the screen
            // opened.
            if (maxTime < middleTime) {
                rightArrow.setEnabled(false);// 当月份到达最大值以后，不再进行跳转
            } else {
                rightArrow.setEnabled(true);
            }
        }
        // The API month and the label come from the same shifted time, so the request and the
        // display stay in step.
        monthParam = monthFormat.format(new Date(middleTime));
        titleText = titleFormat.format(new Date(middleTime));
        dateText.setText(titleText);
        requestRank();
    }

    private long readSelectedDate() {
        long dateNumber = 0;
        try {
            String dateStr = dateText.getText().toString().trim();
            //取当月1号0点整的时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
            java.util.Date date = sdf.parse(dateStr);
            dateNumber = date.getTime();
        } catch (ParseException e) {
            Log.e("Exception", "error", e);
        }
        return dateNumber;
    }

    /**
     * Parses the start month on each call; a parse failure returns false, which turns the left
     * arrow off.
     */
    private boolean isAfterStartDate(long date) {
        boolean dateExceed = false;
        try {
            String startTimeStr = "2014年07月";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
            java.util.Date startTime = sdf.parse(startTimeStr);
            long target = startTime.getTime();
            Log.d("dateExceed", "dateExceed: " + target + "_____" + date);
            // The comparison is strict, so showing the start month itself turns the left arrow
            // off.
            if (target < date) {
                dateExceed = true;
            }
        } catch (ParseException e) {
            Log.e("Exception", "error", e);
        }

        return dateExceed;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 reloads the current month; every other result is
        // ignored.
        if (1 == requestCode) {
            if (1 == resultCode) {
                requestRank();
            }
        }
    }
}
