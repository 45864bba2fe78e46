/*
 * Binds the three views TeamNotCertificationActivity uses, looking up each by id under the given
 * root, and unbind nulls them again. Only one unbind is allowed: it clears target first, so a
 * second call throws IllegalStateException.
 */
package com.torderel.platform;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class TeamNotCertificationActivity_ViewBinding implements Unbinder {
  private TeamNotCertificationActivity target;

  public TeamNotCertificationActivity_ViewBinding(TeamNotCertificationActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type, and names the
    // field from the quoted text.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvTeamNotCertification = Utils.findRequiredViewAsType(source, R.id.rv_team_not_certification, "field 'mRvTeamNotCertification'", RecyclerView.class);
    target.mLlNotCertificationNull = Utils.findRequiredViewAsType(source, R.id.ll_not_certification_null, "field 'mLlNotCertificationNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeamNotCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRvTeamNotCertification = null;
    target.mLlNotCertificationNull = null;
  }
}
