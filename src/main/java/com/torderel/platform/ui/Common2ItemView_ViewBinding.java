/*
 * ButterKnife view binding for Common2ItemView: the constructor fills its two TextView fields from
 * source by id, and unbind nulls them.
 */
package com.torderel.platform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class Common2ItemView_ViewBinding implements Unbinder {
    private Common2ItemView target;

    public Common2ItemView_ViewBinding(Common2ItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.mItemLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_item_left, "field 'mItemLeftTv'", TextView.class);
        target.mItemRightTv = Utils.findRequiredViewAsType(source, R.id.tv_item_right, "field 'mItemRightTv'", TextView.class);
    }

    @Override
    public void unbind() {
        Common2ItemView target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemLeftTv = null;
        target.mItemRightTv = null;
    }
}
