/*
 * Looks up three required views in the source view by id and expected type, and assigns them to
 * fields of a CustomerCareActivity. The constructor fills the fields and unbind() sets them back
 * to null. unbind() clears its own target reference before it clears the fields, so it works once
 * per binding.
 */
package com.torderel.platform;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class CustomerCareActivity_ViewBinding implements Unbinder {
    private CustomerCareActivity target;

    public CustomerCareActivity_ViewBinding(CustomerCareActivity target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRvTeamCare = Utils.findRequiredViewAsType(source, R.id.rv_team_care, "field 'mRvTeamCare'", RecyclerView.class);
        target.mLlBirthdayNotifyNull = Utils.findRequiredViewAsType(source, R.id.ll_birthday_notify_null, "field 'mLlBirthdayNotifyNull'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomerCareActivity target = this.target;
        // A second unbind() finds target already null and throws IllegalStateException rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRvTeamCare = null;
        target.mLlBirthdayNotifyNull = null;
    }
}
