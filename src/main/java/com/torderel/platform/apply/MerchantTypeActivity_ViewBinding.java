/*
 * Binds twelve views from a source view onto fields of a MerchantTypeActivity when constructed,
 * and nulls those same fields when unbind is called. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws if the id is absent from the source view, so the
 * layout passed in must contain every id listed. The object holds the activity between the two
 * calls, and unbind may run only once.
 */
package com.torderel.platform.apply;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.ui.UpdatedCheckableLinearLayout;

public class MerchantTypeActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and set to null by unbind, so null here means the bindings have
     * already been cleared.
     */
    private MerchantTypeActivity target;

    /**
     * The source view is searched for each id, and the result is cast to the given class. The
     * quoted field names only appear in the exception message when a lookup fails.
     */
    public MerchantTypeActivity_ViewBinding(MerchantTypeActivity target, View source) {
        this.target = target;

        target.mInsTv = Utils.findRequiredViewAsType(source, R.id.tv_ins, "field 'mInsTv'", TextView.class);
        target.mMobileRl = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'mMobileRl'", RelativeLayout.class);
        target.mMobileTet = Utils.findRequiredViewAsType(source, R.id.tet_mobile, "field 'mMobileTet'", TipsEditText.class);
        target.mDailyBalanceMerchant = Utils.findRequiredViewAsType(source, R.id.daily_balance_merchant, "field 'mDailyBalanceMerchant'", CheckedTextView.class);
        target.mEachReceiptBalanceDebitMerchant = Utils.findRequiredViewAsType(source, R.id.each_receipt_balance_debit_merchant, "field 'mEachReceiptBalanceDebitMerchant'", CheckedTextView.class);
        target.mMerchantItem = Utils.findRequiredViewAsType(source, R.id.item_merchant, "field 'mMerchantItem'", UpdatedCheckableLinearLayout.class);
        target.mDailyBalanceIndividual = Utils.findRequiredViewAsType(source, R.id.daily_balance_individual, "field 'mDailyBalanceIndividual'", CheckedTextView.class);
        target.mEachReceiptBalanceDebitCreditIndividual = Utils.findRequiredViewAsType(source, R.id.each_receipt_balance_debit_credit_individual, "field 'mEachReceiptBalanceDebitCreditIndividual'", CheckedTextView.class);
        target.mIndividualItem = Utils.findRequiredViewAsType(source, R.id.item_individual, "field 'mIndividualItem'", UpdatedCheckableLinearLayout.class);
        target.mCtMerchantBankcardType1 = Utils.findRequiredViewAsType(source, R.id.ct_merchant_bankcard_type_1, "field 'mCtMerchantBankcardType1'", CheckedTextView.class);
        target.mCtPersonalBankcardType = Utils.findRequiredViewAsType(source, R.id.ct_personal_bankcard_type, "field 'mCtPersonalBankcardType'", CheckedTextView.class);
        target.merchantTypeTips = Utils.findRequiredViewAsType(source, R.id.merchant_type_tips, "field 'merchantTypeTips'", TextView.class);
    }

    @Override
    public void unbind() {
        MerchantTypeActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first call already dropped
        // the reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding stops holding
        // the activity even if the target is reused.
        this.target = null;

        // Nulls every field the constructor set, in the same order, so the activity keeps no
        // reference to views from the old layout.
        target.mInsTv = null;
        target.mMobileRl = null;
        target.mMobileTet = null;
        target.mDailyBalanceMerchant = null;
        target.mEachReceiptBalanceDebitMerchant = null;
        target.mMerchantItem = null;
        target.mDailyBalanceIndividual = null;
        target.mEachReceiptBalanceDebitCreditIndividual = null;
        target.mIndividualItem = null;
        target.mCtMerchantBankcardType1 = null;
        target.mCtPersonalBankcardType = null;
        target.merchantTypeTips = null;
    }
}
