/*
 * Hosts one screen for opening a product service and hands its behaviour to an IOpenStrategy
 * chosen from the launching intent: the POS strategy when the navigate index extra matches the POS
 * value ignoring case, and the Haoda strategy otherwise. The two static navigate methods differ
 * only in that extra, and both also pass a level and an edit flag and start the screen for a
 * result. onCreate builds the binding before it picks the strategy, then initView and initData
 * hand the binding and the launch values to that strategy. The click handlers, onPause and
 * onActivityResult all forward to the same strategy instance.
 */
package com.torderel.openmerchantsdk.activity.openservice;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.strategy.HaodaOpenStrategyImpl;
import com.torderel.openmerchantsdk.activity.openservice.strategy.IOpenStrategy;
import com.torderel.openmerchantsdk.activity.openservice.strategy.PosOpenStrategyImpl;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityOpenProductServiceDetailBinding;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通产品服务 项目中分为POS 和 好哒 页面混合体Activity
 */
public class OpenProductServiceDetailActivity extends OpenMerchantBaseActivity {

    /**
     * These are the intent extra keys shared by the navigate methods and onCreate, and the two
     * NAVIGATE_INDEX values select the strategy.
     */
    private static final String KEY_NAVIGATE_INDEX = "navigate_index";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_ENABLE_EDIT = "enable_edit";
    private static final String NAVIGATE_INDEX_POS = "navigate_index_pos";
    private static final String NAVIGATE_INDEX_HAODA = "navigate_index_haoda";

    private ActivityOpenProductServiceDetailBinding mBinding;
    /**
     * Holds the launch edit flag so rate and SN input clicks can be ignored when editing was not
     * allowed; onChangeEditClick only forwards to the strategy and leaves this field as onCreate
     * set it.
     */
    private boolean mIsEnableEdit;
    /**
     * Assigned once in onCreate, and every lifecycle and click method below dereferences it, so
     * none of them may run before that assignment.
     */
    private IOpenStrategy mOpenStrategy;

    /**
     * Starts this screen for a result in POS mode with the given level and edit flag; the caller's
     * onActivityResult later receives requestCode.
     */
    public static void navigateForResultByPos(Activity activity, int requestCode,
                                           int level, boolean isEnableEdit) {
        Intent intent = new Intent(activity, OpenProductServiceDetailActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_POS);
        intent.putExtra(KEY_LEVEL, level);
        intent.putExtra(KEY_ENABLE_EDIT, isEnableEdit);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as navigateForResultByPos, except that the intent is tagged for Haoda mode.
     */
    public static void navigateForResultByHaoda(Activity activity, int requestCode,
                                                int level, boolean isEnableEdit) {
        Intent intent = new Intent(activity, OpenProductServiceDetailActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_HAODA);
        intent.putExtra(KEY_LEVEL, level);
        intent.putExtra(KEY_ENABLE_EDIT, isEnableEdit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_open_product_service_detail);
        // Gives the layout binding a reference to this activity, whose public handlers take a View
        // so the layout can call them.
        mBinding.setAct(this);
        Intent intent = getIntent();
        String navigateIndex = intent.getStringExtra(KEY_NAVIGATE_INDEX);
        // Missing extras fall back to level 1 and editing enabled.
        int level = intent.getIntExtra(KEY_LEVEL, 1);
        mIsEnableEdit = intent.getBooleanExtra(KEY_ENABLE_EDIT, true);

        // Calling equalsIgnoreCase on the constant allows a null index, so a launch without the
        // extra, or with any other value, selects the Haoda strategy.
        if (NAVIGATE_INDEX_POS.equalsIgnoreCase(navigateIndex)) {
            mOpenStrategy = new PosOpenStrategyImpl();
        } else {
            mOpenStrategy = new HaodaOpenStrategyImpl();
        }

        // initView gives the binding to the strategy before initData runs, so data setup can rely
        // on the views already being handed over.
        initView();
        initData(level, mIsEnableEdit);
    }

    private void initView() {
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
        mOpenStrategy.initView(mBinding, this);
    }

    private void initData(int level, boolean isEnableEdit) {
        mOpenStrategy.initData(level, isEnableEdit);
    }

    /** 扫描SN */
    public void onScanCodeClick(View view) {
        // Dispatches an in-app URI to the scanner module, and on success the "code" string of the
        // returned JSON is passed to the strategy as the scanned value.
        UriDispatcher.dispatch(UriRequest.createWithActivity("torderel://openMerchant.zxing", this), new UriCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    String scanCode = json.getString("code");
                    mOpenStrategy.showScanCode(scanCode);
                } catch (JSONException e) {
                    displayToast("二维码数据获取失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(BaseException e) {
                // Shows the generic message instead when the error or its message is null.
                if (e != null && e.getMessage() != null) {
                    displayToast(e.getMessage());
                } else {
                    displayToast("二维码数据获取失败");
                }
            }
        });
    }

    /** 费率 输入 点击列表中按钮监听 */
    public void onRateClick(View view) {
        // Rate clicks are dropped when the screen was opened read-only.
        if (mIsEnableEdit) {
            mOpenStrategy.onRateClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOpenStrategy.onPause();
    }

    /** 提交按钮点击 */
    public void onOpenClick(View view) {
        mOpenStrategy.onOpenClick();
    }

    /** 添加SN */
    public void showInputSnDialog(View view) {
        // Passes the clicked view and this window's WindowManager to the strategy, and does
        // nothing in read-only mode.
        if (mIsEnableEdit) {
            WindowManager wm = this.getWindowManager();
            mOpenStrategy.showInputSnDialog(view, wm);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from every screen started by this activity are forwarded, so the strategy must
        // tell them apart by request code.
        mOpenStrategy.onActivityResult(requestCode, resultCode, data);
    }

    /** 切换edit编辑按钮点击 */
    public void onChangeEditClick(View view) {
        // Forwarded without checking mIsEnableEdit, unlike the rate and SN input clicks.
        mOpenStrategy.onChangeEditClick();
    }
}
