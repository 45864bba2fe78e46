package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.model.VisitModle;

/**
 * Binds a visit record row: who visited, the visit state, the visit time and what was noted.
 */
public class ItemPerfVisitBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private VisitModle mModel;
    private long mDirtyFlags = -1L;

    public ItemPerfVisitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        if (10 == variableId) {
            setModel((VisitModle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(VisitModle model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public VisitModle getModel() {
        return mModel;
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
        VisitModle model = mModel;
        String modelName = null;
        String modelStatusVal = null;
        String modelVisitTimeFmt = null;
        String modelContent = null;
        if ((dirtyFlags & 3L) != 0) {
            if (model != null) {
                modelName = model.getName();
                modelStatusVal = model.getStatusVal();
                modelVisitTimeFmt = model.getVisitTimeFmt();
                modelContent = model.getContent();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelName);
            TextViewBindingAdapter.setText(this.mboundView2, modelStatusVal);
            TextViewBindingAdapter.setText(this.mboundView3, modelVisitTimeFmt);
            TextViewBindingAdapter.setText(this.mboundView4, modelContent);
        }
    }

    public static ItemPerfVisitBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_perf_visit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPerfVisitBinding(bindingComponent, view);
    }
}
