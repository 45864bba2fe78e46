/*
 * Connects the preview activity's annotated view fields to the views of its layout, and clears
 * them again. The constructor looks up each view in source by id and casts it to the field's type.
 * Utils.findRequiredViewAsType throws, naming the quoted field, when a view is missing or has
 * another type. unbind nulls every field and forgets the target, so a second call fails with
 * IllegalStateException.
 */
package com.torderel.platform.individualtopublic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;
import com.torderel.platform.ui.CommonItemView;

/**
 * ButterKnife.bind finds this class by the activity's class name plus the _ViewBinding suffix and
 * constructs it with the activity's view.
 */
public class IndividualToPublicPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  private IndividualToPublicPreviewActivity target;

  public IndividualToPublicPreviewActivity_ViewBinding(IndividualToPublicPreviewActivity target, View source) {
    this.target = target;

    // The quoted strings only label the field in the error raised for a missing or mistyped view.
    target.mCivCompanyName = Utils.findRequiredViewAsType(source, R.id.civ_company_name, "field 'mCivCompanyName'", CommonItemView.class);
    target.mCivBusinessLicence = Utils.findRequiredViewAsType(source, R.id.civ_business_licence, "field 'mCivBusinessLicence'", CommonItemView.class);
    target.mCivBankCardNum = Utils.findRequiredViewAsType(source, R.id.civ_bank_card_num, "field 'mCivBankCardNum'", CommonItemView.class);
    target.mCivBankName = Utils.findRequiredViewAsType(source, R.id.civ_bank_name, "field 'mCivBankName'", CommonItemView.class);
    target.mCivBankBranch = Utils.findRequiredViewAsType(source, R.id.civ_bank_branch, "field 'mCivBankBranch'", CommonItemView.class);
    target.mIvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'mIvBusinessLicense'", SimpleDraweeView.class);
    target.mIvAccountOpeningPermit = Utils.findRequiredViewAsType(source, R.id.iv_account_opening_permit, "field 'mIvAccountOpeningPermit'", SimpleDraweeView.class);
    target.mIvApplicationForTransfer = Utils.findRequiredViewAsType(source, R.id.iv_application_for_transfer, "field 'mIvApplicationForTransfer'", SimpleDraweeView.class);
    target.mTvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'mTvCheckStatus'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mCivBankAddr = Utils.findRequiredViewAsType(source, R.id.civ_bank_addr, "field 'mCivBankAddr'", CommonItemView.class);
    target.mTvImgBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_img_business_license, "field 'mTvImgBusinessLicense'", TextView.class);
    target.mTvImgAccountOpeningPermit = Utils.findRequiredViewAsType(source, R.id.tv_img_account_opening_permit, "field 'mTvImgAccountOpeningPermit'", TextView.class);
    target.mTvImgApplicationForTransfer = Utils.findRequiredViewAsType(source, R.id.tv_img_application_for_transfer, "field 'mTvImgApplicationForTransfer'", TextView.class);
    target.mLlAccountOpeningPermit = Utils.findRequiredViewAsType(source, R.id.ll_account_opening_permit, "field 'mLlAccountOpeningPermit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndividualToPublicPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer keeps the activity
    // reachable after unbinding.
    this.target = null;

    // Every field assigned in the constructor is reset here, so a newly bound field needs a line
    // in both places.
    target.mCivCompanyName = null;
    target.mCivBusinessLicence = null;
    target.mCivBankCardNum = null;
    target.mCivBankName = null;
    target.mCivBankBranch = null;
    target.mIvBusinessLicense = null;
    target.mIvAccountOpeningPermit = null;
    target.mIvApplicationForTransfer = null;
    target.mTvCheckStatus = null;
    target.mTvRemark = null;
    target.mCivBankAddr = null;
    target.mTvImgBusinessLicense = null;
    target.mTvImgAccountOpeningPermit = null;
    target.mTvImgApplicationForTransfer = null;
    target.mLlAccountOpeningPermit = null;
  }
}
