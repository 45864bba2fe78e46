/*
 * Connects the merchant extra-info layout to a MerchantExtraInfoViewModel and a
 * MerchantExtraInfoActivity. It copies their observable values into the views and sends clicks
 * back to the activity. Setters and observable-change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits, clears them and
 * refreshes just the views whose inputs changed. The model supplies the remark text and a picture.
 * The activity supplies a count, a group merchant name, two flags that show or hide views, and the
 * click handlers. The included toolbar has its own binding, which is invalidated, checked and
 * executed together with this one.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantExtraInfoActivity;
import com.torderel.openmerchantsdk.ui.ClearEditText;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantExtraInfoViewModel;

/**
 * Implements the generated OnClickListener.Listener so that mCallback14 can forward its click to
 * _internalCallbackOnClick.
 */
public class ActivityMerchantExtraInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private MerchantExtraInfoActivity mAct;
    /**
     * Listener wrappers are created once and then reused. Each time the activity variable changes,
     * setValue points them at the new activity.
     */
    private ActivityMerchantExtraInfoBinding.OnClickListenerImpl1 mActAddGroupMerchantAndroidViewViewOnClickListener;
    private ActivityMerchantExtraInfoBinding.OnClickListenerImpl mActCancleAndroidViewViewOnClickListener;
    private ActivityMerchantExtraInfoBinding.OnClickListenerImpl2 mActClickBankCompanyMerchantAndroidViewViewOnClickListener;
    private MerchantExtraInfoViewModel mModel;
    /**
     * Bit layout: 1 remark, 2 big-pic flag, 4 count, 8 group name, 16 toolbar, 32 picture, 64
     * haoda flag, 128 model variable, 256 activity variable, 512 full refresh. Every read and
     * write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags;
    public final ClearEditText cetRemark;
    public final ImageView ivChooseBankCompanyMerchant;
    public final TxTxIvCustomView joinGroupTcv;
    private final RelativeLayout mboundView0;
    private final TextView mboundView3;
    private final RelativeLayout mboundView4;
    private final TextView mboundView6;
    private final ImageView mboundView7;
    public final RecyclerView photoRv;
    /**
     * One shared listener with source id 1, created in the constructor. It is attached to
     * mboundView6 only during a full refresh.
     */
    private final View.OnClickListener mCallback14;
    public final ViewToolbarBinding tb;
    public final TextView tvNum;

    public ActivityMerchantExtraInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the number of observable slots, matching localFieldId 0 to 6 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7);
        this.mDirtyFlags = -1L;
        // Fills 11 slots: views tagged in the layout at their own index, the included toolbar at
        // slot 8, and photo_rv and iv_choose_bank_company_merchant at slots 9 and 10 looked up by
        // id.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.cetRemark = (ClearEditText) bindings[1];
        // Clears the binding tag once the view has been captured. Views found by id instead of by
        // tag are not touched.
        this.cetRemark.setTag(null);
        this.ivChooseBankCompanyMerchant = (ImageView) bindings[10];
        this.joinGroupTcv = (TxTxIvCustomView) bindings[5];
        this.joinGroupTcv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.photoRv = (RecyclerView) bindings[9];
        this.tb = (ViewToolbarBinding) bindings[8];
        this.setContainedBinding(this.tb);
        this.tvNum = (TextView) bindings[2];
        this.tvNum.setTag(null);
        this.setRootTag(root);
        this.mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1 with bit 512 alone. This is enough, because every mask tested in
        // executeBindings includes 512.
        this.invalidateAll();
    }

    /**
     * Overwrites any pending bits with 512, which still forces every view to refresh. It then
     * invalidates the toolbar and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512L;
        }

        this.tb.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports pending work if any bit is set here or if the toolbar binding has its own pending
     * work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.tb.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Id 12 selects the model and id 2 the activity. Any other id returns false, telling the
     * caller this layout has no such variable.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            this.setModel((MerchantExtraInfoViewModel) variable);
        } else if (2 == variableId) {
            this.setAct((MerchantExtraInfoActivity) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 128 makes the next pass re-read remark and pic from the new model and move the slot 0
     * and slot 5 registrations onto it. A null model leaves the edit text with null text and
     * mboundView7 with a null drawable.
     */
    public void setModel(MerchantExtraInfoViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    public MerchantExtraInfoViewModel getModel() {
        return this.mModel;
    }

    /**
     * Bit 256 makes the next pass re-read every activity-derived value and rebuild the three click
     * listeners.
     */
    public void setAct(MerchantExtraInfoActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public MerchantExtraInfoActivity getAct() {
        return this.mAct;
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 remark, 1 big-pic flag, 2 count, 3
     * group name, 4 toolbar, 5 picture, 6 haoda flag.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeModelRemark((ObservableField) object, fieldId);
            case 1:
                return this.onChangeActMIsBigPic((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeActMNum((ObservableField) object, fieldId);
            case 3:
                return this.onChangeActMGroupMerchantName((ObservableField) object, fieldId);
            case 4:
                return this.onChangeTb((ViewToolbarBinding) object, fieldId);
            case 5:
                return this.onChangeModelPic((ObservableField) object, fieldId);
            case 6:
                return this.onChangeActMIsHaoda((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 means the whole observable changed. Any other property id returns false, so no
     * rebind is requested.
     */
    private boolean onChangeModelRemark(ObservableField<String> ModelRemark, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeActMIsBigPic(ObservableBoolean ActMIsBigPic, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onChangeActMNum(ObservableField<String> ActMNum, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    private boolean onChangeActMGroupMerchantName(ObservableField<String> ActMGroupMerchantName, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    /**
     * Bit 16 is tested by no mask in executeBindings. It only keeps hasPendingBindings true until
     * the next pass, because the toolbar refreshes itself through executeBindingsOn.
     */
    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    private boolean onChangeModelPic(ObservableField<Drawable> ModelPic, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
    }

    private boolean onChangeActMIsHaoda(ObservableBoolean ActMIsHaoda, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
    }

    /**
     * Copies the flags and clears them under the lock, then works outside it. A change that
     * arrives mid-pass sets fresh bits for the next pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String modelRemarkJavaLangString = null;
        MerchantExtraInfoViewModel model = this.mModel;
        Drawable modelPicGet = null;
        MerchantExtraInfoActivity act = this.mAct;
        // 673 is 512, 128, 32 and 1: a full refresh, a new model, a picture change or a remark
        // change.
        if ((673L & dirtyFlags) != 0L) {
            if ((641L & dirtyFlags) != 0L) {
                ObservableField<String> modelRemark = null;
                if (model != null) {
                    modelRemark = model.remark;
                }

                // Points slot 0 at the current remark observable, or drops it when null, so a
                // replaced model no longer triggers updates.
                this.updateRegistration(0, modelRemark);
                if (modelRemark != null) {
                    modelRemarkJavaLangString = modelRemark.get();
                }
            }

            // 672 is 512, 128 and 32. A remark-only change skips re-reading the picture.
            if ((672L & dirtyFlags) != 0L) {
                ObservableField<Drawable> modelPic = null;
                if (model != null) {
                    modelPic = model.pic;
                }

                // Same re-registration for the picture, in slot 5.
                this.updateRegistration(5, modelPic);
                if (modelPic != null) {
                    modelPicGet = modelPic.get();
                }
            }
        }

        boolean actMIsBigPicGet = false;
        boolean actMIsHaodaGet = false;
        int actMIsBigPicVisibility = 0;
        int actMIsHaodaVisibility = 0;
        String actMNumJavaLangString = null;
        String actMGroupMerchantNameJavaLangString = null;
        ActivityMerchantExtraInfoBinding.OnClickListenerImpl actCancleListener = null;
        ActivityMerchantExtraInfoBinding.OnClickListenerImpl1 actAddGroupMerchantListener = null;
        ActivityMerchantExtraInfoBinding.OnClickListenerImpl2 actClickBankCompanyMerchantListener = null;
        // 846 is 512, 256, 64, 8, 4 and 2: any change that touches an activity-derived value.
        if ((846L & dirtyFlags) != 0L) {
            // 770 is 512, 256 and 2.
            if ((770L & dirtyFlags) != 0L) {
                ObservableBoolean actMIsBigPic = null;
                if (act != null) {
                    actMIsBigPic = act.mIsBigPic;
                }

                this.updateRegistration(1, actMIsBigPic);
                if (actMIsBigPic != null) {
                    actMIsBigPicGet = actMIsBigPic.get();
                }

                if ((770L & dirtyFlags) != 0L) {
                    if (actMIsBigPicGet) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }

                // 0 is View.VISIBLE, 8 is View.GONE
                actMIsBigPicVisibility = actMIsBigPicGet ? 0 : 8;
            }

            // 772 is 512, 256 and 4.
            if ((772L & dirtyFlags) != 0L) {
                ObservableField<String> actMNum = null;
                if (act != null) {
                    actMNum = act.mNum;
                }

                this.updateRegistration(2, actMNum);
                if (actMNum != null) {
                    actMNumJavaLangString = actMNum.get();
                }
            }

            // 776 is 512, 256 and 8.
            if ((776L & dirtyFlags) != 0L) {
                ObservableField<String> actMGroupMerchantName = null;
                if (act != null) {
                    actMGroupMerchantName = act.mGroupMerchantName;
                }

                this.updateRegistration(3, actMGroupMerchantName);
                if (actMGroupMerchantName != null) {
                    actMGroupMerchantNameJavaLangString = actMGroupMerchantName.get();
                }
            }

            // 768 is 512 and 256. With a null activity the three locals stay null, so the click
            // listeners are later cleared from their views.
            if ((768L & dirtyFlags) != 0L && act != null) {
                if (this.mActCancleAndroidViewViewOnClickListener == null) {
                    this.mActCancleAndroidViewViewOnClickListener = new ActivityMerchantExtraInfoBinding.OnClickListenerImpl();
                }

                actCancleListener = this.mActCancleAndroidViewViewOnClickListener.setValue(act);
                if (this.mActAddGroupMerchantAndroidViewViewOnClickListener == null) {
                    this.mActAddGroupMerchantAndroidViewViewOnClickListener = new ActivityMerchantExtraInfoBinding.OnClickListenerImpl1();
                }

                actAddGroupMerchantListener = this.mActAddGroupMerchantAndroidViewViewOnClickListener.setValue(act);
                if (this.mActClickBankCompanyMerchantAndroidViewViewOnClickListener == null) {
                    this.mActClickBankCompanyMerchantAndroidViewViewOnClickListener = new ActivityMerchantExtraInfoBinding.OnClickListenerImpl2();
                }

                actClickBankCompanyMerchantListener = this.mActClickBankCompanyMerchantAndroidViewViewOnClickListener.setValue(act);
            }

            // 832 is 512, 256 and 64.
            if ((832L & dirtyFlags) != 0L) {
                ObservableBoolean actMIsHaoda = null;
                if (act != null) {
                    actMIsHaoda = act.mIsHaoda;
                }

                this.updateRegistration(6, actMIsHaoda);
                if (actMIsHaoda != null) {
                    actMIsHaodaGet = actMIsHaoda.get();
                }

                if ((832L & dirtyFlags) != 0L) {
                    if (actMIsHaodaGet) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                // Example: mIsHaoda false gives 8, hiding both mboundView3 and mboundView4 below.
                actMIsHaodaVisibility = actMIsHaodaGet ? 0 : 8;
            }
        }

        if ((dirtyFlags & 641L) != 0L) {
            TextViewBindingAdapter.setText(this.cetRemark, modelRemarkJavaLangString);
        }

        // Click listeners change only on a full refresh or a new activity: the group row adds a
        // group merchant, mboundView4 picks the bank company merchant, and mboundView7 runs
        // cancle.
        if ((dirtyFlags & 768L) != 0L) {
            this.joinGroupTcv.setOnClickListener(actAddGroupMerchantListener);
            this.mboundView4.setOnClickListener(actClickBankCompanyMerchantListener);
            this.mboundView7.setOnClickListener(actCancleListener);
        }

        // Fixed settings applied only on a full refresh: arrow image shown, single-line content,
        // deep-gray content colour, title text, and the sample-image click on mboundView6.
        if ((dirtyFlags & 512L) != 0L) {
            this.joinGroupTcv.setImgVisible(0);
            this.joinGroupTcv.setSingleLine(true);
            this.joinGroupTcv.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.joinGroupTcv, com.torderel.platform.R.color.gray_deep_text)));
            this.joinGroupTcv.setTvTitleText(this.joinGroupTcv.getResources().getString(com.torderel.platform.R.string.join_group_merchant));
            this.mboundView6.setOnClickListener(this.mCallback14);
        }

        if ((dirtyFlags & 776L) != 0L) {
            this.joinGroupTcv.setTvContentText(actMGroupMerchantNameJavaLangString);
        }

        if ((dirtyFlags & 832L) != 0L) {
            this.mboundView3.setVisibility(actMIsHaodaVisibility);
            this.mboundView4.setVisibility(actMIsHaodaVisibility);
        }

        // The model picture goes into mboundView7. The big-pic flag separately decides whether
        // that view is shown.
        if ((dirtyFlags & 672L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, modelPicGet);
        }

        if ((dirtyFlags & 770L) != 0L) {
            this.mboundView7.setVisibility(actMIsBigPicVisibility);
        }

        if ((dirtyFlags & 772L) != 0L) {
            TextViewBindingAdapter.setText(this.tvNum, actMNumJavaLangString);
        }

        // Runs the toolbar's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(this.tb);
    }

    /**
     * sourceId is not checked because only one callback, id 1, exists. If no activity is set the
     * click does nothing; otherwise the sample drawable is loaded through mboundView6's resources
     * and passed to toBigPic.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MerchantExtraInfoActivity act = this.mAct;
        boolean actNotNull = false;
        if (act != null) {
            actNotNull = true;
        }

        if (actNotNull) {
            act.toBigPic(this.getDrawableFromResource(this.mboundView6, R.drawable.icn_sample_additional_info));
        }

    }

    public static ActivityMerchantExtraInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and returns the binding generated for it, cast here to
     * this class.
     */
    public static ActivityMerchantExtraInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMerchantExtraInfoBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_extra_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityMerchantExtraInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantExtraInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag and builds the binding.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_extra_info, (ViewGroup) null, false), bindingComponent);
    }

    public static ActivityMerchantExtraInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantExtraInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view, including one with no
        // tag, causes a RuntimeException.
        if (!"layout/activity_merchant_extra_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMerchantExtraInfoBinding(bindingComponent, view);
        }
    }

    static {
        // The root, at index 0, includes view_toolbar into slot 8 of the 11 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{8}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These two views are found by id and land in slots 9 and 10.
        sViewsWithIds.put(R.id.photo_rv, 9);
        sViewsWithIds.put(R.id.iv_choose_bank_company_merchant, 10);
    }

    /**
     * Attached to mboundView4 and calls clickBankCompanyMerchant on the stored activity.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private MerchantExtraInfoActivity value;

        public ActivityMerchantExtraInfoBinding.OnClickListenerImpl2 setValue(MerchantExtraInfoActivity value) {
            this.value = value;
            // Returning null for a null activity leaves the view with no listener instead of one
            // holding null.
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View view) {
            // Reports the click to VdsAgent before forwarding it to the activity.
            VdsAgent.onClick(this, view);
            this.value.clickBankCompanyMerchant(view);
        }
    }

    /**
     * Attached to joinGroupTcv and calls addGroupMerchant.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private MerchantExtraInfoActivity value;

        public ActivityMerchantExtraInfoBinding.OnClickListenerImpl1 setValue(MerchantExtraInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.addGroupMerchant(view);
        }
    }

    /**
     * Attached to mboundView7 and calls cancle.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private MerchantExtraInfoActivity value;

        public ActivityMerchantExtraInfoBinding.OnClickListenerImpl setValue(MerchantExtraInfoActivity MerchantExtraInfoActivity) {
            this.value = MerchantExtraInfoActivity;
            return MerchantExtraInfoActivity == null ? null : this;
        }

        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.cancle(view);
        }
    }
}
