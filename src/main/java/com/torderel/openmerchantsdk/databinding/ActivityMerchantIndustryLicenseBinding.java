/*
 * Binds the industry-license screen: a root RelativeLayout, an included toolbar, and four views
 * found by id (a photo RelativeLayout, a RecyclerView and two TextViews), which are exposed as
 * public fields. No view takes its value from a variable, so executeBindings only clears the flags
 * and runs the toolbar binding. setAct stores the activity without scheduling a bind. The static
 * inflate and bind factories build instances from the layout and check its root tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.industrylicense.OpenMerchantIndustryLicenseActivity;

public class ActivityMerchantIndustryLicenseBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout mboundView0;
    public final RecyclerView licenseRv;
    public final RelativeLayout rlPhoto;
    public final ViewToolbarBinding tb;
    // variables
    private OpenMerchantIndustryLicenseActivity mAct;

    private long mDirtyFlags = -1L;
    public final TextView tvIndustryLicenseDes;
    public final TextView tvTip;
    static {
        // Six slots: root 0, toolbar 1, and the four id-mapped views at 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {R.layout.view_toolbar});
        // Maps view ids to slots, so mapBindings finds these views by their id; the tv_tip id
        // comes from the platform resources.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_photo, 2);
        sViewsWithIds.put(R.id.license_rv, 3);
        sViewsWithIds.put(com.torderel.platform.R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.tv_industry_license_des, 5);
    }
    public ActivityMerchantIndustryLicenseBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used only for the toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.licenseRv = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlPhoto = (android.widget.RelativeLayout) bindings[2];
        this.tb = (ViewToolbarBinding) bindings[1];
        setContainedBinding(this.tb);
        this.tvIndustryLicenseDes = (android.widget.TextView) bindings[5];
        this.tvTip = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind and replaces the initial -1 when called from the
                // constructor.
                mDirtyFlags = 0x4L;
        }
        // The toolbar has its own flags and must be invalidated separately.
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work can come from the toolbar alone.
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setAct((OpenMerchantIndustryLicenseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAct(OpenMerchantIndustryLicenseActivity Act) {
        // Stores the reference only: no flag is set, no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mAct = Act;
    }
    public OpenMerchantIndustryLicenseActivity getAct() {
        return mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar; its whole-object change (fieldId 0) sets bit 0x1, so
        // hasPendingBindings reports work.
        switch (localFieldId) {
            case 0 :
                return onChangeTb((ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared but never tested, because no view depends on them; the toolbar
        // binds on every pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(tb);
    }
    public static ActivityMerchantIndustryLicenseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantIndustryLicenseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMerchantIndustryLicenseBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_industry_license, root, attachToRoot, bindingComponent);
    }
    public static ActivityMerchantIndustryLicenseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantIndustryLicenseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag is checked.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_industry_license, null, false), bindingComponent);
    }
    public static ActivityMerchantIndustryLicenseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantIndustryLicenseBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, or no tag at all, throws.
        if (!"layout/activity_merchant_industry_license_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMerchantIndustryLicenseBinding(bindingComponent, view);
    }
}
