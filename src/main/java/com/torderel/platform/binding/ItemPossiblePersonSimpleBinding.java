package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.model.PotentialPersonSimpleModel;

/**
 * Binds a potential customer row: the first character badge, the name and the phone.
 */
public class ItemPossiblePersonSimpleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView firstNameView;
    private final LinearLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private PotentialPersonSimpleModel mPotentialPerson;
    private long mDirtyFlags = -1L;

    public ItemPossiblePersonSimpleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.firstNameView = (TextView) bindings[1];
        this.firstNameView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        if (15 == variableId) {
            setPotentialPerson((PotentialPersonSimpleModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPotentialPerson(PotentialPersonSimpleModel potentialPerson) {
        this.mPotentialPerson = potentialPerson;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public PotentialPersonSimpleModel getPotentialPerson() {
        return mPotentialPerson;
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
        PotentialPersonSimpleModel potentialPerson = mPotentialPerson;
        String potentialPersonFirstName = null;
        String potentialPersonName = null;
        String potentialPersonPhone = null;
        if ((dirtyFlags & 3L) != 0) {
            if (potentialPerson != null) {
                potentialPersonFirstName = potentialPerson.getFirstName();
                potentialPersonName = potentialPerson.getName();
                potentialPersonPhone = potentialPerson.getPhone();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameView, potentialPersonFirstName);
            TextViewBindingAdapter.setText(this.mboundView2, potentialPersonName);
            TextViewBindingAdapter.setText(this.mboundView3, potentialPersonPhone);
        }
    }

    public static ItemPossiblePersonSimpleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_possible_person_simple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPossiblePersonSimpleBinding(bindingComponent, view);
    }
}
