/*
 * Looks up the exit button and status text in the given view and assigns them to the activity's
 * fields, then nulls both on unbind. target is cleared first, so calling unbind twice throws
 * IllegalStateException instead of nulling again.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AuthingActivity_ViewBinding implements Unbinder {
  private AuthingActivity target;

  public AuthingActivity_ViewBinding(AuthingActivity target, View source) {
    this.target = target;

    target.mBtnExitSign = Utils.findRequiredViewAsType(source, R.id.btn_exit_sign, "field 'mBtnExitSign'", Button.class);
    target.mTvCheckDataStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_data_status, "field 'mTvCheckDataStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExitSign = null;
    target.mTvCheckDataStatus = null;
  }
}
