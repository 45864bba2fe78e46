/*
 * Binds the merchant business-info form to two sources. A MerchantBusinessInfoViewModel supplies
 * observable text and color fields for the address, business range and license type rows. An
 * OpenMerchantBusinessInfoHaodaActivity supplies click handlers and two observable booleans that
 * show or hide the two license rows. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits, pushes
 * only the affected values into the views, and runs the included toolbar binding in the same pass.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.Converters;
import android.content.res.ColorStateList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;
import com.torderel.openmerchantsdk.ui.TxEtIvCustomView;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel;

/**
 * Each source owns one bit of mDirtyFlags: 1 industry-license flag, 2 license type, 4 business
 * range, 8 license type color, 16 toolbar, 32 address text, 64 address color, 128 business-license
 * flag, 256 business range color, 512 model variable, 1024 activity variable, 2048 full rebind.
 * Every mask tested in executeBindings is a sum of these bits, and each mask includes 2048.
 */
public class ActivityMerchantBusinessInfoHaodaBinding extends ViewDataBinding
        {

    /**
     * Describes the one include in the layout: slot 0 contains view_toolbar, whose binding is
     * placed at slot 11 of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TxTxIvCustomView industryLicenseTtiv;
    public final LinearLayout llHaoda;
    private OpenMerchantBusinessInfoHaodaActivity mAct;
    /**
     * Listener wrappers are created once and then reused on later rebinds; setValue points each
     * one at the current activity instead of allocating a new object.
     */
    private OnClickListenerImpl1 mActAddBusinessLicenseAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActAddShopPhotoAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mActChooseLicenseTypeAndroidViewViewOnClickListener;
    private OnClickListenerImpl mActToAddrAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActToBusinessRangeAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mActToIndustryLicenseAndroidViewViewOnClickListener;
    /**
     * Pending-change bits; every read and write happens inside synchronized(this), so setters and
     * observable callbacks on any thread can mark work safely.
     */
    private long mDirtyFlags;
    private MerchantBusinessInfoViewModel mModel;
    /**
     * The root RelativeLayout at slot 0; only its tag is touched, and no binding expression writes
     * to it.
     */
    private final RelativeLayout mboundView0;
    public final TxTxIvCustomView shopPhotoTcv;
    /**
     * Binding of the included toolbar, taken from slot 11 of the mapped array.
     */
    public final ViewToolbarBinding tb;
    public final TxEtIvCustomView teiMerchantSimpleName;
    public final TxEditTxCustomView tetDetailAddr;
    public final TxEditTxCustomView tetMerchantName;
    public final TxTxIvCustomView ttiAddr;
    public final TxTxIvCustomView ttiBusinessRange;
    public final TxTxIvCustomView ttiLicenseType;
    public final TxTxIvCustomView tvHaodaBusinessLicense;

    public ActivityMerchantBusinessInfoHaodaBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of observable slots this binding tracks, matching localFieldId values 0
        // to 8 in onFieldChange.
        super(bindingComponent, root, 9);
        // Starts with every bit set; invalidateAll at the end then narrows this to the full-rebind
        // bit alone.
        this.mDirtyFlags = -1;
        // Walks the view tree into a 12-entry array, using sIncludes to put the toolbar binding at
        // index 11; the casts below depend on these fixed indices.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.industryLicenseTtiv = (TxTxIvCustomView) bindings[10];
        // Clears the tag the layout used to mark this view for mapBindings.
        this.industryLicenseTtiv.setTag(null);
        this.llHaoda = (LinearLayout) bindings[1];
        this.llHaoda.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shopPhotoTcv = (TxTxIvCustomView) bindings[8];
        this.shopPhotoTcv.setTag(null);
        this.tb = (ViewToolbarBinding) bindings[11];
        // Marks tb as a child binding of this one; notifications typed as ViewToolbarBinding are
        // handled in onFieldChange slot 4.
        setContainedBinding(this.tb);
        this.teiMerchantSimpleName = (TxEtIvCustomView) bindings[5];
        this.teiMerchantSimpleName.setTag(null);
        this.tetDetailAddr = (TxEditTxCustomView) bindings[7];
        this.tetDetailAddr.setTag(null);
        this.tetMerchantName = (TxEditTxCustomView) bindings[4];
        this.tetMerchantName.setTag(null);
        this.ttiAddr = (TxTxIvCustomView) bindings[6];
        this.ttiAddr.setTag(null);
        this.ttiBusinessRange = (TxTxIvCustomView) bindings[9];
        this.ttiBusinessRange.setTag(null);
        this.ttiLicenseType = (TxTxIvCustomView) bindings[2];
        this.ttiLicenseType.setTag(null);
        this.tvHaodaBusinessLicense = (TxTxIvCustomView) bindings[3];
        this.tvHaodaBusinessLicense.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Schedules the first full bind, so static text, colors and drawables are applied before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 2048 is part of every mask and so already covers
            // any partial bits.
            this.mDirtyFlags = 2048;
        }
        // The toolbar is invalidated too, so its own content is rebound with this one.
        this.tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any bit set or the included toolbar has its own
        // pending bindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 12 and 2 are the variable ids for the model and the activity; any other id returns false
        // so the caller knows the variable was not accepted.
        if (12 == variableId) {
            setModel((MerchantBusinessInfoViewModel) variable);
        } else if (2 == variableId) {
            setAct((OpenMerchantBusinessInfoHaodaActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 512 is in all six model sub-masks. For example, after setModel on a clean binding,
     * dirtyFlags is 512: 512 & 2926 is nonzero, so all six model fields are read again. 512 & 3201
     * is 0, so listeners and visibilities are left alone.
     */
    public void setModel(MerchantBusinessInfoViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        // Notifies observers of this binding under the model's variable id, then schedules
        // executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public MerchantBusinessInfoViewModel getModel() {
        return this.mModel;
    }

    /**
     * Bit 1024 is in masks 3072, 3073 and 3200, so setting the activity rebuilds all click
     * listeners and recomputes both license-row visibilities.
     */
    public void setAct(OpenMerchantBusinessInfoHaodaActivity Act) {
        this.mAct = Act;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public OpenMerchantBusinessInfoHaodaActivity getAct() {
        return this.mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings;
        // returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeActMIsIndustryLicense((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelLicenseType((ObservableField) object, fieldId);
            case 2:
                return onChangeModelBusinessRange((ObservableField) object, fieldId);
            case 3:
                return onChangeModelLicenseTypeColor((ObservableField) object, fieldId);
            case 4:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            case 5:
                return onChangeModelAddrText((ObservableField) object, fieldId);
            case 6:
                return onChangeModelAddrColor((ObservableField) object, fieldId);
            case 7:
                return onChangeActMIsBusinessLicense((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeModelBusinessRangeColor((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeActMIsIndustryLicense(ObservableBoolean mActMIsIndustryLicense, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableBoolean.set reports; any other
        // property id is ignored and requests no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModelLicenseType(ObservableField<String> ModelLicenseType, int fieldId) {
        // Same pattern as above: only a whole-object change marks the bit for this field.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeModelBusinessRange(ObservableField<String> ModelBusinessRange, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeModelLicenseTypeColor(ObservableField<ColorStateList> ModelLicenseTypeColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // The toolbar bit is recorded here, and hasPendingBindings reports it through the
            // nonzero check.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeModelAddrText(ObservableField<String> ModelAddrText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeModelAddrColor(ObservableField<ColorStateList> ModelAddrColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeActMIsBusinessLicense(ObservableBoolean mActMIsBusinessLicense, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeModelBusinessRangeColor(ObservableField<ColorStateList> ModelBusinessRangeColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each value defaults to null, so a missing model or a missing field reaches the view as
        // null.
        ColorStateList modelLicenseTypeColorGet = null;
        ObservableField<String> modelLicenseType = null;
        String modelLicenseTypeGet = null;
        ColorStateList modelAddrColorGet = null;
        String modelAddrTextGet = null;
        MerchantBusinessInfoViewModel Model = this.mModel;
        OpenMerchantBusinessInfoHaodaActivity Act = this.mAct;
        String modelBusinessRangeGet = null;
        ColorStateList modelBusinessRangeColorGet = null;
        // 2926 is the model bit, the full-rebind bit and the six model-field bits together; when
        // none is set, no model field is read.
        if ((dirtyFlags & 2926) != 0) {
            if ((dirtyFlags & 2562) != 0) {
                if (Model != null) {
                    modelLicenseType = Model.licenseType;
                }
                // Registers even when the field is null, which removes the observer from a field
                // of a previously bound model, so that old model no longer marks bits here.
                updateRegistration(1, modelLicenseType);
                if (modelLicenseType != null) {
                    modelLicenseTypeGet = modelLicenseType.get();
                }
            }
            if ((dirtyFlags & 2564) != 0) {
                // A null model leaves the field null, so the row's content text is set to null.
                ObservableField<String> modelBusinessRange = Model != null ? Model.businessRange : null;
                updateRegistration(2, modelBusinessRange);
                if (modelBusinessRange != null) {
                    modelBusinessRangeGet = modelBusinessRange.get();
                }
            }
            if ((dirtyFlags & 2568) != 0) {
                ObservableField<ColorStateList> modelLicenseTypeColor = Model != null ? Model.licenseTypeColor : null;
                updateRegistration(3, modelLicenseTypeColor);
                if (modelLicenseTypeColor != null) {
                    modelLicenseTypeColorGet = modelLicenseTypeColor.get();
                }
            }
            if ((dirtyFlags & 2592) != 0) {
                ObservableField<String> modelAddrText = Model != null ? Model.addrText : null;
                updateRegistration(5, modelAddrText);
                if (modelAddrText != null) {
                    modelAddrTextGet = modelAddrText.get();
                }
            }
            if ((dirtyFlags & 2624) != 0) {
                ObservableField<ColorStateList> modelAddrColor = Model != null ? Model.addrColor : null;
                updateRegistration(6, modelAddrColor);
                if (modelAddrColor != null) {
                    modelAddrColorGet = modelAddrColor.get();
                }
            }
            if ((dirtyFlags & 2816) != 0) {
                ObservableField<ColorStateList> modelBusinessRangeColor = Model != null ? Model.businessRangeColor : null;
                updateRegistration(8, modelBusinessRangeColor);
                if (modelBusinessRangeColor != null) {
                    modelBusinessRangeColorGet = modelBusinessRangeColor.get();
                }
            }
        }
        View.OnClickListener actImgClickListener;
        OnClickListenerImpl4 actChooseLicenseType;
        int industryLicenseVisibility;
        OnClickListenerImpl3 actToBusinessRange;
        int businessLicenseVisibility;
        OnClickListenerImpl5 actToIndustryLicense;
        OnClickListenerImpl actToAddr;
        OnClickListenerImpl2 actAddShopPhoto;
        OnClickListenerImpl1 actAddBusinessLicense;
        // 3201 is 2048 + 1024 + 128 + 1: a full rebind, a new activity, or either license flag
        // changing.
        if ((dirtyFlags & 3201) != 0) {
            // Listeners are rebuilt only when the activity bit or the full-rebind bit is set and
            // an activity exists.
            if ((dirtyFlags & 3072) != 0 && Act != null) {
                if (this.mActToAddrAndroidViewViewOnClickListener == null) {
                    this.mActToAddrAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the wrapper itself here, because Act is non-null.
                actToAddr = this.mActToAddrAndroidViewViewOnClickListener.setValue(Act);
                if (this.mActAddBusinessLicenseAndroidViewViewOnClickListener == null) {
                    this.mActAddBusinessLicenseAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                actAddBusinessLicense = this.mActAddBusinessLicenseAndroidViewViewOnClickListener.setValue(Act);
                if (this.mActAddShopPhotoAndroidViewViewOnClickListener == null) {
                    this.mActAddShopPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                actAddShopPhoto = this.mActAddShopPhotoAndroidViewViewOnClickListener.setValue(Act);
                if (this.mActToBusinessRangeAndroidViewViewOnClickListener == null) {
                    this.mActToBusinessRangeAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                actToBusinessRange = this.mActToBusinessRangeAndroidViewViewOnClickListener.setValue(Act);
                if (this.mActChooseLicenseTypeAndroidViewViewOnClickListener == null) {
                    this.mActChooseLicenseTypeAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                actChooseLicenseType = this.mActChooseLicenseTypeAndroidViewViewOnClickListener.setValue(Act);
                // This listener is taken from the activity's field as it is, without a wrapper
                // class.
                actImgClickListener = Act.imgClickListener;
                if (this.mActToIndustryLicenseAndroidViewViewOnClickListener == null) {
                    this.mActToIndustryLicenseAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                }
                actToIndustryLicense = this.mActToIndustryLicenseAndroidViewViewOnClickListener.setValue(Act);
            } else {
                // These nulls reach the views only when the 3072 mask is set; that happens when
                // the activity was set to null, and it removes every row's click handler.
                actToIndustryLicense = null;
                actImgClickListener = null;
                actChooseLicenseType = null;
                actToBusinessRange = null;
                actAddShopPhoto = null;
                actAddBusinessLicense = null;
                actToAddr = null;
            }
            if ((dirtyFlags & 3073) != 0) {
                // With no activity the flag stays false, so the row ends up hidden.
                ObservableBoolean mActMIsIndustryLicense = Act != null ? Act.mIsIndustryLicense : null;
                updateRegistration(0, mActMIsIndustryLicense);
                boolean haodaActMIsIndustryLicense = false;
                if (mActMIsIndustryLicense != null) {
                    haodaActMIsIndustryLicense = mActMIsIndustryLicense.get();
                }
                if ((dirtyFlags & 3073) != 0) {
                    if (haodaActMIsIndustryLicense) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE. For example, when mIsIndustryLicense
                // becomes true, slot 0 marks bit 1, 1 & 3073 is nonzero, and the row is set
                // visible.
                industryLicenseVisibility = haodaActMIsIndustryLicense ? 0 : 8;
            } else {
                // This default is never applied to a view, because the matching 3073 check below
                // also fails.
                industryLicenseVisibility = 0;
            }
            if ((dirtyFlags & 3200) != 0) {
                ObservableBoolean mActMIsBusinessLicense = Act != null ? Act.mIsBusinessLicense : null;
                updateRegistration(7, mActMIsBusinessLicense);
                boolean haodaActMIsBusinessLicense = false;
                if (mActMIsBusinessLicense != null) {
                    haodaActMIsBusinessLicense = mActMIsBusinessLicense.get();
                }
                // Same rule as the industry row: a false or missing flag gives 8, which removes
                // the business-license row from the layout.
                businessLicenseVisibility = haodaActMIsBusinessLicense ? 0 : 8;
                if ((dirtyFlags & 3200) != 0) {
                    if (haodaActMIsBusinessLicense) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
            } else {
                businessLicenseVisibility = 0;
            }
        } else {
            actToIndustryLicense = null;
            actImgClickListener = null;
            actChooseLicenseType = null;
            industryLicenseVisibility = 0;
            actToBusinessRange = null;
            businessLicenseVisibility = 0;
            actAddShopPhoto = null;
            actAddBusinessLicense = null;
            actToAddr = null;
        }
        // 3072 is the activity bit plus the full-rebind bit; a change to only a license flag
        // leaves the listeners as they are.
        if ((dirtyFlags & 3072) != 0) {
            this.industryLicenseTtiv.setOnClickListener(actToIndustryLicense);
            this.shopPhotoTcv.setOnClickListener(actAddShopPhoto);
            this.teiMerchantSimpleName.setImgClick(actImgClickListener);
            this.ttiAddr.setOnClickListener(actToAddr);
            this.ttiBusinessRange.setOnClickListener(actToBusinessRange);
            this.ttiLicenseType.setOnClickListener(actChooseLicenseType);
            this.tvHaodaBusinessLicense.setOnClickListener(actAddBusinessLicense);
        }
        if ((dirtyFlags & 3073) != 0) {
            this.industryLicenseTtiv.setVisibility(industryLicenseVisibility);
        }
        // Fixed strings, colors and the icon drawable do not depend on any variable, so they are
        // applied only on a full rebind.
        if ((dirtyFlags & 2048) != 0) {
            this.industryLicenseTtiv.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.industryLicenseTtiv, com.torderel.platform.R.color.gray_edit_text_hint)));
            this.industryLicenseTtiv.setTvContentText(this.industryLicenseTtiv.getResources().getString(com.torderel.platform.R.string.hint_industry_license));
            this.industryLicenseTtiv.setTvTitleText(this.industryLicenseTtiv.getResources().getString(com.torderel.platform.R.string.industry_license));
            this.shopPhotoTcv.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.shopPhotoTcv, com.torderel.platform.R.color.gray_edit_text_hint)));
            this.shopPhotoTcv.setTvTitleText(this.shopPhotoTcv.getResources().getString(R.string.shop_photo));
            this.teiMerchantSimpleName.setEtStatusHint(this.teiMerchantSimpleName.getResources().getString(R.string.hint_metchant_simple_name));
            this.teiMerchantSimpleName.setImg(getDrawableFromResource(this.teiMerchantSimpleName, R.drawable.icn_about));
            this.teiMerchantSimpleName.setTxDes(this.teiMerchantSimpleName.getResources().getString(R.string.company_simple_name));
            this.tetDetailAddr.setEtHintContent(this.tetDetailAddr.getResources().getString(com.torderel.platform.R.string.hint_addr_detail));
            this.tetDetailAddr.setTxDes(this.tetDetailAddr.getResources().getString(R.string.addr_detail));
            this.tetMerchantName.setEtHintContent(this.tetMerchantName.getResources().getString(R.string.hint_open_merchant_name));
            this.tetMerchantName.setTxDes(this.tetMerchantName.getResources().getString(R.string.haoda_company_name));
            this.ttiAddr.setTvTitleText(this.ttiAddr.getResources().getString(R.string.addr));
            this.ttiBusinessRange.setTvTitleText(this.ttiBusinessRange.getResources().getString(R.string.business_range));
            this.ttiLicenseType.setTvTitleText(this.ttiLicenseType.getResources().getString(R.string.license_type));
            this.tvHaodaBusinessLicense.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.tvHaodaBusinessLicense, com.torderel.platform.R.color.gray_edit_text_hint)));
            this.tvHaodaBusinessLicense.setTvContentText(this.tvHaodaBusinessLicense.getResources().getString(com.torderel.platform.R.string.open_merchant_upload_license_info));
            this.tvHaodaBusinessLicense.setTvTitleText(this.tvHaodaBusinessLicense.getResources().getString(R.string.open_merchant_company_license));
        }
        // Color and text use separate masks, so a change to the address text does not apply the
        // color again, and the reverse.
        if ((dirtyFlags & 2624) != 0) {
            this.ttiAddr.setTvContentColor(modelAddrColorGet);
        }
        if ((dirtyFlags & 2592) != 0) {
            this.ttiAddr.setTvContentText(modelAddrTextGet);
        }
        if ((dirtyFlags & 2816) != 0) {
            this.ttiBusinessRange.setTvContentColor(modelBusinessRangeColorGet);
        }
        if ((dirtyFlags & 2564) != 0) {
            this.ttiBusinessRange.setTvContentText(modelBusinessRangeGet);
        }
        if ((dirtyFlags & 2568) != 0) {
            this.ttiLicenseType.setTvContentColor(modelLicenseTypeColorGet);
        }
        if ((dirtyFlags & 2562) != 0) {
            this.ttiLicenseType.setTvContentText(modelLicenseTypeGet);
        }
        if ((dirtyFlags & 3200) != 0) {
            // Applied only under 3200, so the computed visibility always comes from this pass.
            this.tvHaodaBusinessLicense.setVisibility(businessLicenseVisibility);
        }
        // Runs the toolbar's own pending bindings in the same pass, after this binding's views are
        // updated.
        executeBindingsOn(this.tb);
    }

    /**
     * This overload and the ones below without a component use the default component from DataBindingUtil.getDefaultComponent().
     */
    public static ActivityMerchantBusinessInfoHaodaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantBusinessInfoHaodaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which builds the binding for the layout and
        // attaches it to root when attachToRoot is true.
        return (ActivityMerchantBusinessInfoHaodaBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_business_info_haoda, root, attachToRoot, bindingComponent);
    }

    public static ActivityMerchantBusinessInfoHaodaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantBusinessInfoHaodaBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes the view to bind, which accepts it only if it
        // carries this layout's tag.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_business_info_haoda, null, false), bindingComponent);
    }

    public static ActivityMerchantBusinessInfoHaodaBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMerchantBusinessInfoHaodaBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag shows which layout the view came from; any other tag, including null,
        // raises a RuntimeException naming that tag.
        if ("layout/activity_merchant_business_info_haoda_0".equals(view.getTag())) {
            return new ActivityMerchantBusinessInfoHaodaBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Forwards clicks on the address row to the activity's toAddr.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The activity that receives the click; setValue replaces it on every rebuild.
         */
        private OpenMerchantBusinessInfoHaodaActivity value;

        public OnClickListenerImpl setValue(OpenMerchantBusinessInfoHaodaActivity value) {
            this.value = value;
            // Returns null when there is no activity, so the caller clears the view's listener
            // instead of installing one whose target is null.
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            // The click is passed to VdsAgent before it is forwarded to the activity.
            VdsAgent.onClick(this, view);
            this.value.toAddr(view);
        }
    }

    /**
     * Forwards clicks on the business-license row to addBusinessLicense, using the same
     * null-returning setValue rule.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private OpenMerchantBusinessInfoHaodaActivity value;

        public OnClickListenerImpl1 setValue(OpenMerchantBusinessInfoHaodaActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.addBusinessLicense(view);
        }
    }

    /**
     * Forwards clicks on the shop-photo row to addShopPhoto.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private OpenMerchantBusinessInfoHaodaActivity value;

        public OnClickListenerImpl2 setValue(OpenMerchantBusinessInfoHaodaActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.addShopPhoto(view);
        }
    }

    /**
     * Forwards clicks on the business-range row to toBusinessRange.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private OpenMerchantBusinessInfoHaodaActivity value;

        public OnClickListenerImpl3 setValue(OpenMerchantBusinessInfoHaodaActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.toBusinessRange(view);
        }
    }

    /**
     * Forwards clicks on the license-type row to chooseLicenseType.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private OpenMerchantBusinessInfoHaodaActivity value;

        public OnClickListenerImpl4 setValue(OpenMerchantBusinessInfoHaodaActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.chooseLicenseType(view);
        }
    }

    /**
     * Forwards clicks on the industry-license row to toIndustryLicense.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private OpenMerchantBusinessInfoHaodaActivity value;

        public OnClickListenerImpl5 setValue(OpenMerchantBusinessInfoHaodaActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.toIndustryLicense(view);
        }
    }

    static {

        // 12 matches the size of the array that mapBindings fills in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Slot 0's layout includes view_toolbar, whose binding is placed at index 11 and read as
        // tb.
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{11}, new int[]{R.layout.view_toolbar});
        // No id map is given to mapBindings, so views are found only through their binding tags
        // and the include.
        sViewsWithIds = null;
    }
}
