/*
 * Binds the merchant cashbox account-info screen's views to a MerchantAccountInfoViewModel and a
 * MerchantAccountCashboxInfoActivity. Setters and observable callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, re-reads
 * only the observables the bits point to, and pushes text, colours, a drawable, visibility and
 * click listeners onto the views. Each observable is registered under a local id from 0 to 10, so
 * onFieldChange can map a change back to its bit. Clicks on the two photo rows return through
 * _internalCallbackOnClick, and the four nested listener classes forward the other clicks to the
 * activity.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.content.res.ColorStateList;
import android.databinding.ObservableField;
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
import com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantAccountCashboxInfoActivity;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel;

public class ActivityMerchantAccountCashboxInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Table of included layouts, sized for the 13 view slots that mapBindings fills; the static
     * block registers the toolbar include in it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    /**
     * Maps the ids of views that have ids but no bound expressions to their slots 10 to 12, so
     * mapBindings can find them.
     */
    private static final SparseIntArray sViewsWithIds;
    private MerchantAccountCashboxInfoActivity mAct;
    /**
     * The four cached listener objects are created once in executeBindings, then pointed at the
     * current activity on each pass that touches the activity.
     */
    private ActivityMerchantAccountCashboxInfoBinding.OnClickListenerImpl2 mActCancleAndroidViewViewOnClickListener;
    private ActivityMerchantAccountCashboxInfoBinding.OnClickListenerImpl1 mActToBankAddrAndroidViewViewOnClickListener;
    private ActivityMerchantAccountCashboxInfoBinding.OnClickListenerImpl3 mActToBankBranchAndroidViewViewOnClickListener;
    private ActivityMerchantAccountCashboxInfoBinding.OnClickListenerImpl mActToBankNameAndroidViewViewOnClickListener;
    /**
     * Pending-change bitmask guarded by this object's lock. 1, 8, 16, 32, 64, 128, 256 and 512 are
     * the model's textColorBankBranch, textBankBranch, textColorBankName, textColorBankAddr,
     * textAccountName, textBankName, pic and textBankAddr. 2 and 1024 are the activity's mIsBigPic
     * and mIsHaoda, and 4 is the toolbar. 2048 marks a new model, 4096 a new activity and 8192 a
     * full refresh.
     */
    private long mDirtyFlags;
    private MerchantAccountInfoViewModel mModel;
    public final TxEditTxCustomView accountNameTcv;
    public final TxTxIvCustomView bankAddrTcv;
    public final TxTxIvCustomView bankBranchTcv;
    public final TxTxIvCustomView bankNameTcv;
    public final EditText cardNumberEt;
    public final ImageView cardNumberRepeatIconTv;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView6;
    private final LinearLayout mboundView7;
    private final ImageView mboundView8;
    public final RecyclerView photoRv;
    public final ViewToolbarBinding tb;
    /**
     * Listeners that route to _internalCallbackOnClick with source id 2 or 1; they are attached
     * only during a full refresh.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMerchantAccountCashboxInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the number of observable local ids, 0 to 10, that onFieldChange dispatches on.
        super(bindingComponent, root, 11);
        // Sets every bit until invalidateAll, at the end of this constructor, narrows it to the
        // full-refresh bit.
        this.mDirtyFlags = -1;
        // Walks the root view and fills 13 slots: tagged views by their binding index, the include
        // at 9, and the id-only views at 10 to 12.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.accountNameTcv = (TxEditTxCustomView) bindings[2];
        // Clearing the tag removes the binding marker from each bound view once it has been found;
        // views in slots 10 to 12 keep theirs.
        this.accountNameTcv.setTag(null);
        this.bankAddrTcv = (TxTxIvCustomView) bindings[4];
        this.bankAddrTcv.setTag(null);
        this.bankBranchTcv = (TxTxIvCustomView) bindings[5];
        this.bankBranchTcv.setTag(null);
        this.bankNameTcv = (TxTxIvCustomView) bindings[3];
        this.bankNameTcv.setTag(null);
        this.cardNumberEt = (EditText) bindings[11];
        this.cardNumberRepeatIconTv = (ImageView) bindings[12];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.photoRv = (RecyclerView) bindings[10];
        this.tb = (ViewToolbarBinding) bindings[9];
        // Ties the included toolbar binding to this one so that its lifecycle follows this
        // binding.
        setContainedBinding(this.tb);
        this.setRootTag(root);
        // Source ids 2 and 1 are the values _internalCallbackOnClick switches on to tell the two
        // photo rows apart.
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, so every view gets its initial text and listeners before it is
        // drawn.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every mask tested in executeBindings includes 8192, so this
            // single bit makes the next pass refresh every view and re-register every observable.
            this.mDirtyFlags = 8192;
        }
        // The toolbar has its own flags, so it is invalidated separately.
        this.tb.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included toolbar also counts, since executeBindings rebinds it at
        // the end of each pass.
        if (this.tb.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Variable id 2 routes to setAct and 12 to setModel; any other id returns false so the
        // caller knows the variable was not taken.
        switch (variableId) {
            case 2:
                this.setAct((MerchantAccountCashboxInfoActivity) variable);
                return true;
            case 12:
                this.setModel((MerchantAccountInfoViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(MerchantAccountInfoViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 2048 is in the mask of every model-derived block, so a new model causes all eight
            // model fields to be re-read and re-registered on the next pass.
            this.mDirtyFlags |= 2048;
        }
        // Property id 12 is the same id setVariable uses for the model, so observers of this
        // binding see the change.
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    public MerchantAccountInfoViewModel getModel() {
        return this.mModel;
    }

    public void setAct(MerchantAccountCashboxInfoActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            // 4096 is in the masks for mIsBigPic, mIsHaoda and the four click listeners, so a new
            // activity refreshes all of them.
            this.mDirtyFlags |= 4096;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public MerchantAccountCashboxInfoActivity getAct() {
        return this.mAct;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one passed to updateRegistration in executeBindings; each case marks
        // the matching dirty bit. An unknown id returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeModelTextColorBankBranch((ObservableField) object, fieldId);
            case 1:
                return this.onChangeActMIsBigPic((ObservableField) object, fieldId);
            case 2:
                return this.onChangeTb((ViewToolbarBinding) object, fieldId);
            case 3:
                return this.onChangeModelTextBankBranch((ObservableField) object, fieldId);
            case 4:
                return this.onChangeModelTextColorBankName((ObservableField) object, fieldId);
            case 5:
                return this.onChangeModelTextColorBankAddr((ObservableField) object, fieldId);
            case 6:
                return this.onChangeModelTextAccountName((ObservableField) object, fieldId);
            case 7:
                return this.onChangeModelTextBankName((ObservableField) object, fieldId);
            case 8:
                return this.onChangeModelPic((ObservableField) object, fieldId);
            case 9:
                return this.onChangeModelTextBankAddr((ObservableField) object, fieldId);
            case 10:
                return this.onChangeActMIsHaoda((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelTextColorBankBranch(ObservableField object, int fieldId) {
        // Only field id 0 marks the bit and returns true; any other field id leaves the flags
        // untouched and returns false. The nine handlers below follow the same pattern with their
        // own bits.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeActMIsBigPic(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 4 appears in none of the masks in executeBindings; the toolbar is refreshed instead by
     * the executeBindingsOn call at the end of each pass.
     */
    private boolean onChangeTb(ViewToolbarBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelTextBankBranch(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelTextColorBankName(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelTextColorBankAddr(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelTextAccountName(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelTextBankName(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelPic(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelTextBankAddr(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeActMIsHaoda(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applies all pending changes in one pass. Each value is read only when its bit, the owner's
     * replace bit or the full-refresh bit is set, and each view setter runs under the same mask,
     * so unchanged views are left alone.
     */
    protected void executeBindings() {
        ColorStateList bankBranchTextColor = null;
        int act_mIsBigPicBoolean1VISIBLEInvisibleViewGONE = 0;
        boolean act_mIsBigPicBoolean = false;
        int act_mIsHaodaBooleanViewVISIBLEViewINVISIBLE = 0;
        ObservableField<Boolean> actMIsBigPic = null;
        String modelTextBankBranchJavaLangStringBankBranchTextJavaLangObjectNull = null;
        ColorStateList bankNameTextColor = null;
        Drawable modelPicJavaLangObjectNullModelPicGetModelPicGetModelPicNull = null;
        boolean actIsHaodaBoolean1 = false;
        String modelTextBankAddrJavaLangStringBankAddrTextJavaLangObjectNull = null;
        ObservableField<Boolean> actMIsHaoda = null;
        String modelTextBankNameJavaLangStringBankNameTextJavaLangObjectNull = null;
        ColorStateList bankAddrTextColor = null;
        String modelTextAccountNameJavaLangStringAccountNameTextJavaLangObjectNull = null;
        long dirtyFlags;
        // Reads and clears the flags in one locked step. A change that arrives while the pass runs
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        MerchantAccountInfoViewModel Model = this.mModel;
        ObservableField<ColorStateList> modelTextColorBankBranch = null;
        ObservableField<String> modelTextBankBranch = null;
        ObservableField<ColorStateList> modelTextColorBankName = null;
        ObservableField<ColorStateList> modelTextColorBankAddr = null;
        ObservableField<String> modelTextAccountName = null;
        ObservableField<String> modelTextBankName = null;
        ObservableField<Drawable> modelPic = null;
        ObservableField<String> modelTextBankAddr = null;
        MerchantAccountCashboxInfoActivity Act = this.mAct;

        // Example: after only setModel, the flags are 2048. 2048 & 0x2bf9 is nonzero, so all eight
        // model blocks run, but 2048 & 0x3402 is zero, so the activity block is skipped.
        if ((dirtyFlags & 0x2bf9) != 0) {
            // 0x2801 is 8192, 2048 and 1: a full refresh, a new model, or a change to
            // textColorBankBranch itself.
            if ((dirtyFlags & 0x2801) != 0) {
                if (Model != null) {
                    modelTextColorBankBranch = Model.textColorBankBranch;
                }
                // Re-registering moves the listener to the current model's field; when the model
                // is null the field is null and the slot is left unobserved.
                this.updateRegistration(0, modelTextColorBankBranch);
                // With no model or no field, the colour stays null and the view receives null.
                if (modelTextColorBankBranch != null) {
                    bankBranchTextColor = modelTextColorBankBranch.get();
                }
            }
            if ((dirtyFlags & 0x2808) != 0) {
                if (Model != null) {
                    modelTextBankBranch = Model.textBankBranch;
                }
                this.updateRegistration(3, modelTextBankBranch);
                if (modelTextBankBranch != null) {
                    modelTextBankBranchJavaLangStringBankBranchTextJavaLangObjectNull = modelTextBankBranch.get();
                }
            }
            if ((dirtyFlags & 0x2810) != 0) {
                if (Model != null) {
                    modelTextColorBankName = Model.textColorBankName;
                }
                this.updateRegistration(4, modelTextColorBankName);
                if (modelTextColorBankName != null) {
                    bankNameTextColor = modelTextColorBankName.get();
                }
            }
            if ((dirtyFlags & 0x2820) != 0) {
                if (Model != null) {
                    modelTextColorBankAddr = Model.textColorBankAddr;
                }
                this.updateRegistration(5, modelTextColorBankAddr);
                if (modelTextColorBankAddr != null) {
                    bankAddrTextColor = modelTextColorBankAddr.get();
                }
            }
            if ((dirtyFlags & 0x2840) != 0) {
                if (Model != null) {
                    modelTextAccountName = Model.textAccountName;
                }
                this.updateRegistration(6, modelTextAccountName);
                if (modelTextAccountName != null) {
                    modelTextAccountNameJavaLangStringAccountNameTextJavaLangObjectNull = modelTextAccountName.get();
                }
            }
            if ((dirtyFlags & 0x2880) != 0) {
                if (Model != null) {
                    modelTextBankName = Model.textBankName;
                }
                this.updateRegistration(7, modelTextBankName);
                if (modelTextBankName != null) {
                    modelTextBankNameJavaLangStringBankNameTextJavaLangObjectNull = modelTextBankName.get();
                }
            }
            // The drawable for the sample image view follows the same read-and-register steps
            // under bit 256.
            if ((dirtyFlags & 0x2900) != 0) {
                if (Model != null) {
                    modelPic = Model.pic;
                }
                this.updateRegistration(8, modelPic);
                if (modelPic != null) {
                    modelPicJavaLangObjectNullModelPicGetModelPicGetModelPicNull = modelPic.get();
                }
            }
            if ((dirtyFlags & 0x2a00) != 0) {
                if (Model != null) {
                    modelTextBankAddr = Model.textBankAddr;
                }
                this.updateRegistration(9, modelTextBankAddr);
                if (modelTextBankAddr != null) {
                    modelTextBankAddrJavaLangStringBankAddrTextJavaLangObjectNull = modelTextBankAddr.get();
                }
            }
        }

        ActivityMerchantAccountCashboxInfoBinding.OnClickListenerImpl fcAct = null;
        ActivityMerchantAccountCashboxInfoBinding.OnClickListenerImpl1 fcAct1 = null;
        ActivityMerchantAccountCashboxInfoBinding.OnClickListenerImpl2 fcAct2 = null;
        ActivityMerchantAccountCashboxInfoBinding.OnClickListenerImpl3 fcAct3 = null;
        // Example: a change to mIsHaoda alone gives flags of 1024, which hits 0x3402 and 0x3400
        // but misses 0x3002 and 0x3000, so only mboundView7's visibility is reapplied and the
        // listeners stay as they are.
        if ((dirtyFlags & 0x3402) != 0) {
            if ((dirtyFlags & 0x3002) != 0) {
                if (Act != null) {
                    actMIsBigPic = Act.mIsBigPic;
                }
                this.updateRegistration(1, actMIsBigPic);
                // safeUnbox turns a missing activity, field or value into false, so the image view
                // is then GONE.
                act_mIsBigPicBoolean = safeUnbox(actMIsBigPic != null ? actMIsBigPic.get() : null);
                if ((dirtyFlags & 0x3002) != 0) {
                    dirtyFlags |= act_mIsBigPicBoolean ? 131072 : 65536;
                }
                act_mIsBigPicBoolean1VISIBLEInvisibleViewGONE = act_mIsBigPicBoolean ? View.VISIBLE : View.GONE;
            }
            // Listeners are rebuilt only on a full refresh or a new activity. With a null activity
            // they all stay null, and the setters below detach them.
            if ((dirtyFlags & 0x3000) != 0) {
                if (Act != null) {
                    // Reusing the cached instance avoids allocating a new listener on each pass;
                    // setValue then points it at the current activity.
                    if (this.mActToBankNameAndroidViewViewOnClickListener == null) {
                        fcAct = new OnClickListenerImpl();
                        this.mActToBankNameAndroidViewViewOnClickListener = fcAct;
                    } else {
                        fcAct = this.mActToBankNameAndroidViewViewOnClickListener;
                    }
                    // setValue returns null when given null, but this branch runs only with a
                    // non-null activity, so the cached instance comes back.
                    fcAct = fcAct.setValue(Act);
                    if (this.mActToBankAddrAndroidViewViewOnClickListener == null) {
                        fcAct1 = new OnClickListenerImpl1();
                        this.mActToBankAddrAndroidViewViewOnClickListener = fcAct1;
                    } else {
                        fcAct1 = this.mActToBankAddrAndroidViewViewOnClickListener;
                    }
                    fcAct1 = fcAct1.setValue(Act);
                    if (this.mActCancleAndroidViewViewOnClickListener == null) {
                        fcAct2 = new OnClickListenerImpl2();
                        this.mActCancleAndroidViewViewOnClickListener = fcAct2;
                    } else {
                        fcAct2 = this.mActCancleAndroidViewViewOnClickListener;
                    }
                    fcAct2 = fcAct2.setValue(Act);
                    if (this.mActToBankBranchAndroidViewViewOnClickListener == null) {
                        fcAct3 = new OnClickListenerImpl3();
                        this.mActToBankBranchAndroidViewViewOnClickListener = fcAct3;
                    } else {
                        fcAct3 = this.mActToBankBranchAndroidViewViewOnClickListener;
                    }
                    fcAct3 = fcAct3.setValue(Act);
                }
            }
            if ((dirtyFlags & 0x3400) != 0) {
                if (Act != null) {
                    actMIsHaoda = Act.mIsHaoda;
                }
                this.updateRegistration(10, actMIsHaoda);
                // As with mIsBigPic, a null field or value counts as false, which gives INVISIBLE
                // rather than GONE, so the row keeps its layout space.
                actIsHaodaBoolean1 = safeUnbox(actMIsHaoda != null ? actMIsHaoda.get() : null);
                if ((dirtyFlags & 0x3400) != 0) {
                    dirtyFlags |= actIsHaodaBoolean1 ? 32768 : 16384;
                }
                act_mIsHaodaBooleanViewVISIBLEViewINVISIBLE = actIsHaodaBoolean1 ? View.VISIBLE : View.INVISIBLE;
            }
        }

        // Only the full-refresh bit loads the string resources and attaches the two photo-row
        // callbacks, since these never depend on the model or the activity.
        if ((dirtyFlags & 0x2000) != 0) {
            this.accountNameTcv.setEtHintContent(this.accountNameTcv.getResources().getString(R.string.hint_account_name));
            this.accountNameTcv.setTxDes(this.accountNameTcv.getResources().getString(R.string.account_name));
            this.bankAddrTcv.setTvTitleText(this.bankAddrTcv.getResources().getString(R.string.bank_addr));
            this.bankBranchTcv.setTvTitleText(this.bankBranchTcv.getResources().getString(R.string.bank_branch));
            this.bankNameTcv.setTvTitleText(this.bankNameTcv.getResources().getString(R.string.bank_name));
            this.mboundView6.setOnClickListener(this.mCallback1);
            this.mboundView7.setOnClickListener(this.mCallback2);
        }

        // Each view setter below is guarded by the same mask as the read above it, so the value it
        // passes was computed in this pass.
        if ((dirtyFlags & 0x2840) != 0) {
            this.accountNameTcv.setEtTxContent(modelTextAccountNameJavaLangStringAccountNameTextJavaLangObjectNull);
        }

        // The four activity-forwarding listeners are set together; fcAct2 goes on the sample image
        // view, whose click the activity handles through cancle.
        if ((dirtyFlags & 0x3000) != 0) {
            this.bankAddrTcv.setOnClickListener(fcAct1);
            this.bankBranchTcv.setOnClickListener(fcAct3);
            this.bankNameTcv.setOnClickListener(fcAct);
            this.mboundView8.setOnClickListener(fcAct2);
        }

        if ((dirtyFlags & 0x2820) != 0) {
            this.bankAddrTcv.setTvContentColor(bankAddrTextColor);
        }

        if ((dirtyFlags & 0x2a00) != 0) {
            this.bankAddrTcv.setTvContentText(modelTextBankAddrJavaLangStringBankAddrTextJavaLangObjectNull);
        }

        if ((dirtyFlags & 0x2801) != 0) {
            this.bankBranchTcv.setTvContentColor(bankBranchTextColor);
        }

        if ((dirtyFlags & 0x2808) != 0) {
            this.bankBranchTcv.setTvContentText(modelTextBankBranchJavaLangStringBankBranchTextJavaLangObjectNull);
        }

        if ((dirtyFlags & 0x2810) != 0) {
            this.bankNameTcv.setTvContentColor(bankNameTextColor);
        }

        if ((dirtyFlags & 0x2880) != 0) {
            this.bankNameTcv.setTvContentText(modelTextBankNameJavaLangStringBankNameTextJavaLangObjectNull);
        }

        // The mIsHaoda result controls mboundView7, one of the two photo rows that open the
        // large-image view on click.
        if ((dirtyFlags & 0x3400) != 0) {
            this.mboundView7.setVisibility(act_mIsHaodaBooleanViewVISIBLEViewINVISIBLE);
        }

        if ((dirtyFlags & 0x2900) != 0) {
            // The library image adapter applies the model's drawable, which is null when there is
            // no model or no value.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView8, modelPicJavaLangObjectNullModelPicGetModelPicGetModelPicNull);
        }

        // mIsBigPic controls the sample image view, so the enlarged picture can be shown or
        // removed entirely.
        if ((dirtyFlags & 0x3002) != 0) {
            this.mboundView8.setVisibility(act_mIsBigPicBoolean1VISIBLEInvisibleViewGONE);
        }

        // The toolbar is always rebound last, whatever bits were set for this binding.
        this.executeBindingsOn(this.tb);
    }

    /**
     * Called by mCallback1 and mCallback2 with the source id they were built with. Each case loads
     * a fixed drawable through the clicked row's resources and passes it to the activity's
     * toBigPic; with no activity bound the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MerchantAccountCashboxInfoActivity Act;
        switch (sourceId) {
            case 1:
                Act = this.mAct;
                boolean actNotNullFalseTrue = false;
                if (Act != null) {
                    actNotNullFalseTrue = true;
                }
                if (actNotNullFalseTrue) {
                    // Row 6 shows the sample bank card image.
                    Act.toBigPic(this.getDrawableFromResource(this.mboundView6, R.drawable.icn_sample_bank_card_positive));
                }
                break;
            case 2:
                Act = this.mAct;
                actNotNullFalseTrue = false;
                if (Act != null) {
                    actNotNullFalseTrue = true;
                }
                if (actNotNullFalseTrue) {
                    // Row 7 shows the private photo image.
                    Act.toBigPic(this.getDrawableFromResource(this.mboundView7, R.drawable.icon_private_photo));
                }
                break;
        }
    }

    /**
     * Uses the default binding component; the next overload does the inflation.
     */
    public static ActivityMerchantAccountCashboxInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityMerchantAccountCashboxInfoBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantAccountCashboxInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, when attachToRoot is set, and returns
        // this binding type for it.
        return (ActivityMerchantAccountCashboxInfoBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_account_cashbox_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityMerchantAccountCashboxInfoBinding inflate(LayoutInflater inflater) {
        return ActivityMerchantAccountCashboxInfoBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantAccountCashboxInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params from a container are not applied, then binds
        // through the tag check below.
        return ActivityMerchantAccountCashboxInfoBinding.bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_account_cashbox_info, (ViewGroup) null, false), bindingComponent);
    }

    public static ActivityMerchantAccountCashboxInfoBinding bind(View view) {
        return ActivityMerchantAccountCashboxInfoBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantAccountCashboxInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must name this layout; a view from any other layout, or one without that
        // tag, raises a RuntimeException instead of being bound.
        if (!"layout/activity_merchant_account_cashbox_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMerchantAccountCashboxInfoBinding(bindingComponent, view);
        }
    }

    static {
        // Declares that root slot 0 contains the view_toolbar include, which mapBindings stores in
        // slot 9.
        ActivityMerchantAccountCashboxInfoBinding.sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{9}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        ActivityMerchantAccountCashboxInfoBinding.sViewsWithIds.put(R.id.photo_rv, 10);
        ActivityMerchantAccountCashboxInfoBinding.sViewsWithIds.put(com.torderel.platform.R.id.card_number_et, 11);
        ActivityMerchantAccountCashboxInfoBinding.sViewsWithIds.put(com.torderel.platform.R.id.card_number_repeat_icon_tv, 12);
    }

    /**
     * Forwards a click to the activity's toBankBranch. setValue returns null for a null activity,
     * so the caller then installs no listener; onClick therefore runs only with value set.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private MerchantAccountCashboxInfoActivity value;

        public OnClickListenerImpl3 setValue(MerchantAccountCashboxInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // Passes the click to VdsAgent.onClick before the activity handles it; the other three
            // listener classes do the same.
            VdsAgent.onClick(this, arg0);
            this.value.toBankBranch(arg0);
        }
    }

    /**
     * Forwards a click on the sample image view to the activity's cancle method, with the same
     * null rule in setValue.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private MerchantAccountCashboxInfoActivity value;

        public OnClickListenerImpl2 setValue(MerchantAccountCashboxInfoActivity value) {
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

    /**
     * Forwards a click on the bank-address row to the activity's toBankAddr, with the same null
     * rule in setValue.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private MerchantAccountCashboxInfoActivity value;

        public OnClickListenerImpl1 setValue(MerchantAccountCashboxInfoActivity value) {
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

    /**
     * Forwards a click on the bank-name row to the activity's toBankName, with the same null rule
     * in setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private MerchantAccountCashboxInfoActivity value;

        public OnClickListenerImpl setValue(MerchantAccountCashboxInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.toBankName(arg0);
        }
    }
}
