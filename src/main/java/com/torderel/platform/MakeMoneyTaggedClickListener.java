/*
 * View click listener that pairs a MakeMoneyFragment with a string tag, both fixed at
 * construction. After VdsAgent sees a click, the fragment's onSharePopupClick receives that tag
 * and the clicked view.
 */
package com.torderel.platform;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MakeMoneyTaggedClickListener implements View.OnClickListener {
    private final MakeMoneyFragment fragment;
    private final String tag;

    MakeMoneyTaggedClickListener(MakeMoneyFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.onSharePopupClick(tag, v);
    }
}
