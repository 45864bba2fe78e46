/*
 * Binds ChangeTeamInfoActivity's name and slogan fields by looking up two required TipsEditText
 * views by id in the source view. unbind clears those fields and the stored target, so a second
 * unbind throws instead of running silently.
 */
package com.torderel.platform;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.TipsEditText;

public class ChangeTeamInfoActivity_ViewBinding implements Unbinder {
  private ChangeTeamInfoActivity target;

  public ChangeTeamInfoActivity_ViewBinding(ChangeTeamInfoActivity target, View source) {
    this.target = target;

    target.mEtTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'mEtTeamName'", TipsEditText.class);
    target.mEtTeamSlogan = Utils.findRequiredViewAsType(source, R.id.et_team_slogan, "field 'mEtTeamSlogan'", TipsEditText.class);
  }

  @Override
  public void unbind() {
    ChangeTeamInfoActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTeamName = null;
    target.mEtTeamSlogan = null;
  }
}
