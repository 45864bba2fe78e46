/*
 * Generated ButterKnife binding that ButterKnife.bind in SubmitFailResultActivity uses to fill the
 * three view fields from the layout and to clear them again.
 */
package com.torderel.platform.apply;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class SubmitFailResultActivity_ViewBinding implements Unbinder {
  private SubmitFailResultActivity target;

  public SubmitFailResultActivity_ViewBinding(SubmitFailResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTipsTv'", TextView.class);
    target.mSubmitLaterBtn = Utils.findRequiredViewAsType(source, R.id.submit_later, "field 'mSubmitLaterBtn'", Button.class);
    target.mSubmitAgainBtn = Utils.findRequiredViewAsType(source, R.id.submit_again, "field 'mSubmitAgainBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SubmitFailResultActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mTipsTv = null;
    target.mSubmitLaterBtn = null;
    target.mSubmitAgainBtn = null;
  }
}
