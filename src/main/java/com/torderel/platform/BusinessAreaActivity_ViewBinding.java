/*
 * Binds BusinessAreaActivity's two annotated views to required views in the given source view, and
 * clears them when unbound.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BusinessAreaActivity_ViewBinding implements Unbinder {
  private BusinessAreaActivity target;

  public BusinessAreaActivity_ViewBinding(BusinessAreaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view with this id is absent or is not of the given type.
    target.mBusinessAreaTv = Utils.findRequiredViewAsType(source, R.id.tv_business_area, "field 'mBusinessAreaTv'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    BusinessAreaActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBusinessAreaTv = null;
    target.mBtnNext = null;
  }
}
