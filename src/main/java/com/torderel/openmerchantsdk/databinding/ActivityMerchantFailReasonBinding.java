/*
 * Binds the merchant failure-reason layout, whose only generated work is running the included
 * toolbar binding. The reason TextView is exposed through a field found by id for callers to fill;
 * no binding expression writes to it. The activity variable is only stored. Bit 1 marks a toolbar
 * change and bit 4 a full refresh, and executeBindings clears both before running the toolbar's
 * bindings.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantdetail.MerchantFailReasonActivity;

public class ActivityMerchantFailReasonBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private MerchantFailReasonActivity mAct;
    private long mDirtyFlags;
    public final TextView reasonTv;
    private final LinearLayout mboundView0;
    public final ViewToolbarBinding tb;

    public ActivityMerchantFailReasonBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot: the toolbar, at localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Fills 3 slots: root at 0, the included toolbar at 1, and reason_tv at 2 looked up by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Not tag-cleared, since it was found by id instead of by binding tag.
        this.reasonTv = (TextView) bindings[2];
        this.tb = (ViewToolbarBinding) bindings[1];
        this.setContainedBinding(this.tb);
        this.setRootTag(root);
        // Replaces the initial -1 with bit 4 and schedules the first pass.
        this.invalidateAll();
    }

    /**
     * Sets only the full-refresh bit 4, invalidates the toolbar and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.tb.invalidateAll();
        this.requestRebind();
    }

    /**
     * Pending if any bit is set here or the toolbar binding has pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.tb.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Id 2 selects the activity; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setAct((MerchantFailReasonActivity) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only stores the activity for getAct. No view reads it, so no dirty bit is set and no rebind
     * is requested.
     */
    public void setAct(MerchantFailReasonActivity Act) {
        this.mAct = Act;
    }

    public MerchantFailReasonActivity getAct() {
        return this.mAct;
    }

    /**
     * Slot 0 is the only registered observable, so any other slot returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeTb((ViewToolbarBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Reacts only to fieldId 0, setting bit 1 so hasPendingBindings reports true until the next
     * pass.
     */
    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Clears every bit under the lock. No view here depends on them, so the only work left is
     * running the toolbar.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        this.executeBindingsOn(this.tb);
    }

    public static ActivityMerchantFailReasonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantFailReasonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMerchantFailReasonBinding)DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_fail_reason, root, attachToRoot, bindingComponent);
    }

    public static ActivityMerchantFailReasonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantFailReasonBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_fail_reason, (ViewGroup)null, false), bindingComponent);
    }

    public static ActivityMerchantFailReasonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry this layout's binding tag; otherwise a RuntimeException is thrown.
     */
    public static ActivityMerchantFailReasonBinding bind(View view, DataBindingComponent bindingComponent) {
        if(!"layout/activity_merchant_fail_reason_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMerchantFailReasonBinding(bindingComponent, view);
        }
    }

    static {
        // The root, at index 0, includes view_toolbar into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reason_tv, 2);
    }
}
