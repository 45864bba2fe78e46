package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderel.platform.adapter.BindingRecyclerAdapter;

/**
 * Binds activity_visitstate: the list of visit states takes the layoutManager and adapter
 * variables.
 */
public class ActivityVisitStateBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final RecyclerView mboundView1;
    private BindingRecyclerAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private long mDirtyFlags = -1L;

    public ActivityVisitStateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full rebind; bit 1 a new adapter, bit 2 a new layout manager.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setAdapter((BindingRecyclerAdapter) variable);
        } else if (11 == variableId) {
            setLayoutManager((LinearLayoutManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(BindingRecyclerAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public BindingRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingRecyclerAdapter adapter = mAdapter;
        LinearLayoutManager layoutManager = mLayoutManager;
        // The layout manager goes first, so the adapter never runs without one.
        if ((dirtyFlags & 6L) != 0) {
            this.mboundView1.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 5L) != 0) {
            this.mboundView1.setAdapter(adapter);
        }
    }

    public static ActivityVisitStateBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_visitstate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVisitStateBinding(bindingComponent, view);
    }
}
