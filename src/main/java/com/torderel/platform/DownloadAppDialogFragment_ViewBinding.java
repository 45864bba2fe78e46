/*
 * Binds the dialog fragment's pager and its two image views from an inflated layout into the
 * fragment's fields, and clears those fields again on unbind so the fragment no longer holds the
 * views.
 */
package com.torderel.platform;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownloadAppDialogFragment_ViewBinding implements Unbinder {

    private DownloadAppDialogFragment target;

    public DownloadAppDialogFragment_ViewBinding(DownloadAppDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent from source or the view
        // found is not of the requested type.
        target.mContainerVp = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mContainerVp'", ViewPager.class);
        target.mDot1Iv = Utils.findRequiredViewAsType(source, R.id.iv_dot1, "field 'mDot1Iv'", ImageView.class);
        target.mDot2Iv = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'mDot2Iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        DownloadAppDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mContainerVp = null;
        target.mDot1Iv = null;
        target.mDot2Iv = null;
    }
}
