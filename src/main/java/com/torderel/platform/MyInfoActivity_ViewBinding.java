/*
 * Binds the profile screen's views into the activity's fields and releases them again. The
 * constructor looks up each id under the given root view and casts the result to the field's type.
 * A layout that lacks one of these ids, or holds another view type there, fails at bind time
 * rather than when the field is first used. unbind sets the fields back to null and drops the link
 * to the activity, so a binding is used only once.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.CommonItemView;

public class MyInfoActivity_ViewBinding implements Unbinder {
    private MyInfoActivity target;

    /**
     * The source view must be the root that contains every id below. The string passed with each
     * lookup names the field in the error raised when a view is missing.
     */
    public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
        this.target = target;

        target.mTvInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_info_status, "field 'mTvInfoStatus'", TextView.class);
        target.mLoginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'mLoginAccount'", CommonItemView.class);
        target.mUserMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'mUserMobile'", CommonItemView.class);
        target.mIdCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'mIdCard'", CommonItemView.class);
        target.mBankCardId = Utils.findRequiredViewAsType(source, R.id.bank_card_id, "field 'mBankCardId'", CommonItemView.class);
        target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", CommonItemView.class);
        target.mBranchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'mBranchName'", CommonItemView.class);
        target.mInviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'mInviteCode'", CommonItemView.class);
        target.mTvDeviceAuthTips = Utils.findRequiredViewAsType(source, R.id.tv_device_auth_tips, "field 'mTvDeviceAuthTips'", TextView.class);
        target.mIdIndividualToPublic = Utils.findRequiredViewAsType(source, R.id.id_individual_to_public, "field 'mIdIndividualToPublic'", CommonItemView.class);
        // Unlike its neighbours, this field is bound as a RelativeLayout, so the element with id
        // civ_my_card must be of that type.
        target.mCivMyCard = Utils.findRequiredViewAsType(source, R.id.civ_my_card, "field 'mCivMyCard'", RelativeLayout.class);
        target.mCivAccountType = Utils.findRequiredViewAsType(source, R.id.civ_account_type, "field 'mCivAccountType'", CommonItemView.class);
        target.mCivCompanyName = Utils.findRequiredViewAsType(source, R.id.civ_company_name, "field 'mCivCompanyName'", CommonItemView.class);
        target.mCivBusinessLicence = Utils.findRequiredViewAsType(source, R.id.civ_business_licence, "field 'mCivBusinessLicence'", CommonItemView.class);
        target.mIdCivProxyId = Utils.findRequiredViewAsType(source, R.id.id_civ_proxy_id, "field 'mIdCivProxyId'", CommonItemView.class);
    }

    @Override
    public void unbind() {
        MyInfoActivity target = this.target;
        // A second unbind on the same binding throws instead of quietly repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so this object stops holding the activity before its
        // fields are nulled.
        this.target = null;

        target.mTvInfoStatus = null;
        target.mLoginAccount = null;
        target.mUserMobile = null;
        target.mIdCard = null;
        target.mBankCardId = null;
        target.mBankName = null;
        target.mBranchName = null;
        target.mInviteCode = null;
        target.mTvDeviceAuthTips = null;
        target.mIdIndividualToPublic = null;
        target.mCivMyCard = null;
        target.mCivAccountType = null;
        target.mCivCompanyName = null;
        target.mCivBusinessLicence = null;
        target.mIdCivProxyId = null;
    }
}
