/*
 * Binds the required TextView tv_bank_no_add from a source view into
 * UserAccountInfoActivity.mTvBankNoAdd, and clears it again on unbind.
 */
package com.torderel.platform.useraccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class UserAccountInfoActivity_ViewBinding implements Unbinder {
    private UserAccountInfoActivity activity;

    public UserAccountInfoActivity_ViewBinding(UserAccountInfoActivity target, View source) {
        this.activity = target;
        target.mTvBankNoAdd = Utils.findRequiredViewAsType(source, R.id.tv_bank_no_add, "field 'mTvBankNoAdd'", TextView.class);
    }

    @Override
    public void unbind() {
        // Drops both references; a second call finds activity null and throws
        // IllegalStateException.
        UserAccountInfoActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mTvBankNoAdd = null;
    }
}
