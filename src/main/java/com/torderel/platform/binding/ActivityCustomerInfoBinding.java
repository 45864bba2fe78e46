/*
 * Connects the customer-info screen's views to a PartnerInfoViewModel and a CustomerInfoActivity,
 * and keeps them in step through a bit mask of pending changes. The constructor picks views out of
 * the layout by index and asks for a first full bind. setViewModel, setActivity and the
 * observable-field callbacks each OR a bit into dirtyFlags and ask for a rebind. executeBindings
 * then takes and clears the mask under the instance lock. It re-reads only the view-model fields
 * whose bits are set, moves its observers onto them, and pushes text, colours, backgrounds,
 * images, visibility and click listeners to the views. The click listeners are small reusable
 * holders that forward each click to a method of the activity.
 */
package com.torderel.platform.binding;

import android.content.res.ColorStateList;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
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
import com.torderel.platform.CustomerInfoActivity;
import com.torderel.platform.R;
import com.torderel.platform.viewmodel.PartnerInfoViewModel;

public class ActivityCustomerInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding-array slots 14 to 20 for views that are found by id rather than
     * by tag. It is filled once in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivRightArrow;
    public final ImageView ivLogo;
    public final ImageView ivCover;
    public final AppBarLayout appBarLayout;
    public final SimpleDraweeView avatarView;
    public final CollapsingToolbarLayout collapsingToolbar;
    private final RelativeLayout groupLayout;
    private final TextView tvSendMessage;
    private final TextView tvGoH5;
    private final RelativeLayout phoneLayout;
    private final TextView tvTitle;
    private final TextView tvCall;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final TextView tvGroup;
    public final TextView tvName;
    public final ViewPager viewPager;
    /**
     * These listener holders are created lazily in executeBindings and then reused on later binds;
     * only their activity reference is swapped.
     */
    private GoH5Listener goH5Listener;
    private TellPhoneListener tellPhoneListener;
    private ToGroupListener toGroupListener;
    private SendMessageListener sendMessageListener;
    private PartnerInfoViewModel viewModel;
    private CustomerInfoActivity activity;
    /**
     * Holds one bit per source of change: 0x1 to 0x80 for the eight observed view-model fields
     * (local ids 0 to 7), 0x100 for the view model, 0x200 for the activity and 0x400 for a full
     * invalidate. Bits 0x800 and up are only ever set on the local copy inside executeBindings. It
     * starts at -1, with all bits set, until the constructor's invalidateAll replaces it. Every
     * read and write happens under synchronized(this).
     */
    private long dirtyFlags = -1L;


    // views
    private final CoordinatorLayout coordinatorLayout;
    private final android.support.constraint.ConstraintLayout groupRow;
    private final TextView tvCustomerTag;
    public final TextView tvInitial;


    /**
     * The 8 passed to super is the number of observable fields this binding can watch, matching
     * local ids 0 to 7 in onFieldChange. Views that carry bound data have their tag cleared after
     * lookup; views found only by id keep theirs.
     */
    public ActivityCustomerInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 8);
        // Slots 0 to 13 are the tagged views, and slots 14 to 20 come from sViewsWithIds, which
        // gives the 21 entries requested here.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.ivRightArrow = (ImageView) bindings[17];
        this.ivLogo = (ImageView) bindings[3];
        this.ivLogo.setTag(null);
        this.ivCover = (ImageView) bindings[6];
        this.ivCover.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[14];
        this.avatarView = (SimpleDraweeView) bindings[2];
        this.avatarView.setTag(null);
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[15];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.groupLayout = (RelativeLayout) bindings[1];
        this.groupLayout.setTag(null);
        this.tvSendMessage = (TextView) bindings[10];
        this.tvSendMessage.setTag(null);
        this.tvGoH5 = (TextView) bindings[11];
        this.tvGoH5.setTag(null);
        this.groupRow = (android.support.constraint.ConstraintLayout) bindings[12];
        this.groupRow.setTag(null);
        this.tvCustomerTag = (TextView) bindings[13];
        this.tvCustomerTag.setTag(null);
        this.phoneLayout = (RelativeLayout) bindings[4];
        this.phoneLayout.setTag(null);
        this.tvTitle = (TextView) bindings[8];
        this.tvTitle.setTag(null);
        this.tvCall = (TextView) bindings[9];
        this.tvCall.setTag(null);
        this.tabLayout = (TabLayout) bindings[19];
        this.toolbar = (Toolbar) bindings[18];
        this.tvGroup = (TextView) bindings[16];
        this.tvInitial = (TextView) bindings[5];
        this.tvInitial.setTag(null);
        this.tvName = (TextView) bindings[7];
        this.tvName.setTag(null);
        this.viewPager = (ViewPager) bindings[20];
        setRootTag(root);
        // This comes last so that the first bind runs only after every view field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs. Bit 0x400 is part of every mask tested in
            // executeBindings, so this one bit alone rebinds every view and every listener.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This reports true while any bit is pending, including the first full bind queued by
            // the constructor.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids 12 and 5 are the same ones the setters pass to notifyPropertyChanged. Any other
        // id returns false, so the caller can tell that the variable is not handled here.
        if (12 == variableId) {
            setViewModel((PartnerInfoViewModel) variable);
        } else if (5 == variableId) {
            setActivity((CustomerInfoActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x100 makes executeBindings re-read every view-model field and move its observer
     * registrations to the new model's fields. The views are updated on the rebind pass, not
     * inside this setter.
     */
    public void setViewModel(PartnerInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Bit 0x200 only takes part in the 0x600 mask, so changing the activity rebinds only the four
     * click listeners.
     */
    public void setActivity(CustomerInfoActivity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDrawableChanged((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onTitleIconChanged((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onTextColorChanged((ObservableField<ColorStateList>) object, fieldId);
            case 3:
                return onTagChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onAvatarUrlChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onCountChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onInitialChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onDrawableChanged(ObservableField<Drawable> viewModelDrawable, int fieldId) {
        // fieldId 0 is the catch-all property id that ObservableField.set reports, so any new
        // value marks this slot dirty. Other property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleIconChanged(ObservableField<Drawable> viewModelPlaceholder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTextColorChanged(ObservableField<ColorStateList> viewModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTagChanged(ObservableField<String> viewModelGroupNames, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> viewModelSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives both the avatar image and the swap between groupLayout and phoneLayout.
     */
    private boolean onAvatarUrlChanged(ObservableField<String> viewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 only drives the visibility of tvGoH5.
     */
    private boolean onCountChanged(ObservableField<String> viewModelServiceUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 refreshes both tvName and the one-letter tvInitial.
     */
    private boolean onInitialChanged(ObservableField<String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelDrawable = null;
        android.content.res.ColorStateList viewModelTextColor = null;
        android.graphics.drawable.Drawable viewModelPlaceholder = null;
        java.lang.String viewModelSubTitle = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelGroupNames = null;
        int phoneLayoutViewVISIBLEViewVISIBLE = 0;
        int groupLayoutViewVISIBLEViewGONE = 0;
        java.lang.String viewModelNameSubstring = null;
        // The fields are read once into locals, so the whole pass uses the same view model and
        // activity even if a setter runs during it.
        PartnerInfoViewModel viewModel = this.viewModel;
        CustomerInfoActivity activity = this.activity;
        java.lang.String viewModelImageUrl = null;
        int viewModelServiceUrlViewGONE = 0;

        // 0x5ff is every bit except 0x200, meaning any change that involves the view model. A
        // change to the activity alone skips all field reads.
        if ((dirtyFlags & 0x5ffL) != 0) {
            // Example: a drawable change sets 0x1. Since 0x1 & 0x501 is nonzero while 0x1 & 0x502
            // is zero, only this block and the ivLogo/ivCover background update run.
            if ((dirtyFlags & 0x501L) != 0) {
                ObservableField<Drawable> viewModelDrawableField = null;
                if (viewModel != null) {
                    // read viewModel.drawable
                    viewModelDrawableField = viewModel.drawable;
                }
                // updateRegistration moves the slot-0 observer to the current field, or drops it
                // when there is no view model. Changes to an old model's field then no longer
                // reach this binding.
                updateRegistration(0, viewModelDrawableField);
                if (viewModelDrawableField != null) {
                    // With no view model the value stays null, and the views below get a null
                    // background.
                    viewModelDrawable = viewModelDrawableField.get();
                }
            }
            if ((dirtyFlags & 0x502L) != 0) {
                ObservableField<Drawable> viewModelPlaceholderField = null;
                if (viewModel != null) {
                    // read viewModel.placeholder
                    viewModelPlaceholderField = viewModel.placeholder;
                }
                updateRegistration(1, viewModelPlaceholderField);
                if (viewModelPlaceholderField != null) {
                    viewModelPlaceholder = viewModelPlaceholderField.get();
                }
            }
            if ((dirtyFlags & 0x504L) != 0) {
                ObservableField<ColorStateList> viewModelTextColorField = null;
                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColorField = viewModel.textColor;
                }
                updateRegistration(2, viewModelTextColorField);
                if (viewModelTextColorField != null) {
                    viewModelTextColor = viewModelTextColorField.get();
                }
            }
            if ((dirtyFlags & 0x508L) != 0) {
                ObservableField<String> viewModelGroupNamesField = null;
                if (viewModel != null) {
                    // read viewModel.groupNames
                    viewModelGroupNamesField = viewModel.groupNames;
                }
                updateRegistration(3, viewModelGroupNamesField);
                if (viewModelGroupNamesField != null) {
                    viewModelGroupNames = viewModelGroupNamesField.get();
                }
            }
            if ((dirtyFlags & 0x510L) != 0) {
                ObservableField<String> viewModelSubTitleField = null;
                if (viewModel != null) {
                    // read viewModel.subTitle
                    viewModelSubTitleField = viewModel.subTitle;
                }
                updateRegistration(4, viewModelSubTitleField);
                if (viewModelSubTitleField != null) {
                    viewModelSubTitle = viewModelSubTitleField.get();
                }
            }
            if ((dirtyFlags & 0x520L) != 0) {
                ObservableField<String> viewModelImageUrlField = null;
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrlField = viewModel.imageUrl;
                }
                updateRegistration(5, viewModelImageUrlField);
                if (viewModelImageUrlField != null) {
                    viewModelImageUrl = viewModelImageUrlField.get();
                }


                // Whether the image url is null or empty decides which of the two header rows is
                // shown.
                boolean viewModelImageUrlIsEmpty = TextUtils.isEmpty(viewModelImageUrl);
                if ((dirtyFlags & 0x520L) != 0) {
                    if (viewModelImageUrlIsEmpty) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x2000L;
                    }
                }

                // Example: an imageUrl of "" gives groupLayout GONE and phoneLayout VISIBLE, while
                // "a.png" gives groupLayout VISIBLE and phoneLayout GONE. Exactly one of the two
                // rows is visible after each bind.
                groupLayoutViewVISIBLEViewGONE = (viewModelImageUrlIsEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
                phoneLayoutViewVISIBLEViewVISIBLE = (viewModelImageUrlIsEmpty) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x540L) != 0) {
                ObservableField<String> viewModelServiceUrlField = null;
                if (viewModel != null) {
                    // read viewModel.serviceUrl
                    viewModelServiceUrlField = viewModel.serviceUrl;
                }
                updateRegistration(6, viewModelServiceUrlField);


                // The value is read inline and not kept, because only whether it is empty matters.
                boolean viewModelServiceUrlIsEmpty = TextUtils.isEmpty(viewModelServiceUrlField != null ? viewModelServiceUrlField.get() : null);
                if ((dirtyFlags & 0x540L) != 0) {
                    if (viewModelServiceUrlIsEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // tvGoH5 is hidden when serviceUrl is null or empty, and shown otherwise.
                viewModelServiceUrlViewGONE = (viewModelServiceUrlIsEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x580L) != 0) {
                ObservableField<String> viewModelNameField = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelNameField = viewModel.name;
                }
                updateRegistration(7, viewModelNameField);
                if (viewModelNameField != null) {
                    viewModelName = viewModelNameField.get();
                }

                // This guard keeps substring from throwing on an empty name, and for a null or
                // empty name the initial stays null. Example: a name of "abc" gives an initial of
                // "a".
                if (viewModelName != null && !viewModelName.isEmpty()) {
                    // read viewModel.name.substring(0, 1)
                    viewModelNameSubstring = viewModelName.substring(0, 1);
                }
            }
        }

        ActivityCustomerInfoBinding.SendMessageListener activitySendMessageAndroidViewViewOnClickListener = null;
        ActivityCustomerInfoBinding.TellPhoneListener activityTellPhoneAndroidViewViewOnClickListener = null;
        ActivityCustomerInfoBinding.GoH5Listener activityGoH5AndroidViewViewOnClickListener = null;
        ActivityCustomerInfoBinding.ToGroupListener activityToGroupActivityAndroidViewViewOnClickListener = null;

        // This runs for activity changes and full invalidates. With a null activity the four
        // locals stay null, which clears the views' click listeners further down.
        if ((dirtyFlags & 0x600L) != 0) {

            if (activity != null) {
                // read (activity::sendMessage)
                activitySendMessageAndroidViewViewOnClickListener = ((sendMessageListener == null) ? (sendMessageListener = new ActivityCustomerInfoBinding.SendMessageListener()) : sendMessageListener).setActivity(activity);
                // read (activity::tellPhone)
                activityTellPhoneAndroidViewViewOnClickListener = ((tellPhoneListener == null) ? (tellPhoneListener = new ActivityCustomerInfoBinding.TellPhoneListener()) : tellPhoneListener).setActivity(activity);
                // read (activity::goH5)
                activityGoH5AndroidViewViewOnClickListener = ((goH5Listener == null) ? (goH5Listener = new ActivityCustomerInfoBinding.GoH5Listener()) : goH5Listener).setActivity(activity);
                // read (activity::toGroupActivity)
                activityToGroupActivityAndroidViewViewOnClickListener = ((toGroupListener == null) ? (toGroupListener = new ActivityCustomerInfoBinding.ToGroupListener()) : toGroupListener).setActivity(activity);
            }
        }

        // Each view is written only when one of its source bits is set, so a change to one field
        // touches only the views that depend on it.
        if ((dirtyFlags & 0x501L) != 0) {

            ViewBindingAdapter.setBackground(this.ivLogo, viewModelDrawable);
            ViewBindingAdapter.setBackground(this.ivCover, viewModelDrawable);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            // The url string goes straight to the drawee view, even when it is null or empty.
            this.avatarView.setImageURI(viewModelImageUrl);
            this.groupLayout.setVisibility(groupLayoutViewVISIBLEViewGONE);
            this.phoneLayout.setVisibility(phoneLayoutViewVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            this.tvSendMessage.setOnClickListener(activitySendMessageAndroidViewViewOnClickListener);
            this.tvGoH5.setOnClickListener(activityGoH5AndroidViewViewOnClickListener);
            this.groupRow.setOnClickListener(activityToGroupActivityAndroidViewViewOnClickListener);
            this.tvCall.setOnClickListener(activityTellPhoneAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            this.tvGoH5.setVisibility(viewModelServiceUrlViewGONE);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            TextViewBindingAdapter.setText(this.tvCustomerTag, viewModelGroupNames);
        }
        // tvTitle takes its background, text and colour from three separate fields with their own
        // bits, so each of these three blocks can run alone.
        if ((dirtyFlags & 0x502L) != 0) {

            ViewBindingAdapter.setBackground(this.tvTitle, viewModelPlaceholder);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, viewModelSubTitle);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            this.tvTitle.setTextColor(viewModelTextColor);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            // tvInitial and tvName share bit 0x80, so the initial is always rebound together with
            // the full name it comes from.
            TextViewBindingAdapter.setText(this.tvInitial, viewModelNameSubstring);
            TextViewBindingAdapter.setText(this.tvName, viewModelName);
        }
    }



    // Listener Stub Implementations
    public static class SendMessageListener implements View.OnClickListener {
        /**
         * This is the activity that clicks are forwarded to; each setActivity call replaces it.
         */
        private CustomerInfoActivity value;

        /**
         * Returning null for a null activity lets executeBindings pass the result straight to
         * setOnClickListener, which clears the listener.
         */
        public SendMessageListener setActivity(CustomerInfoActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // VdsAgent.onClick runs first with this listener and the clicked view, then the same
            // view is passed on to the activity's sendMessage.
            VdsAgent.onClick(this, arg0);
            this.value.sendMessage(arg0);
        }
    }
    public static class TellPhoneListener implements View.OnClickListener {
        private CustomerInfoActivity value;

        /**
         * This follows the same pattern as SendMessageListener and is bound to tvCall, forwarding
         * to tellPhone.
         */
        public TellPhoneListener setActivity(CustomerInfoActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.tellPhone(arg0);
        }
    }
    public static class GoH5Listener implements View.OnClickListener {
        private CustomerInfoActivity value;

        /**
         * This is bound to tvGoH5, which is hidden whenever serviceUrl is empty, so clicks only
         * arrive while a service url is set.
         */
        public GoH5Listener setActivity(CustomerInfoActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.goH5(arg0);
        }
    }
    public static class ToGroupListener implements View.OnClickListener {
        private CustomerInfoActivity value;

        /**
         * This is bound to groupRow, the whole row rather than a single text view, and forwards to
         * toGroupActivity.
         */
        public ToGroupListener setActivity(CustomerInfoActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.toGroupActivity(arg0);
        }
    }
    public static ActivityCustomerInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view's tag must match this layout's tag string. Any other tag, including null,
        // throws before any view is looked up.
        if (!"layout/activity_customer_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomerInfoBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slots 14 to 20 follow the tagged views in slots 0 to 13, and together they fill the 21
        // entries passed to mapBindings in the constructor.
        sViewsWithIds.put(R.id.main_appbar, 14);
        sViewsWithIds.put(R.id.main_collapsing, 15);
        sViewsWithIds.put(R.id.tv_group, 16);
        sViewsWithIds.put(R.id.iv_right_arrow, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.tabs, 19);
        sViewsWithIds.put(R.id.viewpager, 20);
    }
}
