/*
 * Hosts a single `RentAssessmentDetailFragment` and hands the extras it was started with to the
 * fragment as arguments.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.base.SingleFragmentActivity;

public class RentAssessmentDetailActivity extends SingleFragmentActivity {

    /**
     * Copies all of `extras` into the intent, so the caller's keys become the fragment's arguments
     * through `createFragment`.
     */
    public static void show(Context context, Bundle extras) {
        Intent intent = new Intent(context, RentAssessmentDetailActivity.class);
        intent.putExtras(extras);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    @Override
    protected Fragment createFragment() {
        return RentAssessmentDetailFragment.newInstance(getIntent().getExtras());
    }
}
