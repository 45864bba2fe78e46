package com.torderel.platform.potential;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class CustomPotentialDetailActivity_ViewBinding implements Unbinder {
  private CustomPotentialDetailActivity target;

  public CustomPotentialDetailActivity_ViewBinding(CustomPotentialDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvHeadImg = Utils.findRequiredViewAsType(source, R.id.tv_head_img, "field 'mTvHeadImg'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mMainCollapsing = Utils.findRequiredViewAsType(source, R.id.main_collapsing, "field 'mMainCollapsing'", CollapsingToolbarLayout.class);
    target.mMainAppbar = Utils.findRequiredViewAsType(source, R.id.main_appbar, "field 'mMainAppbar'", AppBarLayout.class);
    target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvCall'", TextView.class);
    target.mTvSms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'mTvSms'", TextView.class);
    target.mTvVisitTip = Utils.findRequiredViewAsType(source, R.id.tv_visit_tip, "field 'mTvVisitTip'", TextView.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    target.mRlVisitRecord = Utils.findRequiredViewAsType(source, R.id.rl_visit_record, "field 'mRlVisitRecord'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomPotentialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvHeadImg = null;
    target.mTvName = null;
    target.mMainCollapsing = null;
    target.mMainAppbar = null;
    target.mTvCall = null;
    target.mTvSms = null;
    target.mTvVisitTip = null;
    target.mTvDefault = null;
    target.mRlVisitRecord = null;
    target.mSwipeRefreshLayout = null;
  }
}
