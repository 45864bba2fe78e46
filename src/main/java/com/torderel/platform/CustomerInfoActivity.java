/*
 * Shows one merchant's profile: a collapsing header bound to a PartnerInfoViewModel, above four
 * tab pages in a ViewPager. The merchant id arrives in the MERCHANT_ID extra and goes both to the
 * view model, which loads partner and group data, and to every page fragment as an argument.
 * Header actions read the view model's observables: flag supplies the phone number for dialing or
 * texting, serviceUrl supplies the page for the in-app browser, and name fills in new visit
 * records. Adding a visit starts AddVisitActivity for a result, and a RESULT_OK answer refreshes
 * the visit-record page.
 */
package com.torderel.platform;

import android.Manifest;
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.adapter.TitledFragmentPagerAdapter;
import com.torderel.platform.binding.ActivityCustomerInfoBinding;
import com.torderel.platform.fragment.BasicInfoFragment;
import com.torderel.platform.fragment.BusinessStatusFragment;
import com.torderel.platform.fragment.MachineView;
import com.torderel.platform.fragment.VisitRecordFragment;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.VisitModle;
import com.torderel.platform.viewmodel.PartnerInfoViewModel;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.util.StringUtils;
import com.torderel.wallet.kits.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CustomerInfoActivity extends BaseActivity implements PartnerInfoViewModel.ColorChangeListener {

    public static final String EXT_MODEL_KEY = "ext_model_key";

    /**
     * Extra key under which addVisit hands the prefilled VisitModle to AddVisitActivity.
     */
    public static final String EXT_MODEL = "ext_model";

    /**
     * Serves as both the intent extra key and the fragment argument key, and
     * CustomerSearchActivity uses it when opening this screen.
     */
    public static final String MERCHANT_ID = "merchant_id";
    /**
     * Titles are matched to pages by index, so their order must follow the order in which onCreate
     * adds fragments to the list.
     */
    String tabTitles[] = new String[]{"经营状况", "基本信息", "销售记录", "回访记录"};

    List<Fragment> fragments;

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;

    private TextView headImgView;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private ActivityCustomerInfoBinding binding;

    /**
     * Loads the header data and exposes flag, serviceUrl and name, which the click handlers read
     * at click time rather than caching.
     */
    private PartnerInfoViewModel presenter;

    /**
     * Kept as a field so that app bar collapse changes and post-add refreshes can reach the
     * visit-record page directly.
     */
    private VisitRecordFragment visitFragment;
    private MachineView salesFragment;

    private String merchantId;


    /**
     * Passes merchantId unchanged as a string, but onResume and toGroupActivity run
     * Integer.parseInt on it, so it must be a decimal integer such as "1024".
     */
    public static void nagtive(Context context, String merchantId) {
        Intent intent = new Intent(context, CustomerInfoActivity.class);
        intent.putExtra(MERCHANT_ID, merchantId);
        if (!(context instanceof Context))
            context.startActivity(intent);
        else
            VdsAgent.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_info);
        View rootView = binding.getRoot();
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // The toolbar title is made transparent, and the offset listener below blanks the
        // collapsing title, so no title text shows in either state.
        toolbar.setTitleTextColor(Color.TRANSPARENT);
        headImgView = (TextView) rootView.findViewById(R.id.tv_head_img);
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.main_collapsing);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.main_appbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // tell the visit list whether the app bar is fully collapsed
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // Collapsed means the absolute offset has reached the total scroll range. With
                    // a range of 300, an offset of -300 sends true, and an offset of -120 sends
                    // false. visitFragment is assigned later in onCreate, hence the null checks.
                    if (visitFragment != null) visitFragment.setAppBarCollapsed(true);
                } else {
                    if (visitFragment != null) visitFragment.setAppBarCollapsed(false);
                }
                // The title is reset on every offset change so that the collapsing layout never
                // draws one as the bar expands or collapses.
                collapsingToolbar.setTitle("");
            }
        });

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // A limit of 4 covers all four pages, so no page fragment is torn down and recreated when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        FragmentManager fragmentManager = getSupportFragmentManager();
        presenter = new PartnerInfoViewModel(this);
        binding.setViewModel(presenter);
        binding.setActivity(this);
        // Registering this activity lets the view model push a header color into
        // changeBackgroundColor once partner data arrives.
        presenter.setListener(this);

        merchantId = getIntent().getStringExtra(MERCHANT_ID);
        presenter.loadPartnerByPhone(merchantId);

        // One Bundle instance is shared by all four fragments, and each reads the same MERCHANT_ID
        // value from it.
        Bundle arguments = new Bundle();
        arguments.putString(MERCHANT_ID, merchantId);
        BusinessStatusFragment manageFragment = new BusinessStatusFragment();
        BasicInfoFragment basicInfoFragment = new BasicInfoFragment();
        salesFragment = new MachineView();
        visitFragment = new VisitRecordFragment();

        manageFragment.setArguments(arguments);
        basicInfoFragment.setArguments(arguments);
        salesFragment.setArguments(arguments);
        visitFragment.setArguments(arguments);
        // The add order (business status, basic info, sales, visits) must match tabTitles index
        // for index.
        fragments = new ArrayList<Fragment>();
        fragments.add(manageFragment);
        fragments.add(basicInfoFragment);
        fragments.add(salesFragment);
        fragments.add(visitFragment);

        // Set up the ViewPager with the sections adapter.
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(
                fragmentManager, fragments, tabTitles);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps straight to the page without the smooth-scroll animation.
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
     * Opening the dialer needs no permission, so it is opened directly.
     */
    public void tellPhone(View v) {
        call();
    }

    /**
     * Checks the number in two stages: an empty value shows one toast, and a value
     * StringUtils.isPhoneNumber rejects shows another. Only a number that passes both opens the
     * dialer.
     */
    private void call() {
        String phoneNo = presenter.flag.get();
        if (TextUtils.isEmpty(phoneNo)) {
            CustomToast.showToast(this, "电话号码为空", Toast.LENGTH_SHORT);
        } else if (!StringUtils.isPhoneNumber(phoneNo)) {
            CustomToast.showToast(this, "非法的电话号码", Toast.LENGTH_SHORT);
        } else {
            // ACTION_DIAL opens the dialer with the number filled in but places no call, which is
            // why no CALL_PHONE permission is involved.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
            if (!(this instanceof Context))
                startActivity(dialIntent);
            else
                VdsAgent.startActivity((Context) this, dialIntent);
        }
    }

    /**
     * If READ_PHONE_STATE is already granted, this calls call() directly; otherwise it asks for
     * the permission with request code 123. The annotation makes EasyPermissions run this method
     * again once that code's grant comes back.
     */
    @AfterPermissionGranted(123)
    private void requestDevicePermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            call();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 123, perms);
        }
    }

    /**
     * Uses the same empty-then-format validation as call(). The smsto: URI with ACTION_VIEW opens
     * a messaging app addressed to the number, without sending anything.
     */
    public void sendMessage(View v) {
        String phoneNo = presenter.flag.get();
        if (TextUtils.isEmpty(phoneNo)) {
            CustomToast.showToast(this, "电话号码为空", Toast.LENGTH_SHORT);
        } else if (!StringUtils.isPhoneNumber(phoneNo)) {
            CustomToast.showToast(this, "非法的电话号码", Toast.LENGTH_SHORT);
        } else {
            Uri uri = Uri.parse("smsto:" + phoneNo);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(this instanceof Context))
                startActivity(intent);
            else
                VdsAgent.startActivity((Context) this, intent);
        }
    }

    /**
     * Returns early when serviceUrl is empty. Otherwise it URL-decodes the value as UTF-8 (for
     * example "%3A%2F%2F" becomes "://") and opens the decoded address in InnerBrowserActivity.
     */
    public void goH5(View v) {
        String url = presenter.serviceUrl.get();
        if (TextUtils.isEmpty(url))
            return;
        String decodeUrl = null;
        try {
            decodeUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "goH5: ", e);
        }
        if (!TextUtils.isEmpty(url))
            InnerBrowserActivity.show(this, decodeUrl, true, true);
    }

    /**
     * Mutates the caller's VisitModle, setting the header name and the merchant id, then sends it
     * as a Serializable/Parcelable extra. Request code 1001 is what onActivityResult receives
     * back.
     */
    public void addVisit(VisitModle visitModle) {
        Intent intent = new Intent(CustomerInfoActivity.this, AddVisitActivity.class);
        visitModle.setName(presenter.name.get());
        visitModle.setMerchantId(merchantId);
        intent.putExtra(EXT_MODEL, visitModle);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child activity that finishes with RESULT_OK reloads
        // the visit list.
        if (resultCode == RESULT_OK)
            refreshVisits();
    }

    private void refreshVisits() {
        visitFragment.refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_next);
        // Reuses the shared action_menu resource and only retitles its menu_next item to "新增回访"
        // (add visit) for this screen.
        item.setTitle("新增回访");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The VdsAgent calls report the selection, and whether it was handled, to the
        // instrumentation agent; they do not change the returned value.
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled;
        if (item.getItemId() == R.id.menu_next) {
            addVisit(new VisitModle());
            handled = true;
            VdsAgent.handleClickResult(new Boolean(true));
        } else {
            handled = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handled));
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads groups on every resume, so a group change made in ChooseGroupActivity shows up
        // on return. A non-numeric merchantId makes parseInt throw NumberFormatException here.
        presenter.loadGroupsByType(Integer.parseInt(merchantId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager.clearOnPageChangeListeners();
    }

    /**
     * Callback from PartnerInfoViewModel. The header's background must be a GradientDrawable or
     * the cast throws ClassCastException. An empty color falls back to #DCDCE8, and
     * Color.parseColor throws IllegalArgumentException on a malformed value such as "red1".
     */
    @Override
    public void changeBackgroundColor(String color) {
        GradientDrawable background = (GradientDrawable) headImgView.getBackground();
        if (background != null) {
            if (StringUtil.isEmpty(color))
                background.setColor(Color.parseColor("#DCDCE8"));
            else
                background.setColor(Color.parseColor(color));
        }
    }

    /**
     * 跳转修改分组
     */
    public void toGroupActivity(View v) {
        // Opens group selection for this merchant. onResume picks up the result by reloading the
        // groups.
        ChooseGroupActivity.nagtive(this, 0, Integer.parseInt(merchantId));
    }


}
