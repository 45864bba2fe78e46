/*
 * Binds four views of a TeamNewPartnerActivity layout to its fields and routes clicks on the
 * history row to clickHistoryNotCertification. The constructor looks up each view and attaches the
 * click listener. unbind nulls the fields and detaches that listener, and a second unbind throws
 * because target is already null.
 */
package com.torderel.platform;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class TeamNewPartnerActivity_ViewBinding implements Unbinder {
  private TeamNewPartnerActivity target;

  /**
   * Kept so unbind can remove the click listener, since the activity has no field for this row.
   */
  private View historyNotCertificationView;

  public TeamNewPartnerActivity_ViewBinding(final TeamNewPartnerActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvTeamNewPartner = Utils.findRequiredViewAsType(source, R.id.rv_team_new_partner, "field 'mRvTeamNewPartner'", RecyclerView.class);
    target.mLlNewPartnerNull = Utils.findRequiredViewAsType(source, R.id.ll_new_partner_null, "field 'mLlNewPartnerNull'", LinearLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_history_not_certification, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_history_not_certification, "method 'clickHistoryNotCertification'");
    historyNotCertificationView = view;
    // DebouncingOnClickListener ignores further clicks until it has re-enabled itself, so a quick
    // double tap starts the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHistoryNotCertification();
      }
    });
  }

  @Override
  public void unbind() {
    TeamNewPartnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRvTeamNewPartner = null;
    target.mLlNewPartnerNull = null;
    target.mTvNum = null;

    // Detaching the listener stops taps from calling into the activity after its fields are
    // cleared.
    historyNotCertificationView.setOnClickListener(null);
    historyNotCertificationView = null;
  }
}
