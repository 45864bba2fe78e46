/*
 * Binds CannotReceiveSMSActivity's call-server button to a required view in the given source view,
 * and clears the field when unbound.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CannotReceiveSMSActivity_ViewBinding implements Unbinder {
  private CannotReceiveSMSActivity target;

  public CannotReceiveSMSActivity_ViewBinding(CannotReceiveSMSActivity target, View source) {
    this.target = target;

    target.mBtnCannotReceiveSmsCallServer = Utils.findRequiredViewAsType(source, R.id.btn_cannot_receive_sms_call_server, "field 'mBtnCannotReceiveSmsCallServer'", Button.class);
  }

  @Override
  public void unbind() {
    CannotReceiveSMSActivity target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCannotReceiveSmsCallServer = null;
  }
}
