/*
 * View click listener that hands each click to VdsAgent and then calls dismissAdPopup on the
 * fragment given at construction, passing the clicked view.
 */
package com.torderel.platform;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MakeMoneyViewClickListener implements View.OnClickListener {
    private final MakeMoneyFragment fragment;

    MakeMoneyViewClickListener(MakeMoneyFragment fragment) {this.fragment = fragment;}

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.dismissAdPopup(v);
    }
}
