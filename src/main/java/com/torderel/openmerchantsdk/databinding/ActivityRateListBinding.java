/*
 * Binds the rate-list layout for a RateListActivity and exposes the RecyclerView and the included
 * tb binding as fields. No binding expression here reads the activity, so executeBindings only
 * clears its dirty bits and runs tb. setAct stores the activity for getAct without setting a dirty
 * bit or requesting a rebind. Static inflate and bind helpers build the binding from a
 * LayoutInflater or from an already inflated view.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.RateListActivity;

public class ActivityRateListBinding extends ViewDataBinding {

    /**
     * Three slots: 0 is the root, 1 the view_toolbar include, and 2 the RecyclerView.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView rateListRv;
    public final ViewToolbarBinding tb;
    private RateListActivity mAct;
    /**
     * Bit 1 means tb changed and bit 4 means a full invalidation. It is read and written under
     * synchronized (this).
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rate_list_rv, 2);
    }

    public ActivityRateListBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by tb.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        rateListRv = (RecyclerView) bindings[2];
        tb = (ViewToolbarBinding) bindings[1];
        // Registering tb as a contained binding lets its changes come back through onChangeTb.
        setContainedBinding(this.tb);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation. tb is invalidated separately below because it keeps its own dirty
            // state.
            mDirtyFlags = 4;
        }
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in tb counts, because executeBindings runs it.
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted. Other ids leave the binding untouched and return
        // false.
        if (2 == variableId) {
            setAct((RateListActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAct(RateListActivity Act) {
        // Only stores the value. executeBindings reads nothing from mAct, so the views do not
        // depend on it.
        this.mAct = Act;
    }

    public RateListActivity getAct() {
        return mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        // Only field id 0 sets bit 1. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings report false until the next change.
            // Which bits were set does not change what runs here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // tb applies its own pending bindings on every pass.
        executeBindingsOn(tb);
    }

    public static ActivityRateListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRateListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for it.
        return (ActivityRateListBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_rate_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityRateListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRateListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_rate_list, null, false), bindingComponent);
    }

    public static ActivityRateListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRateListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, or no tag, throws a
        // RuntimeException.
        if (!"layout/activity_rate_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRateListBinding(bindingComponent, view);
    }
}
