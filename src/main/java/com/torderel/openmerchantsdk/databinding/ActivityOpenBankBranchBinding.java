/*
 * Wraps the activity_open_bank_branch layout: mapBindings finds each view, the two ViewStubs are
 * held in ViewStubProxy objects, and the included toolbar becomes a nested ViewToolbarBinding. The
 * constructor ends in invalidateAll, which schedules the first executeBindings pass. That pass has
 * no expressions of its own: it clears the dirty flags and then rebinds the toolbar and whichever
 * stubs have been inflated. The activity variable is stored but is never read when rebinding, and
 * bind() accepts only a root view that carries this layout's tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.bankbranch.OpenBankBranchActivity;
import com.torderel.openmerchantsdk.ui.ClearEditText;

public class ActivityOpenBankBranchBinding extends ViewDataBinding {
    /**
     * Slot table for mapBindings: 7 slots, where the root at slot 0 includes view_toolbar and that
     * binding is stored in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 to 6 so mapBindings can put those views in the bindings array; the
     * two stub ids come from the platform R class.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ViewStubProxy bankVs;
    public final ClearEditText inputCet;
    private OpenBankBranchActivity mAct;
    /**
     * Starts with every bit set, so the binding counts as dirty before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final ViewStubProxy notFoundVs;
    public final RelativeLayout promptRl;
    public final ViewToolbarBinding tb;
    public final TextView tvSample;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_cet, 2);
        sViewsWithIds.put(R.id.prompt_rl, 3);
        sViewsWithIds.put(R.id.tv_sample, 4);
        sViewsWithIds.put(com.torderel.platform.R.id.bank_vs, 5);
        sViewsWithIds.put(com.torderel.platform.R.id.not_found_vs, 6);
    }

    public ActivityOpenBankBranchBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, which is the toolbar binding, handled as id 0
        // in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bankVs = new ViewStubProxy((ViewStub) bindings[5]);
        // Links the stub to this binding so the binding it creates when inflated is tied back to
        // this one.
        this.bankVs.setContainingBinding(this);
        this.inputCet = (ClearEditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.notFoundVs = new ViewStubProxy((ViewStub) bindings[6]);
        this.notFoundVs.setContainingBinding(this);
        this.promptRl = (RelativeLayout) bindings[3];
        this.tb = (ViewToolbarBinding) bindings[1];
        // Registers the toolbar as a child so its changes reach onFieldChange and its pending
        // state is checked.
        setContainedBinding(this.tb);
        this.tvSample = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-invalidate bit; the toolbar is invalidated too, so the nested
            // binding also redraws on the next pass.
            this.mDirtyFlags = 4;
        }
        this.tb.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has dirty bits or the toolbar still has pending work.
     */
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.tb.hasPendingBindings()) {
            z = false;
        }
        return z;
    }

    /**
     * Accepts only variable id 2, typed as the activity; any other id returns false so the caller
     * knows it was not handled.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            case 2:
                setAct((OpenBankBranchActivity) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    /**
     * Only stores the reference: it sets no dirty bit and schedules no rebind.
     */
    public void setAct(OpenBankBranchActivity Act) {
        this.mAct = Act;
    }

    public OpenBankBranchActivity getAct() {
        return this.mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 from the toolbar sets dirty bit 1; other ids are ignored and return false.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the flags and resets them under the lock, so a change that arrives during the pass
        // sets fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.tb);
        // getBinding stays null until the stub is inflated, so only stubs that were inflated are
        // rebound.
        if (this.bankVs.getBinding() != null) {
            executeBindingsOn(this.bankVs.getBinding());
        }
        if (this.notFoundVs.getBinding() != null) {
            executeBindingsOn(this.notFoundVs.getBinding());
        }
    }

    public static ActivityOpenBankBranchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenBankBranchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityOpenBankBranchBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_open_bank_branch, root, attachToRoot, bindingComponent);
    }

    public static ActivityOpenBankBranchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenBankBranchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_open_bank_branch, null, false), bindingComponent);
    }

    public static ActivityOpenBankBranchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenBankBranchBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the expected tag is rejected with a RuntimeException that shows the tag
        // it found.
        if ("layout/activity_open_bank_branch_0".equals(view.getTag())) {
            return new ActivityOpenBankBranchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
