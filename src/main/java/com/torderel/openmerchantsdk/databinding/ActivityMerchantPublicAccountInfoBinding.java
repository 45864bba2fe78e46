/*
 * Connects the activity_merchant_public_account_info layout to a MerchantAccountInfoViewModel and
 * a MerchantPublicAccountInfoActivity: the model's observable texts, colors and picture fill the
 * custom views, and clicks on those views call back into the activity. Setters and change
 * callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears that mask and writes just the views whose inputs are marked. Bits 1 to 1024 stand for the
 * eleven observed slots, 2048 for a new model, 4096 for a new activity, and 8192 for a full
 * refresh that also sets fixed strings and two callbacks. Clicks reach the activity through four
 * reusable forwarding listeners or through callback ids handled in _internalCallbackOnClick, and
 * instances come from inflate or bind, which require the root view to carry this layout's tag.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.content.res.ColorStateList;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantPublicAccountInfoActivity;
import com.torderel.openmerchantsdk.ui.IvTvCustomView;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel;

/**
 * Implements the callback Listener so that the two click callbacks created in the constructor,
 * with source ids 1 and 2, are routed back into _internalCallbackOnClick on this object.
 */
public class ActivityMerchantPublicAccountInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included toolbar layout, placed at bindings index 9 under the root at
     * index 0; filled in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings indices 10 to 12 for views that have ids but no bound expressions,
     * so mapBindings can still find them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TxEditTxCustomView accountNameTtv;
    @NonNull
    public final TxTxIvCustomView bankAddrTcv;
    @NonNull
    public final TxTxIvCustomView bankNameTcv;
    @NonNull
    public final EditText cardNumberEt;
    @NonNull
    public final ImageView cardNumberRepeatIconTv;
    @NonNull
    public final TxTxIvCustomView infoBankBranchTiv;
    @NonNull
    public final IvTvCustomView ivBankCardPositive;
    @NonNull
    public final View ivPrivateProtocol;
    /**
     * Binding of the included toolbar layout; it keeps its own dirty state, which invalidateAll,
     * hasPendingBindings and executeBindings forward to.
     */
    @NonNull
    public final ViewToolbarBinding tb;
    /**
     * The mboundView fields are bound views without ids: index 0 is the root, index 7 receives
     * callback 2, and index 8 shows the model picture, takes the cancle listener and has its
     * visibility driven by the activity's mIsBigPic.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final ImageView mboundView8;
    /**
     * Callback source id 2, attached to mboundView7 during a full refresh; it opens the sample
     * picture through the activity.
     */
    private final OnClickListener mCallback21;
    /**
     * Callback source id 1, attached to ivBankCardPositive during a full refresh; it starts the
     * camera through the activity.
     */
    private final OnClickListener mCallback20;
    /**
     * Read once at the start of each executeBindings pass; may be null, in which case every
     * model-driven view receives null.
     */
    @Nullable
    private MerchantAccountInfoViewModel mModel;
    /**
     * Target of click handling; a null activity makes the two callbacks do nothing and clears the
     * four forwarding listeners on the next pass.
     */
    @Nullable
    private MerchantPublicAccountInfoActivity mAct;
    /**
     * Each forwarding listener is created lazily on the first pass with a non-null activity and
     * reused afterwards, only its target being updated through setValue.
     */
    private OnClickListenerImpl mActToBankNameAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActToBankAddrAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActCancleAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActToBankBranchAndroidViewViewOnClickListener;
    /**
     * Bitmask of pending updates: bit 1 shifted left by each onFieldChange id 0 to 10, then 2048
     * model replaced, 4096 activity replaced, 8192 full refresh. Read and written only inside
     * synchronized(this).
     */
    private long mDirtyFlags;

    public ActivityMerchantPublicAccountInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 passed to the superclass is the number of observable slots, matching localFieldId
        // 0 to 10 handled in onFieldChange.
        super(bindingComponent, root, 11);
        // This all-bits value is overwritten by the 8192 that invalidateAll stores at the end of
        // the constructor.
        this.mDirtyFlags = -1;

        // Walks the inflated tree into a 13-entry array using the include and id tables from the
        // static block; each field below is read from its index.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.accountNameTtv = (TxEditTxCustomView) bindings[3];
        // Views reached through binding expressions have their lookup tag cleared; views found by
        // id through sViewsWithIds, such as cardNumberEt, are left as they are.
        this.accountNameTtv.setTag(null);
        this.bankAddrTcv = (TxTxIvCustomView) bindings[5];
        this.bankAddrTcv.setTag(null);
        this.bankNameTcv = (TxTxIvCustomView) bindings[4];
        this.bankNameTcv.setTag(null);
        this.cardNumberEt = (EditText) bindings[11];
        this.cardNumberRepeatIconTv = (ImageView) bindings[12];
        this.infoBankBranchTiv = (TxTxIvCustomView) bindings[6];
        this.infoBankBranchTiv.setTag(null);
        this.ivBankCardPositive = (IvTvCustomView) bindings[1];
        this.ivBankCardPositive.setTag(null);
        this.ivPrivateProtocol = (View) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.tb = (ViewToolbarBinding) bindings[9];
        setContainedBinding(this.tb);
        // Tags the root with this binding so later lookups on the root view resolve to it.
        setRootTag(root);
        // listeners
        this.mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Queues the first full pass, so views get their static strings and fixed callbacks before
        // any variable is set.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the pending mask with 8192, the bit every mask in executeBindings
     * includes, so the next pass refreshes every view; the toolbar binding is invalidated too
     * before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8192;
        }
        this.tb.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or the toolbar binding still has
     * its own; the lock covers only the read of this binding's mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.tb.hasPendingBindings();
    }

    /**
     * Routes generic variable assignment by id: 12 goes to setModel, 2 to setAct, and any other id
     * returns false without changing state. A value of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((MerchantAccountInfoViewModel) variable);
        } else if (2 == variableId) {
            setAct((MerchantPublicAccountInfoActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 2048 is in every model-field mask, so the next pass rereads all nine model fields and
     * re-registers their observers on the new instance's fields.
     */
    public void setModel(@Nullable MerchantAccountInfoViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        // Lets observers of this binding learn the model variable changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public MerchantAccountInfoViewModel getModel() {
        return this.mModel;
    }

    /**
     * Bit 4096 is in the 12290 and 12288 masks only, so the next pass rereads mIsBigPic and
     * retargets the four forwarding listeners but leaves model-driven views alone.
     */
    public void setAct(@Nullable MerchantPublicAccountInfoActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public MerchantPublicAccountInfoActivity getAct() {
        return this.mAct;
    }

    /**
     * Called when an object registered through updateRegistration, or the toolbar binding, reports
     * a change; localFieldId picks the handler, and each handler sets bit 1 shifted left by that
     * id. Returning true means a rebind is needed; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelTextColorBankBranch((ObservableField<ColorStateList>) object, fieldId);
            case 1:
                return onChangeActMIsBigPic((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            case 3:
                return onChangeModelTextBankBranch((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeModelTextColorBankName((ObservableField<ColorStateList>) object, fieldId);
            case 5:
                return onChangeModelTextColorBankAddr((ObservableField<ColorStateList>) object, fieldId);
            case 6:
                return onChangeModelTextAccountName((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeModelTextBankName((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeModelPic((ObservableField<Drawable>) object, fieldId);
            case 9:
                return onChangeModelTextColorBankCardPositive((ObservableField<ColorStateList>) object, fieldId);
            case 10:
                return onChangeModelTextBankAddr((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each of these handlers reacts only to fieldId 0, the whole-object change an ObservableField
     * reports from set; any other fieldId returns false and marks nothing. Example:
     * textColorBankBranch.set(...) arrives as local id 0, sets bit 1, and the next pass enters the
     * 10241 branch.
     */
    private boolean onChangeModelTextColorBankBranch(ObservableField<ColorStateList> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeActMIsBigPic(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 appears in none of the masks in executeBindings; the toolbar's own views are refreshed
     * through executeBindingsOn at the end of each pass.
     */
    private boolean onChangeTb(ViewToolbarBinding viewToolbarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeModelTextBankBranch(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeModelTextColorBankName(ObservableField<ColorStateList> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeModelTextColorBankAddr(ObservableField<ColorStateList> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeModelTextAccountName(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeModelTextBankName(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeModelPic(ObservableField<Drawable> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeModelTextColorBankCardPositive(ObservableField<ColorStateList> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeModelTextBankAddr(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Runs on the pass scheduled by requestRebind. It first computes values from the model and
     * activity, then writes them to views, most steps gated by a mask so only views whose inputs
     * changed are touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int aActIsBigPicJavaLangBooleanGetMIsBigPicViewVISIBLEViewGONE;
        Drawable modelPicGetModelPic = null;
        OnClickListenerImpl onClickListenerImpl = null;
        String modelTextBankBranchGetModelTextBankBranch = null;
        String modelTextBankAddrGetModelTextBankAddr = null;
        ColorStateList modelTextColorBankCardPositiveGetModelTextColorBankCardPositive = null;
        String modelTextAccountNameGetModelTextAccountName = null;
        ColorStateList modelTextColorBankAddrGetModelTextColorBankAddr = null;
        String modelTextBankNameGetModelTextBankName = null;
        ColorStateList modelTextColorBankNameGetModelTextColorBankName = null;
        OnClickListenerImpl1 onClickListenerImpl1 = null;
        OnClickListenerImpl2 onClickListenerImpl2 = null;
        OnClickListenerImpl3 onClickListenerImpl3 = null;
        ColorStateList modelTextColorBankBranchGetModelTextColorBankBranch = null;
        // Taking and zeroing the mask in one locked step means a change arriving during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MerchantAccountInfoViewModel model = this.mModel;
        MerchantPublicAccountInfoActivity act = this.mAct;
        // 12281 is 8192 + 2048 plus the nine model-field bits 1, 8, 16, 32, 64, 128, 256, 512 and
        // 1024; it excludes 2, 4 and 4096, so an activity change alone skips all model reads.
        if ((12281 & dirtyFlags) != 0) {
            // Each inner mask is 10240 (full refresh or new model) plus one field bit, e.g. 10241
            // = 8192 + 2048 + 1. With a null model the field is null, updateRegistration(0, null)
            // drops the observer in slot 0, and the local stays null so the view is later set to
            // null.
            if ((dirtyFlags & 10241) != 0) {
                ObservableField<ColorStateList> textColorBankBranch = model != null ? model.textColorBankBranch : null;
                // Registration is redone here because the model may be a new instance; the slot
                // number matches the onFieldChange case that handles this field.
                updateRegistration(0, textColorBankBranch);
                if (textColorBankBranch != null) {
                    modelTextColorBankBranchGetModelTextColorBankBranch = textColorBankBranch.get();
                }
            }
            if ((dirtyFlags & 10248) != 0) {
                ObservableField<String> textBankBranch = model != null ? model.textBankBranch : null;
                updateRegistration(3, textBankBranch);
                if (textBankBranch != null) {
                    modelTextBankBranchGetModelTextBankBranch = textBankBranch.get();
                }
            }
            if ((dirtyFlags & 10256) != 0) {
                ObservableField<ColorStateList> textColorBankName = model != null ? model.textColorBankName : null;
                updateRegistration(4, textColorBankName);
                if (textColorBankName != null) {
                    modelTextColorBankNameGetModelTextColorBankName = textColorBankName.get();
                }
            }
            if ((dirtyFlags & 10272) != 0) {
                ObservableField<ColorStateList> textColorBankAddr = model != null ? model.textColorBankAddr : null;
                updateRegistration(5, textColorBankAddr);
                if (textColorBankAddr != null) {
                    modelTextColorBankAddrGetModelTextColorBankAddr = textColorBankAddr.get();
                }
            }
            if ((dirtyFlags & 10304) != 0) {
                ObservableField<String> textAccountName = model != null ? model.textAccountName : null;
                updateRegistration(6, textAccountName);
                if (textAccountName != null) {
                    modelTextAccountNameGetModelTextAccountName = textAccountName.get();
                }
            }
            if ((dirtyFlags & 10368) != 0) {
                ObservableField<String> textBankName = model != null ? model.textBankName : null;
                updateRegistration(7, textBankName);
                if (textBankName != null) {
                    modelTextBankNameGetModelTextBankName = textBankName.get();
                }
            }
            if ((dirtyFlags & 10496) != 0) {
                ObservableField<Drawable> pic = model != null ? model.pic : null;
                updateRegistration(8, pic);
                if (pic != null) {
                    modelPicGetModelPic = pic.get();
                }
            }
            if ((dirtyFlags & 10752) != 0) {
                ObservableField<ColorStateList> textColorBankCardPositive = model != null ? model.textColorBankCardPositive : null;
                updateRegistration(9, textColorBankCardPositive);
                if (textColorBankCardPositive != null) {
                    modelTextColorBankCardPositiveGetModelTextColorBankCardPositive = textColorBankCardPositive.get();
                }
            }
            if ((dirtyFlags & 11264) != 0) {
                ObservableField<String> textBankAddr = model != null ? model.textBankAddr : null;
                updateRegistration(10, textBankAddr);
                if (textBankAddr != null) {
                    modelTextBankAddrGetModelTextBankAddr = textBankAddr.get();
                }
            }
        }
        // 12290 = 8192 + 4096 + 2: full refresh, new activity, or a change in the activity's
        // mIsBigPic.
        if ((12290 & dirtyFlags) != 0) {
            ObservableField<Boolean> mIsBigPic = act != null ? act.mIsBigPic : null;
            updateRegistration(1, mIsBigPic);
            // safeUnbox turns a null Boolean into false, so with no activity or an unset field the
            // picture view ends up hidden.
            boolean aActIsBigPicJavaLangBooleanGetMIsBigPic = safeUnbox(mIsBigPic != null ? mIsBigPic.get() : null);
            if ((dirtyFlags & 12290) != 0) {
                if (aActIsBigPicJavaLangBooleanGetMIsBigPic) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            // true maps to 0 (View.VISIBLE) and false to 8 (View.GONE) for mboundView8.
            aActIsBigPicJavaLangBooleanGetMIsBigPicViewVISIBLEViewGONE = aActIsBigPicJavaLangBooleanGetMIsBigPic ? 0 : 8;
        } else {
            // This 0 is never applied: the visibility step below runs under the same 12290 mask.
            aActIsBigPicJavaLangBooleanGetMIsBigPicViewVISIBLEViewGONE = 0;
        }
        // 12288 = 8192 + 4096. With a null activity this block is skipped, all four locals stay
        // null, and the later step clears the click listeners on the bank address, bank name,
        // branch and picture views.
        if ((dirtyFlags & 12288) != 0 && act != null) {
            if (this.mActToBankNameAndroidViewViewOnClickListener == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mActToBankNameAndroidViewViewOnClickListener = onClickListenerImpl;
            } else {
                onClickListenerImpl = this.mActToBankNameAndroidViewViewOnClickListener;
            }
            // setValue returns the listener itself here because act is non-null; the cached
            // instance is retargeted rather than replaced, so repeated passes allocate no new
            // listeners.
            onClickListenerImpl = onClickListenerImpl.setValue(act);
            if (this.mActToBankAddrAndroidViewViewOnClickListener == null) {
                onClickListenerImpl1 = new OnClickListenerImpl1();
                this.mActToBankAddrAndroidViewViewOnClickListener = onClickListenerImpl1;
            } else {
                onClickListenerImpl1 = this.mActToBankAddrAndroidViewViewOnClickListener;
            }
            onClickListenerImpl1 = onClickListenerImpl1.setValue(act);
            if (this.mActCancleAndroidViewViewOnClickListener == null) {
                onClickListenerImpl2 = new OnClickListenerImpl2();
                this.mActCancleAndroidViewViewOnClickListener = onClickListenerImpl2;
            } else {
                onClickListenerImpl2 = this.mActCancleAndroidViewViewOnClickListener;
            }
            onClickListenerImpl2 = onClickListenerImpl2.setValue(act);
            if (this.mActToBankBranchAndroidViewViewOnClickListener == null) {
                onClickListenerImpl3 = new OnClickListenerImpl3();
                this.mActToBankBranchAndroidViewViewOnClickListener = onClickListenerImpl3;
            } else {
                onClickListenerImpl3 = this.mActToBankBranchAndroidViewViewOnClickListener;
            }
            onClickListenerImpl3 = onClickListenerImpl3.setValue(act);
        }
        // Runs only on a full refresh: static strings from resources and the two fixed callbacks,
        // which read mAct when clicked and so need no update when the activity changes.
        if ((dirtyFlags & 8192) != 0) {
            this.accountNameTtv.setEtHintContent(this.accountNameTtv.getResources().getString(R.string.hint_account_name));
            this.accountNameTtv.setTxDes(this.accountNameTtv.getResources().getString(R.string.public_account_name));
            this.bankAddrTcv.setTvTitleText(this.bankAddrTcv.getResources().getString(R.string.bank_addr));
            this.bankNameTcv.setTvTitleText(this.bankNameTcv.getResources().getString(R.string.bank_name));
            this.infoBankBranchTiv.setTvTitleText(this.infoBankBranchTiv.getResources().getString(R.string.bank_branch));
            this.ivBankCardPositive.setOnClickListener(this.mCallback20);
            this.ivBankCardPositive.setText(this.ivBankCardPositive.getResources().getString(R.string.tip_opening_certificate_photo));
            this.mboundView7.setOnClickListener(this.mCallback21);
        }
        // Every view-writing step below uses the same mask as the step above that produced its
        // value, so a view is written only in a pass where its input was read.
        if ((dirtyFlags & 10304) != 0) {
            this.accountNameTtv.setEtTxContent(modelTextAccountNameGetModelTextAccountName);
        }
        if ((dirtyFlags & 12288) != 0) {
            this.bankAddrTcv.setOnClickListener(onClickListenerImpl1);
            this.bankNameTcv.setOnClickListener(onClickListenerImpl);
            this.infoBankBranchTiv.setOnClickListener(onClickListenerImpl3);
            this.mboundView8.setOnClickListener(onClickListenerImpl2);
        }
        if ((dirtyFlags & 10272) != 0) {
            this.bankAddrTcv.setTvContentColor(modelTextColorBankAddrGetModelTextColorBankAddr);
        }
        if ((dirtyFlags & 11264) != 0) {
            this.bankAddrTcv.setTvContentText(modelTextBankAddrGetModelTextBankAddr);
        }
        if ((dirtyFlags & 10256) != 0) {
            this.bankNameTcv.setTvContentColor(modelTextColorBankNameGetModelTextColorBankName);
        }
        if ((dirtyFlags & 10368) != 0) {
            this.bankNameTcv.setTvContentText(modelTextBankNameGetModelTextBankName);
        }
        if ((dirtyFlags & 10241) != 0) {
            this.infoBankBranchTiv.setTvContentColor(modelTextColorBankBranchGetModelTextColorBankBranch);
        }
        if ((dirtyFlags & 10248) != 0) {
            this.infoBankBranchTiv.setTvContentText(modelTextBankBranchGetModelTextBankBranch);
        }
        if ((dirtyFlags & 10752) != 0) {
            this.ivBankCardPositive.setTextColor(modelTextColorBankCardPositiveGetModelTextColorBankCardPositive);
        }
        if ((dirtyFlags & 10496) != 0) {
            // Sets the model picture on mboundView8; a null drawable clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView8, modelPicGetModelPic);
        }
        if ((dirtyFlags & 12290) != 0) {
            this.mboundView8.setVisibility(aActIsBigPicJavaLangBooleanGetMIsBigPicViewVISIBLEViewGONE);
        }
        // The toolbar binding's pending work is flushed last, after this binding's views.
        executeBindingsOn(this.tb);
    }

    /**
     * Receives clicks from the two constructor callbacks; the activity is read at click time, so a
     * click while no activity is set does nothing, and unknown source ids are ignored.
     */
    @Override // android.databinding.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean aActJavaLangObjectNullAct = true;
        switch (sourceId) {
            case 1:
                MerchantPublicAccountInfoActivity act = this.mAct;
                if (act == null) {
                    aActJavaLangObjectNullAct = false;
                }
                if (aActJavaLangObjectNullAct) {
                    // Source id 1 is the ivBankCardPositive callback; the string constant is
                    // passed unchanged to toTakeCamera.
                    act.toTakeCamera("OPENPERMITLICENCE");
                    return;
                }
                return;
            case 2:
                MerchantPublicAccountInfoActivity aact = this.mAct;
                if (aact == null) {
                    aActJavaLangObjectNullAct = false;
                }
                if (aActJavaLangObjectNullAct) {
                    // Source id 2 is the mboundView7 callback; the sample drawable is loaded from
                    // resources through mboundView7 on each click and handed to toBigPic.
                    aact.toBigPic(getDrawableFromResource(this.mboundView7, R.drawable.icn_sample_account_opening_certificate));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Uses the default binding component; the overload below inflates the layout from the platform
     * R class with the given parent and attach flag and casts the result.
     */
    @NonNull
    public static ActivityMerchantPublicAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMerchantPublicAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMerchantPublicAccountInfoBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_public_account_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMerchantPublicAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then checks the root's tag through bind.
     */
    @NonNull
    public static ActivityMerchantPublicAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_public_account_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMerchantPublicAccountInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root tagged with this layout's marker is accepted; any other tag, including null,
     * throws a RuntimeException whose message shows the tag.
     */
    @NonNull
    public static ActivityMerchantPublicAccountInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_merchant_public_account_info_0".equals(view.getTag())) {
            return new ActivityMerchantPublicAccountInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Table sized for all 13 bindings indices; the root at index 0 includes view_toolbar,
        // whose binding lands at index 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{9}, new int[]{R.layout.view_toolbar});
        // Ids listed here give views without expressions their slots 10 to 12, so the constructor
        // can still expose them as public fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_private_protocol, 10);
        sViewsWithIds.put(com.torderel.platform.R.id.card_number_et, 11);
        sViewsWithIds.put(com.torderel.platform.R.id.card_number_repeat_icon_tv, 12);
    }

    /**
     * Forwards a click on the bank name view to the activity's toBankName, after first passing the
     * listener and view to VdsAgent.onClick.
     */
    public static class OnClickListenerImpl implements OnClickListener {
        private MerchantPublicAccountInfoActivity value;

        /**
         * Stores the target and returns this, or null when the target is null; executeBindings
         * calls it only with a non-null activity.
         */
        public OnClickListenerImpl setValue(MerchantPublicAccountInfoActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.toBankName(view);
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, forwarding bank address clicks to toBankAddr.
     */
    public static class OnClickListenerImpl1 implements OnClickListener {

        private MerchantPublicAccountInfoActivity value;

        public OnClickListenerImpl1 setValue(MerchantPublicAccountInfoActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.toBankAddr(view);
        }
    }

    /**
     * Same pattern, forwarding clicks on mboundView8, the picture view, to cancle.
     */
    public static class OnClickListenerImpl2 implements OnClickListener {
        private MerchantPublicAccountInfoActivity value;

        public OnClickListenerImpl2 setValue(MerchantPublicAccountInfoActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.cancle(view);
        }
    }

    /**
     * Same pattern, forwarding clicks on the branch view to toBankBranch.
     */
    public static class OnClickListenerImpl3 implements OnClickListener {
        private MerchantPublicAccountInfoActivity value;

        public OnClickListenerImpl3 setValue(MerchantPublicAccountInfoActivity value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.toBankBranch(view);
        }
    }
}
