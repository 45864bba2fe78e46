/*
 * Binds the activity_open_merchant layout to an OpenMerchantActivity. Five clickable views forward
 * clicks to the activity's navigation methods through small cached listener classes, and one
 * TextView shows the activity's mModifyNum and is hidden when that value is "0". The dirty bits
 * are 1 for a toolbar change, 2 for a change to the count's content, 4 for a new activity and 8
 * for a full invalidate. In executeBindings the mask 12 (4|8) rebuilds the listeners, and the mask
 * 14 (2|4|8) re-reads the count and re-registers the observer on it. The toolbar is rebound on
 * every pass.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;

public class ActivityOpenMerchantBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private OpenMerchantActivity mAct;
    /**
     * Each listener instance is created the first time it is needed and reused on later passes;
     * only its target activity is changed.
     */
    private OnClickListenerImpl2 mActOpenCheckPassMerchantListAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActOpenCheckingMerchantListAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mActOpenMerchantAndroidViewViewOnClickListener;
    private OnClickListenerImpl mActOpenNotCommitMerchantListAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActOpenWaitModifyMerchantListAndroidViewViewOnClickListener;
    /**
     * All bits set, so the binding is dirty until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final LinearLayout mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    public final ImageButton openMerchantIb;
    public final ViewToolbarBinding tb;

    /**
     * setValue returns null when the activity is null, so the view ends up with no listener
     * instead of one that would fail on a null target; onClick reports to VdsAgent first and then
     * calls the activity.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private OpenMerchantActivity value;

        public OnClickListenerImpl setValue(OpenMerchantActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.openNotCommitMerchantList(arg0);
        }
    }

    /**
     * Same pattern as the other listeners, forwarding to openCheckingMerchantList.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private OpenMerchantActivity value;

        public OnClickListenerImpl1 setValue(OpenMerchantActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.openCheckingMerchantList(arg0);
        }
    }

    /**
     * Same pattern as the other listeners, forwarding to openCheckPassMerchantList.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private OpenMerchantActivity value;

        public OnClickListenerImpl2 setValue(OpenMerchantActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.openCheckPassMerchantList(arg0);
        }
    }

    /**
     * Same pattern as the other listeners, forwarding to openWaitModifyMerchantList.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private OpenMerchantActivity value;

        public OnClickListenerImpl3 setValue(OpenMerchantActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.openWaitModifyMerchantList(arg0);
        }
    }

    /**
     * Same pattern as the other listeners, forwarding to openMerchant; it is attached to the image
     * button.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private OpenMerchantActivity value;

        public OnClickListenerImpl4 setValue(OpenMerchantActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.openMerchant(arg0);
        }
    }

    static {
        // 11 slots: the root at slot 0 includes view_toolbar, and that binding goes to slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{10}, new int[]{R.layout.view_toolbar});
        // No views are mapped by id alone; every view this binding uses comes from a tagged slot.
        sViewsWithIds = null;
    }

    public ActivityOpenMerchantBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed locals: the toolbar at id 0 and the activity's mModifyNum at id 1.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // setTag(null) on each bound view clears the binding tag left by the layout once the view
        // has been taken into a field.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.openMerchantIb = (ImageButton) bindings[1];
        this.openMerchantIb.setTag(null);
        this.tb = (ViewToolbarBinding) bindings[10];
        setContainedBinding(this.tb);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone sets both masks, 12 and 14, so the listeners, the count text and the
            // count visibility are all rebuilt.
            this.mDirtyFlags = 8;
        }
        this.tb.invalidateAll();
        requestRebind();
    }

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

    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            case 2:
                setAct((OpenMerchantActivity) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    /**
     * Marks bit 4, notifies observers of property 2 (the variable id setVariable accepts) and
     * schedules a rebind.
     */
    public void setAct(OpenMerchantActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public OpenMerchantActivity getAct() {
        return this.mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            case 1:
                // Slot 1 is the ObservableField registered by updateRegistration in
                // executeBindings.
                return onChangeActMModifyNum((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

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

    /**
     * A change to the count's content sets only bit 2. That bit is inside mask 14 but not mask 12,
     * so the next pass updates the text and visibility and leaves the listeners alone.
     */
    private boolean onChangeActMModifyNum(ObservableField<String> ModifyNum, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String actMModifyNumAndroidDatabindingObservableFieldString = null;
        OnClickListenerImpl onClickListenerImpl = null;
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock; changes made during the pass set fresh
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OpenMerchantActivity openMerchantActivity = this.mAct;
        ObservableField<String> actMModifyNum = null;
        OnClickListenerImpl2 openCheckPassMerchantListActivityOnClickListener = null;
        OnClickListenerImpl1 openCheckingMerchantListActivityOnClickListener = null;
        OnClickListenerImpl notCommitImpl = null;
        OnClickListenerImpl3 openWaitModifyMerchantListActivityOnClickListener = null;
        OnClickListenerImpl4 openMerchantActivityOnClickListener = null;
        int mboundView6Visibility = 0;
        // Worked example: setAct(a) gives flags 4, which match 14 and 12, so the listeners are
        // pointed at a and the count is read. A later mModifyNum.set("3") gives flags 2, which
        // match 14 but not 12, so only the text becomes "3" and stays visible.
        if ((dirtyFlags & 14) != 0) {
            if ((dirtyFlags & 12) != 0) {
                // With no activity, every listener variable stays null, and the click handlers are
                // removed from all five views.
                if (openMerchantActivity != null) {
                    if (this.mActOpenNotCommitMerchantListAndroidViewViewOnClickListener == null) {
                        onClickListenerImpl = new OnClickListenerImpl();
                        this.mActOpenNotCommitMerchantListAndroidViewViewOnClickListener = onClickListenerImpl;
                    } else {
                        onClickListenerImpl = this.mActOpenNotCommitMerchantListAndroidViewViewOnClickListener;
                    }
                    // The cached instance is pointed at the current activity; the result is null
                    // only if the activity is null.
                    notCommitImpl = onClickListenerImpl.setValue(openMerchantActivity);
                    OnClickListenerImpl1 onClickListenerImpl1;
                    if (this.mActOpenCheckingMerchantListAndroidViewViewOnClickListener == null) {
                        onClickListenerImpl1 = new OnClickListenerImpl1();
                        this.mActOpenCheckingMerchantListAndroidViewViewOnClickListener = onClickListenerImpl1;
                    } else {
                        onClickListenerImpl1 = this.mActOpenCheckingMerchantListAndroidViewViewOnClickListener;
                    }
                    openCheckingMerchantListActivityOnClickListener = onClickListenerImpl1.setValue(openMerchantActivity);
                    OnClickListenerImpl2 onClickListenerImpl2;
                    if (this.mActOpenCheckPassMerchantListAndroidViewViewOnClickListener == null) {
                        onClickListenerImpl2 = new OnClickListenerImpl2();
                        this.mActOpenCheckPassMerchantListAndroidViewViewOnClickListener = onClickListenerImpl2;
                    } else {
                        onClickListenerImpl2 = this.mActOpenCheckPassMerchantListAndroidViewViewOnClickListener;
                    }
                    openCheckPassMerchantListActivityOnClickListener = onClickListenerImpl2.setValue(openMerchantActivity);
                    OnClickListenerImpl3 onClickListenerImpl3;
                    if (this.mActOpenWaitModifyMerchantListAndroidViewViewOnClickListener == null) {
                        onClickListenerImpl3 = new OnClickListenerImpl3();
                        this.mActOpenWaitModifyMerchantListAndroidViewViewOnClickListener = onClickListenerImpl3;
                    } else {
                        onClickListenerImpl3 = this.mActOpenWaitModifyMerchantListAndroidViewViewOnClickListener;
                    }
                    openWaitModifyMerchantListActivityOnClickListener = onClickListenerImpl3.setValue(openMerchantActivity);
                    OnClickListenerImpl4 onClickListenerImpl4;
                    if (this.mActOpenMerchantAndroidViewViewOnClickListener == null) {
                        onClickListenerImpl4 = new OnClickListenerImpl4();
                        this.mActOpenMerchantAndroidViewViewOnClickListener = onClickListenerImpl4;
                    } else {
                        onClickListenerImpl4 = this.mActOpenMerchantAndroidViewViewOnClickListener;
                    }
                    openMerchantActivityOnClickListener = onClickListenerImpl4.setValue(openMerchantActivity);
                }
            }
            if (openMerchantActivity != null) {
                actMModifyNum = openMerchantActivity.mModifyNum;
            }
            // Runs on every pass that matches 14, so a new activity moves the observer onto its
            // own field; a null field drops the observation.
            updateRegistration(1, (ObservableField) actMModifyNum);
            if (actMModifyNum != null) {
                actMModifyNumAndroidDatabindingObservableFieldString = actMModifyNum.get();
            }
            // hide the count when it is "0"
            boolean equals = "0".equals(actMModifyNumAndroidDatabindingObservableFieldString);
            if ((dirtyFlags & 14) != 0) {
                if (equals) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE; a null string does not equal "0", so a missing
            // count leaves the view visible with no text.
            mboundView6Visibility = equals ? 8 : 0;
        }
        // Listeners are reassigned only when the activity changed or everything was invalidated.
        if ((dirtyFlags & 12) != 0) {
            this.mboundView4.setOnClickListener(notCommitImpl);
            this.mboundView5.setOnClickListener(openWaitModifyMerchantListActivityOnClickListener);
            this.mboundView8.setOnClickListener(openCheckingMerchantListActivityOnClickListener);
            this.mboundView9.setOnClickListener(openCheckPassMerchantListActivityOnClickListener);
            this.openMerchantIb.setOnClickListener(openMerchantActivityOnClickListener);
        }
        if ((dirtyFlags & 14) != 0) {
            // Text and visibility are written together, so a count that changes to "0" is hidden
            // in the same pass that sets it.
            TextViewBindingAdapter.setText(this.mboundView6, actMModifyNumAndroidDatabindingObservableFieldString);
            this.mboundView6.setVisibility(mboundView6Visibility);
        }
        // Runs on every pass, whatever bits were set.
        executeBindingsOn(this.tb);
    }

    public static ActivityOpenMerchantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenMerchantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityOpenMerchantBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_open_merchant, root, attachToRoot, bindingComponent);
    }

    public static ActivityOpenMerchantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenMerchantBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_open_merchant, null, false), bindingComponent);
    }

    public static ActivityOpenMerchantBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenMerchantBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag raises a RuntimeException
        // that shows the tag it found.
        if ("layout/activity_open_merchant_0".equals(view.getTag())) {
            return new ActivityOpenMerchantBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
