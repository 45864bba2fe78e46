/*
 * Binds the upload screen's six views from a source view into UploadingActivity's fields, and
 * unbind sets them back to null. Each lookup is required, so a missing id fails at bind time, and
 * a second unbind throws.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.NextButton;

@SuppressWarnings("UnusedDeclaration")
public class UploadingActivity_ViewBinding implements Unbinder {
  private UploadingActivity target;

  public UploadingActivity_ViewBinding(UploadingActivity target, View source) {
    this.target = target;

    // The fields are assigned in a different order from their declaration; the order does not
    // matter because each lookup is independent.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'mProgressTv'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mUploading = Utils.findRequiredViewAsType(source, R.id.uploading, "field 'mUploading'", LinearLayout.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", NextButton.class);
  }

  @Override
  public void unbind() {
    UploadingActivity target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mStatus = null;
    target.mProgressTv = null;
    target.mTvError = null;
    target.mUploading = null;
    target.mBtnBack = null;
  }
}
