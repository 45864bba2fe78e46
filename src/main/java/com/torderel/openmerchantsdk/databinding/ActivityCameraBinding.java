/*
 * Binds the camera screen layout to a CameraActivity, wiring three views' click listeners to the
 * activity's cancel, take-photo and switch-facing handlers. The constructor maps the inflated
 * views by slot index, links the included toolbar binding and calls invalidateAll so the first
 * pass treats everything as changed. setAct stores the activity and marks bit 2 dirty.
 * executeBindings then snapshots and clears mDirtyFlags under the lock, reuses or creates one
 * listener object per handler, attaches them and finally runs the toolbar's bindings. The static
 * factories inflate the layout or wrap an existing view whose tag matches it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.camera.CameraView;

public class ActivityCameraBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to their slots; only the camera, at slot
     * 5.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CameraView camera;
    private CameraActivity mAct;
    /**
     * Listener objects are created on the first bind and then reused; each forwards clicks to
     * whichever activity it was last given.
     */
    private OnClickListenerImpl mActOnTakePhotoClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActOnChangeCameraFacingClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActOnCancelClickedAndroidViewViewOnClickListener;
    /**
     * Bit 1 means the toolbar changed, bit 2 means act changed and bit 4 means a full
     * invalidation; any nonzero value means a rebind is pending. Guarded by synchronizing on this.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final ImageView mboundView2;
    private final ImageView mboundView3;
    public final ViewToolbarBinding tb;

    public ActivityCameraBinding(DataBindingComponent bindingComponent, View root) {
        // The final 1 is the number of observed local fields; field 0 is the toolbar, handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // 6 slots: 0 root, 1 to 3 the clickable views, 4 the toolbar include, 5 the camera.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.camera = (CameraView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tb = (ViewToolbarBinding) bindings[4];
        // Links the toolbar binding to this one as its containing binding.
        setContainedBinding(this.tb);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone passes the mask-6 test in executeBindings, so
            // the listeners get rebuilt.
            this.mDirtyFlags = 4L;
        }
        // The toolbar is invalidated too, since its bindings only run through executeBindingsOn at
        // the end of executeBindings.
        this.tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no dirty bits here, pending work can still come from the toolbar.
        return this.tb.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 2 is the id of the act variable; any other id returns false so the caller knows it does
        // not apply.
        if (2 == variableId) {
            setAct((CameraActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setAct(CameraActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        // The new listeners are attached on the next executeBindings, not here.
        super.requestRebind();
    }

    public CameraActivity getAct() {
        return this.mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; other ids are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        // Only field id 0 sets bit 1, and returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        OnClickListenerImpl2 mActOnCancelClickedAndroidViewViewOnClickListener;
        OnClickListenerImpl onClickListenerImpl;
        OnClickListenerImpl1 onClickListenerImpl1;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CameraActivity act = this.mAct;
        // Listeners are rebuilt only when act changed or all was invalidated (mask 6 covers bits 2
        // and 4). Example: after setAct the flags are 2, and 2 & 6 = 2, so this runs; after a
        // toolbar-only change they are 1, and 1 & 6 = 0.
        if ((dirtyFlags & 6) != 0 && act != null) {
            if (this.mActOnTakePhotoClickedAndroidViewViewOnClickListener == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mActOnTakePhotoClickedAndroidViewViewOnClickListener = onClickListenerImpl;
            } else {
                onClickListenerImpl = this.mActOnTakePhotoClickedAndroidViewViewOnClickListener;
            }
            OnClickListenerImpl value = onClickListenerImpl.setValue(act);
            if (this.mActOnChangeCameraFacingClickedAndroidViewViewOnClickListener == null) {
                onClickListenerImpl1 = new OnClickListenerImpl1();
                this.mActOnChangeCameraFacingClickedAndroidViewViewOnClickListener = onClickListenerImpl1;
            } else {
                onClickListenerImpl1 = this.mActOnChangeCameraFacingClickedAndroidViewViewOnClickListener;
            }
            OnClickListenerImpl1 value2 = onClickListenerImpl1.setValue(act);
            if (this.mActOnCancelClickedAndroidViewViewOnClickListener == null) {
                mActOnCancelClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                this.mActOnCancelClickedAndroidViewViewOnClickListener = mActOnCancelClickedAndroidViewViewOnClickListener;
            } else {
                mActOnCancelClickedAndroidViewViewOnClickListener = this.mActOnCancelClickedAndroidViewViewOnClickListener;
            }
            OnClickListenerImpl2 value3 = mActOnCancelClickedAndroidViewViewOnClickListener.setValue(act);
            onClickListenerImpl = value;
            onClickListenerImpl1 = value2;
            mActOnCancelClickedAndroidViewViewOnClickListener = value3;
        } else {
            // With a null act all three listeners are null, so the views are left without click
            // handlers when mask 6 matches.
            mActOnCancelClickedAndroidViewViewOnClickListener = null;
            onClickListenerImpl = null;
            onClickListenerImpl1 = null;
        }
        // Views are touched only on a mask-6 match, so a toolbar-only change keeps the current
        // listeners.
        if ((dirtyFlags & 6) != 0) {
            this.mboundView1.setOnClickListener(mActOnCancelClickedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(onClickListenerImpl);
            this.mboundView3.setOnClickListener(onClickListenerImpl1);
        }
        // The toolbar's own pending bindings run last, whatever bits were set here.
        executeBindingsOn(this.tb);
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCameraBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_camera, root, attachToRoot, bindingComponent);
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_camera, null, false), bindingComponent);
    }

    public static ActivityCameraBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCameraBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag data binding gives this layout; any other view, including an
        // untagged one, throws.
        if ("layout/activity_camera_0".equals(view.getTag())) {
            return new ActivityCameraBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // The include array size 6 matches the slot count; the toolbar include sits under the root
        // (slot 0) and fills slot 4.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{4}, new int[]{R.layout.view_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.camera, 5);
    }

    /**
     * Each listener class holds one activity and forwards clicks to one handler; this one calls
     * onCancelClicked.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private CameraActivity value;

        public OnClickListenerImpl2 setValue(CameraActivity value) {
            this.value = value;
            // Returns null for a null activity, so the view gets no listener rather than one that
            // would call a method on null.
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // The click is passed to VdsAgent before the activity handler runs.
            VdsAgent.onClick(this, arg0);
            this.value.onCancelClicked(arg0);
        }
    }

    /**
     * Forwards clicks to onChangeCameraFacingClicked.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private CameraActivity value;

        public OnClickListenerImpl1 setValue(CameraActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.onChangeCameraFacingClicked(arg0);
        }
    }

    /**
     * Forwards clicks to onTakePhotoClicked.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private CameraActivity value;

        public OnClickListenerImpl setValue(CameraActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.onTakePhotoClicked(arg0);
        }
    }
}
