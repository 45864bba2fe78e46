/*
 * Binds the preview-and-reset-photo layout to a PreviewAndResetPhotoViewModel and shows or hides
 * an inner LinearLayout from the model's isReset observable. The constructor maps the layout's
 * views, then invalidateAll marks everything dirty and requests a rebind. After that, setModel and
 * changes to isReset or to the included tb binding set bits in mDirtyFlags. executeBindings takes
 * a snapshot of those bits and clears them, re-reads model.isReset, re-registers it for change
 * callbacks, applies the visibility and then runs tb's own bindings. Static inflate and bind
 * helpers build the binding from a LayoutInflater or from an already inflated view.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.viewmodel.PreviewAndResetPhotoViewModel;

public class ActivityPreviewAndResetPhotoBinding extends ViewDataBinding {

    /**
     * Five view slots: 0 is the root, 1 the inner layout, 2 the included view_toolbar layout, and
     * 3 and 4 the id-mapped views listed in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    public final Button btnResetPhoto;
    private PreviewAndResetPhotoViewModel mModel;
    /**
     * Bit 1 means tb changed, bit 2 means model.isReset changed, bit 4 means the model was
     * replaced, and bit 8 means a full invalidation. Every read and write below happens under
     * synchronized (this).
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    public final SimpleDraweeView sdvPhotoPreview;
    public final ViewToolbarBinding tb;

    static {
        // Slot 2 inside root slot 0 is the view_toolbar include, so mapBindings puts that layout's
        // binding in the array instead of a plain view.
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{2}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdv_photo_preview, 3);
        sViewsWithIds.put(R.id.btn_reset_photo, 4);
    }

    public ActivityPreviewAndResetPhotoBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots that onFieldChange handles: 0 for tb and 1 for
        // model.isReset.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        btnResetPhoto = (Button) bindings[4];
        mboundView0 = (LinearLayout) bindings[0];
        // Tags on bound views are cleared once mapBindings has located them.
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        sdvPhotoPreview = (SimpleDraweeView) bindings[3];
        tb = (ViewToolbarBinding) bindings[2];
        // Registering tb as a contained binding lets its changes come back through onChangeTb.
        setContainedBinding(this.tb);
        setRootTag(root);
        // Forces a first full bind, replacing the -1 initial value with 8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 alone is enough because executeBindings tests mask
            // 14, which includes 8.
            mDirtyFlags = 8;
        }
        // tb keeps its own dirty state, so it has to be invalidated separately.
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
        // Pending work in tb also counts, because executeBindings runs tb as well.
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 12 is the only variable id accepted. Any other id leaves the binding untouched and
        // returns false.
        if (12 == variableId) {
            setModel((PreviewAndResetPhotoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(PreviewAndResetPhotoViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 4 makes the next executeBindings re-read isReset from the new model.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public PreviewAndResetPhotoViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to setContainedBinding (0) or updateRegistration (1).
        // Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            case 1:
                return onChangeModelIsReset((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        // Only field id 0 marks tb dirty. Other ids are ignored and return false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIsReset(ObservableField<Boolean> ModelIsReset, int fieldId) {
        // Same rule as onChangeTb: only field id 0 sets bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<Boolean> modelIsReset = null;
        int modelIsReset1 = 0;
        synchronized (this) {
            // Taking the snapshot and clearing under the lock keeps any flag set while bindings
            // run for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreviewAndResetPhotoViewModel model = mModel;
        // 14 = 2 | 4 | 8, meaning isReset changed, the model was replaced, or a full invalidation.
        // A change in tb alone (bit 1) skips this block.
        if ((dirtyFlags & 14) != 0) {

            if (model != null) {
                // read model.isReset
                modelIsReset = model.isReset;
            }
            // Re-registers slot 1 on the current isReset field, or on null when there is no model,
            // so later set() calls on that field reach onChangeModelIsReset.
            updateRegistration(1, modelIsReset);


            boolean modelIsReset1Boolean = false;
            // A null model, a null field, or a field holding null all unbox to false. For example,
            // isReset holding true gives 0 (View.VISIBLE), while holding null gives 8 (View.GONE).
            modelIsReset1Boolean = safeUnbox((modelIsReset != null) ? modelIsReset.get() : null);
            if ((dirtyFlags & 14) != 0) {
                if (modelIsReset1Boolean) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }


            // visible while model.isReset is true, gone otherwise
            modelIsReset1 = ((modelIsReset1Boolean) ? (0) : (8));
        }
        if ((dirtyFlags & 14) != 0) {

            // Guarded by the same mask, so the view is left alone when only tb changed.
            this.mboundView1.setVisibility(modelIsReset1);
        }
        // tb is executed on every pass, whatever the flags.
        executeBindingsOn(tb);
    }

    public static ActivityPreviewAndResetPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPreviewAndResetPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for it.
        return (ActivityPreviewAndResetPhotoBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_preview_and_reset_photo, root, attachToRoot, bindingComponent);
    }

    public static ActivityPreviewAndResetPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPreviewAndResetPhotoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_preview_and_reset_photo, null, false), bindingComponent);
    }

    public static ActivityPreviewAndResetPhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPreviewAndResetPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // throws a RuntimeException.
        if (!"layout/activity_preview_and_reset_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPreviewAndResetPhotoBinding(bindingComponent, view);
    }
}
