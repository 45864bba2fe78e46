/*
 * Assigns the two bound views of H5TestActivity from the source view in the constructor and clears
 * them in unbind. The stored target doubles as the bound flag: unbind nulls it first, so a second
 * call to unbind throws IllegalStateException.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class H5TestActivity_ViewBinding implements Unbinder {
  private H5TestActivity target;

  public H5TestActivity_ViewBinding(H5TestActivity target, View source) {
    this.target = target;

    target.mEtUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'mEtUrl'", EditText.class);
    target.mBtTest = Utils.findRequiredViewAsType(source, R.id.bt_test, "field 'mBtTest'", Button.class);
  }

  @Override
  public void unbind() {
    H5TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUrl = null;
    target.mBtTest = null;
  }
}
