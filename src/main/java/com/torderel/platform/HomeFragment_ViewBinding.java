/*
 * Fills nine view fields of HomeFragment from the source view, each looked up by id and returned
 * as its declared type, including a MarqueeText and a Banner. unbind nulls the same nine fields so
 * the fragment stops holding the views.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.MarqueeText;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // Kept only so unbind can reach the fragment again and detect a repeated call.
    this.target = target;

    // Each lookup requires the view to exist in source; the quoted string names the field in the
    // failure message.
    target.mNetworkCheckTv = Utils.findRequiredViewAsType(source, R.id.tv_network_check, "field 'mNetworkCheckTv'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTip'", TextView.class);
    target.mNoticeIv = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'mNoticeIv'", ImageView.class);
    target.mAuthStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'mAuthStatusTv'", MarqueeText.class);
    target.mRightArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'mRightArrowIv'", ImageView.class);
    target.mAuthStatusRl = Utils.findRequiredViewAsType(source, R.id.rl_auth_status, "field 'mAuthStatusRl'", RelativeLayout.class);
    target.mRlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'mRlTips'", RelativeLayout.class);
    target.mGvItem = Utils.findRequiredViewAsType(source, R.id.gv_item, "field 'mGvItem'", GridView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields can still be nulled; a second
    // call sees null and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkCheckTv = null;
    target.mTvTip = null;
    target.mNoticeIv = null;
    target.mAuthStatusTv = null;
    target.mRightArrowIv = null;
    target.mAuthStatusRl = null;
    target.mRlTips = null;
    target.mGvItem = null;
    target.mBanner = null;
  }
}
