/*
 * Shows one partner's profile, identified by the EXT_ID string extra, in a collapsing header above
 * three tabbed fragments. onCreate reads the id through call(), which starts the view model's
 * partner load, then hands the same id to each fragment and to the label query. The label query
 * fills the header's label view, toggles the view model's certified flag and keeps the list for
 * showSignActivity to forward. Layout click handlers dial or text the number held in the view
 * model's flag field, and onResume reloads groups with the id parsed as an int.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.adapter.TitledFragmentPagerAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.binding.PartnerInfoActivityBinding;
import com.torderel.platform.fragment.MonthlyTargetFragment;
import com.torderel.platform.fragment.PerformanceFragment;
import com.torderel.platform.fragment.PerformancePresenter;
import com.torderel.platform.model.LabelModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.torderel.platform.viewmodel.PartnerInfoViewModel;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 合伙人信息
 */
public class PartnerInfoActivity extends BaseActivity implements PartnerInfoViewModel.ColorChangeListener {

    /**
     * Key of the intent extra that carries the partner id; the same key is reused in each tab
     * fragment's argument bundle.
     */
    public static final String EXT_ID = "ext_id";
    public static final String EXT_MODEL = "ext_model";
    private PartnerInfoActivityBinding binding;
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    List<android.support.v4.app.Fragment> fragments;
    private PartnerInfoViewModel presenter;
    private CollapsingToolbarLayout collapsingToolbar;
    private String extId;
    private AppBarLayout appBarLayout;
    /**
     * Tab captions in page order; each index must line up with the fragment added at the same
     * position in onCreate.
     */
    String[] tabTitles = {"业绩详情", "当月目标", "基本信息"};

    private TextView headImageText;

