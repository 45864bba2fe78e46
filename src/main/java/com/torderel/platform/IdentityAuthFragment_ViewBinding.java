/*
 * Generated binding that looks up the required btn_take_pic Button in the inflated view and stores
 * it in mTakePicBtn; unbind nulls that field and its target, and throws if called a second time.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IdentityAuthFragment_ViewBinding implements Unbinder {
  private IdentityAuthFragment target;

  public IdentityAuthFragment_ViewBinding(IdentityAuthFragment target, View source) {
    this.target = target;

    target.mTakePicBtn = Utils.findRequiredViewAsType(source, R.id.btn_take_pic, "field 'mTakePicBtn'", Button.class);
  }

  @Override
  public void unbind() {
    IdentityAuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTakePicBtn = null;
  }
}
