/*
 * Binds six views of InnerBrowserActivity by id into its fields, and unbind clears them.
 */
package com.torderel.platform.inner.browser;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.AdvancedWebView;

public class InnerBrowserActivity_ViewBinding implements Unbinder {
    private InnerBrowserActivity target;

    public InnerBrowserActivity_ViewBinding(InnerBrowserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent or
        // the view has another type, so the layout must contain all six ids.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", AdvancedWebView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        target.mRlRootContainer = Utils.findRequiredViewAsType(source, R.id.rl_root_container, "field 'mRlRootContainer'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        InnerBrowserActivity target = this.target;
        // A second unbind call throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the check above catch a repeat call before any field is
        // touched.
        this.target = null;

        target.mWebView = null;
        target.back = null;
        target.close = null;
        target.mTvTitle = null;
        target.mRlRootContainer = null;
        target.mToolbar = null;
    }
}
