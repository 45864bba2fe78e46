/*
 * Binds the team-service screen's views from a source view into the activity's fields and wires
 * two click handlers. The constructor looks up each required view by id: ll_choose is both stored
 * on the activity and made clickable, while ll_sort is only made clickable. The two clickable
 * views are kept here so unbind can detach their listeners. unbind clears the activity's fields
 * and the listeners, and it may run only once.
 */
package com.torderel.platform;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

@SuppressWarnings("UnusedDeclaration")
public class TeamServiceActivity_ViewBinding implements Unbinder {
  private TeamServiceActivity target;

  /**
   * Holds the choose row so unbind can still remove its listener after the activity's own field
   * has been set to null.
   */
  private View viewChoose;

  /**
   * ll_sort is never stored on the activity, so this field is the only reference left for removing
   * its listener.
   */
  private View viewSort;

  public TeamServiceActivity_ViewBinding(final TeamServiceActivity target, View source) {
    this.target = target;

    View view;
    target.mRvTeamService = Utils.findRequiredViewAsType(source, R.id.rv_team_service, "field 'mRvTeamService'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The lookup is done separately from the cast because the same view serves both as the
    // mLLChoose field and as the source of clickChoose.
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'mLLChoose' and method 'clickChoose'");
    target.mLLChoose = Utils.castView(view, R.id.ll_choose, "field 'mLLChoose'", LinearLayout.class);
    viewChoose = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so clickChoose does not run twice for a double tap.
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
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'clickSort'");
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSort();
      }
    });
  }

  @Override
  public void unbind() {
    TeamServiceActivity target = this.target;
    // The target is cleared before anything else, so a second unbind throws instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTeamService = null;
    target.mSwipeRefreshLayout = null;
    target.mLLChoose = null;
    target.mTVChoose = null;
    target.mIVChoose = null;
    target.mTVSort = null;
    target.mIVSort = null;

    // The anonymous listeners capture target, so they are removed here and the views no longer
    // call into the activity.
    viewChoose.setOnClickListener(null);
    viewChoose = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
  }
}
