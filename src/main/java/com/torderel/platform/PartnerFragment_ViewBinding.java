/*
 * Binds the fragment's WebView, reload link and error panel into its fields and clears them on
 * unbind. A missing or wrongly typed view fails at bind time, and a second unbind throws.
 */
package com.torderel.platform;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PartnerFragment_ViewBinding implements Unbinder {
    private PartnerFragment target;

    public PartnerFragment_ViewBinding(PartnerFragment target, View source) {
        this.target = target;

        target.mAwbData = Utils.findRequiredViewAsType(source, R.id.awb_data, "field 'mAwbData'", WebView.class);
        target.mTvReloading = Utils.findRequiredViewAsType(source, R.id.tv_reloading, "field 'mTvReloading'", TextView.class);
        target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PartnerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is dropped first, so any later unbind on this binding throws.
        this.target = null;

        target.mAwbData = null;
        target.mTvReloading = null;
        target.mLlError = null;
    }
}
