/*
 * Binds SubmitResultSuccessActivity's QR image, tip text and back-to-home button when
 * ButterKnife.bind(this) runs, and clears them in unbind.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class SubmitResultSuccessActivity_ViewBinding implements Unbinder {
  private SubmitResultSuccessActivity target;

  public SubmitResultSuccessActivity_ViewBinding(SubmitResultSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has a different
    // type.
    target.mQrhaoda = Utils.findRequiredViewAsType(source, R.id.qrhaoda, "field 'mQrhaoda'", SimpleDraweeView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    target.mBackToHome = Utils.findRequiredViewAsType(source, R.id.back_to_home, "field 'mBackToHome'", Button.class);
  }

  @Override
  public void unbind() {
    SubmitResultSuccessActivity target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrhaoda = null;
    target.mTips = null;
    target.mBackToHome = null;
  }
}
