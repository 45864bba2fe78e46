/*
 * Binds a service-money account screen: a title string, an amount taken from the model's
 * moneyDetailBig observable, and two click targets on the activity. Setters and the observable
 * only mark bits in mDirtyFlags (1 observable, 2 activity, 4 title, 8 model, 16 full refresh) and
 * request a rebind. executeBindings then updates just the views whose masks match, reusing two
 * cached listener objects that are repointed at the current activity. The binding only accepts a
 * root view tagged for its own layout.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.model.entity.ServiceMoneyModel;
import com.torderel.platform.useraccount.ServiceMoneyAccountActivity;

public class ServiceMoneyAccountActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to bindings-array slots 5 to 10 for views with no binding expression; slots 0 to 4
     * are found through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView arrowIcon;
    public final LinearLayout backgroundLayout;
    public final TextView advanceText;
    public final RelativeLayout moneyBgLayout;
    public final TextView tradingRecordText;
    private long mDirtyFlags = -1L;
    private ServiceMoneyAccountActivity mActivity;
    private ServiceMoneyModel mModel;
    private String mTitle;
    private BusinessClickListener mActivityToBusinessListAndroidViewViewOnClickListener;
    private RechargeClickListener mActivityToRechargeUrlAndroidViewViewOnClickListener;
    private final LinearLayout rootLayout;
    public final RelativeLayout rechargeLayout;
    public final FrameLayout businessLayout;
    public final TextView titleText;
    public final TextView moneyText;
    public final TextView moneyRmbText;

    static {
        sViewsWithIds.put(R.id.rl_service_money_bg, 5);
        sViewsWithIds.put(R.id.ll_user_account_background, 6);
        sViewsWithIds.put(R.id.user_account_info_main_money_rmb, 7);
        sViewsWithIds.put(R.id.tv_user_account_info_context_trading_record, 8);
        sViewsWithIds.put(R.id.tv_user_account_info_context_advance, 9);
        sViewsWithIds.put(R.id.iv_arrow, 10);
    }

    public ServiceMoneyAccountActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, filled by the model's moneyDetailBig field.
        super(bindingComponent, root, 1);
        // Collects 11 views by slot in one tree walk; the casts rely on the layout placing each
        // view type at that index.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.arrowIcon = (ImageView) bindings[10];
        this.backgroundLayout = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyBgLayout = (RelativeLayout) bindings[5];
        this.advanceText = (TextView) bindings[9];
        this.tradingRecordText = (TextView) bindings[8];
        this.rechargeLayout = (RelativeLayout) bindings[4];
        this.rechargeLayout.setTag(null);
        this.businessLayout = (FrameLayout) bindings[3];
        this.businessLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.moneyText = (TextView) bindings[1];
        this.moneyText.setTag(null);
        this.moneyRmbText = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-refresh bit, included in every mask executeBindings checks, so the
            // first pass sets the listeners, title and amount.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 2, 1 and 13 select the activity, title and model; any other id returns
        // false.
        if (2 == variableId) {
            setActivity((ServiceMoneyAccountActivity) variable);
        } else if (1 == variableId) {
            setTitle((String) variable);
        } else if (13 == variableId) {
            setModel((ServiceMoneyModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(ServiceMoneyAccountActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // The title is a plain String, not an observable, so it changes on screen only through
            // this setter; bit 4 updates titleText alone.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setModel(ServiceMoneyModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 8 re-reads moneyDetailBig from the new model and moves the slot 0 registration
            // to it.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMoneyDetailBig((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMoneyDetailBig(ObservableField<String> observableField, int fieldId) {
        // Field id 0 is the value-change notice from ObservableField; setting moneyDetailBig sets
        // bit 1 and, via mask 25, rewrites moneyText only.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        RechargeClickListener rechargeClickListener;
        String moneyBigModel = null;
        long dirtyFlags;
        BusinessClickListener businessClickListener;
        BusinessClickListener businessListClick;
        RechargeClickListener rechargeClick;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock means a change arriving during this pass sets new bits for a
            // later pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        ServiceMoneyAccountActivity activity = this.mActivity;
        String title = this.mTitle;
        ServiceMoneyModel model = this.mModel;
        // 18 is the activity bit plus full refresh; with a null activity both listeners end up
        // null and the layouts' click handlers are cleared below.
        if ((18 & dirtyFlags) != 0) {
            if (activity != null) {
                if (this.mActivityToBusinessListAndroidViewViewOnClickListener == null) {
                    businessClickListener = new BusinessClickListener();
                    this.mActivityToBusinessListAndroidViewViewOnClickListener = businessClickListener;
                } else {
                    businessClickListener = this.mActivityToBusinessListAndroidViewViewOnClickListener;
                }
                // The cached listener is reused and just repointed; setValue returns it because
                // activity is known to be non-null here.
                businessListClick = businessClickListener.setValue(activity);
                if (this.mActivityToRechargeUrlAndroidViewViewOnClickListener == null) {
                    rechargeClickListener = new RechargeClickListener();
                    this.mActivityToRechargeUrlAndroidViewViewOnClickListener = rechargeClickListener;
                } else {
                    rechargeClickListener = this.mActivityToRechargeUrlAndroidViewViewOnClickListener;
                }
                rechargeClick = rechargeClickListener.setValue(activity);
            } else {
                rechargeClick = null;
                businessListClick = null;
            }
        } else {
            rechargeClick = null;
            businessListClick = null;
        }
        // 25 covers the observable, the model and a full refresh; for example setModel sets bit 8,
        // so this branch re-registers the model's field and reads its value.
        if ((25 & dirtyFlags) != 0) {
            ObservableField<String> moneyDetailBigModel;
            if (model != null) {
                moneyDetailBigModel = model.moneyDetailBig;
            } else {
                moneyDetailBigModel = null;
            }
            updateRegistration(0, moneyDetailBigModel);
            if (moneyDetailBigModel != null) {
                // A null model or a null field leaves moneyBigModel null, which clears moneyText.
                moneyBigModel = moneyDetailBigModel.get();
            }
        }
        if ((18 & dirtyFlags) != 0) {
            this.rechargeLayout.setOnClickListener(rechargeClick);
            this.businessLayout.setOnClickListener(businessListClick);
        }
        if ((20 & dirtyFlags) != 0) {
            // Uses the binding adapter for text, as for moneyText below.
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((25 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.moneyText, moneyBigModel);
        }
    }

    public static ServiceMoneyAccountActivityBinding bind(View root, DataBindingComponent bindingComponent) {
        // Throws with the tag found when the root is not tagged for this layout.
        if ("layout/activity_service_money_account_0".equals(root.getTag())) {
            return new ServiceMoneyAccountActivityBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }

    public static class BusinessClickListener implements View.OnClickListener {
        private ServiceMoneyAccountActivity value;

        public BusinessClickListener setValue(ServiceMoneyAccountActivity value) {
            this.value = value;
            // Returns null for a null activity so the result can be passed straight to
            // setOnClickListener to remove the handler.
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Assumes value is non-null; the binding only installs this listener after a non-null
            // setValue. VdsAgent.onClick runs first with the same view.
            this.value.toBusinessList(view);
        }
    }

    public static class RechargeClickListener implements View.OnClickListener {
        private ServiceMoneyAccountActivity value;

        public RechargeClickListener setValue(ServiceMoneyAccountActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Same pattern as BusinessClickListener, delegating to toRechargeUrl after
            // VdsAgent.onClick.
            this.value.toRechargeUrl(view);
        }
    }
}
