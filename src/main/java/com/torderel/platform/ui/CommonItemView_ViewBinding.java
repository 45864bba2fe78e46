/*
 * ButterKnife view binding for CommonItemView: the constructor fills the three TextViews and the
 * arrow ImageView from source by id, and unbind clears them and refuses a second call.
 */
package com.torderel.platform.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class CommonItemView_ViewBinding implements Unbinder {
  private CommonItemView target;

  public CommonItemView_ViewBinding(CommonItemView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type.
    target.mItemLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_item_left, "field 'mItemLeftTv'", TextView.class);
    target.mItemMiddleTv = Utils.findRequiredViewAsType(source, R.id.tv_item_middle, "field 'mItemMiddleTv'", TextView.class);
    target.mItemRightTv = Utils.findRequiredViewAsType(source, R.id.tv_item_right, "field 'mItemRightTv'", TextView.class);
    target.mIvRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'mIvRightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonItemView target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLeftTv = null;
    target.mItemMiddleTv = null;
    target.mItemRightTv = null;
    target.mIvRightArrow = null;
  }
}
