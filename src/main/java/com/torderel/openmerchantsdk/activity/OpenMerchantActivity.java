/*
 * Serves as the entry screen of the open-merchant flow. It keeps the system and member ids from
 * the launching intent in static Consts fields, fetches how many merchants need changes, and
 * fetches system info that decides whether the search menu item shows. Click handlers either start
 * a new merchant record for the type-choose screen or open one of four merchant lists. Requests
 * run on the IO scheduler and deliver results on the main thread; a local broadcast after a
 * successful opening refreshes the count.
 */
package com.torderel.openmerchantsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.torderel.logger.LogAdapter;
import com.torderel.logger.Logger;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantlist.MerchantTypeListActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.Consts;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityOpenMerchantBinding;
import com.torderel.openmerchantsdk.helper.CardBinHelper;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.OprInfoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通商户Activity
 */

public class OpenMerchantActivity extends OpenMerchantBaseActivity {
    private static final String TAG = OpenMerchantActivity.class.getSimpleName();

    /**
     * Shared intent extra key, used by both navigate and saveUserInfo.
     */
    private static final String KEY_MEMBER_ID = "member_id";
    /**
     * Static, so the logger adapter is registered once per process however many times this
     * activity is created.
     */
    private static boolean sLogAdapterAdded;
    private static final LogAdapter LOG_ADAPTER = new LogAdapter() {
        @Override
        public boolean isLoggable(int priority, String tag) {
            // Logging is allowed for any priority and tag only while Consts.DEVELOP is true.
            return Consts.DEVELOP;
        }
    };
    ActivityOpenMerchantBinding mActivityOpenMerchantBinding;
    // 待修改的商户数量
    public ObservableField<String> mModifyNum = new ObservableField<>("0");

    private ImageButton mOpenMerchantIb;

    /**
     * Holds the count subscription so onDestroy can drop it.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private MerchantSDKRepository mMerchantSDKRepository;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    private String mOprInfoStr;

    /**
     * Starts this screen with the two ids that saveUserInfo reads back.
     */
    public static void navigate(Context context, String systemId, String memberId) {
        Intent intent = new Intent(context, OpenMerchantActivity.class);
        intent.putExtra("system_id", systemId);
        intent.putExtra(KEY_MEMBER_ID, memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so the static ids are set before any request below is issued.
        saveUserInfo();

        MerchantSdkTorderel merchantSdkTorderel = MerchantSdkTorderel.getInstance();
        mMerchantSDKRepository = new MerchantSDKRepository(merchantSdkTorderel.getMerchantListService());

        mActivityOpenMerchantBinding = DataBindingUtil.setContentView(this, R.layout.activity_open_merchant);
        // Gives the layout binding this activity, so bound expressions can reach mModifyNum and
        // the public handlers.
        mActivityOpenMerchantBinding.setAct(this);

        mOpenMerchantIb = (ImageButton) findViewById(R.id.open_merchant_ib);

        // Takes the model the application currently holds; openMerchant may later replace it.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();

        initLogger();
        initToolbar();
        requestData();
        requestOprInfo();
    }

    private void saveUserInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        String systemId = intent.getStringExtra("system_id");
        String memberId = intent.getStringExtra(KEY_MEMBER_ID);

        // Blank or rejected ids are stored as null, so ids from an earlier launch do not carry
        // over.
        if (CustomUtil.checkString(systemId)) {
            Consts.USER_SYSTEM_ID = systemId;
        } else {
            Consts.USER_SYSTEM_ID = null;
        }

        if (CustomUtil.checkString(memberId)) {
            Consts.MEMBER_ID = memberId;
        } else {
            Consts.MEMBER_ID = null;
        }
    }

    private void initLogger() {
        if (sLogAdapterAdded) {
            return;
        }
        sLogAdapterAdded = true;
        Logger.addLogAdapter(LOG_ADAPTER);
    }

    private void requestData() {
        mDisposable.add(mMerchantSDKRepository
                .getNeedModifyCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Integer>>() {
                    @Override
                    public void accept(ApiResponse<Integer> response) throws Exception {
                        // Only a response with this exact return code updates the count, and a
                        // null data value shows "0". Any other code is logged with its message,
                        // and the old count stays.
                        if ("PN-0000".equals(response.returnCode)) {
                            mModifyNum.set(response.data != null ? response.data.toString() : "0");
                        } else {
                            Logger.e(response.returnMsg + "[" + response.returnCode + "]");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e(throwable.getMessage());
                    }
                }));

        // 下载cardbin的表
        downloadCardbin();
    }

