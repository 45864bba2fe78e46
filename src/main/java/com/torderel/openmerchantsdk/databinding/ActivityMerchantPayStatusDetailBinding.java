/*
 * Binds the activity_merchant_pay_status_detail layout: the constructor maps the layout's views by
 * slot into fields, wraps the two ViewStubs in proxies, and attaches the included toolbar as the
 * nested binding tb. Toolbar changes set a bit in mDirtyFlags and request a rebind.
 * executeBindings clears those bits and then only forwards binding work to tb and to any stub that
 * has been inflated. The act variable is stored and returned, but no view reads it.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantpaystatus.MerchantPayStatusActivity;

public class ActivityMerchantPayStatusDetailBinding extends ViewDataBinding {

    /**
     * The root (index 0) includes view_toolbar at slot 1; the other slots, 2 to 4, come from view
     * ids. The total of 5 matches the count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ViewStubProxy failOpenVs;
    private final LinearLayout rootLayout;
    public final TextView payNameTv;
    public final ViewStubProxy successOpenVs;
    public final ViewToolbarBinding tb;
    private MerchantPayStatusActivity mAct;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pay_name_tv, 2);
        sViewsWithIds.put(R.id.success_open_vs, 3);
        sViewsWithIds.put(R.id.fail_open_vs, 4);
    }

    public ActivityMerchantPayStatusDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observed local fields; the only one is tb, at local id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Each array index is the slot given in the static block: 0 root, 1 toolbar, 2 pay name
        // text, 3 success stub, 4 fail stub.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.failOpenVs = new ViewStubProxy((ViewStub) bindings[4]);
        // Links the proxy to this binding, so the layout the stub inflates later can be bound as
        // part of this one.
        this.failOpenVs.setContainingBinding(this);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payNameTv = (TextView) bindings[2];
        this.successOpenVs = new ViewStubProxy((ViewStub) bindings[3]);
        this.successOpenVs.setContainingBinding(this);
        this.tb = (ViewToolbarBinding) bindings[1];
        setContainedBinding(this.tb);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true; executeBindings does not test
            // individual bits.
            this.mDirtyFlags = 4;
        }
        this.tb.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding has dirty bits, or else if the included toolbar
            // does.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.tb.hasPendingBindings();
    }

    /**
     * Only variable id 2 (act) belongs to this layout; false tells the caller the id was not
     * handled.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 2:
                setAct((MerchantPayStatusActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAct(MerchantPayStatusActivity Act) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mAct = Act;
    }

    public MerchantPayStatusActivity getAct() {
        return this.mAct;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 means the whole toolbar binding changed: this sets bit 1 and returns true so a
     * rebind follows.
     */
    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives during binding sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.tb);
        // A stub has a binding only after it has been inflated; before that getBinding is null and
        // it is skipped.
        if (this.failOpenVs.getBinding() != null) {
            executeBindingsOn(this.failOpenVs.getBinding());
        }
        if (this.successOpenVs.getBinding() != null) {
            executeBindingsOn(this.successOpenVs.getBinding());
        }
    }

    public static ActivityMerchantPayStatusDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantPayStatusDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMerchantPayStatusDetailBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_pay_status_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityMerchantPayStatusDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantPayStatusDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_pay_status_detail, null, false), bindingComponent);
    }

    public static ActivityMerchantPayStatusDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantPayStatusDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged for this layout; any other view, including one with no
        // tag, throws with the tag it found.
        if ("layout/activity_merchant_pay_status_detail_0".equals(view.getTag())) {
            return new ActivityMerchantPayStatusDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