    /**
     * Labels from the last successful query, or null after an empty result; showSignActivity
     * passes this on as it is.
     */
    private ArrayList<LabelModel> labels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_partner_info);
        View root = binding.getRoot();
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        // Color int 0 is fully transparent, so the toolbar title text is not visible.
        toolbar.setTitleTextColor(0);
        headImageText = (TextView) root.findViewById(R.id.tv_head_img);
        collapsingToolbar = (CollapsingToolbarLayout) root.findViewById(R.id.main_collapsing);
        appBarLayout = (AppBarLayout) root.findViewById(R.id.main_appbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Runs on every scroll offset of the app bar, so the collapsing title stays empty
                // whether the header is expanded, collapsed or in between.
                collapsingToolbar.setTitle("");
            }
        });
        tabLayout = (TabLayout) root.findViewById(R.id.tabs);
        viewPager = (ViewPager) root.findViewById(R.id.viewpager);
        // A limit of 4 with three pages keeps every tab fragment alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        presenter = new PartnerInfoViewModel(this);
        presenter.setListener(this);
        // Binding the view model and the activity lets the layout read observable fields and call
        // click handlers such as tellPhone.
        binding.setViewModel(presenter);
        binding.setActivity(this);

        // Must run before the Bundle and loadLabels below, because it is what sets extId; moved
        // later, both would see null.
        call();
        PerformanceFragment performanceFragment = new PerformanceFragment();
        PerformancePresenter monthlyTargetFragment = new PerformancePresenter();
        MonthlyTargetFragment basicInfoFragment = new MonthlyTargetFragment();
        Bundle b = new Bundle();
        b.putString(EXT_ID, extId);
        // Placed after call(), so the label query uses the id just read from the intent.
        loadLabels();
        performanceFragment.setArguments(b);
        monthlyTargetFragment.setArguments(b);
        // One Bundle instance is shared by all three fragments, each reading EXT_ID from it.
        basicInfoFragment.setArguments(b);
        fragments = new ArrayList<>();
        fragments.add(performanceFragment);
        fragments.add(monthlyTargetFragment);
        fragments.add(basicInfoFragment);
        final TitledFragmentPagerAdapter titledFragmentPagerAdapter = new TitledFragmentPagerAdapter(fragmentManager, fragments,
                tabTitles);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(titledFragmentPagerAdapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps to the tapped page without a scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Reads the partner id from the launching intent and passes it both as the phone value and as
     * the code to load; a missing extra yields null here.
     */
    private void call() {
        extId = getIntent().getStringExtra(EXT_ID);
        presenter.setPhone(extId);
        presenter.loadPartnerByCode(extId);
    }

    public void tellPhone(View view) {
        // Opening the dialer needs no permission, so it is opened directly.
        callPhoneNumber();
    }

    /**
     * 拨打电话
     */
    private void callPhoneNumber() {
        // The number comes from the view model's flag field, not from extId; it is checked for
        // emptiness, then for format with StringUtils.isValidPhone, before anything is launched.
        String to = presenter.flag.get();
        if (TextUtils.isEmpty(to)) {
            CustomToast.showToast(this, "电话号码为空", 0);
        } else if (!StringUtils.isValidPhone(to)) {
            CustomToast.showToast(this, "非法的电话号码", 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; the user
            // still places the call.
            intent.setData(Uri.parse("tel:" + to));
            if (!(this instanceof Context)) {
                startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) this, intent);
            }
        }
    }

    @AfterPermissionGranted(123)
    private void requestDevicePermission() {
        // Dials once READ_PHONE_STATE is held; otherwise asks for it with request code 123, which
        // the AfterPermissionGranted annotation matches to run this method again after a grant.
        String[] perms = {android.Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            callPhoneNumber();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 123,
                    perms);
        }

    }

    /**
     * 发送短信
     */
    public void sendMessage(View view) {
        // Same empty and format checks as callPhoneNumber; a valid number opens a messaging app
        // through an smsto: URI with ACTION_VIEW.
        final String to = presenter.flag.get();
        if (TextUtils.isEmpty(to)) {
            CustomToast.showToast(this, "电话号码为空", 0);
        } else if (!StringUtils.isValidPhone(to)) {
            CustomToast.showToast(this, "非法的电话号码", 0);
        } else {
            Uri uri = Uri.parse("smsto:" + to);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(this instanceof Context)) {
                startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) this, intent);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the data binding's references to the views and view model when the activity is
        // torn down.
        binding.unbind();
    }

    private void loadLabels() {
        MerchantApiManager.getInstance().queryLabelsByOpr(extId, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The response payload is cast unchecked to a label list; a payload of another
                // type fails with ClassCastException here.
                handleLabels((ArrayList<LabelModel>) data);
            }

            public void handleLabels(ArrayList<LabelModel> labels) {
                // A non-empty list, for example two labels, is shown, sets certified true and is
                // stored; null or empty sets certified false and stores null.
                if (labels != null && labels.size() > 0) {
                    binding.labelsView.setLabels(labels);
                    presenter.certified.set(true);
                    PartnerInfoActivity.this.labels = labels;
                } else {
                    presenter.certified.set(false);
                    PartnerInfoActivity.this.labels = null;
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                // Network and status failures clear certified and show a toast, but leave the
                // labels field as it was.
                presenter.certified.set(false);
                MessageUtil.showShortToast(PartnerInfoActivity.this, NetworkErrorHelper.getErrorMessage(error, PartnerInfoActivity.this));
            }

            @Override
            public void onOtherStatus(String code, String description) {
                presenter.certified.set(false);
                // Shows the server description followed by the status code in brackets, e.g.
                // description "busy" and code "500" give "busy[500]".
                MessageUtil.showShortToast(PartnerInfoActivity.this, description + "[" + code + "]");
            }
        });
    }

    public void showSignActivity(View view) {
        // Forwards the stored labels, which may be null; PartnerLabelsShowActivity then shows its
        // no-labels state.
        PartnerLabelsShowActivity.nagtive(this, labels);
    }

    @Override
    public void changeBackgroundColor(String color) {
        // The cast requires the head view's background to be a GradientDrawable; with no
        // background, nothing is recolored.
        final GradientDrawable head = (GradientDrawable) headImageText.getBackground();

        if (head != null) {
            if (StringUtil.isEmpty(color)) {
                // A null or empty color, or one Color.parseColor rejects, falls back to this fixed
                // gray.
                head.setColor(Color.parseColor("#DCDCE8"));
            } else {
                try {
                    // For example "#FF8800" parses and is applied, while "abc" throws
                    // IllegalArgumentException and falls to the gray below.
                    head.setColor(Color.parseColor(color));
                } catch (IllegalArgumentException e) {
                    head.setColor(Color.parseColor("#DCDCE8"));
                }
            }

        }
    }

    public void toGroupActivity(View view) {
        // extId must be a decimal integer string; null or non-numeric text throws
        // NumberFormatException.
        ChooseGroupActivity.nagtive(this, 1, Integer.parseInt(extId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again whenever the activity returns to the foreground, e.g. back
        // from ChooseGroupActivity, so group data is reloaded each time; extId must parse as an
        // int here too.
        presenter.loadGroups(Integer.parseInt(extId));
    }

}
