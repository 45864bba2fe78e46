/*
 * Wires the state text, list and tip views of DownManagerActivity into its fields and releases
 * them on unbind. Binding must precede any use of those fields, and unbinding works once.
 */
package com.torderel.platform.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class DownManagerActivity_ViewBinding implements Unbinder {
    private DownManagerActivity target;

    public DownManagerActivity_ViewBinding(DownManagerActivity target, View source) {
        this.target = target;

        // The lookup throws with the quoted field name if the id is missing from source or holds
        // another view type.
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mRvDowned = Utils.findRequiredViewAsType(source, R.id.rv_downed, "field 'mRvDowned'", RecyclerView.class);
        target.mTip = Utils.findRequiredViewAsType(source, R.id.download_tip, "field 'mTip'", TextView.class);
    }

    @Override
    public void unbind() {
        DownManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw at the check above.
        this.target = null;

        target.mTvState = null;
        target.mRvDowned = null;
        target.mTip = null;
    }
}
