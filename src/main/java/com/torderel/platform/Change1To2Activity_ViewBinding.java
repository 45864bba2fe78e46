/*
 * Binds and clears Change1To2Activity's view fields, in the form ButterKnife generates. The
 * constructor looks up each of the thirteen views in source by id and casts it to the field's
 * type; findRequiredViewAsType fails, naming the field, if a view is missing or of another type.
 * unbind sets the same fields to null and works once, and a second call throws
 * IllegalStateException.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.ClearTextEditView;

public class Change1To2Activity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private Change1To2Activity activity;

  public Change1To2Activity_ViewBinding(Change1To2Activity activity, View source) {
    this.activity = activity;

    activity.mBtNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'mBtNext'", Button.class);
    activity.mIvIdcardProsition = Utils.findRequiredViewAsType(source, R.id.iv_idcard_prosition, "field 'mIvIdcardProsition'", ImageView.class);
    activity.mIvIdcardNative = Utils.findRequiredViewAsType(source, R.id.iv_idcard_native, "field 'mIvIdcardNative'", ImageView.class);
    activity.mIvIdcardWithPerson = Utils.findRequiredViewAsType(source, R.id.iv_idcard_with_person, "field 'mIvIdcardWithPerson'", ImageView.class);
    activity.mTvChange1 = Utils.findRequiredViewAsType(source, R.id.tv_change1, "field 'mTvChange1'", TextView.class);
    activity.mTvChange2 = Utils.findRequiredViewAsType(source, R.id.tv_change2, "field 'mTvChange2'", TextView.class);
    activity.mTvChange3 = Utils.findRequiredViewAsType(source, R.id.tv_change3, "field 'mTvChange3'", TextView.class);
    activity.mEdNameInfo = Utils.findRequiredViewAsType(source, R.id.ed_name_info, "field 'mEdNameInfo'", ClearTextEditView.class);
    activity.mEdIdcardInfo = Utils.findRequiredViewAsType(source, R.id.ed_idcard_info, "field 'mEdIdcardInfo'", ClearTextEditView.class);
    activity.mIvImageShow = Utils.findRequiredViewAsType(source, R.id.iv_image_show, "field 'mIvImageShow'", ImageView.class);
    activity.mtvtipInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_tips_info3, "field 'mtvtipInfo3'", TextView.class);
    activity.mtvtipInfo4 = Utils.findRequiredViewAsType(source, R.id.tv_tips_info4, "field 'mtvtipInfo4'", TextView.class);
    activity.mllShowContent = Utils.findRequiredViewAsType(source, R.id.ll_show_content, "field 'mllShowContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Change1To2Activity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any repeated unbind hits the check above.
    activity = null;

    target.mBtNext = null;
    target.mIvIdcardProsition = null;
    target.mIvIdcardNative = null;
    target.mIvIdcardWithPerson = null;
    target.mTvChange1 = null;
    target.mTvChange2 = null;
    target.mTvChange3 = null;
    target.mEdNameInfo = null;
    target.mEdIdcardInfo = null;
    target.mIvImageShow = null;
    target.mtvtipInfo3 = null;
    target.mtvtipInfo4 = null;
    target.mllShowContent = null;
  }
}
