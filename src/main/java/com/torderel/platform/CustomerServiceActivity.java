/*
 * Shows a paged customer list in a RecyclerView under a header of shortcut tiles, with a sort
 * popup (by time or by trade) and a filter popup taking a minimum and maximum turnover.
 * loadCustomers sends the current filter strings, sort type, page offset and page size to
 * MerchantApiManager; its callback replaces or extends mCustomers, and then updateEmptyState
 * chooses which empty view to show and notifies the adapter. A pull from the top resets the offset
 * to 0 through refreshCustomers, a pull from the bottom moves it to the next page, and a failed
 * request steps it back. The mLoading flag is set while a request is in flight and blocks touches
 * on the list. Both popups are built on first tap, and clickSort needs initSortPopup to run before
 * it touches the sort row views.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.adapter.PartnerSampleAdapter2;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.group.GroupListActivity;
import com.torderel.platform.model.HasBirthdayNotifyModel;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.potential.CustomPotentialActivity;
import com.torderel.platform.ui.CustomPopupWindow;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.BrowserUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles three kinds of input: header tiles and popup rows through onClick, list rows through
 * onItemClick, and swipe gestures through onRefresh.
 */
public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener,
        PartnerSampleAdapter2.OnPartnerClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_team_service)
    RecyclerView mRvTeamService;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_choose)
    ImageView mIVChoose;
    @BindView(R.id.tv_choose)
    TextView mTVChoose;
    @BindView(R.id.tv_sort)
    TextView mTVSort;
    @BindView(R.id.iv_sort)
    ImageView mIVSort;
    @BindView(R.id.ll_choose)
    LinearLayout mLLChoose;

    /**
     * These four sort-row views stay null until initSortPopup fills them, and clickSort builds
     * that popup before it uses them.
     */
    private TextView mTVSortTrade;
    private ImageView mIVSortTrade;
    private TextView mTVSortTime;
    private ImageView mIVSortTime;
    private CustomPopupWindow mSortPopup;
    private CustomPopupWindow mChoosePopup;
    /**
     * Sent as the sort argument of every load request; a sort row reloads the list only when it
     * changes this value.
     */
    private int mSortType = CUSTOMER_SORT_TIME;

    private ImageView mNewRecordIv;
    private SearchView mSearchView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Number of customers asked for per request.
     */
    private long mPageSize = 20;
    /**
     * Page counter: each bottom pull adds one and refreshCustomers sets it back to 0. A value of 0
     * makes handleCustomers replace the list rather than append to it.
     */
    private long mPageOffset;
    private PartnerSampleAdapter2 mCustomerAdapter;
    private List<PartnerSampleModel> mCustomers = new ArrayList<>();
    /**
     * True from the start of loadCustomers until one of its callbacks runs; the list's touch
     * listener returns it so that scrolling is blocked while a load is in flight.
     */
    private boolean mLoading = false;
    public static final int CUSTOMER_SORT_TIME = 1;
    public static final int CUSTOMER_SORT_TRADE = 2;
    private LinearLayout mDefaultNullLl;
    private LinearLayout mChooseNullLl;
    private EditText mMinTurnoverEt;
    private EditText mMaxTurnoverEt;
    /**
     * Filter bounds as read from the popup's fields on confirm; they are sent with every later
     * load and decide which empty view updateEmptyState shows.
     */
    private String minTurnover;
    private String maxTurnover;


    /**
     * Starts this screen, passing the model as an intent extra under the key "mRealNameAuthModel".
     */
    public static void show(Context context, RealNameAuthModel realNameAuthModel) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("mRealNameAuthModel", realNameAuthModel);
        VdsAgent.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_service);
        ButterKnife.bind(this);

        // call() sets up the list and sends the first request; the loading dialog shown next is
        // dismissed by that request's callbacks.
        call();
        mBaseProgressDialog = progressDialogBoxShow("数据加载中...", true);
    }

    /**
     * The order of steps matters: the adapter must exist before addHeaderView hands it the header,
     * and the header's views must be found before initData starts callbacks that use them.
     */
    private void call() {
        setTitle(R.string.service_customer);

        mCustomerAdapter = new PartnerSampleAdapter2(mCustomers, this);
        mCustomerAdapter.setOnItemClickListener(this);
        mRvTeamService.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRvTeamService.setLayoutManager(mLayoutManager);
        mRvTeamService.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL));
        mRvTeamService.setAdapter(mCustomerAdapter);
        // Also fills mDefaultNullLl, mChooseNullLl and mNewRecordIv, which updateEmptyState and
        // checkNewRecord use.
        addHeaderView(mRvTeamService);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange);

        //加载数据
        initData();

        // Returning true consumes the touch, so the list cannot be scrolled while mLoading is set.
        mRvTeamService.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //正在加载，禁止滑动
                return mLoading;
            }
        });
    }

    /**
     * Inflates the header that holds the two empty-state views, the red dot and four shortcut
     * tiles; the tiles send their clicks to onClick.
     */
    private void addHeaderView(RecyclerView rvTeamService) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_customer_service_recycleview_header, rvTeamService, false);
        mDefaultNullLl = (LinearLayout) view.findViewById(R.id.ll_default_null);
        mChooseNullLl = (LinearLayout) view.findViewById(R.id.ll_choose_null);
        mNewRecordIv = (ImageView) view.findViewById(R.id.iv_new_record);
        view.findViewById(R.id.fl_customer_repair).setOnClickListener(this);
        view.findViewById(R.id.fl_customer_care).setOnClickListener(this);
        view.findViewById(R.id.cl_custom_possible).setOnClickListener(this);
        view.findViewById(R.id.cl_custom_group).setOnClickListener(this);
        mCustomerAdapter.addHeaderView(view);
    }

    /**
     * Asks the server whether there is a birthday reminder and shows or hides the red dot on the
     * customer-care tile to match.
     */
    private void checkNewRecord() {
        MerchantApiManager.getInstance().queryBirthdayNotifyStatus(new ResponseCallback<HasBirthdayNotifyModel>() {
            @Override
            public void onSuccess(HasBirthdayNotifyModel hasBirthdayNotifyModel) {
                updateNewRecordVisibility(hasBirthdayNotifyModel);
            }

            /**
             * 更新新纪念日红点
             */
            public void updateNewRecordVisibility(HasBirthdayNotifyModel model) {

                // A null model hides the dot. Otherwise is_have is parsed as an int, where "1"
                // shows the dot and any other number such as "0" hides it.
                if (model != null
                        && Integer.parseInt(model.getIs_have()) == 1) {
                    mNewRecordIv.setVisibility(View.VISIBLE);
                } else {
                    mNewRecordIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(CustomerServiceActivity.this, NetworkErrorHelper.getErrorMessage(error, CustomerServiceActivity.this));
            }

            @Override
            public void onOtherStatus(String code, String msg) {

                // Shows the server message followed by its code in brackets, e.g. message "fail"
                // with code "500" gives "fail[500]".
                MessageUtil.showShortToast(CustomerServiceActivity.this, msg + "[" + code + "]");
            }
        });
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // TOP reloads from page 0; BOTTOM asks for the next page, and the failure callbacks undo
        // that increment.
        switch (direction) {
            case TOP:
                refreshCustomers();
                break;
            case BOTTOM:
                mPageOffset++;
                loadCustomers();
                break;
        }
    }

    /**
     * Builds the filter popup on first use, highlights the filter label and icon, and drops the
     * popup below the filter bar; the popup's dismiss listener turns them back to gray.
     */
    @OnClick(R.id.ll_choose)
    protected void clickChoose() {
        if (mChoosePopup == null) {
            initChoosePopup();
        }
        mTVChoose.setTextColor(getResources().getColorStateList(R.color.orange_press));
        mIVChoose.setImageDrawable(getResources().getDrawable(R.drawable.ic_choose_press));
        mTVChoose.requestFocus();
        mChoosePopup.showAsDropDown(mLLChoose);
    }

    /**
     * Hides both tick marks, then shows the tick and checked colour only on the row that matches
     * mSortType before the popup opens. The sort popup is also anchored on mLLChoose.
     */
    @OnClick(R.id.ll_sort)
    protected void clickSort() {
        if (mSortPopup == null) {
            initSortPopup();
        }
        resetSortViews();
        if (mSortType == CUSTOMER_SORT_TIME) {
            mIVSortTime.setVisibility(View.VISIBLE);
            mTVSortTime.setTextColor(getResources().getColor(R.color.service_sort_checked));
        } else if (mSortType == CUSTOMER_SORT_TRADE) {
            mIVSortTrade.setVisibility(View.VISIBLE);
            mTVSortTrade.setTextColor(getResources().getColor(R.color.service_sort_checked));
        }
        //设置pupupwindow显示时的样式
        mTVSort.setTextColor(getResources().getColorStateList(R.color.orange_press));
        mIVSort.setImageDrawable(getResources().getDrawable(R.drawable.ic_sort_press));
        mSortPopup.showAsDropDown(mLLChoose);
    }

    private void initChoosePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose, null);
        // Full-screen and focusable so that the turnover fields can take input.
        mChoosePopup = new CustomPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mChoosePopup.setTouchable(true);
        // With a background set, a touch outside the popup content dismisses it.
        mChoosePopup.setBackgroundDrawable(new BitmapDrawable());
        mChoosePopup.setOutsideTouchable(true);
        mChoosePopup.setAnimationStyle(R.style.popup_window_anim);
        mChoosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mTVChoose.setTextColor(getResources().getColorStateList(R.color.gray));
                mIVChoose.setImageDrawable(getResources().getDrawable(R.drawable.ic_choose_default));
            }
        });

        mMinTurnoverEt = (EditText) contentView.findViewById(R.id.ed_minTurnover);
        mMaxTurnoverEt = (EditText) contentView.findViewById(R.id.ed_maxTurnover);

        contentView.findViewById(R.id.ll_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minTurnover = VdsAgent.trackEditTextSilent(mMinTurnoverEt).toString();
                maxTurnover = VdsAgent.trackEditTextSilent(mMaxTurnoverEt).toString();
                // Both fields filled: if max is below min, e.g. min "500" and max "100", a toast
                // is shown and the popup stays open. Otherwise, including when one or both fields
                // are empty, the popup closes and the list reloads from page 0 with the captured
                // strings.
                if (StringUtil.isNotEmpty(VdsAgent.trackEditTextSilent(mMinTurnoverEt).toString()) &&
                        StringUtil.isNotEmpty(VdsAgent.trackEditTextSilent(mMaxTurnoverEt).toString())) {
                    if (Long.parseLong(maxTurnover) < Long.parseLong(minTurnover)) {
                        displayToast(R.string.alert_max_less_than_min);
                    } else {
                        // dismissChoosePopup clears the fields, but minTurnover and maxTurnover
                        // have already been captured, so the reload still uses them.
                        dismissChoosePopup();
                        //刷新消费者
                        refreshCustomers();
                    }
                } else {
                    dismissChoosePopup();
                    refreshCustomers();
                }
            }
        });
        // Clears only the input fields; the applied filter strings stay until confirm is pressed
        // again.
        contentView.findViewById(R.id.ll_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMinTurnoverEt.setText("");
                mMaxTurnoverEt.setText("");
            }
        });

        // A tap on the blank area outside the form closes the popup through onClick.
        contentView.findViewById(R.id.ll_choose_blank).setOnClickListener(this);
    }

    /**
     * Needs the views from initSortPopup, so it must not be called before the sort popup exists.
     */
    private void resetSortViews() {
        mIVSortTrade.setVisibility(View.GONE);
        mTVSortTrade.setTextColor(getResources().getColor(R.color.service_text_default));
        mIVSortTime.setVisibility(View.GONE);
        mTVSortTime.setTextColor(getResources().getColor(R.color.service_text_default));
    }

    private void initSortPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_customer_sort, null);
        mSortPopup = new CustomPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mSortPopup.setTouchable(true);
        mSortPopup.setBackgroundDrawable(new BitmapDrawable());
        mSortPopup.setOutsideTouchable(true);
        mSortPopup.setAnimationStyle(R.style.popup_window_anim);
        mIVSortTrade = (ImageView) contentView.findViewById(R.id.iv_sort_trade);
        mIVSortTime = (ImageView) contentView.findViewById(R.id.iv_sort_time);
        mTVSortTrade = (TextView) contentView.findViewById(R.id.tv_sort_trade);
        mTVSortTime = (TextView) contentView.findViewById(R.id.tv_sort_time);
        mSortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mTVSort.setTextColor(getResources().getColorStateList(R.color.gray));
                mIVSort.setImageDrawable(getResources().getDrawable(R.drawable.ic_sort_default));
            }
        });

        // The rows and their tick icons share cases in onClick, so a tap on either one selects
        // that sort.
        contentView.findViewById(R.id.ll_sort_trade).setOnClickListener(this);
        contentView.findViewById(R.id.ll_sort_time).setOnClickListener(this);
        contentView.findViewById(R.id.ll_sort_blank).setOnClickListener(this);
        mIVSortTrade.setOnClickListener(this);
        mIVSortTime.setOnClickListener(this);
    }

    private void initData() {
        loadCustomers();
        checkNewRecord();
    }

    /**
     * Turns on the refresh spinner and mLoading, then requests one page with an empty first
     * argument, the filter strings, the sort type, the current offset and the page size.
     */
    private void loadCustomers() {
        mSwipeRefreshLayout.setRefreshing(true);
        mLoading = true;
        MerchantApiManager.getInstance().queryPartnerSamplesSimple(new ResponseCallback<List<PartnerSampleModel>>() {
            @Override
            public void onSuccess(List<PartnerSampleModel> partnerSampleModels) {

                handleCustomers(partnerSampleModels);
            }

            /**
             * 将结果填充到adapter中
             */
            public void handleCustomers(List<PartnerSampleModel> partnerSampleModels) {

                // The list is cleared only when the response arrives, so the old rows stay visible
                // while page 0 loads.
                if (mPageOffset == 0) {
                    mCustomers.clear();
                }
                if (partnerSampleModels != null
                        && partnerSampleModels.size() > 0) {
                    // With 20 rows already present and 20 more arriving, start is 20 and the list
                    // scrolls to position 21.
                    int start = mCustomers.size();
                    mCustomers.addAll(partnerSampleModels);
                    mRvTeamService.scrollToPosition(start + 1);
                }
                // Also notifies the adapter.
                updateEmptyState();
                mSwipeRefreshLayout.setRefreshing(false);
                mLoading = false;
                progressDialogBoxDismiss();
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(CustomerServiceActivity.this, NetworkErrorHelper.getErrorMessage(error, CustomerServiceActivity.this));
                mSwipeRefreshLayout.setRefreshing(false);
                mLoading = false;
                progressDialogBoxDismiss();
                // Undoes the increment from a bottom pull, so the next pull asks for the same page
                // again; an offset of 0 is left at 0.
                if (mPageOffset > 0) {
                    mPageOffset--;
                }
                updateEmptyState();
            }

            @Override
            public void onOtherStatus(String code, String msg) {

                MessageUtil.showShortToast(CustomerServiceActivity.this, msg + "[" + code + "]");
                mSwipeRefreshLayout.setRefreshing(false);
                mLoading = false;
                progressDialogBoxDismiss();
                if (mPageOffset > 0) {
                    mPageOffset--;
                }
                updateEmptyState();
            }
        }, "", minTurnover, maxTurnover, mSortType, mPageOffset, mPageSize);
    }

    /**
     * With any rows, both empty views are hidden. With none, the default empty view shows when
     * both filter strings are empty, and the filter-empty view shows when either is set, e.g. min
     * "100" and max "".
     */
    private void updateEmptyState() {
        if (mCustomers.size() > 0) {
            mDefaultNullLl.setVisibility(View.GONE);
            mChooseNullLl.setVisibility(View.GONE);
            mCustomerAdapter.notifyDataSetChanged();
        } else {
            if (StringUtil.isEmpty(minTurnover) && StringUtil.isEmpty(maxTurnover))
            {
                mChooseNullLl.setVisibility(View.GONE);
                mDefaultNullLl.setVisibility(View.VISIBLE);
            } else {
                mChooseNullLl.setVisibility(View.VISIBLE);
                mDefaultNullLl.setVisibility(View.GONE);
            }
            mCustomerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // Replaces the search icon and makes every part of the search view open
        // CustomerSearchActivity instead of accepting input here.
        mSearchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        mSearchView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        //设置搜索图标
        ImageView img = (ImageView) mSearchView.findViewById(R.id.search_button);
        img.setImageResource(R.drawable.ic_service_search);
        setSearchViewOnClickListener(mSearchView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CustomerServiceActivity.this, CustomerSearchActivity.class));
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(int position, PartnerSampleModel customer) {
        Intent intent = new Intent(this, CustomerInfoActivity.class);
        intent.putExtra("merchant_id", customer.getMerchantId());
        VdsAgent.startActivity(this, intent);
    }

    /**
     * Walks the view tree recursively, going down only into LinearLayout and RelativeLayout
     * children. It makes every TextView child non-focusable (EditText included, as a subclass) and
     * gives every child at each level the listener. A view that is not a ViewGroup is left
     * unchanged.
     */
    public static void setSearchViewOnClickListener(View view, View.OnClickListener l) {

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof LinearLayout
                        || childView instanceof RelativeLayout) {
                    setSearchViewOnClickListener(childView, l);
                }
                if (childView instanceof TextView) {
                    TextView editView = (TextView) childView;
                    editView.setFocusable(false);
                }
                childView.setOnClickListener(l);
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refreshCustomers() {
        // An offset of 0 makes handleCustomers clear the list before it adds the new page.
        mPageOffset = 0;
        loadCustomers();
    }

    /**
     * 取消选择的弹窗
     */
    private void dismissChoosePopup(){
        // Clears the input fields before closing; the popup's dismiss listener then turns the
        // filter label and icon back to gray.
        StringUtils.clearText(mMinTurnoverEt);
        StringUtils.clearText(mMaxTurnoverEt);
        mChoosePopup.dismiss();
    }
    /**
     * Dispatches clicks from the header tiles and from the rows of both popups.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.fl_customer_repair:
                BrowserUtil.openMerchantSupport(this);
                break;
            case R.id.fl_customer_care:
                intent = new Intent(this, CustomerCareActivity.class);
                startActivity(intent);

                // Hides the birthday red dot on this screen only; the server is not queried again
                // here.
                if (mNewRecordIv.getVisibility() == View.VISIBLE) {
                    mNewRecordIv.setVisibility(View.GONE);
                }
                break;
            case R.id.cl_custom_possible:
                CustomPotentialActivity.nagtive(this, 0);
                break;
            case R.id.cl_custom_group:
                intent = new Intent(this, GroupListActivity.class);
                intent.putExtra("group_type", 1);
                VdsAgent.startActivity(this, intent);
                break;
            case R.id.ll_choose_blank:
                dismissChoosePopup();
                break;
            case R.id.ll_sort_time:
            case R.id.iv_sort_time:
                // Choosing the sort that is already active only closes the popup, with no reload.
                if (mSortType != CUSTOMER_SORT_TIME) {
                    mSortType = CUSTOMER_SORT_TIME;
                    refreshCustomers();
                }
                mSortPopup.dismiss();
                break;
            case R.id.ll_sort_trade:
            case R.id.iv_sort_trade:
                if (mSortType != CUSTOMER_SORT_TRADE) {
                    mSortType = CUSTOMER_SORT_TRADE;
                    refreshCustomers();
                }
                mSortPopup.dismiss();
                break;
            case R.id.ll_sort_blank:
                mSortPopup.dismiss();
                break;

        }
    }
}