    private void downloadCardbin() {
        CardBinHelper cardBinHelper = CardBinHelper.getInstance();
        // Passes the version stored for this context, along with the asset name, to the helper.
        String version = cardBinHelper.getCardBinVersion(mContext);
        cardBinHelper.downloadCardbin(mContext, "open_merchant_card.json", version);
    }

    private void initToolbar() {
        mActivityOpenMerchantBinding.tb.toolbarTitle.setText(R.string.title_open_merchant);
        setSupportActionBar(mActivityOpenMerchantBinding.tb.toolbar);
        // The centered title text is used instead of the action bar's own title.
        dismissActionBarTitle();
    }

    public void openMerchant(View view) {
        // The button is turned off on the first tap, so repeated taps before the next screen opens
        // do nothing; onPause turns it back on.
        if (!mOpenMerchantIb.isEnabled()) {
            return;
        }
        mOpenMerchantIb.setEnabled(false);
        // A fresh model replaces the application-held one, so the new merchant starts empty rather
        // than reusing earlier data.
        mMerchantDetailInfoModel = new MerchantDetailInfoModel();
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mMerchantDetailInfoModel);
        mMerchantDetailInfoModel.setMerchantSource("1");
        mMerchantDetailInfoModel.setSource("1");
        MerchantTypeChooseActivity.navigateForMerchantTypeChoose(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Turns the open button back on once another screen covers this one, so it works again on
        // return.
        mOpenMerchantIb.setEnabled(true);
    }

    public void openNotCommitMerchantList(View view) {
        MerchantTypeListActivity.navigateForNotCommit(mContext);
    }

    public void openWaitModifyMerchantList(View view) {
        // Marks the shared model with source "0" before listing merchants awaiting change, unlike
        // the "1" set for new ones.
        mMerchantDetailInfoModel.setSource("0");
        MerchantTypeListActivity.navigateForWaitChange(mContext);
    }

    public void openCheckingMerchantList(View view) {
        MerchantTypeListActivity.navigateForChecking(mContext);
    }

    public void openCheckPassMerchantList(View view) {
        MerchantTypeListActivity.navigateForPass(mContext);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);
        // Assumes the next menu has its search entry as the first item.
        MenuItem searchItem = menu.getItem(0);
        // 系统版本为空或为1.0时不显示查询菜单
        if (TextUtils.isEmpty(mOprInfoStr) || "1.0".equalsIgnoreCase(mOprInfoStr)) {
            searchItem.setVisible(false);
        } else {
            searchItem.setVisible(true);
            searchItem.setTitle(R.string.box_search);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            // The dispatcher resolves the box-query route. On success the returned "key.uri" opens
            // in the inner browser, and a missing key only prints the stack trace.
            UriDispatcher.dispatch(UriRequest.createWithActivity("torderel://openMerchant.boxquery", OpenMerchantActivity.this), new UriCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    try {
                        String uri = jsonObject.getString("key.uri");
                        OpenMerchantInnerBrowserActivity.show(mContext, uri, true, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(BaseException e) {

                }
            });
        }
        // Returns true for every item, including ones the superclass handled.
        return true;
    }


    private void requestOprInfo() {
        mMerchantSDKRepository
                .getOprInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<OprInfoModel>>() {
                    @Override
                    public void accept(ApiResponse<OprInfoModel> response) throws Exception {
                        if (response.data != null) {
                            // Only a non-null data body changes the menu. invalidateOptionsMenu
                            // makes onCreateOptionsMenu run again with the new value.
                            mOprInfoStr = response.data.system;
                            invalidateOptionsMenu();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure of the system-info request shows the network-error toast,
                        // and the menu item stays hidden.
                        displayToastByNetworkError();
                    }
                });
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        // The only local action this screen listens for; onLocalReceive checks the same string.
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            // Reloads the pending-change count after a merchant is opened elsewhere.
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        // clear disposes the held subscriptions, so no result reaches the binding after the
        // activity is gone.
        mDisposable.clear();
        super.onDestroy();
    }
}
