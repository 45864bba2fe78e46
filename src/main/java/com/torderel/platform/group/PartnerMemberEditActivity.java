/*
 * Shows a paged, sortable and filterable list of partners for one group and lets the user tick
 * partners to add to it or remove from it, depending on the edit mode passed in the launching
 * intent. onCreate reads the group extras and builds the list, which starts the first member fetch
 * and the label fetch. Sort choices, turnover bounds and labels are kept in fields that
 * fetchMembers sends with every request, so each filter or sort change resets to page zero and
 * reloads. Ticked partner ids live in the adapter, keyed by operator id. The toolbar save, the
 * back-key prompt and the search screen's result all read or change that set, and saveGroup sends
 * it to the server.
 */
package com.torderel.platform.group;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.PartnerSampleAdapter3;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.LabelModel;
import com.torderel.platform.model.LabelResponse;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.ConfirmDialog;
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

public class PartnerMemberEditActivity extends BaseActivity implements View.OnClickListener, PartnerSampleAdapter3.PartnerItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sort codes kept in sortType and sent as-is to the member query; clickSort and onClick map
     * each one to a row of the sort popup.
     */
    public static final int TEAM_SORT_TRADE = 1;
    public static final int TEAM_SORT_NUMBER = 2;
    public static final int TEAM_SORT_TIME = 3;
    @BindView(R.id.iv_choose)
    ImageView mIVChoose;
    @BindView(R.id.iv_sort)
    ImageView mIVSort;
    @BindView(R.id.ll_choose)
    LinearLayout mLLChoose;
    @BindView(R.id.ll_choose_null)
    LinearLayout mLlChooseNull;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.rv_team_service)
    RecyclerView mRvTeamService;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_choose)
    TextView mTVChoose;
    @BindView(R.id.tv_sort)
    TextView mTVSort;
    /**
     * Group id from the launching intent, or -1 when the extra is absent; sent with every member
     * query and with the save request.
     */
    private int groupId;
    /**
     * Edit mode from the intent: 0 means removing partners and 1 means adding them; any other
     * value leaves the title empty and makes fetchMembers send -1 as its update type.
     */
    private int groupEditType;

    private int sortType = TEAM_SORT_TRADE;
    /**
     * Page index, not an item offset: a bottom pull adds one, any reset sets it to 0, and a failed
     * request takes it back by one.
     */
    private long pageOffset;
    private long pageSize = 20;
    /**
     * Turnover bounds as typed, copied from the edit fields only when the filter is confirmed;
     * null until then and sent to the query either way.
     */
    private String minTurnover;
    private String maxTurnover;
    private EditText minTurnoverEdit;
    private EditText maxTurnoverEdit;
    /**
     * When true, a successful save opens the group info screen instead of returning RESULT_OK to
     * the caller.
     */
    private boolean fromGroupInfo;
    /**
     * Created lazily on the first sort click, so the sort icon and text fields below stay null
     * until then.
     */
    private CustomPopupWindow sortPopup;
    private ImageView sortTradeIcon;
    private ImageView sortTimeIcon;
    private ImageView sortNumberIcon;
    private TextView sortTradeText;
    private TextView sortTimeText;
    private TextView sortNumberText;
    private ScrollView labelScrollView;
    private LinearLayout labelLayout;
    private LabelsView labelsView;
    /**
     * Last non-empty label list from the server; selected positions in labelsView are used as
     * indexes into its label list.
     */
    private LabelResponse labelResponse;
    /**
     * Positions chosen in labelsView at the last filter confirm; clickChoose restores them when
     * the filter popup reopens.
     */
    private int[] selectedLabelIds;
    private String groupName;
    private CustomPopupWindow filterPopup;
    /**
     * Label models matching selectedLabelIds, rebuilt on each confirm and passed to the member
     * query.
     */
    private ArrayList<LabelModel> selectedLabels = new ArrayList<>();

    private PartnerSampleAdapter3 adapter;
    /**
     * List given to the adapter's constructor; fetchMembers edits it in place and then calls
     * notifyDataSetChanged.
     */
    private List<PartnerSampleModel> members = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Raised when a member fetch starts and lowered in each of its callbacks.
     */
    private boolean loading = false;
    /**
     * Set in onCreateOptionsMenu, so updateSaveButton can only run after the menu exists.
     */
    private MenuItem saveMenuItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_goup_info);
        ButterKnife.bind(this);

        // Extras read here: group_id and group_edit default to -1, group_source defaults to false,
        // and group_name may be null.
        Intent intent = getIntent();
        groupId = intent.getIntExtra("group_id", -1);
        groupEditType = intent.getIntExtra("group_edit", -1);
        fromGroupInfo = intent.getBooleanExtra("group_source", false);
        groupName = intent.getStringExtra("group_name");

        setTitleByMode(groupEditType);

        // initList starts the first member fetch and builds the filter popup, which also requests
        // labels; the progress dialog shown next is dismissed by the member fetch callbacks.
        initList();
        mBaseProgressDialog = progressDialogBoxShow("数据加载中...", true);
    }

    /**
     * Maps the edit mode to the toolbar title: 0 gives the remove title, 1 gives the add title,
     * and any other value passes null.
     */
    private void setTitleByMode(int mode) {
        String title = null;
        switch (mode) {
            case 0:
                title = "移除服务商";
                break;
            case 1:
                title = "添加服务商";
                break;
        }
        showActionBarWithTitle(title);
    }

    private void initList() {
        // Ticked state is keyed by each model's operator id, the same key onActivityResult toggles
        // and saveGroup sends.
        adapter = new PartnerSampleAdapter3(members, this) {
            @Override
            protected String getMerchantKey(PartnerSampleModel model) {
                return model.getOprId();
            }
        };
        adapter.setOnItemClickListener(this);
        mRvTeamService.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRvTeamService.setLayoutManager(layoutManager);
        mRvTeamService.addItemDecoration(new DividerItemDecoration2(this, 1));
        mRvTeamService.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange);
        // The first member fetch runs here, before the filter popup exists, so fetchMembers must
        // not touch filter views.
        loadInitialData();
        initLabelPopup();
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        switch (direction) {
            case TOP:
                resetAndReload();
                break;
            case BOTTOM:
                pageOffset += 1;
                fetchMembers();
                break;
        }
    }

    @OnClick(R.id.rl_search)
    protected void search() {
        Intent intent = new Intent(this, PartnerEditGroupInSearchActivity.class);
        intent.putExtra("group_edit", groupEditType);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_select", adapter.getCheckedIds());
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A partner picked on the search screen flips its ticked state here, so picking one that
        // is already ticked unticks it.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            PartnerSampleModel model = (PartnerSampleModel) intent.getSerializableExtra("data");
            adapter.toggleChecked(model.getOprId());
            updateSaveButton();
        }
    }

    @OnClick(R.id.ll_choose)
    protected void clickChoose() {
        if (labelsView.getLabels()
                      .size() == 0) {
            labelScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Restores the label choice from the last confirm, so selections that were changed and
        // then dismissed without confirming are dropped.
        if (null != selectedLabelIds && selectedLabelIds.length > 0) {
            labelsView.setSelects(selectedLabelIds);
        } else {
            labelsView.clearAllSelect();
        }
        mTVChoose.setTextColor(getResources().getColorStateList(R.color.orange_press));
        mIVChoose.setImageDrawable(getResources().getDrawable(R.drawable.ic_choose_press));
        mTVChoose.requestFocus();

        // Both popups are anchored below the filter row.
        filterPopup.showAsDropDown(mLLChoose);
    }

    @OnClick(R.id.ll_sort)
    protected void clickSort() {
        if (sortPopup == null) {
            initSortPopup();
        }

        resetSortIcons();

        // Only the row for the current sortType gets its check icon and checked colour; the rest
        // keep the defaults set by resetSortIcons.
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
        sortPopup.showAsDropDown(mLLChoose);
    }

    /**
     * Builds the filter popup with turnover bounds and labels, then wires confirm, reset and
     * blank-area clicks; the label request is sent at the end, once labelsView has been looked up.
     */
    private void initLabelPopup() {
        View view = LayoutInflater.from(this)
                                  .inflate(R.layout.pop_service_choose, null);
        labelScrollView = (ScrollView) view.findViewById(R.id.sv_pop);
        labelLayout = (LinearLayout) view.findViewById(R.id.lv_label_layout);
        filterPopup = new CustomPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        filterPopup.setTouchable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setOutsideTouchable(true);
        filterPopup.setAnimationStyle(R.style.popup_window_anim);
        // Dismissing the popup by any route puts the filter row back into its default grey look.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTVChoose.setTextColor(getResources().getColorStateList(R.color.gray));
                mIVChoose.setImageDrawable(getResources().getDrawable(R.drawable.ic_choose_default));
            }
        });
        minTurnoverEdit = (EditText) view.findViewById(R.id.ed_minTurnover);
        maxTurnoverEdit = (EditText) view.findViewById(R.id.ed_maxTurnover);
        view.findViewById(R.id.ll_confirm)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both bounds are stored even when only one is filled in; the order check
                    // below only runs when both are non-empty, for example min 500 and max 100
                    // shows the alert and keeps the popup open.
                    minTurnover = minTurnoverEdit.getText()
                                                 .toString();
                    maxTurnover = maxTurnoverEdit.getText()
                                                 .toString();
                    if (StringUtil.isNotEmpty(minTurnoverEdit.getText()
                                                    .toString()) && StringUtil.isNotEmpty(maxTurnoverEdit.getText()
                                                                                                .toString())) {
                        long maxT = Long.parseLong(maxTurnover);
                        long minT = Long.parseLong(minTurnover);
                        if (maxT < minT) {
                            displayToast(R.string.alert_max_less_than_min);
                            return;
                        }
                    }
                    // Rebuilds both label stores from the current selection: each selected
                    // position goes into selectedLabelIds and its model from the label list goes
                    // into selectedLabels.
                    selectedLabels.clear();
                    int size = labelsView.getSelectLabels()
                                         .size();
                    selectedLabelIds = new int[size];
                    for (int i = 0; i < size; i++) {
                        selectedLabelIds[i] = labelsView.getSelectLabels()
                                                        .get(i);
                        selectedLabels.add(labelResponse.getLabelList()
                                                        .get(labelsView.getSelectLabels()
                                                                       .get(i)));
                    }
                    // The popup closes before the reload, and the reload starts again from page 0
                    // with the new bounds and labels.
                    hideKeyboardAndDismissFilter();
                    resetAndReload();
                }
            });
        view.findViewById(R.id.ll_reset)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the inputs and label choice on screen; the stored turnover strings
                    // are left unchanged until the next confirm.
                    minTurnoverEdit.setText("");
                    maxTurnoverEdit.setText("");
                    labelsView.clearAllSelect();
                    selectedLabels.clear();
                    // Reloads only when a label filter had been applied, and also clears that
                    // filter's saved positions.
                    if (selectedLabelIds != null && selectedLabelIds.length > 0) {
                        selectedLabelIds = null;
                        resetAndReload();
                    }
                }
            });
        view.findViewById(R.id.ll_choose_blank)
            .setOnClickListener(this);
        labelsView = (LabelsView) view.findViewById(R.id.lv_label);
        fetchLabels();
    }

    /**
     * Puts all three sort rows back to no check icon and the default text colour before clickSort
     * marks the active one.
     */
    private void resetSortIcons() {
        sortTradeIcon.setVisibility(View.GONE);
        sortTradeText.setTextColor(getResources().getColor(R.color.service_text_default));
        sortNumberIcon.setVisibility(View.GONE);
        sortNumberText.setTextColor(getResources().getColor(R.color.service_text_default));
        sortTimeIcon.setVisibility(View.GONE);
        sortTimeText.setTextColor(getResources().getColor(R.color.service_text_default));
    }

    /**
     * Both each row and its check icon route to onClick with their own ids, where each pair shares
     * a case.
     */
    private void initSortPopup() {
        View view = LayoutInflater.from(this)
                                  .inflate(R.layout.pop_sort, null);
        sortPopup = new CustomPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopup.setTouchable(true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        sortPopup.setOutsideTouchable(true);
        sortPopup.setAnimationStyle(R.style.popup_window_anim);
        sortTradeIcon = (ImageView) view.findViewById(R.id.iv_sort_trade);
        sortTimeIcon = (ImageView) view.findViewById(R.id.iv_sort_time);
        sortNumberIcon = (ImageView) view.findViewById(R.id.iv_sort_number);
        sortTradeText = (TextView) view.findViewById(R.id.tv_sort_trade);
        sortTimeText = (TextView) view.findViewById(R.id.tv_sort_time);
        sortNumberText = (TextView) view.findViewById(R.id.tv_sort_number);
        // Dismissing the sort popup by any route puts the sort row back into its default grey
        // look.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTVSort.setTextColor(getResources().getColorStateList(R.color.gray));
                mIVSort.setImageDrawable(getResources().getDrawable(R.drawable.ic_sort_default));
            }
        });
        view.findViewById(R.id.ll_sort_trade)
            .setOnClickListener(this);
        view.findViewById(R.id.ll_sort_time)
            .setOnClickListener(this);
        view.findViewById(R.id.ll_sort_number)
            .setOnClickListener(this);
        view.findViewById(R.id.ll_sort_blank)
            .setOnClickListener(this);
        sortTradeIcon.setOnClickListener(this);
        sortTimeIcon.setOnClickListener(this);
        sortNumberIcon.setOnClickListener(this);
    }

    /**
     * Load data
     */
    private void loadInitialData() {
        fetchMembers();
    }

    /**
     * On a non-empty label list, shows the label section and applies the server's selection limit
     * and hint; an empty or null list, a network error or another status hides it, and the two
     * failure cases also show a toast.
     */
    private void fetchLabels() {
        MerchantApiManager.getInstance()
                          .queryLabels(new ResponseCallback<LabelResponse>() {
                              @Override
                              public void onSuccess(LabelResponse result) {
                                  if (null != result && null != result.getLabelList() && result.getLabelList()
                                                                                               .size() > 0) {
                                      labelLayout.setVisibility(View.VISIBLE);
                                      labelResponse = result;
                                      labelsView.setMaxSelect(result.getMaxSelectedNum());
                                      labelsView.setmMaxSelectedHint(result.getMaxSelectedHint());
                                      labelsView.setLabels(labelResponse.getLabelList());
                                      // When the labels fit in fewer rows than the view's maximum,
                                      // the scroll area shrinks to wrap its content.
                                      labelsView.setmOnLabelLessThanMaxRowsListener(new LabelsView.OnLabelLessThanMaxRowsListener() {
                                          @Override
                                          public void onLabelLessThanMaxRows() {
                                              labelScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                          }
                                      });
                                  } else
                                      labelLayout.setVisibility(View.GONE);
                              }

                              @Override
                              public void onNetError(VolleyError error) {
                                  labelLayout.setVisibility(View.GONE);
                                  MessageUtil.showShortToast(PartnerMemberEditActivity.this, NetworkErrorHelper.getErrorMessage(error, PartnerMemberEditActivity.this));
                              }

                              @Override
                              public void onOtherStatus(String code, String msg) {
                                  labelLayout.setVisibility(View.GONE);
                                  MessageUtil.showShortToast(PartnerMemberEditActivity.this, msg + "[" + code + "]");
                              }
                          });
    }

    private void fetchMembers() {
        // Shows the refresh spinner for every request, including the first load while the progress
        // dialog is also up.
        mSwipeRefreshLayout.setRefreshing(true);
        loading = true;

        // Converts the edit mode into the query's update type: mode 0 (remove) sends 2, mode 1
        // (add) sends 1, and anything else sends -1.
        int updateType = -1;
        if (groupEditType == 0) {
            updateType = 2;
        } else if (groupEditType == 1) {
            updateType = 1;
        }
        MerchantApiManager.getInstance()
                          .queryGroupPartnerSamplesByType(new ResponseCallback<List<PartnerSampleModel>>() {
                              @Override
                              public void onSuccess(List<PartnerSampleModel> result) {
                                  // Page 0 replaces the list, so a reset that returns nothing
                                  // leaves it empty and shows the empty view below.
                                  if (pageOffset == 0) {
                                      members.clear();
                                  }
                                  if (null != result && result.size() > 0) {
                                      // Scrolls to just past the old end, for example 20 rows plus
                                      // a page of 20 gives start 20 and scrolls to index 21.
                                      int start = members.size();
                                      members.addAll(result);
                                      mRvTeamService.scrollToPosition(start + 1);
                                  }
                                  adapter.notifyDataSetChanged();
                                  mSwipeRefreshLayout.setRefreshing(false);
                                  loading = false;
                                  progressDialogBoxDismiss();
                                  // Switches between the empty placeholder and the list based on
                                  // the total loaded so far, not on this page alone.
                                  if (null != members && members.size() > 0) {
                                      mLlChooseNull.setVisibility(View.GONE);
                                      mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                  } else {
                                      mLlChooseNull.setVisibility(View.VISIBLE);
                                      mSwipeRefreshLayout.setVisibility(View.GONE);
                                  }
                              }

                              @Override
                              public void onNetError(VolleyError error) {
                                  MessageUtil.showShortToast(PartnerMemberEditActivity.this, NetworkErrorHelper.getErrorMessage(error, PartnerMemberEditActivity.this));
                                  // Undoes the bottom pull's increment so the same page is asked
                                  // for again, for example a failed page 3 takes the index back to
                                  // 2; page 0 is left as is.
                                  if (pageOffset > 0) {
                                      pageOffset -= 1;
                                  }
                                  mSwipeRefreshLayout.setRefreshing(false);
                                  loading = false;
                                  progressDialogBoxDismiss();
                              }

                              @Override
                              public void onOtherStatus(String code, String msg) {
                                  MessageUtil.showShortToast(PartnerMemberEditActivity.this, msg + "[" + code + "]");
                                  if (pageOffset > 0) {
                                      pageOffset -= 1;
                                  }
                                  mSwipeRefreshLayout.setRefreshing(false);
                                  loading = false;
                                  progressDialogBoxDismiss();
                              }
                          }, "", minTurnover, maxTurnover, sortType, pageOffset, pageSize, groupId, updateType, selectedLabels);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // Save starts disabled and is enabled by updateSaveButton once a partner is ticked.
        saveMenuItem = menu.findItem(R.id.menu_next);
        saveMenuItem.setTitle("保存");
        saveMenuItem.setEnabled(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The ticked count is read up front because the home button checks it to decide whether to
        // prompt.
        int checkedCount = adapter.getCheckedIds()
                                  .size();
        if (id == R.id.menu_next) {
            // After starting the save, this falls through to the superclass handler at the end.
            saveGroup();
        } else if (id == android.R.id.home) {
            // With partners ticked, the up button asks whether to save instead of leaving at once.
            if (checkedCount > 0) {
                confirmExit();
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the up button: leaving with ticked partners goes through the save prompt.
        if (adapter.getCheckedIds()
                   .size() > 0) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The left button leaves without saving; the right button saves, and saveGroup finishes the
     * screen only if the request succeeds.
     */
    private void confirmExit() {
        ConfirmDialog d = new ConfirmDialog(this, "是否保存本次编辑?", "不保存", "保存");
        d.setOnLeftClickListener(() -> {
            finish();
        });
        d.setOnRightClickListener(() -> {
            saveGroup();
        });
        d.show();
    }

    /**
     * Sends the ticked ids with the raw edit mode, not the update type used by fetchMembers; on
     * failure it only shows a toast and the screen stays open with its ticks.
     */
    private void saveGroup() {
        ArrayList<String> checkedIds = adapter.getCheckedIds();
        MerchantApiManager.getInstance()
                          .updateGroupMembers(groupId, checkedIds, groupEditType, new ResponseCallback<String>() {
                              @Override
                              public void onSuccess(String result) {
                                  // When opened from the group info screen, starts a new group
                                  // info screen with the id and name, then closes this one.
                                  if (fromGroupInfo) {
                                      Intent i = new Intent(PartnerMemberEditActivity.this, PartnerGroupInfoActivity.class);
                                      i.putExtra("group_id", groupId);
                                      i.putExtra("group_name", groupName);
                                      startActivity(i);
                                      finish();
                                  } else {
                                      setResult(RESULT_OK);
                                      finish();
                                  }
                              }

                              @Override
                              public void onNetError(VolleyError error) {
                                  MessageUtil.showShortToast(PartnerMemberEditActivity.this, NetworkErrorHelper.getErrorMessage(error, PartnerMemberEditActivity.this));
                              }

                              @Override
                              public void onOtherStatus(String code, String msg) {
                                  MessageUtil.showShortToast(PartnerMemberEditActivity.this, msg + "[" + code + "]");
                              }
                          });
    }

    @Override
    public void onItemClick(int position, PartnerSampleModel model) {
        updateSaveButton();
    }
    /**
     * 更新保存按钮勾选状态
     */
    private void updateSaveButton() {
        if (adapter != null) {
            ArrayList<String> checkedIds = adapter.getCheckedIds();
            if (checkedIds != null) {
                int number = checkedIds.size();
                // Only counts of 0 and 1 change the button: 0 disables it and 1 enables it. Higher
                // counts are only reached by passing through 1, so they leave it enabled.
                if (number <= 1) {
                    saveMenuItem.setEnabled(number > 0);
                }
            }
        }
    }

    /**
     * Every sort or filter change goes through here, so each one starts again from the first page.
     */
    private void resetAndReload() {
        pageOffset = 0;
        fetchMembers();
    }

    /**
     * Hides the keyboard for both turnover fields before closing the filter popup.
     */
    private void hideKeyboardAndDismissFilter() {
        StringUtils.hideKeyboard(minTurnoverEdit);
        StringUtils.hideKeyboard(maxTurnoverEdit);
        filterPopup.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ll_choose_blank:
            hideKeyboardAndDismissFilter();
            break;
        case R.id.iv_sort_time:
        case R.id.ll_sort_time:
            if (sortType != TEAM_SORT_TIME) {
                sortType = TEAM_SORT_TIME;
                resetAndReload();
            }
            sortPopup.dismiss();
            break;
        case R.id.iv_sort_trade:
        case R.id.ll_sort_trade:
            if (sortType != TEAM_SORT_TRADE) {
                sortType = TEAM_SORT_TRADE;
                resetAndReload();
            }
            sortPopup.dismiss();
            break;
        case R.id.iv_sort_number:
        case R.id.ll_sort_number:
            if (sortType != TEAM_SORT_NUMBER) {
                sortType = TEAM_SORT_NUMBER;
                resetAndReload();
            }
            sortPopup.dismiss();
            break;
        // A tap on the blank area outside the sort rows just closes the popup and leaves the sort
        // unchanged.
        case R.id.ll_sort_blank:
            sortPopup.dismiss();
            break;
        }
    }
}
