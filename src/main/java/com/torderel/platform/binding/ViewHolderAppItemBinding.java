/*
 * Holds direct references to the views of an item layout, found by id, with no bound variables and
 * no observed fields. The constructor maps the six slots, clears the root's tag, stores itself on
 * the root and queues a bind. executeBindings only clears the pending bit, so any content must be
 * set through the public view fields.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.R;

public class ViewHolderAppItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child id to its slot; slot 0 is the root RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.style, 3);
        sViewsWithIds.put(R.id.size, 4);
        sViewsWithIds.put(R.id.down, 5);
    }

    public final ImageView downButton;

    public final LinearLayout itemLayout;

    private final RelativeLayout rootLayout;

    public final TextView nameText;

    public final TextView sizeText;

    public final TextView styleText;

    private long dirtyFlags = -1;

    public ViewHolderAppItemBinding(DataBindingComponent bindingComponent, View root) {
        // 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);

        // Six slots: the root plus the five views found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.downButton = (ImageView) bindings[5];
        this.itemLayout = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.sizeText = (TextView) bindings[4];
        this.styleText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 is the only pending state, and executeBindings consumes it.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the pending bit under the lock; nothing is written to the views.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ViewHolderAppItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any root whose tag is not this layout's marker, null included.
        if (!"layout/view_holder_app_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderAppItemBinding(bindingComponent, view);
    }
}
