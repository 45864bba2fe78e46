/*
 * Binds the six views of LivenessR2ReslutActivity by id in the constructor and sets each field
 * back to null in unbind.
 */
package com.torderel.platform.mvpview.regist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class LivenessR2ReslutActivity_ViewBinding implements Unbinder {
  private LivenessR2ReslutActivity target;

  public LivenessR2ReslutActivity_ViewBinding(LivenessR2ReslutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the stated class, so the layout
    // must contain all six ids.
    target.ivLivenessResult = Utils.findRequiredViewAsType(source, R.id.iv_liveness_result, "field 'ivLivenessResult'", ImageView.class);
    target.tvLivenessResultInfo = Utils.findRequiredViewAsType(source, R.id.tv_liveness_result_info, "field 'tvLivenessResultInfo'", TextView.class);
    target.tvLivenessResultTips = Utils.findRequiredViewAsType(source, R.id.tv_liveness_result_tips, "field 'tvLivenessResultTips'", TextView.class);
    target.tvLivenessResultTips2 = Utils.findRequiredViewAsType(source, R.id.tv_liveness_result_tips2, "field 'tvLivenessResultTips2'", TextView.class);
    target.btLivenessComplete = Utils.findRequiredViewAsType(source, R.id.bt_liveness_complete, "field 'btLivenessComplete'", Button.class);
    // The field tvLivenessTryagain is bound to the id tv_liveness_uppersoncheck. Renaming either
    // side needs the matching change here and in the activity's annotation.
    target.tvLivenessTryagain = Utils.findRequiredViewAsType(source, R.id.tv_liveness_uppersoncheck, "field 'tvLivenessTryagain'", TextView.class);
  }

  @Override
  public void unbind() {
    LivenessR2ReslutActivity target = this.target;
    // unbind may run only once, and the null check turns a second call into IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLivenessResult = null;
    target.tvLivenessResultInfo = null;
    target.tvLivenessResultTips = null;
    target.tvLivenessResultTips2 = null;
    target.btLivenessComplete = null;
    target.tvLivenessTryagain = null;
  }
}
