/*
 * Binds the views of a merchant info entry screen to fields of MerchantInfoEntryFragment and later
 * releases them. The constructor looks up each view under the given source view by resource id and
 * writes it straight into the fragment's fields, which must therefore be visible from this
 * package. unbind nulls the same fields. The constructor must run after the layout holding these
 * ids has been inflated, and unbind succeeds only once per binding.
 */
package com.torderel.platform.apply;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.NextButton;

public class MerchantInfoEntryFragment_ViewBinding implements Unbinder {
  private MerchantInfoEntryFragment target;

  /**
   * Each lookup fails at once instead of leaving a null field. The quoted field name is what the
   * ButterKnife error shows when the id is missing or the view has another type.
   */
  public MerchantInfoEntryFragment_ViewBinding(MerchantInfoEntryFragment target, View source) {
    this.target = target;

    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobileTv'", TextView.class);
    target.mInsTv = Utils.findRequiredViewAsType(source, R.id.tv_ins, "field 'mInsTv'", TextView.class);
    target.mTick1Iv = Utils.findRequiredViewAsType(source, R.id.iv_tick1, "field 'mTick1Iv'", ImageView.class);
    target.mItemPhotoRl = Utils.findRequiredViewAsType(source, R.id.rl_item_photo, "field 'mItemPhotoRl'", RelativeLayout.class);
    target.mTick2Iv = Utils.findRequiredViewAsType(source, R.id.iv_tick2, "field 'mTick2Iv'", ImageView.class);
    target.mItemPersonalInfoRl = Utils.findRequiredViewAsType(source, R.id.rl_item_personal_info, "field 'mItemPersonalInfoRl'", RelativeLayout.class);
    target.mTick3Iv = Utils.findRequiredViewAsType(source, R.id.iv_tick3, "field 'mTick3Iv'", ImageView.class);
    target.mItemBusinessInfoRl = Utils.findRequiredViewAsType(source, R.id.rl_item_business_info, "field 'mItemBusinessInfoRl'", RelativeLayout.class);
    target.mTick4Iv = Utils.findRequiredViewAsType(source, R.id.iv_tick4, "field 'mTick4Iv'", ImageView.class);
    target.mItemAccountInfoRl = Utils.findRequiredViewAsType(source, R.id.rl_item_account_info, "field 'mItemAccountInfoRl'", RelativeLayout.class);
    target.mSpecialInstructionsIBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_special_instructions, "field 'mSpecialInstructionsIBtn'", ImageButton.class);
    target.mQianheAgreementCb = Utils.findRequiredViewAsType(source, R.id.cb_qianhe_agreement, "field 'mQianheAgreementCb'", CheckBox.class);
    target.mInsQianheTv = Utils.findRequiredViewAsType(source, R.id.tv_ins_qianhe, "field 'mInsQianheTv'", TextView.class);
    target.mInsYishengTv = Utils.findRequiredViewAsType(source, R.id.tv_ins_yisheng, "field 'mInsYishengTv'", TextView.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.btn_preview, "field 'mPreviewBtn'", NextButton.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the member is cleared before the resets, so a second
    // call sees null and throws instead of resetting again.
    MerchantInfoEntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets the fragment holds no references to the bound views, and any later use of
    // these fields sees null.
    target.mMobileTv = null;
    target.mInsTv = null;
    target.mTick1Iv = null;
    target.mItemPhotoRl = null;
    target.mTick2Iv = null;
    target.mItemPersonalInfoRl = null;
    target.mTick3Iv = null;
    target.mItemBusinessInfoRl = null;
    target.mTick4Iv = null;
    target.mItemAccountInfoRl = null;
    target.mSpecialInstructionsIBtn = null;
    target.mQianheAgreementCb = null;
    target.mInsQianheTv = null;
    target.mInsYishengTv = null;
    target.mPreviewBtn = null;
  }
}
