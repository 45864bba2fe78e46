/*
 * Binds one row of the join-merchant-group list: the merchant name and mobile go into two text
 * views, and the activity's isSelect flag picks the text colours and shows or hides an image. The
 * setters and the observable isSelect field record what changed as bits in mDirtyFlags and ask for
 * a rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose inputs changed. The static inflate and bind helpers build an instance from the
 * item_join_merchant_group layout and check its root tag first.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity;
import com.torderel.openmerchantsdk.model.GroupMerchantModel;

/**
 * Holds the four bound views and two variables, and watches one observable slot (slot 0), which is
 * Act.isSelect.
 */
public class ItemJoinMerchantGroupBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every bound view is reached through its binding tag rather than through a view
     * id.
     */
    private static final SparseIntArray sViewsWithIds;

    // views
    private final RelativeLayout mboundView0;
    /**
     * Shows the merchant name and takes the selected or unselected title colour.
     */
    private final TextView mboundView1;
    /**
     * Shows the mobile number and takes the selected or unselected tip colour.
     */
    private final TextView mboundView2;
    /**
     * Marks the row as selected: it is VISIBLE only while Act.isSelect unboxes to true.
     */
    private final ImageView mboundView3;

    // variables
    private GroupMerchantModel mModel;
    /**
     * Only its isSelect field is read; it is observed through slot 0, so replacing Act also moves
     * that registration.
     */
    private JoinMerchantGroupActivity mAct;

    /**
     * Bit 0x1 means isSelect changed, 0x2 model set, 0x4 act set, and 0x8 rebind all; starting at
     * -1 reports pending work until the first bindings run.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = null;
        sIncludes = null;
    }

    public ItemJoinMerchantGroupBinding(DataBindingComponent bindingComponent, View root) {

        // The last argument, 1, reserves one observable-field slot, which executeBindings fills
        // through updateRegistration(0, ...).
        super(bindingComponent, root, 1);

        // inflate views
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // mapBindings fills a 4-slot array indexed by each view's binding tag, and clearing the
        // tags afterwards stops them being matched again.
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (ImageView) bindings[3];
        mboundView3.setTag(null);

        // set content view
        setRootTag(root);

        // Queues a full first pass, so the text, colours and visibility are set even before any
        // variable is supplied.
        invalidateAll();
    }

    // ---------- ViewModel related -----------

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both test masks (0xa and 0xd), so the next executeBindings refreshes
            // every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from any setter or field change until executeBindings resets the
            // bits to zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 12 routes to setModel and id 2 to setAct; any other id returns false and changes
        // nothing.
        if (12 == variableId) {
            setModel((com.torderel.openmerchantsdk.model.GroupMerchantModel) variable);
        } else if (2 == variableId) {
            setAct((JoinMerchantGroupActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(GroupMerchantModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x2 is part of mask 0xa, so only the two texts are refreshed, not the colours.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public GroupMerchantModel getModel() {
        return mModel;
    }

    /**
     * A null Act is allowed: the row then renders as unselected.
     */
    public void setAct(JoinMerchantGroupActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            // 0x4 is part of mask 0xd, so colours and visibility are re-evaluated and isSelect is
            // re-registered on the new Act.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public JoinMerchantGroupActivity getAct() {
        return mAct;
    }

    // ---------- Life Cycle & Data Binding -----------

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only slot registered, so any other slot reports no change.
                return onChangeActIsSelect((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActIsSelect(ObservableField<Boolean> object, int fieldId) {
        // An ObservableField reports a new value with field id 0; any other field id is ignored
        // and no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bindings Fields
        long dirtyFlags;
        // Copying and zeroing under the lock means a change that arrives during the view updates
        // sets fresh bits and is handled by a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupMerchantModel Model = mModel;
        JoinMerchantGroupActivity Act = mAct;
        String modelMobile = null;
        int dynamicInt1 = 0;
        int dynamicInt2 = 0;
        String modelMerchant_name = null;
        boolean boolJavaLangBooleanFalse = false;

        // Runs on 0x2 or 0x8; with a null model both texts are set to null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (Model != null) {
                modelMobile = Model.getMobile();
                modelMerchant_name = Model.getMerchantName();
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<Boolean> act_isSelect = null;
            if (Act != null) {
                act_isSelect = Act.isSelect;
            }
            // Registers a listener on the current isSelect (or drops it when null), so a later
            // set() on it reaches onFieldChange with slot 0.
            updateRegistration(0, act_isSelect);
            Boolean actIsSelectGet = act_isSelect != null ? act_isSelect.get() : null;
            // safeUnbox turns a null Act, a null field or a null value into false, so those cases
            // all look unselected.
            boolean actIsSelectAndroidDatabindingF = safeUnbox(actIsSelectGet);

            if ((dirtyFlags & 0xdL) != 0) {

                if (actIsSelectAndroidDatabindingF) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }

            // Example: isSelect true gives orange_mcc on both texts and a VISIBLE image; false
            // gives gray_deep_text, gray_tip_text and GONE.
            dynamicInt1 = actIsSelectAndroidDatabindingF ? getColorFromResource(mboundView1, R.color.orange_mcc) : getColorFromResource(mboundView1, com.torderel.platform.R.color.gray_deep_text);
            dynamicInt2 = actIsSelectAndroidDatabindingF ? getColorFromResource(mboundView2, R.color.orange_mcc) : getColorFromResource(mboundView2, com.torderel.platform.R.color.gray_tip_text);
            boolJavaLangBooleanFalse = actIsSelectAndroidDatabindingF;
        }
        int actIsSelectViewGONEViewVISIBLE = 0;
        if ((dirtyFlags & 0xdL) != 0) {
            actIsSelectViewGONEViewVISIBLE = boolJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
        }

        // Bindings Setters
        if ((dirtyFlags & 0xdL) != 0) {
            // These three setters run only on 0x1, 0x4 or 0x8, so a model-only change leaves
            // colours and visibility as they are.
            this.mboundView1.setTextColor(dynamicInt1);
            this.mboundView2.setTextColor(dynamicInt2);
            this.mboundView3.setVisibility(actIsSelectViewGONEViewVISIBLE);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelMerchant_name);
            TextViewBindingAdapter.setText(this.mboundView2, modelMobile);
        }
    }

    // ---------- Static Binding Helper -----------

    public static ItemJoinMerchantGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemJoinMerchantGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemJoinMerchantGroupBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.item_join_merchant_group, root, attachToRoot, bindingComponent);
    }

    public static ItemJoinMerchantGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemJoinMerchantGroupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no parent layout params, then validates it
        // through bind.
        return bind(inflater.inflate(com.torderel.platform.R.layout.item_join_merchant_group, null, false), bindingComponent);
    }

    public static ItemJoinMerchantGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemJoinMerchantGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views from this layout carry this tag on their root; any other view is rejected with a
        // RuntimeException before the constructor can misread it.
        if (!"layout/item_join_merchant_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJoinMerchantGroupBinding(bindingComponent, view);
    }
}
