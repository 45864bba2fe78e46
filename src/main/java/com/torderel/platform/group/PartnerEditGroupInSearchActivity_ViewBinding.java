/*
 * Connects PartnerEditGroupInSearchActivity's search box, result list, refresh layout and its data
 * and empty layouts to their views by id. No click handlers are wired here, so unbind only nulls
 * these five fields. It clears the stored target first and throws IllegalStateException if called
 * again.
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

public class PartnerEditGroupInSearchActivity_ViewBinding implements Unbinder {
  private PartnerEditGroupInSearchActivity target;

  public PartnerEditGroupInSearchActivity_ViewBinding(PartnerEditGroupInSearchActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so a layout lacking
    // any of these ids fails at bind time.
    target.mSvSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'mSvSearch'", SearchView.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_team_search, "field 'mRvSearch'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLlHasData = Utils.findRequiredViewAsType(source, R.id.ll_has_data, "field 'mLlHasData'", LinearLayout.class);
    target.mLLNull = Utils.findRequiredViewAsType(source, R.id.ll_default_null, "field 'mLLNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PartnerEditGroupInSearchActivity target = this.target;
    // Reading target into a local and then nulling the field is what lets a second unbind call be
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvSearch = null;
    target.mRvSearch = null;
    target.mSwipeRefreshLayout = null;
    target.mLlHasData = null;
    target.mLLNull = null;
  }
}
