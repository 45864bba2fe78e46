/*
 * Assigns GroupMerchantBusinissInfoActivity's nine view fields from views found by id under a
 * given root, and clears them again on unbind. Each lookup uses Utils.findRequiredViewAsType,
 * which fails with the quoted field description when the id is missing or the view has a different
 * type. unbind works once: the target reference is cleared first, so a second call throws
 * IllegalStateException.
 */
package com.torderel.platform.mvpview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class GroupMerchantBusinissInfoActivity_ViewBinding implements Unbinder {
    private GroupMerchantBusinissInfoActivity target;

    /**
     * source is the root searched for every id; all nine views must exist under it for binding to
     * succeed.
     */
    public GroupMerchantBusinissInfoActivity_ViewBinding(GroupMerchantBusinissInfoActivity target, View source) {
        this.target = target;

        target.tvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
        target.tvMerchantAddress = Utils.findRequiredViewAsType(source, R.id.tv_merchant_address, "field 'tvMerchantAddress'", TextView.class);
        target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
        target.tvPayClearInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_clear_info, "field 'tvPayClearInfo'", TextView.class);
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
        target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
        target.btChange = Utils.findRequiredViewAsType(source, R.id.bt_change, "field 'btChange'", Button.class);
    }

    @Override
    public void unbind() {
        GroupMerchantBusinissInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields means any repeat call stops at the check above.
        this.target = null;

        // Nulling each field drops the activity's references to the views once unbound.
        target.tvPersonalName = null;
        target.tvMobile = null;
        target.tvMerchantName = null;
        target.tvMerchantAddress = null;
        target.tvServiceType = null;
        target.tvPayClearInfo = null;
        target.tvSn = null;
        target.tvLastTime = null;
        target.btChange = null;
    }
}
