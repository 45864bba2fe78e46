/*
 * Wires the select-all and delete buttons, the delete bar, the storage and download-more texts and
 * the list of DownCompleteActivity into its fields, and releases them through ButterKnife's
 * Unbinder. Binding must happen against the inflated layout before the fields are used, and unbind
 * works only once.
 */
package com.torderel.platform.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class DownCompleteActivity_ViewBinding implements Unbinder {
    private DownCompleteActivity target;

    public DownCompleteActivity_ViewBinding(DownCompleteActivity target, View source) {
        this.target = target;

        // Each view is found by id under source and cast; the quoted field name appears in the
        // exception thrown when the id is missing or the view has an incompatible type.
        target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", Button.class);
        target.mTvSelectDelete = Utils.findRequiredViewAsType(source, R.id.tv_select_delete, "field 'mTvSelectDelete'", Button.class);
        target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
        target.mStroge = Utils.findRequiredViewAsType(source, R.id.stroge, "field 'mStroge'", TextView.class);
        target.mDownloadMore = Utils.findRequiredViewAsType(source, R.id.download_more, "field 'mDownloadMore'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DownCompleteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeated unbind throw at the check above.
        this.target = null;

        target.mTvSelectAll = null;
        target.mTvSelectDelete = null;
        target.mLlDelete = null;
        target.mStroge = null;
        target.mDownloadMore = null;
        target.mRv = null;
    }
}
