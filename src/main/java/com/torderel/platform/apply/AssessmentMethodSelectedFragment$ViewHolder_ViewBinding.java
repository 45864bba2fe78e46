/*
 * Fills a list row holder's four TextViews by resource id from the row view, and clears them again
 * on unbind. Unbind works only once: it drops the target, so a second call throws.
 */
package com.torderel.platform.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class AssessmentMethodSelectedFragment$ViewHolder_ViewBinding implements Unbinder {
  private AssessmentMethodSelectedFragment.ViewHolder target;

  public AssessmentMethodSelectedFragment$ViewHolder_ViewBinding(
      final AssessmentMethodSelectedFragment.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not a
    // TextView, and the quoted field name appears in that error.
    target.mMethodNameTv = Utils.findRequiredViewAsType(source, R.id.tv_method_name, "field 'mMethodNameTv'", TextView.class);
    target.mRentCycleTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_cycle, "field 'mRentCycleTv'", TextView.class);
    target.mRentStandardTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_standard, "field 'mRentStandardTv'", TextView.class);
    target.mFreeRentExplainTv = Utils.findRequiredViewAsType(source, R.id.tv_free_rent_explain, "field 'mFreeRentExplainTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessmentMethodSelectedFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMethodNameTv = null;
    target.mRentCycleTv = null;
    target.mRentStandardTv = null;
    target.mFreeRentExplainTv = null;
  }
}
