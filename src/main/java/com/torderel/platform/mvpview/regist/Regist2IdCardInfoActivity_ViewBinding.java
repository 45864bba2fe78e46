/*
 * Fills the four view fields of Regist2IdCardInfoActivity from its inflated layout and clears them
 * again on unbind.
 */
package com.torderel.platform.mvpview.regist;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;

public class Regist2IdCardInfoActivity_ViewBinding implements Unbinder {
    private Regist2IdCardInfoActivity target;

    /**
     * findRequiredViewAsType fails with an error naming the field if an id is missing from the
     * layout or the view has another type.
     */
    public Regist2IdCardInfoActivity_ViewBinding(Regist2IdCardInfoActivity target, View source) {
        this.target = target;

        target.ciIdcardPre = Utils.findRequiredViewAsType(source, R.id.ci_idcard_pre, "field 'ciIdcardPre'", ItemTrueOrNotIconRelativeLayout.class);
        target.ciIdcardNat = Utils.findRequiredViewAsType(source, R.id.ci_idcard_nat, "field 'ciIdcardNat'", ItemTrueOrNotIconRelativeLayout.class);
        target.ciIdcardWithHand = Utils.findRequiredViewAsType(source, R.id.ci_idcard_with_hand, "field 'ciIdcardWithHand'", ItemTrueOrNotIconRelativeLayout.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    }

    @Override
    public void unbind() {
        // Because target is nulled on the first unbind, a second call throws. After that, the
        // activity's setters skip their updates and its getters return null.
        Regist2IdCardInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ciIdcardPre = null;
        target.ciIdcardNat = null;
        target.ciIdcardWithHand = null;
        target.btnSure = null;
    }
}
