/*
 * Wires a SubmitListAdapter.ViewHolder to its row. The constructor looks up five TextViews by id
 * and stores them in the holder, and unbind clears those fields again. Each lookup fails if its
 * view is missing or of the wrong type, naming the field in the message.
 */
package com.torderel.platform.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class SubmitListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubmitListAdapter.ViewHolder target;

  public SubmitListAdapter$ViewHolder_ViewBinding(SubmitListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTodayTomorrow = Utils.findRequiredViewAsType(source, R.id.today_tomorrow, "field 'mTodayTomorrow'", TextView.class);
    target.mTvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mTvMerchantName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mAuditingOrSubmit = Utils.findRequiredViewAsType(source, R.id.auditing_or_submit, "field 'mAuditingOrSubmit'", TextView.class);
    target.mTvSingleAmount = Utils.findRequiredViewAsType(source, R.id.tv_single_amount, "field 'mTvSingleAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitListAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind fails at once.
    this.target = null;

    target.mTodayTomorrow = null;
    target.mTvMerchantName = null;
    target.mTime = null;
    target.mAuditingOrSubmit = null;
    target.mTvSingleAmount = null;
  }
}
