/*
 * Attaches the form views of IndividualToPublicInfoActivity to its fields: text inputs for the
 * company name, licence, card number and business location; item rows for the location, bank,
 * branch and three uploads; the confirm button; a validity switch; the validity period row; and
 * two text labels. The period row is the only view with a handler, and a tap on it calls
 * selectTime on the activity. unbind nulls every field and removes that handler, so the activity
 * must not use these views afterwards.
 */
package com.torderel.platform.individualtopublic;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.CommonItemView;
import com.torderel.platform.ui.NextButton;

public class IndividualToPublicInfoActivity_ViewBinding implements Unbinder {
  private IndividualToPublicInfoActivity target;

  /**
   * Kept so that unbind can detach the click listener. The matching field on the activity is
   * nulled before that step, so it cannot be used for this.
   */
  private View timeView;

  public IndividualToPublicInfoActivity_ViewBinding(final IndividualToPublicInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTetCompanyName = Utils.findRequiredViewAsType(source, R.id.tet_company_name, "field 'mTetCompanyName'", EditText.class);
    target.mTetBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tet_business_license, "field 'mTetBusinessLicense'", EditText.class);
    target.mTetLocation = Utils.findRequiredViewAsType(source, R.id.tet_location, "field 'mTetLocation'", CommonItemView.class);
    target.mTetBankcardnum = Utils.findRequiredViewAsType(source, R.id.tet_bankcardnum, "field 'mTetBankcardnum'", EditText.class);
    target.mEtBusinessLocation = Utils.findRequiredViewAsType(source, R.id.et_business_location, "field 'mEtBusinessLocation'", EditText.class);
    target.mTetBankName = Utils.findRequiredViewAsType(source, R.id.tet_bank_name, "field 'mTetBankName'", CommonItemView.class);
    target.mTetSearchBranch = Utils.findRequiredViewAsType(source, R.id.tet_search_branch, "field 'mTetSearchBranch'", CommonItemView.class);
    target.mTvUploadBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_upload_business_license, "field 'mTvUploadBusinessLicense'", CommonItemView.class);
    target.mTvUploadAccountOpeningPermit = Utils.findRequiredViewAsType(source, R.id.tv_upload_account_opening_permit, "field 'mTvUploadAccountOpeningPermit'", CommonItemView.class);
    target.mTvUploadApplicationForTransfer = Utils.findRequiredViewAsType(source, R.id.tv_upload_application_for_transfer, "field 'mTvUploadApplicationForTransfer'", CommonItemView.class);
    target.mNbtnSure = Utils.findRequiredViewAsType(source, R.id.nbtn_sure, "field 'mNbtnSure'", NextButton.class);
    target.mSwTime = Utils.findRequiredViewAsType(source, R.id.sw_valid_time, "field 'mSwTime'", Switch.class);
    // Fetched as a plain View first because it serves two roles: it becomes the mTvTime field,
    // cast to CommonItemView, and it is the click target for selectTime.
    view = Utils.findRequiredView(source, R.id.tet_business_license_valid_during, "field 'mTvTime' and method 'selectTime'");
    target.mTvTime = Utils.castView(view, R.id.tet_business_license_valid_during, "field 'mTvTime'", CommonItemView.class);
    timeView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the next frame, so a quick
    // double tap reaches selectTime only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured here, so the listener keeps the
        // activity reachable until unbind removes it.
        target.selectTime();
      }
    });
    target.mTvOprEx = Utils.findRequiredViewAsType(source, R.id.tv_opr_ex, "field 'mTvOprEx'", TextView.class);
    target.mTvDenyMsg = Utils.findRequiredViewAsType(source, R.id.tv_deny_msg, "field 'mTvDenyMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    IndividualToPublicInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.mTetCompanyName = null;
    target.mTetBusinessLicense = null;
    target.mTetLocation = null;
    target.mTetBankcardnum = null;
    target.mEtBusinessLocation = null;
    target.mTetBankName = null;
    target.mTetSearchBranch = null;
    target.mTvUploadBusinessLicense = null;
    target.mTvUploadAccountOpeningPermit = null;
    target.mTvUploadApplicationForTransfer = null;
    target.mNbtnSure = null;
    target.mSwTime = null;
    target.mTvTime = null;
    target.mTvOprEx = null;
    target.mTvDenyMsg = null;

    // Removes the listener so the view no longer holds the activity through the anonymous class,
    // and then drops timeView as well.
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
