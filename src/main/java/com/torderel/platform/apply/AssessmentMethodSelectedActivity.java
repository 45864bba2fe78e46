/*
 * Starts a screen that hosts a single AssessmentMethodSelectedFragment for a result. The launch
 * extras become the fragment's arguments, and they decide whether a chosen method is only returned
 * or is first submitted for a box.
 */
package com.torderel.platform.apply;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torderel.platform.base.SingleFragmentActivity;

public class AssessmentMethodSelectedActivity extends SingleFragmentActivity {

    public static void showForResult(Activity activity, int requestCode) {
        // No extras are sent here, so the fragment keeps requestType 0 and boxSn null and simply
        // returns the chosen method.
        activity.startActivityForResult(new Intent(activity, AssessmentMethodSelectedActivity.class), requestCode);
    }

    public static void showForResult(Activity activity, int requestCode, String boxSn, int requestType) {
        Intent intent = new Intent(activity, AssessmentMethodSelectedActivity.class);
        intent.putExtra("extra_request_type", requestType);
        intent.putExtra("extra_box_sn", boxSn);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Fragment createFragment() {
        return AssessmentMethodSelectedFragment.newInstance(getIntent().getExtras());
    }

}
