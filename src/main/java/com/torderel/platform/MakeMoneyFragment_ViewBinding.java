/*
 * Attaches thirteen views of MakeMoneyFragment's layout to its fields and clears them again. The
 * views include a banner, a SimpleDraweeView avatar, a recycler list, a message row with its close
 * control, and several text labels. Each lookup by id checks the view's type, so a missing or
 * mismatched view fails while binding. unbind sets every field to null so the fragment no longer
 * holds the views after teardown. A second unbind call throws IllegalStateException.
 */
package com.torderel.platform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;

public class MakeMoneyFragment_ViewBinding implements Unbinder {
  private MakeMoneyFragment target;

  @UiThread
  public MakeMoneyFragment_ViewBinding(MakeMoneyFragment target, View source) {
    this.target = target;

    target.mNetworkCheckTv = Utils.findRequiredViewAsType(source, R.id.tv_network_check, "field 'mNetworkCheckTv'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTip'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvMyCard = Utils.findRequiredViewAsType(source, R.id.tv_my_card, "field 'mTvMyCard'", TextView.class);
    // This field is looked up as a TextView, so the layout's iv_my_level view must be a TextView
    // or binding fails.
    target.mIvMyLevel = Utils.findRequiredViewAsType(source, R.id.iv_my_level, "field 'mIvMyLevel'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mHomeRecycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'mHomeRecycler'", RecyclerView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    // This field is looked up as an ImageView, so tv_message_close must be an ImageView in the
    // layout.
    target.mTvMessageClose = Utils.findRequiredViewAsType(source, R.id.tv_message_close, "field 'mTvMessageClose'", ImageView.class);
    target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeMoneyFragment target = this.target;
    // The bound field references are only nulled after this check, so a repeated teardown fails
    // here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkCheckTv = null;
    target.mTvTip = null;
    target.mBanner = null;
    target.mIvAvatar = null;
    target.mTvMyCard = null;
    target.mIvMyLevel = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mHomeRecycler = null;
    target.mTvMessage = null;
    target.mTvMessageClose = null;
    target.mRlMessage = null;
    target.mTvStatus = null;
  }
}
