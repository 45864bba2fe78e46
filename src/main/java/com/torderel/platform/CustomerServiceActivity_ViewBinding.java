/*
 * Wires CustomerServiceActivity to its layout: it looks up each of the seven @BindView views and
 * stores them in the activity's fields, and it attaches click listeners that call clickChoose and
 * clickSort. unbind undoes this by clearing those fields and the two click listeners.
 */
package com.torderel.platform;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

@SuppressWarnings("all")
public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  private View clickChooseView;
  private View clickSortView;

  /**
   * Each required lookup raises an error that names the quoted field or method if the view is
   * missing from source.
   */
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target, View source) {
    this.target = target;

    target.mRvTeamService = Utils.findRequiredViewAsType(source, R.id.rv_team_service, "field 'mRvTeamService'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'mLLChoose' and method 'clickChoose'");
    target.mLLChoose = Utils.castView(view, R.id.ll_choose, "field 'mLLChoose'", LinearLayout.class);
    clickChooseView = view;
      // DebouncingOnClickListener passes the click on to doClick, which calls the activity's
      // handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.clickChoose();
      }
    });
    target.mTVChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTVChoose'", TextView.class);
    target.mIVChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIVChoose'", ImageView.class);
    target.mTVSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTVSort'", TextView.class);
    target.mIVSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'mIVSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'clickSort'");
    clickSortView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View p0) {
            target.clickSort();
        }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTeamService = null;
    target.mSwipeRefreshLayout = null;
    target.mLLChoose = null;
    target.mTVChoose = null;
    target.mIVChoose = null;
    target.mTVSort = null;
    target.mIVSort = null;

    clickChooseView.setOnClickListener(null);
    clickChooseView = null;
    clickSortView.setOnClickListener(null);
    clickSortView = null;
  }
}
