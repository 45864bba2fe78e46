/*
 * Attaches the six login-screen views to LoginActivity's fields and clears them again. These are
 * the account and password fields as ClearTextEditView, the remember-me check box, the
 * find-password text, and the login and register buttons. Each lookup by id checks the view's
 * type, so a missing or mismatched view fails when binding, not at first use. unbind sets all six
 * fields to null.
 */
package com.torderel.platform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.ClearTextEditView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mLoginAccountEt = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'mLoginAccountEt'", ClearTextEditView.class);
    target.mLoginPwdEt = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mLoginPwdEt'", ClearTextEditView.class);
    target.mLoginRememberMeCb = Utils.findRequiredViewAsType(source, R.id.cb_login_remember_me, "field 'mLoginRememberMeCb'", CheckBox.class);
    target.mFindPwdTv = Utils.findRequiredViewAsType(source, R.id.tv_find_password, "field 'mFindPwdTv'", TextView.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mRegisterBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginAccountEt = null;
    target.mLoginPwdEt = null;
    target.mLoginRememberMeCb = null;
    target.mFindPwdTv = null;
    target.mLoginBtn = null;
    target.mRegisterBtn = null;
  }
}
