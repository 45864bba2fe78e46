/*
 * Assigns the five views of RealNameAuthCommitActivity from a root view when the activity binds,
 * and sets them back to null on unbind.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RealNameAuthCommitActivity_ViewBinding implements Unbinder {
  private RealNameAuthCommitActivity target;

  public RealNameAuthCommitActivity_ViewBinding(RealNameAuthCommitActivity target, View source) {
    this.target = target;

    // Each lookup must find the id with the given type, and the string names the field in the
    // failure message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'mProgressTv'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", Button.class);
  }

  @Override
  public void unbind() {
    RealNameAuthCommitActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mStatus = null;
    target.mProgressTv = null;
    target.mTvError = null;
    target.mBtnBack = null;
  }
}
