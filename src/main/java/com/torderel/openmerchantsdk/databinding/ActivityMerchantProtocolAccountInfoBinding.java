/*
 * Connects the merchant protocol account-info screen to a MerchantAccountInfoViewModel and a
 * MerchantProtocolAccountInfoActivity. Setting either object, or changing one of the
 * ObservableFields it exposes, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes a snapshot of those bits, reads only the fields whose bits are set, and pushes their
 * text, colours, drawable and visibility into the views. Click handlers are built around the
 * activity so that taps on the bank rows and the enlarged picture call activity methods. Three
 * sample-photo rows send their clicks through _internalCallbackOnClick, which passes a fixed
 * drawable to the activity's toBigPic.
 */
package com.torderel.openmerchantsdk.databinding;

import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantProtocolAccountInfoActivity;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel;

/**
 * Implements the callback Listener so that the three id-numbered OnClickListener callbacks created
 * in the constructor can all report back to one method, _internalCallbackOnClick.
 */
public class ActivityMerchantProtocolAccountInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Holds the include information for a layout with 15 bound views, at indices 0 to 14; the
     * static block at the end of the class registers the included toolbar in it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    /**
     * Maps view resource ids to binding indices for views that are found by id instead of by a
     * binding tag; the static block fills it with the photo list, the card number field and its
     * icon.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TxTxIvCustomView bankAddrTcv;
    public final EditText cardNumberEt;
    public final ImageView cardNumberRepeatIconTv;
    public final TxEditTxCustomView etAccountIdCard;
    public final TxEditTxCustomView etAccountName;
    public final RecyclerView photoRv;
    /**
     * Binding of the included toolbar layout; this binding invalidates it, checks it for pending
     * work and runs it from executeBindings.
     */
    public final ViewToolbarBinding tb;
    private MerchantProtocolAccountInfoActivity mAct;
    /**
     * Listener objects are cached in these four fields, so each rebind reuses them and only points
     * them at the current activity through setValue.
     */
    private OnClickListenerImpl2 mActCancleAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActToBankAddrAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActToBankBranchAndroidViewViewOnClickListener;
    private OnClickListenerImpl mActToBankNameAndroidViewViewOnClickListener;
    private MerchantAccountInfoViewModel mModel;
    /**
     * Bit layout: bits 0 to 10 (1 to 1024) match the observable slots in onFieldChange, 2048 is
     * the model, 4096 is the activity and 8192 means everything. The starting value is overwritten
     * by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ImageView mboundView10;
    private final TxTxIvCustomView mboundView4;
    private final TxTxIvCustomView mboundView6;
    private final LinearLayout mboundView7;
    private final LinearLayout mboundView8;
    private final LinearLayout mboundView9;
    /**
     * Fixed callbacks with source ids 3, 2 and 1; they are attached once, on a full invalidation,
     * to the three sample-photo rows.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;

    public ActivityMerchantProtocolAccountInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves 11 observable-listener slots, one for each localFieldId from 0 to 10 handled in
        // onFieldChange.
        super(bindingComponent, root, 11);
        // Collects the 15 views into an array by their layout tags and by sViewsWithIds; the
        // indices used below must match that layout.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.bankAddrTcv = (TxTxIvCustomView) bindings[5];
        // The layout tags exist only so that mapBindings can find views, so each bound view has
        // its tag cleared once it has been found.
        this.bankAddrTcv.setTag(null);
        this.cardNumberEt = (EditText) bindings[13];
        this.cardNumberRepeatIconTv = (ImageView) bindings[14];
        this.etAccountIdCard = (TxEditTxCustomView) bindings[3];
        this.etAccountIdCard.setTag(null);
        this.etAccountName = (TxEditTxCustomView) bindings[2];
        this.etAccountName.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (TxTxIvCustomView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TxTxIvCustomView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.photoRv = (RecyclerView) bindings[12];
        this.tb = (ViewToolbarBinding) bindings[11];
        // Links the toolbar binding to this one so that it is treated as part of this binding's
        // view tree.
        setContainedBinding(this.tb);
        setRootTag(root);
        // The numeric source ids given here are the values that _internalCallbackOnClick switches
        // on.
        this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks every binding dirty so that the first pass fills in all views, including the
        // static titles and hints.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because 8192 is part of every mask tested
            // in executeBindings, so every branch runs.
            this.mDirtyFlags = 8192L;
        }
        // The included toolbar has its own dirty state, so it has to be invalidated on its own as
        // well.
        this.tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that the setters and field-change handlers use to write the
            // flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work is also reported when only the included toolbar still needs to bind.
        if (this.tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 2 (act) and 12 (model) match the ids passed to notifyPropertyChanged in the
        // setters; any other id returns false so that the caller knows it was not accepted here.
        switch (variableId) {
            case 2:
                setAct((MerchantProtocolAccountInfoActivity) variable);
                break;
            case 12:
                setModel((MerchantAccountInfoViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 2048, which is part of every model mask, so the next executeBindings re-reads all
     * model fields and re-registers listeners on the new model's observables.
     */
    public void setModel(MerchantAccountInfoViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public MerchantAccountInfoViewModel getModel() {
        return this.mModel;
    }

    /**
     * Sets bit 4096, which drives the big-picture visibility and rebuilds the four activity click
     * listeners on the next executeBindings.
     */
    public void setAct(MerchantProtocolAccountInfoActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public MerchantProtocolAccountInfoActivity getAct() {
        return this.mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelTextColorBankBranch((ObservableField) object, fieldId);
            case 1:
                return onChangeActMIsBigPic((ObservableField) object, fieldId);
            case 2:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            case 3:
                return onChangeModelTextBankBranch((ObservableField) object, fieldId);
            case 4:
                return onChangeModelTextColorBankName((ObservableField) object, fieldId);
            case 5:
                return onChangeModelTextColorBankAddr((ObservableField) object, fieldId);
            case 6:
                return onChangeModelTextAccountName((ObservableField) object, fieldId);
            case 7:
                return onChangeModelTextBankName((ObservableField) object, fieldId);
            case 8:
                return onChangeModelPic((ObservableField) object, fieldId);
            case 9:
                return onChangeModelTextBankAddr((ObservableField) object, fieldId);
            case 10:
                return onChangeModelTextAccountIdCard((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelTextColorBankBranch(ObservableField<ColorStateList> ModelTextColorBankBranch, int fieldId) {
        // Only property id 0 marks the field dirty; any other id returns false, so the base class
        // treats it as no change and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActMIsBigPic(ObservableField<Boolean> ActMIsBigPic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 4, but the toolbar is still run by executeBindingsOn at the end of every pass,
     * whatever that bit says.
     */
    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTextBankBranch(ObservableField<String> ModelTextBankBranch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTextColorBankName(ObservableField<ColorStateList> ModelTextColorBankName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTextColorBankAddr(ObservableField<ColorStateList> ModelTextColorBankAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTextAccountName(ObservableField<String> ModelTextAccountName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTextBankName(ObservableField<String> ModelTextBankName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPic(ObservableField<Drawable> ModelPic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTextBankAddr(ObservableField<String> ModelTextBankAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTextAccountIdCard(ObservableField<String> ModelTextAccountIdCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and clears them under the lock, so a change that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<ColorStateList> modelTextColorBankBranch = null;
        String modelTextBankBranchGet = null;
        ColorStateList modelTextColorBankBranchGet = null;
        ColorStateList modelTextColorBankNameGet = null;
        MerchantAccountInfoViewModel Model = this.mModel;
        MerchantProtocolAccountInfoActivity Act = this.mAct;
        ColorStateList modelTextColorBankAddrGet = null;
        String modelTextAccountNameGet;
        String modelTextBankAddrGet;
        String modelTextBankNameGet;
        Drawable modelPicGet;
        String modelTextAccountIdCardGet;
        // 12281 is the OR of bits 0, 3 to 11 and 8192, which covers every model field, the model
        // itself and a full invalidation. When only the activity changed, this whole block is
        // skipped and the model values stay null, but none of the model setters below run either.
        if ((dirtyFlags & 12281) != 0) {
            // 10241 = 8192 + 2048 + 1, so the branch colour is re-read on a full invalidation, on
            // a new model, or when textColorBankBranch fires. Each later mask follows the same
            // pattern with its own slot bit.
            if ((dirtyFlags & 10241) != 0) {
                if (Model != null) {
                    modelTextColorBankBranch = Model.textColorBankBranch;
                }
                // updateRegistration moves slot 0's listener onto the current observable; with a
                // null model it receives null and the slot is left with nothing to observe.
                updateRegistration(0, modelTextColorBankBranch);
                if (modelTextColorBankBranch != null) {
                    modelTextColorBankBranchGet = modelTextColorBankBranch.get();
                }
            }
            if ((dirtyFlags & 10248) != 0) {
                ObservableField<String> modelTextBankBranch;
                if (Model != null) {
                    modelTextBankBranch = Model.textBankBranch;
                } else {
                    modelTextBankBranch = null;
                }
                updateRegistration(3, modelTextBankBranch);
                if (modelTextBankBranch != null) {
                    modelTextBankBranchGet = modelTextBankBranch.get();
                }
            }
            if ((dirtyFlags & 10256) != 0) {
                ObservableField<ColorStateList> modelTextColorBankName;
                if (Model != null) {
                    modelTextColorBankName = Model.textColorBankName;
                } else {
                    modelTextColorBankName = null;
                }
                updateRegistration(4, modelTextColorBankName);
                if (modelTextColorBankName != null) {
                    modelTextColorBankNameGet = modelTextColorBankName.get();
                }
            }
            if ((dirtyFlags & 10272) != 0) {
                ObservableField<ColorStateList> modelTextColorBankAddr;
                if (Model != null) {
                    modelTextColorBankAddr = Model.textColorBankAddr;
                } else {
                    modelTextColorBankAddr = null;
                }
                updateRegistration(5, modelTextColorBankAddr);
                if (modelTextColorBankAddr != null) {
                    modelTextColorBankAddrGet = modelTextColorBankAddr.get();
                }
            }
            // 10304 = 8192 + 2048 + 64, the bit for the account name slot.
            if ((dirtyFlags & 10304) != 0) {
                ObservableField<String> modelTextAccountName;
                if (Model != null) {
                    modelTextAccountName = Model.textAccountName;
                } else {
                    modelTextAccountName = null;
                }
                updateRegistration(6, modelTextAccountName);
                if (modelTextAccountName != null) {
                    modelTextAccountNameGet = modelTextAccountName.get();
                } else {
                    modelTextAccountNameGet = null;
                }
            } else {
                // Null here is never applied, because the setter at the end of the method is
                // guarded by the same mask.
                modelTextAccountNameGet = null;
            }
            if ((dirtyFlags & 10368) != 0) {
                ObservableField<String> modelTextBankName;
                if (Model != null) {
                    modelTextBankName = Model.textBankName;
                } else {
                    modelTextBankName = null;
                }
                updateRegistration(7, modelTextBankName);
                if (modelTextBankName != null) {
                    modelTextBankNameGet = modelTextBankName.get();
                } else {
                    modelTextBankNameGet = null;
                }
            } else {
                modelTextBankNameGet = null;
            }
            if ((dirtyFlags & 10496) != 0) {
                ObservableField<Drawable> modelPic;
                if (Model != null) {
                    modelPic = Model.pic;
                } else {
                    modelPic = null;
                }
                updateRegistration(8, modelPic);
                if (modelPic != null) {
                    modelPicGet = modelPic.get();
                } else {
                    modelPicGet = null;
                }
            } else {
                modelPicGet = null;
            }
            if ((dirtyFlags & 10752) != 0) {
                ObservableField<String> modelTextBankAddr;
                if (Model != null) {
                    modelTextBankAddr = Model.textBankAddr;
                } else {
                    modelTextBankAddr = null;
                }
                updateRegistration(9, modelTextBankAddr);
                if (modelTextBankAddr != null) {
                    modelTextBankAddrGet = modelTextBankAddr.get();
                } else {
                    modelTextBankAddrGet = null;
                }
            } else {
                modelTextBankAddrGet = null;
            }
            if ((dirtyFlags & 11264) != 0) {
                ObservableField<String> modelTextAccountIdCard;
                if (Model != null) {
                    modelTextAccountIdCard = Model.textAccountIdCard;
                } else {
                    modelTextAccountIdCard = null;
                }
                updateRegistration(10, modelTextAccountIdCard);
                if (modelTextAccountIdCard != null) {
                    modelTextAccountIdCardGet = modelTextAccountIdCard.get();
                } else {
                    modelTextAccountIdCardGet = null;
                }
            } else {
                modelTextAccountIdCardGet = null;
            }
        } else {
            modelTextAccountNameGet = null;
            modelTextBankAddrGet = null;
            modelTextBankNameGet = null;
            modelTextColorBankAddrGet = null;
            modelPicGet = null;
            modelTextColorBankNameGet = null;
            modelTextAccountIdCardGet = null;
            modelTextColorBankBranchGet = null;
            modelTextBankBranchGet = null;
        }
        int actMIsBigPicViewVISIBLEViewGONE;
        OnClickListenerImpl actToBankNameAndroidViewViewOnClickListener;
        OnClickListenerImpl1 actToBankAddrAndroidViewViewOnClickListener;
        OnClickListenerImpl2 actCancleAndroidViewViewOnClickListener;
        OnClickListenerImpl3 actToBankBranchAndroidViewViewOnClickListener;
        // 12290 = 8192 + 4096 + 2, covering a full invalidation, a new activity, or a change to
        // the activity's mIsBigPic field.
        if ((dirtyFlags & 12290) != 0) {
            ObservableField<Boolean> actMIsBigPic;
            if (Act != null) {
                actMIsBigPic = Act.mIsBigPic;
            } else {
                actMIsBigPic = null;
            }
            updateRegistration(1, actMIsBigPic);
            // A missing field or a null value unboxes to false, so the picture view is hidden by
            // default.
            boolean isBigPicBoolean = safeUnbox(actMIsBigPic != null ? actMIsBigPic.get() : null);
            if ((dirtyFlags & 12290) != 0) {
                if (isBigPicBoolean) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            actMIsBigPicViewVISIBLEViewGONE = isBigPicBoolean ? 0 : 8;
            // 12288 = 8192 + 4096, so listeners are rebuilt only for a full pass or a new
            // activity, not when just mIsBigPic changed.
            if ((dirtyFlags & 12288) != 0 && Act != null) {
                OnClickListenerImpl onClickListenerValue;
                if (this.mActToBankNameAndroidViewViewOnClickListener == null) {
                    onClickListenerValue = new OnClickListenerImpl();
                    this.mActToBankNameAndroidViewViewOnClickListener = onClickListenerValue;
                } else {
                    onClickListenerValue = this.mActToBankNameAndroidViewViewOnClickListener;
                }
                // setValue returns null for a null activity; here Act is non-null, so the cached
                // listener itself is returned.
                actToBankNameAndroidViewViewOnClickListener = onClickListenerValue.setValue(Act);
                OnClickListenerImpl1 onClickListenerImpl1;
                if (this.mActToBankAddrAndroidViewViewOnClickListener == null) {
                    onClickListenerImpl1 = new OnClickListenerImpl1();
                    this.mActToBankAddrAndroidViewViewOnClickListener = onClickListenerImpl1;
                } else {
                    onClickListenerImpl1 = this.mActToBankAddrAndroidViewViewOnClickListener;
                }
                actToBankAddrAndroidViewViewOnClickListener = onClickListenerImpl1.setValue(Act);
                OnClickListenerImpl2 onClickListenerImpl2;
                if (this.mActCancleAndroidViewViewOnClickListener == null) {
                    onClickListenerImpl2 = new OnClickListenerImpl2();
                    this.mActCancleAndroidViewViewOnClickListener = onClickListenerImpl2;
                } else {
                    onClickListenerImpl2 = this.mActCancleAndroidViewViewOnClickListener;
                }
                actCancleAndroidViewViewOnClickListener = onClickListenerImpl2.setValue(Act);
                OnClickListenerImpl3 onClickListenerImpl3;
                if (this.mActToBankBranchAndroidViewViewOnClickListener == null) {
                    onClickListenerImpl3 = new OnClickListenerImpl3();
                    this.mActToBankBranchAndroidViewViewOnClickListener = onClickListenerImpl3;
                } else {
                    onClickListenerImpl3 = this.mActToBankBranchAndroidViewViewOnClickListener;
                }
                actToBankBranchAndroidViewViewOnClickListener = onClickListenerImpl3.setValue(Act);
            } else {
                actToBankBranchAndroidViewViewOnClickListener = null;
                actCancleAndroidViewViewOnClickListener = null;
                actToBankAddrAndroidViewViewOnClickListener = null;
                actToBankNameAndroidViewViewOnClickListener = null;
            }
        } else {
            actToBankBranchAndroidViewViewOnClickListener = null;
            // This default is never applied, because the visibility setter further down uses the
            // same 12290 mask as the branch that computes the real value.
            actMIsBigPicViewVISIBLEViewGONE = 0;
            actCancleAndroidViewViewOnClickListener = null;
            actToBankAddrAndroidViewViewOnClickListener = null;
            actToBankNameAndroidViewViewOnClickListener = null;
        }
        // The bank address, enlarged picture, bank name and bank branch views get their listeners
        // replaced together, so they always refer to the same activity.
        if ((dirtyFlags & 12288) != 0) {
            this.bankAddrTcv.setOnClickListener(actToBankAddrAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(actCancleAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(actToBankNameAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(actToBankBranchAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 10272) != 0) {
            this.bankAddrTcv.setTvContentColor(modelTextColorBankAddrGet);
        }
        if ((dirtyFlags & 10752) != 0) {
            this.bankAddrTcv.setTvContentText(modelTextBankAddrGet);
        }
        // Only on a full invalidation: the titles, hints and description labels come from string
        // resources, and the sample-row callbacks never change, so later passes leave them alone.
        if ((dirtyFlags & 8192) != 0) {
            this.bankAddrTcv.setTvTitleText(this.bankAddrTcv.getResources().getString(R.string.bank_addr));
            this.etAccountIdCard.setEtHintContent(this.etAccountIdCard.getResources().getString(R.string.protocol_id_card));
            this.etAccountIdCard.setTxDes(this.etAccountIdCard.getResources().getString(R.string.account_id_card));
            this.etAccountName.setEtHintContent(this.etAccountName.getResources().getString(R.string.hint_account_name));
            this.etAccountName.setTxDes(this.etAccountName.getResources().getString(R.string.account_name));
            this.mboundView4.setTvTitleText(this.mboundView4.getResources().getString(R.string.bank_name));
            this.mboundView6.setTvTitleText(this.mboundView6.getResources().getString(R.string.bank_branch));
            // The three sample-photo rows use the fixed id callbacks, not cached listeners, so
            // they keep working after the activity is replaced, because the callback reads mAct
            // when the row is tapped.
            this.mboundView7.setOnClickListener(this.mCallback3);
            this.mboundView8.setOnClickListener(this.mCallback4);
            this.mboundView9.setOnClickListener(this.mCallback5);
        }
        if ((dirtyFlags & 11264) != 0) {
            this.etAccountIdCard.setEtTxContent(modelTextAccountIdCardGet);
        }
        if ((dirtyFlags & 10304) != 0) {
            this.etAccountName.setEtTxContent(modelTextAccountNameGet);
        }
        if ((dirtyFlags & 10496) != 0) {
            // A null drawable, from a missing model or an unset pic field, clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView10, modelPicGet);
        }
        if ((dirtyFlags & 12290) != 0) {
            // Visibility is driven by the activity's mIsBigPic, and the image content by the
            // model's pic field; the two are independent.
            this.mboundView10.setVisibility(actMIsBigPicViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 10256) != 0) {
            this.mboundView4.setTvContentColor(modelTextColorBankNameGet);
        }
        if ((dirtyFlags & 10368) != 0) {
            this.mboundView4.setTvContentText(modelTextBankNameGet);
        }
        if ((dirtyFlags & 10241) != 0) {
            this.mboundView6.setTvContentColor(modelTextColorBankBranchGet);
        }
        if ((dirtyFlags & 10248) != 0) {
            this.mboundView6.setTvContentText(modelTextBankBranchGet);
        }
        // Runs any pending bindings of the included toolbar after this layout's own views are
        // updated.
        executeBindingsOn(this.tb);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean actBoolean = true;
        MerchantProtocolAccountInfoActivity act;
        switch (sourceId) {
            case 1:
                act = this.mAct;
                // When no activity has been set yet, the tap is ignored rather than dereferencing
                // null.
                if (act == null) {
                    actBoolean = false;
                }
                if (actBoolean) {
                    // The drawable is loaded through the row view's resources every time the row
                    // is tapped.
                    act.toBigPic(getDrawableFromResource(this.mboundView7, R.drawable.icn_sample_bank_card_positive));
                    return;
                }
                return;
            case 2:
                act = this.mAct;
                if (act == null) {
                    actBoolean = false;
                }
                if (actBoolean) {
                    act.toBigPic(getDrawableFromResource(this.mboundView8, R.drawable.icn_sample_protocol_photo));
                    return;
                }
                return;
            case 3:
                act = this.mAct;
                if (act == null) {
                    actBoolean = false;
                }
                if (actBoolean) {
                    act.toBigPic(getDrawableFromResource(this.mboundView9, R.drawable.icn_sample_handheld_id_card));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Inflates through DataBindingUtil with the default binding component and an optional parent;
     * the result is tied to the layout by its root tag.
     */
    public static ActivityMerchantProtocolAccountInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantProtocolAccountInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMerchantProtocolAccountInfoBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_protocol_account_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityMerchantProtocolAccountInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then checks and binds the root view through bind.
     */
    public static ActivityMerchantProtocolAccountInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_protocol_account_info, null, false), bindingComponent);
    }

    public static ActivityMerchantProtocolAccountInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantProtocolAccountInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this exact layout tag; any other tag, including null, throws
        // instead of returning a binding for the wrong layout.
        if ("layout/activity_merchant_protocol_account_info_0".equals(view.getTag())) {
            return new ActivityMerchantProtocolAccountInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Places the toolbar include inside the root view (index 0) at binding index 11, and maps
        // the three id-found views to indices 12, 13 and 14, which match the constructor's casts.
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{11}, new int[]{R.layout.view_toolbar});
        sViewsWithIds.put(R.id.photo_rv, 12);
        sViewsWithIds.put(com.torderel.platform.R.id.card_number_et, 13);
        sViewsWithIds.put(com.torderel.platform.R.id.card_number_repeat_icon_tv, 14);
    }

    /**
     * Forwards clicks to the activity's toBankName; the other three listener classes follow the
     * same pattern for toBankAddr, cancle and toBankBranch.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private MerchantProtocolAccountInfoActivity value;

        public OnClickListenerImpl setValue(MerchantProtocolAccountInfoActivity value) {
            this.value = value;
            // Returning null for a null activity lets executeBindings pass the result straight to
            // setOnClickListener, which clears the listener; a listener is only attached after it
            // has been given a non-null activity.
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // The click is reported to VdsAgent first, then forwarded with the same view argument.
            VdsAgent.onClick(this, arg0);
            this.value.toBankName(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private MerchantProtocolAccountInfoActivity value;

        public OnClickListenerImpl1 setValue(MerchantProtocolAccountInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.toBankAddr(arg0);
        }
    }

    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private MerchantProtocolAccountInfoActivity value;

        public OnClickListenerImpl2 setValue(MerchantProtocolAccountInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.cancle(arg0);
        }
    }

    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private MerchantProtocolAccountInfoActivity value;

        public OnClickListenerImpl3 setValue(MerchantProtocolAccountInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.toBankBranch(arg0);
        }
    }
}
