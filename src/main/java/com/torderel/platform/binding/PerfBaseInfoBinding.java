/*
 * Shows a TitleContentModle's title and content in two TextViews inside a RelativeLayout row.
 * setModel stores the model, sets dirty bit 1 and requests a rebind, and invalidateAll sets bit 2.
 * executeBindings snapshots and clears the bits under the lock, then writes both texts when either
 * bit is set.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.model.TitleContentModle;

public class PerfBaseInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView contentText;
    private final RelativeLayout mboundView0;

    private final TextView mboundView1;

    private long mDirtyFlags = -1L;
    private TitleContentModle mModel;

    public PerfBaseInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, all found by their layout tags, because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PerfBaseInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's name; anything else throws
        // RuntimeException.
        if ("layout/item_perf_base_info_0".equals(view.getTag())) {
            return new PerfBaseInfoBinding(bindingComponent, view);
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
            // True from construction until the first executeBindings, because the constructor
            // leaves the flags at 2.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 10 is the only variable this binding accepts; any other id reports false.
        if (10 == variableId) {
            setModel((TitleContentModle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(TitleContentModle Model) {
        this.mModel = Model;
        synchronized (this) {
            // OR keeps a pending full-redraw bit 2 intact.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        String modelTitle = null;
        String modelContent = null;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen together, so a model set during this pass is handled by
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TitleContentModle Model = this.mModel;
        // With a null model, both strings stay null and both TextViews are cleared.
        if ((dirtyFlags & 3) != 0 && Model != null) {
            modelTitle = Model.getTitle();
            modelContent = Model.getContent();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelTitle);
            TextViewBindingAdapter.setText(this.contentText, modelContent);
        }
    }
}
