/*
 * Binds the merchant-type choice screen's views to a MerchantTypeChooseViewModel and a
 * MerchantTypeChooseActivity. The constructor maps the layout's 21 views, including a nested
 * toolbar binding, and then marks everything dirty. Setters and observable changes set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * re-reads only the view-model fields whose bits are set, and re-registers on them. It then pushes
 * drawables, text, color, enabled state and click listeners into the views. The four main click
 * targets reach activity methods through reusable listener holders, while the two detail texts go
 * through numbered callbacks into showDetail.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Implements the callback Listener so the two numbered OnClickListener callbacks can call back
 * into _internalCallbackOnClick with their source id.
 */
public class ActivityMerchantTypeChooseBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  /**
   * Slot 0, the root, includes one view_toolbar layout, which lands at index 11 of the 21-entry
   * bindings array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes =
        new ViewDataBinding.IncludedLayouts(21);
    sIncludes
        .setIncludes(
            0
            , new String[] {"view_toolbar"}
            , new int[] {11}
            , new int[] {com.torderel.openmerchantsdk.R.layout.view_toolbar});
    // Views the bindings never write to are found by id and given fixed indices 12 to 20, so the
    // constructor can pick them out of the mapBindings result by position.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.rl_tel, 12);
    sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.v_line, 13);
    sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv_choose_merchant_type, 14);
    sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.iv_logo_cash_box, 15);
    sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.ll_cash, 16);
    sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.v_line_2, 17);
    sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.iv_haoda_logo, 18);
    sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.ll_haoda, 19);
    sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.v_line_3, 20);
  }
  // views
  public final android.widget.Button btnNext;
  public final android.widget.ImageView ivCashMerchantCheck;
  public final android.widget.ImageView ivHaodaLogo;
  public final android.widget.ImageView ivHaodaMerchantCheck;
  public final android.widget.ImageView ivLogoCashBox;
  public final android.widget.LinearLayout llCash;
  public final android.widget.LinearLayout llHaoda;
  /**
   * Root layout and the verify-code text view get no public field; only executeBindings writes to
   * mboundView3, which takes enabled state, text, color and a click listener.
   */
  private final android.widget.RelativeLayout mboundView0;
  private final android.widget.TextView mboundView3;
  public final android.widget.RelativeLayout rlCashMerchant;
  public final android.widget.RelativeLayout rlHaodaMerchant;
  public final android.widget.RelativeLayout rlTel;
  public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
  public final com.torderel.openmerchantsdk.ui.TxEditTxCustomView tetcMerchantTel;
  public final com.torderel.openmerchantsdk.ui.TxEditTxCustomView tetcMerchantVerifyCode;
  public final android.widget.TextView tvCashMerchantDetail;
  public final android.widget.TextView tvChooseMerchantType;
  public final android.widget.TextView tvHaodaDetail;
  public final android.view.View vLine;
  public final android.view.View vLine2;
  public final android.view.View vLine3;
  // variables
  @Nullable
  private com.torderel.openmerchantsdk.viewmodel.MerchantTypeChooseViewModel mViewmodel;
  @Nullable
  private com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity mAct;
  // listeners
  private OnClickListenerImpl mActCashMerchantClickAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mActHaodaMerchantClickAndroidViewViewOnClickListener;
  private OnClickListenerImpl2 mActNextAndroidViewViewOnClickListener;
  private OnClickListenerImpl3 mActGetVerifyCodeAndroidViewViewOnClickListener;
  // dirty flags
  private long mDirtyFlags = -1L;

  public ActivityMerchantTypeChooseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the number of local observable slots, matching ids 0 to 5 handled in onFieldChange.
    super(bindingComponent, root, 6);
    // Entries 0 to 10 are the views that take bound values; each has its tag cleared below once
    // found.
    final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
    this.btnNext = (android.widget.Button) bindings[10];
    this.btnNext.setTag(null);
    this.ivCashMerchantCheck = (android.widget.ImageView) bindings[5];
    this.ivCashMerchantCheck.setTag(null);
    this.ivHaodaLogo = (android.widget.ImageView) bindings[18];
    this.ivHaodaMerchantCheck = (android.widget.ImageView) bindings[8];
    this.ivHaodaMerchantCheck.setTag(null);
    this.ivLogoCashBox = (android.widget.ImageView) bindings[15];
    this.llCash = (android.widget.LinearLayout) bindings[16];
    this.llHaoda = (android.widget.LinearLayout) bindings[19];
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.rlCashMerchant = (android.widget.RelativeLayout) bindings[4];
    this.rlCashMerchant.setTag(null);
    this.rlHaodaMerchant = (android.widget.RelativeLayout) bindings[7];
    this.rlHaodaMerchant.setTag(null);
    this.rlTel = (android.widget.RelativeLayout) bindings[12];
    this.tb = (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[11];
    // Ties the included toolbar binding to this one; executeBindings runs it at the end through
    // executeBindingsOn.
    setContainedBinding(this.tb);
    this.tetcMerchantTel = (com.torderel.openmerchantsdk.ui.TxEditTxCustomView) bindings[1];
    this.tetcMerchantTel.setTag(null);
    this.tetcMerchantVerifyCode = (com.torderel.openmerchantsdk.ui.TxEditTxCustomView) bindings[2];
    this.tetcMerchantVerifyCode.setTag(null);
    this.tvCashMerchantDetail = (android.widget.TextView) bindings[6];
    this.tvCashMerchantDetail.setTag(null);
    this.tvChooseMerchantType = (android.widget.TextView) bindings[14];
    this.tvHaodaDetail = (android.widget.TextView) bindings[9];
    this.tvHaodaDetail.setTag(null);
    this.vLine = (android.view.View) bindings[13];
    this.vLine2 = (android.view.View) bindings[17];
    this.vLine3 = (android.view.View) bindings[20];
    setRootTag(root);
    // listeners
    mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 2);
    mCallback22 = new android.databinding.generated.callback.OnClickListener(this, 1);
    // Requests a full rebind so the first pass sets the fixed view properties and every listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of ORing: every mask tested in executeBindings contains 0x100, so any
        // other pending bit would add nothing.
        mDirtyFlags = 0x100L;
    }
    // The toolbar binding is invalidated too, so a full rebind refreshes it as well.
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

  /**
   * Ids 15 and 2 are the same ids that setViewmodel and setAct pass to notifyPropertyChanged. Any
   * other id returns false, telling the caller the variable was not taken; a wrong object type for
   * a known id fails the cast with ClassCastException.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (15 == variableId) {
      setViewmodel((com.torderel.openmerchantsdk.viewmodel.MerchantTypeChooseViewModel) variable);
    }
    else if (2 == variableId) {
      setAct((com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x40 makes the next pass re-read every view-model field; updateRegistration there
   * re-points each slot at the new model's observables, or at null if the model is null.
   */
  public void setViewmodel(@Nullable com.torderel.openmerchantsdk.viewmodel.MerchantTypeChooseViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Nullable
  public com.torderel.openmerchantsdk.viewmodel.MerchantTypeChooseViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Bit 0x80 only refreshes the four main click listeners; the detail callbacks read mAct at click
   * time and need no rebind.
   */
  public void setAct(@Nullable com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity Act) {
    this.mAct = Act;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Nullable
  public com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity getAct() {
    return mAct;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelCheckCashboxDrawable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
      case 1 :
        return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
      case 2 :
        return onChangeViewmodelVerifyCodeColor((android.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
      case 3 :
        return onChangeViewmodelCheckHaodaDrawable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
      case 4 :
        return onChangeViewmodelGetVerifyCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewmodelIsGetVerifyCode((android.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 is the id ObservableField uses when its value is set; any other property id is
   * ignored and returns false.
   */
  private boolean onChangeViewmodelCheckCashboxDrawable(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewmodelCheckCashboxDrawable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 is in no mask tested by executeBindings; it only makes hasPendingBindings report true,
   * while executeBindingsOn(tb) runs on every pass anyway.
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
  private boolean onChangeViewmodelVerifyCodeColor(android.databinding.ObservableField<android.content.res.ColorStateList> ViewmodelVerifyCodeColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelCheckHaodaDrawable(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewmodelCheckHaodaDrawable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelGetVerifyCode(android.databinding.ObservableField<java.lang.String> ViewmodelGetVerifyCode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelIsGetVerifyCode(android.databinding.ObservableBoolean ViewmodelIsGetVerifyCode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshots and clears the bits under the lock, so a change arriving mid-pass sets fresh bits
    // and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.databinding.ObservableBoolean viewmodelIsGetVerifyCode = null;
    boolean ViewmodelIsGetVerifyCodeGet = false;
    android.databinding.ObservableField<java.lang.String> viewmodelGetVerifyCode = null;
    java.lang.String ViewmodelGetVerifyCodeGet = null;
    android.databinding.ObservableField<android.graphics.drawable.Drawable> viewmodelCheckHaodaDrawable = null;
    android.graphics.drawable.Drawable viewmodelCheckHaodaDrawableGet = null;
    android.databinding.ObservableField<android.graphics.drawable.Drawable> viewmodelCheckCashboxDrawable = null;
    android.graphics.drawable.Drawable viewmodelCheckCashboxDrawableGet = null;
    android.databinding.ObservableField<android.content.res.ColorStateList> viewmodelVerifyCodeColor = null;
    android.content.res.ColorStateList viewmodelVerifyCodeColorGet = null;
    // mViewmodel and mAct are copied once so the whole pass works on one pair even if a setter
    // runs meanwhile.
    com.torderel.openmerchantsdk.viewmodel.MerchantTypeChooseViewModel viewmodel = mViewmodel;
    OnClickListenerImpl cashMerchantJavaLangObjectNullOnClickListenerAkactCa = null;
    OnClickListenerImpl2 nextJavaLangObjectNullOnClickListenerAkactNe = null;
    OnClickListenerImpl3 getVerifyCodeJavaLangObjectNullOnClickListenerAkactGe = null;
    com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity act = mAct;
    OnClickListenerImpl1 haodaMerchantJavaLangObjectNullOnClickListenerAkactHa = null;

    // 0x17d is 0x100, 0x40 and the five view-model field bits; it leaves out 0x2 and 0x80, so a
    // change of activity alone skips every view-model read.
    if ((dirtyFlags & 0x17dL) != 0) {


        // Example: after setViewmodel, dirtyFlags is 0x40, and 0x40 & 0x141 is non-zero, so the
        // cash drawable is re-read. After only checkCashboxDrawable changes, dirtyFlags is 0x1,
        // which passes here, while 0x1 & 0x144 is zero, so the color is left alone.
        if ((dirtyFlags & 0x141L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.checkCashboxDrawable
                    viewmodelCheckCashboxDrawable = viewmodel.checkCashboxDrawable;
                }
                // Registration runs even when the field is null, so slot 0 stops observing a
                // previous model's field; the value stays null if either the model or the field is
                // null.
                updateRegistration(0, viewmodelCheckCashboxDrawable);
                if (viewmodelCheckCashboxDrawable != null) {
                    // read viewmodel.checkCashboxDrawable.get()
                    viewmodelCheckCashboxDrawableGet = viewmodelCheckCashboxDrawable.get();
                }
        }
        if ((dirtyFlags & 0x144L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.verifyCodeColor
                    viewmodelVerifyCodeColor = viewmodel.verifyCodeColor;
                }
                // Slot 2 follows verifyCodeColor the same way; a null model leaves the color null.
                updateRegistration(2, viewmodelVerifyCodeColor);
                if (viewmodelVerifyCodeColor != null) {
                    // read viewmodel.verifyCodeColor.get()
                    viewmodelVerifyCodeColorGet = viewmodelVerifyCodeColor.get();
                }
        }
        if ((dirtyFlags & 0x148L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.checkHaodaDrawable
                    viewmodelCheckHaodaDrawable = viewmodel.checkHaodaDrawable;
                }
                // Slot 3 follows checkHaodaDrawable in the same way as slot 0 follows the cash
                // drawable.
                updateRegistration(3, viewmodelCheckHaodaDrawable);
                if (viewmodelCheckHaodaDrawable != null) {
                    // read viewmodel.checkHaodaDrawable.get()
                    viewmodelCheckHaodaDrawableGet = viewmodelCheckHaodaDrawable.get();
                }
        }
        if ((dirtyFlags & 0x150L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.getVerifyCode
                    viewmodelGetVerifyCode = viewmodel.getVerifyCode;
                }
                // Slot 4 follows getVerifyCode, whose string becomes mboundView3's text.
                updateRegistration(4, viewmodelGetVerifyCode);
                if (viewmodelGetVerifyCode != null) {
                    // read viewmodel.getVerifyCode.get()
                    ViewmodelGetVerifyCodeGet = viewmodelGetVerifyCode.get();
                }
        }
        if ((dirtyFlags & 0x160L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.isGetVerifyCode
                    viewmodelIsGetVerifyCode = viewmodel.isGetVerifyCode;
                }
                // ObservableBoolean.get() returns a primitive, so a null model or field leaves the
                // default false, which disables mboundView3 below.
                updateRegistration(5, viewmodelIsGetVerifyCode);
                if (viewmodelIsGetVerifyCode != null) {
                    // read viewmodel.isGetVerifyCode.get()
                    ViewmodelIsGetVerifyCodeGet = viewmodelIsGetVerifyCode.get();
                }
        }
    }
    // Reached on a full rebind or after setAct. setValue returns null for a null act, and the
    // locals also stay null when act is null, so the four setOnClickListener calls below then
    // clear the listeners.
    if ((dirtyFlags & 0x180L) != 0) {

        if (act != null) {
            // read act::cashMerchantClick
            cashMerchantJavaLangObjectNullOnClickListenerAkactCa = (((mActCashMerchantClickAndroidViewViewOnClickListener == null) ? (mActCashMerchantClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActCashMerchantClickAndroidViewViewOnClickListener).setValue(act));
            // read act::haodaMerchantClick
            haodaMerchantJavaLangObjectNullOnClickListenerAkactHa = (((mActHaodaMerchantClickAndroidViewViewOnClickListener == null) ? (mActHaodaMerchantClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActHaodaMerchantClickAndroidViewViewOnClickListener).setValue(act));
            // read act::next
            nextJavaLangObjectNullOnClickListenerAkactNe = (((mActNextAndroidViewViewOnClickListener == null) ? (mActNextAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActNextAndroidViewViewOnClickListener).setValue(act));
            // read act::getVerifyCode
            getVerifyCodeJavaLangObjectNullOnClickListenerAkactGe = (((mActGetVerifyCodeAndroidViewViewOnClickListener == null) ? (mActGetVerifyCodeAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActGetVerifyCodeAndroidViewViewOnClickListener).setValue(act));
        }
    }
    // Kept apart from the creation block so the views are updated even when act is null, with null
    // listeners.
    if ((dirtyFlags & 0x180L) != 0) {
        this.btnNext.setOnClickListener(nextJavaLangObjectNullOnClickListenerAkactNe);
        this.mboundView3.setOnClickListener(getVerifyCodeJavaLangObjectNullOnClickListenerAkactGe);
        this.rlCashMerchant.setOnClickListener(cashMerchantJavaLangObjectNullOnClickListenerAkactCa);
        this.rlHaodaMerchant.setOnClickListener(haodaMerchantJavaLangObjectNullOnClickListenerAkactHa);
    }
    // Each view update uses the same mask as its read above, so a view is written only when its
    // value was just read; otherwise the null default would overwrite a good value.
    if ((dirtyFlags & 0x141L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.ivCashMerchantCheck, viewmodelCheckCashboxDrawableGet);
    }
    if ((dirtyFlags & 0x148L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.ivHaodaMerchantCheck, viewmodelCheckHaodaDrawableGet);
    }
    // Enabled state, text and color of mboundView3 come from three separate fields, each refreshed
    // only when its own bit, 0x40 or 0x100 is set.
    if ((dirtyFlags & 0x160L) != 0) {
        this.mboundView3.setEnabled(ViewmodelIsGetVerifyCodeGet);
    }
    if ((dirtyFlags & 0x150L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView3, ViewmodelGetVerifyCodeGet);
    }
    if ((dirtyFlags & 0x144L) != 0) {
        this.mboundView3.setTextColor(viewmodelVerifyCodeColorGet);
    }
    // Only on a full rebind: fixed hints, labels, the input type values 3 and 2 and the length
    // limits 11 and 6 go to the two custom views, with strings read from each view's own
    // resources.
    if ((dirtyFlags & 0x100L) != 0) {

        this.tetcMerchantTel.setEtHintContent(tetcMerchantTel.getResources().getString(com.torderel.openmerchantsdk.R.string.hint_merchant_tel));
        this.tetcMerchantTel.setEtInputType(3);
        this.tetcMerchantTel.setEtMaxLength(11);
        this.tetcMerchantTel.setTxDes(tetcMerchantTel.getResources().getString(com.torderel.openmerchantsdk.R.string.merchant_tel));
        this.tetcMerchantVerifyCode.setEtHintContent(tetcMerchantVerifyCode.getResources().getString(com.torderel.openmerchantsdk.R.string.hint_verify_code));
        this.tetcMerchantVerifyCode.setEtInputType(2);
        this.tetcMerchantVerifyCode.setEtMaxLength(6);
        this.tetcMerchantVerifyCode.setTxDes(tetcMerchantVerifyCode.getResources().getString(com.torderel.openmerchantsdk.R.string.verify_code));
        // Set once; these callbacks look up mAct on each click, so a later setAct needs no
        // re-attachment.
        this.tvCashMerchantDetail.setOnClickListener(mCallback22);
        this.tvHaodaDetail.setOnClickListener(mCallback23);
    }
    // Runs the toolbar binding's pending work in this same pass, after this binding's own views.
    executeBindingsOn(tb);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * Activity that clicks are forwarded to; set only through setValue.
     */
    private com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity value;
    /**
     * Returns null instead of this for a null activity, so the caller clears the view's listener
     * rather than installing one that would throw on click.
     */
    public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    @Instrumented
    public void onClick(android.view.View arg0) {
      // VdsAgent.onClick is called before the activity method on each click, so it sees the click
      // even if that method throws.
      VdsAgent.onClick(this,arg0);
      // value is whatever setValue last stored; the listener is installed only while it is
      // non-null.
      this.value.cashMerchantClick(arg0);
    }
  }
  /**
   * Same shape as OnClickListenerImpl, forwarding clicks on rlHaodaMerchant to haodaMerchantClick.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity value;
    public OnClickListenerImpl1 setValue(com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    @Instrumented
    public void onClick(android.view.View arg0) {
      VdsAgent.onClick(this,arg0);
      this.value.haodaMerchantClick(arg0);
    }
  }
  /**
   * Same shape as OnClickListenerImpl, forwarding clicks on btnNext to next.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity value;
    public OnClickListenerImpl2 setValue(com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    @Instrumented
    public void onClick(android.view.View arg0) {
      VdsAgent.onClick(this,arg0);
      this.value.next(arg0);
    }
  }
  /**
   * Same shape as OnClickListenerImpl, forwarding clicks on mboundView3 to getVerifyCode, even
   * though that view may be disabled by isGetVerifyCode.
   */
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity value;
    public OnClickListenerImpl3 setValue(com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    @Instrumented
    public void onClick(android.view.View arg0) {
      VdsAgent.onClick(this,arg0);
      this.value.getVerifyCode(arg0);
    }
  }
  // Listeners
  private final android.view.View.OnClickListener mCallback23; // callbackArg 2
  private final android.view.View.OnClickListener mCallback22; // callbackArg 1
  /**
   * Dispatches by the source id fixed when the callback was created: 2 from tvHaodaDetail calls
   * showDetail("2"), 1 from tvCashMerchantDetail calls showDetail("1"). mAct is copied and
   * null-checked, so a click with no activity set does nothing; any other id falls through
   * silently.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // act != null
        boolean actJavaLangObjectNull = false;
        // act
        com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity act = mAct;
        // act.showDetail("2")
        actJavaLangObjectNull = (act) != (null);
        if (actJavaLangObjectNull) {
          {
            act.showDetail("2");
          }
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // act
        com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity act = mAct;
        // act != null
        boolean actJavaLangObjectNull = false;
        // act.showDetail("1")
        actJavaLangObjectNull = (act) != (null);
        if (actJavaLangObjectNull) {
          {
            act.showDetail("1");
          }
        }
        break;
      }
    }
  }
  @NonNull
  public static ActivityMerchantTypeChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMerchantTypeChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate finds this binding type by the layout and returns it; root and
    // attachToRoot follow LayoutInflater rules.
    return (ActivityMerchantTypeChooseBinding)DataBindingUtil
        .inflate(inflater, com.torderel.platform.R.layout.activity_merchant_type_choose, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMerchantTypeChooseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMerchantTypeChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and unattached, then checks the root tag through bind.
    return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_type_choose, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityMerchantTypeChooseBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMerchantTypeChooseBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must carry the root tag of this layout; any other view, including one whose tag is
    // null, throws RuntimeException with the tag in the message.
    if (!"layout/activity_merchant_type_choose_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMerchantTypeChooseBinding(bindingComponent, view);
  }
}
