/*
 * Copies the radio group, the manager radio button and the filter text of a TeamFragment layout
 * into its fields, and unbind nulls them and drops the target.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeamFragment_ViewBinding implements Unbinder {
  private TeamFragment target;

  public TeamFragment_ViewBinding(TeamFragment target, View source) {
    this.target = target;

    target.mRgTeamTable = Utils.findRequiredViewAsType(source, R.id.rg_team_table, "field 'mRgTeamTable'", RadioGroup.class);
    target.mBtMyManagerTeam = Utils.findRequiredViewAsType(source, R.id.bt_my_manager_team, "field 'mBtMyManagerTeam'", RadioButton.class);
    target.mTvTeamFragmentFilter = Utils.findRequiredViewAsType(source, R.id.tv_team_fragment_filter, "field 'mTvTeamFragmentFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamFragment target = this.target;
    // Once cleared, the binding cannot be reused: another unbind throws here rather than nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgTeamTable = null;
    target.mBtMyManagerTeam = null;
    target.mTvTeamFragmentFilter = null;
  }
}
