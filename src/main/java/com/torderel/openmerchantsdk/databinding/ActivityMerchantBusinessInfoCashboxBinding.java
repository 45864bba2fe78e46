/*
 * Binds the cashbox business-info screen to a MerchantBusinessInfoViewModel and an
 * OpenMerchantBusinessInfoCashboxActivity, each optional and set through setModel and setAct. Four
 * observable fields of the model (businessRange, addrText, addrColor, businessRangeColor) feed the
 * content text and color of the ttiBusinessRange and ttiAddr rows. The activity supplies click
 * handlers for the photo, address and business-range rows and an image click for
 * teiMerchantSimpleName. Each source owns one bit of mDirtyFlags, and executeBindings redoes only
 * the reads and view updates whose mask meets a set bit, with 0x80 from invalidateAll matching
 * every mask; the included view_toolbar binding in tb is rebound at the end of every pass.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.Converters;
import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;
import com.torderel.openmerchantsdk.ui.TxEtIvCustomView;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel;

public class ActivityMerchantBusinessInfoCashboxBinding extends ViewDataBinding {

    /**
     * Eight binding slots; the root at index 0 includes view_toolbar, whose binding fills slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{7}, new int[]{R.layout.view_toolbar});
    }

    private final RelativeLayout rootLayout;
    private final LinearLayout containerLayout;
    public final TxTxIvCustomView shopPhotoTcv;
    public final ViewToolbarBinding tb;
    public final TxEtIvCustomView teiMerchantSimpleName;
    public final TxEditTxCustomView tetDetailAddr;
    public final TxTxIvCustomView ttiAddr;
    public final TxTxIvCustomView ttiBusinessRange;

    private MerchantBusinessInfoViewModel mModel;
    private OpenMerchantBusinessInfoCashboxActivity mAct;
    private OnClickListenerImpl toAddrListener;
    private OnClickListenerImpl1 addShopPhotoListener;
    private OnClickListenerImpl2 toBusinessRangeListener;

    /**
     * Bit layout: 0x1 businessRange, 0x2 tb, 0x4 addrText, 0x8 addrColor, 0x10 businessRangeColor,
     * 0x20 model, 0x40 act, 0x80 full invalidation. It starts as all ones until the constructor's
     * invalidateAll sets it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public ActivityMerchantBusinessInfoCashboxBinding(DataBindingComponent bindingComponent, View root) {
        // Five local observable ids, 0 to 4, matching the cases handled in onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.shopPhotoTcv = (TxTxIvCustomView) bindings[6];
        this.shopPhotoTcv.setTag(null);
        this.tb = (ViewToolbarBinding) bindings[7];
        setContainedBinding(this.tb);
        this.teiMerchantSimpleName = (TxEtIvCustomView) bindings[2];
        this.teiMerchantSimpleName.setTag(null);
        this.tetDetailAddr = (TxEditTxCustomView) bindings[4];
        this.tetDetailAddr.setTag(null);
        this.ttiAddr = (TxTxIvCustomView) bindings[3];
        this.ttiAddr.setTag(null);
        this.ttiBusinessRange = (TxTxIvCustomView) bindings[5];
        this.ttiBusinessRange.setTag(null);
        setRootTag(root);
        // The first full bind runs with model and act both null, so row contents, colors and
        // listeners all start out null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings, so this single bit makes the next
            // pass redo every read, every listener and every static resource.
            mDirtyFlags = 0x80L;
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
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts variable ids 12 (model) and 2 (act); any other id returns false, and a value of the
     * wrong type fails its cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((MerchantBusinessInfoViewModel) variable);
        } else if (2 == variableId) {
            setAct((OpenMerchantBusinessInfoCashboxActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(MerchantBusinessInfoViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x20 is in all four model masks (0xa1, 0xa4, 0xa8, 0xb0) but not in 0xc0, so a
            // new model re-reads its four fields without touching the click listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public MerchantBusinessInfoViewModel getModel() {
        return mModel;
    }

    public void setAct(OpenMerchantBusinessInfoCashboxActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            // Bit 0x40 meets only the 0xc0 mask, so a new activity resets the click handlers and
            // leaves the model-driven text and colors alone.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public OpenMerchantBusinessInfoCashboxActivity getAct() {
        return mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 businessRange, 2
        // addrText, 3 addrColor, 4 businessRangeColor, with 1 for tb.
        switch (localFieldId) {
            case 0:
                return onChangeModelBusinessRange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            case 2:
                return onChangeModelAddrText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeModelAddrColor((android.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
            case 4:
                return onChangeModelBusinessRangeColor((android.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
        }
        return false;
    }

    /**
     * Each of these handlers reacts only to fieldId 0 by setting its field's bit; any other id
     * returns false and leaves the flags as they were.
     */
    private boolean onChangeModelBusinessRange(android.databinding.ObservableField<java.lang.String> ModelBusinessRange, int fieldId) {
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
    /**
     * Bit 0x2 appears in no mask of executeBindings; it counts for hasPendingBindings, while
     * executeBindingsOn rebinds tb on every pass anyway.
     */
    private boolean onChangeTb(ViewToolbarBinding TbView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelAddrText(android.databinding.ObservableField<java.lang.String> ModelAddrText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelAddrColor(android.databinding.ObservableField<android.content.res.ColorStateList> ModelAddrColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelBusinessRangeColor(android.databinding.ObservableField<android.content.res.ColorStateList> ModelBusinessRangeColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means a change that arrives mid-pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelBusinessRangeGet = null;
        MerchantBusinessInfoViewModel model = mModel;
        ColorStateList modelAddrColorGet = null;
        android.databinding.ObservableField<java.lang.String> modelAddrText = null;
        android.content.res.ColorStateList modelBusinessRangeColorGet = null;
        java.lang.String modelAddrTextGet = null;
        android.databinding.ObservableField<android.content.res.ColorStateList> modelAddrColor = null;
        android.databinding.ObservableField<android.content.res.ColorStateList> modelBusinessRangeColor = null;
        OpenMerchantBusinessInfoCashboxActivity act = mAct;
        android.databinding.ObservableField<java.lang.String> modelBusinessRange = null;
        OnClickListenerImpl actToAddrViewAndroidViewViewOnClickListener = null;
        View.OnClickListener actImgClickListener = null;
        OnClickListenerImpl1 actAddShopPhotoViewAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 actToBusinessRangeViewAndroidViewViewOnClickListener = null;

        // 0xbd is the union of the four model masks; a pass triggered only by act (0x40) or tb
        // (0x2) skips every model read.
        if ((dirtyFlags & 0xbdL) != 0) {


            // Example: after model.businessRange changes, onChangeModelBusinessRange sets 0x1; 0x1
            // & 0xa1 is nonzero here and at the later setTvContentText step, while 0xa4, 0xa8 and
            // 0xb0 all miss, so only the business-range text is refreshed.
            if ((dirtyFlags & 0xa1L) != 0) {

                if (model != null) {
                    // read model::businessRange
                    modelBusinessRange = model.businessRange;
                }
                // Registering under id 0 moves the watch to the current model's field and drops
                // any earlier one; with a null model, null is passed and nothing stays registered
                // for that id.
                updateRegistration(0, modelBusinessRange);


                // With a null model or field the text stays null and is written to the view as
                // null.
                if (modelBusinessRange != null) {
                    // read model::businessRange.get()
                    modelBusinessRangeGet = modelBusinessRange.get();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {


                if (model != null) {
                    // read model::addrText
                    modelAddrText = model.addrText;
                }
                // Same pattern for addrText, watched under local id 2 so that its changes set bit
                // 0x4.
                updateRegistration(2, modelAddrText);


                if (modelAddrText != null) {
                    // read model::addrText.get()
                    modelAddrTextGet = modelAddrText.get();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {


                if (model != null) {
                    // read model::addrColor
                    modelAddrColor = model.addrColor;
                }
                // addrColor is watched under id 3 and feeds ttiAddr's content color; its changes
                // set 0x8.
                updateRegistration(3, modelAddrColor);


                if (modelAddrColor != null) {
                    // read model::addrColor.get()
                    modelAddrColorGet = modelAddrColor.get();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {


                if (model != null) {
                    // read model::businessRangeColor
                    modelBusinessRangeColor = model.businessRangeColor;
                }
                // businessRangeColor is watched under id 4; its changes set 0x10 and feed
                // ttiBusinessRange's content color.
                updateRegistration(4, modelBusinessRangeColor);


                if (modelBusinessRangeColor != null) {
                    // read model::businessRangeColor.get()
                    modelBusinessRangeColorGet = modelBusinessRangeColor.get();
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            if (act != null) {
                // read act::imgClickListener
                actImgClickListener = act.imgClickListener;
                // read act::toAddr
                {
                    // Each stub is created once per binding and only repointed at the current
                    // activity on later passes.
                    if (toAddrListener == null) {
                        toAddrListener = new OnClickListenerImpl();
                    }
                    actToAddrViewAndroidViewViewOnClickListener = toAddrListener.setValue(act);
                    // read act::addShopPhoto
                    {
                        if (addShopPhotoListener == null) {
                            addShopPhotoListener = new OnClickListenerImpl1();
                        }
                        actAddShopPhotoViewAndroidViewViewOnClickListener = addShopPhotoListener.setValue(act);
                        // read act::toBusinessRange
                        {
                            if (toBusinessRangeListener == null) {
                                toBusinessRangeListener = new OnClickListenerImpl2();
                            }
                            actToBusinessRangeViewAndroidViewViewOnClickListener = toBusinessRangeListener.setValue(act);
                        }
                    }
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // With a null act all four locals remain null, so these calls clear the rows' click
            // handlers and the image click.
            this.shopPhotoTcv.setOnClickListener(actAddShopPhotoViewAndroidViewViewOnClickListener);
            this.teiMerchantSimpleName.setImgClick(actImgClickListener);
            this.ttiAddr.setOnClickListener(actToAddrViewAndroidViewViewOnClickListener);
            this.ttiBusinessRange.setOnClickListener(actToBusinessRangeViewAndroidViewViewOnClickListener);
        }
        // Setup that depends on neither variable and runs only on a full invalidation: hint color,
        // titles, hints, icon, and a max length of 15 for the simple-name field.
        if ((dirtyFlags & 0x80L) != 0) {

            this.shopPhotoTcv.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(shopPhotoTcv, com.torderel.platform.R.color.gray_edit_text_hint)));
            this.shopPhotoTcv.setTvTitleText(shopPhotoTcv.getResources().getString(R.string.shop_photo));
            this.teiMerchantSimpleName.setEtMaxLength(15);
            this.teiMerchantSimpleName.setEtStatusHint(teiMerchantSimpleName.getResources().getString(R.string.hint_metchant_simple_name));
            this.teiMerchantSimpleName.setImg(getDrawableFromResource(teiMerchantSimpleName, R.drawable.icn_about));
            this.teiMerchantSimpleName.setTxDes(teiMerchantSimpleName.getResources().getString(R.string.metchant_simple_name));
            this.tetDetailAddr.setEtHintContent(tetDetailAddr.getResources().getString(com.torderel.platform.R.string.hint_addr_detail));
            this.tetDetailAddr.setTxDes(tetDetailAddr.getResources().getString(R.string.addr_detail));
            this.ttiAddr.setTvTitleText(ttiAddr.getResources().getString(R.string.addr));
            this.ttiBusinessRange.setTvTitleText(ttiBusinessRange.getResources().getString(R.string.business_range));
        }
        // Each model-driven update reuses the mask of its read block, so a single field's change
        // touches only its own view property.
        if ((dirtyFlags & 0xa8L) != 0) {

            this.ttiAddr.setTvContentColor(modelAddrColorGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            this.ttiAddr.setTvContentText(modelAddrTextGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.ttiBusinessRange.setTvContentColor(modelBusinessRangeColorGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.ttiBusinessRange.setTvContentText(modelBusinessRangeGet);
        }
        executeBindingsOn(tb);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private OpenMerchantBusinessInfoCashboxActivity value;

        public OnClickListenerImpl2 setValue(OpenMerchantBusinessInfoCashboxActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller hand the result straight to
            // setOnClickListener, clearing the listener.
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            // VdsAgent.onClick sees the listener and view first; the click then goes to the
            // activity's toBusinessRange.
            VdsAgent.onClick(this, arg0);
            value.toBusinessRange(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private OpenMerchantBusinessInfoCashboxActivity value;

        public OnClickListenerImpl1 setValue(OpenMerchantBusinessInfoCashboxActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this, arg0);
            // The click goes to the activity's addShopPhoto after VdsAgent.onClick.
            value.addShopPhoto(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private OpenMerchantBusinessInfoCashboxActivity value;

        public OnClickListenerImpl setValue(OpenMerchantBusinessInfoCashboxActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this, arg0);
            // The click goes to the activity's toAddr after VdsAgent.onClick.
            value.toAddr(arg0);
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default; the inflater-only forms inflate
     * the layout with no parent and then go through bind.
     */
    public static ActivityMerchantBusinessInfoCashboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantBusinessInfoCashboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMerchantBusinessInfoCashboxBinding)DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_business_info_cashbox, root, attachToRoot, bindingComponent);
    }
    public static ActivityMerchantBusinessInfoCashboxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantBusinessInfoCashboxBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_business_info_cashbox, null, false), bindingComponent);
    }
    public static ActivityMerchantBusinessInfoCashboxBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantBusinessInfoCashboxBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's tag string is accepted; anything else,
        // including a view with no tag, throws a RuntimeException that shows the tag it found.
        if (!"layout/activity_merchant_business_info_cashbox_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMerchantBusinessInfoCashboxBinding(bindingComponent, view);
    }
}
