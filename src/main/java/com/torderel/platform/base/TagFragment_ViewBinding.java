/*
 * ButterKnife binding for TagFragment that fills its view pager and tab bar fields from a source
 * view and clears them again on unbind. Calling unbind a second time throws.
 */
package com.torderel.platform.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.CustomViewPager;

public class TagFragment_ViewBinding implements Unbinder {
    private TagFragment target;

    public TagFragment_ViewBinding(TagFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, using
        // the field text in its message.
        target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", CustomViewPager.class);
        target.mLlTabBar = Utils.findRequiredViewAsType(source, R.id.ll_tab_bar, "field 'mLlTabBar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TagFragment target = this.target;
        // target is nulled on the first unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpContainer = null;
        target.mLlTabBar = null;
    }
}
