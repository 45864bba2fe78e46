package com.torderel.platform;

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

}
