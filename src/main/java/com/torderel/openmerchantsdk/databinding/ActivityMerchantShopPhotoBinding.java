/*
 * Binds the merchant shop photo screen's views to a MerchantShopPhotoViewModel and a
 * MerchantShopPhotoActivity. Five clickable layouts pass sample drawables to the activity's
 * toBigPic. An image view shows the model's pic, is visible only while the activity's mIsBigPic is
 * true, and calls the activity's cancle when tapped. Setters and observable-field callbacks record
 * changes as bits in mDirtyFlags. A later executeBindings takes and clears those bits under the
 * lock and updates only the views that depend on them. The included toolbar binding is
 * invalidated, checked and executed along with this one.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity;
import com.torderel.openmerchantsdk.viewmodel.MerchantShopPhotoViewModel;

/**
 * Also acts as the click listener target: each generated OnClickListener forwards its source id
 * here, so _internalCallbackOnClick can route the click to the right sample drawable.
 */
public class ActivityMerchantShopPhotoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Ten binding slots. Slot 0 declares the included view_toolbar layout, which lands in slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);

    /**
     * Maps views that have an id but no binding expression to slots 8 and 9, so mapBindings can
     * still hand them back.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RecyclerView photoRv;
    public final RelativeLayout rlAddShopPhoto;
    public final ViewToolbarBinding tb;

    /**
     * Both variables may be null. Every read of them in executeBindings and in the click routing
     * checks for null first.
     */
    private MerchantShopPhotoViewModel mModel;
    private MerchantShopPhotoActivity mAct;
    /**
     * Cached and reused across rebinds. Only its target activity is swapped through setValue.
     */
    private OnClickListenerImpl mActCancleAndroidViewViewOnClickListener;
    /**
     * Starts at all bits set, but the constructor's invalidateAll immediately replaces it with
     * 0x20. That bit is part of every mask tested in executeBindings, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView3;
    private final LinearLayout mboundView4;
    private final LinearLayout mboundView5;
    private final ImageView mboundView6;
    /**
     * Created once in the constructor with source ids 1 to 5. They are attached to the five
     * layouts only on a full rebind (bit 0x20).
     */
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback10;

    static {
        // The toolbar include sits in the root (slot 0) and binds into slot 7.
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {7}, new int[] {R.layout.view_toolbar});
        sViewsWithIds.put(R.id.rl_add_shop_photo, 8);
        sViewsWithIds.put(R.id.photo_rv, 9);
    }

    public ActivityMerchantShopPhotoBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable locals this binding can watch: act.mIsBigPic, tb and
        // model.pic, matching ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags used during mapping so the views no longer look like binding roots.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.photoRv = (RecyclerView) bindings[9];
        this.rlAddShopPhoto = (RelativeLayout) bindings[8];
        this.tb = (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[7];
        // Registers the toolbar as a child binding so its changes and pending work are seen by
        // this one.
        setContainedBinding(this.tb);
        setRootTag(root);
        // listeners
        this.mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Forces an initial full bind as soon as the views are mapped.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone already matches the 0x2c, 0x31, 0x30 and
                // 0x20 masks, so every branch runs on the next pass.
                mDirtyFlags = 0x20L;
        }
        // Invalidates the included toolbar too, so the whole screen rebinds together.
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any recorded change bit means a rebind is due. Otherwise the answer falls through to
            // the toolbar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 12 selects the view model and id 2 the activity. Any other id is rejected with false
        // so callers can tell the variable does not belong to this layout.
        if (12 == variableId) {
            setModel((com.torderel.openmerchantsdk.viewmodel.MerchantShopPhotoViewModel) variable);
        }
        else if (2 == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantShopPhotoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 falls only in the 0x2c mask. After setModel, the next pass rereads model.pic
            // and resets the image, while the visibility and click listeners are left alone.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding, then schedules the rebind that consumes the bit.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public com.torderel.openmerchantsdk.viewmodel.MerchantShopPhotoViewModel getModel() {
        return mModel;
    }
    public void setAct(com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            // Bit 0x10 falls in the 0x31 and 0x30 masks. After setAct, the next pass rereads
            // mIsBigPic and rebuilds the cancel listener, but does not touch the picture.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity getAct() {
        return mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateRegistration in executeBindings. A true return
        // means a dirty bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeActMIsBigPic((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
            case 2 :
                return onChangeModelPic((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActMIsBigPic(android.databinding.ObservableBoolean ActMIsBigPic, int fieldId) {
        // Field id 0 is the observable as a whole changing. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeTb(com.torderel.openmerchantsdk.databinding.ViewToolbarBinding Tb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in none of the masks below. It only makes hasPendingBindings
                    // report work; the toolbar itself is rebound by executeBindingsOn at the end
                    // of every pass.
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPic(android.databinding.ObservableField<android.graphics.drawable.Drawable> ModelPic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags out atomically, so a change recorded during this pass sets fresh
            // bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torderel.openmerchantsdk.viewmodel.MerchantShopPhotoViewModel model = mModel;
        com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity act = mAct;

        android.graphics.drawable.Drawable modelPicJavaLangObjectNull = null;
        boolean actmIsBigPic = false;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> modelPic = null;
        int actmIsBigPicMboundView6AndroidViewVisibilityVISIBLEMboundView6AndroidViewVisibilityGONE = 0;
        OnClickListenerImpl actCancleAndroidViewViewOnClickListener = null;
        android.databinding.ObservableBoolean actmIsBigPic1 = null;

        // Runs when the picture may be stale: full rebind (0x20), new model (0x8) or a change
        // inside model.pic (0x4).
        if ((dirtyFlags & 0x2cL) != 0) {


                if (model != null) {
                    // read model.pic
                    modelPic = model.pic;
                }
                // Moves the watch in slot 2 to the current model's pic. Passing null when the
                // model is null stops watching the old field.
                updateRegistration(2, modelPic);


                // With no model or no pic the drawable stays null, and the image view is cleared
                // below.
                if (modelPic != null) {
                    // read model.pic.get()
                    modelPicJavaLangObjectNull = modelPic.get();
                }
        }
        // Runs on full rebind (0x20), new activity (0x10) or a change in mIsBigPic (0x1). For
        // example, mIsBigPic toggling sets 0x1, and 0x1 & 0x31 is 1, so only this branch and the
        // visibility update below run.
        if ((dirtyFlags & 0x31L) != 0) {



                if (act != null) {
                    // read act.mIsBigPic
                    actmIsBigPic1 = act.mIsBigPic;
                }
                // Watches the current activity's mIsBigPic in slot 0, so toggling it reports back
                // through onChangeActMIsBigPic.
                updateRegistration(0, actmIsBigPic1);


                if (actmIsBigPic1 != null) {
                    // read act.mIsBigPic.get()
                    actmIsBigPic = actmIsBigPic1.get();
                }
            // A null activity or field leaves actmIsBigPic false, so the image ends up GONE.
            if((dirtyFlags & 0x31L) != 0) {
                if(actmIsBigPic) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read act.mIsBigPic ? View.VISIBLE : View.GONE
                actmIsBigPicMboundView6AndroidViewVisibilityVISIBLEMboundView6AndroidViewVisibilityGONE = ((actmIsBigPic) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // Needs a new activity (0x10) or full rebind. With a null activity the listener
                // stays null, so the image view loses its click handler.
                if (act != null) {
                    // read act::cancle
                    actCancleAndroidViewViewOnClickListener = (((mActCancleAndroidViewViewOnClickListener == null) ? (mActCancleAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActCancleAndroidViewViewOnClickListener).setValue(act));
                }
        }
        // Only a full rebind attaches the five layout listeners. They never change because they
        // read mAct at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView2.setOnClickListener(mCallback7);
            this.mboundView3.setOnClickListener(mCallback8);
            this.mboundView4.setOnClickListener(mCallback9);
            this.mboundView5.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView6.setOnClickListener(actCancleAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, modelPicJavaLangObjectNull);
        }
        // Applied after the drawable, so the picture is already in place when the view becomes
        // visible.
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView6.setVisibility(actmIsBigPicMboundView6AndroidViewVisibilityVISIBLEMboundView6AndroidViewVisibilityGONE);
        }
        // Runs the toolbar's own pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(tb);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mAct at the moment of the click. A click arriving while no activity is
        // set does nothing instead of failing.
        switch(sourceId) {
            case 1: {

                boolean actJBoolean1 = false;
                // The drawable is loaded through the clicked view's resources and passed to the
                // activity, which decides how to show it.
                com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity act = mAct;
                // act != null
                actJBoolean1 = (act) != (null);
                if (actJBoolean1) {


                    // act.toBigPic(@drawable/icn_sample_photo_of_shop_door)
                    act.toBigPic(getDrawableFromResource(mboundView1, R.drawable.icn_sample_photo_of_shop_door));
                }
                break;
            }
            case 2: {

                boolean actJBoolean2 = false;
                // Same pattern as case 1, for the second layout's sample picture.
                com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity act1 = mAct;
                // act != null
                actJBoolean2 = (act1) != (null);
                if (actJBoolean2) {


                    // act.toBigPic(@drawable/icn_sample_photo_of_shop)
                    act1.toBigPic(getDrawableFromResource(mboundView2, R.drawable.icn_sample_photo_of_shop));
                }
                break;
            }
            case 3: {

                boolean actJBoolean3 = false;
                // Same pattern, for the third layout's sample picture.
                com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity act2 = mAct;
                // act != null
                actJBoolean3 = (act2) != (null);
                if (actJBoolean3) {


                    // act.toBigPic(@drawable/icn_sample_commodity_photo)
                    act2.toBigPic(getDrawableFromResource(mboundView3, R.drawable.icn_sample_commodity_photo));
                }
                break;
            }
            case 4: {

                boolean actJBoolean4 = false;
                // Same pattern, for the fourth layout's sample picture.
                com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity act3 = mAct;
                // act != null
                actJBoolean4 = (act3) != (null);
                if (actJBoolean4) {


                    // act.toBigPic(@drawable/icn_sample_photo_checkout_counter)
                    act3.toBigPic(getDrawableFromResource(mboundView4, R.drawable.icn_sample_photo_checkout_counter));
                }
                break;
            }
            case 5: {

                boolean actJBoolean5 = false;
                // Same pattern, for the fifth layout's sample picture.
                com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity act4 = mAct;
                // act != null
                actJBoolean5 = (act4) != (null);
                if (actJBoolean5) {


                    // act.toBigPic(@drawable/icn_sample_merchant_photo_shoot)
                    act4.toBigPic(getDrawableFromResource(mboundView5, R.drawable.icn_sample_merchant_photo_shoot));
                }
                break;
            }
        }
    }
    /**
     * Uses the process-wide default binding component.
     */
    public static com.torderel.openmerchantsdk.databinding.ActivityMerchantShopPhotoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static com.torderel.openmerchantsdk.databinding.ActivityMerchantShopPhotoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Resolves the layout through the platform module's R class, not this package's.
        return (com.torderel.openmerchantsdk.databinding.ActivityMerchantShopPhotoBinding)DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_shop_photo, root, attachToRoot, bindingComponent);
    }
    public static com.torderel.openmerchantsdk.databinding.ActivityMerchantShopPhotoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static com.torderel.openmerchantsdk.databinding.ActivityMerchantShopPhotoBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached (no parent), then binds the resulting root view.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_shop_photo, null, false), bindingComponent);
    }
    public static com.torderel.openmerchantsdk.databinding.ActivityMerchantShopPhotoBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static com.torderel.openmerchantsdk.databinding.ActivityMerchantShopPhotoBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. A view inflated from another layout, or with
        // its tag cleared, is rejected here.
        if (!"layout/activity_merchant_shop_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.torderel.openmerchantsdk.databinding.ActivityMerchantShopPhotoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): act.mIsBigPic
        flag 1 (0x2L): tb
        flag 2 (0x4L): model.pic
        flag 3 (0x8L): model
        flag 4 (0x10L): act
        flag 5 (0x20L): null
        flag 6 (0x40L): act.mIsBigPic ? View.VISIBLE : View.GONE
        flag 7 (0x80L): act.mIsBigPic ? View.VISIBLE : View.GONE
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set through setValue before the listener is attached, and replaced on each rebind with a
         * new activity.
         */
        private com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity value;
        @Override
        @Instrumented
        public void onClick(View arg0) {
            // Reports the click to the VdsAgent instrumentation before delegating to the activity.
            VdsAgent.onClick(this, arg0);
            value.cancle(arg0);
        }

        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity value) {
            this.value = value;
            // Returns null for a null activity, so the caller attaches no listener rather than one
            // that would call cancle on null.
            return value == null ? null : this;
        }
    }
}
