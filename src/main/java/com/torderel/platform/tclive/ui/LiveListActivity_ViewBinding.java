/*
 * Binds LiveListActivity's refresh layout and list view. The constructor finds each by id under
 * the given root, by default the window's decor view, and stores them in the activity's fields.
 * unbind nulls those fields and throws if the bindings were already cleared.
 */
package com.torderel.platform.tclive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class LiveListActivity_ViewBinding implements Unbinder{
    private LiveListActivity target;

    @UiThread
    public LiveListActivity_ViewBinding(LiveListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is of another type, naming
        // the field in its message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mVideoListView = Utils.findRequiredViewAsType(source, R.id.live_list, "field 'mVideoListView'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mVideoListView = null;
    }
}
