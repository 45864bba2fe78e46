/*
 * Binds the layout views of CustMemberEditActivity into its fields and wires debounced taps on the
 * choose row, search area and sort row to clickChoose, search and clickSort. The constructor finds
 * each view by id under the given source view and casts it to the field's type. It keeps the three
 * clickable views so that unbind can detach their listeners. unbind may run only once: it clears
 * the stored target first, so a second call throws IllegalStateException.
 */
package com.torderel.platform.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class CustMemberEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private CustMemberEditActivity target;

  /**
   * Clickable views are held only so that unbind can remove their listeners; the search and sort
   * views have no matching field in the activity.
   */
  private View viewChoose;

  private View viewSearch;

  private View viewSort;

  public CustMemberEditActivity_ViewBinding(final CustMemberEditActivity target, View source) {
    this.target = target;

    View view;
    target.mRvTeamService = Utils.findRequiredViewAsType(source, R.id.rv_team_service, "field 'mRvTeamService'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The choose row is both stored in mLLChoose and made clickable, so it is looked up once and
    // then cast, rather than found twice.
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'mLLChoose' and method 'clickChoose'");
    target.mLLChoose = Utils.castView(view, R.id.ll_choose, "field 'mLLChoose'", LinearLayout.class);
    viewChoose = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a burst of taps runs clickChoose
    // once; the anonymous listener captures target.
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
    target.mLlChooseNull = Utils.findRequiredViewAsType(source, R.id.ll_choose_null, "field 'mLlChooseNull'", LinearLayout.class);
    // The search area gets only a click handler; if the id is missing, findRequiredView throws,
    // and the quoted text names what needed the view.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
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
    CustMemberEditActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled,
    // and makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTeamService = null;
    target.mSwipeRefreshLayout = null;
    target.mLLChoose = null;
    target.mTVChoose = null;
    target.mIVChoose = null;
    target.mTVSort = null;
    target.mIVSort = null;
    target.mLlChooseNull = null;

    // Removing the listeners drops the references the views hold to the activity through the
    // captured target, before the view references themselves are dropped.
    viewChoose.setOnClickListener(null);
    viewChoose = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
  }
}
