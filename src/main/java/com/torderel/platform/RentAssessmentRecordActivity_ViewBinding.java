/*
 * Binds the record screen's date view, record list and swipe layout onto the activity's fields by
 * id and type. unbind clears them again and throws if it is called a second time.
 */
package com.torderel.platform;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.SimpleDataView;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class RentAssessmentRecordActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a repeat call is caught.
     */
    private RentAssessmentRecordActivity activity;

    public RentAssessmentRecordActivity_ViewBinding(RentAssessmentRecordActivity activity, View source) {
        this.activity = activity;

        activity.mSdvData = Utils.findRequiredViewAsType(source, R.id.sdv_data, "field 'mSdvData'", SimpleDataView.class);
        activity.mRvRentAssessmentRecords = Utils.findRequiredViewAsType(source, R.id.rv_rent_assessment_records, "field 'mRvRentAssessmentRecords'", RecyclerView.class);
        activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RentAssessmentRecordActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // These three fields mirror the constructor; each new binding there needs a matching clear
        // here.
        activity.mSdvData = null;
        activity.mRvRentAssessmentRecords = null;
        activity.mSwipeRefreshLayout = null;
    }
}
