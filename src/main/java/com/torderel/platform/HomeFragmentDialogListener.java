/*
 * Dialog listener holding a HomeFragment; after VdsAgent gets the click, the dialog and pressed
 * button go to openMyInfo, with no check here of which button it was.
 */
package com.torderel.platform;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class HomeFragmentDialogListener implements DialogInterface.OnClickListener {
    private final HomeFragment fragment;


    HomeFragmentDialogListener(HomeFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        fragment.openMyInfo(dialog, which);
    }
}
