/*
 * Binds the result screen's image, two text views and button into
 * UploadingModifyBankCardInfoActivity's fields, and unbind sets them back to null. Each lookup is
 * required, so a missing id fails while binding. No listeners are set here, because the activity
 * attaches its own click handler itself.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.NextButton;

@SuppressWarnings("UnusedDeclaration")
public class UploadingModifyBankCardInfoActivity_ViewBinding implements Unbinder {
  private UploadingModifyBankCardInfoActivity target;

  public UploadingModifyBankCardInfoActivity_ViewBinding(UploadingModifyBankCardInfoActivity target,
      View source) {
    this.target = target;

    target.mIvUploadResultPicture = Utils.findRequiredViewAsType(source, R.id.iv_upload_result_picture, "field 'mIvUploadResultPicture'", ImageView.class);
    target.mTvChangeBankCardInfoResult = Utils.findRequiredViewAsType(source, R.id.tv_change_bank_card_info_result, "field 'mTvChangeBankCardInfoResult'", TextView.class);
    target.mTvChangeBankCardInfoReason = Utils.findRequiredViewAsType(source, R.id.tv_change_bank_card_info_reason, "field 'mTvChangeBankCardInfoReason'", TextView.class);
    target.mBtnSubmitReset = Utils.findRequiredViewAsType(source, R.id.btn_submit_reset, "field 'mBtnSubmitReset'", NextButton.class);
  }

  @Override
  public void unbind() {
    UploadingModifyBankCardInfoActivity target = this.target;
    // A second call throws, because target has already been cleared to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUploadResultPicture = null;
    target.mTvChangeBankCardInfoResult = null;
    target.mTvChangeBankCardInfoReason = null;
    target.mBtnSubmitReset = null;
  }
}
