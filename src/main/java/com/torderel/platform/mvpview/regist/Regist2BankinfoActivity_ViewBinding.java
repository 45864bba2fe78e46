/*
 * Binds the four views of the bank card summary screen to its fields by id. A lookup throws if any
 * view is missing or has the wrong type, and unbind nulls the fields.
 */
package com.torderel.platform.mvpview.regist;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.CommonItemView;

public class Regist2BankinfoActivity_ViewBinding implements Unbinder {
  private Regist2BankinfoActivity target;

  public Regist2BankinfoActivity_ViewBinding(Regist2BankinfoActivity target, View source) {
    this.target = target;

    target.ciBankNum = Utils.findRequiredViewAsType(source, R.id.ci_bank_num, "field 'ciBankNum'", CommonItemView.class);
    target.ciBankName = Utils.findRequiredViewAsType(source, R.id.ci_bank_name, "field 'ciBankName'", CommonItemView.class);
    target.ciBankImage = Utils.findRequiredViewAsType(source, R.id.ci_bank_image, "field 'ciBankImage'", CommonItemView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  public void unbind() {
    Regist2BankinfoActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ciBankNum = null;
    target.ciBankName = null;
    target.ciBankImage = null;
    target.btnSure = null;
  }
}
