/*
 * Looks up the five views CustomerSearchActivity needs in the source view, checking each required
 * id and its expected type, and stores them in the activity's fields. Those fields are the search
 * box, the result list, the swipe-refresh container, and the panels for the results and empty
 * states. unbind() nulls every one of them and drops the target reference, so a binding can be
 * cleared once only.
 */
package com.torderel.platform;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.SearchView;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class CustomerSearchActivity_ViewBinding implements Unbinder {
    private CustomerSearchActivity target;

    public CustomerSearchActivity_ViewBinding(CustomerSearchActivity target, View source) {
        this.target = target;

        target.mSvSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'mSvSearch'", SearchView.class);
        target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_team_search, "field 'mRvSearch'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLlHasData = Utils.findRequiredViewAsType(source, R.id.ll_has_data, "field 'mLlHasData'", LinearLayout.class);
        target.mLLNull = Utils.findRequiredViewAsType(source, R.id.ll_default_null, "field 'mLLNull'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomerSearchActivity target = this.target;
        // The target is captured and cleared before the fields are nulled, so a repeated unbind()
        // throws IllegalStateException instead of acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSvSearch = null;
        target.mRvSearch = null;
        target.mSwipeRefreshLayout = null;
        target.mLlHasData = null;
        target.mLLNull = null;
    }
}
