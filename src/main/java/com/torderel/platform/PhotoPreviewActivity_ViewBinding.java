/*
 * Binds three views of PhotoPreviewActivity's layout into its fields with Butter Knife and clears
 * them again in unbind. Each lookup throws if the id is missing from source or the view has
 * another type.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
    private PhotoPreviewActivity target;

    public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
        this.target = target;

        target.mLlFirstColumn = Utils.findRequiredViewAsType(source, R.id.ll_first_column, "field 'mLlFirstColumn'", LinearLayout.class);
        target.mLlSecondColumn = Utils.findRequiredViewAsType(source, R.id.ll_econd_column, "field 'mLlSecondColumn'", LinearLayout.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoPreviewActivity target = this.target;
        // A second unbind fails here, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlFirstColumn = null;
        target.mLlSecondColumn = null;
        target.mTvNotice = null;
    }
}
