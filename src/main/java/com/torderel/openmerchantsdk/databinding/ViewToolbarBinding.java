/*
 * Binds the shared toolbar layout, exposing the Toolbar root and its title TextView as fields so
 * callers can set them directly. It declares no variables and observes no fields, so its
 * executeBindings only clears the dirty flag that the constructor's invalidateAll set. The static
 * inflate and bind helpers build an instance from the view_toolbar layout once its root view's tag
 * has been checked.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.platform.R;

/**
 * Holds references to the views only; no data flows through the binding.
 */
public class ViewToolbarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    public final Toolbar toolbar;
    /**
     * Found through R.id.toolbar_title in sViewsWithIds, so it has no binding tag to clear.
     */
    public final TextView toolbarTitle;

    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings resets it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the title view into slot 1 of the two-slot bindings array; slot 0 is the tagged
        // root.
        sViewsWithIds.put(R.id.toolbar_title, 1);
        sIncludes = null;
    }

    public ViewToolbarBinding(DataBindingComponent bindingComponent, View root) {

        // Zero observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);

        // inflate views
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        toolbar = (Toolbar) bindings[0];
        // Clears the root's binding tag once mapBindings has used it.
        this.toolbar.setTag(null);
        toolbarTitle = (TextView) bindings[1];

        // set content view
        setRootTag(root);

        invalidateAll();
    }

    // ---------- ViewModel related -----------

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 covers everything, though executeBindings only clears it.
            mDirtyFlags = 0x1L;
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
        // No variables exist, so nothing is stored and true is returned for any id.
        return variableSet;
    }

    // ---------- Life Cycle & Data Binding -----------

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bindings Fields
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Nothing is bound, so this pass only resets the flags, after which hasPendingBindings
            // reports false.
            mDirtyFlags = 0;
        }
    }

    public static ViewToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewToolbarBinding) DataBindingUtil.inflate(inflater, com.torderel.openmerchantsdk.R.layout.view_toolbar, root, attachToRoot, bindingComponent);
    }

    public static ViewToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewToolbarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then validates the root tag through bind.
        return bind(inflater.inflate(com.torderel.openmerchantsdk.R.layout.view_toolbar, null, false), bindingComponent);
    }

    public static ViewToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not the view_toolbar layout tag causes a RuntimeException instead
        // of a binding.
        if (!"layout/view_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewToolbarBinding(bindingComponent, view);
    }
}
