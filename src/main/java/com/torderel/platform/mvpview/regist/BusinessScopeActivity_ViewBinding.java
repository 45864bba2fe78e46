/*
 * Binds the scope item, the current-scope label and the confirm button of BusinessScopeActivity,
 * and sets them to null on unbind.
 */
package com.torderel.platform.mvpview.regist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.CommonItemView;

public class BusinessScopeActivity_ViewBinding implements Unbinder {
  private BusinessScopeActivity target;

  public BusinessScopeActivity_ViewBinding(BusinessScopeActivity target, View source) {
    this.target = target;

    // The scope item must be a CommonItemView in the layout, or binding throws.
    target.cIview = Utils.findRequiredViewAsType(source, R.id.ci_bus_scope, "field 'cIview'", CommonItemView.class);
    target.tvCurrentScope = Utils.findRequiredViewAsType(source, R.id.tv_current_scope, "field 'tvCurrentScope'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  public void unbind() {
    BusinessScopeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.cIview = null;
    target.tvCurrentScope = null;
    target.btnSure = null;
  }
}
