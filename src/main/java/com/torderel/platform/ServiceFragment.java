/*
 * Builds a service tab that pairs a header of monthly performance figures with a list of service
 * titles. Each title in the list opens in an in-app browser. After the view is created, the
 * recycler view and its header are built first; then two requests fill them. One request sets the
 * header figures and comparison icons, and the other replaces the shared title list that the
 * adapter displays. A pull from the top reloads only the figures. The help icon opens a
 * full-screen popup that steps through four mask images, one per tap. The host activity is taken
 * in onAttach and is used for toasts, inflation and navigation.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.torderel.platform.adapter.ServiceItemAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.base.TabFragment;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.TitleContentModle;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.model.AchievementModel;
import com.torderel.platform.ui.BottomTabView;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends TabFragment implements View.OnClickListener, ServiceItemAdapter.TitleItemClickListener, SwipeRefreshLayout.OnRefreshListener {
  private MainActivity mainActivity;

  private static ServiceFragment instance;

  /**
   * Returns the one cached fragment once it exists, creating it only when the static field is
   * still null.
   */
  public static ServiceFragment getInstance() {
    if (instance == null) {
      synchronized (ServiceFragment.class) {
        instance = new ServiceFragment();
      }
    }

    return instance;
  }

  /**
   * The adapter keeps this same list object, so updates must change its contents in place rather
   * than replace the reference.
   */
  private List<TitleContentModle> titleList = new ArrayList<>();

  @Override
  public View createView(Context contextm, LayoutInflater inflater, View container) {
    bottomTabView = (BottomTabView) inflater.inflate(R.layout.layout_bottom_tab_view, (ViewGroup) container, false);
    bottomTabView.setIconRes(R.drawable.ic_service_selector);
    bottomTabView.setTypeName(R.string.tab_service);
    return bottomTabView;
  }

  @BindView(R.id.rv_service)
  RecyclerView mRvService;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  private ServiceItemAdapter adapter;
  View rootView;
  private BottomTabView bottomTabView;
  private LinearLayoutManager layoutManager;
  private Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_service, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initRecyclerView();
    initData();
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be a MainActivity; any other activity makes this cast throw.
    mainActivity = (MainActivity) context;
  }


  private void initData() {
    loadAchievement();
    loadServiceHome();
  }

  /**
   * Requests the performance summary. On success it fills the header; on a network error or
   * another status code it shows a toast instead.
   */
  private void loadAchievement() {
    MerchantApiManager.getInstance().queryAchievementSummary(new ResponseCallback() {
      @Override
      public void onSuccess(Object response) {
        showAchievement((AchievementModel)  response);
      }

      @Override
      public void onNetError(VolleyError error) {
        MessageUtil.showShortToast(mainActivity, NetworkErrorHelper.getErrorMessage(error,mainActivity));
      }

      @Override
      public void onOtherStatus(String statusCode, String message) {
        MessageUtil.showShortToast(mainActivity, message + "[" + statusCode + "]");
      }


      // A null result changes nothing; a null team or personal section leaves only that half of
      // the header unchanged.
      private void showAchievement(AchievementModel result) {
        if (result != null) {
          tvMonth.setText(result.getMonth());
          tvPreMonth.setText(result.getMonth());
          if (result.getTeam() != null) {
            tvTeamTurnAmount.setText(result.getTeam().getTurnAmount());
            tvTeamMerchantNum.setText(result.getTeam().getMerchantNum());
            tvTeamProductNum.setText(result.getTeam().getProductNum());

            tvTeamAmountCompare.setText(result.getTeam().getTurnAmountC());
            tvTeamMerchantCompare.setText(result.getTeam().getMerchantNumC());

            setCompareIcon(ivTeamAmountCompare, result.getTeam().getTurnAmountF());
            setCompareIcon(ivTeamMerchantCompare, result.getTeam().getMerchantNumF());
          }
          if (result.getMy() != null) {
            tvMyTurnAmount.setText(result.getMy().getTurnAmount());
            tvMyMerchantNum.setText(result.getMy().getMerchantNum());
            tvMyProductNum.setText(result.getMy().getProductNum());

            tvMyAmountCompare.setText(result.getMy().getTurnAmountC());
            // Appending an empty string turns the value into a String before it is set on the
            // view.
            tvMyMerchantCompare.setText(result.getMy().getMerchantNumC() + "");

            setCompareIcon(ivMyAmountCompare, result.getMy().getTurnAmountF());
            setCompareIcon(ivMyMerchantCompare, result.getMy().getMerchantNumF());
          }
        }
      }
    });
  }

  private void loadServiceHome() {
    MerchantApiManager.getInstance().queryTypedTitles("serviceHomepage", "", "", new ResponseCallback() {
      @Override
      public void onSuccess(Object response) {
        updateTitles((List<TitleContentModle>) response);
      }

      // Clearing and then refilling the shared list keeps the adapter's reference valid;
      // notifyDataSetChanged then redraws every row.
      private void updateTitles(List<TitleContentModle> titleContentModleList) {
        titleList.clear();
        titleList.addAll(titleContentModleList);
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onNetError(VolleyError error) {
        MessageUtil.showShortToast(mainActivity, NetworkErrorHelper.getErrorMessage(error,mainActivity));
      }

      @Override
      public void onOtherStatus(String statusCode, String message) {
        MessageUtil.showShortToast(mainActivity, message + "[" + statusCode + "]");
      }
    });
  }


  /**
   * Maps the sign of a comparison flag to an icon: 0 gives the flat line, any positive value such
   * as 5 gives the up marker, and any negative value gives the down marker.
   */
  private void setCompareIcon(ImageView iv, int flag) {
    if (flag == 0) {
      iv.setImageResource(R.drawable.yellow_line);
    } else if (flag > 0) {
      iv.setImageResource(R.drawable.laberup);
    } else if (flag < 0) {
      iv.setImageResource(R.drawable.laberdown);
    }
  }

  private void initRecyclerView() {
    // The adapter must exist before addHeaderView, which hands the inflated header to it.
    adapter = new ServiceItemAdapter(titleList);
    adapter.setOnItemClickListener(this);

    // Declaring a fixed size lets the RecyclerView skip measuring itself again when its item
    // contents change.
    mRvService.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(mainActivity);
    mRvService.setLayoutManager(layoutManager);
    mRvService.addItemDecoration(new DividerItemDecoration2(mainActivity, 1));
    mRvService.setAdapter(adapter);

    addHeaderView(mRvService);
    mSwipeRefreshLayout.setOnRefreshListener(this);

  }

  /**
   * These header views are not bound by ButterKnife; addHeaderView assigns them, so they are null
   * until initRecyclerView has run.
   */
  TextView tvMonth;
  TextView tvTeamTurnAmount;
  TextView tvTeamMerchantNum;
  TextView tvTeamProductNum;

  TextView tvMyTurnAmount;
  TextView tvMyMerchantNum;
  TextView tvMyProductNum;
  TextView tvPreMonth;

  TextView tvTeamAmountCompare;
  ImageView ivTeamAmountCompare;
  TextView tvTeamMerchantCompare;
  ImageView ivTeamMerchantCompare;

  TextView tvMyAmountCompare;
  ImageView ivMyAmountCompare;
  TextView tvMyMerchantCompare;
  ImageView ivMyMerchantCompare;

  private void addHeaderView(RecyclerView recyclerView) {

    // Passing the RecyclerView as parent with attach set to false lets the header's layout
    // parameters resolve without adding it to the list directly.
    View headerView = LayoutInflater.from(mainActivity).inflate(R.layout.fragment_service_recycleview_header, recyclerView, false);

    tvMonth = (TextView) headerView.findViewById(R.id.tv_month);
    tvTeamTurnAmount = (TextView) headerView.findViewById(R.id.tv_team_turn_amount);
    tvTeamMerchantNum = (TextView) headerView.findViewById(R.id.tv_team_merchant_num);
    tvTeamProductNum = (TextView) headerView.findViewById(R.id.tv_team_product_num);

    tvMyTurnAmount = (TextView) headerView.findViewById(R.id.tv_my_turn_amount);
    tvMyMerchantNum = (TextView) headerView.findViewById(R.id.tv_my_merchant_num);
    tvMyProductNum = (TextView) headerView.findViewById(R.id.tv_my_product_num);
    tvPreMonth = (TextView) headerView.findViewById(R.id.tv_pre_month);

    tvTeamAmountCompare = (TextView) headerView.findViewById(R.id.tv_team_amount_compare);
    tvTeamMerchantCompare = (TextView) headerView.findViewById(R.id.tv_team_merchant_compare);

    ivTeamAmountCompare = (ImageView) headerView.findViewById(R.id.iv_team_amount_compare);
    ivTeamMerchantCompare = (ImageView) headerView.findViewById(R.id.iv_team_merchant_compare);

    tvMyAmountCompare = (TextView) headerView.findViewById(R.id.tv_my_amount_compare);
    tvMyMerchantCompare = (TextView) headerView.findViewById(R.id.tv_my_merchant_compare);

    ivMyAmountCompare = (ImageView) headerView.findViewById(R.id.iv_my_amount_compare);
    ivMyMerchantCompare = (ImageView) headerView.findViewById(R.id.iv_my_merchant_compare);


    // The help icon uses this fragment as its listener, so its taps arrive in onClick under
    // iv_question.
    headerView.findViewById(R.id.iv_question).setOnClickListener(this);

    adapter.setHeaderView(headerView);

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears mRvService and mSwipeRefreshLayout and removes the two debounced click listeners set
    // by the generated binding.
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Set in onAttach and released here when the fragment itself is destroyed.
    mainActivity = null;
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    switch (id) {

      case R.id.iv_question:
        showQuestionPopup();
        break;


      default:
        break;

    }
  }

  @Override
  protected void onViewReady(View contentView) {
    contentView.setSelected(true);
  }

  @Override
  protected void onViewShown(View contentView) {
    contentView.setSelected(false);
  }

  /**
   * Wired through the generated binding with a debouncing listener, so repeated fast taps start
   * the activity only once.
   */
  @OnClick(R.id.ll_team_service)
  void clickTeamService() {
    Intent intent = new Intent(mainActivity, TeamServiceActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.ll_customer_service)
  void clickCustomerService() {
    Intent intent = new Intent(mainActivity, CustomerServiceActivity.class);
    startActivity(intent);
  }

  /**
   * Index of the mask currently shown; it is set back to 0 whenever the popup closes, so the next
   * popup starts at the first image.
   */
  private int popupIndex;
  private int[] maskResIds = {R.drawable.service_mask_1,
    R.drawable.service_mask_2,
    R.drawable.service_mask_3,
    R.drawable.service_mask_4};

  void showQuestionPopup() {
    final View popupView = mainActivity.getLayoutInflater().inflate(R.layout.activity_pop_question, null);

    WindowManager manage = mainActivity.getWindowManager();


    // The popup is sized to the full display so that the mask images cover the whole screen.
    int width = manage.getDefaultDisplay().getWidth();
    int height = manage.getDefaultDisplay().getHeight();
    final PopupWindow popwindow = new PopupWindow(popupView, width, height);


    // Not focusable and not closed by outside touches; it closes only through the close button or
    // by stepping past the last mask.
    popwindow.setFocusable(false);
    popwindow.setOutsideTouchable(false);
    popupView.findViewById(R.id.ll_pop).setBackgroundResource(maskResIds[0]);
    popupView.findViewById(R.id.iv_pop_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {

        popupIndex = 0;
        popwindow.dismiss();
      }
    });
    // Each tap shows the next mask image; after the last one the popup closes
    popupView.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        popupIndex += 1;
        if (popupIndex > maskResIds.length - 1) {
          popupIndex = 0;
          popwindow.dismiss();
        } else {
          popupView.findViewById(R.id.ll_pop).setBackgroundResource(maskResIds[popupIndex]);
        }
      }
    });

    // The decor view serves only as an anchor window token; the popup is centred on the screen
    // with no offset.
    View rootview = mainActivity.getWindow().getDecorView();
    popwindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
  }

  @Override
  public void onItemClick(int position, TitleContentModle titleContentModle) {
    // Opens the item's content in the in-app browser; the two boolean flags are passed as they
    // stand.
    InnerBrowserActivity.show(mainActivity, titleContentModle.getContent(), false, true);
  }

  @Override
  public void onRefresh(SwipeRefreshLayoutDirection direction) {
    switch (direction) {
      case TOP:
        loadAchievement();
        mSwipeRefreshLayout.setRefreshing(false);
        break;
      case BOTTOM:
        mSwipeRefreshLayout.setRefreshing(false);
        break;
      default:
        break;
    }

  }
}
