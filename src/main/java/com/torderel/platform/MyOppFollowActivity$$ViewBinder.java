/*
 * Binds fourteen views of the opportunity follow-up layout into the matching package-private
 * fields of a MyOppFollowActivity, looking each one up by resource id and casting it to the
 * field's declared type. unbind sets the same fourteen fields back to null.
 */
package com.torderel.platform;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type bound T lets this binder fill a MyOppFollowActivity or any subclass of it, since it
 * only touches fields declared there.
 */
public class MyOppFollowActivity$$ViewBinder<T extends MyOppFollowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source, which is the target itself when the activity binds itself.
   * findRequiredView fails with the quoted field description if the layout has no view with that
   * id, so every id here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    // castView takes its target type from the assigned field. For example, the btn_upload_photo
    // view must really be a NextButton, or the cast fails for 'mUploadPhotoBtn'.
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.tv_phone, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.btn_dial, "field 'mDialBtn'");
    target.mDialBtn = finder.castView(view, R.id.btn_dial, "field 'mDialBtn'");
    view = finder.findRequiredView(source, R.id.btn_send_sms, "field 'mSendSmsBtn'");
    target.mSendSmsBtn = finder.castView(view, R.id.btn_send_sms, "field 'mSendSmsBtn'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mShopNameTv'");
    target.mShopNameTv = finder.castView(view, R.id.tv_shop_name, "field 'mShopNameTv'");
    view = finder.findRequiredView(source, R.id.btn_photo, "field 'mPhotoBtn'");
    target.mPhotoBtn = finder.castView(view, R.id.btn_photo, "field 'mPhotoBtn'");
    view = finder.findRequiredView(source, R.id.ll_shop_photo, "field 'mShopPhotoLl'");
    target.mShopPhotoLl = finder.castView(view, R.id.ll_shop_photo, "field 'mShopPhotoLl'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'mAddrTv'");
    target.mAddrTv = finder.castView(view, R.id.tv_addr, "field 'mAddrTv'");
    view = finder.findRequiredView(source, R.id.tv_addr_con, "field 'mAddrConTv'");
    target.mAddrConTv = finder.castView(view, R.id.tv_addr_con, "field 'mAddrConTv'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.tv_status, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.ll_modify_status, "field 'mModifyStatusLl'");
    target.mModifyStatusLl = finder.castView(view, R.id.ll_modify_status, "field 'mModifyStatusLl'");
    view = finder.findRequiredView(source, R.id.tv_add_remark, "field 'mAddRemarkTv'");
    target.mAddRemarkTv = finder.castView(view, R.id.tv_add_remark, "field 'mAddRemarkTv'");
    view = finder.findRequiredView(source, R.id.ll_remarks, "field 'mRemarksLl'");
    target.mRemarksLl = finder.castView(view, R.id.ll_remarks, "field 'mRemarksLl'");
    view = finder.findRequiredView(source, R.id.btn_upload_photo, "field 'mUploadPhotoBtn'");
    target.mUploadPhotoBtn = finder.castView(view, R.id.btn_upload_photo, "field 'mUploadPhotoBtn'");
  }

  /**
   * Clearing every bound field stops the activity from keeping references to its views. After this
   * call, any use of these fields would hit null.
   */
  @Override public void unbind(T target) {
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mDialBtn = null;
    target.mSendSmsBtn = null;
    target.mShopNameTv = null;
    target.mPhotoBtn = null;
    target.mShopPhotoLl = null;
    target.mAddrTv = null;
    target.mAddrConTv = null;
    target.mStatusTv = null;
    target.mModifyStatusLl = null;
    target.mAddRemarkTv = null;
    target.mRemarksLl = null;
    target.mUploadPhotoBtn = null;
  }
}
