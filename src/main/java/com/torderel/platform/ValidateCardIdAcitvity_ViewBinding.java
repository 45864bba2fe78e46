/*
 * ButterKnife binding that looks up the three views by id when it is constructed and writes them
 * into the activity's fields. unbind clears those fields and works only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.torderel.platform;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;

public class ValidateCardIdAcitvity_ViewBinding implements Unbinder {
  private ValidateCardIdAcitvity target;

  public ValidateCardIdAcitvity_ViewBinding(ValidateCardIdAcitvity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not in the layout or the view has a different
    // type.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", ClearTextEditView.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mIdCardEt'", ClearTextEditView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", NextButton.class);
  }

  @Override
  public void unbind() {
    ValidateCardIdAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mIdCardEt = null;
    target.mBtnNext = null;
  }
}
