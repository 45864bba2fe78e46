package com.torderel.platform.apply;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.TipsEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

/**
 * Binds MerchantAccountInfoActivity's views to its fields; a layout without one of these ids (or with another view type) fails here.
 */
public class MerchantAccountInfoActivity_ViewBinding implements Unbinder {
    private MerchantAccountInfoActivity target;

    public MerchantAccountInfoActivity_ViewBinding(MerchantAccountInfoActivity target, View source) {
        this.target = target;

        target.mHeaderLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'mHeaderLeftTv'", TextView.class);
        target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'mHeaderRightTv'", TextView.class);
        target.mAddressTet = Utils.findRequiredViewAsType(source, R.id.tet_address, "field 'mAddressTet'", TipsEditText.class);
        target.mBankCardOcrIv = Utils.findRequiredViewAsType(source, R.id.iv_bank_card_ocr, "field 'mBankCardOcrIv'", ImageView.class);
        target.mBankCardRepeatIv = Utils.findRequiredViewAsType(source, R.id.iv_bank_card_repeat, "field 'mBankCardRepeatIv'", ImageView.class);
        target.mBankCardNumTet = Utils.findRequiredViewAsType(source, R.id.tet_bank_card_num, "field 'mBankCardNumTet'", TipsEditText.class);
        target.mBankNameTet = Utils.findRequiredViewAsType(source, R.id.tet_bank_name, "field 'mBankNameTet'", TipsEditText.class);
        target.mAccountNameTet = Utils.findRequiredViewAsType(source, R.id.tet_account_name, "field 'mAccountNameTet'", TipsEditText.class);
        target.mBankBranchTet = Utils.findRequiredViewAsType(source, R.id.tet_bank_branch, "field 'mBankBranchTet'", TipsEditText.class);
        target.mAccountDropdownIbtn = Utils.findRequiredViewAsType(source, R.id.ibtn_account_dropdown, "field 'mAccountDropdownIbtn'", ImageButton.class);
        target.mCyclesNameTv = Utils.findRequiredViewAsType(source, R.id.tv_cycles_name, "field 'mCyclesNameTv'", TextView.class);
        target.mRateNameTv = Utils.findRequiredViewAsType(source, R.id.tv_rate_name, "field 'mRateNameTv'", TextView.class);
        target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextBtn'", NextButton.class);
        target.mFriendlyHintTv = Utils.findRequiredViewAsType(source, R.id.tv_friendly_hint, "field 'mFriendlyHintTv'", TextView.class);
        target.mPaymentClearRl = Utils.findRequiredViewAsType(source, R.id.rl_payment_clear, "field 'mPaymentClearRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MerchantAccountInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderLeftTv = null;
        target.mHeaderRightTv = null;
        target.mAddressTet = null;
        target.mBankCardOcrIv = null;
        target.mBankCardRepeatIv = null;
        target.mBankCardNumTet = null;
        target.mBankNameTet = null;
        target.mAccountNameTet = null;
        target.mBankBranchTet = null;
        target.mAccountDropdownIbtn = null;
        target.mCyclesNameTv = null;
        target.mRateNameTv = null;
        target.mNextBtn = null;
        target.mFriendlyHintTv = null;
        target.mPaymentClearRl = null;
    }
}
