/*
 * Binds the views of PartnerGroupInfoActivity into its fields and wires debounced taps on the
 * choose row, search area and sort row to clickChoose, search and clickSort. The views bound are
 * the list, refresh layout, choose and sort controls, search area, member area, add button and
 * empty layouts. The three clickable views are kept so that unbind can take their listeners off.
 * unbind clears the target reference first, so a second call throws IllegalStateException, and
 * then nulls every field and listener.
 */
package com.torderel.platform.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class PartnerGroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is what marks the bindings as already cleared.
   */
  private PartnerGroupInfoActivity target;

  /**
   * viewChoose, viewSearch and viewSort are held only so that unbind can remove the listeners set
   * in the constructor.
   */
  private View viewChoose;

  private View viewSearch;

  private View viewSort;

  public PartnerGroupInfoActivity_ViewBinding(final PartnerGroupInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvTeamService = Utils.findRequiredViewAsType(source, R.id.rv_team_service, "field 'mRvTeamService'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The choose row both fills mLLChoose and gets a listener, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'mLLChoose' and method 'clickChoose'");
    target.mLLChoose = Utils.castView(view, R.id.ll_choose, "field 'mLLChoose'", LinearLayout.class);
    viewChoose = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a burst of taps runs clickChoose
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoose();
      }
    });
    target.mTVChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTVChoose'", TextView.class);
    target.mIVChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIVChoose'", ImageView.class);
    target.mTVSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTVSort'", TextView.class);
    target.mIVSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'mIVSort'", ImageView.class);
    // Like the choose row, the search area fills the mRlSearch field and also receives the search
    // click handler.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'search'");
    target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.mLlMumber = Utils.findRequiredViewAsType(source, R.id.ll_mumber, "field 'mLlMumber'", LinearLayout.class);
    // mAdd is bound as a field only and gets no click listener from this binding.
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", Button.class);
    target.mRlNoMumber = Utils.findRequiredViewAsType(source, R.id.rl_no_mumber, "field 'mRlNoMumber'", RelativeLayout.class);
    target.mLlChooseNull = Utils.findRequiredViewAsType(source, R.id.ll_choose_null, "field 'mLlChooseNull'", LinearLayout.class);
    // The sort row gets only a listener; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'clickSort'");
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSort();
      }
    });
  }

  @Override
  public void unbind() {
    PartnerGroupInfoActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTeamService = null;
    target.mSwipeRefreshLayout = null;
    target.mLLChoose = null;
    target.mTVChoose = null;
    target.mIVChoose = null;
    target.mTVSort = null;
    target.mIVSort = null;
    target.mRlSearch = null;
    target.mLlMumber = null;
    target.mAdd = null;
    target.mRlNoMumber = null;
    target.mLlChooseNull = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold through the captured target.
    viewChoose.setOnClickListener(null);
    viewChoose = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
  }
}
