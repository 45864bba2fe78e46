/*
 * Binds the account-info screen's views to a MerchantAccountHaodaInfoActivity set through setAct,
 * wiring two click handlers and a title string, and forwards rebinding to the included
 * view_toolbar binding held in tb. Changes are tracked as bits in mDirtyFlags: setAct sets 0x2, a
 * change reported by tb sets 0x1, and invalidateAll sets 0x4. executeBindings takes and clears
 * those bits under the lock, updates only the views whose mask matches a set bit, and always ends
 * by running tb's bindings. Instances come from the static inflate or bind methods, which require
 * the root view to carry this layout's tag.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantAccountHaodaInfoActivity;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;

public class ActivityMerchantAccountHaodaInfoBinding extends ViewDataBinding {

    /**
     * Five binding slots; the root at index 0 includes view_toolbar, whose binding lands in slot
     * 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{4}, new int[]{R.layout.view_toolbar});
    }

    private final RelativeLayout rootLayout;
    private final LinearLayout containerLayout;
    private OnClickListenerImpl addAccountInfoListener;
    private final TextView addAccountInfoView;
    private OnClickListenerImpl1 chooseAccountTypeListener;
    public final ViewToolbarBinding tb;
    public final TxTxIvCustomView ttiAccountType;

    private MerchantAccountHaodaInfoActivity mAct;

    /**
     * Starts as all ones so everything counts as dirty until the constructor's invalidateAll
     * narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityMerchantAccountHaodaInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of local observable ids; id 0 is the one onFieldChange routes to tb.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each tag is cleared once mapBindings has used it to find the view.
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.addAccountInfoView = (TextView) bindings[3];
        this.addAccountInfoView.setTag(null);
        this.tb = (ViewToolbarBinding) bindings[4];
        setContainedBinding(this.tb);
        this.ttiAccountType = (TxTxIvCustomView) bindings[2];
        this.ttiAccountType.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; no activity is set yet, so both click listeners start out
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 on its own falls inside both the 0x6 and the 0x4 masks in executeBindings, so
            // one full pass redoes the listeners and the title.
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so its own pending state also shows up in
        // hasPendingBindings.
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
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted; any other id returns false and changes nothing, and a value
     * of another type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setAct((MerchantAccountHaodaInfoActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAct(MerchantAccountHaodaInfoActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            // Example: with only 0x2 set, executeBindings passes the 0x6 test and resets both
            // listeners, but 0x2 & 0x4 is zero so the title step is skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public MerchantAccountHaodaInfoActivity getAct() {
        return mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the binding dirty; other ids return false. Bit 0x1 counts for
     * hasPendingBindings, while executeBindings rebinds tb through executeBindingsOn on every pass
     * whatever the bits.
     */
    private boolean onChangeTb(ViewToolbarBinding TbView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a bit set while the views are being
            // updated is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MerchantAccountHaodaInfoActivity act = mAct;
        OnClickListenerImpl actAddAccountInfoViewAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 actChooseAccountTypeViewAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {

            if (act != null) {
                // read act::addAccountInfo
                {
                    // Each listener object is created once and reused; later passes only repoint
                    // it at the current activity.
                    if (addAccountInfoListener == null) {
                        addAccountInfoListener = new OnClickListenerImpl();
                    }
                    actAddAccountInfoViewAndroidViewViewOnClickListener = addAccountInfoListener.setValue(act);
                    // read act::chooseAccountType
                    {
                        if (chooseAccountTypeListener == null) {
                            chooseAccountTypeListener = new OnClickListenerImpl1();
                        }
                        actChooseAccountTypeViewAndroidViewViewOnClickListener = chooseAccountTypeListener.setValue(act);
                    }
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When act is null both locals are still null here, so the views lose their click
            // listeners instead of keeping ones tied to an earlier activity.
            this.addAccountInfoView.setOnClickListener(actAddAccountInfoViewAndroidViewViewOnClickListener);
            this.ttiAccountType.setOnClickListener(actChooseAccountTypeViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full invalidation, since the text comes from resources and not from
            // the activity.
            this.ttiAccountType.setTvTitleText(ttiAccountType.getResources().getString(R.string.account_type));
        }
        executeBindingsOn(tb);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private MerchantAccountHaodaInfoActivity value;

        public OnClickListenerImpl setValue(MerchantAccountHaodaInfoActivity value) {
            this.value = value;
            // Returning null for a null target lets the caller pass the result straight to
            // setOnClickListener, which then clears the listener.
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            // VdsAgent.onClick receives the listener and the view before the activity's
            // addAccountInfo handles the click.
            VdsAgent.onClick(this, arg0);
            value.addAccountInfo(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private MerchantAccountHaodaInfoActivity value;

        public OnClickListenerImpl1 setValue(MerchantAccountHaodaInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this, arg0);
            value.chooseAccountType(arg0);
        }
    }

    /**
     * Overloads without a component fall back to DataBindingUtil's default; the inflater-only
     * forms inflate the layout with no parent and then go through bind.
     */
    public static ActivityMerchantAccountHaodaInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantAccountHaodaInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMerchantAccountHaodaInfoBinding)DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_account_haoda_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityMerchantAccountHaodaInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantAccountHaodaInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_account_haoda_info, null, false), bindingComponent);
    }
    public static ActivityMerchantAccountHaodaInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantAccountHaodaInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; a view from another layout, or one with no
        // tag, is rejected with a RuntimeException showing the tag it found.
        if (!"layout/activity_merchant_account_haoda_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMerchantAccountHaodaInfoBinding(bindingComponent, view);
    }
}
