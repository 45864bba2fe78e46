/*
 * Connects each view field of VerificationBaseMessageActivity to the view with its ID in the given
 * root, cast to the field's type, and clears those fields again on unbind. ButterKnife.bind in the
 * activity finds this class by its name.
 */
package com.torderel.platform.xhd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.ClearTextEditView;

public class VerificationBaseMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private VerificationBaseMessageActivity target;

  public VerificationBaseMessageActivity_ViewBinding(VerificationBaseMessageActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an ID is missing or has another view type. The quoted
    // field name is used in that error message.
    target.mTvIdCardHead = Utils.findRequiredViewAsType(source, R.id.tv_id_card_head, "field 'mTvIdCardHead'", TextView.class);
    target.mEtIdCardTail = Utils.findRequiredViewAsType(source, R.id.et_id_card_tail, "field 'mEtIdCardTail'", EditText.class);
    target.mTvBankIdHead = Utils.findRequiredViewAsType(source, R.id.tv_bank_id_head, "field 'mTvBankIdHead'", TextView.class);
    target.mEtBankIdTail = Utils.findRequiredViewAsType(source, R.id.et_bank_id_tail, "field 'mEtBankIdTail'", EditText.class);
    target.mEtInputVerify = Utils.findRequiredViewAsType(source, R.id.et_input_verify, "field 'mEtInputVerify'", EditText.class);
    target.mBtnGetVerify = Utils.findRequiredViewAsType(source, R.id.btn_get_verify, "field 'mBtnGetVerify'", Button.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
    target.mEtInputBankTel = Utils.findRequiredViewAsType(source, R.id.et_input_bank_tel, "field 'mEtInputBankTel'", ClearTextEditView.class);
    target.mTvErrorMsm = Utils.findRequiredViewAsType(source, R.id.tv_error_msm, "field 'mTvErrorMsm'", TextView.class);
  }

  @Override
  public void unbind() {
    VerificationBaseMessageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.mTvIdCardHead = null;
    target.mEtIdCardTail = null;
    target.mTvBankIdHead = null;
    target.mEtBankIdTail = null;
    target.mEtInputVerify = null;
    target.mBtnGetVerify = null;
    target.mBtnNext = null;
    target.mIvBankLogo = null;
    target.mEtInputBankTel = null;
    target.mTvErrorMsm = null;
  }
}
