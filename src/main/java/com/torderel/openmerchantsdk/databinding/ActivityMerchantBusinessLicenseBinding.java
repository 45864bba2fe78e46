/*
 * Binds the business-license screen to a MerchantBusinessLicenseViewModel and an
 * OpenMerchantBusinessLicenseActivity. It copies the model's three observable strings into the
 * three TxEditTxCustomView fields, and the activity's mIsBigPic flag into the visibility of ivBig.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and refreshes only the views whose masks
 * match. Clicks on three sample rows come back through _internalCallbackOnClick, which asks the
 * activity to show a sample drawable large, while a click on ivBig goes to the activity's cancle
 * method. The included toolbar binding is invalidated, checked and executed along with this one.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenMerchantBusinessLicenseActivity;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantBusinessLicenseViewModel;

public class ActivityMerchantBusinessLicenseBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  /**
   * Pending-change bits: 0x1 mIsBigPic, 0x2 toolbar, 0x4 org code, 0x8 tax registration, 0x10
   * business license, 0x20 model set, 0x40 activity set, 0x80 full refresh. It starts at -1, so
   * every mask matches until the constructor's invalidateAll replaces it with 0x80.
   */
  private long mDirtyFlags = -1;
  /**
   * Reused across rebinds: each pass points its value at the current activity instead of creating
   * a new listener.
   */
  private OnClickListenerImpl mActCancleAndroidViewViewOnClickListener;
  /**
   * Eleven slots, one per bound view; slot 0, the root, includes view_toolbar as binding index 9.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
  /**
   * Views found by id rather than by binding tag; photo_rv lands at index 10.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // views
  public final ImageView ivBig;
  private final RelativeLayout mboundView0;
  private final LinearLayout mboundView1;
  private final LinearLayout mboundView5;
  private final LinearLayout mboundView6;
  private final LinearLayout mboundView7;
  public final RecyclerView photoRv;
  public final ViewToolbarBinding tb;
  public final TxEditTxCustomView tetcBusinessLicense;
  public final TxEditTxCustomView tetcOrgCode;
  public final TxEditTxCustomView tetcTaxReg;
  /**
   * Click callbacks with source ids 1 to 3, routed to _internalCallbackOnClick and installed on
   * mboundView5, 6 and 7 during a full refresh.
   */
  private final View.OnClickListener mCallback15;
  private final View.OnClickListener mCallback16;
  private final View.OnClickListener mCallback17;
  // variables
  private MerchantBusinessLicenseViewModel mModel;
  private OpenMerchantBusinessLicenseActivity mAct;

  static {
    sIncludes.setIncludes(0, new String[] { "view_toolbar" }, new int[] { 9 }, new int[] { R.layout.view_toolbar });
    sViewsWithIds.put(R.id.photo_rv, 10);
  }

  public ActivityMerchantBusinessLicenseBinding(DataBindingComponent bindingComponent, View root) {
    // Five observable local fields, matching slots 0 to 4 used by updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 5);
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.ivBig = (ImageView) bindings[8];
    // Clears the binding tag left by mapBindings; photoRv, found by id, is not touched.
    this.ivBig.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.photoRv = (RecyclerView) bindings[10];
    this.tb = (ViewToolbarBinding) bindings[9];
    // Registers the toolbar binding as a child so its rebinds run with this one.
    setContainedBinding(this.tb);
    this.tetcBusinessLicense = (TxEditTxCustomView) bindings[2];
    this.tetcBusinessLicense.setTag(null);
    this.tetcOrgCode = (TxEditTxCustomView) bindings[4];
    this.tetcOrgCode.setTag(null);
    this.tetcTaxReg = (TxEditTxCustomView) bindings[3];
    this.tetcTaxReg.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 1);
    this.mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 2);
    this.mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 3);
    // Schedules the first binding pass with every view marked for refresh.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: 0x80 is in every mask executeBindings tests, so all views are
      // refreshed anyway.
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
    // Pending work in the included toolbar counts as pending for this binding too.
    if (tb.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 12 and 2 are the generated variable ids for model and act; any other id is ignored and false
    // is returned.
    if (12 == variableId) {
      setModel((MerchantBusinessLicenseViewModel) variable);
    }
    else if (2 == variableId) {
      setAct((OpenMerchantBusinessLicenseActivity) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(MerchantBusinessLicenseViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Marks every model-driven text field; the old observables are swapped for the new ones
      // through updateRegistration on the next pass.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  public MerchantBusinessLicenseViewModel getModel() {
    return mModel;
  }
  public void setAct(OpenMerchantBusinessLicenseActivity Act) {
    this.mAct = Act;
    synchronized(this) {
      // Drives both ivBig's click listener and its visibility on the next pass.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public OpenMerchantBusinessLicenseActivity getAct() {
    return mAct;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot used when the observable was registered: 0 act.mIsBigPic, 1 the
    // toolbar, 2 to 4 the model's strings; unknown slots report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeActMIsBigPic((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeTb((ViewToolbarBinding) object, fieldId);
      case 2 :
        return onChangeModelTxOrgCode((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeModelTxTaxReg((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeModelTxBusinessLicense((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActMIsBigPic(ObservableBoolean ActMIsBigPic, int fieldId) {
    // Only fieldId 0, a change of the whole observable, sets a bit; returning true tells the base
    // class a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTxOrgCode(ObservableField<String> ModelTxOrgCode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTxTaxReg(ObservableField<String> ModelTxTaxReg, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTxBusinessLicense(ObservableField<String> ModelTxBusinessLicense, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock means a change that arrives while views are
    // being updated sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelTxOrgCodeGet = null;
    boolean actMIsBigPicGet = false;

    android.databinding.ObservableField<java.lang.String> modelTxTaxReg = null;
    java.lang.String modelTxTaxRegGet = null;
    OnClickListenerImpl actCancleAndroidViewViewOnClickListener = null;
    int actMIsBigPicIvBigAndroidViewViewVISIBLEIvBigAndroidViewViewGONE = 0;
    android.databinding.ObservableField<java.lang.String> modelTxOrgCode = null;
    java.lang.String modelTxBusinessLicenseGet = null;
    android.databinding.ObservableBoolean actMIsBigPic = null;

    android.databinding.ObservableField<java.lang.String> modelTxBusinessLicense = null;
    MerchantBusinessLicenseViewModel model = mModel;
    OpenMerchantBusinessLicenseActivity act = mAct;

    // 0xbc is the union of the three text masks below; it lacks 0x40 and 0x1, so setting only the
    // activity skips all model reads. Example: after setModel alone the flags are 0x20; 0x20 &
    // 0xbc is nonzero, so all three fields are reread, while 0x20 & 0xc1 is zero, so ivBig is left
    // as is.
    if ((dirtyFlags & 0xbcL) != 0) {


      if ((dirtyFlags & 0xa4L) != 0) {

        if (model != null) {
          // read model.txOrgCode
          modelTxOrgCode = model.txOrgCode;
        }
        // Called even with null so a previous model's observable in slot 2 is released; with no
        // model the field receives null text.
        updateRegistration(2, modelTxOrgCode);


        if (modelTxOrgCode != null) {
          // read model.txOrgCode.get()
          modelTxOrgCodeGet = modelTxOrgCode.get();
        }
      }
      if ((dirtyFlags & 0xa8L) != 0) {

        if (model != null) {
          // read model.txTaxReg
          modelTxTaxReg = model.txTaxReg;
        }
        updateRegistration(3, modelTxTaxReg);


        if (modelTxTaxReg != null) {
          // read model.txTaxReg.get()
          modelTxTaxRegGet = modelTxTaxReg.get();
        }
      }
      if ((dirtyFlags & 0xb0L) != 0) {

        if (model != null) {
          // read model.txBusinessLicense
          modelTxBusinessLicense = model.txBusinessLicense;
        }
        updateRegistration(4, modelTxBusinessLicense);


        if (modelTxBusinessLicense != null) {
          // read model.txBusinessLicense.get()
          modelTxBusinessLicenseGet = modelTxBusinessLicense.get();
        }
      }
    }
    // 0xc1 fires on a full refresh, a new activity or a mIsBigPic change; with no activity the
    // flag reads false and ivBig is hidden.
    if ((dirtyFlags & 0xc1L) != 0) {

      if (act != null) {
        // read act.mIsBigPic
        actMIsBigPic = act.mIsBigPic;
      }
      updateRegistration(0, actMIsBigPic);


      if (actMIsBigPic != null) {
        // read act.mIsBigPic.get()
        actMIsBigPicGet = actMIsBigPic.get();
      }

      if((dirtyFlags & 0xc1L) != 0) {
        if(actMIsBigPicGet) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }


        // read actMIsBigPic ? View.VISIBLE : View.GONE
        actMIsBigPicIvBigAndroidViewViewVISIBLEIvBigAndroidViewViewGONE = ((actMIsBigPicGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0xc0L) != 0) {



        // A null activity leaves the cached listener untouched and clears ivBig's click handler.
        if (act != null) {
            // read (act)::cancle
            if (mActCancleAndroidViewViewOnClickListener == null) {
                mActCancleAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            actCancleAndroidViewViewOnClickListener = mActCancleAndroidViewViewOnClickListener.setValue(act);
        }
        else {
            actCancleAndroidViewViewOnClickListener = null;
        }
    }
    if ((dirtyFlags & 0xc0L) != 0) {

      this.ivBig.setOnClickListener(actCancleAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      this.ivBig.setVisibility(actMIsBigPicIvBigAndroidViewViewVISIBLEIvBigAndroidViewViewGONE);
    }
    // Only a full refresh sets these constant values: the three row click callbacks, and the label
    // and hint strings read from each view's resources.
    if ((dirtyFlags & 0x80L) != 0) {

      this.mboundView5.setOnClickListener(mCallback15);
      this.mboundView6.setOnClickListener(mCallback16);
      this.mboundView7.setOnClickListener(mCallback17);
      this.tetcBusinessLicense.setEtHintContent(tetcBusinessLicense.getResources().getString(R.string.hint_business_license_num));
      this.tetcBusinessLicense.setTxDes(tetcBusinessLicense.getResources().getString(R.string.business_license_num));
      this.tetcOrgCode.setEtHintContent(tetcOrgCode.getResources().getString(R.string.hint_organization_code));
      this.tetcOrgCode.setTxDes(tetcOrgCode.getResources().getString(R.string.organization_code));
      this.tetcTaxReg.setEtHintContent(tetcTaxReg.getResources().getString(R.string.hint_tax_registration_certificate));
      this.tetcTaxReg.setTxDes(tetcTaxReg.getResources().getString(R.string.tax_registration_certificate));
    }
    // Each text field is written only when its own observable, the model or a full refresh is
    // dirty; 0xb0 covers the business license.
    if ((dirtyFlags & 0xb0L) != 0) {

      this.tetcBusinessLicense.setEtTxContent(modelTxBusinessLicenseGet);
    }
    if ((dirtyFlags & 0xa4L) != 0) {

      this.tetcOrgCode.setEtTxContent(modelTxOrgCodeGet);
    }
    if ((dirtyFlags & 0xa8L) != 0) {

      this.tetcTaxReg.setEtTxContent(modelTxTaxRegGet);
    }
      // Runs the toolbar's pending bindings after this layout's own views are updated.
      executeBindingsOn(tb);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private OpenMerchantBusinessLicenseActivity value;
    /**
     * Returns null for a null activity, so the caller installs no click listener.
     */
    public OnClickListenerImpl setValue(OpenMerchantBusinessLicenseActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    @Instrumented
    public void onClick(android.view.View arg0) {
      // Passes the click to VdsAgent before forwarding it to the activity's cancle method.
      VdsAgent.onClick(this, arg0);
      this.value.cancle(arg0);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // sourceId is the number each callback was built with in the constructor. Each case does
    // nothing when no activity is set. Otherwise it hands the activity a sample drawable loaded
    // through the clicked row's resources: 1 business license, 2 tax registration certificate, 3
    // organization code.
    switch(sourceId) {
      case 1: {
        boolean actJavaLangObjectNull = false;

        actJavaLangObjectNull = (mAct) != (null);
        if (actJavaLangObjectNull) {



          mAct.toBigPic(getDrawableFromResource(mboundView5, R.drawable.icn_sample_business_license));
        }
        break;
      }
      case 2: {
        boolean actJavaLangObjectNull = false;

        actJavaLangObjectNull = (mAct) != (null);
        if (actJavaLangObjectNull) {



          mAct.toBigPic(getDrawableFromResource(mboundView6, R.drawable.icn_sample_tax_registration_certificate));
        }
        break;
      }
      case 3: {
        boolean actJavaLangObjectNull = false;

        actJavaLangObjectNull = (mAct) != (null);
        if (actJavaLangObjectNull) {



          mAct.toBigPic(getDrawableFromResource(mboundView7, R.drawable.icn_sample_organization_code));
        }
        break;
      }
    }
  }
  
  /**
   * Overloads without a component use DataBindingUtil's default one.
   */
  public static ActivityMerchantBusinessLicenseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMerchantBusinessLicenseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (ActivityMerchantBusinessLicenseBinding)DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_business_license, root, attachToRoot, bindingComponent);
  }
  public static ActivityMerchantBusinessLicenseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMerchantBusinessLicenseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates without attaching, then goes through bind, so the root tag check applies.
    return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_business_license, null, false), bindingComponent);
  }
  public static ActivityMerchantBusinessLicenseBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMerchantBusinessLicenseBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry this layout's tag; any other view, including an untagged one, is
    // rejected with a RuntimeException.
    if (!"layout/activity_merchant_business_license_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMerchantBusinessLicenseBinding(bindingComponent, view);
  }
}
