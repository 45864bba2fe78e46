/*
 * Binds the result layout for an OpenMerchantResultActivity and exposes an icon ImageView, two
 * TextViews and the included tb binding as fields. None of these views are filled by binding
 * expressions, so executeBindings only clears its dirty bits and runs tb. setAct stores the
 * activity for getAct without marking anything dirty. Static inflate and bind helpers build the
 * binding from a LayoutInflater or from an already inflated view, and bind checks the root's tag
 * first.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenMerchantResultActivity;

public class ActivityResultBinding extends ViewDataBinding {

    /**
     * Five slots: 0 is the root, 1 the view_toolbar include, 2 the icon, 3 the title text and 4
     * the reason text.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    public final TextView failedTitleTv;
    public final ImageView iconIv;
    public final TextView reasonTv;
    public final ViewToolbarBinding tb;
    private OpenMerchantResultActivity mAct;
    /**
     * Bit 1 means tb changed and bit 4 means a full invalidation. It is read and written under
     * synchronized (this).
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torderel.platform.R.id.icon_iv, 2);
        sViewsWithIds.put(R.id.failed_title_tv, 3);
        sViewsWithIds.put(R.id.reason_tv, 4);
    }

    public ActivityResultBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by tb.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        failedTitleTv = (TextView) bindings[3];
        iconIv = (ImageView) bindings[2];
        mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared once mapBindings has located it. setRootTag below then
        // attaches this binding to the root.
        mboundView0.setTag(null);
        reasonTv = (TextView) bindings[4];
        tb = (ViewToolbarBinding) bindings[1];
        // Registering tb as a contained binding lets its changes come back through onChangeTb.
        setContainedBinding(this.tb);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation. tb is invalidated separately because it keeps its own dirty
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
            setAct((OpenMerchantResultActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAct(OpenMerchantResultActivity Act) {
        // Only stores the value. executeBindings reads nothing from mAct, so no view depends on
        // it.
        this.mAct = Act;
    }

    public OpenMerchantResultActivity getAct() {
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

    public static ActivityResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for it.
        return (ActivityResultBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_result, root, attachToRoot, bindingComponent);
    }

    public static ActivityResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityResultBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_result, null, false), bindingComponent);
    }

    public static ActivityResultBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, or no tag, throws a
        // RuntimeException.
        if (!"layout/activity_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResultBinding(bindingComponent, view);
    }
}
