package com.torderel.platform;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torderel.platform.base.SingleFragmentActivity;

/**
 * 历史考核查询
 */

public class RentAssessmentRecordsActivity extends SingleFragmentActivity {
    /**
     * Each call builds a new RentAssessmentRecordsFragment, the screen's only content.
     */
    @Override
    protected Fragment createFragment() {
        return new RentAssessmentRecordsFragment();
    }

    /**
     * The fragment opens the method picker through this activity (43777), so the result is handed
     * on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (43777 == requestCode) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
