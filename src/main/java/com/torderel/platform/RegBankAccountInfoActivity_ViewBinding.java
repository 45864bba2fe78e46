/*
 * Binds the activity's seven view fields. The constructor looks up each view id in the source view
 * and assigns it, cast to the declared type. unbind nulls the same fields and clears the stored
 * target. Both must cover the same field set so that no view reference outlives unbinding.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.CommonItemView;
import com.torderel.platform.ui.NextButton;

public class RegBankAccountInfoActivity_ViewBinding implements Unbinder {
  private RegBankAccountInfoActivity target;

  public RegBankAccountInfoActivity_ViewBinding(RegBankAccountInfoActivity target, View source) {
    this.target = target;

    target.mBankAccountOpenerMerchant = Utils.findRequiredViewAsType(source, R.id.bank_account_opener_merchant, "field 'mBankAccountOpenerMerchant'", CommonItemView.class);
    target.mBankCardNum = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'mBankCardNum'", CommonItemView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", CommonItemView.class);
    target.mBankPccTv = Utils.findRequiredViewAsType(source, R.id.bank_pcc, "field 'mBankPccTv'", TextView.class);
    target.mBankBranchTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_branch, "field 'mBankBranchTv'", TextView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNextBtn'", NextButton.class);
    target.mCommitBtn = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mCommitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    RegBankAccountInfoActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankAccountOpenerMerchant = null;
    target.mBankCardNum = null;
    target.mBankName = null;
    target.mBankPccTv = null;
    target.mBankBranchTv = null;
    target.mNextBtn = null;
    target.mCommitBtn = null;
  }
}
