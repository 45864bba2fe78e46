/*
 * Binds the four result views of IdentityAuthResultFragment from a view hierarchy and clears them
 * again. The constructor looks up each view by id and checks its type, so a missing view or a view
 * of the wrong type fails at bind time. unbind sets every field to null.
 */
package com.torderel.platform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IdentityAuthResultFragment_ViewBinding implements Unbinder {
  private IdentityAuthResultFragment target;

  @UiThread
  public IdentityAuthResultFragment_ViewBinding(IdentityAuthResultFragment target, View source) {
    this.target = target;

    target.mResultIv = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mResultIv'", ImageView.class);
    target.mScoresTv = Utils.findRequiredViewAsType(source, R.id.tv_scores, "field 'mScoresTv'", TextView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mResultTv'", TextView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAuthResultFragment target = this.target;
    // Clearing target on the first call is what lets a second unbind be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultIv = null;
    target.mScoresTv = null;
    target.mResultTv = null;
    target.mNextBtn = null;
  }
}
