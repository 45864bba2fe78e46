/*
 * Binds the fragment's four top-level views from its inflated layout: the drop-down container, the
 * search box and the two filter buttons. unbind sets them to null again. The binding must run
 * before the fragment uses those fields. unbind works only once, because it clears its own target
 * before releasing the fields.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.DropSingleItemView;

public class RentAssessmentRecordsFragment_ViewBinding implements Unbinder {

  private RentAssessmentRecordsFragment target;

  public RentAssessmentRecordsFragment_ViewBinding(RentAssessmentRecordsFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.mDpSingleItemView = Utils.findRequiredViewAsType(source, R.id.dp_single_item_view, "field 'mDpSingleItemView'", DropSingleItemView.class);
    target.mEtRentSnOrName = Utils.findRequiredViewAsType(source, R.id.et_rent_sn_or_name, "field 'mEtRentSnOrName'", EditText.class);
    target.mBtRentFilter = Utils.findRequiredViewAsType(source, R.id.bt_rent_filter, "field 'mBtRentFilter'", Button.class);
    target.mBtFilterEnsure = Utils.findRequiredViewAsType(source, R.id.bt_rent_status_person_ensure_filter, "field 'mBtFilterEnsure'", Button.class);
  }

  @Override
  public void unbind() {
    RentAssessmentRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDpSingleItemView = null;
    target.mEtRentSnOrName = null;
    target.mBtRentFilter = null;
    target.mBtFilterEnsure = null;
  }
}
