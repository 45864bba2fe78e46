/*
 * Binds the product-service layout to a ProductServiceActivity so that clicking the button in slot
 * 1 calls the activity's toPreview. setAct stores the activity, sets a dirty bit and requests a
 * rebind. executeBindings then wraps the activity in a cached OnClickListenerImpl, attaches it to
 * the button and runs the included tb binding. The two RecyclerViews are exposed as public fields
 * and nothing here binds data to them. Static inflate and bind helpers build the binding from a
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
import android.widget.Button;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity;

public class ActivityProductServiceBinding extends ViewDataBinding {

    /**
     * Five slots: 0 is the root, 1 the button, 2 the view_toolbar include, and 3 and 4 the two
     * RecyclerViews.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView rvNoOpen;
    public final RecyclerView rvOpened;
    public final ViewToolbarBinding tb;
    private ProductServiceActivity mAct;
    /**
     * One listener instance is kept and pointed at the current activity on each bind, instead of a
     * new one being allocated.
     */
    private OnClickListenerImpl mActToPreviewAndroidViewViewOnClickListener;
    /**
     * Bit 1 means tb changed, bit 2 means act was replaced, and bit 4 means a full invalidation.
     * It is read and written under synchronized (this).
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final Button mboundView1;

    static {
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{2}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_no_open, 3);
        sViewsWithIds.put(R.id.rv_opened, 4);
    }

    public ActivityProductServiceBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by tb.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (Button) bindings[1];
        mboundView1.setTag(null);
        rvNoOpen = (RecyclerView) bindings[3];
        rvOpened = (RecyclerView) bindings[4];
        tb = (ViewToolbarBinding) bindings[2];
        setContainedBinding(this.tb);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidation bit, which the mask 6 in executeBindings includes. tb is
            // invalidated separately because it keeps its own state.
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
        // Variable id 2 is the only one accepted. Other ids return false.
        if (2 == variableId) {
            setAct((ProductServiceActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAct(ProductServiceActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            // Bit 2 makes the next executeBindings rebuild the button's listener for the new
            // activity.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public ProductServiceActivity getAct() {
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
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and clearing under the lock carries flags set during binding
            // over to the next pass.
            mDirtyFlags = 0;
        }
        ProductServiceActivity act = mAct;
        OnClickListenerImpl actToPreviewAndroidViewViewOnClickListener = null;

        // 6 = 2 | 4, meaning act was replaced or a full invalidation. A change in tb alone skips
        // the button.
        if ((dirtyFlags & 6) != 0) {


            // With no activity the local listener stays null, so the button's click listener is
            // cleared below.
            if (act != null) {
                // read (act::toPreview)
                if (mActToPreviewAndroidViewViewOnClickListener == null) {
                    mActToPreviewAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the cached instance, now pointing at act. It would return null
                // only for a null act, which this branch excludes.
                actToPreviewAndroidViewViewOnClickListener = mActToPreviewAndroidViewViewOnClickListener.setValue(act);
            }
        }
        if ((dirtyFlags & 6) != 0) {

            this.mboundView1.setOnClickListener(actToPreviewAndroidViewViewOnClickListener);
        }
        // tb is executed on every pass, whatever the flags.
        executeBindingsOn(tb);
    }

    public static ActivityProductServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for it.
        return (ActivityProductServiceBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_product_service, root, attachToRoot, bindingComponent);
    }

    public static ActivityProductServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductServiceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_product_service, null, false), bindingComponent);
    }

    public static ActivityProductServiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, or no tag, throws a
        // RuntimeException.
        if (!"layout/activity_product_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProductServiceBinding(bindingComponent, view);
    }


    /**
     * Click adapter that forwards to the activity it was last given. Because setValue returns null
     * for a null target, executeBindings never attaches an instance that has no target.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ProductServiceActivity value;

        public OnClickListenerImpl setValue(ProductServiceActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            // The click is passed to VdsAgent before it is forwarded to the activity's toPreview.
            VdsAgent.onClick(this, view);
            value.toPreview(view);
        }
    }
}
