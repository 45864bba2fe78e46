/*
 * Binds the in-app browser screen: it exposes the toolbar, title, web view and the back and close
 * buttons as fields, and routes clicks on those buttons to the hosting browser activity. setAct
 * stores the activity, sets a dirty bit and asks for a rebind. executeBindings then attaches the
 * two cached click listeners, or clears them when the activity is null. The static inflate and
 * bind helpers build an instance from the open_merchant_activity_inner_browser layout after
 * checking the root view's tag.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.inner.browser.CustomWebView;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.platform.R;

/**
 * Observes no fields, so its state is only the single Act variable and the two reusable listener
 * objects.
 */
public class OpenMerchantActivityInnerBrowserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the views that are found by id rather than by binding tag to their slots in the
     * bindings array: toolbar to 3, title to 4, web view to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView back;
    public final ImageView close;
    public final RelativeLayout rlRootContainer;
    public final TextView title;
    public final Toolbar toolbar;
    public final CustomWebView webView;
    // variables
    private OpenMerchantInnerBrowserActivity mAct;
    /**
     * Bit 0x1 means Act was set and 0x2 means rebind all; -1 keeps hasPendingBindings true until
     * the first pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created on first use and then reused, so rebinding does not allocate a new listener each
     * time.
     */
    private OnClickListenerImpl mActWebViewCloseAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActWebViewBackAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.title, 4);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.web_view, 5);
    }

    public OpenMerchantActivityInnerBrowserBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // The array has 6 slots: 0 to 2 come from binding tags, and 3 to 5 come from the view ids
        // in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[1];
        this.back.setTag(null);
        this.close = (ImageView) bindings[2];
        this.close.setTag(null);
        this.rlRootContainer = (RelativeLayout) bindings[0];
        this.rlRootContainer.setTag(null);
        this.title = (TextView) bindings[4];
        // Views found by id never carried a binding tag, so unlike back, close and the root
        // container they need no setTag(null).
        this.toolbar = (Toolbar) bindings[3];
        this.webView = (CustomWebView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside mask 0x3, so the next pass rebinds both click listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false and changes nothing.
        if (2 == variableId) {
            setAct((OpenMerchantInnerBrowserActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAct(OpenMerchantInnerBrowserActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            // Sets bit 0x1, which also falls inside mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public OpenMerchantInnerBrowserActivity getAct() {
        return mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the pending bits inside the lock, so a setAct during this pass schedules
            // another one.
            mDirtyFlags = 0;
        }
        OpenMerchantInnerBrowserActivity Act = mAct;
        OnClickListenerImpl actWebViewCloseAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 actWebViewBackAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null Act both local listeners stay null, so the buttons lose their click
            // handlers in the setters below.
            if (Act != null) {
                if (mActWebViewCloseAndroidViewViewOnClickListener == null) {
                    mActWebViewCloseAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the cached listener itself when Act is non-null, so the same
                // object is rebound to whichever activity is current.
                actWebViewCloseAndroidViewViewOnClickListener = mActWebViewCloseAndroidViewViewOnClickListener.setValue(Act);

                if (mActWebViewBackAndroidViewViewOnClickListener == null) {
                    mActWebViewBackAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                actWebViewBackAndroidViewViewOnClickListener = mActWebViewBackAndroidViewViewOnClickListener.setValue(Act);
            }
        }
        // Runs whenever Act changed or everything was invalidated; back goes to webViewBack and
        // close to webViewClose.
        if ((dirtyFlags & 0x3L) != 0) {
            this.back.setOnClickListener(actWebViewBackAndroidViewViewOnClickListener);
            this.close.setOnClickListener(actWebViewCloseAndroidViewViewOnClickListener);
        }
    }

    public static OpenMerchantActivityInnerBrowserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OpenMerchantActivityInnerBrowserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses the platform module's R for the layout id, the same id that inflate(inflater,
        // component) uses below.
        return (OpenMerchantActivityInnerBrowserBinding) DataBindingUtil.inflate(inflater, R.layout.open_merchant_activity_inner_browser,
                root, attachToRoot, bindingComponent);
    }

    public static OpenMerchantActivityInnerBrowserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OpenMerchantActivityInnerBrowserBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.open_merchant_activity_inner_browser, null, false), bindingComponent);
    }

    public static OpenMerchantActivityInnerBrowserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OpenMerchantActivityInnerBrowserBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws a RuntimeException
        // with the tag found.
        if (!"layout/open_merchant_activity_inner_browser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OpenMerchantActivityInnerBrowserBinding(bindingComponent, view);
    }

    /**
     * Forwards a click on the close button to the stored activity.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private OpenMerchantInnerBrowserActivity value;

        public OnClickListenerImpl setValue(OpenMerchantInnerBrowserActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller clear the view's listener in one
            // assignment.
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // Reports the click to the GrowingIO VdsAgent before handing it to the activity.
            VdsAgent.onClick(this, arg0);
            this.value.webViewClose(arg0);
        }
    }

    /**
     * Forwards a click on the back button to the stored activity, the same way OnClickListenerImpl
     * does for close.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private OpenMerchantInnerBrowserActivity value;

        public OnClickListenerImpl1 setValue(OpenMerchantInnerBrowserActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // Reports the click to the GrowingIO VdsAgent before handing it to the activity.
            VdsAgent.onClick(this, arg0);
            this.value.webViewBack(arg0);
        }
    }
}
