/*
 * Binds the three views of NewBusinessAreaActivity by id and clears them on unbind.
 */
package com.torderel.platform.liveneess.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class NewBusinessAreaActivity_ViewBinding implements Unbinder {
    private NewBusinessAreaActivity target;

    public NewBusinessAreaActivity_ViewBinding(NewBusinessAreaActivity target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing from the layout or the view has another type.
        target.mBusinessAreaTv = Utils.findRequiredViewAsType(source, R.id.tv_business_area, "field 'mBusinessAreaTv'", TextView.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
        target.mRlMyAccountInfo = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlMyAccountInfo'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NewBusinessAreaActivity target = this.target;
        // A second unbind throws because target is cleared before the fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBusinessAreaTv = null;
        target.mBtnNext = null;
        target.mRlMyAccountInfo = null;
    }
}
