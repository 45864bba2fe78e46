/*
 * Shows the fee terms for opening either the Alipay or the WeChat collection service, and reports
 * back to the caller when the user confirms. A static launcher puts a channel tag, a level and an
 * edit flag into the Intent. initData picks a strategy from the tag; that strategy loads the pay
 * list, finds its channel's pay id, and then loads that id's rate into the bound text views. Both
 * network calls run on an IO thread and deliver on the main thread, and both are held in one
 * CompositeDisposable that onDestroy clears. The open button only sets RESULT_OK and finishes.
 */
package com.torderel.openmerchantsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityOpenWechatAlipayServiceBinding;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.PayRateModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 开通微信/支付宝服务
 */
public class OpenWechatAlipayServiceActivity extends OpenMerchantBaseActivity {
    /**
     * Intent extra keys; the navigate index carries one of the two channel tags below, which
     * initData compares ignoring case.
     */
    private static final String KEY_NAVIGATE_INDEX = "navigate_index";
    private static final String NAVIGATE_INDEX_WECHAT = "navigate_index_wechat";
    private static final String NAVIGATE_INDEX_ALIPAY = "navigate_index_alipay";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_ENABLE_EDIT = "enable_edit";
    private ActivityOpenWechatAlipayServiceBinding mBinding;
    private MerchantSDKRepository mMerchantSDKRepository;
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Chosen once in initData; toOpen and all network callbacks go through it, so it is set during
     * onCreate before the open button can be clicked.
     */
    private IOpenServiceStrategy mServiceStrategy;
    /**
     * Level read from the Intent (default 1) and passed unchanged to both the pay list request and
     * the rate request.
     */
    private int mLevel;

    /**
     * @param level 等级
     * @param isEdit 是否可编辑 默认true
     */
    public static void navigateForResultByAlipay(Activity activity, int requestCode, int level, boolean isEdit) {
        Intent intent = new Intent(activity, OpenWechatAlipayServiceActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_ALIPAY);
        intent.putExtra(KEY_LEVEL, level);
        intent.putExtra(KEY_ENABLE_EDIT, isEdit);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the Alipay launcher but tagged for WeChat, which is also what initData falls back to
     * for any tag it does not recognise.
     */
    public static void navigateForResultByWechat(Activity activity, int requestCode, int level, boolean isEdit) {
        Intent intent = new Intent(activity, OpenWechatAlipayServiceActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_WECHAT);
        intent.putExtra(KEY_LEVEL, level);
        intent.putExtra(KEY_ENABLE_EDIT, isEdit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initToolbar and initData, which both read views from it;
        // setAct lets the layout call toOpen.
        this.mBinding = DataBindingUtil.setContentView(this, R.layout.activity_open_wechat_alipay_service);
        mBinding.setAct(this);

        initToolbar();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super cancels any pending pay list or rate request, so its callback
        // never writes to the views of a destroyed activity.
        mDisposable.dispose();
        super.onDestroy();
    }

    private void initData() {
        this.mMerchantSDKRepository = new MerchantSDKRepository(
                                                                MerchantSdkTorderel.getInstance().getMerchantListService());
        Intent intent = getIntent();
        // Any tag other than the Alipay one, including a missing extra (null), selects the WeChat
        // strategy.
        if (NAVIGATE_INDEX_ALIPAY.equalsIgnoreCase(
                                                   intent.getStringExtra(KEY_NAVIGATE_INDEX))) {
            this.mServiceStrategy = new AlipayStrategyImpl();
        } else {
            this.mServiceStrategy = new WechatStrategyImpl();
        }
        this.mLevel = intent.getIntExtra(KEY_LEVEL, 1);

        // Editing defaults to true when the extra is absent; with editing off the open button is
        // hidden, so the screen can only be viewed.
        if (!intent.getBooleanExtra(KEY_ENABLE_EDIT, true)) {
            mBinding.openBt.setVisibility(View.GONE);
        } else {
            mBinding.openBt.setVisibility(View.VISIBLE);
        }
        // Runs last because the strategy reads mLevel and mBinding, which are set above; it starts
        // the request chain.
        this.mServiceStrategy.initData();
    }

    private void initToolbar() {
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }


    /**
     * Click handler referenced from the layout; both strategies respond by returning RESULT_OK
     * with an empty Intent and closing.
     */
    public void toOpen(View view) {
        this.mServiceStrategy.openService();
    }

    private interface IOpenServiceStrategy {
        void initData();

        void openService();
    }

    /**
     * Request chain shared by both channels: requestPayList, then showPayListResult on the
     * response, then the subclass picks a pay id and calls requestPayRate, then showPayRateResult
     * fills the shared views. A network error at either step shows a generic network toast and
     * ends the chain.
     */
    private abstract class AbsStrategy {
        void requestPayList(int level) {
            // subscribeOn moves the repository call to the IO scheduler; observeOn brings the
            // result back to the main thread, which is needed because the handlers end by setting
            // view text.
            Disposable d = mMerchantSDKRepository.payList(level).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<ApiResponse<List<PayListModel>>>() {
                                            @Override
                                            public void accept(
                                                               ApiResponse<List<PayListModel>> listApiResponse)
                                                                                                               throws Exception {
                                                showPayListResult(listApiResponse);
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable)
                                                                                   throws Exception {
                                                ToastUtils.toastByNetWork(mContext);
                                            }
                                        });

            // Tracked so that onDestroy can cancel it.
            mDisposable.add(d);
        }

        private void showPayListResult(ApiResponse<List<PayListModel>> payListResponse) {
            // A response without data counts as a server-side refusal: its returnMsg is toasted
            // and no rate is requested. An empty but non-null list still continues to the
            // subclass.
            if (payListResponse.data == null) {

                ToastUtils.toastShort(mContext, payListResponse.returnMsg);

                return;
            }
            showPayListResult(payListResponse.data);
        }

        /**
         * Implemented per channel to find that channel's own pay id in the list and request its
         * rate.
         */
        abstract void showPayListResult(List<PayListModel> payListModels);


        void requestPayRate(int payId, int level) {
            Disposable d = mMerchantSDKRepository.getPayRate(payId, level).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<ApiResponse<PayRateModel>>() {
                                            @Override
                                            public void accept(
                                                               ApiResponse<PayRateModel> payRateModelApiResponse)
                                                                                                                 throws Exception {
                                                showPayRateResult(payRateModelApiResponse);
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable)
                                                                                   throws Exception {
                                                ToastUtils.toastByNetWork(mContext);
                                            }
                                        });
            mDisposable.add(d);
        }

        private void showPayRateResult(ApiResponse<PayRateModel> payRateModelResponse) {
            if (payRateModelResponse.data == null) {//未返回费率
                ToastUtils.toastShort(mContext, payRateModelResponse.returnMsg);
                return;
            }
            showPayRateResult(payRateModelResponse.data);
        }

        /**
         * Base view filling; subclasses call super and then set their channel's quota caption.
         */
        void showPayRateResult(PayRateModel payRateModelResponse) {
            mBinding.tvQuota.setText(payRateModelResponse.getCapacity());
            mBinding.tvRate.setText(payRateModelResponse.getRateName());
            mBinding.tvCycle.setText(payRateModelResponse.getCycleName());
            mBinding.tvTip.setText(payRateModelResponse.getDesc());
        }
    }

