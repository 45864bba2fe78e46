/*
 * Binds AddHaodaResultActivity's annotated fields, including the three row layouts whose
 * visibility showResult switches. Each id is looked up in the source view, and
 * findRequiredViewAsType fails at bind time if a view is missing or is not of the stated type.
 * unbind sets every field back to null and drops the target reference, so a second unbind throws
 * instead of clearing again.
 */
package com.torderel.platform.addhaoda;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class AddHaodaResultActivity_ViewBinding implements Unbinder {
  private AddHaodaResultActivity target;

  public AddHaodaResultActivity_ViewBinding(AddHaodaResultActivity target, View source) {
    this.target = target;

    target.mTvResultAddHaoda = Utils.findRequiredViewAsType(source, R.id.tv_result_add_haoda, "field 'mTvResultAddHaoda'", TextView.class);
    target.mTvSnContent = Utils.findRequiredViewAsType(source, R.id.tv_sn_content, "field 'mTvSnContent'", TextView.class);
    target.mTvRateContent = Utils.findRequiredViewAsType(source, R.id.tv_rate_content, "field 'mTvRateContent'", TextView.class);
    target.mTvReasonFaliure = Utils.findRequiredViewAsType(source, R.id.tv_reason_faliure, "field 'mTvReasonFaliure'", TextView.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    target.mLlSn = Utils.findRequiredViewAsType(source, R.id.ll_sn, "field 'mLlSn'", LinearLayout.class);
    target.mLlRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'mLlRate'", LinearLayout.class);
    target.mLlFailure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'mLlFailure'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddHaodaResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields is what the null check above relies on to
    // detect a repeated unbind.
    this.target = null;

    target.mTvResultAddHaoda = null;
    target.mTvSnContent = null;
    target.mTvRateContent = null;
    target.mTvReasonFaliure = null;
    target.mBtnSure = null;
    target.mLlSn = null;
    target.mLlRate = null;
    target.mLlFailure = null;
  }
}
