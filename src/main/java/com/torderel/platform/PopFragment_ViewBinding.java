/*
 * Assigns PopFragment's three grids, two buttons and outside-tap view from the inflated layout via
 * Butter Knife, and nulls them in unbind. ButterKnife.bind in PopFragment returns this object as
 * the Unbinder, and PopFragment calls unbind in onDestroyView.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopFragment_ViewBinding implements Unbinder {
    private PopFragment target;

    public PopFragment_ViewBinding(PopFragment target, View source) {
        this.target = target;

        target.mGvNewOldMember = Utils.findRequiredViewAsType(source, R.id.gv_new_old_member, "field 'mGvNewOldMember'", GridView.class);
        target.mGvActivity = Utils.findRequiredViewAsType(source, R.id.gv_activity, "field 'mGvActivity'", GridView.class);
        target.mGvInputGoods = Utils.findRequiredViewAsType(source, R.id.gv_input_goods, "field 'mGvInputGoods'", GridView.class);
        target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'mBtnClear'", Button.class);
        target.mBtnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
        // Untyped lookup: mSideNavigationOutsideView is a plain View, so any view class works.
        target.mSideNavigationOutsideView = Utils.findRequiredView(source, R.id.side_navigation_outside_view, "field 'mSideNavigationOutsideView'");
    }

    @Override
    public void unbind() {
        PopFragment target = this.target;
        // A second unbind throws, as target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGvNewOldMember = null;
        target.mGvActivity = null;
        target.mGvInputGoods = null;
        target.mBtnClear = null;
        target.mBtnFinish = null;
        target.mSideNavigationOutsideView = null;
    }
}
