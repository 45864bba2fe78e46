/*
 * Binds the renewal web view and the agree button of ProtocolRenewActivity by id, failing at
 * construction if either is missing or of the wrong type, and nulls both on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.AdvancedWebView;

public class ProtocolRenewActivity_ViewBinding implements Unbinder {
    private ProtocolRenewActivity target;

    public ProtocolRenewActivity_ViewBinding(ProtocolRenewActivity target, View source) {
        this.target = target;

        target.mAwbRenew = Utils.findRequiredViewAsType(source, R.id.awb_renew, "field 'mAwbRenew'", AdvancedWebView.class);
        target.mBtnProtocolAgree = Utils.findRequiredViewAsType(source, R.id.btn_protocol_agree, "field 'mBtnProtocolAgree'", Button.class);
    }

    @Override
    public void unbind() {
        ProtocolRenewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        target.mAwbRenew = null;
        target.mBtnProtocolAgree = null;
    }
}
