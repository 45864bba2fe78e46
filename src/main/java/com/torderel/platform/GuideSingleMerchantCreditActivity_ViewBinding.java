/*
 * Binds the credit guide's page scroll layout and next button from the given view into the
 * activity's fields. unbind clears them along with the stored target.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.PageScrollLayout;

public class GuideSingleMerchantCreditActivity_ViewBinding implements Unbinder {

    private GuideSingleMerchantCreditActivity target;

    public GuideSingleMerchantCreditActivity_ViewBinding(GuideSingleMerchantCreditActivity target,
                                                         View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, with the quoted field
        // name in the message.
        target.mPslSingleMerchantCredit = Utils.findRequiredViewAsType(source, R.id
                .psl_single_merchant_credit, "field 'mPslSingleMerchantCredit'", PageScrollLayout
                .class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field " +
                "'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        GuideSingleMerchantCreditActivity target = this.target;
        // Clearing target below means a second call reaches this check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mPslSingleMerchantCredit = null;
        target.mBtnNext = null;
    }
}
