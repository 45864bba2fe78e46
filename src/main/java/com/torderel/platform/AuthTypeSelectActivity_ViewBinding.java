/*
 * Binds the view with id list to the activity's mList when constructed and sets it back to null on
 * unbind; a second unbind throws IllegalStateException because the first one clears target.
 */
package com.torderel.platform;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AuthTypeSelectActivity_ViewBinding implements Unbinder {
  private AuthTypeSelectActivity target;

  public AuthTypeSelectActivity_ViewBinding(AuthTypeSelectActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuthTypeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
