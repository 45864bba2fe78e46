/*
 * Binds StudyFragment's five @BindView fields. ButterKnife.bind constructs this class, which looks
 * up each id in the inflated view and casts it, and unbind sets the same fields back to null.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.AdvancedWebView;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException while the fragment binds.
    target.mAwbData = Utils.findRequiredViewAsType(source, R.id.awb_data, "field 'mAwbData'", AdvancedWebView.class);
    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvErrorMsg'", TextView.class);
    target.mIvNetworkError = Utils.findRequiredViewAsType(source, R.id.iv_network_error, "field 'mIvNetworkError'", ImageView.class);
    target.mTvReloading = Utils.findRequiredViewAsType(source, R.id.tv_reloading, "field 'mTvReloading'", TextView.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudyFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAwbData = null;
    target.mTvErrorMsg = null;
    target.mIvNetworkError = null;
    target.mTvReloading = null;
    target.mLlError = null;
  }
}
