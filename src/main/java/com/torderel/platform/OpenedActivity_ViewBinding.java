/*
 * Binds the three clickable views of the opened screen into its fields and clears them on unbind.
 * A missing or wrongly typed view fails the bind at once, and a second unbind throws.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OpenedActivity_ViewBinding implements Unbinder {
    private OpenedActivity target;

    public OpenedActivity_ViewBinding(OpenedActivity target, View source) {
        this.target = target;

        target.mFastRegisterBtn = Utils.findRequiredViewAsType(source, R.id.btn_fast_register, "field 'mFastRegisterBtn'", Button.class);
        target.mNotCommitRl = Utils.findRequiredViewAsType(source, R.id.rl_not_commit, "field 'mNotCommitRl'", RelativeLayout.class);
        target.mMyMerchantRl = Utils.findRequiredViewAsType(source, R.id.rl_my_merchant, "field 'mMyMerchantRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OpenedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped before the fields are nulled, so this binding cannot
        // be unbound twice.
        this.target = null;

        target.mFastRegisterBtn = null;
        target.mNotCommitRl = null;
        target.mMyMerchantRl = null;
    }
}
