/*
 * Shows a read-only confirmation screen of the merchant details held by the application, before
 * the user moves on to upload them. onCreate binds the layout and view model, then initData loads
 * the shared MerchantDetailInfoModel. After that it fills the text fields, and it starts two
 * background requests (priority-channel count and pay list) whose results land on the main thread
 * and update the view model or the RecyclerView. Most branches split on the model's level, where
 * "1" selects the cash-box texts, link and service list and any other value selects the haoda
 * ones. Checkbox state lives in two boolean fields, and onPause writes the fast-check choice back
 * into the model and caches it.
 */
package com.torderel.openmerchantsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.logging.Logger;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity;
import com.torderel.openmerchantsdk.adapter.MerchantInfoPreviewAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.command.Command;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantInfoPreviewBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.ui.DividerItemDecoration;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.util.GsonUtils;
import com.torderel.openmerchantsdk.util.OpenMerchantAlerUtil;
import com.torderel.openmerchantsdk.util.ToastUtils;
import com.torderel.openmerchantsdk.viewmodel.MerchantInfoPreviewViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MerchantInfoPreviewActivity extends OpenMerchantBaseActivity {
    private static final String URL_CASH_BOX = "http://www.merchant-portal.example/3g/other/qh_agreement.html";
    private static final String URL_HAODA = "https://service.merchant-portal.example/static.html#/serviceList";
    private static final String TAG = "MerchantInfoPreviewActi";
    private ActivityMerchantInfoPreviewBinding mActivityMerhantInfoPreviewBinding;
    private MerchantInfoPreviewViewModel mModel;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    /**
     * Fast-check toggle: starts unchecked, flipped by clickFastCheck, and persisted as "1" or "0"
     * in onPause.
     */
    private boolean mIsCheckFastProtocol = false;
    //是否选中
    private boolean mIsChooseCashBoxProtocol = true;
    /**
     * Holds both network subscriptions started from initData.
     */
    private CompositeDisposable mCompositeDisposable;
    private MerchantSDKRepository mRepository;

    public static void navigate(Context context) {
        Intent intent = new Intent(context, MerchantInfoPreviewActivity.class);
        // For any non-null context the instanceof test is true, so the start goes through
        // VdsAgent.startActivity.
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityMerhantInfoPreviewBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_info_preview);
        mActivityMerhantInfoPreviewBinding.setAct(this);
        mModel = new MerchantInfoPreviewViewModel();
        mActivityMerhantInfoPreviewBinding.setModel(mModel);
        // Order matters: initData loads mMerchantDetailInfoModel, which setCashServiceH5 below
        // reads; calling it first would dereference a null model.
        initData();
        initToolbar();
        setCashServiceH5();
    }

    private void setCashServiceH5() {
        // Level "1" gets the cash-box agreement text and URL, and every other level gets the haoda
        // text and URL; the click opens the page in the in-app browser.
        if ("1".equalsIgnoreCase(mMerchantDetailInfoModel.getLevel())) {
            CustomUtil.setHighlightLink(this, R.string.agree_cashbox_protocol,
                    mActivityMerhantInfoPreviewBinding.tvCashBoxProtocol,
                    2,
                    10,
                    new Command() {
                        @Override
                        public void execute() {
                            OpenMerchantInnerBrowserActivity.show(MerchantInfoPreviewActivity.this, URL_CASH_BOX, true, true);
                        }
                    });
        } else {
            CustomUtil.setHighlightLink(this, R.string.agree_hadda_protocol,
                    mActivityMerhantInfoPreviewBinding.tvCashBoxProtocol,
                    2,
                    10,
                    new Command() {
                        @Override
                        public void execute() {
                            OpenMerchantInnerBrowserActivity.show(MerchantInfoPreviewActivity.this, URL_HAODA, true, true);
                        }
                    });
        }
    }

    private void initData() {
        // The model is shared through the application object, so edits made here (such as
        // setUsePriority) change the same instance other screens read.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mCompositeDisposable = new CompositeDisposable();
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        Log.d(TAG, "initData");
        // initView and getPriorityTotalNum both need the repository and disposable container
        // created just above.
        initView();
        getPriorityTotalNum();
        if("1".equalsIgnoreCase(mMerchantDetailInfoModel.getLevel())){
            mActivityMerhantInfoPreviewBinding.personInfoTtiv.setTvTitleText(R.string.applicant_information_simple);
        }else{
            mActivityMerhantInfoPreviewBinding.personInfoTtiv.setTvTitleText(R.string.legal_person_info);
        }
    }

    /**
     * 获取优先通道数量
     */
    private void getPriorityTotalNum() {
        mCompositeDisposable.add(mRepository.getPriorityTotalNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Integer>>() {
                    @Override
                    public void accept(ApiResponse<Integer> response) throws Exception {
                        // Only return code "PN-0000" with a positive count shows the priority row.
                        // For example, data 3 sets isHavePriority true and formats priorityNum
                        // with 3, while data 0, null data or any other code hides it.
                        if ("PN-0000".equals(response.returnCode)) {
                            if (response.data == null) {
                                mModel.isHavePriority.set(false);
                            } else {
                                // Unboxing is done only after the null check, so a null count
                                // cannot throw here.
                                int numOfPriority = response.data;
                                if (numOfPriority <= 0) {
                                    mModel.isHavePriority.set(false);
                                } else {
                                    mModel.isHavePriority.set(true);
                                    mModel.priorityNum.set(getResources().getString(R.string.priority_num, numOfPriority));
                                }
                            }
                        } else {
                            mModel.isHavePriority.set(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request hides the priority row instead of showing an error to
                        // the user.
                        Logger.log("发生异常");
                        mModel.isHavePriority.set(false);
                    }
                }));
    }

    private void initView() {
        // Uses case-sensitive equals, unlike the other level checks, but for the string "1" both
        // give the same result.
        mModel.merchantType.set("1".equals(mMerchantDetailInfoModel.getLevel()) ?
                getResources().getString(R.string.cash_merchant) :
                getResources().getString(R.string.haoda_merchant));
        // Each summary line is built by plain string concatenation, so a null getter value appears
        // as the text "null".
        mModel.legalPersonInfo.set(mMerchantDetailInfoModel.getMerchantContact() + "  " + mMerchantDetailInfoModel.getCardId());
        mModel.businessInfo.set(mMerchantDetailInfoModel.getMchtSimpleName() + "\n"
                + mMerchantDetailInfoModel.getBusinessFirstLevelDes()
                + "/"
                + mMerchantDetailInfoModel.getBusinessSecondLevelDes());
        mModel.addr.set(mMerchantDetailInfoModel.getBusinessRegionTxt() + mMerchantDetailInfoModel.getBusinessAddress());
        mModel.accountInfo.set(mMerchantDetailInfoModel.getBankName() + "\n" + mMerchantDetailInfoModel.getBankAccout());
        mModel.branchInfo.set(mMerchantDetailInfoModel.getBankRegionName() + mMerchantDetailInfoModel.getUnionName());
        // 店铺名称
        mActivityMerhantInfoPreviewBinding.merchantNameTv.setTvContentText(mMerchantDetailInfoModel.getMerchantName());
        initOpenServiceView();
    }

    private void initOpenServiceView() {
        // Integer.parseInt throws NumberFormatException if the level is null or not numeric, which
        // would fail screen creation.
        int level = Integer.parseInt(mMerchantDetailInfoModel.getLevel());
        requestPayList(level);
    }

    private void requestPayList(int level) {
        Disposable disposable = mRepository.payList(level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<PayListModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<PayListModel>> response) throws Exception {
                        showPayListResult(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.toastByNetWork(mContext);
                    }
                });
        // Kept in the shared container alongside the priority request.
        mCompositeDisposable.add(disposable);
    }

    private void showPayListResult(ApiResponse<List<PayListModel>> response) {
        // A response without data is treated as a failure and only its returnMsg is toasted; no
        // list is shown.
        if (response.data == null) {
            OpenMerchantAlerUtil.showToast(mContext, response.returnMsg);
        } else {
            // The services the user already chose for this level are passed with the server's pay
            // list, so the adapter can combine the two.
            List<String> services = "1".equalsIgnoreCase(mMerchantDetailInfoModel.getLevel())
                    ? mMerchantDetailInfoModel.getCashboxOpenServiceList()
                    : mMerchantDetailInfoModel.getHaodaOpenServiceList();
            MerchantInfoPreviewAdapter adapter = new MerchantInfoPreviewAdapter(services, response.data);
            adapter.setItemClickListener(new OpenItemClickListener());
            mActivityMerhantInfoPreviewBinding.openRv.setLayoutManager(new LinearLayoutManager(mContext));
            // The layout manager, divider and adapter are set here only after a successful
            // response, so the list stays empty until then.
            mActivityMerhantInfoPreviewBinding.openRv.addItemDecoration(new DividerItemDecoration(mContext, 1));
            mActivityMerhantInfoPreviewBinding.openRv.setAdapter(adapter);
        }
    }

    private void initToolbar() {
        mActivityMerhantInfoPreviewBinding.tb.toolbarTitle.setText(R.string.title_merchant_info_sure);
        setSupportActionBar(mActivityMerhantInfoPreviewBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    public void toCommit(View view) {
        // The agreement flag starts as true, so commit goes through unless the user has unchecked
        // the agreement.
        if (!mIsChooseCashBoxProtocol) {
            displayToast("需要同意服务协议");
        } else {
            UploadMerchantInfoActivity.navigate(mContext);
        }
    }

    public void clickFastCheck(View view) {
        mIsCheckFastProtocol = !mIsCheckFastProtocol;
        mActivityMerhantInfoPreviewBinding.ivChooseFastCheck.setImageResource(mIsCheckFastProtocol ? R.drawable.icn_choose : R.drawable.icn_not_choose);
    }

    /**
     * 点击切换收银宝服务协议选中状态
     */
    public void clickCashBoxProtocol(View v) {
        mIsChooseCashBoxProtocol = !mIsChooseCashBoxProtocol;
        // The flag is flipped first, so the icon always reflects the new state.
        Drawable drawableLeft = getResources().getDrawable(mIsChooseCashBoxProtocol ? R.drawable.icn_check : R.drawable.icn_not_check);
        //注意setBounds
        drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
        // setCompoundDrawables draws the drawable at its current bounds, so without the setBounds
        // call above the icon would have zero size and not show.
        mActivityMerhantInfoPreviewBinding.tvCashBoxProtocol.setCompoundDrawables(drawableLeft, null, null, null);
    }

    /**
     * 点击启动MerchantExtraInfoActivity
     */
    public void toAddExtraInfo(View view) {
        Intent intent = new Intent(this, MerchantExtraInfoActivity.class);
        // Like navigate, this always takes the VdsAgent branch because an activity is a Context.
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps the cached copy current whenever the user leaves, including
        // when moving to the upload or extra-info screens.
        saveMerchantDetailModelToCache();
    }

    /**
     * 保存商户信息到缓存，同时记录优先通道是否选中
     */
    private void saveMerchantDetailModelToCache() {
        mMerchantDetailInfoModel.setUsePriority(mIsCheckFastProtocol ? "1" : "0");
        // The cache entry is keyed by the merchant's mobile number, so the cached model is looked
        // up by that number.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mMerchantDetailInfoModel.getMchtMobile(), mMerchantDetailInfoModel, this);
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        // The single local broadcast action that onLocalReceive reacts to.
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        // When merchant opening succeeds, this preview screen closes itself so the user does not
        // return to stale data.
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            finish();
        }
    }

    private class OpenItemClickListener implements MerchantInfoPreviewAdapter.OnItemClickListener {
        @Override
        public void onClick(int position, PayListModel model) {
            // The level is parsed again on each click, so the same NumberFormatException rule as
            // initOpenServiceView applies.
            int level = Integer.parseInt(mMerchantDetailInfoModel.getLevel());
            String code = model.getPayCode();
            // Pay codes map to request codes 1 to 4 (alipay, wechat, pos, haoda); codes are
            // matched ignoring case, and any other code does nothing.
            if ("aliPay".equalsIgnoreCase(code)) {
                OpenWechatAlipayServiceActivity.navigateForResultByAlipay(MerchantInfoPreviewActivity.this, 1, level, false);
            } else if ("wechatPay".equalsIgnoreCase(code)) {
                OpenWechatAlipayServiceActivity.navigateForResultByWechat(MerchantInfoPreviewActivity.this, 2, level, false);
            } else if ("posPay".equalsIgnoreCase(code)) {
                OpenProductServiceDetailActivity.navigateForResultByPos(MerchantInfoPreviewActivity.this, 3, level, false);
            } else if ("haodaPay".equalsIgnoreCase(code)) {
                OpenProductServiceDetailActivity.navigateForResultByHaoda(MerchantInfoPreviewActivity.this, 4, level, false);
            }
        }
    }
}
