/*
 * Binds the custom-potential screen. A PromptViewModel drives one container's visibility and a
 * title TextView, and a CustomPotentialActivity supplies the RecyclerView's adapter. Setting
 * either variable, or a change in one of the three ObservableFields read from them, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes the dirty word and rereads only the
 * values whose masks match. It re-registers each field it read so later changes return through
 * onFieldChange, then writes the results to the views. The bits are 0x1 visible, 0x2 adapter, 0x4
 * title, 0x8 view model, 0x10 activity and 0x20 all.
 */
package com.torderel.platform.binding;

import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.adapter.PossiblePersonRecyclerAdapter;
import com.torderel.platform.potential.CustomPotentialActivity;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.viewmodel.PromptViewModel;

public class ActivityCustomPotentialBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 6 are found by view id. The bound views at slots 1 to 3 have no entry here.
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.iv_add_default, 6);
    }

    public final ImageView addDefaultIcon;
    public final View divider;
    public final RecyclerView recyclerView;
    private CustomPotentialActivity activity;
    private PromptViewModel viewModel;
    private long mDirtyFlags = -1L;
    public final SwipeRefreshLayout swipeRefreshLayout;
    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView2;
    private final TextView mboundView3;

    public ActivityCustomPotentialBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 observed field slots are 0 visible, 1 adapter and 2 title, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addDefaultIcon = (ImageView) bindings[6];
        this.divider = (View) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings (0x29, 0x2c, 0x32), so a full
            // invalidation rereads all three values.
            mDirtyFlags = 0x20L;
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
        // An unknown id returns false and changes nothing. Id 12 routes to the view model and id 2
        // routes to the activity.
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((PromptViewModel) variable);
        } else if (2 == variableId) {
            setActivity((CustomPotentialActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PromptViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 falls inside masks 0x29 and 0x2c, so a new model rereads both visibility and
            // title. The adapter is left alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setActivity(CustomPotentialActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 0x10 falls only inside mask 0x32, so a new activity rereads just the adapter.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Returning true
        // marks the change as needing a rebind.
        switch (localFieldId) {
            case 0:
                return onVisibleChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onAdapterChanged((ObservableField<PossiblePersonRecyclerAdapter>) object, fieldId);
            case 2:
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onVisibleChanged(ObservableField<Boolean> viewModelVisible, int fieldId) {
        // Only fieldId 0, a change of the field's whole value, sets a bit. Any other id is
        // ignored; the same rule holds in the two handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onAdapterChanged(ObservableField<PossiblePersonRecyclerAdapter> adapter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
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
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        PromptViewModel viewModel = this.viewModel;
        CustomPotentialActivity activity = this.activity;
        ObservableField<Boolean> viewModelVisible = null;
        String viewModelTitleGet = null;
        ObservableField<java.lang.String> viewModelTitle = null;
        boolean viewModelVisibleGet = false;
        PossiblePersonRecyclerAdapter adapterGet = null;
        ObservableField<com.torderel.platform.adapter.PossiblePersonRecyclerAdapter> adapter = null;

        // 0x2d is the union of the visibility mask 0x29 and the title mask 0x2c, both of which
        // read from the view model.
        if ((dirtyFlags & 0x2dL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                }
                // Called even when the field is null, so the registration in slot 0 always matches
                // the field just read.
                updateRegistration(0, viewModelVisible);

                // safeUnbox turns a null Boolean into false. For example, true gives View.VISIBLE,
                // while false, an unset field or a null model gives View.GONE.
                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = safeUnbox(viewModelVisible.get());
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModelVisibleGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x2c is made of 0x20 all, 0x8 model and 0x4 title. A null model or field leaves the
            // title null.
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(2, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        // 0x32 is made of 0x20 all, 0x10 activity and 0x2 adapter field. With a null activity the
        // RecyclerView is given a null adapter.
        if ((dirtyFlags & 0x32L) != 0) {
            if (activity != null) {
                // read activity.adapter
                adapter = activity.adapter;
            }
            updateRegistration(1, adapter);

            if (adapter != null) {
                // read activity.adapter.get()
                adapterGet = adapter.get();
            }
        }
        // Views are written only after all reads, and each write only when its own mask matches.
        // For example, a title change alone (0x4) skips the visibility and adapter writes.
        if ((dirtyFlags & 0x29L) != 0) {
            this.mboundView2.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.recyclerView.setAdapter(adapterGet);
        }
    }

    public static ActivityCustomPotentialBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws RuntimeException instead of binding the wrong
        // layout.
        if (!"layout/activity_custom_possible_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomPotentialBinding(bindingComponent, view);
    }
}
