/*
 * Binds LiveFinishActivity's views. The constructor looks up the duration and member text views by
 * id, assigns them to the activity's fields, and wires the tv_back view to clickBack through a
 * debouncing click listener. unbind reverses this by clearing the fields and the listener, and may
 * be called only once.
 */
package com.torderel.platform.tclive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class LiveFinishActivity_ViewBinding implements Unbinder {
    private LiveFinishActivity target;

    private View view2131689986;

    @UiThread
    public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
        // Without an explicit root, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
        this.target = target;

        View view;
        target.mTextDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTextDuration'", TextView.class);
        target.mTextMember = Utils.findRequiredViewAsType(source, R.id.tv_total_member, "field 'mTextMember'", TextView.class);
        // The view is kept in a field so unbind can later remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        view2131689986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveFinishActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextDuration = null;
        target.mTextMember = null;

        view2131689986.setOnClickListener(null);
        view2131689986 = null;
    }
}
