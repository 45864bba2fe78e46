/*
 * Binds the merchant-detail screen to a MerchantDetailActivity. Its only bound effect is the
 * commit button's click, which is forwarded to the activity's onCommitClick. The text, list and
 * layout views are exposed as public fields for the activity to fill in itself. Setting the
 * activity or invalidating writes bits into mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears them, updates the button's listener when bit 2 or 4 is set, and runs the
 * included toolbar binding.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantdetail.MerchantDetailActivity;
import com.torderel.openmerchantsdk.widget.shaderview.ShaderView;

public class ActivityMerchantDetailBinding extends ViewDataBinding {
  /**
   * Bits: 1 toolbar changed, 2 activity set, 4 full refresh. It starts at -1 until invalidateAll
   * in the constructor sets it to 4.
   */
  private long mDirtyFlags = -1;
  /**
   * Cached listener, reused on later passes and pointed at the current activity each time.
   */
  private OnClickListenerImpl mActOnCommitClickAndroidViewViewOnClickListener;
  /**
   * Fifteen bound views; the root includes view_toolbar at index 4, and ten views found by id take
   * indices 5 to 14.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final TextView addressTv;
  public final Button commitBt;
  private final LinearLayout mboundView0;
  private final LinearLayout mboundView1;
  private final LinearLayout mboundView2;
  public final TextView merchantNameTv;
  public final TextView merchantSimpleNameTv;
  public final TextView nameTv;
  public final RecyclerView payTypeRv;
  public final TextView phoneTv;
  public final TextView rangeTv;
  public final LinearLayout reasonLy;
  public final TextView reasonTv;
  public final ShaderView resultSdv;
  public final ViewToolbarBinding tb;
  private MerchantDetailActivity mAct;
  
  static {
    sIncludes.setIncludes(0, new String[] { "view_toolbar" }, new int[] { 4 }, new int[] { R.layout.view_toolbar });
    sViewsWithIds.put(com.torderel.platform.R.id.name_tv, 5);
    sViewsWithIds.put(R.id.phone_tv, 6);
    sViewsWithIds.put(R.id.merchant_name_tv, 7);
    sViewsWithIds.put(R.id.merchant_simple_name_tv, 8);
    sViewsWithIds.put(R.id.address_tv, 9);
    sViewsWithIds.put(R.id.range_tv, 10);
    sViewsWithIds.put(R.id.pay_type_rv, 11);
    sViewsWithIds.put(R.id.reason_ly, 12);
    sViewsWithIds.put(R.id.reason_tv, 13);
    sViewsWithIds.put(R.id.result_sdv, 14);
  };
  
  public ActivityMerchantDetailBinding(DataBindingComponent bindingComponent, View root) {
    // One observable local field, slot 0, used for the included toolbar.
    super(bindingComponent, root, 1);
    Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
    this.addressTv = ((TextView)bindings[9]);
    this.commitBt = ((Button)bindings[3]);
    // Only the tagged views, indices 0 to 3, have their binding tags cleared; the views found by
    // id keep theirs.
    this.commitBt.setTag(null);
    this.mboundView0 = ((LinearLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((LinearLayout)bindings[1]);
    this.mboundView1.setTag(null);
    this.mboundView2 = ((LinearLayout)bindings[2]);
    this.mboundView2.setTag(null);
    this.merchantNameTv = ((TextView)bindings[7]);
    this.merchantSimpleNameTv = ((TextView)bindings[8]);
    this.nameTv = ((TextView)bindings[5]);
    this.payTypeRv = ((RecyclerView)bindings[11]);
    this.phoneTv = ((TextView)bindings[6]);
    this.rangeTv = ((TextView)bindings[10]);
    this.reasonLy = ((LinearLayout)bindings[12]);
    this.reasonTv = ((TextView)bindings[13]);
    this.resultSdv = ((ShaderView)bindings[14]);
    this.tb = ((ViewToolbarBinding)bindings[4]);
    setContainedBinding(this.tb);
    setRootTag(root);
    invalidateAll();
  }
  
  public static ActivityMerchantDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  public static ActivityMerchantDetailBinding bind(View view, DataBindingComponent bindingComponent) {
    // Rejects a root view whose tag is not this layout's tag, including an untagged one, with a
    // RuntimeException.
    if (!"layout/activity_merchant_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMerchantDetailBinding(bindingComponent, view);
  }
  
  public static ActivityMerchantDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static ActivityMerchantDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static ActivityMerchantDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (ActivityMerchantDetailBinding)DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_merchant_detail, root, attachToRoot, bindingComponent);
  }
  
  public static ActivityMerchantDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates without attaching to a parent and goes through bind, so the tag check applies.
    return bind(inflater.inflate(com.torderel.platform.R.layout.activity_merchant_detail, null, false), bindingComponent);
  }
  
  public MerchantDetailActivity getAct() {
    return this.mAct;
  }
  
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the bits under the lock lets a change during binding schedule another
      // pass rather than be lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    MerchantDetailActivity act = this.mAct;
    OnClickListenerImpl commitClickListener = null;
    // Mask 6 covers a new activity and a full refresh. When the activity is null the listener
    // stays null, so the next step clears any earlier click handler. Example: setAct(null) sets
    // bit 2, 2 & 6 is nonzero, and commitBt gets a null listener.
    if ((dirtyFlags & 6L) != 0L && act != null) {
      if (this.mActOnCommitClickAndroidViewViewOnClickListener == null) {
        this.mActOnCommitClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
      }
      commitClickListener = this.mActOnCommitClickAndroidViewViewOnClickListener.setValue(act);
    }
    if ((dirtyFlags & 6L) != 0L) {
      this.commitBt.setOnClickListener(commitClickListener);
    }
    // A toolbar change sets only bit 1, which no mask above tests; the toolbar's own binding does
    // that work here.
    executeBindingsOn(this.tb);
  }
  
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included toolbar counts as pending here too.
    if (this.tb.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the toolbar, is observed; any other slot reports no change.
    if (localFieldId == 0) {
      return onChangeTb((ViewToolbarBinding)object, fieldId);
    }
    return false;
  }
  
  private boolean onChangeTb(ViewToolbarBinding binding, int fieldId) {
    // fieldId 0 means the whole toolbar binding changed; returning true requests a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  
  public boolean setVariable(int variableId, Object variable) {
    // 2 is the variable id for act; any other id is not handled and yields false.
    if (2 == variableId) {
      setAct((MerchantDetailActivity)variable);
      return true;
    }
    return false;
  }
  
  public void setAct(MerchantDetailActivity act) {
    this.mAct = act;
    synchronized (this) {
      // Bit 2 falls inside mask 6, so the next pass replaces the commit listener.
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  
  public void invalidateAll() {
    synchronized (this) {
      // Assigns bit 4, which is inside mask 6, so the next pass rebinds the commit listener
      // whatever the activity's state.
      this.mDirtyFlags = 4L;
    }
    this.tb.invalidateAll();
    requestRebind();
  }
  
  public static class OnClickListenerImpl
    implements android.view.View.OnClickListener
  {
    private MerchantDetailActivity value;
    
    public OnClickListenerImpl setValue(MerchantDetailActivity value)
    {
      this.value = value;
      // A null activity yields no listener, so the button gets no click handler rather than one
      // with no target.
      if (value == null) {
        return null;
      }
      return this;
    }
    
    @Instrumented
    public void onClick(View view)
    {
      // Passes the click to VdsAgent, then forwards it to the activity's onCommitClick.
      VdsAgent.onClick(this, view);
      this.value.onCommitClick(view);
    }
  }
}
