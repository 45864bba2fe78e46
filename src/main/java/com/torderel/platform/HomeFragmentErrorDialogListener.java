/*
 * Dialog listener that keeps only a ResponseCallback, so it needs no fragment instance: each click
 * is reported and then passed, with that callback, to the static HomeFragment.doLogout.
 */
package com.torderel.platform;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.network.callback.ResponseCallback;

final class HomeFragmentErrorDialogListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction and passed unchanged on every click.
     */
    private final ResponseCallback response;


    HomeFragmentErrorDialogListener(ResponseCallback response) {
        this.response = response;

    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        HomeFragment.doLogout(response, dialog, which);
    }
}
