/*
 * Landing screen for a user whose service is already opened. It offers three routes: start a new
 * merchant application, open the list of drafts not yet committed, or open the user's own
 * merchants. The merchant explanation text arrives as an intent extra and is passed unchanged into
 * the application flow. When the user's system type is 1, the toolbar's next item becomes a search
 * entry that opens an in-app browser page built from the access token and device details; for any
 * other type that item is hidden.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.apply.DraftListActivity;
import com.torderel.platform.apply.MerchantTypeActivity;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.mymerchant.MyMerchantActivity;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

/**
 * 已开通页面
 */
public class OpenedActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_ENTER_MERCHANT_EXPLAIN = "extra_enter_merchant_explain";

    @BindView(R.id.btn_fast_register)
    Button mFastRegisterBtn;

    @BindView(R.id.rl_not_commit)
    RelativeLayout mNotCommitRl;

    @BindView(R.id.rl_my_merchant)
    RelativeLayout mMyMerchantRl;

    private String merchantExplain;

    private String h5Url;

    /**
     * Starts this screen through VdsAgent rather than by calling startActivity directly, and
     * carries the explanation text along as an extra.
     */
    public static void show(Context context,String merchantExplain) {
        Intent intent = new Intent(context, OpenedActivity.class);
        intent.putExtra(EXTRA_ENTER_MERCHANT_EXPLAIN, merchantExplain);
        VdsAgent.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opened);
        ButterKnife.bind(this);
        setTitle(R.string.open_cashbox);
        // The extra is read after binding and before the listeners are attached, so
        // merchantExplain is set before any tap can reach onClick.
        call();
        bindClickListeners();
    }

    private void call() {
        merchantExplain = getIntent().getStringExtra(EXTRA_ENTER_MERCHANT_EXPLAIN);
    }

    private void bindClickListeners() {
        mFastRegisterBtn.setOnClickListener(this);
        mNotCommitRl.setOnClickListener(this);
        mMyMerchantRl.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Each click is first reported to VdsAgent and then routed by view id. Ids other than the
        // three bound views do nothing.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_fast_register:
                //商家类型判断
                MerchantTypeActivity.show(this, merchantExplain, 34977);
                break;
            case R.id.rl_not_commit:
                //未提交商户
                Intent intent = new Intent(this, DraftListActivity.class);
                VdsAgent.startActivity(this, intent);
                break;
            case R.id.rl_my_merchant:
                //我的商户
                Intent myMerchantIntent = new Intent(this, MyMerchantActivity.class);
                VdsAgent.startActivity(this, myMerchantIntent);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = true;
        MenuItem menuItem = menu.findItem(R.id.menu_next);
        if (menuItem != null) {
            // Only system type 1 keeps the item, retitled as search, and it returns true without
            // asking the superclass. Any other type hides and disables the item and lets the
            // superclass decide the result.
            if (getUserModel().getSystemType() == 1) {
                menuItem.setTitle(R.string.box_search);
            } else {
                menuItem.setVisible(false);
                menuItem.setEnabled(false);
                result = super.onPrepareOptionsMenu(menu);
            }
        } else {
            // When the inflated menu has no menu_next item, the superclass decides alone.
            result = super.onPrepareOptionsMenu(menu);
        }
        return result;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean result;
        switch (item.getItemId()) {
            case R.id.menu_next:
                Logger.e("openedactivity action next clicked...");
                openBonusPage();
                result = true;
                // In both branches the handled result is also reported to VdsAgent, with the same
                // value that is returned.
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                result = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(result));
                break;
        }
        return result;
    }

    private void openBonusPage() {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        // The URL is built only on the first tap and kept in h5Url for this activity instance.
        // Later taps reuse the token and device values read at that time.
        if (TextUtils.isEmpty(h5Url)) {
            DeviceInfoModel dev = DeviceInfoManager.getInstance().getDeviceInfo();
            String version = dev.getAppVersion();// version指的是App版本
            String os = dev.getOs();
            String osVersion = dev.getOsVersion();//osVersion是操作系统版本
            String modelNumber = dev.getModel();
            // The values are inserted as they are, without encoding. For example, token abc and
            // version 2.0 give ...?access_token=abc&version=2.0&clentOs=..., and the route bonus
            // follows the hash.
            h5Url = AppConfig.H5_BASE_URL + "/static/SNSelect/index.html?access_token=" + accessToken + "&version=" + version + "&clentOs=" + os + "&osVersion=" + osVersion + "&modelNumber=" + modelNumber + "&nativeBar=1#/bonus";
        }
        // If the built URL fails the support check, nothing opens and no message is shown.
        if (StringUtils.isSupportedUrl(h5Url)) {
            InnerBrowserActivity.show(this, h5Url, true, true);
        }
    }
}
