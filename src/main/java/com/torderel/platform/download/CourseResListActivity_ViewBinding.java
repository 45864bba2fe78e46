/*
 * Connects CourseResListActivity's list and download button to the views with ids rv_list and
 * bt_download and later releases them. The constructor fails if either view is missing or has the
 * wrong type; unbind nulls both fields and throws IllegalStateException if it is called a second
 * time.
 */
package com.torderel.platform.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class CourseResListActivity_ViewBinding implements Unbinder {
    private CourseResListActivity target;

    public CourseResListActivity_ViewBinding(CourseResListActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mBtDownload = Utils.findRequiredViewAsType(source, R.id.bt_download, "field 'mBtDownload'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseResListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mBtDownload = null;
    }
}
