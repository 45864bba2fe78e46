/*
 * Binds the view fields of MyAccountActivity and clears them again. ButterKnife.bind finds this
 * class by the _ViewBinding suffix on the activity's class name. The constructor looks up each id
 * in the source view and stores the view into the matching activity field, and unbind sets those
 * eight fields back to null.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  /**
   * findRequiredViewAsType throws with a message naming the field when the id is absent or the
   * view has another type. The layout must therefore contain all eight ids with these view types.
   */
  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    target.mAccountBalanceFl = Utils.findRequiredViewAsType(source, R.id.fl_account_balance, "field 'mAccountBalanceFl'", FrameLayout.class);
    target.mMyOrderFl = Utils.findRequiredViewAsType(source, R.id.fl_my_order, "field 'mMyOrderFl'", FrameLayout.class);
    target.mMyRentPosFl = Utils.findRequiredViewAsType(source, R.id.fl_my_rent_pos, "field 'mMyRentPosFl'", FrameLayout.class);
    target.mMyCirculation = Utils.findRequiredViewAsType(source, R.id.fl_my_circulation, "field 'mMyCirculation'", FrameLayout.class);
    target.mMyAccountStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_my_account_status, "field 'mMyAccountStatusTv'", TextView.class);
    target.mTvQueryBonus = Utils.findRequiredViewAsType(source, R.id.tv_query_bonus, "field 'mTvQueryBonus'", FrameLayout.class);
    target.mFlServiceMoney = Utils.findRequiredViewAsType(source, R.id.fl_service_money, "field 'mFlServiceMoney'", FrameLayout.class);
    target.mTvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'mTvServiceMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    // Unbind works once only: target is cleared first, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountBalanceFl = null;
    target.mMyOrderFl = null;
    target.mMyRentPosFl = null;
    target.mMyCirculation = null;
    target.mMyAccountStatusTv = null;
    target.mTvQueryBonus = null;
    target.mFlServiceMoney = null;
    target.mTvServiceMoney = null;
  }
}
