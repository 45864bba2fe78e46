/*
 * Shows the customers of one group in a paged list, which the user can filter by a turnover range,
 * sort by time or trade, and edit through an overflow popup. Every list load goes through
 * requestCustomerPage with the shared pageIndex, and on success a callback fills the shared
 * customers list that the adapter renders. A refresh resets pageIndex to 0 so the next success
 * clears the list, while a bottom swipe raises pageIndex and appends. Member edits and renames are
 * separate activities whose results come back through onActivityResult and trigger a reload or a
 * title change. Disbanding calls the server and closes the screen when it succeeds.
 */
package com.torderel.platform.group;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.CustomerInfoActivity;
import com.torderel.platform.CustomerSearchActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.PartnerSampleAdapter2;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.ui.ConfirmDialog;
import com.torderel.platform.ui.CustomPopupWindow;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.utils.TextUtil;

/**
 * Acts as its own click, item-click and swipe listener, so onClick dispatches by view id for the
 * add button and for the views inside all three popups.
 */
public class CustGroupInfoActivity extends BaseActivity implements View.OnClickListener, PartnerSampleAdapter2.OnPartnerClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_choose)
    LinearLayout mLLChoose;
    @BindView(R.id.tv_choose)
    TextView mTVChoose;
    @BindView(R.id.iv_choose)
    ImageView mIVChoose;
    @BindView(R.id.tv_sort)
    TextView mTVSort;
    @BindView(R.id.iv_sort)
    ImageView mIVSort;
    @BindView(R.id.rv_team_service)
    RecyclerView mRvTeamService;
    @BindView(R.id.add)
    Button mAdd;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.ll_choose_null)
    LinearLayout mLlChooseNull;
    @BindView(R.id.rl_no_mumber)
    RelativeLayout mRlNoMumber;
    @BindView(R.id.ll_mumber)
    LinearLayout mLlMumber;

    private PartnerSampleAdapter2 adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Both popups are built on their first open and reused afterwards, so the views they hold keep
     * their state between openings.
     */
    private CustomPopupWindow choosePopup, sortPopup;
    private ImageView sortTradeIcon;
    private ImageView sortTimeIcon;
    private TextView sortTradeText;
    private TextView sortTimeText;

    private String groupName;
    private int groupId;
    private EditText minTurnoverInput;
    private EditText maxTurnoverInput;
    /**
     * Raw text from the filter inputs, null until the first confirm, and passed unchanged to every
     * filtered request; an empty string means that bound was left blank.
     */
    private String minTurnover;
    private String maxTurnover;
    /**
     * Starts at time sort; loadCustomers sets it to -1 when the group turns out empty, which also
     * makes hasActiveFilter false.
     */
    private int sortType = CUSTOMER_SORT_TIME;
    public static final int CUSTOMER_SORT_TIME = 1;
    public static final int CUSTOMER_SORT_TRADE = 2;
    /**
     * Zero-based page number with a default of 0; a success on page 0 replaces the list and a
     * success on a later page appends to it.
     */
    private long pageIndex;
    private long pageSize = 20;
    private List<PartnerSampleModel> customers = new ArrayList<>();
    private PopupWindow operationPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cust_group_info);
        ButterKnife.bind(this);

        initViews();

        // Each callback below dismisses this dialog, on success and on failure alike.
        mBaseProgressDialog = progressDialogBoxShow("数据加载中...", true);
        // false takes the plain path that fills the list and picks the member or no-member layout.
        loadCustomers(false);
    }

    private void initViews() {
        Intent intent = getIntent();
        groupName = intent.getStringExtra("group_name");
        // Falls back to -1 when the extra is absent, and that value is then sent with every
        // request.
        groupId = intent.getIntExtra("group_id", -1);

        if (!TextUtil.isEmpty(groupName)) {
            showActionBarWithTitle(groupName); // 设置标题
        }

        adapter = new PartnerSampleAdapter2(customers, this);
        adapter.setOnItemClickListener(this);
        mRvTeamService.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRvTeamService.setLayoutManager(layoutManager);
        mRvTeamService.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL));
        mRvTeamService.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange);
        mAdd.setOnClickListener(this);
    }


    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        switch (direction) {
            case TOP:
                // A pull from the top reloads page 0 with the current filters.
                refreshCustomers();
                break;
            case BOTTOM:
                // The page is raised before the request; the failure callbacks of
                // requestCustomerList lower it again, so a failed page is fetched again on the
                // next pull.
                pageIndex += 1;
                requestCustomerList();
                break;
        }
    }

    @OnClick(R.id.search)
    protected void search() {
        Intent intent = new Intent(this, CustomerSearchActivity.class);
        intent.putExtra("group_id", groupId);
        // The activity is a Context, so the launch goes through VdsAgent.startActivity.
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }

    /**
     * 选择客户
     */
    @OnClick(R.id.ll_choose)
    protected void clickChoose() {
        // The popup must exist before the header styling and showing below, since both rely on
        // views it creates.
        if (choosePopup == null) {
            initChoosePopup();
        }

        mTVChoose.setTextColor(this.getResources().getColorStateList(R.color.orange_press));
        mIVChoose.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_choose_press));

        mTVChoose.requestFocus();
        ////popWindow在指定控件的左下角
        if (!(choosePopup instanceof PopupWindow)) {
            choosePopup.showAsDropDown(mLLChoose);
        } else {
            VdsAgent.showAsDropDown((PopupWindow) choosePopup, mLLChoose);
        }
    }

    /**
     * 排序
     */
    @OnClick(R.id.ll_sort)
    protected void clickSort() {
        // Creating the popup first also assigns the four sort views that resetSortState and the
        // highlighting below use.
        if (sortPopup == null) {
            initSortPopup();
        }

        // Clears both options, then marks only the current one; with sortType -1 neither option is
        // marked.
        resetSortState();
        if (sortType == CUSTOMER_SORT_TIME) {
            sortTimeIcon.setVisibility(View.VISIBLE);
            sortTimeText.setTextColor(this.getResources().getColor(R.color.service_sort_checked));
        } else if (sortType == CUSTOMER_SORT_TRADE) {
            sortTradeIcon.setVisibility(View.VISIBLE);
            sortTradeText.setTextColor(this.getResources().getColor(R.color.service_sort_checked));
        }

        mTVSort.setTextColor(this.getResources().getColorStateList(R.color.orange_press));
        mIVSort.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_sort_press));
        if (!(sortPopup instanceof PopupWindow)) {
            // Anchored below the filter header, the same view the filter popup uses.
            sortPopup.showAsDropDown(mLLChoose);
        } else {
            VdsAgent.showAsDropDown((PopupWindow) sortPopup, mLLChoose);
        }
    }

    private void initChoosePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose, null);
        choosePopup = new CustomPopupWindow(
                contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        choosePopup.setTouchable(true);
        // A background drawable lets outside touches and the back key dismiss the popup on older
        // platform versions.
        choosePopup.setBackgroundDrawable(new BitmapDrawable());
        choosePopup.setOutsideTouchable(true);
        choosePopup.setAnimationStyle(R.style.popup_window_anim);
        // Restores the gray header however the popup closes, whether by confirm, the blank area or
        // an outside touch.
        choosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTVChoose.setTextColor(CustGroupInfoActivity.this.getResources().getColorStateList(R.color.gray));
                mIVChoose.setImageDrawable(CustGroupInfoActivity.this.getResources().getDrawable(R.drawable.ic_choose_default));
            }
        });
        minTurnoverInput = (EditText) contentView.findViewById(R.id.ed_minTurnover);
        maxTurnoverInput = (EditText) contentView.findViewById(R.id.ed_maxTurnover);

        contentView.findViewById(R.id.ll_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // Both strings are stored before validation, so a rejected range still stays in
                // the fields until the next confirm.
                minTurnover = VdsAgent.trackEditTextSilent(minTurnoverInput).toString();
                maxTurnover = VdsAgent.trackEditTextSilent(maxTurnoverInput).toString();
                // The range is compared only when both bounds are filled, e.g. min 500 and max 100
                // gives 100 < 500, so a toast appears and the popup stays open; a single bound
                // skips the check.
                if (StringUtil.isNotEmpty(VdsAgent.trackEditTextSilent(minTurnoverInput).toString()) && StringUtil.isNotEmpty(VdsAgent.trackEditTextSilent(maxTurnoverInput).toString())) {
                    long minturon = Long.parseLong(minTurnover);
                    long maxturon = Long.parseLong(maxTurnover);
                    if (maxturon < minturon) {
                        displayToast(R.string.alert_max_less_than_min);
                        return;
                    }
                }

                // The keyboards are hidden and the popup dismissed before the reload starts from
                // page 0 with the new bounds.
                hideChoosePopup();
                refreshCustomers();
            }
        });
        contentView.findViewById(R.id.ll_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Reset only clears the inputs; the stored bounds keep their old values until
                // confirm copies the new text.
                minTurnoverInput.setText("");
                maxTurnoverInput.setText("");
            }
        });
        // A tap on the dimmed area outside the form reaches onClick and closes the popup.
        contentView.findViewById(R.id.ll_choose_blank).setOnClickListener(this);
    }

    /**
     * Puts both sort options back in their unselected look before clickSort marks the active one.
     */
    private void resetSortState() {
        sortTradeIcon.setVisibility(View.GONE);
        sortTradeText.setTextColor(getResources().getColor(R.color.service_text_default));
        sortTimeIcon.setVisibility(View.GONE);
        sortTimeText.setTextColor(getResources().getColor(R.color.service_text_default));
    }

    private void initSortPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_customer_sort, null);
        sortPopup = new CustomPopupWindow(
                contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        sortPopup.setTouchable(true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        sortPopup.setOutsideTouchable(true);
        sortPopup.setAnimationStyle(R.style.popup_window_anim);

        sortTradeIcon = (ImageView) contentView.findViewById(R.id.iv_sort_trade);
        sortTimeIcon = (ImageView) contentView.findViewById(R.id.iv_sort_time);
        sortTradeText = (TextView) contentView.findViewById(R.id.tv_sort_trade);
        sortTimeText = (TextView) contentView.findViewById(R.id.tv_sort_time);

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTVSort.setTextColor(CustGroupInfoActivity.this.getResources().getColorStateList(R.color.gray));
                mIVSort.setImageDrawable(CustGroupInfoActivity.this.getResources().getDrawable(R.drawable.ic_sort_default));
            }
        });

        contentView.findViewById(R.id.ll_sort_trade).setOnClickListener(this);
        contentView.findViewById(R.id.ll_sort_time).setOnClickListener(this);
        contentView.findViewById(R.id.ll_sort_blank).setOnClickListener(this);
        // The icons get the same listener as their rows, so a tap on either selects the option.
        sortTradeIcon.setOnClickListener(this);
        sortTimeIcon.setOnClickListener(this);
    }

    private void showOperationPopup() {
        View contentView = createOperationView();
        // A new popup and view are built on every menu tap; operationPopup keeps only the latest
        // one, which onClick dismisses.
        operationPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        operationPopup.setBackgroundDrawable(new ColorDrawable());
        // The view is measured first so its width is known before the offset is computed.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int x = 0;
        int y = mRlSearch.getHeight();
        // Right-aligns the popup with mRlSearch and lifts it by that view's height to its top
        // edge, e.g. a width of 1080 and a popup of 400 give x = 680, and a height of 120 gives y
        // = -120.
        x = mRlSearch.getWidth() - contentView.getMeasuredWidth();
        y = -y;
        if (!(operationPopup instanceof PopupWindow)) {
            operationPopup.showAsDropDown(mRlSearch, x, y);
        } else {
            VdsAgent.showAsDropDown((PopupWindow) operationPopup, mRlSearch, x, y);
        }
    }

    private View createOperationView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_cust_operation, null);

        contentView.findViewById(R.id.add_member).setOnClickListener(this);
        contentView.findViewById(R.id.delete_member).setOnClickListener(this);
        contentView.findViewById(R.id.change_group_name).setOnClickListener(this);
        contentView.findViewById(R.id.delete_group).setOnClickListener(this);

        return contentView;
    }

    /**
     * Fetches the current page with no turnover bounds and sort -1; isLoad is false for the first
     * load and true after members are removed.
     */
    private void loadCustomers(boolean isLoad) {
        requestCustomerPage(new ResponseCallback<List<PartnerSampleModel>>() {
            @Override
            public void onSuccess(List<PartnerSampleModel> result) {
                handleCustomers(result);
            }

            public void handleCustomers(List<PartnerSampleModel> customerModels) {
                // Page 0 means a fresh load, so old rows are dropped before the new ones are
                // added.
                if (pageIndex == 0) {
                    customers.clear();
                }

                // First load: shows the rows and picks the layout from whether the group has any
                // members.
                if (!isLoad) {
                    if (customerModels != null && customerModels.size() > 0) {
                        int index = customers.size();
                        customers.addAll(customerModels);
                    }

                    adapter.notifyDataSetChanged();
                    progressDialogBoxDismiss();

                    if (customers == null || customers.size() <= 0) {
                        mLlMumber.setVisibility(View.GONE);
                        mRlNoMumber.setVisibility(View.VISIBLE);
                        // Marks the group as empty, which leaves no sort option highlighted and
                        // makes hasActiveFilter false.
                        sortType = -1;
                    } else {
                        mLlMumber.setVisibility(View.VISIBLE);
                        mRlNoMumber.setVisibility(View.GONE);
                    }
                } else {
                    // After a removal this unfiltered fetch only decides whether the group still
                    // has members; the list isn't redrawn here.
                    if (customerModels != null && customerModels.size() > 0) {
                        customers.addAll(customerModels);
                    }

                    if (customers == null || customers.size() <= 0) {
                        mLlMumber.setVisibility(View.GONE);
                        mRlNoMumber.setVisibility(View.VISIBLE);
                        // An emptied group also drops its sort and bounds, so no stale filter is
                        // applied when members are added again.
                        sortType = -1;
                        minTurnover = null;
                        maxTurnover = null;
                    } else {
                        // Members remain, so the page is fetched again with the current filters;
                        // pageIndex is still 0, so that result replaces the unfiltered rows.
                        requestCustomerList();
                    }
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(CustGroupInfoActivity.this, NetworkErrorHelper.getErrorMessage(error, CustGroupInfoActivity.this));
                progressDialogBoxDismiss();
            }

            @Override
            public void onOtherStatus(String status, String msg) {
                MessageUtil.showShortToast(CustGroupInfoActivity.this, msg + "[" + status + "]");
                progressDialogBoxDismiss();
            }
        }, null, null, -1);
    }

    /**
     * Fetches pageIndex with the current bounds and sort, then redraws the list and stops the
     * swipe spinner.
     */
    private void requestCustomerList() {
        requestCustomerPage(new ResponseCallback<List<PartnerSampleModel>>() {
            @Override
            public void onSuccess(List<PartnerSampleModel> result) {
                handleCustomers(result);
            }

            public void handleCustomers(List<PartnerSampleModel> customerModels) {
                if (pageIndex == 0) {
                    customers.clear();
                }

                if (customerModels != null && customerModels.size() > 0) {
                    int index = customers.size();
                    customers.addAll(customerModels);
                }

                adapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
                progressDialogBoxDismiss();

                // No rows under the filters: the member layout stays visible with a placeholder
                // instead of the list, so the filter and sort headers can still be changed.
                if (customers == null || customers.size() <= 0) {
                    mLlMumber.setVisibility(View.VISIBLE);
                    mRlNoMumber.setVisibility(View.GONE);
                    mLlChooseNull.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    mLlMumber.setVisibility(View.VISIBLE);
                    mRlNoMumber.setVisibility(View.GONE);
                    mLlChooseNull.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(CustGroupInfoActivity.this, NetworkErrorHelper.getErrorMessage(error, CustGroupInfoActivity.this));
                // Undoes the increment made by a bottom swipe; page 0 stays at 0.
                if (pageIndex > 0) pageIndex -= 1;
                mSwipeRefreshLayout.setRefreshing(false);
                progressDialogBoxDismiss();
            }

            @Override
            public void onOtherStatus(String status, String msg) {
                MessageUtil.showShortToast(CustGroupInfoActivity.this, msg + "[" + status + "]");
                if (pageIndex > 0) pageIndex -= 1;
                mSwipeRefreshLayout.setRefreshing(false);
                progressDialogBoxDismiss();
            }
        }, minTurnover, maxTurnover, sortType);
    }

    /**
     * Every list request passes the current pageIndex, a page size of 20 and this group's id,
     * while the other arguments stay fixed.
     */
    private void requestCustomerPage(ResponseCallback<List<PartnerSampleModel>> callback, String minTurnover, String maxTurnover, int sortType) {
        MerchantApiManager.getInstance().queryGroupPartnerSamples(callback, "",
                minTurnover, maxTurnover, sortType, pageIndex, pageSize, groupId, 2, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_next);
        // The blank title leaves only the icon on the menu item.
        item.setTitle("");
        item.setIcon(R.drawable.icon_more);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        //处理action资源id
        if (item.getItemId() == R.id.menu_next) {
            // The popup is shown, and the item is still passed on to the parent, whose result is
            // reported to VdsAgent and returned.
            showOperationPopup();
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onItemClick(int position, PartnerSampleModel data) {
        // Opens the tapped customer by its merchant id.
        Intent intent = new Intent(this, CustomerInfoActivity.class);
        intent.putExtra("merchant_id", data.getMerchantId());
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }

    /**
     * 清空客户列表, 并进行搜索
     */
    private void refreshCustomers() {
        // Setting page 0 first makes the success callback clear the list before adding the new
        // rows.
        pageIndex = 0;
        requestCustomerList();
    }

    private void hideChoosePopup() {
        // The keyboards are hidden before dismissing, since either input may still have focus.
        StringUtils.hideSoftInput(minTurnoverInput);
        StringUtils.hideSoftInput(maxTurnoverInput);

        choosePopup.dismiss();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = null;
        // Several ids share one case, so the add button and the popup's add entry behave the same
        // way.
        switch (v.getId()) {
            case R.id.add:
            case R.id.add_member:
                if (operationPopup != null) {
                    operationPopup.dismiss();
                }

                intent = new Intent(this, CustMemberEditActivity.class);
                intent.putExtra("group_id", groupId);
                // group_edit 1 opens the member editor for adding and 0 for removing; request code
                // 1001 or 1002 selects the reload in onActivityResult.
                intent.putExtra("group_edit", 1);
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_choose_blank:
                hideChoosePopup();
                break;
            case R.id.delete_member:
                if (operationPopup != null) {
                    operationPopup.dismiss();
                }

                // Blocks removal only when the group is known to be empty, e.g. after a first load
                // with no rows sets sortType to -1 and no bounds are stored; an empty filtered
                // list still opens the editor.
                if (!hasActiveFilter() && customers.size() <= 0) {
                    MessageUtil.showShortToast(this, "该分组暂无可移除的客户");
                    return;
                }

                intent = new Intent(this, CustMemberEditActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_edit", 0);
                startActivityForResult(intent, 1002);
                break;
            case R.id.change_group_name:
                if (operationPopup != null) {
                    operationPopup.dismiss();
                }

                startRenameGroup();
                break;
            case R.id.delete_group:
                if (operationPopup != null) {
                    operationPopup.dismiss();
                }

                showDisbandDialog();
                break;
            case R.id.iv_sort_time:
            case R.id.ll_sort_time:
                // Only a real change of sort reloads from page 0; picking the current option just
                // closes the popup.
                if (sortType != CUSTOMER_SORT_TIME) {
                    sortType = CUSTOMER_SORT_TIME;
                    refreshCustomers();
                }

                sortPopup.dismiss();
                break;
            case R.id.iv_sort_trade:
            case R.id.ll_sort_trade:
                if (sortType != CUSTOMER_SORT_TRADE) {
                    sortType = CUSTOMER_SORT_TRADE;
                    refreshCustomers();
                }

                sortPopup.dismiss();
                break;
            case R.id.ll_sort_blank:
                sortPopup.dismiss();
                break;
        }
    }

    /**
     * Also true whenever a sort is set, so for a group with members it holds even with no bounds
     * entered.
     */
    private boolean hasActiveFilter() {
        return !TextUtils.isEmpty(minTurnover)
                || !TextUtils.isEmpty(maxTurnover)
                || sortType != -1;
    }

    private void showDisbandDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, "分组中的客户不会被删除, 是否解散分组?", "取消", "解散");
        // The group is disbanded only after the user confirms in the dialog.
        dialog.setOnConfirmListener(() -> disbandGroup());
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    private void startRenameGroup() {
        Intent intent = new Intent(this, CreatGroupNameActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        // Code 1000 routes the new name back into onActivityResult.
        intent.putExtra("group_type", 1);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; data is read as non-null for a rename.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000: // 修改分组名称
                    String groupName = data.getStringExtra("group_name");
                    // The field is updated as well, so a later rename starts from the new name.
                    this.groupName = groupName;
                    showActionBarWithTitle(groupName);
                    break;
                case 1001: // 添加客户成功
                    // An added member reloads page 0 with the current filters.
                    pageIndex = 0;
                    requestCustomerList();
                    break;
                case 1002: // 删除客户成功
                    pageIndex = 0;
                    // A removal goes through loadCustomers(true) so an emptied group can switch to
                    // the no-member layout.
                    loadCustomers(true);
                    break;
            }
        }
    }

    private void disbandGroup() {
        String disGroupId = String.valueOf(groupId);

        // The group id is sent as a string.
        MerchantApiManager.getInstance().deleteGroup(disGroupId, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onDisbanded(result);
            }

            public void onDisbanded(String result) {
                // The screen closes once the server accepts the disband; on failure a toast is
                // shown and the screen stays open.
                finish();
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(CustGroupInfoActivity.this, NetworkErrorHelper.getErrorMessage(error, CustGroupInfoActivity.this));
            }

            @Override
            public void onOtherStatus(String status, String msg) {
                MessageUtil.showShortToast(CustGroupInfoActivity.this, msg + "[" + status + "]");
            }
        });
    }
}
