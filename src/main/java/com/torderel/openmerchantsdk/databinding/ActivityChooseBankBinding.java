/*
 * Binds the bank-choice screen layout, exposing its list, input field, letter side bar and letter
 * label as fields and embedding the toolbar binding. The constructor maps six slots from the
 * inflated view and calls invalidateAll. setAct only stores the activity: it sets no dirty bit and
 * requests no rebind, and executeBindings only clears the flags and runs the toolbar's bindings.
 * The static factories inflate the layout or wrap a view whose tag matches it.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.choosebank.ChooseBankActivity;
import com.torderel.openmerchantsdk.ui.SideBarView;

public class ActivityChooseBankBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ListView bankLv;
    public final EditText inputEt;
    public final SideBarView letterSbv;
    public final TextView letterTv;
    private ChooseBankActivity mAct;
    /**
     * Bit 1 means the toolbar changed and bit 4 means a full invalidation; nothing in this class
     * sets bit 2. Guarded by synchronizing on this.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final ViewToolbarBinding tb;

    public ActivityChooseBankBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Slots: 0 root, 1 the toolbar include, 2 to 5 the views that are found by id in the
        // static block.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bankLv = (ListView) bindings[3];
        this.inputEt = (EditText) bindings[2];
        this.letterSbv = (SideBarView) bindings[4];
        this.letterTv = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping; setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.tb = (ViewToolbarBinding) bindings[1];
        setContainedBinding(this.tb);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4 and also invalidates the toolbar, since its bindings run from
            // executeBindings.
            this.mDirtyFlags = 4L;
        }
        this.tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no dirty bits here, pending work can still come from the toolbar.
        return this.tb.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 2 and returns false for any other id.
        if (2 == variableId) {
            setAct((ChooseBankActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setAct(ChooseBankActivity Act) {
        // Stores the reference only; no dirty bit or rebind follows, as no view here is bound to
        // it.
        this.mAct = Act;
    }

    public ChooseBankActivity getAct() {
        return this.mAct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        // Only field id 0 sets bit 1, and returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock ends the pending state that hasPendingBindings
        // reports; the only binding work is the toolbar's.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.tb);
    }

    public static ActivityChooseBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChooseBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityChooseBankBinding) DataBindingUtil.inflate(inflater, com.torderel.platform.R.layout.activity_choose_bank, root, attachToRoot, bindingComponent);
    }

    public static ActivityChooseBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChooseBankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.torderel.platform.R.layout.activity_choose_bank, null, false), bindingComponent);
    }

    public static ActivityChooseBankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChooseBankBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag data binding gives this layout; any other view, including an
        // untagged one, throws.
        if ("layout/activity_choose_bank_0".equals(view.getTag())) {
            return new ActivityChooseBankBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // The toolbar include sits under the root at slot 1, and the four id-only views fill slots
        // 2 to 5 in the order listed.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.input_et, 2);
        sViewsWithIds.put(R.id.bank_lv, 3);
        sViewsWithIds.put(R.id.letter_sbv, 4);
        sViewsWithIds.put(R.id.letter_tv, 5);
    }
}
