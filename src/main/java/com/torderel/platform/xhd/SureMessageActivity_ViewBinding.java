/*
 * Wires SureMessageActivity's five @BindView fields to views looked up by id in a source view, and
 * sets them back to null in unbind.
 */
package com.torderel.platform.xhd;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class SureMessageActivity_ViewBinding implements Unbinder {
    private SureMessageActivity target;

    /**
     * Each lookup is required: findRequiredViewAsType throws, naming the field, if the id is
     * absent or the view has another type.
     */
    public SureMessageActivity_ViewBinding(SureMessageActivity target, View source) {
        this.target = target;

        target.mTvNameError = Utils.findRequiredViewAsType(source, R.id.tv_name_error, "field 'mTvNameError'", TextView.class);
        target.mTvMessageIdCard = Utils.findRequiredViewAsType(source, R.id.tv_message_id_card, "field 'mTvMessageIdCard'", TextView.class);
        target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
        target.mTvMessageRealName = Utils.findRequiredViewAsType(source, R.id.tv_message_real_name, "field 'mTvMessageRealName'", TextView.class);
        target.mTvSureMessage = Utils.findRequiredViewAsType(source, R.id.tv_sure_message, "field 'mTvSureMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        SureMessageActivity target = this.target;
        // Unbinding works once: target is nulled first, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNameError = null;
        target.mTvMessageIdCard = null;
        target.mBtnSure = null;
        target.mTvMessageRealName = null;
        target.mTvSureMessage = null;
    }
}
