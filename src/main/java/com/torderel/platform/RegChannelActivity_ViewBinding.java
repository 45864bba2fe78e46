package com.torderel.platform;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;

/**
 * Looks up, by id in the given root view, the three views RegChannelActivity uses and assigns them
 * to its fields; unbind nulls them again. Each lookup fails with an error naming the field if the
 * view is absent or of another type.
 */
public class RegChannelActivity_ViewBinding implements Unbinder {
  private RegChannelActivity target;

  public RegChannelActivity_ViewBinding(RegChannelActivity target, View source) {
    this.target = target;

    target.mEtChannelNo = Utils.findRequiredViewAsType(source, R.id.et_channel_no, "field 'mEtChannelNo'", ClearTextEditView.class);
    target.mBtnRecommendNext = Utils.findRequiredViewAsType(source, R.id.btn_recommend_next, "field 'mBtnRecommendNext'", NextButton.class);
    target.mQrCodeScanIv = Utils.findRequiredViewAsType(source, R.id.iv_qr_code_scan, "field 'mQrCodeScanIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegChannelActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtChannelNo = null;
    target.mBtnRecommendNext = null;
    target.mQrCodeScanIv = null;
  }
}
