/*
 * Binds AddHaodaActivity's annotated view fields. The constructor looks up each id in the source
 * view and assigns it to the matching field; findRequiredViewAsType fails when a view is missing
 * or has the wrong type. unbind clears the fields once, and a second call throws.
 */
package com.torderel.platform.addhaoda;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.TipsEditText;

public class AddHaodaActivity_ViewBinding implements Unbinder {
  private AddHaodaActivity target;

  public AddHaodaActivity_ViewBinding(AddHaodaActivity target, View source) {
    this.target = target;

    target.mTetSnNum = Utils.findRequiredViewAsType(source, R.id.tet_sn_num, "field 'mTetSnNum'", TipsEditText.class);
    target.mIvSnScan = Utils.findRequiredViewAsType(source, R.id.iv_sn_scan, "field 'mIvSnScan'", ImageView.class);
    target.mTvCyclesName = Utils.findRequiredViewAsType(source, R.id.tv_cycles_name, "field 'mTvCyclesName'", TextView.class);
    target.mTvRateName = Utils.findRequiredViewAsType(source, R.id.tv_rate_name, "field 'mTvRateName'", TextView.class);
    target.mRlPaymentClear = Utils.findRequiredViewAsType(source, R.id.rl_payment_clear, "field 'mRlPaymentClear'", RelativeLayout.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    AddHaodaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.mTetSnNum = null;
    target.mIvSnScan = null;
    target.mTvCyclesName = null;
    target.mTvRateName = null;
    target.mRlPaymentClear = null;
    target.mBtnCommit = null;
  }
}
