/*
 * Lists rent assessment records in a paged, pull-to-refresh list under a drop-down filter panel.
 * onCreateView builds the list and filter views, gives both to the drop-down container and
 * requests page one. The search button, the ensure button and the radio groups write into the
 * shared filterParams map, which loadRecords reads on every request. Each response is appended to
 * the records list that the adapter shows. A top pull or a filter clears the list and restarts at
 * page one, while a bottom pull requests the next page.
 */
package com.torderel.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.apply.AssessmentMethodSelectedActivity;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AssessmentMethod;
import com.torderel.platform.model.RentAssessmentDetailModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.model.RentAssessmentDetailResponseModel;
import com.torderel.platform.ui.CommonItemView;
import com.torderel.platform.ui.DropSingleItemView;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RentAssessmentRecordsFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener,
    RadioGroup.OnCheckedChangeListener, DropSingleItemView.OnPopupMenuViewIsShowListener, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.dp_single_item_view)
  DropSingleItemView mDpSingleItemView;
  @BindView(R.id.et_rent_sn_or_name)
  EditText mEtRentSnOrName;
  @BindView(R.id.bt_rent_filter)
  Button mBtRentFilter;
  @BindView(R.id.bt_rent_status_person_ensure_filter)
  Button mBtFilterEnsure;

  Button resetButton;
  Button gotopButton;
  RadioGroup statusGroup;
  RadioGroup personGroup;
  /**
   * Total record count from the last successful response, shown in the drop-down's left text.
   */
  long total;
  private Unbinder unbinder;
  RecyclerView recyclerView;
  SwipeRefreshLayout swipeRefreshLayout;
  private LinearLayoutManager layoutManager;
  /**
   * Holds every page loaded since the last reset, in arrival order; the adapter holds this same
   * list, so clearing or appending here changes what it shows.
   */
  private List<RentAssessmentDetailModel> records;
  private RecordsAdapter adapter;
  /**
   * Last visible row index, read once scrolling stops and used by updateGotopButton.
   */
  private int lastVisiblePosition;
  /**
   * Row index of the last tapped record that opened the method-selection screen; onActivityResult
   * updates the record at this index.
   */
  private int clickedPosition;
  /**
   * Page number of the most recent request; starts at 1, rises by one per bottom pull and is set
   * back to 1 by reloadRecords.
   */
  int page = 1;

  /**
   * Query filters keyed by request parameter name. A missing key and a key mapped to null both
   * read back as null, so either way that parameter is sent as null.
   */
  private Map<String, String> filterParams = new HashMap<>();

  // set by a reset so the following clearCheck() callback does not change the filters
  private boolean skipStatusEvent = false;
  private boolean skipPersonEvent = false;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setHasOptionsMenu(true);
    getActivity().setTitle(R.string.rent_assessment_records);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_rent_assessment_records, container, false);
    // Binding has to come first, because mDpSingleItemView is used further down.
    unbinder = ButterKnife.bind(this, view);
    // The list and filter panels are inflated without a parent; the drop-down container places
    // them once they are handed over below.
    View datalistView = View.inflate(getActivity(), R.layout.fragment_rent_assessment_datalist, null);
    swipeRefreshLayout = (SwipeRefreshLayout) datalistView.findViewById(R.id.swipe_refresh_layout);
    recyclerView = (RecyclerView) datalistView.findViewById(R.id.rv_rent_assessment_records);
    gotopButton = (Button) datalistView.findViewById(R.id.bt_fragment_gotop);
    View filterView = View.inflate(getActivity(), R.layout.layout_rent_filtrate, null);
    resetButton = (Button) filterView.findViewById(R.id.bt_rent_status_person_reset);
    statusGroup = (RadioGroup) filterView.findViewById(R.id.rg_rent_status);
    personGroup = (RadioGroup) filterView.findViewById(R.id.rg_rent_status_person);
    // records and adapter are created before loadRecords, so the response callback has a list to
    // append to.
    records = new ArrayList<>();
    adapter = new RecordsAdapter();
    recyclerView.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    setupScrollListener();
    recyclerView.setAdapter(adapter);
    swipeRefreshLayout.setOnRefreshListener(this);
    loadRecords(page);
    bindListeners();
    // The count placeholder is formatted with "0", parsed as HTML and turned back into a plain
    // string, so tags in the resource are dropped rather than shown. The response later replaces
    // this text.
    String numHtml = getString(R.string.rent_assessment_num, "0") + "";
    String numText = Html.fromHtml(numHtml) + "";
    mDpSingleItemView.setDropDownMenu(getActivity().getString(R.string.rent_assessment_filter), numText, filterView, datalistView);
    return view;
  }

  private void setupScrollListener() {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The position is read only when scrolling stops, so the go-top button is not toggled
        // during a fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
          updateGotopButton();
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  /**
   * Shows the go-top button once the last visible index reaches 5 and hides it when the index
   * drops below 5, animating either change. For example, index 7 while hidden shows it, index 3
   * while shown hides it, and index 7 while already shown changes nothing.
   */
  private void updateGotopButton() {
    Logger.d("initRecyclerViewEvent_____" + lastVisiblePosition);
    if (View.GONE == gotopButton.getVisibility()) {
      if (lastVisiblePosition >= 5) {
        gotopButton.setVisibility(View.VISIBLE);
        gotopButton.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_view_in));
      }
    } else {
      if (lastVisiblePosition < 5) {
        gotopButton.setVisibility(View.GONE);
        gotopButton.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_view_out));
      }
    }
  }

  /**
   * Every listener is this fragment; onClick and onCheckedChanged tell the sources apart by view
   * id.
   */
  private void bindListeners() {
    resetButton.setOnClickListener(this);
    gotopButton.setOnClickListener(this);
    mBtRentFilter.setOnClickListener(this);
    mEtRentSnOrName.setOnClickListener(this);
    mEtRentSnOrName.setOnFocusChangeListener(this);
    mBtFilterEnsure.setOnClickListener(this);
    statusGroup.setOnCheckedChangeListener(this);
    personGroup.setOnCheckedChangeListener(this);
    mDpSingleItemView.setOnPopupMenuViewIsShow(this);
  }

  /**
   * Adapter over the fragment's records list. It shows no rows until setData is called, because
   * getItemCount returns 0 while data is null.
   */
  public class RecordsAdapter extends RecyclerView.Adapter {

    private List<RentAssessmentDetailModel> data;

    public RecordsAdapter() {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return inflateItemView(parent, viewType);
    }

    /**
     * Replaces the list reference and redraws every row; passing the same records list again just
     * forces a full redraw.
     */
    public void setData(List<RentAssessmentDetailModel> datas) {
      this.data = datas;
      notifyDataSetChanged();
    }

    public ViewHolder inflateItemView(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rent_assessment_record, parent, false);
      return new ViewHolder(itemView);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
      if (null != data) {
        final RentAssessmentDetailModel item = data.get(position);
        holder.mAssessmentMethod.setMiddleText(getAccessModeText(item.getAssessmentMethod()));
        // isCheckSelf "1" shows the yes text, any other non-null value shows the no text, and null
        // leaves the field blank.
        if (null != item.getIsCheckSelf()) {
          holder.assessmentPerson.setMiddleText("1".equals(item.getIsCheckSelf()) ? getActivity().getString(R.string.is_check_self_yes) :
              getActivity().getString(R.string.is_check_self_no));
        } else {
          holder.assessmentPerson.setMiddleText("");
        }
        holder.mRentSn.setMiddleText(item.getSnCode());
        holder.mRentCycle.setMiddleText(item.getCheckDate());
        // getShowStatusIcon picks the icon from the status code; unknown codes get the error icon.
        holder.mRentStatusIv.setBackgroundResource(getShowStatusIcon(item.getShowStatus()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Only records with status "1" open the method-selection screen, and the row's
            // position is saved for onActivityResult. Every other status opens the detail screen,
            // with the record passed as a parcelable.
            if ("1".equals(item.getShowStatus())) {
              clickedPosition = position;
              AssessmentMethodSelectedActivity.showForResult(getActivity(),
                  43777,
                  item.getSnCode(),
                  43521);
            } else {
              Bundle bundle = new Bundle();
              bundle.putParcelable("extras_rent_assessment_detail_model", item);
              RentAssessmentDetailActivity.show(getActivity(), bundle);
            }

          }
        });
      }
    }

    @Override
    public int getItemCount() {
      return data == null ? 0 : data.size();
    }

  }

  /**
   * Requests one page with the current filters and appends the results. The host must be a
   * RentAssessmentRecordsActivity, because its progress dialog and login-timeout handling are
   * reached through a cast.
   */
  private void loadRecords(final int page) {
    ((RentAssessmentRecordsActivity) getActivity()).progressDialogBoxShow(getString(R.string.loading_wait), false);

    ModelCallback<RentAssessmentDetailResponseModel> modelCallback =
        new ModelCallback<RentAssessmentDetailResponseModel>() {
          @Override
          public void onLoginTimeout() {
            ((RentAssessmentRecordsActivity) getActivity()).loginTimeout();
          }

          @Override
          public void onFinish() {
            ((RentAssessmentRecordsActivity) getActivity()).progressDialogBoxDismiss();
            // Stops the pull spinner as well as the dialog, so both top and bottom refreshes end
            // here.
            swipeRefreshLayout.setRefreshing(false);
          }

          @Override
          public void onSuccess(RentAssessmentDetailResponseModel model) {
            if (null != model) {
              RentAssessmentDetailModel[] list = model.getList();
              if (null != list) {
                total = model.getTotal();
                String showStatusString = getString(R.string.rent_assessment_num, total + "");
                mDpSingleItemView.setLeftTextViewText(Html.fromHtml(showStatusString));
                // New rows are added after the existing ones, so page 2 follows page 1. A fresh
                // page-one list depends on reloadRecords having cleared the list first.
                List<RentAssessmentDetailModel> detailList = Arrays.asList(list);
                records.addAll(detailList);
                adapter.setData(records);
                return;
              }
            }
            // A null model or null list shows a count of 0 but keeps the rows already loaded.
            String showStatusString = getString(R.string.rent_assessment_num, "0") + "";
            mDpSingleItemView.setLeftTextViewText(Html.fromHtml(showStatusString));
            adapter.notifyDataSetChanged();
          }

          @Override
          public void onNetError(VolleyError error) {
            // Rolls the counter back after a failed bottom pull, so the next pull asks for the
            // same page again. For example, page 3 failing while page is still 3 leaves page at 2.
            // Page 1 is never rolled back, and a failure for a page other than the current one
            // leaves the counter alone.
            if (page > 1 && RentAssessmentRecordsFragment.this.page == page) {
              RentAssessmentRecordsFragment.this.page--;
            }
            MessageUtil.showShortToast(getActivity(), NetworkErrorHelper.getErrorMessage(error, getActivity()));
          }

          @Override
          public void onOtherStatus(String code, String message) {
            MessageUtil.showShortToast(getActivity(), message + "[" + code + "]");
          }
        };

    // Keys that were never set or were cleared come back as null and go out as null.
    String snOrName = filterParams.get("snOrName");
    String isAchieved = filterParams.get("isAchieved");
    String isCheckSelf = filterParams.get("isCheckSelf");
    String assessmentMethod = filterParams.get("assessmentMethod");

    MerchantApiManager.getInstance().queryRentAssessmentDetail(page, snOrName, isAchieved, isCheckSelf,
        assessmentMethod, modelCallback);

  }

  /**
   * Row views for one record, filled by the generated ViewHolder_ViewBinding when the holder is
   * created.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rent_sn)
    CommonItemView mRentSn;
    @BindView(R.id.assessment_method)
    CommonItemView mAssessmentMethod;
    @BindView(R.id.assessment_person)
    CommonItemView assessmentPerson;
    @BindView(R.id.rent_cycle)
    CommonItemView mRentCycle;
    @BindView(R.id.iv_rent_status)
    ImageView mRentStatusIv;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  @Override
  public void onRefresh(SwipeRefreshLayoutDirection direction) {
    // A top pull restarts at page one; a bottom pull appends the next page to the current list.
    switch (direction) {
      case TOP:
        reloadRecords();
        break;
      case BOTTOM:
        page++;
        loadRecords(page);
        break;
    }
  }

  /**
   * Empties the list and returns to page one. It sets lastVisiblePosition to 0 so
   * updateGotopButton hides a visible go-top button, then requests page one with whatever filters
   * filterParams holds.
   */
  private void reloadRecords() {
    records.clear();
    adapter.notifyDataSetChanged();
    page = 1;
    lastVisiblePosition = 0;
    updateGotopButton();
    loadRecords(page);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 43777:
        // The record's method is changed only when the screen returns RESULT_OK with data that
        // holds a selected method; the list is then redrawn from the same records.
        if (resultCode == Activity.RESULT_OK && data != null) {
          AssessmentMethod assessmentMethod = (AssessmentMethod) data.getSerializableExtra("extra_selected_assessment_method");
          if (null != assessmentMethod) {
            RentAssessmentDetailModel model = records.get(clickedPosition);
            model.setAssessmentMethod(assessmentMethod.getAssesMethod());
            adapter.setData(records);
          }
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  /**
   * Maps an assessment method code to a string resource: "1" gives monthly and "2" gives
   * quarterly. Null, empty or any other code, such as "3", gives the none text.
   */
  private int getAccessModeText(String assesMethod) {
    int accessMode = R.string.access_mode_none;
    if (!TextUtils.isEmpty(assesMethod)) {
      switch (assesMethod) {
        case "1":
          accessMode = R.string.access_mode_monthly;
          break;
        case "2":
          accessMode = R.string.access_mode_quarter;
          break;
      }
    }
    return accessMode;
  }

  /**
   * Maps a show-status code from "0" to "5" to its icon; null or any other value gives the error
   * icon.
   */
  private int getShowStatusIcon(String status) {
    int statusIcon = R.drawable.show_status_error;
    if (null != status) {
      switch (status) {
        case "5":
          statusIcon = R.drawable.show_status_achieved;
          break;
        case "4":
          statusIcon = R.drawable.show_status_noachieved;
          break;
        case "3":
          statusIcon = R.drawable.show_status_recordend;
          break;
        case "2":
          statusIcon = R.drawable.show_status_stopping;
          break;
        case "1":
          statusIcon = R.drawable.show_status_nochange;
          break;
        case "0":
          statusIcon = R.drawable.show_status_nostart;
          break;
      }
    }
    return statusIcon;
  }

  /**
   * Clears the search box's focus and hides the keyboard whenever the panel opens or closes. The
   * ensure button is visible only while the panel is open.
   */
  @Override
  public void onPopupMenuVisibilityChanged(boolean isShow) {
    mEtRentSnOrName.clearFocus();
    StringUtils.hideKeyboard(getActivity());
    if (isShow) {
      mBtFilterEnsure.setVisibility(View.VISIBLE);
      mBtFilterEnsure.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_view_in));
    } else {
      mBtFilterEnsure.setVisibility(View.GONE);
      mBtFilterEnsure.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_view_out));
    }
  }

  /**
   * Closes the drop-down and unchecks both radio groups, dropping the achieved and check-self
   * filters.
   */
  private void resetPopupView() {
    mDpSingleItemView.closeDropDownMenu();
    clearRadioChecks();
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    int id = view.getId();
    // Clearing focus here fires onFocusChange, which hides the keyboard.
    mEtRentSnOrName.clearFocus();
    switch (id) {
      // The search and ensure buttons behave the same: they store the trimmed search text as
      // snOrName next to any radio filters already set, then reload from page one.
      case R.id.bt_rent_filter:
        mDpSingleItemView.closeDropDownMenu();
        filterParams.put("snOrName", VdsAgent.trackEditTextSilent(mEtRentSnOrName).toString().trim());
        reloadRecords();
        break;
      case R.id.bt_rent_status_person_ensure_filter:
        mDpSingleItemView.closeDropDownMenu();
        filterParams.put("snOrName", VdsAgent.trackEditTextSilent(mEtRentSnOrName).toString().trim());
        reloadRecords();
        break;
      // Reset empties every filter, including the stored search text, and unchecks both groups. It
      // sends no request; the cleared filters take effect on the next search or ensure.
      case R.id.bt_rent_status_person_reset:
        clearFilters();
        clearRadioGroups();
        break;
      case R.id.bt_fragment_gotop:
        // Hides the button right away instead of waiting for the idle scroll state to update it.
        recyclerView.smoothScrollToPosition(0);
        gotopButton.setVisibility(View.GONE);
        gotopButton.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_view_out));
        break;
      default:
        break;
    }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    switch (v.getId()) {
      // Focusing the search box closes the filter panel; losing focus hides the keyboard.
      case R.id.et_rent_sn_or_name:
        if (hasFocus) {
          mDpSingleItemView.closeDropDownMenu();
          mEtRentSnOrName.requestFocus();
        } else {
          StringUtils.hideKeyboardFromView(v);
        }
        break;
    }
  }

  /**
   * Unlike clearFilters with clearRadioGroups, this sets no skip flags and removes only the two
   * radio filter keys after unchecking.
   */
  private void clearRadioChecks() {
    statusGroup.clearCheck();
    personGroup.clearCheck();
    filterParams.remove("isAchieved");
    filterParams.remove("isCheckSelf");
  }

  @Override
  @Instrumented
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    VdsAgent.onCheckedChanged(this, group, checkedId);
    // Routes by group id. A clearCheck call arrives here with checkedId -1, which neither apply
    // method has a case for, so no filter changes.
    switch (group.getId()) {
      case R.id.rg_rent_status:
        applyStatusFilter(checkedId);
        break;
      case R.id.rg_rent_status_person:
        applyPersonFilter(checkedId);
        break;
    }
  }

  /**
   * Maps the person choice to isCheckSelf: all gives null, mine gives "1" and other gives "0".
   * While skipPersonEvent is set, one call is ignored and the flag turns back off.
   */
  private void applyPersonFilter(int checkedId) {
    if (skipPersonEvent) {
      skipPersonEvent = !skipPersonEvent;
    } else {
      switch (checkedId) {
        case R.id.rb_rent_status_person_all:
          filterParams.put("isCheckSelf", null);
          break;
        case R.id.rb_rent_status_person_mine:
          filterParams.put("isCheckSelf", "1");
          break;
        case R.id.rb_rent_status_person_other:
          filterParams.put("isCheckSelf", "0");
          break;
      }
    }
  }

  /**
   * Standard and substandard set isAchieved and null assessmentMethod. The unselected option sets
   * assessmentMethod to "3" and nulls isAchieved.
   */
  private void applyStatusFilter(int checkedId) {
    // A set flag swallows exactly one callback and is then turned off.
    if (skipStatusEvent) {
      skipStatusEvent = !skipStatusEvent;
    } else {
      switch (checkedId) {
        case R.id.rb_rent_status_substandard:
          filterParams.put("assessmentMethod", null);
          filterParams.put("isAchieved", "0");
          break;
        case R.id.rb_rent_status_standard:
          filterParams.put("assessmentMethod", null);
          filterParams.put("isAchieved", "1");
          break;
        case R.id.rb_rent_status_unslecte:
          filterParams.put("isAchieved", null);
          filterParams.put("assessmentMethod", "3");
          break;
        case R.id.rb_rent_status_all:
          // All sets both keys to null, so no status or method filter is sent.
          filterParams.put("isAchieved", null);
          filterParams.put("assessmentMethod", null);
          break;
      }
    }
  }

  /**
   * Empties the whole map, search text included, and arms both skip flags for the unchecks that
   * clearRadioGroups makes next.
   */
  private void clearFilters() {
    filterParams.clear();
    skipStatusEvent = true;
    skipPersonEvent = true;
  }

  private void clearRadioGroups() {
    statusGroup.clearCheck();
    personGroup.clearCheck();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    filterParams.clear();
    // The popup reset has to run before unbind, because it uses mDpSingleItemView, which unbinding
    // sets to null.
    resetPopupView();
    unbinder.unbind();
  }

}
