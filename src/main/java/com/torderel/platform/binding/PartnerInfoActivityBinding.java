/*
 * Binds a partner profile screen to its view model and activity, keeping the views in step with
 * six observable values and four click handlers. The constructor maps the layout's views into
 * fields and marks everything dirty, so the first executeBindings pass fills every view. Setters
 * and onFieldChange only set bits in mDirtyFlags and request a rebind, and executeBindings later
 * turns those bits into view updates. Bits 1 to 32 stand for the logo, hasLabels, mobile, remark,
 * avatarUrl and name observables, 64 for the view model, 128 for the activity and 256 for a full
 * refresh. Click listeners are cached per binding and repointed at the current activity on each
 * rebind.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.PartnerInfoActivity;
import com.torderel.platform.R;
import com.torderel.platform.ui.LabelsView;
import com.torderel.platform.viewmodel.PartnerInfoViewModel;

public class PartnerInfoActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that have no binding expression,
     * here slots 15 to 24; slots 0 to 14 are found through their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView arrowImage;
    public final AppBarLayout appBar;
    public final ImageView backgroundImage;
    public final SimpleDraweeView avatarView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final LabelsView labelsView;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    /**
     * Bit set of pending work, guarded by synchronized (this); each setter or observable change
     * ORs in its bit, and executeBindings reads and clears the whole set in one step.
     */
    private long mDirtyFlags = -1L;
    private PartnerInfoActivity mActivity;
    private PartnerInfoViewModel mViewModel;
    /**
     * Listener objects are created at most once each and reused, so a rebind with a new activity
     * only swaps the target rather than allocating new listeners.
     */
    private MessageClickListener mActivitySendMessageAndroidViewViewOnClickListener;
    private SignClickListener mActivityShowSignActivityAndroidViewViewOnClickListener;
    private GroupClickListener mActivityToGroupActivityAndroidViewViewOnClickListener;
    private PhoneClickListener mActivityTellPhoneAndroidViewViewOnClickListener;
    private final CoordinatorLayout coordinatorLayout;
    private final RelativeLayout avatarContainer;
    public final TextView groupLabel;
    public final TextView initialText;
    public final TextView labelsEmptyHint;
    private final TextView sendMessageText;
    private final RelativeLayout signLayout;
    public final TextView signText;
    public final ImageView rightArrowImage;
    private final ConstraintLayout groupLayout;
    private final TextView phoneText;
    private final RelativeLayout emptyLayout;
    private final TextView nameText;
    private final TextView remarkText;
    private final TextView phoneCallText;
    public final ImageView portraitImage;
    public final ViewPager viewPager;

    static {
        sViewsWithIds.put(R.id.main_appbar, 15);
        sViewsWithIds.put(R.id.main_collapsing, 16);
        sViewsWithIds.put(R.id.tv_sign, 17);
        sViewsWithIds.put(R.id.lav_partner, 18);
        sViewsWithIds.put(R.id.iv_arrow, 19);
        sViewsWithIds.put(R.id.tv_group, 20);
        sViewsWithIds.put(R.id.iv_right_arrow, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.tabs, 23);
        sViewsWithIds.put(R.id.viewpager, 24);
    }

    public PartnerInfoActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of observable slots this binding can register, matching local field
        // ids 0 to 5 handled in onFieldChange.
        super(bindingComponent, root, 6);
        // Walks the view tree once and returns 25 views indexed by slot, so the casts below depend
        // on the layout placing each view type at the expected index.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.arrowImage = (ImageView) bindings[19];
        this.rightArrowImage = (ImageView) bindings[21];
        this.portraitImage = (ImageView) bindings[3];
        // Views found through a binding tag have that tag cleared once mapped, so it no longer
        // takes part in view lookup.
        this.portraitImage.setTag(null);
        this.backgroundImage = (ImageView) bindings[6];
        this.backgroundImage.setTag(null);
        this.labelsView = (LabelsView) bindings[18];
        this.appBar = (AppBarLayout) bindings[15];
        this.avatarView = (SimpleDraweeView) bindings[2];
        this.avatarView.setTag(null);
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[16];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.avatarContainer = (RelativeLayout) bindings[1];
        this.avatarContainer.setTag(null);
        this.sendMessageText = (TextView) bindings[10];
        this.sendMessageText.setTag(null);
        this.signLayout = (RelativeLayout) bindings[11];
        this.signLayout.setTag(null);
        this.groupLayout = (ConstraintLayout) bindings[13];
        this.groupLayout.setTag(null);
        this.phoneText = (TextView) bindings[14];
        this.phoneText.setTag(null);
        this.emptyLayout = (RelativeLayout) bindings[4];
        this.emptyLayout.setTag(null);
        this.nameText = (TextView) bindings[7];
        this.nameText.setTag(null);
        this.remarkText = (TextView) bindings[8];
        this.remarkText.setTag(null);
        this.phoneCallText = (TextView) bindings[9];
        this.phoneCallText.setTag(null);
        this.tabLayout = (TabLayout) bindings[23];
        this.toolbar = (Toolbar) bindings[22];
        this.groupLabel = (TextView) bindings[20];
        this.initialText = (TextView) bindings[5];
        this.initialText.setTag(null);
        this.labelsEmptyHint = (TextView) bindings[12];
        this.labelsEmptyHint.setTag(null);
        this.signText = (TextView) bindings[17];
        this.viewPager = (ViewPager) bindings[24];
        setRootTag(root);
        // Must come last so the first rebind runs with every view field already assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 256 is the full-refresh bit; every view-update mask in executeBindings includes it,
            // so one pass rewrites all views and re-registers all observables.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed, including bits set while a previous
            // executeBindings was running.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Variable id 12 selects the view model and 5 the activity; any other id returns false so
        // the caller knows this binding did not take the value.
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((PartnerInfoViewModel) variable);
        } else if (5 == variableId) {
            setActivity((PartnerInfoActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PartnerInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 64 makes every view-model branch in executeBindings run, so swapping the view
            // model re-reads and re-registers all six observables even if their values are
            // unchanged.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setActivity(PartnerInfoActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Bit 128 only affects the four click listeners (mask 384), so setting the activity
            // never touches text or images.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Routes a change callback from the observable registered in slot localFieldId to the handler
     * that marks its dirty bit; the slot numbers must match the updateRegistration calls in
     * executeBindings.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLogo((ObservableField) object, fieldId);
            case 1:
                return onChangeHasLabels((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeMobile((ObservableField) object, fieldId);
            case 3:
                return onChangeRemark((ObservableField) object, fieldId);
            case 4:
                return onChangeAvatarUrl((ObservableField) object, fieldId);
            case 5:
                return onChangeName((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLogo(ObservableField<Drawable> observableField, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField and ObservableBoolean send;
        // other ids are ignored and false tells the caller no rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Returning true after setting the bit makes the base class schedule executeBindings,
            // which then updates only the views whose masks include bit 1.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeHasLabels(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeMobile(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeRemark(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeAvatarUrl(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeName(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so changes arriving during this pass set fresh
            // bits and trigger another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable logo = null;
        ObservableField<Drawable> logoViewModel = null;
        String avatarUrl = null;
        PartnerInfoViewModel viewModel = this.mViewModel;
        PartnerInfoActivity activity = this.mActivity;
        int labelsEmptyHintVisibility = 0;
        String name;
        String remark;
        int avatarContainerVisibility;
        String initial;
        String mobile;
        int emptyLayoutVisibility;
        // 383 is the sum of every bit that depends on the view model (1 to 64 plus 256); when none
        // is set, all derived values stay at defaults, and no view is written from them because
        // every write below is guarded by a matching mask.
        if ((383 & dirtyFlags) != 0) {
            // Each sub-mask is one observable's bit plus 64 and 256; for example a remark change
            // sets only bit 8, so 328 matches and reads the remark while 321, 322, 324, 336 and
            // 352 do not.
            if ((321 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    logoViewModel = viewModel.logo;
                }
                // Registers the current logo observable in slot 0, replacing whatever was there,
                // so later changes to it come back through onChangeLogo; a null view model leaves
                // no observable in that slot.
                updateRegistration(0, logoViewModel);
                if (logoViewModel != null) {
                    logo = logoViewModel.get();
                }
            }
            if ((322 & dirtyFlags) != 0) {
                ObservableBoolean hasLabelsViewModel;
                if (viewModel != null) {
                    hasLabelsViewModel = viewModel.hasLabels;
                } else {
                    hasLabelsViewModel = null;
                }
                updateRegistration(1, hasLabelsViewModel);
                boolean hasLabels;
                if (hasLabelsViewModel != null) {
                    hasLabels = hasLabelsViewModel.get();
                } else {
                    hasLabels = false;
                }
                if ((322 & dirtyFlags) != 0) {
                    if (hasLabels) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE: the hint is hidden when labels exist and
                // shown otherwise, including when the view model is null and hasLabels falls back
                // to false.
                labelsEmptyHintVisibility = hasLabels ? 8 : 0;
            }
            if ((324 & dirtyFlags) != 0) {
                ObservableField<String> mobileViewModel;
                if (viewModel != null) {
                    mobileViewModel = viewModel.mobile;
                } else {
                    mobileViewModel = null;
                }
                updateRegistration(2, mobileViewModel);
                if (mobileViewModel != null) {
                    mobile = mobileViewModel.get();
                } else {
                    mobile = null;
                }
            } else {
                mobile = null;
            }
            if ((328 & dirtyFlags) != 0) {
                ObservableField<String> remarkViewModel;
                if (viewModel != null) {
                    remarkViewModel = viewModel.remark;
                } else {
                    remarkViewModel = null;
                }
                updateRegistration(3, remarkViewModel);
                if (remarkViewModel != null) {
                    remark = remarkViewModel.get();
                } else {
                    remark = null;
                }
            } else {
                remark = null;
            }
            if ((336 & dirtyFlags) != 0) {
                ObservableField<String> avatarUrlViewModel;
                if (viewModel != null) {
                    avatarUrlViewModel = viewModel.avatarUrl;
                } else {
                    avatarUrlViewModel = null;
                }
                updateRegistration(4, avatarUrlViewModel);
                if (avatarUrlViewModel != null) {
                    avatarUrl = avatarUrlViewModel.get();
                } else {
                    avatarUrl = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing view model, a null URL
                // and an empty URL all count as no avatar.
                boolean avatarUrlEmpty = TextUtils.isEmpty(avatarUrl);
                if ((336 & dirtyFlags) != 0) {
                    if (avatarUrlEmpty) {
                        dirtyFlags = 16384 | (1024 | dirtyFlags);
                    } else {
                        dirtyFlags = 8192 | (512 | dirtyFlags);
                    }
                }
                // The two visibilities are opposites: with an avatar URL the avatar container is
                // VISIBLE and the empty layout GONE, and with none the container is GONE and the
                // empty layout VISIBLE.
                if (avatarUrlEmpty) {
                    avatarContainerVisibility = 8;
                } else {
                    avatarContainerVisibility = 0;
                }
                if (avatarUrlEmpty) {
                    emptyLayoutVisibility = 0;
                } else {
                    emptyLayoutVisibility = 8;
                }
            } else {
                // These defaults are never applied, since the avatar views are written only when
                // mask 336 matches, which is also the only case that computes real values.
                emptyLayoutVisibility = 0;
                avatarContainerVisibility = 0;
            }
            if ((352 & dirtyFlags) != 0) {
                ObservableField<String> nameViewModel;
                if (viewModel != null) {
                    nameViewModel = viewModel.name;
                } else {
                    nameViewModel = null;
                }
                updateRegistration(5, nameViewModel);
                if (nameViewModel != null) {
                    name = nameViewModel.get();
                } else {
                    name = null;
                }
                // The initial is the first char of name, e.g. "abc" gives "a". A null or empty
                // name gives no initial.
                if (!TextUtils.isEmpty(name)) {
                    initial = name.substring(0, 1);
                } else {
                    initial = null;
                }
            } else {
                name = null;
                initial = null;
            }
        } else {
            // No view-model bit is dirty, so these placeholders only satisfy definite assignment;
            // every view write below is skipped by its mask.
            emptyLayoutVisibility = 0;
            name = null;
            mobile = null;
            remark = null;
            initial = null;
            logo = null;
            avatarContainerVisibility = 0;
            labelsEmptyHintVisibility = 0;
            avatarUrl = null;
        }
        SignClickListener signClick;
        MessageClickListener sendMessageClick;
        PhoneClickListener phoneCall;
        GroupClickListener groupClick;
        // Listeners are rebuilt only on an activity change or full refresh (384 is 128 plus 256);
        // with a null activity all four become null, which clears the views' click listeners
        // below.
        if ((384 & dirtyFlags) != 0 && activity != null) {
            SignClickListener signClickListener;
            if (this.mActivityShowSignActivityAndroidViewViewOnClickListener == null) {
                signClickListener = new SignClickListener();
                this.mActivityShowSignActivityAndroidViewViewOnClickListener = signClickListener;
            } else {
                signClickListener = this.mActivityShowSignActivityAndroidViewViewOnClickListener;
            }
            // setValue returns the listener only for a non-null activity, so the value stored in
            // signClick is never a listener with no target.
            signClick = signClickListener.setValue(activity);
            MessageClickListener messageClickListener;
            if (this.mActivitySendMessageAndroidViewViewOnClickListener == null) {
                messageClickListener = new MessageClickListener();
                this.mActivitySendMessageAndroidViewViewOnClickListener = messageClickListener;
            } else {
                messageClickListener = this.mActivitySendMessageAndroidViewViewOnClickListener;
            }
            sendMessageClick = messageClickListener.setValue(activity);
            PhoneClickListener phoneClickListener;
            if (this.mActivityTellPhoneAndroidViewViewOnClickListener == null) {
                phoneClickListener = new PhoneClickListener();
                this.mActivityTellPhoneAndroidViewViewOnClickListener = phoneClickListener;
            } else {
                phoneClickListener = this.mActivityTellPhoneAndroidViewViewOnClickListener;
            }
            phoneCall = phoneClickListener.setValue(activity);
            GroupClickListener groupClickListener;
            if (this.mActivityToGroupActivityAndroidViewViewOnClickListener == null) {
                groupClickListener = new GroupClickListener();
                this.mActivityToGroupActivityAndroidViewViewOnClickListener = groupClickListener;
            } else {
                groupClickListener = this.mActivityToGroupActivityAndroidViewViewOnClickListener;
            }
            groupClick = groupClickListener.setValue(activity);
        } else {
            groupClick = null;
            phoneCall = null;
            sendMessageClick = null;
            signClick = null;
        }
        // Both images show the same logo drawable; a null logo passes null and clears them.
        if ((321 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.portraitImage, logo);
            ImageViewBindingAdapter.setImageDrawable(this.backgroundImage, logo);
        }
        if ((336 & dirtyFlags) != 0) {
            // Fresco's SimpleDraweeView loads the image from the URI string; null or empty URLs
            // are still passed through here while the visibilities above hide the container.
            this.avatarView.setImageURI(avatarUrl);
            this.avatarContainer.setVisibility(avatarContainerVisibility);
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
        }
        // Runs whenever 384 matches, even with a null activity, so the four views lose their
        // listeners when the activity is cleared.
        if ((384 & dirtyFlags) != 0) {
            this.sendMessageText.setOnClickListener(sendMessageClick);
            this.signLayout.setOnClickListener(signClick);
            this.groupLayout.setOnClickListener(groupClick);
            this.phoneCallText.setOnClickListener(phoneCall);
        }
        if ((324 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, mobile);
        }
        if ((352 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
            // Name and initial share bit 32, so they always update together.
            TextViewBindingAdapter.setText(this.initialText, initial);
        }
        if ((328 & dirtyFlags) != 0) {
            this.remarkText.setText(remark);
        }
        // Only visibility changes here; the labels themselves are not filled by this binding.
        if ((322 & dirtyFlags) != 0) {
            this.labelsEmptyHint.setVisibility(labelsEmptyHintVisibility);
        }
    }

    public static PartnerInfoActivityBinding bind(View root, DataBindingComponent bindingComponent) {
        // Accepts only a root view carrying this layout's binding tag; any other tag, including
        // null, throws a RuntimeException showing the tag found.
        if ("layout/activity_partner_info_0".equals(root.getTag())) {
            return new PartnerInfoActivityBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }

    /**
     * Sends clicks to the activity's toGroupActivity; the other three listener classes follow the
     * same shape with different target methods.
     */
    public static class GroupClickListener implements View.OnClickListener {
        private PartnerInfoActivity value;

        public GroupClickListener setValue(PartnerInfoActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View view) {
            // Calls VdsAgent.onClick before delegating; onClick assumes value is non-null, which
            // holds because the binding installs this listener only when setValue returned it.
            VdsAgent.onClick(this, view);
            this.value.toGroupActivity(view);
        }
    }

    public static class PhoneClickListener implements View.OnClickListener {
        private PartnerInfoActivity value;

        public PhoneClickListener setValue(PartnerInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.tellPhone(view);
        }
    }

    public static class MessageClickListener implements View.OnClickListener {
        private PartnerInfoActivity value;

        public MessageClickListener setValue(PartnerInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.sendMessage(view);
        }
    }

    public static class SignClickListener implements View.OnClickListener {
        private PartnerInfoActivity value;

        public SignClickListener setValue(PartnerInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            this.value.showSignActivity(view);
        }
    }
}
