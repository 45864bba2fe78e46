/*
 * Connects SignatureActivity's four annotated view fields to the views with matching ids in the
 * given source view, and clears them again on unbind. Each lookup is required and typed, so a
 * missing view or a view of the wrong class fails at bind time.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    this.target = target;

    target.mIvSignaturePicture = Utils.findRequiredViewAsType(source, R.id.iv_signature_picture, "field 'mIvSignaturePicture'", ImageView.class);
    target.mBtnSignatureConfirmSign = Utils.findRequiredViewAsType(source, R.id.btn_signature_confirmSign, "field 'mBtnSignatureConfirmSign'", Button.class);
    target.mFvSignatureSignArea = Utils.findRequiredViewAsType(source, R.id.fv_signature_signArea, "field 'mFvSignatureSignArea'", FrameLayout.class);
    target.mTvSignatureSignHint = Utils.findRequiredViewAsType(source, R.id.tv_signature_signHint, "field 'mTvSignatureSignHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSignaturePicture = null;
    target.mBtnSignatureConfirmSign = null;
    target.mFvSignatureSignArea = null;
    target.mTvSignatureSignHint = null;
  }
}
