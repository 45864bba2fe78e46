/*
 * Connects a CustGroupInfoActivity to its inflated layout. The constructor looks up each required
 * view under source, casts it into the activity's fields, and attaches click listeners that call
 * the activity's clickChoose, search and clickSort. unbind undoes all of it by nulling the fields
 * and removing the listeners, and it can run only once per binding.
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

public class CustGroupInfoActivity_ViewBinding implements Unbinder {
  private CustGroupInfoActivity target;

  /**
   * The three views below are kept only so unbind can detach the listeners set on them; nothing
   * else reads them.
   */
  private View chooseView;

  private View sortView;

  private View searchView;

  /**
   * Lookups fail fast: a missing id or a view of the wrong type makes Utils throw, and the message
   * names the quoted field or method.
   */
  public CustGroupInfoActivity_ViewBinding(final CustGroupInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mRvTeamService = Utils.findRequiredViewAsType(source, R.id.rv_team_service, "field 'mRvTeamService'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // ll_choose backs both a field and a click handler, so it is found once as a plain View, cast
    // for the field, and reused as the listener source.
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'mLLChoose' and method 'clickChoose'");
    target.mLLChoose = Utils.castView(view, R.id.ll_choose, "field 'mLLChoose'", LinearLayout.class);
    chooseView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not open the
    // filter popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChoose();
      }
    });
    target.mTVChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTVChoose'", TextView.class);
    target.mIVChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIVChoose'", ImageView.class);
    target.mTVSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTVSort'", TextView.class);
    target.mIVSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'mIVSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'search'");
    target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    target.mLlMumber = Utils.findRequiredViewAsType(source, R.id.ll_mumber, "field 'mLlMumber'", LinearLayout.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", Button.class);
    target.mRlNoMumber = Utils.findRequiredViewAsType(source, R.id.rl_no_mumber, "field 'mRlNoMumber'", RelativeLayout.class);
    target.mLlChooseNull = Utils.findRequiredViewAsType(source, R.id.ll_choose_null, "field 'mLlChooseNull'", LinearLayout.class);
    // ll_sort has only a click handler and no field in the activity, so no cast is needed here.
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'clickSort'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSort();
      }
    });
  }

  @Override
  public void unbind() {
    CustGroupInfoActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of failing on the
    // already-released views below.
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

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    chooseView.setOnClickListener(null);
    chooseView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
