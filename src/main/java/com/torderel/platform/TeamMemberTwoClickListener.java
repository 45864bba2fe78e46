/*
 * Click listener for TeamMemberInfoActivity: VdsAgent is told of each click, then the activity's
 * onCallCancel receives the clicked view.
 */
package com.torderel.platform;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TeamMemberTwoClickListener implements View.OnClickListener {
    private final TeamMemberInfoActivity activity;


    TeamMemberTwoClickListener(TeamMemberInfoActivity activity) {
        this.activity = activity;

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reporting precedes the handler, so the click reaches VdsAgent even if it throws.
        VdsAgent.onClick(this, view);
        activity.onCallCancel(view);
    }
}
