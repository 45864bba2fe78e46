/*
 * Connects the personal information screen's layout to MerchantPersonalInfoActivity. The
 * constructor resolves each view by resource id under the source view and writes it into the
 * activity's fields, and unbind writes null back into the same fields. Most fields get a checked
 * cast to a widget type, including project widgets such as TipsEditText and NextButton, while one
 * is kept as a plain View. The layout must already be inflated into source when the constructor
 * runs.
 */
package com.torderel.platform.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.TipsEditText;

public class MerchantPersonalInfoActivity_ViewBinding implements Unbinder {
  private MerchantPersonalInfoActivity target;

  public MerchantPersonalInfoActivity_ViewBinding(MerchantPersonalInfoActivity target, View source) {
    // The target is remembered so that unbind can reach the same activity, and it is the only
    // state this object holds.
    this.target = target;

    target.mIdCardOcrIv = Utils.findRequiredViewAsType(source, R.id.iv_id_card_ocr, "field 'mIdCardOcrIv'", ImageView.class);
    target.mNameTet = Utils.findRequiredViewAsType(source, R.id.tet_name, "field 'mNameTet'", TipsEditText.class);
    target.mIdCardTet = Utils.findRequiredViewAsType(source, R.id.tet_id_card, "field 'mIdCardTet'", TipsEditText.class);
    target.mSnNumTet = Utils.findRequiredViewAsType(source, R.id.tet_sn_num, "field 'mSnNumTet'", TipsEditText.class);
    target.mSnScanIv = Utils.findRequiredViewAsType(source, R.id.iv_sn_scan, "field 'mSnScanIv'", ImageView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextBtn'", NextButton.class);
    target.mHeaderLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'mHeaderLeftTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'mHeaderRightTv'", TextView.class);
    target.mIdentityAuthenticationTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_authentication, "field 'mIdentityAuthenticationTv'", TextView.class);
    target.mRootSv = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'mRootSv'", ScrollView.class);
    target.mIdCardRepeatIv = Utils.findRequiredViewAsType(source, R.id.iv_id_card_repeat, "field 'mIdCardRepeatIv'", ImageView.class);
    target.mRentSnPriceEt = Utils.findRequiredViewAsType(source, R.id.et_rent_sn_price, "field 'mRentSnPriceEt'", ClearTextEditView.class);
    // findRequiredView only checks that the id exists and does no type cast, so this field
    // receives whatever View sits under this id.
    target.mIdentityAuthenticationLine = Utils.findRequiredView(source, R.id.line_identity_authentication, "field 'mIdentityAuthenticationLine'");
    target.mAssessmentMethodTet = Utils.findRequiredViewAsType(source, R.id.tet_assessment_method, "field 'mAssessmentMethodTet'", TipsEditText.class);
    target.mIdentityAuthenticationStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_authentication_status, "field 'mIdentityAuthenticationStatusTv'", TextView.class);
    target.mIdentityAuthenticationRl = Utils.findRequiredViewAsType(source, R.id.rl_identity_authentication, "field 'mIdentityAuthenticationRl'", RelativeLayout.class);
    target.mTvSnTitle = Utils.findRequiredViewAsType(source, R.id.tv_sn_title, "field 'mTvSnTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the resets, so unbind works only once. A repeat call throws
    // IllegalStateException at the null check.
    MerchantPersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound field of the activity is null, so activity code that runs after
    // unbinding must not touch these views.
    target.mIdCardOcrIv = null;
    target.mNameTet = null;
    target.mIdCardTet = null;
    target.mSnNumTet = null;
    target.mSnScanIv = null;
    target.mNextBtn = null;
    target.mHeaderLeftTv = null;
    target.mHeaderRightTv = null;
    target.mIdentityAuthenticationTv = null;
    target.mRootSv = null;
    target.mIdCardRepeatIv = null;
    target.mRentSnPriceEt = null;
    target.mIdentityAuthenticationLine = null;
    target.mAssessmentMethodTet = null;
    target.mIdentityAuthenticationStatusTv = null;
    target.mIdentityAuthenticationRl = null;
    target.mTvSnTitle = null;
  }
}
