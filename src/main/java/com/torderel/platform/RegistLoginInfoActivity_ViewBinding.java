/*
 * Binds the registration login screen's account field, password field and next button by id onto
 * the activity, and clears them again on unbind.
 */
package com.torderel.platform;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.MaterialInfoEditText;
import com.torderel.platform.ui.NextButton;

public class RegistLoginInfoActivity_ViewBinding implements Unbinder {
  private RegistLoginInfoActivity target;

  /**
   * Each lookup is a required view, cast to the field's declared type, and the string names the
   * field being bound.
   */
  public RegistLoginInfoActivity_ViewBinding(RegistLoginInfoActivity target, View source) {
    this.target = target;

    target.mLoginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'mLoginAccount'", MaterialInfoEditText.class);
    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", MaterialInfoEditText.class);
    target.mBtnRegisterNext = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'mBtnRegisterNext'", NextButton.class);
  }

  @Override
  public void unbind() {
    RegistLoginInfoActivity target = this.target;
    // A second `unbind` call throws, because `target` is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginAccount = null;
    target.mLoginPassword = null;
    target.mBtnRegisterNext = null;
  }
}
