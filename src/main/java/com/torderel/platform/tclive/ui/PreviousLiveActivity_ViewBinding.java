/*
 * Connects a PreviousLiveActivity to its layout. It fills the activity's four bound view fields by
 * id and routes clicks on the select-all and confirm views to selectAll and delete. unbind may be
 * called only once; it clears those fields and removes both listeners.
 */
package com.torderel.platform.tclive.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class PreviousLiveActivity_ViewBinding implements Unbinder {
    private PreviousLiveActivity target;

    /**
     * Kept only so unbind can detach the click listeners; the activity holds no field for these
     * two views.
     */
    private View selectAllView;
    private View confirmView;

    public PreviousLiveActivity_ViewBinding(PreviousLiveActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // inflated window.
        this(target, target.getWindow().getDecorView());
    }

    public PreviousLiveActivity_ViewBinding(final PreviousLiveActivity target, View view) {
        this.target = target;

        // A missing id or a wrong view type throws at bind time, with the quoted field named in
        // the message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mVideoListView = Utils.findRequiredViewAsType(view, R.id.live_list, "field 'mVideoListView'", ListView.class);
        target.mDeleteLinearLayout = Utils.findRequiredViewAsType(view, R.id.ll_delete, "field 'mDeleteLinearLayout'", LinearLayout.class);
        target.mIvNoData = Utils.findRequiredViewAsType(view, R.id.iv_no_data, "field 'mIvNoData'", ImageView.class);

        View view1 = null;
        view1 = Utils.findRequiredView(view, R.id.ll_select_all, "method 'selectAll'");
        selectAllView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAll();
            }
        });
        view1 = Utils.findRequiredView(view, R.id.ll_confirm, "method 'delete'");
        confirmView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
    }

    @Override
    public void unbind() {
        PreviousLiveActivity target = this.target;
        // Clearing target first makes a second call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mVideoListView = null;
        target.mDeleteLinearLayout = null;
        target.mIvNoData = null;

        selectAllView.setOnClickListener(null);
        selectAllView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
