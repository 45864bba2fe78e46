/*
 * Shows a PreMonthModle as three formatted lines: target, done data and done percent. Each model
 * string is inserted into its own string resource template. setModel and invalidateAll mark
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears the flags under the lock,
 * formats the three strings and writes them in one pass. teamTargetLayout is exposed by id but
 * receives no model data.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.PreMonthModle;

public class PerfMonthBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps rl_team_turtarget to slot 4, so the layout is found by id; its tag is not cleared
        // and nothing is bound to it.
        sViewsWithIds.put(R.id.rl_team_turtarget, 4);
    }

    public final TextView doneDataText;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView3;
    /**
     * Bit 1 marks a model change and bit 2 a full redraw; mask 3 checks either.
     */
    private long mDirtyFlags = -1L;
    private PreMonthModle mModel;
    public final RelativeLayout teamTargetLayout;

    public PerfMonthBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: indexes 0 to 3 come from layout tags, and index 4 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.teamTargetLayout = (RelativeLayout) bindings[4];
        this.doneDataText = (TextView) bindings[2];
        this.doneDataText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PerfMonthBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag, including null, throws RuntimeException.
        if ("layout/item_perf_month_0".equals(view.getTag())) {
            return new PerfMonthBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 10 is handled; a value of the wrong type throws ClassCastException at the cast.
        if (10 == variableId) {
            setModel((PreMonthModle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(PreMonthModle Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there are no field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        String stringJavaLangObjectModelTarget = null;
        String stringJavaLangObjectModelTarpent = null;
        String stringJavaLangObjectModelPent = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the same lock as the read means a setModel call made during this pass
            // is picked up by the next one.
            this.mDirtyFlags = 0;
        }
        PreMonthModle Model = this.mModel;
        if ((dirtyFlags & 3) != 0) {
            String modelTarpent = null;
            String modelPent = null;
            String modelTarget = null;
            // With a null model, all three getters are skipped and null is passed as each format
            // argument, so the templates are still applied.
            if (Model != null) {
                modelTarpent = Model.getTarpent();
                modelPent = Model.getPent();
                modelTarget = Model.getTarget();
            }
            // Each template comes from the resources of the view that shows it: getTarpent fills
            // done_data for doneDataText, getPent fills done_percent for mboundView3, and
            // getTarget fills team_target_perf for mboundView1.
            stringJavaLangObjectModelTarpent = this.doneDataText.getResources().getString(R.string.done_data, modelTarpent);
            stringJavaLangObjectModelPent = this.mboundView3.getResources().getString(R.string.done_percent, modelPent);
            stringJavaLangObjectModelTarget = this.mboundView1.getResources().getString(R.string.team_target_perf, modelTarget);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, stringJavaLangObjectModelTarget);
            TextViewBindingAdapter.setText(this.mboundView3, stringJavaLangObjectModelPent);
            TextViewBindingAdapter.setText(this.doneDataText, stringJavaLangObjectModelTarpent);
        }
    }
}
