/*
 * Binds the upload-merchant-info layout to an UploadMerchantInfoActivity, showing the activity's
 * mProgress value on a progress bar and as percentage text. Changes arrive through setAct, through
 * the observer registered on mProgress, or from the included toolbar binding, and each sets a bit
 * in mDirtyFlags. executeBindings takes and clears those flags under the lock and updates only the
 * views whose bits are set, then rebinds the toolbar. The static inflate and bind methods create
 * instances after checking the root view's layout tag.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.UploadMerchantInfoActivity;

public class ActivityUploadMerchantInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ProgressBar pb;
    public final ViewToolbarBinding tb;
    public final TextView tvTip;
    private UploadMerchantInfoActivity mAct;
    /**
     * Bits of pending work: 1 toolbar changed, 2 act.mProgress changed, 4 act replaced, 8 full
     * invalidation. It starts at -1, with all bits set, and the constructor's invalidateAll
     * narrows it to 8.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;

    public ActivityUploadMerchantInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields that onFieldChange dispatches on: id 0 is
        // the toolbar binding and id 1 is the activity's mProgress.
        super(bindingComponent, root, 2);
        // Collects the layout's 5 views into an array by index: 0 root, 1 progress bar, 2
        // percentage text, 3 included toolbar, 4 tip text.
        Object[] bindings = mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.pb = (ProgressBar) bindings[1];
        this.pb.setTag(null);
        this.tb = (ViewToolbarBinding) bindings[3];
        setContainedBinding(this.tb);
        this.tvTip = (TextView) bindings[4];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately for
        // executeBindingsOn to redo its work.
        this.tb.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, even when this binding's own flags are
        // clear.
        if (this.tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 2 is the act variable; any other id returns false, telling the caller
            // that this layout doesn't use it.
            case 2:
                setAct((UploadMerchantInfoActivity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setAct(UploadMerchantInfoActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            // Bit 4 lies inside the mask 14 checked in executeBindings, so the progress views are
            // refreshed from the new activity.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public UploadMerchantInfoActivity getAct() {
        return this.mAct;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            case 1:
                return onChangeActMProgress((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        // Only field id 0 marks the toolbar dirty; any other id is reported as unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeActMProgress(ObservableInt ActMProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Set when the observed ObservableInt changes, so its new value reaches the views on
            // the next executeBindings.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    protected void executeBindings() {
        int ActMProgress = 0;
        String actMProgressJavaLangStringInt100 = null;
        long dirtyFlags;
        // Reading and clearing under one lock means a change that arrives mid-bind sets fresh bits
        // for another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UploadMerchantInfoActivity Act = this.mAct;
        // Mask 14 = 2|4|8: a progress change, a new activity or a full invalidation recomputes the
        // value, while a toolbar-only change (bit 1) skips this block.
        if ((dirtyFlags & 14) != 0) {
            ObservableInt actMProgress = null;
            if (Act != null) {
                actMProgress = Act.mProgress;
            }
            // Moves the observer to the current mProgress, or drops it when that is null, so later
            // set() calls reach onChangeActMProgress.
            updateRegistration(1, actMProgress);
            if (actMProgress != null) {
                ActMProgress = actMProgress.get();
            }
            // For example, an mProgress of 42 gives "42%"; with no activity or no mProgress the
            // value stays 0 and the text reads "0%".
            actMProgressJavaLangStringInt100 = ActMProgress + "%";
        }
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, actMProgressJavaLangStringInt100);
            this.pb.setProgress(ActMProgress);
        }
        // The toolbar's own pending bindings run whatever bits were set here.
        executeBindingsOn(this.tb);
    }

    public static ActivityUploadMerchantInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadMerchantInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityUploadMerchantInfoBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_upload_merchant_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityUploadMerchantInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadMerchantInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind so that the root tag is
        // checked.
        return bind(inflater.inflate( com.torderel.platform.R.layout.activity_upload_merchant_info, null, false), bindingComponent);
    }

    public static ActivityUploadMerchantInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadMerchantInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; any other tag, including null,
        // throws.
        if ("layout/activity_upload_merchant_info_0".equals(view.getTag())) {
            return new ActivityUploadMerchantInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // The root (index 0) includes view_toolbar, whose binding goes into slot 3 of the mapped
        // array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{3}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The tip text is found by id and placed in slot 4; the constructor neither binds it nor
        // clears its tag.
        sViewsWithIds.put(com.torderel.platform.R.id.tv_tip, 4);
    }
}
