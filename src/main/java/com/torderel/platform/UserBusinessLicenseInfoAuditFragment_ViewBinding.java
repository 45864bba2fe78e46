/*
 * Connects the four views of the audit screen to the fragment's fields by id and releases them.
 * Each lookup in the constructor is required, so a view missing from the layout or of another type
 * fails binding with a message naming the field. unbind sets the same four fields to null.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserBusinessLicenseInfoAuditFragment_ViewBinding implements Unbinder {
  private UserBusinessLicenseInfoAuditFragment target;

  public UserBusinessLicenseInfoAuditFragment_ViewBinding(
      UserBusinessLicenseInfoAuditFragment target, View source) {
    this.target = target;

    target.mAuditStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_audit_status, "field 'mAuditStatusIv'", ImageView.class);
    target.mAuditTipTv = Utils.findRequiredViewAsType(source, R.id.tv_audit_tip, "field 'mAuditTipTv'", TextView.class);
    target.mAuditNoPassedReasonTv = Utils.findRequiredViewAsType(source, R.id.tv_audit_no_passed_reason, "field 'mAuditNoPassedReasonTv'", TextView.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mOkBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserBusinessLicenseInfoAuditFragment target = this.target;
    // target is set to null on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuditStatusIv = null;
    target.mAuditTipTv = null;
    target.mAuditNoPassedReasonTv = null;
    target.mOkBtn = null;
  }
}
