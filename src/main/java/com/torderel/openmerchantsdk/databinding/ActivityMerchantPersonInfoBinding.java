/*
 * Binds the activity_merchant_person_info layout to two variables: a MerchantPersonInfoViewModel,
 * whose observable status, pic and name fields feed the status view, picture and name editor, and
 * an OpenMerchantPersonInfoActivity, whose observable mIsBigPic shows or hides the picture and
 * which handles clicks. Setters and observable changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits, re-registers the observables, reads their
 * values and updates only the views whose bits are set. Clicks on the front, back and handheld ID
 * layouts pass through numbered callback listeners to _internalCallbackOnClick, which asks the
 * activity to show a sample picture.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.ObservableBoolean;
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
import com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantPersonInfoViewModel;

public class ActivityMerchantPersonInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0 (the root) includes view_toolbar at slot 8; view ids fill slots 9 to 11; slots 1 to 7
     * are the remaining views that the constructor picks up. The size of 12 matches mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EditText cardNumberEt;
    public final ImageView cardNumberRepeatIconTv;
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private final TxTxIvCustomView statusView;
    private final LinearLayout frontIdLayout;
    private final android.view.View.OnClickListener frontIdClickListener;
    private final android.view.View.OnClickListener backIdClickListener;
    private final LinearLayout backIdLayout;
    private final android.view.View.OnClickListener handheldIdClickListener;
    private final LinearLayout handheldIdLayout;
    private final ImageView picIv;
    public final RecyclerView photoRv;
    public final ViewToolbarBinding tb;
    public final TxEditTxCustomView tetcName;
    private MerchantPersonInfoViewModel mModel;
    private OpenMerchantPersonInfoActivity mAct;
    /**
     * Bit meanings: 1 act.mIsBigPic, 2 model.status, 4 toolbar, 8 model.pic, 16 model.name, 32
     * model replaced, 64 act replaced, 128 full refresh; 256 and 512 are set only inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created the first time executeBindings has a non-null act, then reused with its target
     * updated on each later rebind.
     */
    private OnClickListenerImpl1 identifyClickListener;
    private OnClickListenerImpl cancelClickListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{8}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_rv, 9);
        sViewsWithIds.put(com.torderel.platform.R.id.card_number_et, 10);
        sViewsWithIds.put(com.torderel.platform.R.id.card_number_repeat_icon_tv, 11);
    }

    public ActivityMerchantPersonInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 5 observed local fields, ids 0 to 4, which match the cases in onFieldChange.
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cardNumberEt = (EditText) bindings[10];
        this.cardNumberRepeatIconTv = (ImageView) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.statusView = (TxTxIvCustomView) bindings[3];
        this.statusView.setTag(null);
        this.frontIdLayout = (LinearLayout) bindings[4];
        this.frontIdLayout.setTag(null);
        this.backIdLayout = (LinearLayout) bindings[5];
        this.backIdLayout.setTag(null);
        this.handheldIdLayout = (LinearLayout) bindings[6];
        this.handheldIdLayout.setTag(null);
        this.picIv = (ImageView) bindings[7];
        this.picIv.setTag(null);
        this.photoRv = (RecyclerView) bindings[9];
        this.tb = (ViewToolbarBinding) bindings[8];
        setContainedBinding(this.tb);
        this.tetcName = (TxEditTxCustomView) bindings[2];
        this.tetcName.setTag(null);
        setRootTag(root);
        // Source ids 3, 1 and 2 are the ones _internalCallbackOnClick checks for the handheld,
        // front and back layouts. They are attached only during a full refresh (bit 128).
        this.handheldIdClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.frontIdClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.backIdClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Every mask that executeBindings tests includes 128, so this single bit makes every
            // view update and every observable be re-registered.
            this.mDirtyFlags = 128;
        }
        this.tb.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Without dirty bits of its own, this binding still counts as pending while the included
        // toolbar has work.
        return this.tb.hasPendingBindings();
    }

    /**
     * Id 2 is act and id 12 is model; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 2:
                setAct((OpenMerchantPersonInfoActivity) variable);
                break;
            case 12:
                setModel((MerchantPersonInfoViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(MerchantPersonInfoViewModel Model) {
        // Bit 32 makes the status, pic and name blocks run again against the new model;
        // notifyPropertyChanged(12) informs anything that observes this binding.
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public MerchantPersonInfoViewModel getModel() {
        return this.mModel;
    }

    public void setAct(OpenMerchantPersonInfoActivity Act) {
        // Bit 64 makes the visibility and click-listener blocks run again against the new
        // activity.
        this.mAct = Act;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public OpenMerchantPersonInfoActivity getAct() {
        return this.mAct;
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings (0 mIsBigPic, 1
     * status, 2 toolbar, 3 pic, 4 name); each handler sets that field's bit only for field id 0.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActMIsBigPic((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelStatus((ObservableField) object, fieldId);
            case 2:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            case 3:
                return onChangeModelPic((ObservableField) object, fieldId);
            case 4:
                return onChangeModelName((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeActMIsBigPic(ObservableBoolean ActMIsBigPic, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeModelStatus(ObservableField<String> ModelStatus, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeModelPic(ObservableField<Drawable> ModelPic, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeModelName(ObservableField<String> ModelName, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        String modelStatusGet;
        Drawable modelPicGet;
        String modelNameGet;
        boolean actMIsBigPicGet;
        ObservableBoolean actMIsBigPic;
        OnClickListenerImpl1 identifyToIdentifyAndroidViewViewOnClickListener = null;
        int actMIsBigPicViewVISIBLEViewGONE = 0;
        OnClickListenerImpl cancelToCancleAndroidViewViewOnClickListener = null;
        // The snapshot is taken and the flags are cleared under the lock; changes that arrive
        // during the pass set bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        modelStatusGet = null;
        modelPicGet = null;
        modelNameGet = null;
        MerchantPersonInfoViewModel model = this.mModel;
        ObservableField<String> modelStatus = null;
        ObservableField<Drawable> modelPic = null;
        OpenMerchantPersonInfoActivity act = this.mAct;
        ObservableField<String> modelName = null;
        // 186 is 128|32|16|8|2, any bit that concerns the model. For example, if only the name
        // changed (16), just the 176 block runs and status and pic are not read again.
        if ((186 & dirtyFlags) != 0) {
            if ((162 & dirtyFlags) != 0) {
                if (model != null) {
                    modelStatus = model.status;
                }
                // Points observation slot 1 at the current status field; with a null model,
                // modelStatus stays null and the view later gets a null text.
                updateRegistration(1, modelStatus);
                if (modelStatus != null) {
                    modelStatusGet = modelStatus.get();
                }
            }
            if ((168 & dirtyFlags) != 0) {
                if (model != null) {
                    modelPic = model.pic;
                }
                updateRegistration(3, modelPic);
                if (modelPic != null) {
                    modelPicGet = modelPic.get();
                }
            }
            if ((176 & dirtyFlags) != 0) {
                if (model != null) {
                    modelName = model.name;
                }
                updateRegistration(4, modelName);
                if (modelName != null) {
                    modelNameGet = modelName.get();
                }
            }
        }
        // 193 is 128|64|1: a full refresh, a new activity, or an mIsBigPic change. If act is null,
        // the flag counts as false.
        if ((193 & dirtyFlags) != 0) {
            if (act != null) {
                actMIsBigPic = act.mIsBigPic;
            } else {
                actMIsBigPic = null;
            }
            updateRegistration(0, actMIsBigPic);
            if (actMIsBigPic != null) {
                actMIsBigPicGet = actMIsBigPic.get();
            } else {
                actMIsBigPicGet = false;
            }
            if ((193 & dirtyFlags) != 0) {
                if (actMIsBigPicGet) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if (actMIsBigPicGet) {
                // 0 is View.VISIBLE and 8 is View.GONE, so the picture shows only while mIsBigPic
                // is true.
                actMIsBigPicViewVISIBLEViewGONE = 0;
            } else {
                actMIsBigPicViewVISIBLEViewGONE = 8;
            }
            // 192 is 128|64, so listeners are rebuilt only on a full refresh or a new activity; a
            // change to mIsBigPic alone (bit 1) leaves them as they are. With a null act, both
            // listener locals stay null.
            if ((192 & dirtyFlags) != 0) {
                if (act != null) {
                    OnClickListenerImpl cancelListener;
                    if (this.cancelClickListener == null) {
                        cancelListener = new OnClickListenerImpl();
                        this.cancelClickListener = cancelListener;
                    } else {
                        cancelListener = this.cancelClickListener;
                    }
                    // setValue returns this for a non-null activity, so the listener that is
                    // attached always has a target.
                    cancelToCancleAndroidViewViewOnClickListener = cancelListener.setValue(act);
                    OnClickListenerImpl1 identifyListener;
                    if (this.identifyClickListener == null) {
                        identifyListener = new OnClickListenerImpl1();
                        this.identifyClickListener = identifyListener;
                    } else {
                        identifyListener = this.identifyClickListener;
                    }
                    identifyToIdentifyAndroidViewViewOnClickListener = identifyListener.setValue(act);
                }
            }
        }
        // Null listeners from a null act are passed through here, which removes the click handlers
        // from the status view and the picture.
        if ((192 & dirtyFlags) != 0) {
            this.statusView.setOnClickListener(identifyToIdentifyAndroidViewViewOnClickListener);
            this.picIv.setOnClickListener(cancelToCancleAndroidViewViewOnClickListener);
        }
        if ((162 & dirtyFlags) != 0) {
            this.statusView.setTvContentText(modelStatusGet);
        }
        // Runs only on a full refresh: it sets the static title and label strings and attaches the
        // three ID-layout callbacks, which are final and never change.
        if ((128 & dirtyFlags) != 0) {
            this.statusView.setTvTitleText(this.statusView.getResources().getString(R.string.status_identify));
            this.frontIdLayout.setOnClickListener(this.frontIdClickListener);
            this.backIdLayout.setOnClickListener(this.backIdClickListener);
            this.handheldIdLayout.setOnClickListener(this.handheldIdClickListener);
            this.tetcName.setTxDes(this.tetcName.getResources().getString(R.string.legal_person_name));
        }
        if ((168 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.picIv, modelPicGet);
        }
        // This shares the 193 condition with the computation above, so a visibility value is
        // always computed before it is applied.
        if ((193 & dirtyFlags) != 0) {
            this.picIv.setVisibility(actMIsBigPicViewVISIBLEViewGONE);
        }
        if ((176 & dirtyFlags) != 0) {
            this.tetcName.setEtTxContent(modelNameGet);
        }
        // The included toolbar is bound last, on every pass, whatever the dirty bits.
        executeBindingsOn(this.tb);
    }

    /**
     * sourceId is the number given to each callback listener in the constructor; a click that
     * comes while mAct is null does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                OpenMerchantPersonInfoActivity act2 = this.mAct;
                boolean mAct2 = act2 != null;
                if (mAct2) {
                    // The drawable is loaded through the clicked layout's resources; the back and
                    // handheld cases follow the same pattern with their own sample images.
                    act2.toBigPic(getDrawableFromResource(this.frontIdLayout, R.drawable.icn_sample_id_card_positive));
                    return;
                }
                return;
            case 2:
                OpenMerchantPersonInfoActivity act = this.mAct;
                boolean mAct = act != null;
                if (mAct) {
                    act.toBigPic(getDrawableFromResource(this.backIdLayout, R.drawable.icn_sample_id_card_negative));
                    return;
                }
                return;
            case 3:
                OpenMerchantPersonInfoActivity act3 = this.mAct;
                boolean mAct3 = act3 != null;
                if (mAct3) {
                    act3.toBigPic(getDrawableFromResource(this.handheldIdLayout, R.drawable.icn_sample_handheld_id_card));
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static ActivityMerchantPersonInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantPersonInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMerchantPersonInfoBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_person_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityMerchantPersonInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantPersonInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_person_info, null, false), bindingComponent);
    }

    public static ActivityMerchantPersonInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantPersonInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged for this layout; any other view throws a
        // RuntimeException that shows the tag it found.
        if ("layout/activity_merchant_person_info_0".equals(view.getTag())) {
            return new ActivityMerchantPersonInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Wraps the activity's cancle handler, which executeBindings attaches to the picture. onClick
     * reports the click to VdsAgent first and then forwards the view to the activity.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private OpenMerchantPersonInfoActivity value;

        public OnClickListenerImpl setValue(OpenMerchantPersonInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.cancle(arg0);
        }
    }

    /**
     * Wraps the activity's toIdentify handler, which executeBindings attaches to the status view.
     * Like the other wrapper, it reports to VdsAgent before forwarding the click.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private OpenMerchantPersonInfoActivity value;

        public OnClickListenerImpl1 setValue(OpenMerchantPersonInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.toIdentify(arg0);
        }
    }
}
