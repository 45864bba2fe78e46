/*
 * Binds the merchant-info preview screen to a MerchantInfoPreviewViewModel and a
 * MerchantInfoPreviewActivity, and keeps the layout's views in step with them. setModel, setAct
 * and changes to the model's ObservableField properties only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes a snapshot of those bits and re-reads only the values whose
 * bits are set. Each ObservableField is registered under a local slot number (0 and 2–8), and
 * onFieldChange maps that slot back to its dirty bit. Click handlers are small listener classes
 * that forward to methods on the activity, and the included toolbar binding is invalidated,
 * checked and executed together with this one.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;

public class ActivityMerchantInfoPreviewBinding extends ViewDataBinding  {

    /**
     * Layout map with 17 slots (0–16): the root at slot 0 includes the view_toolbar layout, whose
     * binding is placed at slot 14.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {14}, new int[] {com.torderel.openmerchantsdk.R.layout.view_toolbar});
        // Views that have an id but no bound expression go at slots 15 and 16, so mapBindings can
        // still expose them as the public openRv and ivChooseFastCheck fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.open_rv, 15);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.iv_choose_fast_check, 16);
    }
    // views
    public final android.widget.ImageView ivChooseFastCheck;
    /**
     * Each mboundViewN holds the view at slot N of the bindings array that gets bound values or
     * listeners but has no id; only the constructor and executeBindings use them.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView10;
    private final android.widget.RelativeLayout mboundView11;
    private final android.widget.Button mboundView13;
    private final com.torderel.openmerchantsdk.ui.TxTxIvCustomView mboundView2;
    private final com.torderel.openmerchantsdk.ui.TxTxIvCustomView mboundView5;
    private final com.torderel.openmerchantsdk.ui.TxTxIvCustomView mboundView6;
    private final com.torderel.openmerchantsdk.ui.TxTxIvCustomView mboundView7;
    private final com.torderel.openmerchantsdk.ui.TxTxIvCustomView mboundView8;
    private final android.widget.RelativeLayout mboundView9;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView merchantNameTv;
    public final android.support.v7.widget.RecyclerView openRv;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView personInfoTtiv;
    // variables
    private com.torderel.openmerchantsdk.viewmodel.MerchantInfoPreviewViewModel mModel;
    private com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity mAct;
    /**
     * The four listener fields start as null and are created on first use in executeBindings, then
     * reused by later passes with only their target activity replaced.
     */
    private com.torderel.openmerchantsdk.databinding.ActivityMerchantInfoPreviewBinding.OnClickListenerImpl mActClickCashBoxProtocolAndroidViewViewOnClickListener;
    private com.torderel.openmerchantsdk.databinding.ActivityMerchantInfoPreviewBinding.OnClickListenerImpl2 mActClickFastCheckAndroidViewViewOnClickListener;
    private com.torderel.openmerchantsdk.databinding.ActivityMerchantInfoPreviewBinding.OnClickListenerImpl3 mActToAddExtraInfoAndroidViewViewOnClickListener;
    private com.torderel.openmerchantsdk.databinding.ActivityMerchantInfoPreviewBinding.OnClickListenerImpl1 mActToCommitAndroidViewViewOnClickListener;
    /**
     * Binding of the included toolbar layout; it has its own dirty state, which invalidateAll,
     * hasPendingBindings and executeBindings pass along to it.
     */
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    public final android.widget.TextView tvCashBoxProtocol;

    /**
     * Expects a root whose views already carry the binding tags for this layout; the bind methods
     * check the root tag before calling this.
     */
    public ActivityMerchantInfoPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // The 9 is the number of observable slots this binding can register, which matches the
        // local ids 0 to 8 handled in onFieldChange.
        super(bindingComponent, root, 9);
        // Walks the view tree once and returns an array of 17 entries indexed by slot, built from
        // sIncludes and sViewsWithIds; every field below is cast from that array.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ivChooseFastCheck = (android.widget.ImageView) bindings[16];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same is done for every bound
        // view below, but not for openRv or ivChooseFastCheck.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.Button) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.merchantNameTv = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[3];
        this.merchantNameTv.setTag(null);
        this.openRv = (android.support.v7.widget.RecyclerView) bindings[15];
        this.personInfoTtiv = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[4];
        this.personInfoTtiv.setTag(null);
        this.tb = (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[14];
        // Registers the toolbar binding as a child of this one, so it is tied to this binding's
        // lifecycle.
        setContainedBinding(this.tb);
        this.tvCashBoxProtocol = (android.widget.TextView) bindings[12];
        this.tvCashBoxProtocol.setTag(null);
        // Tags the root with this binding object.
        setRootTag(root);
        // Makes sure the first executeBindings pass applies every value, including the fixed
        // styling that only bit 0x800 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing into them: 0x800 is the 'null' bit in the
                // flag map, and every mask tested in executeBindings includes it, so this one bit
                // forces a full rebind.
                mDirtyFlags = 0x800L;
        }
        // The toolbar has separate flags, so it must be invalidated on its own or it would keep
        // its old values.
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        if (12 == variableId) {
            // The cast throws ClassCastException if the object is not a
            // MerchantInfoPreviewViewModel; the same applies to the activity cast below.
            setModel((com.torderel.openmerchantsdk.viewmodel.MerchantInfoPreviewViewModel) variable);
        }
        else if (2 == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x200, which is part of every model-related mask (0xa01 through 0xb00). The next
     * pass therefore re-reads all eight model properties and moves their registrations to the new
     * model's fields.
     */
    public void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantInfoPreviewViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that variable 12 changed, then schedules the rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public com.torderel.openmerchantsdk.viewmodel.MerchantInfoPreviewViewModel getModel() {
        return mModel;
    }
    /**
     * Bit 0x400 is only in mask 0xc00, so a new activity refreshes just the four click listeners
     * and leaves the text bindings alone.
     */
    public void setAct(com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity getAct() {
        return mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is model.legalPersonInfo (bit 0x1); slot 1 is the toolbar binding (bit
                // 0x2); slots 2–8 follow in flag-map order.
                return onChangeModelLegalPersonInfo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
            case 2 :
                return onChangeModelMerchantType((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelBusinessInfo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelBranchInfo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelAccountInfo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelAddr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelPriorityNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelIsHavePriority((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with field id 0 counts as a change here. Any other id returns false and
     * leaves the flags alone. The other onChange methods below follow the same pattern, each with
     * its own bit.
     */
    private boolean onChangeModelLegalPersonInfo(android.databinding.ObservableField<java.lang.String> ModelLegalPersonInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Records a change of the included toolbar as bit 0x2. None of the masks tested in
     * executeBindings include 0x2, so the toolbar refreshes itself through executeBindingsOn.
     */
    private boolean onChangeTb(com.torderel.openmerchantsdk.databinding.ViewToolbarBinding Tb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMerchantType(android.databinding.ObservableField<java.lang.String> ModelMerchantType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBusinessInfo(android.databinding.ObservableField<java.lang.String> ModelBusinessInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBranchInfo(android.databinding.ObservableField<java.lang.String> ModelBranchInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAccountInfo(android.databinding.ObservableField<java.lang.String> ModelAccountInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAddr(android.databinding.ObservableField<java.lang.String> ModelAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriorityNum(android.databinding.ObservableField<java.lang.String> ModelPriorityNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, which selects the 0xb00 block, so only the priority row's visibility is
     * recomputed.
     */
    private boolean onChangeModelIsHavePriority(android.databinding.ObservableField<java.lang.Boolean> ModelIsHavePriority, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock. A change that arrives while views are
        // being updated therefore sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAccountInfoGet = null;
        java.lang.String modelMerchantTypeGet = null;
        java.lang.String modelAddrGet = null;
        android.databinding.ObservableField<java.lang.String> modelLegalPersonInfo = null;
        java.lang.String modelLegalPersonInfoGet = null;
        java.lang.String modelBranchInfoGet = null;
        int modelIsHavePriorityViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> modelMerchantType = null;
        com.torderel.openmerchantsdk.viewmodel.MerchantInfoPreviewViewModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelAccountInfo = null;
        android.databinding.ObservableField<java.lang.String> modelBranchInfo = null;
        android.databinding.ObservableField<java.lang.String> modelAddr = null;
        java.lang.String modelPriorityNumGet = null;
        java.lang.String modelBusinessInfoGet = null;
        com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity act = mAct;
        android.databinding.ObservableField<java.lang.String> modelPriorityNum = null;
        android.databinding.ObservableField<java.lang.Boolean> modelIsHavePriority = null;
        android.databinding.ObservableField<java.lang.String> modelBusinessInfo = null;
        boolean safeUnboxModelIsHavePriorityGet = false;
        java.lang.Boolean modelIsHavePriorityGet = null;
        OnClickListenerImpl actClickCashBoxProtocolAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 actToCommitAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 actClickFastCheckAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 actToAddExtraInfoAndroidViewViewOnClickListener = null;

        // 0xbfd covers every model-related bit plus 0x800 (all bits 0–11 except tb 0x2 and act
        // 0x400). Without this gate, a pass for a listener or toolbar change would still enter the
        // read blocks, which would then find nothing dirty.
        if ((dirtyFlags & 0xbfdL) != 0) {
            // 0xa01 = 0x800 (first bind) | 0x200 (new model) | 0x1 (legalPersonInfo changed); each
            // later block uses the same 0xa00 base plus its own property bit.
            if ((dirtyFlags & 0xa01L) != 0) {
                // With no model the field stays null, and the later text setter receives null.
                if (model != null) {
                    modelLegalPersonInfo = model.legalPersonInfo;
                }
                // Moves slot 0's listener to the current ObservableField, or removes it when that
                // field is null. Without this, a replaced model's old field would keep triggering
                // rebinds and the new one would never be observed.
                updateRegistration(0, modelLegalPersonInfo);
                if (modelLegalPersonInfo != null) {
                    modelLegalPersonInfoGet = modelLegalPersonInfo.get();
                }
            }
            if ((dirtyFlags & 0xa04L) != 0) {
                if (model != null) {
                    modelMerchantType = model.merchantType;
                }
                updateRegistration(2, modelMerchantType);
                if (modelMerchantType != null) {
                    modelMerchantTypeGet = modelMerchantType.get();
                }
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                if (model != null) {
                    modelBusinessInfo = model.businessInfo;
                }
                updateRegistration(3, modelBusinessInfo);
                if (modelBusinessInfo != null) {
                    modelBusinessInfoGet = modelBusinessInfo.get();
                }
            }
            if ((dirtyFlags & 0xa10L) != 0) {
                if (model != null) {
                    modelBranchInfo = model.branchInfo;
                }
                updateRegistration(4, modelBranchInfo);
                if (modelBranchInfo != null) {
                    modelBranchInfoGet = modelBranchInfo.get();
                }
            }
            if ((dirtyFlags & 0xa20L) != 0) {
                if (model != null) {
                    modelAccountInfo = model.accountInfo;
                }
                updateRegistration(5, modelAccountInfo);
                if (modelAccountInfo != null) {
                    modelAccountInfoGet = modelAccountInfo.get();
                }
            }
            if ((dirtyFlags & 0xa40L) != 0) {
                if (model != null) {
                    modelAddr = model.addr;
                }
                updateRegistration(6, modelAddr);
                if (modelAddr != null) {
                    modelAddrGet = modelAddr.get();
                }
            }
            if ((dirtyFlags & 0xa80L) != 0) {
                if (model != null) {
                    modelPriorityNum = model.priorityNum;
                }
                updateRegistration(7, modelPriorityNum);
                if (modelPriorityNum != null) {
                    modelPriorityNumGet = modelPriorityNum.get();
                }
            }
            // 0xb00 = 0x800 | 0x200 | 0x100 (isHavePriority changed).
            if ((dirtyFlags & 0xb00L) != 0) {
                if (model != null) {
                    modelIsHavePriority = model.isHavePriority;
                }
                updateRegistration(8, modelIsHavePriority);
                if (modelIsHavePriority != null) {
                    modelIsHavePriorityGet = modelIsHavePriority.get();
                }
                // safeUnbox turns a null Boolean (no model, no field, or an unset field) into
                // false, so the priority row is hidden instead of throwing on unboxing.
                safeUnboxModelIsHavePriorityGet = safeUnbox(modelIsHavePriorityGet);
                // Records which branch was taken in the local copy of the flags only: 0x2000 for
                // true and 0x1000 for false, as given in the flag map. mDirtyFlags is not changed.
                if ((dirtyFlags & 0xb00L) != 0) {
                    if (safeUnboxModelIsHavePriorityGet) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // Example: isHavePriority holding true gives View.VISIBLE; false or null gives
                // View.GONE, which also removes the row from the layout.
                modelIsHavePriorityViewVISIBLEViewGONE = ((safeUnboxModelIsHavePriorityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0xc00 = 0x800 | 0x400, so the listeners are rebuilt on the first bind and whenever
        // setAct is called.
        if ((dirtyFlags & 0xc00L) != 0) {
            // When act is null all four locals stay null, and the block at 386 then clears the
            // click listeners on those views.
            if (act != null) {
                // Creates the cached listener on first use and then only re-points it at the
                // current activity. setValue returns the listener itself because act is non-null
                // here.
                actClickCashBoxProtocolAndroidViewViewOnClickListener = (((mActClickCashBoxProtocolAndroidViewViewOnClickListener == null) ? (mActClickCashBoxProtocolAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActClickCashBoxProtocolAndroidViewViewOnClickListener).setValue(act));
                actToCommitAndroidViewViewOnClickListener = (((mActToCommitAndroidViewViewOnClickListener == null) ? (mActToCommitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActToCommitAndroidViewViewOnClickListener).setValue(act));
                actClickFastCheckAndroidViewViewOnClickListener = (((mActClickFastCheckAndroidViewViewOnClickListener == null) ? (mActClickFastCheckAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActClickFastCheckAndroidViewViewOnClickListener).setValue(act));
                actToAddExtraInfoAndroidViewViewOnClickListener = (((mActToAddExtraInfoAndroidViewViewOnClickListener == null) ? (mActToAddExtraInfoAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActToAddExtraInfoAndroidViewViewOnClickListener).setValue(act));
            }
        }
        // The priority count text uses the same mask as its read block, so it is only written when
        // that value was actually re-read.
        if ((dirtyFlags & 0xa80L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, modelPriorityNumGet);
        }
        // Wires clicks as follows: mboundView11 to toAddExtraInfo, the button mboundView13 to
        // toCommit, mboundView9 (the row whose visibility follows isHavePriority) to
        // clickFastCheck, and tvCashBoxProtocol to clickCashBoxProtocol.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.mboundView11.setOnClickListener(actToAddExtraInfoAndroidViewViewOnClickListener);
            this.mboundView13.setOnClickListener(actToCommitAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(actClickFastCheckAndroidViewViewOnClickListener);
            this.tvCashBoxProtocol.setOnClickListener(actClickCashBoxProtocolAndroidViewViewOnClickListener);
        }
        // Fixed presentation is applied only when bit 0x800 is set, that is, on the first pass or
        // after invalidateAll. It passes 8 to setImgVisible, sets a gray content colour and sets
        // title strings for the label rows. personInfoTtiv gets the colour and image setting here,
        // but no title.
        if ((dirtyFlags & 0x800L) != 0) {
            this.mboundView2.setImgVisible(8);
            // getColorFromResource resolves the colour through the view's own context; the
            // converter wraps it as a ColorStateList for setTvContentColor.
            this.mboundView2.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.mboundView2, com.torderel.platform.R.color.gray_deep_text)));
            this.mboundView2.setTvTitleText(this.mboundView2.getResources().getString(R.string.merchant_type));
            this.mboundView5.setImgVisible(8);
            this.mboundView5.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.mboundView5, com.torderel.platform.R.color.gray_deep_text)));
            this.mboundView5.setTvTitleText(this.mboundView5.getResources().getString(R.string.merchant_business_info));
            this.mboundView6.setImgVisible(8);
            this.mboundView6.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.mboundView6, com.torderel.platform.R.color.gray_deep_text)));
            this.mboundView6.setTvTitleText(this.mboundView6.getResources().getString(R.string.merchant_addr));
            this.mboundView7.setImgVisible(8);
            this.mboundView7.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.mboundView7, com.torderel.platform.R.color.gray_deep_text)));
            this.mboundView7.setTvTitleText(this.mboundView7.getResources().getString(R.string.merchant_account_info));
            this.mboundView8.setImgVisible(8);
            this.mboundView8.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.mboundView8, com.torderel.platform.R.color.gray_deep_text)));
            // This row takes its title from the platform module's resources rather than this
            // module's R.
            this.mboundView8.setTvTitleText(this.mboundView8.getResources().getString(com.torderel.platform.R.string.title_bank_branch));
            this.merchantNameTv.setImgVisible(8);
            this.merchantNameTv.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.merchantNameTv, com.torderel.platform.R.color.gray_deep_text)));
            this.merchantNameTv.setTvTitleText(this.merchantNameTv.getResources().getString(R.string.merchant_name));
            this.personInfoTtiv.setImgVisible(8);
            this.personInfoTtiv.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.personInfoTtiv, com.torderel.platform.R.color.gray_deep_text)));
        }
        // Each content text is written only when its own mask matched, so rows whose values did
        // not change are left untouched.
        if ((dirtyFlags & 0xa04L) != 0) {
            this.mboundView2.setTvContentText(modelMerchantTypeGet);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            this.mboundView5.setTvContentText(modelBusinessInfoGet);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            this.mboundView6.setTvContentText(modelAddrGet);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            this.mboundView7.setTvContentText(modelAccountInfoGet);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            this.mboundView8.setTvContentText(modelBranchInfoGet);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            this.mboundView9.setVisibility(modelIsHavePriorityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            this.personInfoTtiv.setTvContentText(modelLegalPersonInfoGet);
        }
        // Runs the toolbar's pending bindings last, after this binding has updated its own views.
        executeBindingsOn(tb);
    }

    /**
     * Inflates using the default DataBindingComponent; the overloads without a parent inflate with
     * no root and then go through bind.
     */
    public static ActivityMerchantInfoPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantInfoPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout comes from the platform module's R, while view ids and strings above come
        // partly from this module's R.
        return (ActivityMerchantInfoPreviewBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_info_preview, root, attachToRoot, bindingComponent);
    }
    public static ActivityMerchantInfoPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantInfoPreviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with a null parent and not attached, so layout params from any parent are not
        // applied; bind then checks the root tag.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_info_preview, null, false), bindingComponent);
    }
    public static ActivityMerchantInfoPreviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantInfoPreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not match this layout's tag, which also covers a
        // view with no tag. This prevents building the slot map over the wrong view tree, where
        // the casts in the constructor would fail or bind the wrong views.
        if (!"layout/activity_merchant_info_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMerchantInfoPreviewBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value;
        /**
         * Returns null when given a null activity. A caller that installs the result therefore
         * never gets a listener that would dereference a null target on click.
         */
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            // VdsAgent.onClick is called with the listener and the clicked view before the
            // activity method runs, so it sees every click.
            VdsAgent.onClick(this, arg0);
            this.value.clickCashBoxProtocol(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same pattern as OnClickListenerImpl; this one calls toCommit, which the commit button at
         * slot 13 uses.
         */
        private com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value;
        public OnClickListenerImpl1 setValue(com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.toCommit(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Same pattern; this one calls clickFastCheck, which the row at slot 9 uses. That row is
         * hidden when isHavePriority is false or null.
         */
        private com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value;
        public OnClickListenerImpl2 setValue(com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.clickFastCheck(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        /**
         * Same pattern; this one calls toAddExtraInfo, which the layout at slot 11 uses.
         */
        private com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value;
        public OnClickListenerImpl3 setValue(com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.toAddExtraInfo(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.legalPersonInfo
        flag 1 (0x2L): tb
        flag 2 (0x4L): model.merchantType
        flag 3 (0x8L): model.businessInfo
        flag 4 (0x10L): model.branchInfo
        flag 5 (0x20L): model.accountInfo
        flag 6 (0x40L): model.addr
        flag 7 (0x80L): model.priorityNum
        flag 8 (0x100L): model.isHavePriority
        flag 9 (0x200L): model
        flag 10 (0x400L): act
        flag 11 (0x800L): null
        flag 12 (0x1000L): model.isHavePriority false
        flag 13 (0x2000L): model.isHavePriority true
    flag mapping end*/
}
