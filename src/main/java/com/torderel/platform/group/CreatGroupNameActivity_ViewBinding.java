/*
 * Binds and clears CreatGroupNameActivity's title view. The constructor looks up R.id.title in the
 * source view as a TipsEditText and assigns mTitle. unbind nulls it and throws if it is called a
 * second time.
 */
package com.torderel.platform.group;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.TipsEditText;

public class CreatGroupNameActivity_ViewBinding implements Unbinder {
    private CreatGroupNameActivity target;

    public CreatGroupNameActivity_ViewBinding(CreatGroupNameActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TipsEditText.class);
    }

    @Override
    public void unbind() {
        CreatGroupNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
    }
}
