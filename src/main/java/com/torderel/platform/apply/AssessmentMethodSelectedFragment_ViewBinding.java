/*
 * Looks up the fragment's method list and remark text by id in its inflated layout, and nulls both
 * fields on unbind. A second unbind throws because the target is already cleared.
 */
package com.torderel.platform.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class AssessmentMethodSelectedFragment_ViewBinding implements Unbinder {
  private AssessmentMethodSelectedFragment target;

  public AssessmentMethodSelectedFragment_ViewBinding(
      AssessmentMethodSelectedFragment target, View source) {
    this.target = target;

    // Both views must exist in fragment_assessment_method with these types, or binding fails with
    // an error naming the field.
    target.mAssessmentMethodRv = Utils.findRequiredViewAsType(source, R.id.rv_assessment_method, "field 'mAssessmentMethodRv'", RecyclerView.class);
    target.mAssessmentMethodRemarkTv = Utils.findRequiredViewAsType(source, R.id.tv_assessment_method_remark, "field 'mAssessmentMethodRemarkTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessmentMethodSelectedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAssessmentMethodRv = null;
    target.mAssessmentMethodRemarkTv = null;
  }
}
