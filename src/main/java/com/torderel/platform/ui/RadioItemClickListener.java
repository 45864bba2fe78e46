/*
 * Holds one row's position. On click, it reports to VdsAgent and calls
 * RadioChooseDialog.onItemClicked with that position, which notifies the selection listener and
 * dismisses the dialog.
 */
package com.torderel.platform.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class RadioItemClickListener implements View.OnClickListener {
    private final int index;
    private final RadioChooseDialog owner;

    RadioItemClickListener(RadioChooseDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);owner.onItemClicked(index, v);
    }
}
