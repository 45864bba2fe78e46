/*
 * Binds ServiceFragment's list and refresh views and routes taps on the two service rows to its
 * annotated click methods. The row views are kept after binding so that unbind can remove their
 * listeners and let go of them.
 */
package com.torderel.platform;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * Held only so that unbind can detach the click listeners set here.
   */
  private View teamServiceView;
  private View customerServiceView;

  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.mRvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'mRvService'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Required lookups fail at once if a row id is missing from the layout; the quoted method name
    // is used in that failure message.
    view = Utils.findRequiredView(source, R.id.ll_team_service, "method 'clickTeamService'");
    teamServiceView = view;
    // The debouncing listener drops taps that come right after an earlier one, so a quick double
    // tap calls the fragment method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTeamService();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'clickCustomerService'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCustomerService();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // Calling unbind a second time throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvService = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners breaks the link from these views back to the fragment.
    teamServiceView.setOnClickListener(null);
    teamServiceView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
  }
}
