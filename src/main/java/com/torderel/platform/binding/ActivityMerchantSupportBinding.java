/*
 * Holds the merchant-support screen's tab bar and pager, found by id inside a RelativeLayout root.
 * It binds no variables and observes no fields. Its dirty-flag cycle only records that a first
 * pass is pending, and executeBindings clears that flag without touching any view.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderel.platform.R;

public class ActivityMerchantSupportBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    // views
    private final RelativeLayout rootLayout;


    public ActivityMerchantSupportBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are watched. mapBindings fills 3 slots: the root at 0 and the two
        // id-mapped views at 1 and 2.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used, and hasPendingBindings reports true until executeBindings
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can ask for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityMerchantSupportBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag throws, so only a root inflated from this layout is accepted.
        if (!"layout/activity_merchant_support_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMerchantSupportBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // These slot indices must stay in step with the 3 passed to mapBindings in the
        // constructor.
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }
}
