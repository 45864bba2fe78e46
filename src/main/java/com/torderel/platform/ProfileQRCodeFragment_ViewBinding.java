/*
 * Wires the views of the profile QR code screen into fields of its fragment and clears them again.
 * The constructor looks up each view by id in the given root and fails fast if one is missing or
 * has the wrong type. Unbind nulls every field so the fragment stops holding the view tree, and it
 * may run only once per binding.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProfileQRCodeFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, where it becomes null to mark the binding as cleared.
     */
    private ProfileQRCodeFragment target;

    public ProfileQRCodeFragment_ViewBinding(ProfileQRCodeFragment target, View source) {
        this.target = target;

        target.mRealNameTv = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mRealNameTv'", TextView.class);
        target.mInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteCodeTv'", TextView.class);
        target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobileTv'", TextView.class);
        target.mQRCodeIv = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mQRCodeIv'", ImageView.class);
        target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoIv'", ImageView.class);
        target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        ProfileQRCodeFragment target = this.target;
        // A second unbind call throws here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRealNameTv = null;
        target.mInviteCodeTv = null;
        target.mMobileTv = null;
        target.mQRCodeIv = null;
        target.mLogoIv = null;
        target.mTvSign = null;
        target.mIvAvatar = null;
    }
}
