/*
 * Binds CheckLoginPasswordActivity's password field and Next button by looking up required views
 * by id and type in the source view. unbind nulls both fields and the stored target, so a second
 * call finds no target and throws IllegalStateException.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.ClearTextEditView;

public class CheckLoginPasswordActivity_ViewBinding implements Unbinder {
  private CheckLoginPasswordActivity target;

  public CheckLoginPasswordActivity_ViewBinding(CheckLoginPasswordActivity target, View source) {
    this.target = target;

    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", ClearTextEditView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    CheckLoginPasswordActivity target = this.target;
    // Guards against clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLoginPassword = null;
    target.mBtnNext = null;
  }
}
