/*
 * Binds the cashbox upload-success layout to an UploadSuccessCashboxMerchantActivity and wires its
 * merchant-list button to the activity's toMerchantList method. setAct and invalidateAll set bits
 * in mDirtyFlags and request a rebind, while the included toolbar reports its own changes through
 * onFieldChange. executeBindings takes and clears the flags under the lock, points a single reused
 * OnClickListenerImpl at the current activity, attaches it to the button, and then rebinds the
 * toolbar. The static inflate and bind methods create instances after checking the root view's
 * layout tag.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.UploadSuccessCashboxMerchantActivity;

public class ActivityUploadSuccessCashboxMerchantBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnToMerchantList;
    public final ViewToolbarBinding tb;
    public final TextView tvScanDownload;
    private UploadSuccessCashboxMerchantActivity mAct;
    /**
     * Kept across rebinds so that replacing the activity only retargets the same listener instead
     * of allocating a new one.
     */
    private OnClickListenerImpl mActToMerchantListAndroidViewViewOnClickListener;
    /**
     * Bits: 1 toolbar changed, 2 act replaced, 4 full invalidation. The initial -1 marks
     * everything until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public ActivityUploadSuccessCashboxMerchantBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, id 0, which is the included toolbar binding.
        super(bindingComponent, root, 1);
        
        // Maps the layout's 4 views by index: 0 root, 1 button, 2 included toolbar, 3
        // scan-download text.
        Object[] bindings = mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);
        this.btnToMerchantList = (Button) bindings[1];
        this.btnToMerchantList.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tb = (ViewToolbarBinding) bindings[2];
        setContainedBinding(this.tb);
        this.tvScanDownload = (TextView) bindings[3];
        setRootTag(root);
        // Forces a first full pass so the button receives its listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The toolbar tracks its own dirty state, so it has to be invalidated along with this
        // binding.
        this.tb.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts pending toolbar work even when this binding's own flags are clear.
        if (this.tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 2 is the act variable; any other id is rejected with false.
            case 2:
                setAct((UploadSuccessCashboxMerchantActivity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setAct(UploadSuccessCashboxMerchantActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            // Bit 2 lies inside mask 6, so the next executeBindings retargets the click listener
            // to this activity.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public UploadSuccessCashboxMerchantActivity getAct() {
        return this.mAct;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        // Only field id 0 marks the toolbar dirty; other ids are reported as unhandled.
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
        // Flags are read and cleared together under the lock, so any bit set afterwards is kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListenerImpl onClickListenerImpl = null;
        UploadSuccessCashboxMerchantActivity Act = this.mAct;
        // Mask 6 = 2|4: only a new activity or a full invalidation touches the button, while a
        // toolbar-only change (bit 1) leaves the listener as it is.
        if ((dirtyFlags & 6) != 0) {
            // With a null activity the local listener stays null, so the button's click listener
            // is cleared and not left on an earlier activity.
            if (Act != null) {
                if (this.mActToMerchantListAndroidViewViewOnClickListener == null) {
                    onClickListenerImpl = new OnClickListenerImpl();
                    this.mActToMerchantListAndroidViewViewOnClickListener = onClickListenerImpl;
                } else {
                    onClickListenerImpl = this.mActToMerchantListAndroidViewViewOnClickListener;
                }
                // Act is non-null here, so setValue returns the listener itself.
                onClickListenerImpl = onClickListenerImpl.setValue(Act);
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.btnToMerchantList.setOnClickListener(onClickListenerImpl);
        }
        executeBindingsOn(this.tb);
    }

    public static ActivityUploadSuccessCashboxMerchantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadSuccessCashboxMerchantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityUploadSuccessCashboxMerchantBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_upload_success_cashbox_merchant, root, attachToRoot, bindingComponent);
    }

    public static ActivityUploadSuccessCashboxMerchantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadSuccessCashboxMerchantBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then passes through bind for the tag check.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_upload_success_cashbox_merchant,
                null, false), bindingComponent);
    }

    public static ActivityUploadSuccessCashboxMerchantBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadSuccessCashboxMerchantBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's name, including a null tag, makes this throw.
        if ("layout/activity_upload_success_cashbox_merchant_0".equals(view.getTag())) {
            return new ActivityUploadSuccessCashboxMerchantBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // The root (index 0) includes view_toolbar, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{2}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The scan-download text is found by id and placed in slot 3.
        sViewsWithIds.put(R.id.tv_scan_download, 3);
    }

    /**
     * Forwards button clicks to the activity held in value; executeBindings creates one instance
     * and retargets it.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private UploadSuccessCashboxMerchantActivity value;

        /**
         * Returns this for a non-null target, or null so that the caller installs no listener at
         * all.
         */
        public OnClickListenerImpl setValue(UploadSuccessCashboxMerchantActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // Reports the click to VdsAgent first, then calls toMerchantList with the clicked
            // view; the listener is only installed after value has been set to a non-null
            // activity.
            VdsAgent.onClick(this, arg0);
            this.value.toMerchantList(arg0);
        }
    }
}
