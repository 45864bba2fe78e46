/*
 * Looks up the three views ShareDialogFragment declares with @BindView and stores them in its
 * fields; ButterKnife.bind in BaseDialogFragment returns this object as the Unbinder.
 */
package com.torderel.platform.ui.fragmentdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
    private ShareDialogFragment target;

    public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, naming the
        // quoted field in the message.
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", ImageView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'tvWechat'", TextView.class);
        target.tvWechats = Utils.findRequiredViewAsType(source, R.id.iv_wechats, "field 'tvWechats'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareDialogFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClose = null;
        target.tvWechat = null;
        target.tvWechats = null;
    }
}
