/*
 * Assigns the three views of CardNumActivity from the source view by id, failing if any is missing
 * or of the wrong type. unbind releases them and clears the back-reference.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.RefitEditText;

public class CardNumActivity_ViewBinding implements Unbinder {
  private CardNumActivity target;

  public CardNumActivity_ViewBinding(CardNumActivity target, View source) {
    this.target = target;

    target.mBankcardNumEt = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mBankcardNumEt'", RefitEditText.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelBtn'", Button.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CardNumActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankcardNumEt = null;
    target.mCancelBtn = null;
    target.mOkBtn = null;
  }
}
