/*
 * Click listener bound to one HomeFragment and one phone number; each click is reported to
 * VdsAgent and then forwarded with that number and the view to onAdPopupClick.
 */
package com.torderel.platform;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class HomeFragmentNumberClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    /**
     * Fixed per instance, so a different number needs a new listener.
     */
    private final String phoneNumber;


    HomeFragmentNumberClickListener(HomeFragment fragment, String phoneNumber) {
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        fragment.onAdPopupClick(phoneNumber, view);
    }
}
