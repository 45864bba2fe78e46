/*
 * Binds the open-product-service-detail layout to an OpenProductServiceDetailActivity. The
 * constructor maps the inflated views by index. setAct stores the activity, marks dirty bit 2 and
 * requests a rebind. On the next executeBindings the bits are read and cleared under the lock, and
 * five cached click listeners are pointed at the activity and attached to the edit text, the open
 * button, the rate row and the add-SN view (whole-view click and image click). The scan icon is
 * set only on a full invalidate, and the included toolbar binding follows this one for
 * invalidation, pending checks and binding.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;

public class ActivityOpenProductServiceDetailBinding extends ViewDataBinding {

    /**
     * Describes one include at root index 0: the view_toolbar layout lands in bindings slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to slots 6 to 10 of the bindings array, so
     * mapBindings can expose them as fields.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView editTv;
    public final Button openBt;
    public final LinearLayout rateLy;
    public final TextView rateTitleTv;
    public final TextView rateTv;
    public final RecyclerView snRv;
    /**
     * Child binding for the included toolbar; it is the single observed field, with local id 0,
     * reserved by the super constructor's count of 1.
     */
    public final ViewToolbarBinding tb;
    public final TxTxIvCustomView teiAddSn;
    public final TextView tvTipAddEquipment;
    public final TextView tvTipAddedEquipment;
    /**
     * Variable id 2; when it is null, the next bind clears every click listener set below.
     */
    private OpenProductServiceDetailActivity mAct;
    /**
     * Each listener is created once and reused; a rebind only repoints it at the current activity.
     */
    private OnClickListenerImpl3 mActOnChangeEditClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mActOnOpenClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl mActOnRateClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActOnScanCodeClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActShowInputSnDialogAndroidViewViewOnClickListener;
    // dirty bits: 1 = toolbar binding, 2 = act variable, 4 = static bindings
    private long mDirtyFlags = -1L;
    /**
     * Root RelativeLayout, taken from slot 0.
     */
    private final RelativeLayout mboundView0;

    static {
        // Eleven slots in all: 0 to 4 are the views tagged for binding, 5 is the toolbar include,
        // and 6 to 10 are the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{5}, new int[]{com.torderel.openmerchantsdk.R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv_tip_add_equipment, 6);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.rate_title_tv, 7);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.rate_tv, 8);
        sViewsWithIds.put(com.torderel.platform.R.id.tv_tip_added_equipment, 9);
        sViewsWithIds.put(com.torderel.platform.R.id.sn_rv, 10);
    }

    public ActivityOpenProductServiceDetailBinding(DataBindingComponent bindingComponent, View view) {
        // The 1 reserves one observable-field slot, which the toolbar binding uses.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        this.editTv = (TextView) bindings[3];
        // Views found by binding tag have that tag cleared once mapped; rateTitleTv, rateTv, snRv
        // and the two tip views were found by id and are left untouched.
        this.editTv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openBt = (Button) bindings[4];
        this.openBt.setTag(null);
        this.rateLy = (LinearLayout) bindings[2];
        this.rateLy.setTag(null);
        this.rateTitleTv = (TextView) bindings[7];
        this.rateTv = (TextView) bindings[8];
        this.snRv = (RecyclerView) bindings[10];
        this.tb = (ViewToolbarBinding) bindings[5];
        // Registers tb as a child so its change notifications arrive through onFieldChange with
        // local id 0.
        setContainedBinding(this.tb);
        this.teiAddSn = (TxTxIvCustomView) bindings[1];
        this.teiAddSn.setTag(null);
        this.tvTipAddEquipment = (TextView) bindings[6];
        this.tvTipAddedEquipment = (TextView) bindings[9];
        setRootTag(view);
        // Starts with dirty bit 4, so the first executeBindings both attaches the listeners and
        // loads the scan icon.
        invalidateAll();
    }

    public static ActivityOpenProductServiceDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenProductServiceDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this exact layout is accepted; a view from any other layout fails
        // with a RuntimeException that names its tag.
        if ("layout/activity_open_product_service_detail_0".equals(view.getTag())) {
            return new ActivityOpenProductServiceDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityOpenProductServiceDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenProductServiceDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root tag through bind.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_open_product_service_detail, null, false), bindingComponent);
    }

    public static ActivityOpenProductServiceDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenProductServiceDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class registered for the layout, so the cast relies on
        // that layout mapping to this class.
        return (ActivityOpenProductServiceDetailBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_open_product_service_detail, root, attachToRoot, bindingComponent);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving exactly 4; that value passes both the listener
            // check ((4 & 6) != 0) and the icon check ((4 & 4) != 0).
            this.mDirtyFlags = 4;
        }
        // The toolbar is invalidated as well, so its views are rebound on the same pass.
        this.tb.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            // Any local bit means pending; otherwise the answer is whatever the toolbar reports.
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
        // Only variable id 2 (act) is handled; any other id returns false so the caller knows it
        // was not consumed, and a wrong object type for id 2 throws ClassCastException.
        if (2 == variableId) {
            setAct((OpenProductServiceDetailActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setAct(OpenProductServiceDetailActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            // ORs bit 2 in under the lock so bits set concurrently, such as 1 from the toolbar,
            // are kept.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        // With only bit 2 set, the pass rebinds the listeners but skips the icon, since 2 & 4 ==
        // 0.
        super.requestRebind();
    }

    public OpenProductServiceDetailActivity getAct() {
        return this.mAct;
    }

    protected void executeBindings() {
        OnClickListenerImpl onClickListenerImpl;
        OnClickListenerImpl1 onClickListenerImpl1;
        OnClickListenerImpl2 onClickListenerImpl2;
        OnClickListenerImpl3 onClickListenerImpl3;
        OnClickListenerImpl4 android_view_View_OnClickListener1 = null;
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a change arriving during binding sets fresh
            // bits and triggers another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OpenProductServiceDetailActivity act = this.mAct;
        // Mask 6 means act changed (2) or a full invalidate (4); a toolbar-only change gives 1 & 6
        // = 0. If act is null while the mask matches, all five listeners stay null and the views
        // below lose their handlers.
        if ((dirtyFlags & 6) == 0 || act == null) {
            onClickListenerImpl = null;
            onClickListenerImpl1 = null;
            onClickListenerImpl2 = null;
            onClickListenerImpl3 = null;
        } else {
            if (this.mActOnRateClickAndroidViewViewOnClickListener == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mActOnRateClickAndroidViewViewOnClickListener = onClickListenerImpl;
            } else {
                onClickListenerImpl = this.mActOnRateClickAndroidViewViewOnClickListener;
            }
            // setValue returns the listener itself for a non-null activity; act is non-null in
            // this branch, so the result is never null.
            OnClickListenerImpl value = onClickListenerImpl.setValue(act);
            if (this.mActOnScanCodeClickAndroidViewViewOnClickListener == null) {
                onClickListenerImpl1 = new OnClickListenerImpl1();
                this.mActOnScanCodeClickAndroidViewViewOnClickListener = onClickListenerImpl1;
            } else {
                onClickListenerImpl1 = this.mActOnScanCodeClickAndroidViewViewOnClickListener;
            }
            OnClickListenerImpl1 value2 = onClickListenerImpl1.setValue(act);
            if (this.mActShowInputSnDialogAndroidViewViewOnClickListener == null) {
                onClickListenerImpl2 = new OnClickListenerImpl2();
                this.mActShowInputSnDialogAndroidViewViewOnClickListener = onClickListenerImpl2;
            } else {
                onClickListenerImpl2 = this.mActShowInputSnDialogAndroidViewViewOnClickListener;
            }
            OnClickListenerImpl2 value3 = onClickListenerImpl2.setValue(act);
            if (this.mActOnChangeEditClickAndroidViewViewOnClickListener == null) {
                onClickListenerImpl3 = new OnClickListenerImpl3();
                this.mActOnChangeEditClickAndroidViewViewOnClickListener = onClickListenerImpl3;
            } else {
                onClickListenerImpl3 = this.mActOnChangeEditClickAndroidViewViewOnClickListener;
            }
            onClickListenerImpl3 = onClickListenerImpl3.setValue(act);
            if (this.mActOnOpenClickAndroidViewViewOnClickListener == null) {
                android_view_View_OnClickListener1 = new OnClickListenerImpl4();
                this.mActOnOpenClickAndroidViewViewOnClickListener = android_view_View_OnClickListener1;
            } else {
                android_view_View_OnClickListener1 = this.mActOnOpenClickAndroidViewViewOnClickListener;
            }
            android_view_View_OnClickListener1 = android_view_View_OnClickListener1.setValue(act);
            // The setValue results sit in temporaries; copying them back makes the assignments
            // below use them.
            onClickListenerImpl2 = value3;
            onClickListenerImpl1 = value2;
            onClickListenerImpl = value;
        }
        if ((6 & dirtyFlags) != 0) {
            this.editTv.setOnClickListener(onClickListenerImpl3);
            this.openBt.setOnClickListener(android_view_View_OnClickListener1);
            this.rateLy.setOnClickListener(onClickListenerImpl);
            this.teiAddSn.setOnClickListener(onClickListenerImpl2);
            // The add-SN view gets two handlers: a whole-view click opens the SN input dialog, and
            // an image click starts scanning.
            this.teiAddSn.setImgClick(onClickListenerImpl1);
        }
        if ((dirtyFlags & 4) != 0) {
            // The icon depends on no variable, so it is loaded only when bit 4 is set by
            // invalidateAll.
            this.teiAddSn.setImg(getDrawableFromResource(this.teiAddSn, com.torderel.openmerchantsdk.R.drawable.icn_scan));
        }
        // Runs the toolbar's pending bindings on every pass, whichever local bits were set.
        executeBindingsOn(this.tb);
    }

    /**
     * localFieldId 0 is the toolbar registered through setContainedBinding; no other ids are
     * observed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTb(ViewToolbarBinding viewToolbarBinding, int fieldId) {
        // Only fieldId 0, a change to the whole child binding, marks this binding dirty; any other
        // field id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 alone causes no listener or icon work; executeBindings just forwards to the
            // toolbar.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Each of the five listener classes forwards a click to one activity method; they differ only
     * in which method they call.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private OpenProductServiceDetailActivity value;

        public OnClickListenerImpl setValue(OpenProductServiceDetailActivity value) {
            this.value = value;
            // A null activity yields a null listener, so the view receives
            // setOnClickListener(null) and its handler is removed.
            if (value == null) {
                return null;
            }
            return this;
        }

        @Instrumented
        public void onClick(View arg0) {
            // VdsAgent is told about the click before the activity handles it.
            VdsAgent.onClick(this, arg0);
            // value is non-null whenever this listener is attached, because setValue returns null
            // otherwise.
            this.value.onRateClick(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private OpenProductServiceDetailActivity value;

        public OnClickListenerImpl1 setValue(OpenProductServiceDetailActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.onScanCodeClick(arg0);
        }
    }

    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private OpenProductServiceDetailActivity value;

        public OnClickListenerImpl2 setValue(OpenProductServiceDetailActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.showInputSnDialog(arg0);
        }
    }

    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private OpenProductServiceDetailActivity value;

        public OnClickListenerImpl3 setValue(OpenProductServiceDetailActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.onChangeEditClick(arg0);
        }
    }

    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private OpenProductServiceDetailActivity value;

        public OnClickListenerImpl4 setValue(OpenProductServiceDetailActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.onOpenClick(arg0);
        }
    }
}
