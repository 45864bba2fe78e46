/*
 * Binds MainActivity's side-panel FrameLayout from the inflated layout and clears it on unbind.
 */
package com.torderel.platform.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mFlSideView = Utils.findRequiredViewAsType(source, R.id.fl_side_view, "field 'mFlSideView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlSideView = null;
  }
}
