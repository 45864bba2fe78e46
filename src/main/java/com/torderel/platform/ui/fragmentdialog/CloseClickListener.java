/*
 * Forwards a click on the close view to its ShareDialogFragment, which dismisses the dialog.
 */
package com.torderel.platform.ui.fragmentdialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CloseClickListener implements View.OnClickListener {
    private final ShareDialogFragment fragment;

    CloseClickListener(ShareDialogFragment  fragment) {
        this.fragment = fragment;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        // The click is reported to VdsAgent before the fragment handles it.
        VdsAgent.onClick(this,view);
        fragment.onCloseClick(view);
    }
}
