/*
 * Binds the string observables of a TeamViewModel and a MyJoinTeamFragment to the views of one
 * scroll layout, redrawing only the views whose inputs changed. Setters and observable callbacks
 * OR bits into dirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * re-registers each observable it reads, formats strings from resources, and sets text, visibility
 * and the dial click listener. Some observables are read only after another value picks which
 * branch of a text expression needs them. Instances come from the constructor, or from bind after
 * it checks the root's layout tag.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.MyJoinTeamFragment;
import com.torderel.platform.R;
import com.torderel.platform.ui.Percent200OrderView;
import com.torderel.platform.ui.WrapTextView;
import com.torderel.platform.viewmodel.TeamViewModel;

public class MyJoinTeamBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression, mapped to their slots in the bindings array
     * (12 to 14), so mapBindings can find them by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView tvTeamLeaderName;
    public final ImageView ivTeamLevel;
    private final ScrollView svRoot;
    private final TextView tvDonePercent;
    private final TextView tvLeaderTarget;
    private final TextView tvLeaderMerTarget;
    public final Percent200OrderView progressEp;
    public final Percent200OrderView progressTur;
    public final TextView tvTeamPercent;
    public final WrapTextView tvLeaderPhone;
    public final TextView tvCallLeader;
    public final TextView tvNoSettingTeamName;
    public final WrapTextView tvTeamName;
    public final TextView tvDoneData;
    public final TextView tvDataDone;
    /**
     * Source of every bound string, and null until setViewModel; a null model makes every text
     * expression see null values.
     */
    private TeamViewModel viewModel;
    /**
     * Receives dial clicks; its changes are tracked by bit 0x8000.
     */
    private MyJoinTeamFragment presenter;
    /**
     * Created lazily on the first pass that has a presenter, then reused, so the view keeps one
     * listener object.
     */
    private ClickListener listener;

    /**
     * Bit layout: 0x1 to 0x2000 each mark one observable slot (slot n is bit 1 << n), 0x4000 the
     * view model, 0x8000 the presenter, 0x10000 a full invalidate. It starts with all bits set,
     * but the constructor's invalidateAll replaces that with 0x10000.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_team_level, 12);
        sViewsWithIds.put(R.id.progress_tur, 13);
        sViewsWithIds.put(R.id.progress_ep, 14);
    }

    public MyJoinTeamBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the number of observable slots (0 to 13) that updateRegistration and onFieldChange
        // use.
        super(bindingComponent, root, 14);
        // 15 is the size of the bindings array, indices 0 to 14, filled from the root's tagged and
        // id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.tvTeamLeaderName = (TextView) bindings[2];
        // Clearing the tag removes the marker that mapBindings used to find this view. The three
        // id-only views (12, 13, 14) are located by id and are left as they are.
        this.tvTeamLeaderName.setTag(null);
        this.ivTeamLevel = (ImageView) bindings[12];
        this.svRoot = (ScrollView) bindings[0];
        this.svRoot.setTag(null);
        this.tvDonePercent = (TextView) bindings[11];
        this.tvDonePercent.setTag(null);
        this.tvLeaderTarget = (TextView) bindings[6];
        this.tvLeaderTarget.setTag(null);
        this.tvLeaderMerTarget = (TextView) bindings[9];
        this.tvLeaderMerTarget.setTag(null);
        this.progressEp = (Percent200OrderView) bindings[14];
        this.progressTur = (Percent200OrderView) bindings[13];
        this.tvTeamPercent = (TextView) bindings[8];
        this.tvTeamPercent.setTag(null);
        this.tvLeaderPhone = (WrapTextView) bindings[4];
        this.tvLeaderPhone.setTag(null);
        this.tvCallLeader = (TextView) bindings[5];
        this.tvCallLeader.setTag(null);
        this.tvNoSettingTeamName = (TextView) bindings[1];
        this.tvNoSettingTeamName.setTag(null);
        this.tvTeamName = (WrapTextView) bindings[3];
        this.tvTeamName.setTag(null);
        this.tvDoneData = (TextView) bindings[7];
        this.tvDoneData.setTag(null);
        this.tvDataDone = (TextView) bindings[10];
        this.tvDataDone.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings pass computes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. That is enough because 0x10000 is part of every mask
            // that executeBindings tests, so every branch runs either way.
            dirtyFlags = 0x10000L;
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
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((TeamViewModel) variable);
        } else if (8 == variableId) {
            setPresenter((MyJoinTeamFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TeamViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4000 is part of every view-model mask (0x14xxx), so replacing the model recomputes
            // every text and visibility. For example, 0x4000 & 0x14001 is not zero, so tvTeamName
            // is reformatted.
            dirtyFlags |= 0x4000L;
        }
        // Notifies listeners of this binding under the same id that setVariable uses.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setPresenter(MyJoinTeamFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // 0x8000 is only in mask 0x18000, so a new presenter affects nothing but the dial
            // click listener.
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The handler names do not match what executeBindings registers here. Slot 0 holds
                // viewModel.leaderPhone, and each handler only sets the bit for its slot.
                return onTeamNameChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onLeaderNameChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onDonePercentChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onTeamTitleChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onTeamPhoneChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onTeamLevelChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onTeamStatusChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onTeamTargetChanged((ObservableField<String>) object, fieldId);
            case 8:
                return onMerchantTargetChanged((ObservableField<String>) object, fieldId);
            case 9:
                return onLeaderMerTargetChanged((ObservableField<String>) object, fieldId);
            case 10:
                return onLeaderPhoneChanged((ObservableField<String>) object, fieldId);
            case 11:
                return onDoneDataChanged((ObservableField<String>) object, fieldId);
            case 12:
                return onDoneDataTotalChanged((ObservableField<String>) object, fieldId);
            case 13:
                return onLeaderTargetChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTeamNameChanged(ObservableField<String> TeamName, int fieldId) {
        // Property id 0 is the whole-object change that ObservableField sends from set, so only
        // that id marks the slot dirty.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 0 sets bit 0x1, which mask 0x14001 tests to reformat tvTeamName.
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onLeaderNameChanged(ObservableField<String> LeaderName, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 1 (epPercent) sets bit 0x2, which is in mask 0x14012 for tvDataDone.
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onDonePercentChanged(ObservableField<String> DonePercent, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 2 (turTarget) sets bit 0x4, which is tested by mask 0x14004 for
                    // tvDonePercent.
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onTeamTitleChanged(ObservableField<String> TeamTitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 3 (dataDone) sets bit 0x8, which is in mask 0x14088 for
                    // tvLeaderMerTarget.
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onTeamPhoneChanged(ObservableField<String> TeamPhone, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 4 (epDoneText) sets bit 0x10, which is in mask 0x14012 for tvDataDone.
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onTeamLevelChanged(ObservableField<String> TeamLevel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 5 (turDoneText2) sets bit 0x20, which is in mask 0x15020 for
                    // tvDoneData.
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onTeamStatusChanged(ObservableField<String> TeamStatus, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 6 (turPercentValue) sets bit 0x40, which is in mask 0x16040 for
                    // tvLeaderTarget.
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    private boolean onTeamTargetChanged(ObservableField<String> TeamTarget, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 7 (epDone) sets bit 0x80, which is in mask 0x14088 for
                    // tvLeaderMerTarget.
                    dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    private boolean onMerchantTargetChanged(ObservableField<String> MerchantTarget, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 8 (teamTitle) sets bit 0x100, which mask 0x14100 tests for the
                    // team-name views.
                    dirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    private boolean onLeaderMerTargetChanged(ObservableField<String> LeaderMerTarget, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 9 (turPercentText) sets bit 0x200, which is in mask 0x14200 for
                    // tvTeamPercent.
                    dirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    private boolean onLeaderPhoneChanged(ObservableField<String> LeaderPhone, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 10 (memberNum) sets bit 0x400, which is in mask 0x14400 for the phone
                    // text and the call button.
                    dirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    private boolean onDoneDataChanged(ObservableField<String> DoneData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 11 (leaderName) sets bit 0x800, which is in mask 0x14800 for
                    // tvTeamLeaderName.
                    dirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }

    private boolean onDoneDataTotalChanged(ObservableField<String> DoneDataTotal, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 12 (turDoneText) sets bit 0x1000, which is in mask 0x15020 for
                    // tvDoneData.
                    dirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }

    private boolean onLeaderTargetChanged(ObservableField<String> LeaderTarget, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Slot 13 (turPercent) sets bit 0x2000, which is in mask 0x16040 for
                    // tvLeaderTarget.
                    dirtyFlags |= 0x2000L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock. A change that arrives during the pass sets
        // new bits in the field and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> leaderPhoneField = null;
        String teamLeaderNameText = null;
        TeamViewModel viewModel = this.viewModel;
        MyJoinTeamFragment presenter = this.presenter;
        String turPercentTextGet = null;
        String epDoneGet = null;
        String teamTitleGet = null;
        boolean turTargetIsEmpty = false;
        String turTargetGet = null;
        String leaderPhoneText;
        int callLeaderVisibility;
        boolean turPercentTextIsEmpty;
        String leaderNameGet;
        boolean epDoneIsEmpty;
        boolean turPercentIsEmpty;
        int teamTitleVisibility;
        boolean epDoneTextIsEmpty;
        String turPercentGet;
        boolean teamTitleIsEmpty;
        boolean turDoneTextIsEmpty;

        // 0x17fff covers every slot bit plus the view-model and invalidate bits. If none is set,
        // for example on a presenter-only change (0x8000), all view-model reads are skipped.
        if ((dirtyFlags & 0x17fffL) != 0) {
            if ((dirtyFlags & 0x14001L) != 0) {
                if (viewModel != null) {
                    leaderPhoneField = viewModel.leaderPhone;
                }
                // Registering the current observable in slot 0 moves this binding's listener onto
                // it, so a later set on that field reaches onFieldChange. Passing null unregisters
                // the slot.
                updateRegistration(0, leaderPhoneField);
                String leaderPhoneGet = leaderPhoneField != null ? leaderPhoneField.get() : null;
                // Formats the leader-phone value into the teamLeaderName resource string for
                // tvTeamName. A null value still produces a string, with the value formatted as
                // null.
                teamLeaderNameText = this.tvTeamName.getResources().getString(R.string.teamLeaderName, leaderPhoneGet);
            }
            if ((dirtyFlags & 0x14004L) != 0) {
                ObservableField<String> turTargetField;
                if (viewModel != null) {
                    turTargetField = viewModel.turTarget;
                } else {
                    turTargetField = null;
                }
                updateRegistration(2, turTargetField);
                if (turTargetField != null) {
                    turTargetGet = turTargetField.get();
                } else {
                    turTargetGet = null;
                }
                turTargetIsEmpty = TextUtils.isEmpty(turTargetGet);
                // extra bits mark which branch of the bound expression is needed
                if ((dirtyFlags & 0x14004L) != 0) {
                    if (turTargetIsEmpty) {
                        // The branch bits above 0x10000 exist only in this local copy and are
                        // dropped when the method returns. Some of them decide which observables
                        // are read further down.
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x14012L) != 0) {
                ObservableField<String> epDoneTextField;
                if (viewModel != null) {
                    epDoneTextField = viewModel.epDoneText;
                } else {
                    epDoneTextField = null;
                }
                updateRegistration(4, epDoneTextField);
                epDoneTextIsEmpty = TextUtils.isEmpty(epDoneTextField != null ? epDoneTextField.get() : null);
                if ((dirtyFlags & 0x14012L) != 0) {
                    if (epDoneTextIsEmpty) {
                        // 0x200000, set when epDoneText is not empty, is what lets epPercent (slot
                        // 1) be read below.
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                epDoneTextIsEmpty = false;
            }
            if ((dirtyFlags & 0x14088L) != 0) {
                ObservableField<String> epDoneField;
                if (viewModel != null) {
                    epDoneField = viewModel.epDone;
                } else {
                    epDoneField = null;
                }
                updateRegistration(7, epDoneField);
                if (epDoneField != null) {
                    epDoneGet = epDoneField.get();
                } else {
                    epDoneGet = null;
                }
                epDoneIsEmpty = TextUtils.isEmpty(epDoneGet);
                if ((dirtyFlags & 0x14088L) != 0) {
                    if (epDoneIsEmpty) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        // 0x800000, set when epDone is not empty, is what lets dataDone (slot 3)
                        // be read below.
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                epDoneIsEmpty = false;
            }
            if ((dirtyFlags & 0x14100L) != 0) {
                ObservableField<String> teamTitleField;
                if (viewModel != null) {
                    teamTitleField = viewModel.teamTitle;
                } else {
                    teamTitleField = null;
                }
                updateRegistration(8, teamTitleField);
                if (teamTitleField != null) {
                    teamTitleGet = teamTitleField.get();
                } else {
                    teamTitleGet = null;
                }
                teamTitleIsEmpty = TextUtils.isEmpty(teamTitleGet);
                if ((dirtyFlags & 0x14100L) != 0) {
                    if (teamTitleIsEmpty) {
                        dirtyFlags |= 0x40000L | 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x20000000L;
                    }
                }
                // An empty or null team title hides tvTeamLeaderName, and tvNoSettingTeamName then
                // shows the placeholder resource instead.
                teamTitleVisibility = teamTitleIsEmpty ? View.GONE : View.VISIBLE;
            } else {
                teamTitleVisibility = 0;
                teamTitleIsEmpty = false;
            }
            if ((dirtyFlags & 0x14200L) != 0) {
                ObservableField<String> turPercentTextField;
                if (viewModel != null) {
                    turPercentTextField = viewModel.turPercentText;
                } else {
                    turPercentTextField = null;
                }
                updateRegistration(9, turPercentTextField);
                if (turPercentTextField != null) {
                    turPercentTextGet = turPercentTextField.get();
                } else {
                    turPercentTextGet = null;
                }
                turPercentTextIsEmpty = TextUtils.isEmpty(turPercentTextGet);
                if ((dirtyFlags & 0x14200L) != 0) {
                    if (turPercentTextIsEmpty) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                turPercentTextIsEmpty = false;
            }
            if ((dirtyFlags & 0x14400L) != 0) {
                ObservableField<String> memberNumField;
                if (viewModel != null) {
                    memberNumField = viewModel.memberNum;
                } else {
                    memberNumField = null;
                }
                updateRegistration(10, memberNumField);
                String memberNumGet;
                if (memberNumField != null) {
                    memberNumGet = memberNumField.get();
                } else {
                    memberNumGet = null;
                }
                boolean memberNumIsEmpty = TextUtils.isEmpty(memberNumGet);
                leaderPhoneText = this.tvLeaderPhone.getResources().getString(R.string.teamLeaderPhone, memberNumGet);
                if ((dirtyFlags & 0x14400L) != 0) {
                    if (memberNumIsEmpty) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                callLeaderVisibility = memberNumIsEmpty ? View.GONE : View.VISIBLE;
            } else {
                leaderPhoneText = null;
                callLeaderVisibility = 0;
            }
            if ((dirtyFlags & 0x14800L) != 0) {
                ObservableField<String> leaderNameField;
                if (viewModel != null) {
                    leaderNameField = viewModel.leaderName;
                } else {
                    leaderNameField = null;
                }
                updateRegistration(11, leaderNameField);
                if (leaderNameField != null) {
                    leaderNameGet = leaderNameField.get();
                } else {
                    leaderNameGet = null;
                }
            } else {
                leaderNameGet = null;
            }
            if ((dirtyFlags & 0x15020L) != 0) {
                ObservableField<String> turDoneTextField;
                if (viewModel != null) {
                    turDoneTextField = viewModel.turDoneText;
                } else {
                    turDoneTextField = null;
                }
                updateRegistration(12, turDoneTextField);
                turDoneTextIsEmpty = TextUtils.isEmpty(turDoneTextField != null ? turDoneTextField.get() : null);
                if ((dirtyFlags & 0x15020L) != 0) {
                    if (turDoneTextIsEmpty) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        // 0x80000000, set when turDoneText is not empty, is what lets turDoneText2
                        // (slot 5) be read below.
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                turDoneTextIsEmpty = false;
            }
            if ((dirtyFlags & 0x16040L) != 0) {
                ObservableField<String> turPercentField;
                if (viewModel != null) {
                    turPercentField = viewModel.turPercent;
                } else {
                    turPercentField = null;
                }
                updateRegistration(13, turPercentField);
                if (turPercentField != null) {
                    turPercentGet = turPercentField.get();
                } else {
                    turPercentGet = null;
                }
                turPercentIsEmpty = TextUtils.isEmpty(turPercentGet);
                if ((dirtyFlags & 0x16040L) != 0) {
                    if (turPercentIsEmpty) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        // 0x2000000, set when turPercent is not empty, is what lets
                        // turPercentValue (slot 6) be read below.
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                turPercentIsEmpty = false;
                turPercentGet = null;
            }
        } else {
            // Nothing from the view model changed, so every derived value gets a neutral default.
            // None of these defaults are written, because the write masks below are also unset.
            epDoneTextIsEmpty = false;
            turTargetIsEmpty = false;
            teamTitleVisibility = 0;
            teamTitleGet = null;
            leaderPhoneText = null;
            callLeaderVisibility = 0;
            epDoneGet = null;
            turPercentTextGet = null;
            teamTitleIsEmpty = false;
            teamLeaderNameText = null;
            turDoneTextIsEmpty = false;
            leaderNameGet = null;
            epDoneIsEmpty = false;
            turPercentGet = null;
            turPercentIsEmpty = false;
            turPercentTextIsEmpty = false;
        }

        ClickListener presenterOnDialClick;
        // Runs for a presenter change or a full invalidate. When the presenter is null, the
        // listener stays as it was and null is set on the view, which removes the click handler.
        if ((dirtyFlags & 0x18000L) != 0 && presenter != null) {
            if (this.listener == null) {
                this.listener = new ClickListener();
            }
            // setPresenter returns the listener itself for a non-null presenter. The same instance
            // is reattached each time, now pointing at the current presenter.
            presenterOnDialClick = this.listener.setPresenter(presenter);
        } else {
            presenterOnDialClick = null;
        }

        String epPercentGet;
        // Reads epPercent only when its branch bit was set above. Otherwise slot 1 is not
        // re-registered on this pass.
        if ((dirtyFlags & 0x200000L) != 0) {
            ObservableField<String> epPercentField;
            if (viewModel != null) {
                epPercentField = viewModel.epPercent;
            } else {
                epPercentField = null;
            }
            updateRegistration(1, epPercentField);
            if (epPercentField != null) {
                epPercentGet = epPercentField.get();
            } else {
                epPercentGet = null;
            }
        } else {
            epPercentGet = null;
        }
        String dataDoneGet;
        if ((dirtyFlags & 0x800000L) != 0) {
            ObservableField<String> dataDoneField;
            if (viewModel != null) {
                dataDoneField = viewModel.dataDone;
            } else {
                dataDoneField = null;
            }
            updateRegistration(3, dataDoneField);
            if (dataDoneField != null) {
                dataDoneGet = dataDoneField.get();
            } else {
                dataDoneGet = null;
            }
        } else {
            dataDoneGet = null;
        }
        String turDoneText2Get;
        // Example: turDoneText "12" is not empty, so 0x80000000 is set and turDoneText2 is read.
        // Then doneDataText is the done_data string formatted with that value.
        if ((dirtyFlags & 0x80000000L) != 0) {
            ObservableField<String> turDoneText2Field;
            if (viewModel != null) {
                turDoneText2Field = viewModel.turDoneText2;
            } else {
                turDoneText2Field = null;
            }
            updateRegistration(5, turDoneText2Field);
            if (turDoneText2Field != null) {
                turDoneText2Get = turDoneText2Field.get();
            } else {
                turDoneText2Get = null;
            }
        } else {
            turDoneText2Get = null;
        }
        String turPercentValueGet;
        if ((dirtyFlags & 0x2000000L) != 0) {
            ObservableField<String> turPercentValueField;
            if (viewModel != null) {
                turPercentValueField = viewModel.turPercentValue;
            } else {
                turPercentValueField = null;
            }
            updateRegistration(6, turPercentValueField);
            if (turPercentValueField != null) {
                turPercentValueGet = turPercentValueField.get();
            } else {
                turPercentValueGet = null;
            }
        } else {
            turPercentValueGet = null;
        }

        // Example: an empty teamTitle gives the no_setting_teamname resource, and "A team" gives
        // "A team". The result is null when the title's mask is unset, and then it is not written.
        String teamTitleText = (dirtyFlags & 0x14100L) != 0
                ? teamTitleIsEmpty ? this.tvNoSettingTeamName.getResources().getString(R.string.no_setting_teamname) : teamTitleGet
                : null;
        String teamPercentText;
        if ((dirtyFlags & 0x14200L) != 0) {
            // An empty or null turPercentText is shown as "0" inside the done_percent string.
            String value = turPercentTextIsEmpty ? "0" : turPercentTextGet;
            teamPercentText = this.tvTeamPercent.getResources().getString(R.string.done_percent, value);
        } else {
            teamPercentText = null;
        }
        String donePercentText;
        if ((dirtyFlags & 0x14004L) != 0) {
            // turTarget uses the same done_percent format, falling back to "0" when it is empty.
            String value = turTargetIsEmpty ? "0" : turTargetGet;
            donePercentText = this.tvDonePercent.getResources().getString(R.string.done_percent, value);
        } else {
            donePercentText = null;
        }
        String dataDoneText;
        if ((dirtyFlags & 0x14012L) != 0) {
            // When epDoneText is empty this is "0". Otherwise it is the epPercent value read under
            // bit 0x200000.
            String value = epDoneTextIsEmpty ? "0" : epPercentGet;
            dataDoneText = this.tvDataDone.getResources().getString(R.string.done_data, value);
        } else {
            dataDoneText = null;
        }
        String leaderMerTargetText;
        if ((dirtyFlags & 0x14088L) != 0) {
            // dataDone is available here only when epDone is not empty, because that is when bit
            // 0x800000 let it be read.
            String value = epDoneIsEmpty ? epDoneGet : dataDoneGet;
            leaderMerTargetText = this.tvLeaderMerTarget.getResources().getString(R.string.string_leader_mer_target, value);
        } else {
            leaderMerTargetText = null;
        }
        String leaderTargetText;
        if ((dirtyFlags & 0x16040L) != 0) {
            // turPercentValue is available here only when turPercent is not empty, because that is
            // when bit 0x2000000 let it be read.
            String value = turPercentIsEmpty ? turPercentGet : turPercentValueGet;
            leaderTargetText = this.tvLeaderTarget.getResources().getString(R.string.string_leader_target, value);
        } else {
            leaderTargetText = null;
        }
        String doneDataText;
        if ((dirtyFlags & 0x15020L) != 0) {
            String value = turDoneTextIsEmpty ? "0" : turDoneText2Get;
            doneDataText = this.tvDoneData.getResources().getString(R.string.done_data, value);
        } else {
            doneDataText = null;
        }

        // Each write is gated by the same mask that computed its value, so views whose inputs did
        // not change are not touched.
        if ((dirtyFlags & 0x14100L) != 0) {
            this.tvTeamLeaderName.setVisibility(teamTitleVisibility);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, which
            // avoids needless relayouts.
            TextViewBindingAdapter.setText(this.tvNoSettingTeamName, teamTitleText);
        }
        if ((dirtyFlags & 0x14800L) != 0) {
            TextViewBindingAdapter.setText(this.tvTeamLeaderName, leaderNameGet);
        }
        if ((dirtyFlags & 0x14004L) != 0) {
            TextViewBindingAdapter.setText(this.tvDonePercent, donePercentText);
        }
        if ((dirtyFlags & 0x16040L) != 0) {
            TextViewBindingAdapter.setText(this.tvLeaderTarget, leaderTargetText);
        }
        if ((dirtyFlags & 0x14088L) != 0) {
            TextViewBindingAdapter.setText(this.tvLeaderMerTarget, leaderMerTargetText);
        }
        if ((dirtyFlags & 0x14200L) != 0) {
            TextViewBindingAdapter.setText(this.tvTeamPercent, teamPercentText);
        }
        if ((dirtyFlags & 0x14400L) != 0) {
            TextViewBindingAdapter.setText(this.tvLeaderPhone, leaderPhoneText);
            this.tvCallLeader.setVisibility(callLeaderVisibility);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            this.tvCallLeader.setOnClickListener(presenterOnDialClick);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            TextViewBindingAdapter.setText(this.tvTeamName, teamLeaderNameText);
        }
        if ((dirtyFlags & 0x15020L) != 0) {
            TextViewBindingAdapter.setText(this.tvDoneData, doneDataText);
        }
        if ((dirtyFlags & 0x14012L) != 0) {
            TextViewBindingAdapter.setText(this.tvDataDone, dataDoneText);
        }
    }

    public static MyJoinTeamBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag set on the root when this layout is inflated marks it as this layout. Any other
        // view throws instead of being cast into the wrong fields.
        if (!"layout/fl_my_join_team_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyJoinTeamBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to the presenter it holds. executeBindings attaches it only after a non-null
     * presenter has been set.
     */
    public static class ClickListener implements android.view.View.OnClickListener {
        private MyJoinTeamFragment presenter;

        public ClickListener setPresenter(MyJoinTeamFragment value) {
            this.presenter = value;
            // Returning null for a null presenter lets the caller clear the view's click listener
            // in the same step.
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // VdsAgent is notified of the click before the presenter handles it.
            VdsAgent.onClick(this, arg0);
            this.presenter.onDialClick(arg0);
        }
    }

}
