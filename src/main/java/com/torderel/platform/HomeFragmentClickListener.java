/*
 * View click listener holding a HomeFragment: each click is reported to VdsAgent, then the clicked
 * view goes to the fragment's dismissAdPopup.
 */
package com.torderel.platform;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class HomeFragmentClickListener implements View.OnClickListener {
    private final HomeFragment fragment;


    HomeFragmentClickListener(HomeFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        fragment.dismissAdPopup(view);
    }
}
