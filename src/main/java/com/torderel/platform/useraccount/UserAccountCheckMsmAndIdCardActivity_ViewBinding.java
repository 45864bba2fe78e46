/*
 * Fills the activity's @BindView fields by looking up each required view by its ID in the given
 * root view, and clears them again on unbind. The constructor is where binding happens, and unbind
 * can run only once.
 */
package com.torderel.platform.useraccount;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;

public class UserAccountCheckMsmAndIdCardActivity_ViewBinding implements Unbinder {
    private UserAccountCheckMsmAndIdCardActivity target;

    /**
     * Each lookup must find a view of the declared type; the string names the field for the error
     * raised when the view is missing or of the wrong type.
     */
    public UserAccountCheckMsmAndIdCardActivity_ViewBinding(UserAccountCheckMsmAndIdCardActivity target, View source) {
        this.target = target;

        target.mRegisterMobileEt = Utils.findRequiredViewAsType(source, R.id.register_mobile, "field 'mRegisterMobileEt'", ClearTextEditView.class);
        target.mVerifyEt = Utils.findRequiredViewAsType(source, R.id.verify_et, "field 'mVerifyEt'", ClearTextEditView.class);
        target.mGetVerifyBtn = Utils.findRequiredViewAsType(source, R.id.get_verify_btn, "field 'mGetVerifyBtn'", Button.class);
        target.mRegisterNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'mRegisterNextBtn'", NextButton.class);
        target.mTipsPhone = Utils.findRequiredViewAsType(source, R.id.tips_phone, "field 'mTipsPhone'", TextView.class);
        target.mTipsVerifyEt = Utils.findRequiredViewAsType(source, R.id.tips_verify_et, "field 'mTipsVerifyEt'", TextView.class);
        target.mVerifyIdcard = Utils.findRequiredViewAsType(source, R.id.verify_idcard, "field 'mVerifyIdcard'", ClearTextEditView.class);
        target.mVerifyIdcardIcon = Utils.findRequiredViewAsType(source, R.id.verify_idcard_icon, "field 'mVerifyIdcardIcon'", ImageView.class);
        target.mVeriffyIdcardRl = Utils.findRequiredViewAsType(source, R.id.veriffy_idcard_rl, "field 'mVeriffyIdcardRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UserAccountCheckMsmAndIdCardActivity target = this.target;
        // A second call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null stops the activity from holding on to views after unbinding.
        target.mRegisterMobileEt = null;
        target.mVerifyEt = null;
        target.mGetVerifyBtn = null;
        target.mRegisterNextBtn = null;
        target.mTipsPhone = null;
        target.mTipsVerifyEt = null;
        target.mVerifyIdcard = null;
        target.mVerifyIdcardIcon = null;
        target.mVeriffyIdcardRl = null;
    }
}
