/*
 * Binds the fragment's three view fields from an inflated layout and clears them again on unbind.
 * The constructor fails with an exception when a required id is missing or has the wrong view
 * type. unbind may be called once; it then drops the target, and a second call throws
 * IllegalStateException.
 */
package com.torderel.platform.xhd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class SetAlipayOldPasFragment_ViewBinding implements Unbinder {
    private SetAlipayOldPasFragment target;

    public SetAlipayOldPasFragment_ViewBinding(SetAlipayOldPasFragment target, View source) {
        this.target = target;

        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mTvErrorDes = Utils.findRequiredViewAsType(source, R.id.tv_error_des, "field 'mTvErrorDes'", TextView.class);
    }

    @Override
    public void unbind() {
        SetAlipayOldPasFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDesc = null;
        target.mEtPassword = null;
        target.mTvErrorDes = null;
    }
}
