/*
 * Binds the search activity's five views from a root view into its fields on construction, and
 * nulls those fields again on unbind. Each lookup throws, naming the quoted field, when the id is
 * missing or the view has another type.
 */
package com.torderel.platform.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.SearchView;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class CustEditGroupInSearchActivity_ViewBinding implements Unbinder {
    private CustEditGroupInSearchActivity target;

    public CustEditGroupInSearchActivity_ViewBinding(CustEditGroupInSearchActivity target, View source) {
        this.target = target;

        target.mSvSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'mSvSearch'", SearchView.class);
        target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_team_search, "field 'mRvSearch'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLlHasData = Utils.findRequiredViewAsType(source, R.id.ll_has_data, "field 'mLlHasData'", LinearLayout.class);
        target.mLLNull = Utils.findRequiredViewAsType(source, R.id.ll_default_null, "field 'mLLNull'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustEditGroupInSearchActivity target = this.target;
        // The target is dropped before the fields are cleared, so a second unbind fails here
        // instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSvSearch = null;
        target.mRvSearch = null;
        target.mSwipeRefreshLayout = null;
        target.mLlHasData = null;
        target.mLLNull = null;
    }
}
