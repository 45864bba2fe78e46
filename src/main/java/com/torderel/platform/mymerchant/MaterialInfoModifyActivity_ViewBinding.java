/*
 * Wires the 45 view fields of MaterialInfoModifyActivity to views found by id under the given
 * root, and unbind sets the same 45 back to null. Each lookup names its field in the error message
 * and fails at bind time when the id is absent from the layout or the view is not of the stated
 * class. A layout edit that renames or retypes a view therefore breaks binding at once. The
 * MaterialInfoEditText and MaterialInfoButton widgets make up most of the fields, alongside stock
 * Android views.
 */
package com.torderel.platform.mymerchant;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.MaterialInfoButton;
import com.torderel.platform.ui.MaterialInfoEditText;

public class MaterialInfoModifyActivity_ViewBinding implements Unbinder {
  private MaterialInfoModifyActivity target;

  public MaterialInfoModifyActivity_ViewBinding(MaterialInfoModifyActivity target, View source) {
    this.target = target;

    // The class given as the last argument must match what the layout declares under that id, or
    // binding throws; the first four fields here are MaterialInfoEditText.
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", MaterialInfoEditText.class);
    target.mPersonalName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'mPersonalName'", MaterialInfoEditText.class);
    target.mIdcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'mIdcard'", MaterialInfoEditText.class);
    target.mSn = Utils.findRequiredViewAsType(source, R.id.sn, "field 'mSn'", MaterialInfoEditText.class);
    // The id is tv_merchant_name but the type is MaterialInfoEditText, not TextView; the class
    // argument, not the id prefix, sets what the layout must hold. MaterialInfoV2Activity binds
    // the same id name as a TextView in its own layout.
    target.mMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mMerchantName'", MaterialInfoEditText.class);
    // Four MaterialInfoButton fields follow, then an edit-text field, so types change from view to
    // view and cannot be assumed from position.
    target.mMerchantType = Utils.findRequiredViewAsType(source, R.id.merchant_type, "field 'mMerchantType'", MaterialInfoButton.class);
    target.mPayClearInfo = Utils.findRequiredViewAsType(source, R.id.payclear_info, "field 'mPayClearInfo'", MaterialInfoButton.class);
    target.mMccSort = Utils.findRequiredViewAsType(source, R.id.mcc_sort, "field 'mMccSort'", MaterialInfoButton.class);
    target.mRegionsAddress = Utils.findRequiredViewAsType(source, R.id.regions_address, "field 'mRegionsAddress'", MaterialInfoButton.class);
    target.mBusinessAddress = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'mBusinessAddress'", MaterialInfoEditText.class);
    // The only Spinner in this binding; a layout that swaps it for another widget fails the type
    // check here.
    target.mBankAccountOpenerSp = Utils.findRequiredViewAsType(source, R.id.bankAccountOpenerSp, "field 'mBankAccountOpenerSp'", Spinner.class);
    target.mBankOpenerNamelayout = Utils.findRequiredViewAsType(source, R.id.bank_opener_namelayout, "field 'mBankOpenerNamelayout'", LinearLayout.class);
    // bank_card_num is bound as a MaterialInfoButton, not an edit text, as are the three fields
    // after it.
    target.mBankCardNum = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'mBankCardNum'", MaterialInfoButton.class);
    target.mBankPcc = Utils.findRequiredViewAsType(source, R.id.bank_pcc, "field 'mBankPcc'", MaterialInfoButton.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", MaterialInfoButton.class);
    target.mBranchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'mBranchName'", MaterialInfoButton.class);
    target.mViewPhoto = Utils.findRequiredViewAsType(source, R.id.view_photo, "field 'mViewPhoto'", RelativeLayout.class);
    target.mPhototips = Utils.findRequiredViewAsType(source, R.id.phototips, "field 'mPhototips'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    // The id scrollView is camel case, unlike the snake_case ids around it, and must be spelled
    // exactly so in the layout.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mViewPhotoTv = Utils.findRequiredViewAsType(source, R.id.tv_view_photo, "field 'mViewPhotoTv'", TextView.class);
    target.mUnbindSnTv = Utils.findRequiredViewAsType(source, R.id.tv_unbind_sn, "field 'mUnbindSnTv'", TextView.class);
    target.mLlPersonalInfo = Utils.findRequiredViewAsType(source, R.id.ll_personal_info, "field 'mLlPersonalInfo'", LinearLayout.class);
    target.mLlBusinessInfo = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'mLlBusinessInfo'", LinearLayout.class);
    target.mLlAccountInfo = Utils.findRequiredViewAsType(source, R.id.ll_account_info, "field 'mLlAccountInfo'", LinearLayout.class);
    target.mBusinessLicence = Utils.findRequiredViewAsType(source, R.id.business_licence, "field 'mBusinessLicence'", MaterialInfoEditText.class);
    target.mOrgStructCode = Utils.findRequiredViewAsType(source, R.id.org_struct_code, "field 'mOrgStructCode'", MaterialInfoEditText.class);
    target.mTaxRegisterNum = Utils.findRequiredViewAsType(source, R.id.tax_register_num, "field 'mTaxRegisterNum'", MaterialInfoEditText.class);
    target.mViewType = Utils.findRequiredViewAsType(source, R.id.view_type, "field 'mViewType'", RelativeLayout.class);
    target.mPayclearType = Utils.findRequiredViewAsType(source, R.id.payclear_type, "field 'mPayclearType'", RelativeLayout.class);
    target.mSpeInstructionsRl = Utils.findRequiredViewAsType(source, R.id.merchantinfo_enter_spe_rl, "field 'mSpeInstructionsRl'", RelativeLayout.class);
    target.mSpeInstructionsTv = Utils.findRequiredViewAsType(source, R.id.tv_specialinstructions, "field 'mSpeInstructionsTv'", TextView.class);
    target.mOneCertificateTv = Utils.findRequiredViewAsType(source, R.id.tv_one_certificate, "field 'mOneCertificateTv'", TextView.class);
    // findRequiredView has no class check and returns a plain View, so any widget may sit under
    // this id; the field is declared as View, or the assignment would not compile.
    target.mOneCertificateLine = Utils.findRequiredView(source, R.id.line_one_certificate, "field 'mOneCertificateLine'");
    target.mSpecialinstructionsBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_special_instructions, "field 'mSpecialinstructionsBtn'", ImageButton.class);
    target.mIdentityAuthenticationTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_authentication, "field 'mIdentityAuthenticationTv'", TextView.class);
    target.mRentSnPrice = Utils.findRequiredViewAsType(source, R.id.rent_sn_price, "field 'mRentSnPrice'", MaterialInfoEditText.class);
    // Untyped like mOneCertificateLine: a plain View lookup with no class check.
    target.mIdentityAuthenticationLine = Utils.findRequiredView(source, R.id.line_identity_authentication, "field 'mIdentityAuthenticationLine'");
    target.mAssessmentMethod = Utils.findRequiredViewAsType(source, R.id.assessment_method, "field 'mAssessmentMethod'", MaterialInfoButton.class);
    target.mIdentityAuthenticationStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_authentication_status, "field 'mIdentityAuthenticationStatusTv'", TextView.class);
    target.mIdentityAuthenticationRl = Utils.findRequiredViewAsType(source, R.id.rl_identity_authentication, "field 'mIdentityAuthenticationRl'", RelativeLayout.class);
    // tvMerchantSimpleName is a MaterialInfoEditText despite its tv prefix.
    target.tvMerchantSimpleName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_simple_name, "field 'tvMerchantSimpleName'", MaterialInfoEditText.class);
    target.mibMerchantGroup = Utils.findRequiredViewAsType(source, R.id.mib_merchant_group, "field 'mibMerchantGroup'", MaterialInfoButton.class);
    target.ivSnScan = Utils.findRequiredViewAsType(source, R.id.iv_sn_scan, "field 'ivSnScan'", ImageView.class);
    // Last of the 45 lookups; a new @BindView field needs a line here and a matching null
    // assignment in unbind.
    target.mViewGroupMerchant = Utils.findRequiredViewAsType(source, R.id.view_groupmerchant, "field 'mViewGroupMerchant'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MaterialInfoModifyActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException here
    // rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the activity holds
    // no bound views after unbind.
    target.mMobile = null;
    target.mPersonalName = null;
    target.mIdcard = null;
    target.mSn = null;
    target.mMerchantName = null;
    target.mMerchantType = null;
    target.mPayClearInfo = null;
    target.mMccSort = null;
    target.mRegionsAddress = null;
    target.mBusinessAddress = null;
    target.mBankAccountOpenerSp = null;
    target.mBankOpenerNamelayout = null;
    target.mBankCardNum = null;
    target.mBankPcc = null;
    target.mBankName = null;
    target.mBranchName = null;
    target.mViewPhoto = null;
    target.mPhototips = null;
    target.mRootLayout = null;
    target.mScrollView = null;
    target.mViewPhotoTv = null;
    target.mUnbindSnTv = null;
    target.mLlPersonalInfo = null;
    target.mLlBusinessInfo = null;
    target.mLlAccountInfo = null;
    target.mBusinessLicence = null;
    target.mOrgStructCode = null;
    target.mTaxRegisterNum = null;
    target.mViewType = null;
    target.mPayclearType = null;
    target.mSpeInstructionsRl = null;
    target.mSpeInstructionsTv = null;
    target.mOneCertificateTv = null;
    target.mOneCertificateLine = null;
    target.mSpecialinstructionsBtn = null;
    target.mIdentityAuthenticationTv = null;
    target.mRentSnPrice = null;
    target.mIdentityAuthenticationLine = null;
    target.mAssessmentMethod = null;
    target.mIdentityAuthenticationStatusTv = null;
    target.mIdentityAuthenticationRl = null;
    target.tvMerchantSimpleName = null;
    target.mibMerchantGroup = null;
    target.ivSnScan = null;
    target.mViewGroupMerchant = null;
  }
}
