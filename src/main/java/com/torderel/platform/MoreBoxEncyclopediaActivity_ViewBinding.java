/*
 * Fills and clears the five FrameLayout fields of MoreBoxEncyclopediaActivity. The constructor
 * looks up each id in the given root view and fails with an exception naming the field if one is
 * missing. unbind nulls the same fields once and throws IllegalStateException on a second call.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MoreBoxEncyclopediaActivity_ViewBinding implements Unbinder {
    private MoreBoxEncyclopediaActivity target;

    public MoreBoxEncyclopediaActivity_ViewBinding(MoreBoxEncyclopediaActivity target, View source) {
        this.target = target;

        // Each lookup is independent, so their order here need not match the field order in the
        // activity.
        target.mBoxQualifyfl = Utils.findRequiredViewAsType(source, R.id.fl_box_qualify, "field 'mBoxQualifyfl'", FrameLayout.class);
        target.mProductVideofl = Utils.findRequiredViewAsType(source, R.id.fl_product_video, "field 'mProductVideofl'", FrameLayout.class);
        target.mFollowBoxfl = Utils.findRequiredViewAsType(source, R.id.fl_follow_box, "field 'mFollowBoxfl'", FrameLayout.class);
        target.mFlowmeterCardStep = Utils.findRequiredViewAsType(source, R.id.fl_flowmeter_card_step, "field 'mFlowmeterCardStep'", FrameLayout.class);
        target.mFlCodeOfPractice = Utils.findRequiredViewAsType(source, R.id.fl_code_of_practice, "field 'mFlCodeOfPractice'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MoreBoxEncyclopediaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.mBoxQualifyfl = null;
        target.mProductVideofl = null;
        target.mFollowBoxfl = null;
        target.mFlowmeterCardStep = null;
        target.mFlCodeOfPractice = null;
    }
}
