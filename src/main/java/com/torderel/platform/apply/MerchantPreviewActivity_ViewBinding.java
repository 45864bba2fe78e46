/*
 * Connects MerchantPreviewActivity's @BindView fields to the preview layout. ButterKnife.bind in
 * onCreate creates this object, which resolves each id under the source view with a checked cast
 * and writes the view into the activity's package-visible fields. unbind clears those fields once.
 * It covers only the annotated fields, not the ones the activity fills with findViewById.
 */
package com.torderel.platform.apply;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class MerchantPreviewActivity_ViewBinding implements Unbinder {
  private MerchantPreviewActivity target;

  public MerchantPreviewActivity_ViewBinding(MerchantPreviewActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with an error naming the quoted field,
    // so the layout must contain every one of these ids.
    target.mPriorityAuditResidueDegree = Utils.findRequiredViewAsType(source, R.id.priority_audit_residue_degree, "field 'mPriorityAuditResidueDegree'", TextView.class);
    target.mIbtnPriorityAudit = Utils.findRequiredViewAsType(source, R.id.ibtn_priority_audit, "field 'mIbtnPriorityAudit'", ImageButton.class);
    target.mPriorityAuditDetails = Utils.findRequiredViewAsType(source, R.id.priority_audit_details, "field 'mPriorityAuditDetails'", TextView.class);
    target.mRlPriorityAudit = Utils.findRequiredViewAsType(source, R.id.rl_priority_audit, "field 'mRlPriorityAudit'", RelativeLayout.class);
    target.mLlPriorityAudit = Utils.findRequiredViewAsType(source, R.id.ll_priority_audit, "field 'mLlPriorityAudit'", LinearLayout.class);
    target.mRentSnPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_sn_price, "field 'mRentSnPriceTv'", TextView.class);
    target.mAssessmentMethodTv = Utils.findRequiredViewAsType(source, R.id.tv_assessment_method, "field 'mAssessmentMethodTv'", TextView.class);
    target.mTvBoxSnOrQrcodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_box_sn_or_qrcode_title, "field 'mTvBoxSnOrQrcodeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is nulled first, so a second unbind throws at the check.
    MerchantPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriorityAuditResidueDegree = null;
    target.mIbtnPriorityAudit = null;
    target.mPriorityAuditDetails = null;
    target.mRlPriorityAudit = null;
    target.mLlPriorityAudit = null;
    target.mRentSnPriceTv = null;
    target.mAssessmentMethodTv = null;
    target.mTvBoxSnOrQrcodeTitle = null;
  }
}
