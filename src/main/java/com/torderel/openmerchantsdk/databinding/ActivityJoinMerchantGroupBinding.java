package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity;
import com.torderel.openmerchantsdk.adapter.CustomAdapter;

/**
 * Binds activity_join_merchant_group: the toolbar include, the search input, the search button
 * (act::search) and the result list, which takes act.mManager as its layout manager and the
 * adapter variable as its adapter.
 */
public class ActivityJoinMerchantGroupBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_et, 4);
    }

    public final EditText inputEt;
    private final LinearLayout mboundView0;
    private final TextView mboundView2;
    private final RecyclerView mboundView3;
    public final ViewToolbarBinding tb;
    private JoinMerchantGroupActivity mAct;
    private CustomAdapter mAdapter;
    private OnClickListenerImpl mActSearchAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public ActivityJoinMerchantGroupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.inputEt = (EditText) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.tb = (ViewToolbarBinding) bindings[1];
        setContainedBinding(this.tb);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full rebind; bit 2 a new act, bit 4 a new adapter, bit 1 the toolbar.
            mDirtyFlags = 8L;
        }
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
        return tb.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setAct((JoinMerchantGroupActivity) variable);
        } else if (3 == variableId) {
            setAdapter((CustomAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAct(JoinMerchantGroupActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public JoinMerchantGroupActivity getAct() {
        return mAct;
    }

    public void setAdapter(CustomAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public CustomAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JoinMerchantGroupActivity act = mAct;
        CustomAdapter adapter = mAdapter;
        LinearLayoutManager actMManager = null;
        OnClickListenerImpl actSearchAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 10L) != 0) {
            if (act != null) {
                actMManager = act.mManager;
                actSearchAndroidViewViewOnClickListener = (mActSearchAndroidViewViewOnClickListener == null
                        ? (mActSearchAndroidViewViewOnClickListener = new OnClickListenerImpl())
                        : mActSearchAndroidViewViewOnClickListener).setValue(act);
            }
        }
        if ((dirtyFlags & 10L) != 0) {
            this.mboundView2.setOnClickListener(actSearchAndroidViewViewOnClickListener);
            this.mboundView3.setLayoutManager(actMManager);
        }
        if ((dirtyFlags & 12L) != 0) {
            this.mboundView3.setAdapter(adapter);
        }
        executeBindingsOn(tb);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private JoinMerchantGroupActivity value;

        public OnClickListenerImpl setValue(JoinMerchantGroupActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.search(arg0);
        }
    }

    public static ActivityJoinMerchantGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityJoinMerchantGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityJoinMerchantGroupBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_join_merchant_group, root, attachToRoot, bindingComponent);
    }

    public static ActivityJoinMerchantGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityJoinMerchantGroupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_join_merchant_group, null, false), bindingComponent);
    }

    public static ActivityJoinMerchantGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityJoinMerchantGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_join_merchant_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJoinMerchantGroupBinding(bindingComponent, view);
    }
}
