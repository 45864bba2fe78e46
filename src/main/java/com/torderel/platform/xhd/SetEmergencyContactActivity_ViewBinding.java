/*
 * Fills the three bound views of SetEmergencyContactActivity by id when ButterKnife.bind runs, and
 * nulls them again on unbind. Each lookup fails if the layout lacks the id or the view there has
 * another type.
 */
package com.torderel.platform.xhd;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.zhengtong.view.LetterListView;

public class SetEmergencyContactActivity_ViewBinding implements Unbinder {
  private SetEmergencyContactActivity target;

  public SetEmergencyContactActivity_ViewBinding(SetEmergencyContactActivity target, View source) {
    this.target = target;

    target.contactListView = Utils.findRequiredViewAsType(source, R.id.common_lv_list, "field 'contactListView'", ListView.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", TextView.class);
    target.letterListView = Utils.findRequiredViewAsType(source, R.id.contact_ll_right_search, "field 'letterListView'", LetterListView.class);
  }

  @Override
  public void unbind() {
    SetEmergencyContactActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactListView = null;
    target.overlay = null;
    target.letterListView = null;
  }
}
