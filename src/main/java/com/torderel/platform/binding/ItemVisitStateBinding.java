package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.model.TitleContentModle;

/**
 * Binds a visit state row: the state's title, and the check mark shown on the chosen state.
 */
public class ItemVisitStateBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final ImageView mboundView2;
    private TitleContentModle mItem;
    private long mDirtyFlags = -1L;

    public ItemVisitStateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((TitleContentModle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(TitleContentModle item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public TitleContentModle getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleContentModle item = mItem;
        String itemTitle = null;
        boolean itemCheck = false;
        int itemCheckViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 3L) != 0) {
            if (item != null) {
                itemTitle = item.getTitle();
                itemCheck = item.isCheck();
            }
            itemCheckViewVISIBLEViewGONE = itemCheck ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            this.mboundView2.setVisibility(itemCheckViewVISIBLEViewGONE);
        }
    }

    public static ItemVisitStateBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_visit_state_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVisitStateBinding(bindingComponent, view);
    }
}
