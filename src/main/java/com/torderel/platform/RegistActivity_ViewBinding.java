/*
 * Looks up, by id in the root view, eight views of RegistActivity and assigns them to its fields:
 * the mobile and verify inputs, the get-verify and next buttons, a TextView, the name and ID card
 * inputs and a LinearLayout. unbind sets all eight to null and drops the reference to the
 * activity. Each lookup throws with the field name if the id is absent or the view has another
 * type, so the layout must contain all eight ids.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    // Kept so unbind can clear the same instance's fields later.
    this.target = target;

    target.mRegisterMobileEt = Utils.findRequiredViewAsType(source, R.id.register_mobile, "field 'mRegisterMobileEt'", ClearTextEditView.class);
    target.mVerifyEt = Utils.findRequiredViewAsType(source, R.id.verify_et, "field 'mVerifyEt'", ClearTextEditView.class);
    target.mGetVerifyBtn = Utils.findRequiredViewAsType(source, R.id.get_verify_btn, "field 'mGetVerifyBtn'", Button.class);
    target.mRegisterNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'mRegisterNextBtn'", NextButton.class);
    target.mTvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'mTvSn'", TextView.class);
    target.mCteRgName = Utils.findRequiredViewAsType(source, R.id.cte_rg_name, "field 'mCteRgName'", ClearTextEditView.class);
    target.mCteRgIdCard = Utils.findRequiredViewAsType(source, R.id.cte_rg_id_card, "field 'mCteRgIdCard'", ClearTextEditView.class);
    target.mLlSafe = Utils.findRequiredViewAsType(source, R.id.ll_safe, "field 'mLlSafe'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // Bindings can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means a repeat call fails before touching any field.
    this.target = null;

    target.mRegisterMobileEt = null;
    target.mVerifyEt = null;
    target.mGetVerifyBtn = null;
    target.mRegisterNextBtn = null;
    target.mTvSn = null;
    target.mCteRgName = null;
    target.mCteRgIdCard = null;
    target.mLlSafe = null;
  }
}
