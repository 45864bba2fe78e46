/*
 * Binds the team-info screen's views to a TeamViewModel and a MyTeamInfoFragment presenter. The
 * constructor finds every view in the inflated layout by slot and then marks everything dirty, so
 * the first rebind fills all the text. Setting the view model or the presenter, or a change in any
 * of the fourteen observed string fields, ORs a bit into dirtyFlags and asks for a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and updates only the views
 * whose masks match. Click listeners are created once and pointed at the current presenter
 * whenever a presenter is present and its bit is set.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.MyTeamInfoFragment;
import com.torderel.platform.R;
import com.torderel.platform.ui.Percent200OrderView;
import com.torderel.platform.ui.WrapTextView;
import com.torderel.platform.viewmodel.TeamViewModel;

public class MyTeamInfoSampleBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null for this argument.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 16 to 18 in the bindings array. Those views are looked up by id, not
     * by tag, and come after the tagged slots 0 to 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_team_level, 16);
        sViewsWithIds.put(R.id.progress_tur, 17);
        sViewsWithIds.put(R.id.progress_ep, 18);
    }

    public final ImageView arrowImage;

    public final ImageView avatarImage;

    public final TextView doneDataText;

    public final TextView doneDataTop;

    public final TextView doneText;

    public final TextView doneTextBottom;

    public final WrapTextView leaderNameText;

    private final TextView leaderNoSetText;

    public final TextView nameText;

    private final TextView noSetText;

    public final Percent200OrderView progressEp;

    public final Percent200OrderView progressTur;

    public final TextView rankListText;

    private final ScrollView scrollView;

    public final TextView sloganText;

    public final LinearLayout teamInfoLayout;

    public final WrapTextView teamNumbersText;

    public final RelativeLayout teamNumbersRow;

    public final RelativeLayout settingRow;

    private TeamViewModel viewModel;

    private MyTeamInfoFragment presenter;

    /**
     * Bit set of pending work. Bits 0x1 to 0x2000 are the fourteen observed fields by local id,
     * 0x4000 is the view model, 0x8000 is the presenter and 0x10000 is a full invalidation.
     * Starting at -1 sets every bit, so hasPendingBindings is true even before the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1;

    /**
     * Each listener is created the first time it is needed and then reused. executeBindings only
     * changes the presenter it forwards to.
     */
    private ClickListenerA listenerA;

    private ClickListenerB listenerB;

    private ClickListenerC listenerC;

    private ClickListenerD listenerD;

    public MyTeamInfoSampleBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the number of observable local field ids, matching cases 0 to 13 in onFieldChange.
        super(bindingComponent, root, 14);

        // 19 slots: the 16 tagged views plus the three found through sViewsWithIds. Slot 0 is the
        // root ScrollView.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        arrowImage = (ImageView) bindings[16];
        avatarImage = (ImageView) bindings[4];
        // Each tagged view has its tag cleared once it is found, which leaves the tag free. Views
        // found by id, such as arrowImage and the two progress views, keep theirs.
        avatarImage.setTag(null);
        doneDataText = (TextView) bindings[10];
        doneDataText.setTag(null);
        doneDataTop = (TextView) bindings[14];
        doneDataTop.setTag(null);
        doneText = (TextView) bindings[11];
        doneText.setTag(null);
        doneTextBottom = (TextView) bindings[15];
        doneTextBottom.setTag(null);
        leaderNameText = (WrapTextView) bindings[5];
        leaderNameText.setTag(null);
        leaderNoSetText = (TextView) bindings[13];
        leaderNoSetText.setTag(null);
        nameText = (TextView) bindings[3];
        nameText.setTag(null);
        noSetText = (TextView) bindings[9];
        noSetText.setTag(null);
        progressEp = (Percent200OrderView) bindings[18];
        progressTur = (Percent200OrderView) bindings[17];
        rankListText = (TextView) bindings[7];
        rankListText.setTag(null);
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        sloganText = (TextView) bindings[2];
        sloganText.setTag(null);
        teamInfoLayout = (LinearLayout) bindings[1];
        teamInfoLayout.setTag(null);
        teamNumbersText = (WrapTextView) bindings[6];
        teamNumbersText.setTag(null);
        teamNumbersRow = (RelativeLayout) bindings[12];
        teamNumbersRow.setTag(null);
        settingRow = (RelativeLayout) bindings[8];
        settingRow.setTag(null);
        // Stores this binding on the root view so it can be found from that view. invalidateAll
        // then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10000 is the full-invalidation bit. Every text mask and the listener mask include
            // it, so the next pass recomputes and sets every view. Assigning instead of ORing
            // drops other pending bits, which the full pass covers anyway.
            dirtyFlags = 65536;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones starting value.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 12 selects the view model and 4 selects the presenter. Any other id is not
        // stored and the method returns false.
        if (12 == variableId) {
            setViewModel((TeamViewModel) variable);
        } else if (4 == variableId) {
            setPresenter((MyTeamInfoFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TeamViewModel viewModel) {
        // The field is assigned before the bit is set, so a rebind that sees 0x4000 reads the new
        // model. notifyPropertyChanged(12) reports the change of this variable to observers of the
        // binding.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4000 is part of every view-model mask, for example 0x14001 = 0x10000 | 0x4000 |
            // 0x1. A new model therefore refreshes every text tied to it.
            dirtyFlags |= 16384;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setPresenter(MyTeamInfoFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // 0x8000 with 0x10000 forms the listener mask 0x18000, and no text mask contains
            // 0x8000. A new presenter only rewires the click listeners and leaves the texts alone.
            dirtyFlags |= 32768;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable reports a change. localFieldId is the id passed to
        // updateRegistration in executeBindings, and each case sets that id's bit. Returning true
        // marks the change as relevant, so a rebind follows.
        switch (localFieldId) {
            case 0: {
                return onObservedField0Changed((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onObservedField1Changed((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onObservedField2Changed((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onObservedField3Changed((ObservableField<String>) object, fieldId);
            }
            case 4: {
                return onObservedField4Changed((ObservableField<String>) object, fieldId);
            }
            case 5: {
                return onObservedField5Changed((ObservableField<String>) object, fieldId);
            }
            case 6: {
                return onObservedField6Changed((ObservableField<String>) object, fieldId);
            }
            case 7: {
                return onObservedField7Changed((ObservableField<String>) object, fieldId);
            }
            case 8: {
                return onObservedField8Changed((ObservableField<String>) object, fieldId);
            }
            case 9: {
                return onObservedField9Changed((ObservableField<String>) object, fieldId);
            }
            case 10: {
                return onObservedField10Changed((ObservableField<String>) object, fieldId);
            }
            case 11: {
                return onObservedField11Changed((ObservableField<String>) object, fieldId);
            }
            case 12: {
                return onObservedField12Changed((ObservableField<String>) object, fieldId);
            }
            case 13: {
                return onObservedField13Changed((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onObservedField0Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Only fieldId 0, a change of the whole ObservableField value, sets bit 0x1 for
        // leaderPhone. Any other property id returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return result;
    }

    private boolean onObservedField1Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Bit 0x2 tracks merchantDoneText, which is registered only while merchantDone is
        // non-empty.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return result;
    }

    private boolean onObservedField2Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Bit 0x4 tracks merchantPercent.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return result;
    }

    private boolean onObservedField3Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Bit 0x8 tracks merchantAimText, which is registered only while merchantAim is non-empty.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return result;
    }

    private boolean onObservedField4Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Bit 0x10 tracks merchantDone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return result;
    }

    private boolean onObservedField5Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Bit 0x20 tracks tradeDoneText, which is registered only while tradeDone is non-empty.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20;
                }
                return true;
            }
        }
        return result;
    }

    private boolean onObservedField6Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Bit 0x40 tracks teamNumbers.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40;
                }
                return true;
            }
        }
        return result;
    }

    private boolean onObservedField7Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Bit 0x80 tracks tradeAimText, which is registered only while tradeAim is non-empty.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80;
                }
                return true;
            }
        }
        return result;
    }

    private boolean onObservedField8Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Bit 0x100 tracks merchantAim.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100;
                }
                return true;
            }
        }
        return result;
    }

    private boolean onObservedField9Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Bit 0x200 tracks slogan.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x200;
                }
                return true;
            }
        }
        return result;
    }

    private boolean onObservedField10Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Bit 0x400 tracks tradePercent.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x400;
                }
                return true;
            }
        }
        return result;
    }

    private boolean onObservedField11Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Bit 0x800 tracks title.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x800;
                }
                return true;
            }
        }
        return result;
    }

    private boolean onObservedField12Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Bit 0x1000 tracks tradeDone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1000;
                }
                return true;
            }
        }
        return result;
    }

    private boolean onObservedField13Changed(ObservableField<String> field, int fieldId) {
        boolean result = false;
        // Bit 0x2000 tracks tradeAim.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2000;
                }
                return true;
            }
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. Changes that arrive during the pass set
        // fresh bits and schedule another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each variable is read once, so the whole pass uses one model and one presenter even if a
        // setter runs in the meantime.
        TeamViewModel viewModel = this.viewModel;
        MyTeamInfoFragment presenter = this.presenter;
        String leaderNameString = null;
        String merchantPercentValue = null;
        boolean merchantPercentEmpty = false;
        boolean merchantDoneEmpty = false;
        String teamNumbersString = null;
        boolean merchantAimEmpty = false;
        String sloganValue = null;
        boolean sloganEmpty = false;
        String tradePercentValue = null;
        boolean tradePercentEmpty = false;
        String titleValue = null;
        boolean titleEmpty = false;
        boolean tradeDoneEmpty = false;
        boolean tradeAimEmpty = false;

        // 0x17fff covers the fourteen field bits, the view-model bit and full invalidation. If
        // none of them is set, no view-model field is read.
        if ((dirtyFlags & 0x17fffL) != 0) {
            // Each block tests its own field bits, the view-model bit and 0x10000. For example,
            // 0x14001 fires on a leaderPhone change, a new model or invalidateAll.
            if ((dirtyFlags & 0x14001L) != 0) {
                ObservableField<String> leaderNameField = viewModel != null ? viewModel.leaderPhone : null;
                // Registers leaderPhone under local id 0, so its changes reach
                // onObservedField0Changed. With no model the field is null and the registration is
                // cleared.
                updateRegistration(0, leaderNameField);
                String leaderName = leaderNameField != null ? leaderNameField.get() : null;
                // The value is passed into the teamLeaderName resource with no emptiness check,
                // unlike the percent and done fields.
                leaderNameString = leaderNameText.getResources().getString(R.string.teamLeaderName, leaderName);
            }
            if ((dirtyFlags & 0x14004L) != 0) {
                ObservableField<String> merchantPercentField = viewModel != null ? viewModel.merchantPercent : null;
                updateRegistration(2, merchantPercentField);
                merchantPercentValue = merchantPercentField != null ? merchantPercentField.get() : null;
                merchantPercentEmpty = TextUtils.isEmpty(merchantPercentValue);
                // The branch taken is recorded as an extra bit only in the local copy (0x100000000
                // for empty, 0x80000000 for not empty). It is never written back to the field.
                if (merchantPercentEmpty) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            // 0x14012 fires on merchantDone (0x10) and also on merchantDoneText (0x2), because the
            // shown text depends on both the emptiness test here and the text read later.
            if ((dirtyFlags & 0x14012L) != 0) {
                ObservableField<String> merchantDoneField = viewModel != null ? viewModel.merchantDone : null;
                updateRegistration(4, merchantDoneField);
                // Only the emptiness of merchantDone is kept; its value is never shown.
                merchantDoneEmpty = TextUtils.isEmpty(merchantDoneField != null ? merchantDoneField.get() : null);
                // Not empty sets 0x800000, and that bit is what later reads and observes
                // merchantDoneText.
                if (merchantDoneEmpty) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x14040L) != 0) {
                ObservableField<String> teamNumbersField = viewModel != null ? viewModel.teamNumbers : null;
                updateRegistration(6, teamNumbersField);
                String teamNumbers = teamNumbersField != null ? teamNumbersField.get() : null;
                teamNumbersString = teamNumbersText.getResources().getString(R.string.teamNumbers, teamNumbers);
            }
            // 0x14108 combines merchantAim (0x100) with merchantAimText (0x8).
            if ((dirtyFlags & 0x14108L) != 0) {
                ObservableField<String> merchantAimField = viewModel != null ? viewModel.merchantAim : null;
                updateRegistration(8, merchantAimField);
                merchantAimEmpty = TextUtils.isEmpty(merchantAimField != null ? merchantAimField.get() : null);
                // The not-empty bit 0x20000 gates the read of merchantAimText below.
                if (merchantAimEmpty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x14200L) != 0) {
                ObservableField<String> sloganField = viewModel != null ? viewModel.slogan : null;
                updateRegistration(9, sloganField);
                sloganValue = sloganField != null ? sloganField.get() : null;
                sloganEmpty = TextUtils.isEmpty(sloganValue);
                if (sloganEmpty) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x14400L) != 0) {
                ObservableField<String> tradePercentField = viewModel != null ? viewModel.tradePercent : null;
                updateRegistration(10, tradePercentField);
                tradePercentValue = tradePercentField != null ? tradePercentField.get() : null;
                tradePercentEmpty = TextUtils.isEmpty(tradePercentValue);
                if (tradePercentEmpty) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x14800L) != 0) {
                ObservableField<String> titleField = viewModel != null ? viewModel.title : null;
                updateRegistration(11, titleField);
                titleValue = titleField != null ? titleField.get() : null;
                titleEmpty = TextUtils.isEmpty(titleValue);
                if (titleEmpty) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // 0x15020 combines tradeDone (0x1000) with tradeDoneText (0x20). The not-empty bit
            // 0x2000000 gates the read of tradeDoneText.
            if ((dirtyFlags & 0x15020L) != 0) {
                ObservableField<String> tradeDoneField = viewModel != null ? viewModel.tradeDone : null;
                updateRegistration(12, tradeDoneField);
                tradeDoneEmpty = TextUtils.isEmpty(tradeDoneField != null ? tradeDoneField.get() : null);
                if (tradeDoneEmpty) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            // 0x16080 combines tradeAim (0x2000) with tradeAimText (0x80). The not-empty bit
            // 0x8000000 gates the read of tradeAimText.
            if ((dirtyFlags & 0x16080L) != 0) {
                ObservableField<String> tradeAimField = viewModel != null ? viewModel.tradeAim : null;
                updateRegistration(13, tradeAimField);
                tradeAimEmpty = TextUtils.isEmpty(tradeAimField != null ? tradeAimField.get() : null);
                if (tradeAimEmpty) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }

        ClickListenerA teamInfoClickListener = null;
        ClickListenerB rankListClickListener = null;
        ClickListenerC merchantAimClickListener = null;
        ClickListenerD tradeAmountAimClickListener = null;
        // 0x18000 means a new presenter or full invalidation. With a null presenter all four
        // locals stay null, and the setOnClickListener calls below clear the listeners on those
        // views.
        if ((dirtyFlags & 0x18000L) != 0 && presenter != null) {
            if (listenerA == null) {
                listenerA = new ClickListenerA();
            }
            // withPresenter changes the cached listener's target and returns the same instance, so
            // one listener object serves each presenter in turn.
            teamInfoClickListener = listenerA.withPresenter(presenter);
            if (listenerB == null) {
                listenerB = new ClickListenerB();
            }
            rankListClickListener = listenerB.withPresenter(presenter);
            if (listenerC == null) {
                listenerC = new ClickListenerC();
            }
            merchantAimClickListener = listenerC.withPresenter(presenter);
            if (listenerD == null) {
                listenerD = new ClickListenerD();
            }
            tradeAmountAimClickListener = listenerD.withPresenter(presenter);
        }

        // The display texts are only observed when the matching value is not empty
        String merchantDoneText = null;
        // Example: a merchantDone of "12" sets 0x800000, so merchantDoneText is registered under
        // id 1 and read. An empty merchantDone skips this block and leaves the text null, which is
        // never shown because "0" replaces it.
        if ((dirtyFlags & 0x800000L) != 0) {
            ObservableField<String> merchantDoneTextField = viewModel != null ? viewModel.merchantDoneText : null;
            updateRegistration(1, merchantDoneTextField);
            merchantDoneText = merchantDoneTextField != null ? merchantDoneTextField.get() : null;
        }
        String merchantAimText = null;
        if ((dirtyFlags & 0x20000L) != 0) {
            ObservableField<String> merchantAimTextField = viewModel != null ? viewModel.merchantAimText : null;
            updateRegistration(3, merchantAimTextField);
            merchantAimText = merchantAimTextField != null ? merchantAimTextField.get() : null;
        }
        String tradeDoneText = null;
        if ((dirtyFlags & 0x2000000L) != 0) {
            ObservableField<String> tradeDoneTextField = viewModel != null ? viewModel.tradeDoneText : null;
            updateRegistration(5, tradeDoneTextField);
            tradeDoneText = tradeDoneTextField != null ? tradeDoneTextField.get() : null;
        }
        String tradeAimText = null;
        if ((dirtyFlags & 0x8000000L) != 0) {
            ObservableField<String> tradeAimTextField = viewModel != null ? viewModel.tradeAimText : null;
            updateRegistration(7, tradeAimTextField);
            tradeAimText = tradeAimTextField != null ? tradeAimTextField.get() : null;
        }

        // An empty or null title shows the setting_new_title resource; otherwise the title is
        // shown as given. Outside the 0x14800 mask the result is unused and stays null.
        String titleString = (dirtyFlags & 0x14800L) != 0
                ? titleEmpty ? nameText.getResources().getString(R.string.setting_new_title) : titleValue
                : null;
        String tradePercentString = null;
        if ((dirtyFlags & 0x14400L) != 0) {
            // An empty percent is passed as "0". For example, a tradePercent of "" fills
            // done_percent with "0", and "45" fills it with "45".
            String percent = tradePercentEmpty ? "0" : tradePercentValue;
            tradePercentString = doneText.getResources().getString(R.string.done_percent, percent);
        }
        String sloganString = (dirtyFlags & 0x14200L) != 0
                ? sloganEmpty ? sloganText.getResources().getString(R.string.setting_new_slogan) : sloganValue
                : null;
        String merchantPercentString = null;
        if ((dirtyFlags & 0x14004L) != 0) {
            String percent = merchantPercentEmpty ? "0" : merchantPercentValue;
            merchantPercentString = doneTextBottom.getResources().getString(R.string.done_percent, percent);
        }
        // An empty merchantAim shows the no_set resource in leaderNoSetText. A non-empty one shows
        // merchantAimText, not merchantAim itself.
        String merchantAimString = (dirtyFlags & 0x14108L) != 0
                ? merchantAimEmpty ? leaderNoSetText.getResources().getString(R.string.no_set) : merchantAimText
                : null;
        String merchantDoneString = null;
        if ((dirtyFlags & 0x14012L) != 0) {
            // An empty merchantDone becomes "0"; otherwise merchantDoneText fills done_data. The
            // shown number therefore comes from the companion text field.
            String done = merchantDoneEmpty ? "0" : merchantDoneText;
            merchantDoneString = doneDataTop.getResources().getString(R.string.done_data, done);
        }
        String tradeDoneString = null;
        if ((dirtyFlags & 0x15020L) != 0) {
            String done = tradeDoneEmpty ? "0" : tradeDoneText;
            tradeDoneString = doneDataText.getResources().getString(R.string.done_data, done);
        }
        // Same rule for tradeAim: empty shows no_set in noSetText, and non-empty shows
        // tradeAimText.
        String tradeAimString = (dirtyFlags & 0x16080L) != 0
                ? tradeAimEmpty ? noSetText.getResources().getString(R.string.no_set) : tradeAimText
                : null;

        // Views are written only after every value is computed. Each setter runs only when its own
        // mask matches, so a change in one field touches no other view.
        if ((dirtyFlags & 0x18000L) != 0) {
            // The layout and the avatar share one listener that calls onTeamInfoClick.
            teamInfoLayout.setOnClickListener(teamInfoClickListener);
            avatarImage.setOnClickListener(teamInfoClickListener);
            // teamNumbersRow calls onMerchantAimClick and settingRow calls onTradeAmountAimClick.
            teamNumbersRow.setOnClickListener(merchantAimClickListener);
            settingRow.setOnClickListener(tradeAmountAimClickListener);
            rankListText.setOnClickListener(rankListClickListener);
        }
        if ((dirtyFlags & 0x14800L) != 0) {
            TextViewBindingAdapter.setText(nameText, titleString);
        }
        if ((dirtyFlags & 0x14108L) != 0) {
            TextViewBindingAdapter.setText(leaderNoSetText, merchantAimString);
        }
        if ((dirtyFlags & 0x16080L) != 0) {
            TextViewBindingAdapter.setText(noSetText, tradeAimString);
        }
        if ((dirtyFlags & 0x14400L) != 0) {
            TextViewBindingAdapter.setText(doneText, tradePercentString);
        }
        if ((dirtyFlags & 0x14004L) != 0) {
            TextViewBindingAdapter.setText(doneTextBottom, merchantPercentString);
        }
        if ((dirtyFlags & 0x14040L) != 0) {
            TextViewBindingAdapter.setText(teamNumbersText, teamNumbersString);
        }
        if ((dirtyFlags & 0x14200L) != 0) {
            TextViewBindingAdapter.setText(sloganText, sloganString);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            TextViewBindingAdapter.setText(leaderNameText, leaderNameString);
        }
        if ((dirtyFlags & 0x15020L) != 0) {
            TextViewBindingAdapter.setText(doneDataText, tradeDoneString);
        }
        if ((dirtyFlags & 0x14012L) != 0) {
            TextViewBindingAdapter.setText(doneDataTop, merchantDoneString);
        }
    }

    // Listener Stub Implementations
    public static class ClickListenerA implements android.view.View.OnClickListener {
        /**
         * The presenter that clicks are forwarded to, set by withPresenter.
         */
        private MyTeamInfoFragment presenter;

        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            // VdsAgent.onClick receives the click first, then the presenter handles it.
            VdsAgent.onClick(this, arg0);
            this.presenter.onTeamInfoClick(arg0);
        }

        public ClickListenerA withPresenter(MyTeamInfoFragment value) {
            this.presenter = value;
            // Returns null for a null presenter, so the view gets no listener at all.
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks on rankListText to onRankListClick, with the same reuse and null rule as
     * ClickListenerA.
     */
    public static class ClickListenerB implements android.view.View.OnClickListener {

        private MyTeamInfoFragment presenter;

        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this, arg0);
            this.presenter.onRankListClick(arg0);
        }

        public ClickListenerB withPresenter(MyTeamInfoFragment value) {
            this.presenter = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks on teamNumbersRow to onMerchantAimClick.
     */
    public static class ClickListenerC implements android.view.View.OnClickListener {

        private MyTeamInfoFragment presenter;

        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this, arg0);
            this.presenter.onMerchantAimClick(arg0);
        }

        public ClickListenerC withPresenter(MyTeamInfoFragment value) {
            this.presenter = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks on settingRow to onTradeAmountAimClick.
     */
    public static class ClickListenerD implements android.view.View.OnClickListener {

        private MyTeamInfoFragment presenter;

        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this, arg0);
            this.presenter.onTradeAmountAimClick(arg0);
        }

        public ClickListenerD withPresenter(MyTeamInfoFragment value) {
            this.presenter = value;
            return value == null ? null : this;
        }
    }

    public static MyTeamInfoSampleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Checks the root's layout tag before binding. Any other tag, including null, throws, so
        // no binding is built over a different view tree.
        if ("layout/my_team_info_sample_0".equals(view.getTag())) {
            return new MyTeamInfoSampleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
