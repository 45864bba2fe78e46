/*
 * The activity lists a team's partners in a RecyclerView with a header of shortcut entries, pages
 * them in through pull-to-refresh, and lets the user re-sort the list and filter it by turnover
 * range and labels through two drop-down popups. Every list load goes through loadPartners, which
 * sends the current minTurnover, maxTurnover, sortType, offset, pageSize and selectedLabels to
 * MerchantApiManager. Sorting, filtering and pull-down first reset offset to zero through
 * reloadFromStart, while pull-up steps it by one. The callbacks merge results into partnerList,
 * which the adapter shares, pick an empty-state layout in the header, and clear the loading flag
 * that blocks touches on the list. Separate requests fill the label choices in the filter popup
 * and the birthday dot on the header.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.adapter.ServiceMemberAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.group.GroupListActivity;
import com.torderel.platform.model.HasBirthdayNotifyModel;
import com.torderel.platform.model.LabelModel;
import com.torderel.platform.model.LabelResponse;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.potential.CustomPotentialActivity;
import com.torderel.platform.ui.CustomPopupWindow;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.ui.LabelsView;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队服务页面
 */
public class TeamServiceActivity extends BaseActivity implements View.OnClickListener, ServiceMemberAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    // 最小交易金额
    private String minTurnover;
    // 最大交易金额
    private String maxTurnover;
    // 分页页码
    private long offset;
    // 每页数量
    private long pageSize = 20;
    // 团队数据
    private List<PartnerSampleModel> partnerList = new ArrayList<>();
    // 搜索
    private SearchView searchView;

    // 排序类型：1-按交易额，2-按数量，3-按时间
    public static final int TEAM_SORT_TRADE = 1, TEAM_SORT_NUMBER = 2, TEAM_SORT_TIME = 3;

    /**
     * Bound by ButterKnife.bind in onCreate; its refresh listener is this activity, so both
     * pull-down and pull-up arrive at onRefresh with a direction.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Shows partnerAdapter with the inflated header as its header view; touches on it are
     * swallowed while loading is true.
     */
    @BindView(R.id.rv_team_service)
    RecyclerView mRvTeamService;

    // 团队成员列表适配器
    private ServiceMemberAdapter partnerAdapter;
    // 线性管理器
    private LinearLayoutManager layoutManager;
    // 网络请求加载中，加载时拦截列表触摸
    private boolean loading = false;
    // 当前排序类型
    private int sortType = 1;

    // 标签布局
    LinearLayout labelLayout;
    // 标签数据
    private LabelResponse labelResponse;
    // 标签控件
    LabelsView labelsView;
    // 默认为空白页面布局
    LinearLayout defaultNullLayout;
    // 根据条件搜索为空页面布局
    LinearLayout chooseNullLayout;

    // 排序和筛选弹窗
    private CustomPopupWindow sortPopup;
    /**
     * Filter popup, built once in initChoosePopup during setup, unlike sortPopup, which clickSort
     * builds on first use.
     */
    private CustomPopupWindow choosePopup;
    // 传递到接口的标签
    private ArrayList<LabelModel> selectedLabels = new ArrayList<>();
    // 已经选择的标签集合索引
    private int[] selectedLabelIndexes;
    /**
     * Header entry that opens the potential-customer screen through onClick.
     */
    private FrameLayout potentialGroupLayout;
    /**
     * Birthday dot in the header: loadBirthdayNotify shows or hides it from the server's answer,
     * and tapping the team care entry hides it.
     */
    ImageView newRecordImage;

    // 点击筛选按钮
    @BindView(R.id.iv_choose)
    ImageView mIVChoose;
    @BindView(R.id.tv_choose)
    TextView mTVChoose;
    /**
     * Anchor for both popups; clickChoose and clickSort drop them down below this bar.
     */
    @BindView(R.id.ll_choose)
    LinearLayout mLLChoose;
    // 排序按钮
    @BindView(R.id.iv_sort)
    ImageView mIVSort;
    @BindView(R.id.tv_sort)
    TextView mTVSort;

    // 排序popview三种排序和对应的图
    private ImageView sortTradeIcon, sortTimeIcon, sortNumberIcon;
    /**
     * Created in initSortPopup; clickSort gives the current option a visible arrow and the checked
     * text color.
     */
    private TextView sortTradeText, sortTimeText, sortNumberText;

    // 筛选popview最大交易额和最小交易额
    private EditText minTurnoverEdit, maxTurnoverEdit;
    // 筛选popview滚动区域
    private ScrollView filterScrollView;

    /**
     * 启动活动
     * @param mRealNameAuthModel 认证返回的基本信息
     */
    public static void show(Context context, RealNameAuthModel mRealNameAuthModel) {
        // The auth model travels as an extra under the key "mRealNameAuthModel".
        Intent intent = new Intent(context, TeamServiceActivity.class);
        intent.putExtra("mRealNameAuthModel", mRealNameAuthModel);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_service);
        ButterKnife.bind(this);
        // The dialog stays up until the first loadPartners callback calls
        // progressDialogBoxDismiss, on success or on failure.
        mBaseProgressDialog = progressDialogBoxShow("数据加载中...", true);

        call();
    }

    private void call() {
        setTitle(R.string.service_team);

        // 交易列表
        partnerAdapter = new ServiceMemberAdapter(partnerList, this);
        partnerAdapter.setItemClickListener(this);
        mRvTeamService.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRvTeamService.setLayoutManager(layoutManager);
        mRvTeamService.addItemDecoration(new DividerItemDecoration2(this, 1));
        mRvTeamService.setAdapter(partnerAdapter);
        // addHeader sets the header on partnerAdapter, so the adapter must exist first; it also
        // creates the empty-state layouts and the birthday dot that the callbacks started by
        // loadData touch.
        addHeader(mRvTeamService);

        // Pull-down and pull-up both reach onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange);
        // 加载团队数据
        loadData();
        // 初始化筛选弹窗
        initChoosePopup();
        // Returning loading consumes every touch while a page request is in flight, so the list
        // cannot be scrolled or tapped until a callback sets loading back to false.
        mRvTeamService.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return loading;
            }
        });
    }

    /**
     * Inflates the header with the list as parent only for layout params (attach is false), then
     * hands it to the adapter, which places it. The two empty-state layouts and the birthday dot
     * are kept in fields for later callbacks, and the five entry taps go to onClick.
     */
    private void addHeader(RecyclerView recyclerView) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_team_service_recycleview_header, recyclerView, false);

        defaultNullLayout = (LinearLayout) headerView.findViewById(R.id.ll_default_null);
        chooseNullLayout = (LinearLayout) headerView.findViewById(R.id.ll_choose_null);
        newRecordImage = (ImageView) headerView.findViewById(R.id.iv_new_record);

        potentialGroupLayout = (FrameLayout) headerView.findViewById(R.id.fl_potential_group);
        potentialGroupLayout.setOnClickListener(this);
        headerView.findViewById(R.id.fl_team_information).setOnClickListener(this);
        headerView.findViewById(R.id.fl_team_care).setOnClickListener(this);
        headerView.findViewById(R.id.fl_new_comer_report).setOnClickListener(this);
        headerView.findViewById(R.id.cl_part_group).setOnClickListener(this);
        partnerAdapter.setHeaderView(headerView);
    }

    /**
     * 是否有新的生日
     */
    private void loadBirthdayNotify() {
        // Only the dot's visibility depends on this request; on failure a toast is shown and the
        // dot is left as it was.
        MerchantApiManager.getInstance().queryBirthdayNotify(new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleBirthdayNotify((HasBirthdayNotifyModel) response);
            }

            public void handleBirthdayNotify(HasBirthdayNotifyModel response) {
                // is_have is parsed as an integer, so "1" shows the dot, while any other number or
                // a null response hides it.
                if (response != null && Integer.parseInt(response.getIs_have()) == 1) {
                    newRecordImage.setVisibility(View.VISIBLE);
                } else {
                    newRecordImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(TeamServiceActivity.this, NetworkErrorHelper.getErrorMessage(error, TeamServiceActivity.this));
            }

            @Override
            public void onOtherStatus(String code, String msg) {
                MessageUtil.showShortToast(TeamServiceActivity.this, msg + "[" + code + "]");
            }
        });
    }

    /**
     * 下拉刷新和加载更多
     */
    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // offset counts pages, one per pull-up: from a fresh load, three pull-ups in a row send
        // offsets 1, 2 and 3 with pageSize 20. TOP restarts at page 0, which makes handlePartners
        // clear the list before adding rows.
        switch (direction) {
        case BOTTOM:
            ++offset;
            loadPartners();
            break;
        case TOP:
            reloadFromStart();
            break;
        default:
            break;
        }
    }

    @OnClick(R.id.ll_choose)
    protected void clickChoose() {
        // With no labels loaded, the scroll area is shrunk to wrap its content, the same change
        // the label view's fewer-rows listener makes when labels exist.
        if (labelsView.getLabels().size() == 0) {
            filterScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Re-applies the selection saved by the last confirm, or clears every selection when
        // nothing was saved.
        if (selectedLabelIndexes != null && selectedLabelIndexes.length > 0) {
            labelsView.setSelects(selectedLabelIndexes);
        } else {
            labelsView.clearAllSelect();
        }
        // Highlights the filter button while the popup is open; the popup's dismiss listener turns
        // it back to gray.
        mTVChoose.setTextColor(getResources().getColorStateList(R.color.orange_press));
        mIVChoose.setImageDrawable(getResources().getDrawable(R.drawable.ic_choose_press));
        mTVChoose.requestFocus();
        if (!(choosePopup instanceof PopupWindow)) {
            choosePopup.showAsDropDown(mLLChoose);
        } else {
            VdsAgent.showAsDropDown((PopupWindow) choosePopup, mLLChoose);
        }
    }

    @OnClick(R.id.ll_sort)
    protected void clickSort() {
        // Built on the first tap; resetSortViews needs the icons and texts created there, so this
        // check must come before it.
        if (sortPopup == null) {
            initSortPopup();
        }
        // Unchecks all three options, then marks only the one matching sortType; sortType only
        // ever holds one of the three constants, so exactly one arrow shows.
        resetSortViews();
        // 箭头选中
        if (sortType == TEAM_SORT_TRADE) {
            sortTradeIcon.setVisibility(View.VISIBLE);
            sortTradeText.setTextColor(getResources().getColor(R.color.service_sort_checked));
        } else if (sortType == TEAM_SORT_NUMBER) {
            sortNumberIcon.setVisibility(View.VISIBLE);
            sortNumberText.setTextColor(getResources().getColor(R.color.service_sort_checked));
        } else if (sortType == TEAM_SORT_TIME) {
            sortTimeIcon.setVisibility(View.VISIBLE);
            sortTimeText.setTextColor(getResources().getColor(R.color.service_sort_checked));
        }
        mTVSort.setTextColor(getResources().getColorStateList(R.color.orange_press));
        mIVSort.setImageDrawable(getResources().getDrawable(R.drawable.ic_sort_press));

        if (!(sortPopup instanceof PopupWindow)) {
            // Dropped below mLLChoose, the same anchor the filter popup uses.
            sortPopup.showAsDropDown(mLLChoose);
        } else {
            VdsAgent.showAsDropDown((PopupWindow) sortPopup, mLLChoose);
        }
    }

    /**
     * 初始化筛选框
     */
    private void initChoosePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_service_choose, null);

        filterScrollView = (ScrollView) contentView.findViewById(R.id.sv_pop);
        labelLayout = (LinearLayout) contentView.findViewById(R.id.lv_label_layout);
        // Full-screen and focusable, so the turnover fields inside can take keyboard input.
        choosePopup = new CustomPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // SOFT_INPUT_ADJUST_NOTHING keeps the popup from being resized or moved when the keyboard
        // opens over the turnover fields.
        choosePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        choosePopup.setTouchable(true);
        // A background drawable together with outside touch lets a tap outside the content dismiss
        // the popup.
        choosePopup.setBackgroundDrawable(new BitmapDrawable());
        choosePopup.setOutsideTouchable(true);
        choosePopup.setAnimationStyle(R.style.popup_window_anim);
        // Returns the filter button to gray however the popup closes.
        choosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTVChoose.setTextColor(getResources().getColorStateList(R.color.gray));
                mIVChoose.setImageDrawable(getResources().getDrawable(R.drawable.ic_choose_default));
            }
        });

        minTurnoverEdit = (EditText) contentView.findViewById(R.id.ed_minTurnover);
        maxTurnoverEdit = (EditText) contentView.findViewById(R.id.ed_maxTurnover);
        contentView.findViewById(R.id.ll_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Both values are copied into the fields read by loadPartners before the range
                // check runs.
                minTurnover = VdsAgent.trackEditTextSilent(minTurnoverEdit).toString();
                maxTurnover = VdsAgent.trackEditTextSilent(maxTurnoverEdit).toString();
                // 最小或最大交易额为空时跳过校验
                if (StringUtil.isNotEmpty(VdsAgent.trackEditTextSilent(minTurnoverEdit).toString())
                        && StringUtil.isNotEmpty(VdsAgent.trackEditTextSilent(maxTurnoverEdit).toString())
                        && Long.parseLong(maxTurnover) < Long.parseLong(minTurnover)) {
                    // For example, min 500 and max 100 stop here with a toast and the popup stays
                    // open; min 100 with an empty max skips the check and is applied.
                    displayToast(R.string.alert_max_less_than_min);
                } else {
                    // Rebuilds selectedLabels from the label view's selected positions: each
                    // position is saved in selectedLabelIndexes for restoring the view later and
                    // also picks the LabelModel out of labelResponse's list, so positions [0, 2]
                    // send the first and third labels.
                    selectedLabels.clear();
                    int size = labelsView.getSelectLabels().size();
                    selectedLabelIndexes = new int[size];
                    for (int i = 0; i < size; i++) {
                        selectedLabelIndexes[i] = labelsView.getSelectLabels().get(i);
                        selectedLabels.add(labelResponse.getLabelList().get(labelsView.getSelectLabels().get(i)));
                    }
                    // The keyboard is hidden and the popup closed before reloadFromStart reruns
                    // the query from page 0 with the new filter.
                    dismissChooseAndClearInputs();
                    reloadFromStart();
                }
            }
        });
        contentView.findViewById(R.id.ll_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Reset clears the inputs, the label view and selectedLabels at once, but reloads
                // only when a label selection had been applied; minTurnover and maxTurnover keep
                // their values until the next confirm.
                minTurnoverEdit.setText("");
                maxTurnoverEdit.setText("");
                labelsView.clearAllSelect();
                selectedLabels.clear();
                if (selectedLabelIndexes != null && selectedLabelIndexes.length > 0) {
                    selectedLabelIndexes = null;
                    reloadFromStart();
                }
            }
        });
        // A tap on the blank part goes to onClick, which closes the popup without applying
        // anything.
        contentView.findViewById(R.id.ll_choose_blank).setOnClickListener(this);
        // labelsView is assigned only here, and clickChoose and the confirm handler depend on it,
        // so this method must run during setup.
        labelsView = (LabelsView) contentView.findViewById(R.id.lv_label);
        // Labels arrive asynchronously; until a non-empty response comes, labelResponse stays
        // null.
        loadLabels();
    }

    /**
     * Puts all three sort options into the unchecked state: arrow hidden, default text color.
     */
    private void resetSortViews() {
        sortTradeIcon.setVisibility(View.GONE);
        sortTradeText.setTextColor(getResources().getColor(R.color.service_text_default));
        sortNumberIcon.setVisibility(View.GONE);
        sortNumberText.setTextColor(getResources().getColor(R.color.service_text_default));
        sortTimeIcon.setVisibility(View.GONE);
        sortTimeText.setTextColor(getResources().getColor(R.color.service_text_default));
    }

    /**
     * Each option can be tapped on its row or on its arrow icon, and both ids share one case in
     * onClick; the blank area closes the popup without changing the sort.
     */
    private void initSortPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_sort, null);

        sortPopup = new CustomPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopup.setTouchable(true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        sortPopup.setOutsideTouchable(true);
        sortPopup.setAnimationStyle(R.style.popup_window_anim);
        sortTradeIcon = (ImageView) contentView.findViewById(R.id.iv_sort_trade);
        sortTimeIcon = (ImageView) contentView.findViewById(R.id.iv_sort_time);
        sortNumberIcon = (ImageView) contentView.findViewById(R.id.iv_sort_number);

        sortTradeText = (TextView) contentView.findViewById(R.id.tv_sort_trade);
        sortTimeText = (TextView) contentView.findViewById(R.id.tv_sort_time);
        sortNumberText = (TextView) contentView.findViewById(R.id.tv_sort_number);

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTVSort.setTextColor(getResources().getColorStateList(R.color.gray));
                mIVSort.setImageDrawable(getResources().getDrawable(R.drawable.ic_sort_default));
            }
        });
        contentView.findViewById(R.id.ll_sort_trade).setOnClickListener(this);
        contentView.findViewById(R.id.ll_sort_time).setOnClickListener(this);
        contentView.findViewById(R.id.ll_sort_number).setOnClickListener(this);
        contentView.findViewById(R.id.ll_sort_blank).setOnClickListener(this);
        sortTradeIcon.setOnClickListener(this);
        sortTimeIcon.setOnClickListener(this);
        sortNumberIcon.setOnClickListener(this);
    }

    /**
     * The partner page request and the birthday check start independently; neither waits for the
     * other.
     */
    private void loadData() {
        loadPartners();
        loadBirthdayNotify();
    }

    private void loadLabels() {
        MerchantApiManager.getInstance().queryLabels(new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleLabelResponse((LabelResponse) response);
            }

            public void handleLabelResponse(LabelResponse response) {
                // Only a non-empty label list shows the section and stores labelResponse; a null
                // or empty response, or a failed request, hides the section.
                if (response != null && response.getLabelList() != null && response.getLabelList().size() > 0) {
                    labelLayout.setVisibility(View.VISIBLE);
                    labelResponse = response;
                    // The selection limit and its hint come from the same response as the labels.
                    labelsView.setMaxSelect(response.getMaxSelectedNum());
                    labelsView.setmMaxSelectedHint(response.getMaxSelectedHint());
                    labelsView.setLabels(labelResponse.getLabelList());
                    // When the labels take fewer rows than the view's maximum, the scroll area
                    // wraps its content instead of filling the popup.
                    labelsView.setmOnLabelLessThanMaxRowsListener(new LabelsView.OnLabelLessThanMaxRowsListener() {
                        @Override
                        public void onLabelLessThanMaxRows() {
                            filterScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    });
                } else {
                    labelLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                labelLayout.setVisibility(View.GONE);
                MessageUtil.showShortToast(TeamServiceActivity.this, NetworkErrorHelper.getErrorMessage(error, TeamServiceActivity.this));
            }

            @Override
            public void onOtherStatus(String code, String msg) {
                labelLayout.setVisibility(View.GONE);
                MessageUtil.showShortToast(TeamServiceActivity.this, msg + "[" + code + "]");
            }
        });
    }

    private void loadPartners() {
        // 展示加载中
        mSwipeRefreshLayout.setRefreshing(true);
        // Set before the request so the list's touch listener starts swallowing touches; every
        // callback below sets it back to false.
        loading = true;
        // 服务团队list
        MerchantApiManager.getInstance().queryPartnerSamplesByLabel(new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handlePartners((List<PartnerSampleModel>) response);
            }

            public void handlePartners(List<PartnerSampleModel> list) {
                // Page 0 replaces the list and later pages append; reloadFromStart and the first
                // load both reach this branch.
                if (offset == 0) {
                    partnerList.clear();
                }

                if (list != null && list.size() > 0) {
                    // insertIndex is the old size: with 20 rows, a second page scrolls to adapter
                    // position 21, one past the first new row's index in partnerList, so the view
                    // moves to the new rows.
                    int insertIndex = partnerList.size();
                    partnerList.addAll(list);
                    mRvTeamService.scrollToPosition(insertIndex + 1);
                }
                // Runs on both success and failure so the empty layouts always match the list. Row
                // changes are pushed to the adapter from inside it.
                refreshEmptyState();
                mSwipeRefreshLayout.setRefreshing(false);
                loading = false;
                progressDialogBoxDismiss();
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(TeamServiceActivity.this, NetworkErrorHelper.getErrorMessage(error, TeamServiceActivity.this));
                // Rolls back a failed load-more so the next pull-up asks for the same page again:
                // a failure at offset 3 leaves 2, and the retry sends 3 again. Offset 0 is left
                // alone.
                if (offset > 0) {
                    --offset;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                loading = false;
                progressDialogBoxDismiss();
                // On a page-0 failure after a reload, the old rows are still in partnerList, since
                // only the success path clears it, so the empty layouts follow those rows.
                refreshEmptyState();
            }

            @Override
            public void onOtherStatus(String code, String msg) {
                MessageUtil.showShortToast(TeamServiceActivity.this, msg + "[" + code + "]");
                // Same rollback as the network error path, for a reply the server marks with
                // another status code.
                if (offset > 0) {
                    --offset;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                loading = false;
                progressDialogBoxDismiss();
                refreshEmptyState();
            }
        }, "", minTurnover, maxTurnover, sortType, offset, pageSize, selectedLabels);
    }

    /**
     * Picks the empty layout by whether any filter is active. With no rows and no turnover bounds
     * or labels, the default empty layout shows; a minTurnover of "100" with no results shows the
     * filter-empty layout instead. When rows exist, both are hidden.
     */
    private void refreshEmptyState() {
        if (partnerList.size() > 0) {
            defaultNullLayout.setVisibility(View.GONE);
            chooseNullLayout.setVisibility(View.GONE);
        } else {
            if (StringUtil.isEmpty(minTurnover) && StringUtil.isEmpty(maxTurnover) && (selectedLabels == null || selectedLabels.isEmpty())) {
                chooseNullLayout.setVisibility(View.GONE);
                defaultNullLayout.setVisibility(View.VISIBLE);
            } else {
                chooseNullLayout.setVisibility(View.VISIBLE);
                defaultNullLayout.setVisibility(View.GONE);
            }
        }
        partnerAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.search);

        // The action view is a support SearchView; its search icon is swapped for the app's own
        // drawable.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ImageView searchImage = (ImageView) searchView.findViewById(R.id.search_button);
        searchImage.setImageResource(R.drawable.ic_service_search);

        // Every child of the SearchView gets this listener, replacing the SearchView's own click
        // handlers on those children, so a tap opens TeamSearchActivity.
        setSearchViewOnClickListener(searchView, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                TeamServiceActivity activity = TeamServiceActivity.this;
                Intent intent = new Intent(TeamServiceActivity.this, TeamSearchActivity.class);
                if (!(activity instanceof Context)) {
                    activity.startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) activity, intent);
                }
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(int position, PartnerSampleModel partnerModel) {
        Intent intent = new Intent(this, PartnerInfoActivity.class);
        // The detail screen gets the partner's oprId under the key "ext_id".
        intent.putExtra("ext_id", partnerModel.getOprId());
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }

    /**
     * Walks the view tree depth-first. It recurses only into LinearLayout and RelativeLayout
     * children, makes every TextView it meets unfocusable so it cannot take typing focus, and sets
     * the listener on every child at each level, the layouts included. Children of other ViewGroup
     * types get the listener, but their own children are not visited; a non-ViewGroup argument
     * does nothing.
     */
    public static void setSearchViewOnClickListener(View view, View.OnClickListener listener) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                if (child instanceof LinearLayout || child instanceof RelativeLayout) {
                    setSearchViewOnClickListener(child, listener);
                }
                if (child instanceof TextView) {
                    // 让 TextView 不可获取焦点
                    ((TextView) child).setFocusable(false);
                }
                child.setOnClickListener(listener);
            }
        }
    }

    /**
     * Going back to page 0 makes handlePartners replace the list instead of appending; pull-down,
     * filter confirm, filter reset and sort changes all come through here.
     */
    private void reloadFromStart() {
        offset = 0;
        loadPartners();
    }

    /**
     * Hides the keyboard from both turnover fields and then closes the filter popup; the text in
     * the fields is left as typed.
     */
    private void dismissChooseAndClearInputs() {
        StringUtils.hideSoftInput(minTurnoverEdit);
        StringUtils.hideSoftInput(maxTurnoverEdit);
        choosePopup.dismiss();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // One handler serves the header entries and both popups' options, dispatched by view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
        case R.id.fl_team_information:
            Intent intentTeam = new Intent(this, TeamActivity.class);
            if (!(this instanceof Context)) {
                startActivity(intentTeam);
            } else {
                VdsAgent.startActivity((Context) this, intentTeam);
            }
            break;
        case R.id.fl_team_care:
            Intent intentCare = new Intent(this, TeamCareActivity.class);
            if (!(this instanceof Context)) {
                startActivity(intentCare);
            } else {
                VdsAgent.startActivity((Context) this, intentCare);
            }
            // Opening the team care screen hides the birthday dot locally; loadBirthdayNotify is
            // not called again here.
            if (newRecordImage.getVisibility() == View.VISIBLE) {
                newRecordImage.setVisibility(View.GONE);
            }
            break;
        case R.id.fl_new_comer_report:
            Intent intentNewPartner = new Intent(this, TeamNewPartnerActivity.class);
            if (!(this instanceof Context)) {
                startActivity(intentNewPartner);
            } else {
                VdsAgent.startActivity((Context) this, intentNewPartner);
            }
            break;
        case R.id.cl_part_group:
            Intent intentGroup = new Intent(this, GroupListActivity.class);
            intentGroup.putExtra("group_type", 2);
            if (!(this instanceof Context)) {
                startActivity(intentGroup);
            } else {
                VdsAgent.startActivity((Context) this, intentGroup);
            }
            break;
        case R.id.fl_potential_group:
            CustomPotentialActivity.nagtive(this, 1);
            break;
        case R.id.ll_sort_trade:
        case R.id.iv_sort_trade:
            // Choosing a different sort reloads from page 0, while choosing the current one only
            // closes the popup; the time and number cases follow the same rule.
            if (sortType != TEAM_SORT_TRADE) {
                sortType = TEAM_SORT_TRADE;
                reloadFromStart();
            }
            sortPopup.dismiss();
            break;
        case R.id.ll_sort_time:
        case R.id.iv_sort_time:
            if (sortType != TEAM_SORT_TIME) {
                sortType = TEAM_SORT_TIME;
                reloadFromStart();
            }
            sortPopup.dismiss();
            break;
        case R.id.ll_sort_number:
        case R.id.iv_sort_number:
            if (sortType != TEAM_SORT_NUMBER) {
                sortType = TEAM_SORT_NUMBER;
                reloadFromStart();
            }
            sortPopup.dismiss();
            break;
        case R.id.ll_choose_blank:
            // A tap on the empty area under the filter content closes it without applying the
            // inputs.
            dismissChooseAndClearInputs();
            break;
        case R.id.ll_sort_blank:
            sortPopup.dismiss();
            break;
        default:
            break;
        }
    }
}
