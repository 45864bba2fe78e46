/*
 * Binds the agreement screen's signature button, web view and progress bar by id onto the
 * activity, and nulls all three on unbind.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.AdvancedWebView;

public class RegistProtocolActivity_ViewBinding implements Unbinder {
  private RegistProtocolActivity target;

  /**
   * Every lookup is a required view of the declared class, named after the field it fills.
   */
  public RegistProtocolActivity_ViewBinding(RegistProtocolActivity target, View source) {
    this.target = target;

    target.mBtnClickSignatureOrCheck = Utils.findRequiredViewAsType(source, R.id.btn_click_signature_or_check, "field 'mBtnClickSignatureOrCheck'", Button.class);
    target.mWbSignatureProtocol = Utils.findRequiredViewAsType(source, R.id.wb_signature_protocol, "field 'mWbSignatureProtocol'", AdvancedWebView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RegistProtocolActivity target = this.target;
    // A repeated `unbind` throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClickSignatureOrCheck = null;
    target.mWbSignatureProtocol = null;
    target.mProgressbar = null;
  }
}
