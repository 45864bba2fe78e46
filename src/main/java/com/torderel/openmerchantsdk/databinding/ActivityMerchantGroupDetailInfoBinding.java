/*
 * Binds a merchant-group detail screen: a root RelativeLayout, a LinearLayout with seven
 * TxTxIvCustomView rows, a Button and an included toolbar binding. setModel and setAct store the
 * view model and the activity, set a dirty bit and request a rebind. Observable fields on both
 * report their changes through onFieldChange, which sets further bits. executeBindings takes and
 * clears mDirtyFlags under the lock, reads only the values whose bits are set and re-registers
 * listeners for them. It then writes text, visibility and the click listener into the views and
 * runs the toolbar binding last.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.Converters;
import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantgroup.MerchantGroupDetailInfoActivity;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantGroupDetailInfoViewModel;

public class ActivityMerchantGroupDetailInfoBinding extends ViewDataBinding {
    
    /**
     * Describes the single included layout: view_toolbar inside the root (index 0), placed in
     * binding slot 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view here is mapped by its id.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    /**
     * Rows 2 to 8 each show a fixed title and one text value taken from the model.
     */
    private final TxTxIvCustomView mboundView2;
    private final TxTxIvCustomView mboundView3;
    private final TxTxIvCustomView mboundView4;
    private final TxTxIvCustomView mboundView5;
    private final TxTxIvCustomView mboundView6;
    private final TxTxIvCustomView mboundView7;
    private final TxTxIvCustomView mboundView8;
    private final Button mboundView9;
    /**
     * Child binding for the included toolbar; invalidation, pending checks and execution are all
     * forwarded to it.
     */
    public final ViewToolbarBinding tb;
    // variables
    private MerchantGroupDetailInfoViewModel mModel;
    /**
     * Supplies the mIsChange flag that shows or hides the button, and the modify handler for its
     * clicks.
     */
    private MerchantGroupDetailInfoActivity mAct;
    /**
     * Cached listener, created once and pointed at the current activity through setValue whenever
     * act is rebound.
     */
    private OnClickListenerImpl mActModifyAndroidViewViewOnClickListener;

    /**
     * Pending-change bits: 0x1 telNum, 0x2 commitTime, 0x4 toolbar, 0x8 merchantBusinessInfo, 0x10
     * act.mIsChange, 0x20 name, 0x40 contactTel, 0x80 merchantName, 0x100 accounType, 0x200 model
     * replaced, 0x400 act replaced, 0x800 full rebind. It starts at -1, but the constructor's
     * invalidateAll replaces that with 0x800.
     */
    private long mDirtyFlags = -1L;
    static {
        // Eleven slots: root 0, LinearLayout 1, rows 2 to 8, button 9, toolbar 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {10},
            new int[] {R.layout.view_toolbar});
        sViewsWithIds = null;
    }
    public ActivityMerchantGroupDetailInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of observable slots handled by onFieldChange, local ids 0 to 8.
        super(bindingComponent, root, 9);
        // Fills the 11 slots from the view tree; each cast below depends on the layout putting
        // that view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate the view; the same is done for
        // every bound view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.tb = (ViewToolbarBinding) bindings[10];
        // Attaches the toolbar binding as a child of this binding.
        setContainedBinding(this.tb);
        // Tags the root with this binding so it can be retrieved from the view later.
        setRootTag(root);
        // Schedules the first full bind, so titles and colors are applied even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops older bits; 0x800 is part of every mask
                // tested in executeBindings, so this bit alone refreshes all views.
                mDirtyFlags = 0x800L;
        }
        // The toolbar keeps its own flags and must be invalidated separately.
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a model or act change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the toolbar has queued work.
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 12 selects the model and id 2 selects the activity; any other id changes nothing and
        // returns false, telling the caller the variable does not belong here.
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((MerchantGroupDetailInfoViewModel) variable);
        }
        else if (2 == variableId) {
            setAct((MerchantGroupDetailInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x200, which is part of every model mask, so the next bind re-reads all seven fields
     * and moves the listener registrations onto the new model's fields. A null model is accepted,
     * and every row then gets null text.
     */
    public void setModel(MerchantGroupDetailInfoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public MerchantGroupDetailInfoViewModel getModel() {
        return mModel;
    }
    /**
     * Marks 0x400, which is part of masks 0xc10 and 0xc00, so the next bind re-reads mIsChange and
     * retargets the button listener.
     */
    public void setAct(MerchantGroupDetailInfoActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public MerchantGroupDetailInfoActivity getAct() {
        return mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings; each
        // case turns a change in that slot into its dirty bit. Returning true tells the base class
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTelNum((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelCommitTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            case 3 :
                return onChangeModelMerchantBusinessInfo((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeActMIsChange((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeModelName((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeModelContactTel((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeModelMerchantName((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeModelAccounType((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed, which is what ObservableField.set reports; any
     * other field id is ignored and returns false. The handlers below follow the same pattern.
     */
    private boolean onChangeModelTelNum(ObservableField<String> ModelTelNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCommitTime(ObservableField<String> ModelCommitTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which is not part of any mask in executeBindings; it only makes work pending, and
     * the toolbar then binds through executeBindingsOn.
     */
    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMerchantBusinessInfo(ObservableField<String> ModelMerchantBusinessInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is only part of mask 0xc10, so a change to the activity's flag recomputes nothing
     * but the button visibility.
     */
    private boolean onChangeActMIsChange(ObservableField<Boolean> ActMIsChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(ObservableField<String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContactTel(ObservableField<String> ModelContactTel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMerchantName(ObservableField<String> ModelMerchantName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAccounType(ObservableField<String> ModelAccounType, int fieldId) {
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
        // Takes and clears the flags under the lock, so a change that arrives during binding sets
        // a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTelNumGet = null;
        java.lang.String modelCommitTimeGet = null;
        java.lang.String modelMerchantBusinessInfoGet = null;
        com.torderel.openmerchantsdk.viewmodel.MerchantGroupDetailInfoViewModel model = mModel;
        java.lang.String modelNameGet = null;
        java.lang.String modelContactTelGet = null;
        android.databinding.ObservableField<java.lang.String> modelTelNum = null;
        com.torderel.openmerchantsdk.activity.merchantgroup.MerchantGroupDetailInfoActivity act = mAct;
        android.databinding.ObservableField<java.lang.String> modelCommitTime = null;
        java.lang.String modelMerchantNameGet = null;
        android.databinding.ObservableField<java.lang.String> modelMerchantBusinessInfo = null;
        android.databinding.ObservableField<java.lang.Boolean> actMIsChange = null;
        android.databinding.ObservableField<java.lang.String> modelName = null;
        java.lang.String modelAccounTypeGet = null;
        android.databinding.ObservableField<java.lang.String> modelContactTel = null;
        android.databinding.ObservableField<java.lang.String> modelMerchantName = null;
        android.databinding.ObservableField<java.lang.String> modelAccounType = null;
        android.view.View.OnClickListener actModifyAndroidViewViewOnClickListener = null;
        java.lang.Boolean actMIsChangeBoolean = null;
        int actMIsChangeViewVisibleViewGone = 0;

        // 0xbeb is the union of every model mask: each model-field bit plus 0x200 and 0x800. When
        // none of these is set, all model reads are skipped.
        if ((dirtyFlags & 0xbebL) != 0) {


                // Each mask joins one field's bit with 0x200 and 0x800. For example, telNum.set
                // fires slot 0 and sets flag 0x1; 0x1 & 0xa01 is nonzero, so only telNum is
                // re-read and only mboundView3's text changes.
                if ((dirtyFlags & 0xa01L) != 0) {

                        if (model != null) {
                            // read model.telNum
                            modelTelNum = model.telNum;
                        }
                        // Called even when the field is null, so a listener left on a previous
                        // model's field is removed.
                        updateRegistration(0, modelTelNum);


                        // A null field, or no model at all, leaves the text as null.
                        if (modelTelNum != null) {
                            // read model.telNum.get()
                            modelTelNumGet = modelTelNum.get();
                        }
                }
                if ((dirtyFlags & 0xa02L) != 0) {

                        if (model != null) {
                            // read model.commitTime
                            modelCommitTime = model.commitTime;
                        }
                        updateRegistration(1, modelCommitTime);


                        if (modelCommitTime != null) {
                            // read model.commitTime.get()
                            modelCommitTimeGet = modelCommitTime.get();
                        }
                }
                if ((dirtyFlags & 0xa08L) != 0) {

                        if (model != null) {
                            // read model.merchantBusinessInfo
                            modelMerchantBusinessInfo = model.merchantBusinessInfo;
                        }
                        updateRegistration(3, modelMerchantBusinessInfo);


                        if (modelMerchantBusinessInfo != null) {
                            // read model.merchantBusinessInfo.get()
                            modelMerchantBusinessInfoGet = modelMerchantBusinessInfo.get();
                        }
                }
                if ((dirtyFlags & 0xa20L) != 0) {

                        if (model != null) {
                            // read model.name
                            modelName = model.name;
                        }
                        updateRegistration(5, modelName);


                        if (modelName != null) {
                            // read model.name.get()
                            modelNameGet = modelName.get();
                        }
                }
                if ((dirtyFlags & 0xa40L) != 0) {

                        if (model != null) {
                            // read model.contactTel
                            modelContactTel = model.contactTel;
                        }
                        updateRegistration(6, modelContactTel);


                        if (modelContactTel != null) {
                            // read model.contactTel.get()
                            modelContactTelGet = modelContactTel.get();
                        }
                }
                if ((dirtyFlags & 0xa80L) != 0) {

                        if (model != null) {
                            // read model.merchantName
                            modelMerchantName = model.merchantName;
                        }
                        updateRegistration(7, modelMerchantName);


                        if (modelMerchantName != null) {
                            // read model.merchantName.get()
                            modelMerchantNameGet = modelMerchantName.get();
                        }
                }
                // 0xb00 is 0x800 | 0x200 | 0x100, the accounType bit.
                if ((dirtyFlags & 0xb00L) != 0) {

                        if (model != null) {
                            // read model.accounType
                            modelAccounType = model.accounType;
                        }
                        updateRegistration(8, modelAccounType);


                        if (modelAccounType != null) {
                            // read model.accounType.get()
                            modelAccounTypeGet = modelAccounType.get();
                        }
                }
        }
        // 0xc10 is 0x800 | 0x400 | 0x10: a full rebind, a new activity, or a change to mIsChange.
        if ((dirtyFlags & 0xc10L) != 0) {


                    // read act.mIsChange
                    actMIsChange = (act != null) ? act.mIsChange : null;
                        // Slot 4 watches the activity's field; with no activity, the registration
                        // is dropped.
                        updateRegistration(4, actMIsChange);

                        // A null activity, a null field or a null value all become false through
                        // safeUnbox below, which hides the button.
                        if (actMIsChange != null) {
                            // read act.mIsChange.get()
                            actMIsChangeBoolean = actMIsChange.get();
                        }
                    // read safeUnbox(act.mIsChange.get())
                    actMIsChangeBoolean = safeUnbox(actMIsChangeBoolean);
            // Records the chosen branch in the local copy of the flags only; mDirtyFlags is left
            // untouched.
            if((dirtyFlags & 0xc10L) != 0) {
                if(actMIsChangeBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // 0xc00 covers only a full rebind or a new activity; a change to mIsChange alone does not
        // rebuild the listener.
        if ((dirtyFlags & 0xc00L) != 0) {

                // When act is null the listener stays null, so the button gets no click handler.
                if (act != null) {
                    // read act::modify
                    if (mActModifyAndroidViewViewOnClickListener == null) {
                        mActModifyAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue points the cached listener at act and returns it.
                    actModifyAndroidViewViewOnClickListener = mActModifyAndroidViewViewOnClickListener.setValue(act);
                }
        }
            // Example: mIsChange holding true gives View.VISIBLE; false, null or no activity gives
            // View.GONE.
            if((dirtyFlags & 0xc10L) != 0) {
                // read safeUnbox(act.mIsChange.get()) ? View.VISIBLE : View.GONE
                actMIsChangeViewVisibleViewGone = (actMIsChangeBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        // Static content applied only on a full rebind: row titles from string resources, the
        // content text color from the platform resources, and setImgVisible(8), where 8 is the
        // value of View.GONE.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView2.setTvTitleText(mboundView2.getResources().getString(R.string.legal_person_name));
            this.mboundView2.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(mboundView2, com.torderel.platform.R.color.gray_deep_text)));
            this.mboundView2.setImgVisible(8);
            this.mboundView3.setTvTitleText(mboundView3.getResources().getString(R.string.tel_num));
            this.mboundView3.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(mboundView3, com.torderel.platform.R.color.gray_deep_text)));
            this.mboundView3.setImgVisible(8);
            this.mboundView4.setTvTitleText(mboundView4.getResources().getString(R.string.merchant_name));
            this.mboundView4.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(mboundView4, com.torderel.platform.R.color.gray_deep_text)));
            this.mboundView4.setImgVisible(8);
            this.mboundView5.setTvTitleText(mboundView5.getResources().getString(R.string.contact_tel));
            this.mboundView5.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(mboundView5, com.torderel.platform.R.color.gray_deep_text)));
            this.mboundView5.setImgVisible(8);
            this.mboundView6.setTvTitleText(mboundView6.getResources().getString(R.string.merchant_business_info));
            this.mboundView6.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(mboundView6, com.torderel.platform.R.color.gray_deep_text)));
            this.mboundView6.setImgVisible(8);
            this.mboundView7.setTvTitleText(mboundView7.getResources().getString(R.string.account_type));
            this.mboundView7.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(mboundView7, com.torderel.platform.R.color.gray_deep_text)));
            this.mboundView7.setImgVisible(8);
            this.mboundView8.setTvTitleText(mboundView8.getResources().getString(R.string.commit_time));
            this.mboundView8.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(mboundView8, com.torderel.platform.R.color.gray_deep_text)));
            this.mboundView8.setImgVisible(8);
        }
        // Each row's text is written under the same mask that was used to read its value, so the
        // value written is always the fresh one read above.
        if ((dirtyFlags & 0xa20L) != 0) {
                this.mboundView2.setTvContentText(modelNameGet);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
                this.mboundView3.setTvContentText(modelTelNumGet);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
                this.mboundView4.setTvContentText(modelMerchantNameGet);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
                this.mboundView5.setTvContentText(modelContactTelGet);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
                this.mboundView6.setTvContentText(modelMerchantBusinessInfoGet);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
                this.mboundView7.setTvContentText(modelAccounTypeGet);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
                this.mboundView8.setTvContentText(modelCommitTimeGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.mboundView9.setVisibility(actMIsChangeViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // When act is null this passes null, which removes any earlier listener.
            this.mboundView9.setOnClickListener(actModifyAndroidViewViewOnClickListener);
        }
        // The toolbar binds last, after this binding's own views.
        executeBindingsOn(tb);
    }
    /**
     * Uses the default binding component.
     */
    public static ActivityMerchantGroupDetailInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantGroupDetailInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout and returns the instance it
        // creates.
        return (ActivityMerchantGroupDetailInfoBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_group_detail_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityMerchantGroupDetailInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantGroupDetailInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag is checked.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_group_detail_info, null, false), bindingComponent);
    }
    public static ActivityMerchantGroupDetailInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMerchantGroupDetailInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, or no tag at all, throws.
        if (!"layout/activity_merchant_group_detail_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMerchantGroupDetailInfoBinding(bindingComponent, view);
    }
    /**
     * Click adapter that forwards to the activity's modify method. One instance is kept per
     * binding and retargeted through setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MerchantGroupDetailInfoActivity value;
        public OnClickListenerImpl setValue(MerchantGroupDetailInfoActivity value) {
            this.value = value;
            // Returns null for a null activity, so the caller installs no listener.
            return value == null ? null : this;
        }
        @Instrumented
        @Override
        public void onClick(View view) {
            // Reports the click to VdsAgent before handing it to the activity.
            VdsAgent.onClick(this, view);
            this.value.modify(view); 
        }
    }
}
