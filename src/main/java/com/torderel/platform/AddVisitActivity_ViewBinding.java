/*
 * Connects AddVisitActivity's annotated fields to views found under the given root, and routes
 * clicks on the state frame and the time text to selectState and selectTime. A lookup throws,
 * naming the field, when a view is missing or of the wrong type. unbind clears the activity's view
 * fields and both click listeners; it works once, and a second call throws.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddVisitActivity_ViewBinding implements Unbinder {
    private AddVisitActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View stateView;
    private View timeView;

    public AddVisitActivity_ViewBinding(final AddVisitActivity target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
        target.mTvVisitState = Utils.findRequiredViewAsType(source, R.id.tv_visit_state, "field 'mTvVisitState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_state, "field 'mFlState' and method 'selectState'");
        target.mFlState = Utils.castView(view, R.id.fl_state, "field 'mFlState'", FrameLayout.class);
        stateView = view;
        // DebouncingOnClickListener drops closely repeated clicks, so a double tap does not open
        // the state screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectState();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'selectTime'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectTime();
            }
        });
        target.mFlTime = Utils.findRequiredViewAsType(source, R.id.fl_time, "field 'mFlTime'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AddVisitActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mEtContent = null;
        target.mTvLength = null;
        target.mTvVisitState = null;
        target.mFlState = null;
        target.mTvTime = null;
        target.mFlTime = null;

        stateView.setOnClickListener(null);
        stateView = null;
        timeView.setOnClickListener(null);
        timeView = null;
    }
}
