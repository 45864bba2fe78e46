/*
 * Wires the four view fields of SetRegistPswActivity. The constructor looks up each one by id in
 * the source view, and unbind sets them back to null.
 */
package com.torderel.platform.mvpview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.TogglePswVisibilityEditText;

public class SetRegistPswActivity_ViewBinding implements Unbinder {
  private SetRegistPswActivity target;

  public SetRegistPswActivity_ViewBinding(SetRegistPswActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class. A layout change that drops one of these ids therefore fails at bind time.
    target.mTvHhrAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_hhr_account_number, "field 'mTvHhrAccountNumber'", TextView.class);
    target.mTvetPsw = Utils.findRequiredViewAsType(source, R.id.tvet_psw, "field 'mTvetPsw'", TogglePswVisibilityEditText.class);
    target.mBtnRegisterNext = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'mBtnRegisterNext'", NextButton.class);
    target.mTvHigherInfo = Utils.findRequiredViewAsType(source, R.id.tv_higher_info, "field 'mTvHigherInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    SetRegistPswActivity target = this.target;
    // Calling unbind a second time throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHhrAccountNumber = null;
    target.mTvetPsw = null;
    target.mBtnRegisterNext = null;
    target.mTvHigherInfo = null;
  }
}
