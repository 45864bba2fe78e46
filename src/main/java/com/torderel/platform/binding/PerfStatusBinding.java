/*
 * Shows a TitleContentModle's title in one TextView of a RelativeLayout row, and exposes a
 * FrameLayout, found by id, that no model value is written to. setModel sets dirty bit 1 and
 * invalidateAll sets bit 2, and both request a rebind. executeBindings clears the bits under the
 * lock and writes the title when either bit is set.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.TitleContentModle;

public class PerfStatusBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // fl_new_order maps to slot 2, so newOrderLayout is found by id and its tag is left in
        // place.
        sViewsWithIds.put(R.id.fl_new_order, 2);
    }

    public final FrameLayout newOrderLayout;
    private final RelativeLayout rootLayout;
    /**
     * Bit 1 is a model change and bit 2 a full redraw; the constructor's invalidateAll replaces
     * this starting value with 2.
     */
    private long mDirtyFlags = -1L;
    private TitleContentModle mModel;
    private final TextView titleText;

    public PerfStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and title by layout tag, and the FrameLayout by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.newOrderLayout = (FrameLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PerfStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged with this layout's name throws RuntimeException.
        if ("layout/item_perf_status_0".equals(view.getTag())) {
            return new PerfStatusBinding(bindingComponent, view);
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
        // Id 10 is the only variable; other ids return false.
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
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        String modelTitle = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TitleContentModle Model = this.mModel;
        // Only the title is read from the model; with a null model the title text is cleared.
        if ((dirtyFlags & 3) != 0 && Model != null) {
            modelTitle = Model.getTitle();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }
}
