/*
 * Looks up the views of a MeFragment layout, stores them in the fragment's fields, and clears them
 * again on unbind. The constructor fills nineteen fields from the given root view and fails with
 * an exception if an id is absent or has a different type. unbind nulls the same nineteen fields
 * and drops the fragment reference, so it can succeed only once per binding.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private MeFragment target;

    /**
     * source must be the inflated fragment layout and must contain every id used below.
     * Utils.findRequiredViewAsType throws an exception naming the quoted field when a view is
     * missing or has the wrong type.
     */
    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        target.mFlTorderelServiceOnline = Utils.findRequiredViewAsType(source, R.id.fl_torderel_service_online, "field 'mFlTorderelServiceOnline'", FrameLayout.class);
        target.mFlH5Test = Utils.findRequiredViewAsType(source, R.id.fl_h5_test, "field 'mFlH5Test'", FrameLayout.class);
        target.mFlMyAccountInfo = Utils.findRequiredViewAsType(source, R.id.fl_my_account_info, "field 'mFlMyAccountInfo'", FrameLayout.class);
        target.mInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteCodeTv'", TextView.class);
        target.mRealNameTv = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mRealNameTv'", TextView.class);
        target.mMessageCenterTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_message_center_title, "field 'mMessageCenterTitleTv'", TextView.class);
        target.mRemindIv = Utils.findRequiredViewAsType(source, R.id.iv_more_remind, "field 'mRemindIv'", ImageView.class);
        target.mRootUserInfoRl = Utils.findRequiredViewAsType(source, R.id.rl_root_user_info, "field 'mRootUserInfoRl'", RelativeLayout.class);
        target.mMessageFl = Utils.findRequiredViewAsType(source, R.id.fl_message_center, "field 'mMessageFl'", FrameLayout.class);
        target.mEncyclopaediaFl = Utils.findRequiredViewAsType(source, R.id.fl_torderel_encyclopedia, "field 'mEncyclopaediaFl'", FrameLayout.class);
        target.mContactFl = Utils.findRequiredViewAsType(source, R.id.fl_service_phone, "field 'mContactFl'", FrameLayout.class);
        target.mAboutFl = Utils.findRequiredViewAsType(source, R.id.fl_about, "field 'mAboutFl'", FrameLayout.class);
        target.mFlInvite = Utils.findRequiredViewAsType(source, R.id.fl_invite, "field 'mFlInvite'", FrameLayout.class);
        target.mFlTest = Utils.findRequiredViewAsType(source, R.id.fl_test, "field 'mFlTest'", FrameLayout.class);

        // The avatar is a Fresco SimpleDraweeView rather than a plain ImageView, so its images
        // load through Fresco.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
        target.mTvStatusTag = Utils.findRequiredViewAsType(source, R.id.tv_status_tag, "field 'mTvStatusTag'", TextView.class);
        target.mTvAppointmentValidityPeriod = Utils.findRequiredViewAsType(source, R.id.tv_appointment_validity_period, "field 'mTvAppointmentValidityPeriod'", TextView.class);
        target.mTvAppointmentValidityPeriodDate = Utils.findRequiredViewAsType(source, R.id.tv_appointment_validity_period_date, "field 'mTvAppointmentValidityPeriodDate'", TextView.class);
        target.mRlAppointment = Utils.findRequiredViewAsType(source, R.id.rl_appointment, "field 'mRlAppointment'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        // A second call reaches this check because the target is already cleared, so it fails
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the fragment reference means this binding no longer keeps the fragment alive,
        // and it arms the check above.
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment keeps no views
        // afterwards. A field added to the constructor needs a matching line below.
        target.mFlTorderelServiceOnline = null;
        target.mFlH5Test = null;
        target.mFlMyAccountInfo = null;
        target.mInviteCodeTv = null;
        target.mRealNameTv = null;
        target.mMessageCenterTitleTv = null;
        target.mRemindIv = null;
        target.mRootUserInfoRl = null;
        target.mMessageFl = null;
        target.mEncyclopaediaFl = null;
        target.mContactFl = null;
        target.mAboutFl = null;
        target.mFlInvite = null;
        target.mFlTest = null;
        target.mIvAvatar = null;
        target.mTvStatusTag = null;
        target.mTvAppointmentValidityPeriod = null;
        target.mTvAppointmentValidityPeriodDate = null;
        target.mRlAppointment = null;
    }
}
