/*
 * Binds a load-state widget to a LoadStateViewModel. The model's state flags choose which of a
 * progress bar, a panel, a retry button and the root layout are shown, and its message and icon
 * fill a TextView and an ImageView. The model is observed in slot 0, and its notifications set
 * dirty bits that let executeBindings reread only the matching getters. Both buttons send clicks
 * through _internalCallbackOnClick, which calls retry() on whatever model is current. The bits are
 * 0x1 model, 0x2 icon property, 0x4 message property and 0x8 all.
 */
package com.torderel.platform.binding;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.state.LoadStateViewModel;

public class WidgetLayoutEmptyBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id here; all seven array slots are assigned to the fields below.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView imageView;
    public final RelativeLayout emptyLayout;
    private LoadStateViewModel mViewModel;
    /**
     * This listener goes on mboundView6 with source id 2. The next one goes on mboundView5 with id
     * 1.
     */
    private final View.OnClickListener mAndroidViewViewOnClickListener;
    private final View.OnClickListener mAndroidViewViewOnClickListener1;
    private long mDirtyFlags = -1L;
    private final ContentLoadingProgressBar mboundView1;
    private final LinearLayout mboundView2;
    private final TextView mboundView4;
    private final Button mboundView5;
    private final Button mboundView6;

    public WidgetLayoutEmptyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The one observed slot, 0, holds the view model itself.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView1 = (ContentLoadingProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.emptyLayout = (RelativeLayout) bindings[0];
        this.emptyLayout.setTag(null);
        setRootTag(root);
        // listeners
        mAndroidViewViewOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The listeners are built before invalidateAll, because the first executeBindings attaches
        // them under bit 0x8.
        mAndroidViewViewOnClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings (0x9, 0xb, 0xd, 0x8). A full rebind
            // therefore rereads everything and is the only case that attaches the click listeners.
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Any id other than 14 changes nothing and returns false.
        if (14 == variableId) {
            setViewModel((LoadStateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoadStateViewModel viewModel) {
        // The new model is registered before it is stored, so its notifications reach
        // onFieldChange through slot 0. Bit 0x1 is in every mask except the listener one, so all
        // values are reread.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((LoadStateViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(LoadStateViewModel viewModel, int fieldId) {
        // fieldId 0 means the whole model changed and maps to 0x1, like a new model. Ids 7 and 6
        // set 0x2 and 0x4, which executeBindings uses for the icon and the message. Other ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable iconGet = null;
        int viewModelIsStateSetViewINVISIBLEViewVISIBLE = 0;
        LoadStateViewModel viewModel = mViewModel;
        int viewModelIsStateSetViewVISIBLEViewGONE = 0;
        String viewModelMessageGet = null;
        int viewModelIsNetworkErrorViewVISIBLEViewGONE = 0;
        int viewModelIsEmptyStateViewVISIBLEViewGONE = 0;
        boolean viewModelIsStateSetGet = false;
        boolean viewModelIsNetworkErrorGet = false;
        boolean viewModelIsEmptyStateGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is made of 0x8 all, 0x4 message and 0x1 model. With a null model the message
            // stays null and is passed on as null.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessageGet = viewModel.getMessage();
                }
            }
            // The three state flags are reread only under 0x9, which means a new model, a
            // fieldId-0 notification or a full rebind.
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isStateSet
                    viewModelIsStateSetGet = viewModel.isStateSet();
                    // read viewModel.isNetworkError
                    viewModelIsNetworkErrorGet = viewModel.isNetworkError();
                    // read viewModel.isEmptyState
                    viewModelIsEmptyStateGet = viewModel.isEmptyState();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (viewModelIsStateSetGet) {
                        dirtyFlags |= 0x20L | 0x800L;
                    } else {
                        dirtyFlags |= 0x10L | 0x400L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (viewModelIsNetworkErrorGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (viewModelIsEmptyStateGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.isStateSet ? View.INVISIBLE : View.VISIBLE
                viewModelIsStateSetViewINVISIBLEViewVISIBLE = ((viewModelIsStateSetGet) ? (View.INVISIBLE) : (View.VISIBLE));
                // read viewModel.isNetworkError ? View.VISIBLE : View.GONE
                viewModelIsNetworkErrorViewVISIBLEViewGONE = ((viewModelIsNetworkErrorGet) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.isEmptyState ? View.VISIBLE : View.GONE
                viewModelIsEmptyStateViewVISIBLEViewGONE = ((viewModelIsEmptyStateGet) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.isStateSet ? View.VISIBLE : View.GONE
                viewModelIsStateSetViewVISIBLEViewGONE = ((viewModelIsStateSetGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xb is made of 0x8 all, 0x2 icon and 0x1 model. A null model gives a null drawable.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.icon
                    iconGet = viewModel.getIcon();
                }
            }
        }

        // For example, isStateSet true with isEmptyState false gives the progress bar VISIBLE, the
        // panel INVISIBLE and emptyLayout GONE. A null model makes every flag false, so the panel
        // is VISIBLE while the progress bar, retry button and emptyLayout are GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setVisibility(viewModelIsStateSetViewVISIBLEViewGONE);
            // INVISIBLE keeps the panel's space in the layout while it is hidden, whereas GONE
            // would release it.
            this.mboundView2.setVisibility(viewModelIsStateSetViewINVISIBLEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelIsNetworkErrorViewVISIBLEViewGONE);
            this.emptyLayout.setVisibility(viewModelIsEmptyStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMessageGet);
        }
        // The listeners are attached only on a full rebind. They need no reattaching after
        // setViewModel, because they read mViewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView5.setOnClickListener(mAndroidViewViewOnClickListener1);
            this.mboundView6.setOnClickListener(mAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, iconGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read when the click happens, so the newest model gets the call. With no
        // model set the click does nothing.
        LoadStateViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Source id 1 comes from mboundView5 and 2 from mboundView6, and both call retry(). Any
        // other id does nothing.
        switch (sourceId) {
            case 1: {
                // viewModel.retry()
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.retry();
                }
                break;
            }
            case 2: {
                // viewModel.retry()
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.retry();
                }
                break;
            }
        }
    }

    public static WidgetLayoutEmptyBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws RuntimeException.
        if (!"layout/widget_layout_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetLayoutEmptyBinding(bindingComponent, view);
    }
}
