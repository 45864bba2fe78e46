/*
 * Copies the four settings rows and the logout button from the layout root into the activity's
 * fields, and nulls them on unbind. Each lookup throws if its id is missing or the view has
 * another type. Unbinding twice throws, because the first call clears target.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        target.mResetLoginPasswordFl = Utils.findRequiredViewAsType(source, R.id.fl_reset_login_password, "field 'mResetLoginPasswordFl'", FrameLayout.class);
        target.mResetPayPasswordFl = Utils.findRequiredViewAsType(source, R.id.fl_reset_pay_password, "field 'mResetPayPasswordFl'", FrameLayout.class);
        target.mAboutFl = Utils.findRequiredViewAsType(source, R.id.fl_about, "field 'mAboutFl'", FrameLayout.class);
        target.mBtLogout = Utils.findRequiredViewAsType(source, R.id.bt_logout, "field 'mBtLogout'", Button.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mResetLoginPasswordFl = null;
        target.mResetPayPasswordFl = null;
        target.mAboutFl = null;
        target.mBtLogout = null;
    }
}