    private class AlipayStrategyImpl extends AbsStrategy implements IOpenServiceStrategy {
        @Override
        public void initData() {
            // The title is set before the request, so it shows while the list loads.
            mBinding.tb.toolbarTitle.setText(R.string.title_alipay_get_money);
            this.requestPayList(OpenWechatAlipayServiceActivity.this.mLevel);
        }

        @Override
        public void openService() {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        void showPayListResult(List<PayListModel> payListModels) {
            // Stays 0 when no entry has payCode aliPay (case ignored), for example with an empty
            // list, so the rate is then requested for payId 0; the first match wins.
            int toPayId = 0;
            for (PayListModel model : payListModels) {
                if ("aliPay".equalsIgnoreCase(model.getPayCode())) {
                    toPayId = Integer.parseInt(model.getPayId());
                    break;
                }
            }
            requestPayRate(toPayId, OpenWechatAlipayServiceActivity.this.mLevel);
        }

        @Override
        void showPayRateResult(PayRateModel payRateModel) {
            super.showPayRateResult(payRateModel);
            // Channel-specific caption, set after the shared fields.
            mBinding.tvTipQuota.setText(R.string.alipay_pay_rate);
        }
    }

    private class WechatStrategyImpl extends AbsStrategy implements IOpenServiceStrategy {

        @Override
        public void initData() {
            mBinding.tb.toolbarTitle.setText(R.string.title_wechat_get_money);
            this.requestPayList(OpenWechatAlipayServiceActivity.this.mLevel);
        }

        @Override
        public void openService() {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        void showPayListResult(List<PayListModel> payListModels) {
            int toPayId = 0;
            for (PayListModel model : payListModels) {
                // Same search as the Alipay strategy, but for payCode wechatPay; with no match the
                // rate is again requested for payId 0.
                if ("wechatPay".equalsIgnoreCase(model.getPayCode())) {
                    toPayId = Integer.parseInt(model.getPayId());
                    break;
                }
            }
            requestPayRate(toPayId, OpenWechatAlipayServiceActivity.this.mLevel);
        }

        @Override
        void showPayRateResult(PayRateModel payRateModel) {
            super.showPayRateResult(payRateModel);
            mBinding.tvTipQuota.setText(R.string.wechat_pay_rate);
        }
    }
}
