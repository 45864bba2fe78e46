/*
 * Binds ProfileFragment's nine view fields to views found by id under the given root, and clears
 * them on unbind. The constructor does every lookup at once, using ButterKnife's findRequired
 * calls, which throw when a view is missing. unbind() can run once: it drops its target and nulls
 * each field, and a second call throws IllegalStateException.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;

        target.mProfileQrCodeIv = Utils.findRequiredViewAsType(source, R.id.iv_profile_qr_code, "field 'mProfileQrCodeIv'", ImageView.class);
        target.mRealNameTv = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mRealNameTv'", TextView.class);
        target.mInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteCodeTv'", TextView.class);
        target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobileTv'", TextView.class);
        target.mDistributionCertificateTv = Utils.findRequiredViewAsType(source, R.id.tv_distribution_certificate, "field 'mDistributionCertificateTv'", TextView.class);
        target.mAppDownloadTv = Utils.findRequiredViewAsType(source, R.id.tv_app_download, "field 'mAppDownloadTv'", TextView.class);
        target.mInviteInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_invite_info, "field 'mInviteInfoLl'", LinearLayout.class);
        // mLine1 is declared as a plain View, so it is found without a type check.
        target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
        target.mTvScanRegist = Utils.findRequiredViewAsType(source, R.id.tv_scan_regist, "field 'mTvScanRegist'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any repeated call hits the check
        // above.
        this.target = null;

        target.mProfileQrCodeIv = null;
        target.mRealNameTv = null;
        target.mInviteCodeTv = null;
        target.mMobileTv = null;
        target.mDistributionCertificateTv = null;
        target.mAppDownloadTv = null;
        target.mInviteInfoLl = null;
        target.mLine1 = null;
        target.mTvScanRegist = null;
    }
}
