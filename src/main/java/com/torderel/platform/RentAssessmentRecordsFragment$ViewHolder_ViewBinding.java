/*
 * Binds the five views of one record row into the holder's fields and clears them again. The
 * constructor looks up each view by id in the row view and casts it to the field's type. unbind
 * sets every field to null and works only once, because it clears its own target first and a
 * second call finds nothing to release and throws.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.CommonItemView;

public class RentAssessmentRecordsFragment$ViewHolder_ViewBinding implements Unbinder {

  private RentAssessmentRecordsFragment.ViewHolder target;

  public RentAssessmentRecordsFragment$ViewHolder_ViewBinding(RentAssessmentRecordsFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the row layout or
    // the view has a different type.
    target.mRentSn = Utils.findRequiredViewAsType(source, R.id.rent_sn, "field 'mRentSn'", CommonItemView.class);
    target.mAssessmentMethod = Utils.findRequiredViewAsType(source, R.id.assessment_method, "field 'mAssessmentMethod'", CommonItemView.class);
    target.assessmentPerson = Utils.findRequiredViewAsType(source, R.id.assessment_person, "field 'assessmentPerson'", CommonItemView.class);
    target.mRentCycle = Utils.findRequiredViewAsType(source, R.id.rent_cycle, "field 'mRentCycle'", CommonItemView.class);
    target.mRentStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_rent_status, "field 'mRentStatusIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    RentAssessmentRecordsFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRentSn = null;
    target.mAssessmentMethod = null;
    target.assessmentPerson = null;
    target.mRentCycle = null;
    target.mRentStatusIv = null;
  }
}
