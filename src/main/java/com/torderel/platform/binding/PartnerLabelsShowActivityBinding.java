/*
 * Binds a labels screen so that its empty-state text hides once the activity reports labels. The
 * activity is the only variable, and its mIsHaveLabels ObservableBoolean is registered in slot 0.
 * Bits in mDirtyFlags are 1 for that observable, 2 for the activity and 4 for a full refresh, and
 * executeBindings applies them.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.PartnerLabelsShowActivity;
import com.torderel.platform.R;
import com.torderel.platform.ui.LabelsView;

public class PartnerLabelsShowActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LabelsView labelsView;
    private long mDirtyFlags = -1L;
    private PartnerLabelsShowActivity mActivity;
    private final RelativeLayout rootLayout;
    private final TextView emptyText;

    static {
        // Only the labels view is mapped by id, into slot 2; slots 0 and 1 are found through their
        // binding tags.
        sViewsWithIds.put(R.id.lav_partner, 2);
    }

    public PartnerLabelsShowActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by mIsHaveLabels.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.labelsView = (LabelsView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-refresh bit; the mask 7 used in executeBindings covers it together
            // with the observable and activity bits.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 selects the activity; anything else is reported as not handled.
        if (2 == variableId) {
            setActivity((PartnerLabelsShowActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(PartnerLabelsShowActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHasLabels((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHasLabels(ObservableBoolean observableBoolean, int fieldId) {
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
        boolean hasLabels = false;
        int emptyTextVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PartnerLabelsShowActivity activity = this.mActivity;
        // Any of the three bits re-reads the flag, so replacing the activity also re-registers its
        // observable in slot 0.
        if ((dirtyFlags & 7) != 0) {
            ObservableBoolean hasLabelsActivity;
            if (activity != null) {
                hasLabelsActivity = activity.mIsHaveLabels;
            } else {
                hasLabelsActivity = null;
            }
            updateRegistration(0, hasLabelsActivity);
            if (hasLabelsActivity != null) {
                // A null activity or observable leaves hasLabels false, so the empty text stays
                // visible.
                hasLabels = hasLabelsActivity.get();
            }
            if ((dirtyFlags & 7) != 0) {
                if (hasLabels) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE: with labels the empty text is hidden.
            emptyTextVisibility = hasLabels ? 8 : 0;
        } else {
            emptyTextVisibility = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }

    public static PartnerLabelsShowActivityBinding bind(View root, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's binding tag by throwing with the tag
        // found.
        if ("layout/activity_partner_labels_show_0".equals(root.getTag())) {
            return new PartnerLabelsShowActivityBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
}
