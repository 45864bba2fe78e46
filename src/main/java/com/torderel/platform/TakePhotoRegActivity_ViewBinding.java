/*
 * Binds the 14 view fields of TakePhotoRegActivity from the inflated layout and clears them again.
 * The constructor looks up each id in source and casts it to the field's type, and fails with
 * IllegalStateException when an id is missing or the type differs. unbind nulls every field and
 * may run only once.
 */
package com.torderel.platform;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.MagicTextView;

public class TakePhotoRegActivity_ViewBinding implements Unbinder {
  private TakePhotoRegActivity target;

  public TakePhotoRegActivity_ViewBinding(TakePhotoRegActivity target, View source) {
    this.target = target;

    // The preview pager, the image strip inside the horizontal scroll view, and the title text.
    target.mVpPreview = Utils.findRequiredViewAsType(source, R.id.vp_preview, "field 'mVpPreview'", ViewPager.class);
    target.mListImage = Utils.findRequiredViewAsType(source, R.id.list_image, "field 'mListImage'", LinearLayout.class);
    target.mHsvPhotoList = Utils.findRequiredViewAsType(source, R.id.hsv_photo_list, "field 'mHsvPhotoList'", HorizontalScrollView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", MagicTextView.class);
    // Buttons for next, take photo, previous, previous step, retake, complete and skip.
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mBtnTakeRegPhoto = Utils.findRequiredViewAsType(source, R.id.btn_take_reg_photo, "field 'mBtnTakeRegPhoto'", Button.class);
    target.mBtnPre = Utils.findRequiredViewAsType(source, R.id.btn_pre, "field 'mBtnPre'", Button.class);
    target.mBtnPreStep = Utils.findRequiredViewAsType(source, R.id.btn_pre_step, "field 'mBtnPreStep'", Button.class);
    target.mBtnRetake = Utils.findRequiredViewAsType(source, R.id.btn_retake, "field 'mBtnRetake'", Button.class);
    target.mBtnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    target.mBtnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'mBtnSkip'", Button.class);
    target.mTvShowInfo = Utils.findRequiredViewAsType(source, R.id.tv_show_info, "field 'mTvShowInfo'", TextView.class);
    target.mTvTemplet = Utils.findRequiredViewAsType(source, R.id.tv_templet, "field 'mTvTemplet'", TextView.class);
    // mBtnReversal is bound as an ImageView, not a Button.
    target.mBtnReversal = Utils.findRequiredViewAsType(source, R.id.btn_reversal, "field 'mBtnReversal'", ImageView.class);
  }

  @Override
  public void unbind() {
    TakePhotoRegActivity target = this.target;
    // Setting target to null makes any later call throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field becomes null, so the activity must not use these views after unbinding.
    target.mVpPreview = null;
    target.mListImage = null;
    target.mHsvPhotoList = null;
    target.mTvTitleName = null;
    target.mBtnNext = null;
    target.mBtnTakeRegPhoto = null;
    target.mBtnPre = null;
    target.mBtnPreStep = null;
    target.mBtnRetake = null;
    target.mBtnComplete = null;
    target.mBtnSkip = null;
    target.mTvShowInfo = null;
    target.mTvTemplet = null;
    target.mBtnReversal = null;
  }
}
