/*
 * Fills the two FrameLayout fields of ChooseAccountTypeActivity from the given root view and
 * clears them again on unbind.
 */
package com.torderel.platform.individualtopublic;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class ChooseAccountTypeActivity_ViewBinding implements Unbinder {
  private ChooseAccountTypeActivity target;

  public ChooseAccountTypeActivity_ViewBinding(ChooseAccountTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // FrameLayout. The message names the field.
    target.mFlApplyPublicAccount = Utils.findRequiredViewAsType(source, R.id.fl_apply_public_account, "field 'mFlApplyPublicAccount'", FrameLayout.class);
    target.mFlApplyIndivBusinessAccount = Utils.findRequiredViewAsType(source, R.id.fl_apply_indiv_business_account, "field 'mFlApplyIndivBusinessAccount'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChooseAccountTypeActivity target = this.target;
    // unbind may run only once. A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlApplyPublicAccount = null;
    target.mFlApplyIndivBusinessAccount = null;
  }
}
