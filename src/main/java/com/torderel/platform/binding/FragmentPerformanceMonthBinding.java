/*
 * Binds a monthly performance layout with two sides, first and second, to a TeamViewModel made of
 * string ObservableFields and to a PerformancePresenter. Setters and field-change callbacks only
 * OR bits into dirtyFlags and request a rebind. executeBindings later takes those bits, reads only
 * the fields they cover, replaces empty values with fallback text, and writes the results to the
 * TextViews and to the click listeners of the two containers. The low twelve bits record what
 * changed: ten watched fields, the view model and the presenter. 0x1000 means a full refresh.
 * Every read and write of the dirtyFlags field happens while holding the binding's own monitor.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.fragment.PerformancePresenter;
import com.torderel.platform.ui.Percent200OrderView;
import com.torderel.platform.viewmodel.TeamViewModel;

public class FragmentPerformanceMonthBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to map.
     */
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Lists the views found by resource id instead of by binding tag, with their slots in the
     * bindings array: progress_tur goes to 9 and progress_ep goes to 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_tur, 9);
        sViewsWithIds.put(R.id.progress_ep, 10);
    }

    private final NestedScrollView scrollView;
    /**
     * percentView1 comes from slot 10 (progress_ep) and percentView2 from slot 9 (progress_tur).
     * executeBindings never writes either of them; they are only exposed as public fields.
     */
    public final Percent200OrderView percentView1;
    public final Percent200OrderView percentView2;
    public final RelativeLayout firstContainer;
    public final RelativeLayout secondContainer;
    /**
     * The numbering is crossed. executeBindings writes the second percent to percentDoneView1 and
     * the first to percentDoneView2. Likewise, dataDoneView1 gets the second done value and
     * dataDoneView2 gets the first.
     */
    public final TextView percentDoneView1;
    public final TextView percentDoneView2;
    public final TextView dataDoneView1;
    public final TextView dataDoneView2;
    /**
     * Shows the second target; titleTextView shows the first target.
     */
    private final TextView valueTextView;
    private final TextView titleTextView;
    private TeamViewModel viewModel;
    private PerformancePresenter presenter;
    /**
     * Holds -1 (every bit set) until the constructor's invalidateAll replaces it with 0x1000. Zero
     * means nothing is pending.
     */
    private long dirtyFlags = -1;
    /**
     * Created on the first pass that has a presenter, then kept and only re-pointed at whichever
     * presenter is current.
     */
    private SecondClickListener secondClickListener;
    private FirstClickListener firstClickListener;

    public FragmentPerformanceMonthBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the number of observable slots this binding can register, which matches local
        // field ids 0 to 9 in onFieldChange.
        super(bindingComponent, root, 10);
        // Collects 11 views: the tagged views at their tag index, plus the two id-mapped views at
        // slots 9 and 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, sViewsWithIds);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.valueTextView = (TextView) bindings[2];
        this.valueTextView.setTag(null);
        this.titleTextView = (TextView) bindings[6];
        this.titleTextView.setTag(null);
        // The two id-mapped views at slots 10 and 9 are not tag-cleared like the other views.
        this.percentView1 = (Percent200OrderView) bindings[10];
        this.percentView2 = (Percent200OrderView) bindings[9];
        this.firstContainer = (RelativeLayout) bindings[5];
        this.firstContainer.setTag(null);
        this.secondContainer = (RelativeLayout) bindings[1];
        this.secondContainer.setTag(null);
        this.percentDoneView1 = (TextView) bindings[4];
        this.percentDoneView1.setTag(null);
        this.percentDoneView2 = (TextView) bindings[8];
        this.percentDoneView2.setTag(null);
        this.dataDoneView1 = (TextView) bindings[3];
        this.dataDoneView1.setTag(null);
        this.dataDoneView2 = (TextView) bindings[7];
        this.dataDoneView2.setTag(null);
        // Marks the root as belonging to this binding, then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is part of every mask that executeBindings tests, so the next pass recomputes
            // and rewrites every text and both listeners.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do, including a bit ORed in by a
            // field change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 12 and 8 are the generated binding ids of the view model and presenter variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false, which tells the caller the variable is not part of this
        // layout. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((TeamViewModel) variable);
        } else if (8 == variableId) {
            setPresenter((PerformancePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x400 is part of every view-model mask. Swapping the model therefore re-reads all ten fields
     * and re-registers listeners on the new instance's fields. A null model is accepted: every
     * field then reads as null and shows its empty fallback.
     */
    public void setViewModel(TeamViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * 0x800 only feeds the 0x1800 listener check. A new presenter therefore rebinds the click
     * listeners without recomputing any text.
     */
    public void setPresenter(PerformancePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 firstDoneText, 1 firstPercent,
        // 2 firstTargetText, 3 firstDone, 4 secondDoneText, 5 secondTargetText, 6 firstTarget, 7
        // secondPercent, 8 secondDone, 9 secondTarget. Returning true makes the base class
        // schedule a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onField0Changed((ObservableField<String>) object, fieldId);
            case 1:
                return onField1Changed((ObservableField<String>) object, fieldId);
            case 2:
                return onField2Changed((ObservableField<String>) object, fieldId);
            case 3:
                return onField3Changed((ObservableField<String>) object, fieldId);
            case 4:
                return onField4Changed((ObservableField<String>) object, fieldId);
            case 5:
                return onField5Changed((ObservableField<String>) object, fieldId);
            case 6:
                return onField6Changed((ObservableField<String>) object, fieldId);
            case 7:
                return onField7Changed((ObservableField<String>) object, fieldId);
            case 8:
                return onField8Changed((ObservableField<String>) object, fieldId);
            case 9:
                return onField9Changed((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 sets 0x1, which is part of mask 0x1409. Only fieldId 0, the whole-value change an
     * ObservableField reports on set, marks anything; any other id returns false.
     */
    private boolean onField0Changed(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 sets 0x2, which is part of mask 0x1402 and re-runs the firstPercent check.
     */
    private boolean onField1Changed(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 sets 0x4, which is part of mask 0x1444. The firstTarget empty check therefore runs
     * again before the text is read.
     */
    private boolean onField2Changed(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 sets 0x8, which is part of mask 0x1409.
     */
    private boolean onField3Changed(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 sets 0x10, which is part of mask 0x1510.
     */
    private boolean onField4Changed(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 sets 0x20, which is part of mask 0x1620.
     */
    private boolean onField5Changed(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 sets 0x40, which is part of mask 0x1444.
     */
    private boolean onField6Changed(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 sets 0x80, which is part of mask 0x1480.
     */
    private boolean onField7Changed(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 sets 0x100, which is part of mask 0x1510.
     */
    private boolean onField8Changed(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9 sets 0x200, which is part of mask 0x1620.
     */
    private boolean onField9Changed(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits in the field and leads to another pass, so it is not
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableField<String> firstPercentField = null;
        TeamViewModel viewModel = this.viewModel;
        PerformancePresenter presenter = this.presenter;
        String secondPercent = null;
        boolean firstDoneEmpty;
        boolean secondDoneEmpty;
        boolean secondPercentEmpty;
        String firstPercent;
        boolean firstPercentEmpty;
        boolean secondTargetEmpty;
        boolean firstTargetEmpty;
        // The high bits record which side of each empty check was taken
        if ((0x17ffL & dirtyFlags) != 0L) {
            // Mask 0x1402 matches a full refresh, a new view model or a firstPercent change.
            if ((0x1402L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    firstPercentField = viewModel.firstPercent;
                }
                updateRegistration(1, firstPercentField);
                if (firstPercentField != null) {
                    firstPercent = firstPercentField.get();
                } else {
                    firstPercent = null;
                }
                firstPercentEmpty = TextUtils.isEmpty(firstPercent);
                // For example, firstPercent "" sets 0x1000000 and "85" sets 0x800000. These branch
                // bits exist only in the local copy for this pass.
                if ((0x1402L & dirtyFlags) != 0L) {
                    if (firstPercentEmpty) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                firstPercentEmpty = false;
                firstPercent = null;
            }
            // Mask 0x1409 joins the firstDone value (0x8) with its text (0x1). Whichever of them
            // changes, the empty check runs again, and 0x80000 then decides whether firstDoneText
            // is read.
            if ((0x1409L & dirtyFlags) != 0L) {
                ObservableField<String> firstDoneField;
                if (viewModel != null) {
                    firstDoneField = viewModel.firstDone;
                } else {
                    firstDoneField = null;
                }
                updateRegistration(3, firstDoneField);
                firstDoneEmpty = TextUtils.isEmpty(firstDoneField != null ? firstDoneField.get() : null);
                if ((0x1409L & dirtyFlags) != 0L) {
                    if (firstDoneEmpty) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                firstDoneEmpty = false;
            }
            // Mask 0x1444 pairs firstTarget (0x40) with firstTargetText (0x4). A non-empty
            // firstTarget sets 0x2000, which is the gate for reading firstTargetText.
            if ((0x1444L & dirtyFlags) != 0L) {
                ObservableField<String> firstTargetField;
                if (viewModel != null) {
                    firstTargetField = viewModel.firstTarget;
                } else {
                    firstTargetField = null;
                }
                updateRegistration(6, firstTargetField);
                firstTargetEmpty = TextUtils.isEmpty(firstTargetField != null ? firstTargetField.get() : null);
                if ((0x1444L & dirtyFlags) != 0L) {
                    if (firstTargetEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                firstTargetEmpty = false;
            }
            // Mask 0x1480 covers only secondPercent, whose own value is what gets shown.
            if ((0x1480L & dirtyFlags) != 0L) {
                ObservableField<String> secondPercentField;
                if (viewModel != null) {
                    secondPercentField = viewModel.secondPercent;
                } else {
                    secondPercentField = null;
                }
                updateRegistration(7, secondPercentField);
                if (secondPercentField != null) {
                    secondPercent = secondPercentField.get();
                } else {
                    secondPercent = null;
                }
                secondPercentEmpty = TextUtils.isEmpty(secondPercent);
                if ((0x1480L & dirtyFlags) != 0L) {
                    if (secondPercentEmpty) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                secondPercentEmpty = false;
            }
            // Mask 0x1510 pairs secondDone (0x100) with secondDoneText (0x10). A non-empty
            // secondDone sets 0x200000.
            if ((0x1510L & dirtyFlags) != 0L) {
                ObservableField<String> secondDoneField;
                if (viewModel != null) {
                    secondDoneField = viewModel.secondDone;
                } else {
                    secondDoneField = null;
                }
                updateRegistration(8, secondDoneField);
                secondDoneEmpty = TextUtils.isEmpty(secondDoneField != null ? secondDoneField.get() : null);
                if ((0x1510L & dirtyFlags) != 0L) {
                    if (secondDoneEmpty) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                secondDoneEmpty = false;
            }
            // Mask 0x1620 pairs secondTarget (0x200) with secondTargetText (0x20). A non-empty
            // secondTarget sets 0x8000.
            if ((0x1620L & dirtyFlags) != 0L) {
                ObservableField<String> secondTargetField;
                if (viewModel != null) {
                    secondTargetField = viewModel.secondTarget;
                } else {
                    secondTargetField = null;
                }
                updateRegistration(9, secondTargetField);
                secondTargetEmpty = TextUtils.isEmpty(secondTargetField != null ? secondTargetField.get() : null);
                if ((0x1620L & dirtyFlags) != 0L) {
                    if (secondTargetEmpty) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                secondTargetEmpty = false;
            }
        } else {
            // This branch is reached only when just the presenter changed, or nothing did. These
            // defaults are never shown, because each setText below sits behind the same mask that
            // would have computed its value.
            firstDoneEmpty = false;
            firstPercent = null;
            secondPercentEmpty = false;
            secondTargetEmpty = false;
            secondDoneEmpty = false;
            secondPercent = null;
            firstPercentEmpty = false;
            firstTargetEmpty = false;
        }

        SecondClickListener secondListener;
        FirstClickListener firstListener;
        // Runs on a full refresh or a presenter change. With a presenter, the cached listeners are
        // re-pointed at it. Without one, both stay null, so the containers lose their click
        // handlers.
        if ((dirtyFlags & 0x1800L) != 0 && presenter != null) {
            if (firstClickListener == null) {
                firstClickListener = new FirstClickListener();
            }
            firstListener = firstClickListener.setValue(presenter);

            if (secondClickListener == null) {
                secondClickListener = new SecondClickListener();
            }
            secondListener = secondClickListener.setValue(presenter);
        } else {
            secondListener = null;
            firstListener = null;
        }

        String firstDoneText;
        // firstDoneText is read only when firstDone was non-empty in this pass (0x80000). When
        // firstDone is empty, slot 0 is not re-registered and "0" is shown instead.
        if ((0x80000L & dirtyFlags) != 0L) {
            ObservableField<String> firstDoneTextField;
            if (viewModel != null) {
                firstDoneTextField = viewModel.firstDoneText;
            } else {
                firstDoneTextField = null;
            }
            updateRegistration(0, firstDoneTextField);
            if (firstDoneTextField != null) {
                firstDoneText = firstDoneTextField.get();
            } else {
                firstDoneText = null;
            }
        } else {
            firstDoneText = null;
        }
        String firstTargetText;
        // firstTargetText is read only when firstTarget was non-empty (0x2000). Otherwise the
        // no_set text replaces it.
        if ((0x2000L & dirtyFlags) != 0L) {
            ObservableField<String> firstTargetTextField;
            if (viewModel != null) {
                firstTargetTextField = viewModel.firstTargetText;
            } else {
                firstTargetTextField = null;
            }
            updateRegistration(2, firstTargetTextField);
            if (firstTargetTextField != null) {
                firstTargetText = firstTargetTextField.get();
            } else {
                firstTargetText = null;
            }
        } else {
            firstTargetText = null;
        }
        String secondDoneText;
        // secondDoneText is read only when secondDone was non-empty (0x200000).
        if ((0x200000L & dirtyFlags) != 0L) {
            ObservableField<String> secondDoneTextField;
            if (viewModel != null) {
                secondDoneTextField = viewModel.secondDoneText;
            } else {
                secondDoneTextField = null;
            }
            updateRegistration(4, secondDoneTextField);
            if (secondDoneTextField != null) {
                secondDoneText = secondDoneTextField.get();
            } else {
                secondDoneText = null;
            }
        } else {
            secondDoneText = null;
        }
        String secondTargetText;
        // secondTargetText is read only when secondTarget was non-empty (0x8000).
        if ((0x8000L & dirtyFlags) != 0L) {
            ObservableField<String> secondTargetTextField;
            if (viewModel != null) {
                secondTargetTextField = viewModel.secondTargetText;
            } else {
                secondTargetTextField = null;
            }
            updateRegistration(5, secondTargetTextField);
            if (secondTargetTextField != null) {
                secondTargetText = secondTargetTextField.get();
            } else {
                secondTargetText = null;
            }
        } else {
            secondTargetText = null;
        }

        String secondPercentDisplay;
        if ((0x1480L & dirtyFlags) != 0L) {
            // For example, secondPercent "" gives "0" and "42" stays "42". Each is formatted
            // through R.string.done_percent and shown in percentDoneView1.
            String value = secondPercentEmpty ? "0" : secondPercent;
            secondPercentDisplay = percentDoneView1.getResources().getString(R.string.done_percent, value);
        } else {
            secondPercentDisplay = null;
        }
        String firstPercentDisplay;
        if ((0x1402L & dirtyFlags) != 0L) {
            // This is the first-side counterpart; its result goes to percentDoneView2.
            String value = firstPercentEmpty ? "0" : firstPercent;
            firstPercentDisplay = percentDoneView2.getResources().getString(R.string.done_percent, value);
        } else {
            firstPercentDisplay = null;
        }
        // An empty firstTarget shows R.string.no_set. Otherwise the view shows the separate
        // firstTargetText field, not firstTarget itself.
        String firstTargetDisplay = (0x1444L & dirtyFlags) != 0L
                ? firstTargetEmpty ? titleTextView.getResources().getString(R.string.no_set) : firstTargetText
                : null;
        String secondTargetDisplay = (0x1620L & dirtyFlags) != 0L
                ? secondTargetEmpty ? valueTextView.getResources().getString(R.string.no_set) : secondTargetText
                : null;
        String firstDoneDisplay;
        if ((0x1409L & dirtyFlags) != 0L) {
            // An empty firstDone is shown as "0" through R.string.done_data, in dataDoneView2;
            // secondDone is handled the same way for dataDoneView1.
            String value = firstDoneEmpty ? "0" : firstDoneText;
            firstDoneDisplay = dataDoneView2.getResources().getString(R.string.done_data, value);
        } else {
            firstDoneDisplay = null;
        }
        String secondDoneDisplay;
        if ((0x1510L & dirtyFlags) != 0L) {
            String value = secondDoneEmpty ? "0" : secondDoneText;
            secondDoneDisplay = dataDoneView1.getResources().getString(R.string.done_data, value);
        } else {
            secondDoneDisplay = null;
        }

        // Each view is written only when its own mask matched, so a partial change leaves
        // unrelated views untouched.
        if ((dirtyFlags & 0x1620L) != 0) {
            TextViewBindingAdapter.setText(valueTextView, secondTargetDisplay);
        }
        if ((dirtyFlags & 0x1444L) != 0) {
            TextViewBindingAdapter.setText(titleTextView, firstTargetDisplay);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // firstContainer is bindings[5] and secondContainer is bindings[1]. A null listener
            // removes the click handler.
            this.firstContainer.setOnClickListener(firstListener);
            this.secondContainer.setOnClickListener(secondListener);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            TextViewBindingAdapter.setText(percentDoneView1, secondPercentDisplay);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            TextViewBindingAdapter.setText(percentDoneView2, firstPercentDisplay);
        }
        if ((dirtyFlags & 0x1510L) != 0) {
            TextViewBindingAdapter.setText(dataDoneView1, secondDoneDisplay);
        }
        if ((dirtyFlags & 0x1409L) != 0) {
            TextViewBindingAdapter.setText(dataDoneView2, firstDoneDisplay);
        }
    }

    public static FragmentPerformanceMonthBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a root whose tag equals this layout's tag string is accepted. Any other view,
        // including an untagged one, throws RuntimeException before any view is mapped.
        if (!"layout/frg_performance_month_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentPerformanceMonthBinding(bindingComponent, view);
    }

    /**
     * The binding keeps one instance of this class and reuses it across presenter changes. It
     * holds the presenter from the last setValue and forwards clicks to onFirstClick.
     */
    public static class FirstClickListener implements View.OnClickListener {
        private PerformancePresenter presenter;

        // Returns null without a presenter, so the view gets no listener
        public FirstClickListener setValue(PerformancePresenter value) {
            this.presenter = value;
            return value == null ? null : this;
        }

        @Instrumented
        @Override
        public void onClick(View view) {
            // Reports the click to the GrowingIO agent before handing it to the presenter.
            VdsAgent.onClick(this, view);
            presenter.onFirstClick(view);
        }
    }

    /**
     * Same pattern as FirstClickListener, but clicks go to onSecondClick.
     */
    public static class SecondClickListener implements View.OnClickListener {
        private PerformancePresenter presenter;

        // Returns null without a presenter, so the view gets no listener
        public SecondClickListener setValue(PerformancePresenter value) {
            this.presenter = value;
            return value == null ? null : this;
        }

        @Instrumented
        @Override
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            presenter.onSecondClick(view);
        }
    }

}
