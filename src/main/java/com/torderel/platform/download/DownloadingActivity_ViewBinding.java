/*
 * Attaches the seven views that DownloadingActivity uses for its list, its edit bar and its
 * start/stop bar, and detaches them again. The activity's click wiring in bindListeners depends on
 * these fields being set first, and unbind may run only once.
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

public class DownloadingActivity_ViewBinding implements Unbinder {
    private DownloadingActivity target;

    public DownloadingActivity_ViewBinding(DownloadingActivity target, View source) {
        this.target = target;

        // Both select controls are bound as TextView here, so the layout may use any TextView
        // subclass for them; a missing id or a view of an unrelated type throws with the quoted
        // field name.
        target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        target.mTvSelectDelect = Utils.findRequiredViewAsType(source, R.id.tv_select_delete, "field 'mTvSelectDelect'", TextView.class);
        target.mLlDeleteState = Utils.findRequiredViewAsType(source, R.id.ll_delete_state, "field 'mLlDeleteState'", LinearLayout.class);
        target.mLlDownControl = Utils.findRequiredViewAsType(source, R.id.ll_down_control, "field 'mLlDownControl'", LinearLayout.class);
        target.mRvDowning = Utils.findRequiredViewAsType(source, R.id.rv_downing, "field 'mRvDowning'", RecyclerView.class);
        target.mDownloadStop = Utils.findRequiredViewAsType(source, R.id.download_stop, "field 'mDownloadStop'", Button.class);
        target.mDownloadStart = Utils.findRequiredViewAsType(source, R.id.download_start, "field 'mDownloadStart'", Button.class);
    }

    @Override
    public void unbind() {
        DownloadingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are nulled, so a repeated unbind fails fast at
        // the check above instead of clearing twice.
        this.target = null;

        target.mTvSelectAll = null;
        target.mTvSelectDelect = null;
        target.mLlDeleteState = null;
        target.mLlDownControl = null;
        target.mRvDowning = null;
        target.mDownloadStop = null;
        target.mDownloadStart = null;
    }
}
