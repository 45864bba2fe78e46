/*
 * Finds the five views of the branch search screen in the given root and assigns them to the
 * activity's fields; findRequiredViewAsType fails if an id is absent or the view has another type.
 * unbind clears target before nulling the fields, so a second call throws IllegalStateException.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.ClearTextEditView;

public class BankBranchActivity_ViewBinding implements Unbinder {
  private BankBranchActivity target;

  public BankBranchActivity_ViewBinding(BankBranchActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception message when a lookup fails.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", ClearTextEditView.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mSearchBtn'", Button.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mResultTv'", TextView.class);
    target.mSearchBranchTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_search_branch_tips, "field 'mSearchBranchTipsTv'", TextView.class);
    target.mBankBranchLv = Utils.findRequiredViewAsType(source, R.id.lv_bank_branch, "field 'mBankBranchLv'", ListView.class);
  }

  @Override
  public void unbind() {
    BankBranchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mSearchBtn = null;
    target.mResultTv = null;
    target.mSearchBranchTipsTv = null;
    target.mBankBranchLv = null;
  }
}
