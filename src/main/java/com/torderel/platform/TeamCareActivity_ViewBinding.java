/*
 * Looks up the swipe layout, the recycler view and the empty-notice layout of a TeamCareActivity
 * by id and stores them in its fields. unbind clears all three fields and the target reference.
 */
package com.torderel.platform;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class TeamCareActivity_ViewBinding implements Unbinder {
  private TeamCareActivity target;

  public TeamCareActivity_ViewBinding(TeamCareActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a different view
    // type there, fails here with the field named in the error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvTeamCare = Utils.findRequiredViewAsType(source, R.id.rv_team_care, "field 'mRvTeamCare'", RecyclerView.class);
    target.mLlBirthdayNotifyNull = Utils.findRequiredViewAsType(source, R.id.ll_birthday_notify_null, "field 'mLlBirthdayNotifyNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeamCareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRvTeamCare = null;
    target.mLlBirthdayNotifyNull = null;
  }
}
