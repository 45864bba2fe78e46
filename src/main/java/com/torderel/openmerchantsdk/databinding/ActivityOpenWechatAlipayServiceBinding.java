/*
 * Binds the open-WeChat/Alipay-service layout to an OpenWechatAlipayServiceActivity. The
 * constructor maps nine view slots, and setAct stores the activity and marks dirty bit 2.
 * executeBindings attaches one cached listener to the open button, which calls the activity's
 * toOpen. The quota, rate, cycle and tip text views are exposed as fields but never written here,
 * and the included toolbar is a child binding whose invalidation, pending state and bindings
 * follow this one.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenWechatAlipayServiceActivity;

public class ActivityOpenWechatAlipayServiceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout llQuota;
    public final Button openBt;
    public final ViewToolbarBinding tb;
    public final TextView tvCycle;
    public final TextView tvQuota;
    public final TextView tvRate;
    public final TextView tvTip;
    public final TextView tvTipQuota;
    private OpenWechatAlipayServiceActivity mAct;
    /**
     * Created once and repointed at each new activity on rebind.
     */
    private OnClickListenerImpl mActToOpenAndroidViewViewOnClickListener;
    // dirty bits: 1 = toolbar binding, 2 = act variable, 4 = static bindings
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        // Nine slots: 0 to 2 are tagged views, 3 is the toolbar include, and 4 to 8 are the
        // id-only text views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{3}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip_quota, 4);
        sViewsWithIds.put(R.id.tv_quota, 5);
        sViewsWithIds.put(R.id.tv_rate, 6);
        sViewsWithIds.put(R.id.tv_cycle, 7);
        sViewsWithIds.put(com.torderel.platform.R.id.tv_tip, 8);
    }

    public ActivityOpenWechatAlipayServiceBinding(DataBindingComponent bindingComponent, View view) {
        // One observable field: the toolbar, with local id 0.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.llQuota = (LinearLayout) bindings[1];
        this.llQuota.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openBt = (Button) bindings[2];
        this.openBt.setTag(null);
        this.tb = (ViewToolbarBinding) bindings[3];
        setContainedBinding(this.tb);
        this.tvCycle = (TextView) bindings[7];
        this.tvQuota = (TextView) bindings[5];
        this.tvRate = (TextView) bindings[6];
        this.tvTip = (TextView) bindings[8];
        this.tvTipQuota = (TextView) bindings[4];
        setRootTag(view);
        // Sets bit 4 so the first pass attaches the button listener.
        invalidateAll();
    }

    public static ActivityOpenWechatAlipayServiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenWechatAlipayServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout with a RuntimeException.
        if ("layout/activity_open_wechat_alipay_service_0".equals(view.getTag())) {
            return new ActivityOpenWechatAlipayServiceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityOpenWechatAlipayServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenWechatAlipayServiceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_open_wechat_alipay_service, null, false), bindingComponent);
    }

    public static ActivityOpenWechatAlipayServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenWechatAlipayServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityOpenWechatAlipayServiceBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_open_wechat_alipay_service, root, attachToRoot, bindingComponent);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Leaves exactly 4; since 4 & 6 != 0, a full invalidate rebinds the button listener.
            this.mDirtyFlags = 4;
        }
        this.tb.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            // Local bits decide first; when none are set, the toolbar's pending state decides.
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
        // Only act (id 2) is accepted; other ids return false.
        if (2 == variableId) {
            setAct((OpenWechatAlipayServiceActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setAct(OpenWechatAlipayServiceActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        // Bit 2 triggers a rebind of the button listener only.
        super.requestRebind();
    }

    public OpenWechatAlipayServiceActivity getAct() {
        return this.mAct;
    }

    protected void executeBindings() {
        OnClickListenerImpl onClickListenerImpl = null;
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear under the lock, so later changes request a new pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OpenWechatAlipayServiceActivity act = this.mAct;
        // If act is null, the listener stays null, and the block below then clears the button's
        // handler.
        if ((dirtyFlags & 6) != 0 && act != null) {
            if (this.mActToOpenAndroidViewViewOnClickListener == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mActToOpenAndroidViewViewOnClickListener = onClickListenerImpl;
            } else {
                onClickListenerImpl = this.mActToOpenAndroidViewViewOnClickListener;
            }
            onClickListenerImpl = onClickListenerImpl.setValue(act);
        }
        // A toolbar-only change (bit 1) leaves the button alone, since 1 & 6 = 0.
        if ((dirtyFlags & 6) != 0) {
            this.openBt.setOnClickListener(onClickListenerImpl);
        }
        // The toolbar's pending bindings run on every pass.
        executeBindingsOn(this.tb);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTb(ViewToolbarBinding viewToolbarBinding, int fieldId) {
        // Only fieldId 0 dirties this binding, and it sets bit 1, which affects only the toolbar
        // pass.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private OpenWechatAlipayServiceActivity value;

        public OnClickListenerImpl setValue(OpenWechatAlipayServiceActivity value) {
            this.value = value;
            // Null in gives null out, so setOnClickListener receives null and the button stops
            // responding.
            if (value == null) {
                return null;
            }
            return this;
        }

        @Instrumented
        public void onClick(View arg0) {
            // VdsAgent sees the click first, then toOpen runs; value is non-null while the
            // listener is attached.
            VdsAgent.onClick(this, arg0);
            this.value.toOpen(arg0);
        }
    }
}
