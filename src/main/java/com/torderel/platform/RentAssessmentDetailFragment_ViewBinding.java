/*
 * Binds the views of the rent assessment detail layout onto the fragment's fields and clears them
 * again. The constructor looks up each field's view in the given root by id and type, and unbind
 * nulls those same fields so the fragment stops holding the views. A single binding object can be
 * unbound only once.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.CommonItemView;

public class RentAssessmentDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled in; unbind sets it to null, and that null marks the
     * bindings as gone.
     */
    private RentAssessmentDetailFragment fragment;

    public RentAssessmentDetailFragment_ViewBinding(RentAssessmentDetailFragment fragment, View source) {
        this.fragment = fragment;

        // Each lookup throws an exception naming the quoted field if the id is missing from source
        // or the view has another type, so a layout change fails here instead of as a null later
        // on.
        fragment.mAssessmentStatus = Utils.findRequiredViewAsType(source, R.id.assessment_status, "field 'mAssessmentStatus'", ImageView.class);
        fragment.mRentSn = Utils.findRequiredViewAsType(source, R.id.rent_sn, "field 'mRentSn'", CommonItemView.class);
        fragment.mAssessmentMethod = Utils.findRequiredViewAsType(source, R.id.assessment_method, "field 'mAssessmentMethod'", CommonItemView.class);
        fragment.mTermStatus = Utils.findRequiredViewAsType(source, R.id.terminal_status, "field 'mTermStatus'", CommonItemView.class);
        fragment.mRentCycle = Utils.findRequiredViewAsType(source, R.id.rent_cycle, "field 'mRentCycle'", CommonItemView.class);
        fragment.mAccumulativeAssessmentMonth = Utils.findRequiredViewAsType(source, R.id.accumulative_assessment_month, "field 'mAccumulativeAssessmentMonth'", CommonItemView.class);
        fragment.mAccumulativeUnbindNum = Utils.findRequiredViewAsType(source, R.id.accumulative_unbind_num, "field 'mAccumulativeUnbindNum'", CommonItemView.class);
        fragment.mAccumulativeDebitAmount = Utils.findRequiredViewAsType(source, R.id.accumulative_debit_amount, "field 'mAccumulativeDebitAmount'", CommonItemView.class);
        fragment.mAccumulativeTransactionAmount = Utils.findRequiredViewAsType(source, R.id.accumulative_transaction_amount, "field 'mAccumulativeTransactionAmount'", CommonItemView.class);
        fragment.mDeliveryTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'mDeliveryTime'", CommonItemView.class);
        fragment.mCivUsername = Utils.findRequiredViewAsType(source, R.id.civ_username, "field 'mCivUsername'", CommonItemView.class);
        fragment.mCivMchtName = Utils.findRequiredViewAsType(source, R.id.civ_mchtName, "field 'mCivMchtName'", CommonItemView.class);
        fragment.mCivIsCheckSelf = Utils.findRequiredViewAsType(source, R.id.civ_isCheckSelf, "field 'mCivIsCheckSelf'", CommonItemView.class);
        fragment.mLvRentHistory = Utils.findRequiredViewAsType(source, R.id.lv_rent_assessment_history, "field 'mLvRentHistory'", ListView.class);
        fragment.mSvScrollView = Utils.findRequiredViewAsType(source, R.id.sv_scrollView, "field 'mSvScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local first so this.fragment can be cleared before the views
        // are, which makes a second call see null.
        RentAssessmentDetailFragment fragment = this.fragment;
        // A second unbind is treated as a caller error rather than quietly ignored.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        // Every field set in the constructor is cleared here; a field added there must be added
        // here too, or the fragment keeps that view after unbind.
        fragment.mAssessmentStatus = null;
        fragment.mRentSn = null;
        fragment.mAssessmentMethod = null;
        fragment.mTermStatus = null;
        fragment.mRentCycle = null;
        fragment.mAccumulativeAssessmentMonth = null;
        fragment.mAccumulativeUnbindNum = null;
        fragment.mAccumulativeDebitAmount = null;
        fragment.mAccumulativeTransactionAmount = null;
        fragment.mDeliveryTime = null;
        fragment.mCivUsername = null;
        fragment.mCivMchtName = null;
        fragment.mCivIsCheckSelf = null;
        fragment.mLvRentHistory = null;
        fragment.mSvScrollView = null;
    }
}
