/*
 * Binds the Haoda upload-success layout, which holds an included toolbar and two ViewStubs, to an
 * UploadSuccesHaodaMerchantActivity. Only the toolbar is observed, and its changes and
 * invalidateAll set bits in mDirtyFlags. executeBindings clears those flags and then only passes
 * rebinding on to the toolbar and to whichever stub has already been inflated, because no view
 * here reads the activity. The static inflate and bind methods create instances after checking the
 * root view's layout tag.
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
import android.widget.RelativeLayout;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.UploadSuccesHaodaMerchantActivity;

public class ActivityUploadSuccessHaodaMerchantBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Wrap the two stubs; each inner binding exists only after its stub is inflated, which
     * executeBindings checks before using it.
     */
    public final ViewStubProxy cashboxVs;
    public final ViewStubProxy haodaVs;
    public final ViewToolbarBinding tb;
    private UploadSuccesHaodaMerchantActivity mAct;
    /**
     * Bits: 1 toolbar changed, 4 full invalidation. executeBindings clears them but does not
     * branch on them.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public ActivityUploadSuccessHaodaMerchantBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, id 0, which is the included toolbar binding.
        super(bindingComponent, root, 1);
        // Maps the layout's 4 views by index: 0 root, 1 included toolbar, 2 and 3 the two
        // ViewStubs.
        Object[] bindings = mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);
        this.cashboxVs = new ViewStubProxy((ViewStub) bindings[2]);
        // Makes this binding the container of whatever binding the stub produces once it is
        // inflated.
        this.cashboxVs.setContainingBinding(this);
        this.haodaVs = new ViewStubProxy((ViewStub) bindings[3]);
        this.haodaVs.setContainingBinding(this);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tb = (ViewToolbarBinding) bindings[1];
        setContainedBinding(this.tb);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The toolbar's own flags must be reset too, because it is rebound only through
        // executeBindingsOn.
        this.tb.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts pending toolbar work even when this binding's own flags are clear.
        if (this.tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 2 is the act variable; other ids return false.
            case 2:
                setAct((UploadSuccesHaodaMerchantActivity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setAct(UploadSuccesHaodaMerchantActivity Act) {
        // Only stores the activity: no dirty bit is set and no rebind is requested, since
        // executeBindings never reads mAct.
        this.mAct = Act;
    }

    public UploadSuccesHaodaMerchantActivity getAct() {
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

    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        // Only field id 0 marks the toolbar dirty; other ids are reported as unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Toolbar first, then each stub's binding; a stub not yet inflated returns null and is
        // skipped.
        executeBindingsOn(this.tb);
        if (this.cashboxVs.getBinding() != null) {
            executeBindingsOn(this.cashboxVs.getBinding());
        }
        if (this.haodaVs.getBinding() != null) {
            executeBindingsOn(this.haodaVs.getBinding());
        }
    }

    public static ActivityUploadSuccessHaodaMerchantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadSuccessHaodaMerchantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityUploadSuccessHaodaMerchantBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_upload_success_haoda_merchant, root, attachToRoot, bindingComponent);
    }

    public static ActivityUploadSuccessHaodaMerchantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadSuccessHaodaMerchantBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then runs the tag check in bind.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_upload_success_haoda_merchant,
                null, false), bindingComponent);
    }

    public static ActivityUploadSuccessHaodaMerchantBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadSuccessHaodaMerchantBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged with anything other than this layout's name, including null, makes this
        // throw.
        if ("layout/activity_upload_success_haoda_merchant_0".equals(view.getTag())) {
            return new ActivityUploadSuccessHaodaMerchantBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // The root (index 0) includes view_toolbar, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The two ViewStubs are found by id and placed in slots 2 and 3.
        sViewsWithIds.put(R.id.cashbox_vs, 2);
        sViewsWithIds.put(R.id.haoda_vs, 3);
    }
}
