/*
 * Copies the tab strip and the view pager of a TeamActivity layout into its fields on
 * construction, and nulls both fields again in unbind.
 */
package com.torderel.platform;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeamActivity_ViewBinding implements Unbinder {
  private TeamActivity target;

  public TeamActivity_ViewBinding(TeamActivity target, View source) {
    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mVpTeam = Utils.findRequiredViewAsType(source, R.id.vp_team, "field 'mVpTeam'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TeamActivity target = this.target;
    // Clearing target first means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mVpTeam = null;
  }
}
