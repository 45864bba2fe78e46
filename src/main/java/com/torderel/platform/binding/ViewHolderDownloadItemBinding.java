/*
 * Holds direct references to the views of a download item layout: icon, action button, progress
 * bar and percent and size texts. Each is found by id, and there are no bound variables or
 * observed fields. The constructor maps the views, clears the root's tag, stores itself on the
 * root and queues a bind. executeBindings only clears the pending bit, so progress and text must
 * be set through the public fields.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torderel.platform.R;

public class ViewHolderDownloadItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child id to its slot; slot 0 is the root ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.action, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.percent, 4);
        sViewsWithIds.put(R.id.size, 5);
    }

    public final Button actionButton;

    public final ImageView iconImage;

    private final ConstraintLayout rootLayout;

    public final TextView percentText;

    public final ProgressBar progressBar;

    public final TextView sizeText;

    private long dirtyFlags = -1;

    public ViewHolderDownloadItemBinding(DataBindingComponent bindingComponent, View root) {
        // 0 means no observable fields are tracked, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);

        // Six slots: the root plus the five views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[2];
        this.iconImage = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.percentText = (TextView) bindings[4];
        this.progressBar = (ProgressBar) bindings[3];
        this.sizeText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 is the only pending state; executeBindings resets it to zero.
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
        // Takes and clears the pending bit under the lock; no view is updated.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ViewHolderDownloadItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any root whose tag is not this layout's marker, null included, before any
        // view lookup happens.
        if (!"layout/view_holder_download_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderDownloadItemBinding(bindingComponent, view);
    }
}
