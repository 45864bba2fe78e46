/*
 * Looks up, by id in the root view, the name and ID card inputs and the next and commit buttons of
 * RegInfoAcitivity and assigns them to its fields; unbind nulls them. A missing view, or one of
 * the wrong type, makes the lookup fail with a message naming the field.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;

public class RegInfoAcitivity_ViewBinding implements Unbinder {
  private RegInfoAcitivity target;

  public RegInfoAcitivity_ViewBinding(RegInfoAcitivity target, View source) {
    this.target = target;

    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", ClearTextEditView.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mIdCardEt'", ClearTextEditView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", NextButton.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    RegInfoAcitivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mIdCardEt = null;
    target.mBtnNext = null;
    target.mBtnCommit = null;
  }
}
