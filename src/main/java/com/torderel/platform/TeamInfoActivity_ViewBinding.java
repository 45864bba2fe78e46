/*
 * Copies the label grid and the mobile number text of a TeamInfoActivity layout into its fields on
 * construction, and unbind nulls both along with the target.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeamInfoActivity_ViewBinding implements Unbinder {
  private TeamInfoActivity target;

  public TeamInfoActivity_ViewBinding(TeamInfoActivity target, View source) {
    this.target = target;

    target.mGvLabel = Utils.findRequiredViewAsType(source, R.id.gv_label, "field 'mGvLabel'", GridView.class);
    target.mTvMobilePhone = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone, "field 'mTvMobilePhone'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamInfoActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvLabel = null;
    target.mTvMobilePhone = null;
  }
}
