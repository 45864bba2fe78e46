/*
 * Fills the description, password field and error label of SureAlipayPasFragment from its inflated
 * view. The fragment keeps this object as its Unbinder and calls unbind in onDestroyView, which
 * nulls the three fields. Each lookup fails if the layout lacks the id or the view there has
 * another type.
 */
package com.torderel.platform.xhd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class SureAlipayPasFragment_ViewBinding implements Unbinder {
  private SureAlipayPasFragment target;

  public SureAlipayPasFragment_ViewBinding(SureAlipayPasFragment target, View source) {
    this.target = target;

    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mTvErrorDes = Utils.findRequiredViewAsType(source, R.id.tv_error_des, "field 'mTvErrorDes'", TextView.class);
  }

  @Override
  public void unbind() {
    SureAlipayPasFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;
    target.mEtPassword = null;
    target.mTvErrorDes = null;
  }
}
