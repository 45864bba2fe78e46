/*
 * Wires the 21 view fields of MaterialInfoV2Activity from the root view and nulls all 21 in
 * unbind, which may run once. Sixteen are TextViews, three are ImageViews, one is a Button and one
 * is a CompatibleScollViewListView. Each lookup throws at bind time if the layout lacks the id or
 * holds another class there.
 */
package com.torderel.platform.mymerchant;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.CompatibleScollViewListView;

public class MaterialInfoV2Activity_ViewBinding implements Unbinder {
  private MaterialInfoV2Activity target;

  public MaterialInfoV2Activity_ViewBinding(MaterialInfoV2Activity target, View source) {
    this.target = target;

    target.mRejectReasonTv = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'mRejectReasonTv'", TextView.class);
    target.mPersonalNameTv = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'mPersonalNameTv'", TextView.class);
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobileTv'", TextView.class);
    // mSendSmsIv and mCallIv are ImageViews, so the layout must use ImageView or a subclass under
    // iv_send_sms and iv_call.
    target.mSendSmsIv = Utils.findRequiredViewAsType(source, R.id.iv_send_sms, "field 'mSendSmsIv'", ImageView.class);
    target.mCallIv = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'mCallIv'", ImageView.class);
    // Here tv_merchant_name is a TextView, while MaterialInfoModifyActivity binds the same id name
    // as a MaterialInfoEditText; each layout must match its own binding.
    target.mMerchantNameTv = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mMerchantNameTv'", TextView.class);
    target.mMerchantTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_merchant_type, "field 'mMerchantTypeTv'", TextView.class);
    target.mMerchantAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_merchant_address, "field 'mMerchantAddressTv'", TextView.class);
    target.mServiceTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'mServiceTypeTv'", TextView.class);
    target.mPayClearInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_clear_info, "field 'mPayClearInfoTv'", TextView.class);
    target.mSnTv = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'mSnTv'", TextView.class);
    // tv_unbind_sn is bound as a TextView here and in MaterialInfoModifyActivity alike.
    target.mUnbindSnTv = Utils.findRequiredViewAsType(source, R.id.tv_unbind_sn, "field 'mUnbindSnTv'", TextView.class);
    target.mTerminalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_terminal_price, "field 'mTerminalPriceTv'", TextView.class);
    target.mRentSnStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_sn_status, "field 'mRentSnStatusTv'", TextView.class);
    target.mAssessmentMethodTv = Utils.findRequiredViewAsType(source, R.id.tv_assessment_method, "field 'mAssessmentMethodTv'", TextView.class);
    target.mLastTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'mLastTimeTv'", TextView.class);
    target.mAuditStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_audit_status, "field 'mAuditStatusIv'", ImageView.class);
    // The only Button in this binding.
    target.mCommonHandleBtn = Utils.findRequiredViewAsType(source, R.id.btn_common_handle, "field 'mCommonHandleBtn'", Button.class);
    target.mTvSnOrQrcode = Utils.findRequiredViewAsType(source, R.id.tv_sn_or_qrcode, "field 'mTvSnOrQrcode'", TextView.class);
    // The field type is the custom CompatibleScollViewListView, so a plain ListView under
    // lv_new_haoda would fail the type check.
    target.mLvNewHaoda = Utils.findRequiredViewAsType(source, R.id.lv_new_haoda, "field 'mLvNewHaoda'", CompatibleScollViewListView.class);
    target.mTvMchtSimpleName = Utils.findRequiredViewAsType(source, R.id.tv_mcht_simpleName, "field 'mTvMchtSimpleName'", TextView.class);
  }

  @Override
  public void unbind() {
    MaterialInfoV2Activity target = this.target;
    // target is cleared first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRejectReasonTv = null;
    target.mPersonalNameTv = null;
    target.mMobileTv = null;
    target.mSendSmsIv = null;
    target.mCallIv = null;
    target.mMerchantNameTv = null;
    target.mMerchantTypeTv = null;
    target.mMerchantAddressTv = null;
    target.mServiceTypeTv = null;
    target.mPayClearInfoTv = null;
    target.mSnTv = null;
    target.mUnbindSnTv = null;
    target.mTerminalPriceTv = null;
    target.mRentSnStatusTv = null;
    target.mAssessmentMethodTv = null;
    target.mLastTimeTv = null;
    target.mAuditStatusIv = null;
    target.mCommonHandleBtn = null;
    target.mTvSnOrQrcode = null;
    target.mLvNewHaoda = null;
    target.mTvMchtSimpleName = null;
  }
}
