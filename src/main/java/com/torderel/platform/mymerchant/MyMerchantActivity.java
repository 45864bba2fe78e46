/*
 * Shows the merchant's applications on two swipeable pages: rejected items waiting for changes and
 * submitted items under audit, with action bar tabs kept in step with the pager. onCreate builds
 * the pager and tabs, then call() fetches both lists in one request. The response fills the shared
 * auditList and rejectList fields, puts the totals in the tab titles, and pushes the lists into
 * whichever page fragments already exist. Returning from any started activity repeats the fetch.
 */
package com.torderel.platform.mymerchant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.GuideSingleMerchantCreditActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.fragment.MerchantListFragment;
import com.torderel.platform.fragment.SubmittedListFragment;
import com.torderel.platform.model.AuditMaterialModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.model.FirstMerchantListModel;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class MyMerchantActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, ActionBar.TabListener {

	/**
	 * Boolean intent extra; when true, onCreate opens the submitted page at index 1 instead of the
	 * first page.
	 */
	public static final String SLECT_TAB = "slect_tab";

	private ViewPager viewPager;
	private ActionBar.Tab modifyTab;
	private ActionBar.Tab submitTab;

	private MerchantListFragment modifyAdapter;
	private SubmittedListFragment submitAdapter;

	/**
	 * Filled from the server response. The adapter passes whatever these hold when it creates a
	 * page, which is null if the request has not yet returned.
	 */
	private List<AuditMaterialModel> auditList;
	private List<AuditMaterialModel> rejectList;

	/**
	 * Two-page adapter with rejected items at index 0 and audited items at index 1. getItem also
	 * stores each new fragment in the activity's fields so a later response can reach it.
	 */
	private class MerchantPagerAdapter extends FragmentPagerAdapter {
		public MerchantPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			Fragment fragment = null;
			switch (arg0) {
			case 0:
				modifyAdapter = new MerchantListFragment(rejectList);
				fragment = modifyAdapter;
				break;
			case 1:
				submitAdapter = new SubmittedListFragment(auditList);
				fragment = submitAdapter;
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Must match the two tabs added in onCreate, because tab positions and page indices
			// are used interchangeably.
			return 2;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate: ");
		// Any exception during setup is logged and swallowed, leaving the screen partly built
		// instead of closing the activity.
		try {
			setContentView(R.layout.activity_my_merchant);
			setTitle(R.string.my_merchant);

			viewPager = (ViewPager) findViewById(R.id.pager);
			if (viewPager != null) {
				viewPager.setAdapter(new MerchantPagerAdapter(
						getSupportFragmentManager()));
				viewPager.setOnPageChangeListener(this);
				viewPager
						.setPageMarginDrawable(R.drawable.abs__ab_bottom_solid_dark_holo);

				ActionBar actionBar = getSupportActionBar();
				if (actionBar != null) {
					modifyTab = actionBar.newTab();
					submitTab = actionBar.newTab();

					// tab navigation mode
					actionBar.setNavigationMode(2);
					actionBar.addTab(modifyTab.setText(R.string.waitfor_modify).setTabListener(this));
					actionBar.addTab(submitTab.setText(R.string.submitted).setTabListener(this));
				}
			}

			// Runs after the pager listener is set, so moving to page 1 also goes through
			// onPageSelected and its guide check.
			Intent intent = getIntent();
			boolean flag = intent.getBooleanExtra(SLECT_TAB, false);
			if (flag) {
				viewPager.setCurrentItem(1);
			}

			call();
		} catch (Exception e) {
			Logger.e(e, "");
		}
	}

	/**
	 * Shows a loading dialog and then requests both lists. onFinish dismisses the dialog, and a
	 * login timeout is handed to the base class.
	 */
	private void call() {
		mBaseProgressDialog = MessageUtil.buildDialog(this,
				getString(R.string.loading), true);
		ModelCallback<FirstMerchantListModel> callback = new ModelCallback<FirstMerchantListModel>() {

			@Override
			public void onLoginTimeout() {
				loginTimeout();
			}

			@Override
			public void onFinish() {
				progressDialogBoxDismiss();
			}

			@Override
			public void onSuccess(FirstMerchantListModel model) {
				if (model != null) {
					auditList = model.getAuditList();
					rejectList = model.getRejectList();
					setModifyTab(model.getRejectTotal());
					setSubmitTab(model.getAuditTotal());
					// Fragments created before the response received null lists from the adapter,
					// so they are updated here. Fragments created later read the new field values
					// instead.
					if (modifyAdapter != null) {
						modifyAdapter.setMerchants(rejectList);
					}
					if (submitAdapter != null) {
						submitAdapter.setMerchants(auditList);
					}
				}
			}

			@Override
			public void onNetError(VolleyError e) {
				MessageUtil.showShortToast(MyMerchantActivity.this,
						NetworkErrorHelper.getErrorMessage(e, MyMerchantActivity.this));
			}

			@Override
			public void onOtherStatus(String code, String desc) {
				MessageUtil.showFormattedToast(MyMerchantActivity.this,
						R.string.error_desc_code, desc, code);
			}
		};
		MerchantApiManager.getInstance().queryFirstMerchantList(callback);
	}

	/**
	 * Depends on the tabs created in onCreate. The server total fills the count in the formatted
	 * title, so a total of 3 shows that number on the tab.
	 */
	public void setModifyTab(int count) {
		modifyTab.setText(getString(R.string.waitfor_modify_with_x_number, count));
	}

	public void setSubmitTab(int count) {
		submitTab.setText(getString(R.string.submit_with_x_number, count));
	}

	/**
	 * Refreshes both lists whenever any started activity returns, whatever the request or result
	 * code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		call();
	}

	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		VdsAgent.onOptionsItemSelected(this, item);
		// Every menu item closes the activity; the VdsAgent calls around it only report the click.
		finish();
		boolean handled = super.onOptionsItemSelected(item);
		VdsAgent.handleClickResult(new Boolean(handled));
		return handled;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			SharedPreferences preferences = PreferenceUtil
					.getPreferences(MyMerchantActivity.this);
			Logger.e("guide_single_merchant_credit"
					+ PreferenceUtil.guideSingleMerchantCreditKey);
			// Showing the submitted page while the stored guide value is empty opens the guide
			// screen instead of syncing the tab. Nothing here writes that value, so each visit to
			// page 1 opens the guide while it stays empty.
			if (position == 1
					&& !StringUtils.isNotEmpty(preferences.getString(
							PreferenceUtil.guideSingleMerchantCreditKey, ""))) {
				Intent intent = new Intent(MyMerchantActivity.this,
						GuideSingleMerchantCreditActivity.class);
				if (!(this instanceof Context)) {
					startActivity(intent);
				} else {
					VdsAgent.startActivity((Context) this, intent);
				}
			} else {
				actionBar.setSelectedNavigationItem(position);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * A tab's position is used directly as the page index, so choosing a tab moves the pager to
	 * the matching page.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab bar, FragmentTransaction fragmentTransaction) {
		viewPager.setCurrentItem(bar.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab bar, FragmentTransaction fragmentTransaction) {

	}

	@Override
	public void onTabReselected(ActionBar.Tab bar, FragmentTransaction fragmentTransaction) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
