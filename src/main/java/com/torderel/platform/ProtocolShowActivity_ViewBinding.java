/*
 * Binds the protocol screen's views. The constructor looks up four required views under the given
 * root and stores them in the activity's fields, and unbind clears those fields again. Unbind
 * works once per binding, because the first call drops the target.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.AdvancedWebView;

public class ProtocolShowActivity_ViewBinding implements Unbinder {
  private ProtocolShowActivity target;

  public ProtocolShowActivity_ViewBinding(ProtocolShowActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the quoted field
    // name labels that error.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mAwbUrl = Utils.findRequiredViewAsType(source, R.id.awb_url, "field 'mAwbUrl'", AdvancedWebView.class);
    target.mIvRenew = Utils.findRequiredViewAsType(source, R.id.iv_renew, "field 'mIvRenew'", ImageView.class);
    target.mRlRenewTips = Utils.findRequiredViewAsType(source, R.id.rl_renew_tips, "field 'mRlRenewTips'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProtocolShowActivity target = this.target;
    // A second unbind on the same binding lands here, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mAwbUrl = null;
    target.mIvRenew = null;
    target.mRlRenewTips = null;
  }
}
