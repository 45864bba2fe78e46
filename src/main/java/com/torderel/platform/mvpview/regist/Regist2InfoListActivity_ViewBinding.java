/*
 * Copies the seven views the activity marks with @BindView out of the inflated layout into its
 * fields, and sets all of them back to null on unbind.
 */
package com.torderel.platform.mvpview.regist;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;

public class Regist2InfoListActivity_ViewBinding implements Unbinder {
    private Regist2InfoListActivity target;

    /**
     * Each lookup fails with an error naming the field if its id is missing from the layout or the
     * view has another type, so the layout must contain all seven ids with matching view types.
     */
    public Regist2InfoListActivity_ViewBinding(Regist2InfoListActivity target, View source) {
        this.target = target;

        target.itemBankInfo = Utils.findRequiredViewAsType(source, R.id.item_bank_info, "field 'itemBankInfo'", ItemTrueOrNotIconRelativeLayout.class);
        target.itemIdcardInfo = Utils.findRequiredViewAsType(source, R.id.item_idcard_info, "field 'itemIdcardInfo'", ItemTrueOrNotIconRelativeLayout.class);
        target.itemFaceInfo = Utils.findRequiredViewAsType(source, R.id.item_face_info, "field 'itemFaceInfo'", ItemTrueOrNotIconRelativeLayout.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
        target.tvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'tvTipsContent'", TextView.class);
        target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    }

    @Override
    public void unbind() {
        // Because target is cleared first, a second unbind throws "Bindings already cleared."
        // instead of running twice. After unbind, the activity's null checks turn its update
        // methods into no-ops, and its getters return null.
        Regist2InfoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemBankInfo = null;
        target.itemIdcardInfo = null;
        target.itemFaceInfo = null;
        target.btnSure = null;
        target.tvTipsContent = null;
        target.rlTip = null;
        target.mTips = null;
    }
}
