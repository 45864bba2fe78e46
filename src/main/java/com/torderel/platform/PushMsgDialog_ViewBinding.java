/*
 * Binds the push message dialog's six views into its fields on construction and clears them on
 * unbind. Construction fails if a required id is absent or of the wrong type, and the quoted field
 * name appears in that error. Unbind throws on a second call, because the first call drops the
 * target reference.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PushMsgDialog_ViewBinding implements Unbinder {
  private PushMsgDialog target;

  public PushMsgDialog_ViewBinding(PushMsgDialog target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'mMsgTv'", TextView.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    target.mBtnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'mBtnCancle'", Button.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PushMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the dialog object is still
    // referenced.
    target.mTitleTv = null;
    target.mMsgTv = null;
    target.mOkBtn = null;
    target.mBtnSure = null;
    target.mBtnCancle = null;
    target.mLlBtn = null;
  }
}
