/*
 * Shows a MachineInfoModle in three TextViews. The sales date is shown as given, while the serial
 * number and settle type are each inserted into a string resource template. setModel and
 * invalidateAll mark mDirtyFlags and request a rebind. executeBindings takes the flags under the
 * lock, reads the model, formats the two templated texts with the views' resources and writes all
 * three texts in one pass. An empty or null serial number or settle type is replaced by "" before
 * formatting.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.MachineInfoModle;

public class PerfMerchineInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is located through its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    /**
     * Bit 1 is a model change and bit 2 a full redraw; mask 3 tests both.
     */
    private long mDirtyFlags = -1L;
    private MachineInfoModle mModel;

    public PerfMerchineInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root LinearLayout and three TextViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PerfMerchineInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged with this layout's name throws RuntimeException.
        if ("layout/item_perf_merchine_info_0".equals(view.getTag())) {
            return new PerfMerchineInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 10 routes to setModel; any other id returns false and changes nothing.
        if (10 == variableId) {
            setModel((MachineInfoModle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(MachineInfoModle Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean modelSettleTypeIsEmpty = false;
        String modelSettleType = null;
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step leaves any model set during this
            // pass to the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MachineInfoModle Model = this.mModel;
        String modelSalesDate = null;
        String modelSnNum = null;
        boolean modelSnNumIsEmpty = false;
        if ((dirtyFlags & 3) != 0) {
            if (Model != null) {
                modelSalesDate = Model.getSalesDate();
                modelSnNum = Model.getSnNum();
                modelSettleType = Model.getSettleType();
            }
            // TextUtils.isEmpty is true for both null and "", so either value takes the empty
            // branch below.
            modelSnNumIsEmpty = TextUtils.isEmpty(modelSnNum);
            modelSettleTypeIsEmpty = TextUtils.isEmpty(modelSettleType);
            if ((dirtyFlags & 3) != 0) {
                if (modelSnNumIsEmpty) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (modelSettleTypeIsEmpty) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        }
        String stringJavaLangObjectModelSnNum = null;
        String stringJavaLangObjectModelSettleType = null;
        if ((dirtyFlags & 3) != 0) {
            if (modelSnNumIsEmpty) {
                // Substitutes "" so null never reaches the format arguments. For example, a null
                // snNum gives modelSnNumIsEmpty true, and product_sn_num is then formatted with
                // "".
                modelSnNum = "";
            }
            if (modelSettleTypeIsEmpty) {
                modelSettleType = "";
            }
            // Each template is resolved from the resources of the view that shows it; with a null
            // model, both templates are still formatted, with "" as the argument.
            stringJavaLangObjectModelSnNum = this.mboundView2.getResources().getString(R.string.product_sn_num, modelSnNum);
            stringJavaLangObjectModelSettleType = this.mboundView3.getResources().getString(R.string.product_sn_account_type, modelSettleType);
        }
        if ((dirtyFlags & 3) != 0) {
            // The sales date is set without a template, so a null model or a null date clears this
            // text.
            TextViewBindingAdapter.setText(this.mboundView1, modelSalesDate);
            TextViewBindingAdapter.setText(this.mboundView2, stringJavaLangObjectModelSnNum);
            TextViewBindingAdapter.setText(this.mboundView3, stringJavaLangObjectModelSettleType);
        }
    }
}
