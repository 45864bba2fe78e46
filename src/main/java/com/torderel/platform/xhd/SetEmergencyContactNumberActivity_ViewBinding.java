/*
 * Fills the number list of SetEmergencyContactNumberActivity by id when ButterKnife.bind runs and
 * nulls it on unbind; the lookup fails if the layout has no ListView under that id.
 */
package com.torderel.platform.xhd;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class SetEmergencyContactNumberActivity_ViewBinding implements Unbinder {
  private SetEmergencyContactNumberActivity target;

  public SetEmergencyContactNumberActivity_ViewBinding(SetEmergencyContactNumberActivity target,
      View source) {
    this.target = target;

    target.contactListView = Utils.findRequiredViewAsType(source, R.id.common_lv_list, "field 'contactListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SetEmergencyContactNumberActivity target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactListView = null;
  }
}
