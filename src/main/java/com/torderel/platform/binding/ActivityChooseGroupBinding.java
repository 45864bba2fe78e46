/*
 * Binds the choose-group layout. The constructor walks the root view once and keeps the scroll
 * view at index 0, plus two tip TextViews and two TagGroups at indices 1 to 4, as fields. It then
 * marks everything dirty and asks for a rebind. The layout observes no fields, so a rebind only
 * takes and clears the dirty word, and callers reach the views through the public fields.
 */
package com.torderel.platform.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.ui.TagGroup;

public class ActivityChooseGroupBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root and
     * has no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_tip_own, 1);
        sViewsWithIds.put(R.id.tg_own, 2);
        sViewsWithIds.put(R.id.tv_tip_all, 3);
        sViewsWithIds.put(R.id.tg_all, 4);
    }

    public final TagGroup allTags;
    public final TagGroup ownTags;
    public final TextView allTip;
    public final TextView ownTip;
    private long mDirtyFlags = -1L;
    private final ScrollView mboundView0;

    public ActivityChooseGroupBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed field slots, since onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        // Asks for 5 slots, one for each index 0 to 4 used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag that bind() checked on this view.
        this.mboundView0.setTag(null);
        this.allTags = (TagGroup) bindings[4];
        this.ownTags = (TagGroup) bindings[2];
        this.allTip = (TextView) bindings[3];
        this.ownTip = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The single bit 0x1 means rebind all. The word starts at -1 and is nonzero until
        // executeBindings sets it to 0, so hasPendingBindings reports true until then.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The dirty word is taken and zeroed under the same lock the setters use, so a bit set
        // during the rebind waits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityChooseGroupBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's tag string is accepted. Any other tag,
        // including null, throws RuntimeException.
        if (!"layout/activity_choose_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseGroupBinding(bindingComponent, view);
    }
}
