/*
 * Shows one list of merchants for a single status, chosen by a string extra that one of four
 * navigate methods sets. initMerchantStrategyImpl turns that extra into an IMerchantListStrategy,
 * and from then on the activity only supplies views and forwards events. initData hands the
 * strategy the toolbar title, the menu text and the RecyclerView, and the activity passes menu
 * creation, menu selection, menu text taps and local broadcasts to it. The strategy must exist
 * before any of these calls, which is why onCreate creates it inside initData before setListener
 * runs.
 */
package com.torderel.openmerchantsdk.activity.merchantlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantlist.strategy.CheckingStrategyImpl;
import com.torderel.openmerchantsdk.activity.merchantlist.strategy.IMerchantListStrategy;
import com.torderel.openmerchantsdk.activity.merchantlist.strategy.NotCommitStrategyImpl;
import com.torderel.openmerchantsdk.activity.merchantlist.strategy.PassStrategyImpl;
import com.torderel.openmerchantsdk.activity.merchantlist.strategy.WaitModifyStrategyImpl;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;

/**
 * 商户类型列表页，用于显示 待修改、待提交、审核中、已开通 等类型的商户
 *
 */
public class MerchantTypeListActivity extends OpenMerchantBaseActivity {
    /**
     * 保存导航进入索引的 key
     */
    private static final String KEY_NAVIGATE_INDEX = "key_navigate_index";

    /**
     * 导航索引之 未提交
     */
    private static final String NAVIGATE_INDEX_NOT_COMMIT = "navigate_index_not_commit";

    /**
     * 导航索引之 待修改
     */
    private static final String NAVIGATE_INDEX_WAIT_CHANGE = "navigate_index_wait_change";

    /**
     * 导航索引之 审核中
     */
    private static final String NAVIGATE_INDEX_CHECKING = "navigate_index_checking";

    /**
     * 导航索引之 已开通
     */
    private static final String NAVIGATE_INDEX_PASS = "navigate_index_pass";

    /**
     * 导航进入 未提交
     *
     * @param context 上下文
     */
    public static void navigateForNotCommit(Context context) {
        Intent intent = new Intent(context, MerchantTypeListActivity.class);
        // The four navigate methods differ only in this index string, which the activity compares
        // ignoring case.
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_NOT_COMMIT);
        VdsAgent.startActivity(context, intent);
    }

    /**
     * 导航进入 待修改
     *
     * @param context 上下文
     */
    public static void navigateForWaitChange(Context context) {
        Intent intent = new Intent(context, MerchantTypeListActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_WAIT_CHANGE);
        VdsAgent.startActivity(context, intent);
    }

    /**
     * 导航进入 审核中
     *
     * @param context 上下文
     */
    public static void navigateForChecking(Context context) {
        Intent intent = new Intent(context, MerchantTypeListActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_CHECKING);
        VdsAgent.startActivity(context, intent);
    }

    /**
     * 导航进入 已开通
     *
     * @param context 上下文
     */
    public static void navigateForPass(Context context) {
        Intent intent = new Intent(context, MerchantTypeListActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_PASS);
        VdsAgent.startActivity(context, intent);
    }

    private View mRootView;
    private Toolbar mToolbar;
    private TextView mToolbarTitleTv;
    private TextView mToolbarMenuTv;
    private RecyclerView mMerchantRv;
    private IMerchantListStrategy mMerchantListStrategyImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and kept in mRootView so initView can look up views in it
        // before the toolbar and the strategy use them.
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_merchant_type_list, null);
        setContentView(mRootView);
        initView();
        // initView must come before initData, which passes the looked-up views to the strategy;
        // setListener comes last because it needs the strategy that initData creates.
        initData();
        setListener();
    }

    private void initView() {
        mToolbar = (Toolbar) mRootView.findViewById(R.id.toolbar);
        mToolbarTitleTv = (TextView) mRootView.findViewById(R.id.toolbar_title);
        mToolbarMenuTv = (TextView) mRootView.findViewById(R.id.menu_text_tv);
        mMerchantRv = (RecyclerView) mRootView.findViewById(R.id.merchant_rv);
    }

    private void setListener() {
        // Depends on mMerchantListStrategyImpl, which initData assigns.
        mMerchantListStrategyImpl.setListener();
    }

    private void initData() {
        initMerchantStrategyImpl(getIntent());
        initToolBar();
        initMerchantRv();
        mMerchantListStrategyImpl.initData(MerchantTypeListActivity.this, mToolbarTitleTv,
                mToolbarMenuTv, mMerchantRv);
    }

    private void initMerchantStrategyImpl(Intent intent) {
        // A missing extra gives null, which matches none of the equalsIgnoreCase checks, so it
        // falls through to the checking strategy.
        String navIndex = intent.getStringExtra(KEY_NAVIGATE_INDEX);
        if (NAVIGATE_INDEX_NOT_COMMIT.equalsIgnoreCase(navIndex)) {
            mMerchantListStrategyImpl = new NotCommitStrategyImpl();
        } else if (NAVIGATE_INDEX_WAIT_CHANGE.equalsIgnoreCase(navIndex)) {
            mMerchantListStrategyImpl = new WaitModifyStrategyImpl();
        } else if (NAVIGATE_INDEX_PASS.equalsIgnoreCase(navIndex)) {
            mMerchantListStrategyImpl = new PassStrategyImpl();
        } else {
            // Default branch, used both for NAVIGATE_INDEX_CHECKING and for any value that matches
            // no other index.
            mMerchantListStrategyImpl = new CheckingStrategyImpl();
        }
    }

    /**
     * 初始化列表
     */
    private void initMerchantRv() {
        mMerchantRv.setLayoutManager(new LinearLayoutManager(MerchantTypeListActivity.this));
        // 1: vertical divider orientation
        mMerchantRv.addItemDecoration(new DividerItemDecoration(MerchantTypeListActivity.this, 1));
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        dismissActionBarTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The strategy gets the first chance to fill the menu; only if it returns false does the
        // base implementation decide.
        return mMerchantListStrategyImpl.onCreateOptionsMenu(menu) || super.onCreateOptionsMenu
                (menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The strategy handles the item first, then the base class; the combined result is both
        // reported to VdsAgent and returned.
        boolean handled = mMerchantListStrategyImpl.onOptionsItemSelected(item) || super.onOptionsItemSelected
                (item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Takes a View so it can act as a click handler; the tap on the menu text is passed on to the
     * strategy.
     */
    public void onMenuTextClick(View view) {
        mMerchantListStrategyImpl.onMenuTextClick();
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        // Names the single local broadcast action this screen asks the base class to listen for.
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        // The base class handles the broadcast first, then the strategy reacts to the same intent.
        mMerchantListStrategyImpl.onLocalReceive(intent);
    }
}
