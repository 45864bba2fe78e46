/*
 * Drives the first step of merchant onboarding: the user enters a mobile number, picks one of two
 * merchant types, requests a verification code and submits it. Requesting a code first queries the
 * account status for the number, then either sends the code directly or shows a dialog that copies
 * existing account details into the application-wide MerchantDetailInfoModel before sending.
 * Subjects fed by the two text fields and the type selection are combined to enable the next
 * button. Submitting checks the code on the server, stores mobile and type in the shared model,
 * and opens the personal or business info screen.
 */
package com.torderel.openmerchantsdk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantTypeChooseBinding;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.openmerchantsdk.model.AccStatusModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.ui.CustomHoloDialog;
import com.torderel.openmerchantsdk.ui.EditTextMonitor;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.util.KeyBoardUtils;
import com.torderel.openmerchantsdk.util.ToastUtils;
import com.torderel.openmerchantsdk.viewmodel.MerchantTypeChooseViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class MerchantTypeChooseActivity extends OpenMerchantBaseActivity {
    private ActivityMerchantTypeChooseBinding mActivityMerchantTypeChooseBinding;
    /**
     * Shared model from the application object; this screen writes mobile, level, source and
     * account fields into it for later onboarding screens.
     */
    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    private MerchantTypeChooseViewModel mMerchantTypeChooseViewModel;
    /**
     * "1" after cashMerchantClick, "2" after haodaMerchantClick, null until either is tapped;
     * navigateToNextPage routes on it and saveMerchantDetailInfoModel stores it as the level.
     */
    private String mMerchantType;
    /**
     * Fed only through the view model's check methods; it is the third input of the combineLatest
     * in setCombineLatest.
     */
    private PublishSubject<Boolean> mMerchantTypeSubject;
    private MerchantSDKRepository mRepository;
    /**
     * Mobile number captured when a code is requested or the model is saved; the account-status
     * callback sends the code to this field's value rather than to its own argument.
     */
    private String mMobile;
    /**
     * Holds the network subscriptions so onDestroy can dispose any that are still pending.
     */
    private CompositeDisposable mCompositeDisposable;

    public static void navigateForMerchantTypeChoose(Context context) {
        Intent intent = new Intent(context, MerchantTypeChooseActivity.class);
        // GrowingIO tracked start
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            // Hands the start to VdsAgent, which takes the same context and intent as a plain
            // startActivity.
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViewModel, initToolbar and initData, since all three
        // reach views or variables through it.
        mActivityMerchantTypeChooseBinding = DataBindingUtil.setContentView(this, R.layout
                .activity_merchant_type_choose);
        mActivityMerchantTypeChooseBinding.setAct(this);
        initViewModel();
        mActivityMerchantTypeChooseBinding.setViewmodel(mMerchantTypeChooseViewModel);
        initToolbar();
        // Runs last because setCombineLatest attaches listeners to the bound text fields.
        initData();
    }

    /**
     * Sets the initial state of the bindable fields: the code button label and color, and both
     * merchant types shown as not chosen.
     */
    private void initViewModel() {
        mMerchantTypeChooseViewModel = new MerchantTypeChooseViewModel(this);
        Resources resources = getResources();
        mMerchantTypeChooseViewModel.getVerifyCode.set(resources.getString(R.string
                .get_verify_code));
        mMerchantTypeChooseViewModel.verifyCodeColor.set(resources.getColorStateList(R.color
                .orange_custom));

        mMerchantTypeChooseViewModel.checkHaodaDrawable.set(resources.getDrawable(R.drawable
                .icn_not_choose));
        mMerchantTypeChooseViewModel.checkCashboxDrawable.set(resources.getDrawable(R.drawable
                .icn_not_choose));
    }

    private void initData() {
        // Assumes the Application implements IGetOpenMerchantSdkApplication; otherwise the cast
        // throws ClassCastException.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication()
                .getMerchantDetailInfoModel();
        setCombineLatest();
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());

        // Created here, so any network call made before onCreate finishes would hit a null field;
        // the click handlers only run after this point.
        mCompositeDisposable = new CompositeDisposable();
    }

    // Enables the next button once mobile, six-digit code and merchant type are all valid
    private void setCombineLatest() {
        PublishSubject<String> telSubject = PublishSubject.create();
        PublishSubject<String> verifyCodeSubject = PublishSubject.create();
        mMerchantTypeSubject = PublishSubject.create();
        mActivityMerchantTypeChooseBinding.tetcMerchantTel.setTextChangeListener(new EditTextMonitor(telSubject));
        mActivityMerchantTypeChooseBinding.tetcMerchantVerifyCode.setTextChangeListener(new EditTextMonitor
                (verifyCodeSubject));
        // combineLatest emits only after each of the three subjects has emitted at least once, so
        // the button keeps its layout state until the mobile, the code and the type have all
        // reported.
        Observable<Boolean> combineLatest = Observable.combineLatest(telSubject, verifyCodeSubject,
                mMerchantTypeSubject, new Function3<String, String, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(String tel, String verifyCode, Boolean hasCheck) {
                        // Example: a valid mobile with code "12345" gives false because the length
                        // is 5; the same mobile with "123456" and a chosen type gives true.
                        return CustomUtil.checkMobile(tel) && verifyCode.length() == 6 && hasCheck;
                    }
                });
        io.reactivex.observers.DisposableObserver<Boolean> combineLatestObserver = new io.reactivex.observers.DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // Toggled on every change of any input, so clearing a field disables the button
                // again.
                mActivityMerchantTypeChooseBinding.btnNext.setEnabled(aBoolean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        combineLatest.subscribeWith(combineLatestObserver);
        new CompositeDisposable().add(combineLatestObserver);
    }

    private void initToolbar() {
        mActivityMerchantTypeChooseBinding.tb.toolbarTitle.setText(R.string.title_merchant_type_choose);
        setSupportActionBar(mActivityMerchantTypeChooseBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    private void getVerifyCodeFromHttp(String mobile) {
        // Sends the SMS code and reports the outcome only as a toast; nothing else on the screen
        // changes.
        Disposable disposable =
                mRepository.sendVerifyCode(mobile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ApiResponse<Boolean>>() {
                            @Override
                            public void accept(ApiResponse<Boolean> response) throws Exception {
                                if ("PN-0000".equals(response.returnCode)) {
                                    // A success return code with data false or null still counts
                                    // as a failed send.
                                    if (response.data != null && response.data) {
                                        displayToast(R.string.verify_code_send_success);
                                    } else {
                                        displayToast(R.string
                                                .open_merchant_request_verify_code_failed);
                                    }
                                } else {
                                    // Shows the server message followed by its return code in
                                    // square brackets, for example a message "busy" with code "E1"
                                    // becomes "busy[E1]".
                                    displayToast(response.returnMsg + "[" + response.returnCode + "]");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                displayToastByNetworkError();
                            }
                        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Click handler for the code button; it reads the mobile field itself rather than relying on
     * the combined validity stream.
     */
    public void getVerifyCode(View view) {
        mMobile = mActivityMerchantTypeChooseBinding.tetcMerchantTel.getText();
        if (!CustomUtil.checkMobile(mMobile)) {
            displayToast(R.string.error_mobile_num);
        } else {
            // Passes 60000 to the view model's re-request countdown before any network call, so it
            // starts even if the account check later fails.
            mMerchantTypeChooseViewModel.enableReget(60 * 1000L);
            if (CustomUtil.checkMobile(mMobile)) {
                checkMobile(mMobile);
            }
        }
    }

    /**
     * Queries the account status and branches on the registration flag: "0" sends the code
     * directly, any other non-null flag shows the dialog, which sends the code after the user
     * answers.
     */
    private void checkMobile(String mobile) {
        Disposable disposable = mRepository.accStatus(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<AccStatusModel>>() {
                    @Override
                    public void accept(ApiResponse<AccStatusModel> response) throws Exception {
                        AccStatusModel data = response.data;
                        // Covers a null flag too, since "0".equals(null) is false, so that case
                        // also opens the dialog.
                        if (data != null && !"0".equals(data.getA3RegisteFlag())) {
                            showDialog(data);
                        }

                        if (data != null && "0".equals(data
                                .getA3RegisteFlag())) {
                            // Only the proxy settle status is copied on this path; the full
                            // account copy happens in setModelAndToMerchantInfoEntry.
                            mMerchantDetailInfoModel.setProxySettleStatus(data.getProxySettleStatus());
                            getVerifyCodeFromHttp(mMobile);
                        }

                        // When data is null but the return code is the success code, no branch
                        // matches and the user gets no feedback.
                        if (data == null && !"PN-0000"
                                .equalsIgnoreCase(response.returnCode)) {
                            displayToast(response.returnMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.toastByNetWork(mContext);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Marks the merchant source as "0" before the dialog opens, whatever the user then does.
     */
    private void showDialog(final AccStatusModel accStatusModel) {
        mMerchantDetailInfoModel.setMerchantSource("0");
        CustomHoloDialog builder = new CustomHoloDialog(this,
                R.style.MyAlertDialogStyle);
        builder.setMessage(R.string.add_info_about_open_register);
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int id) {
                        VdsAgent.onClick(this, dialog, id);
                        setModelAndToMerchantInfoEntry(accStatusModel);
                    }
                });
        // Backing out of the dialog takes the same path as the OK button, so the code is sent
        // either way.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setModelAndToMerchantInfoEntry(accStatusModel);
            }
        });
        // GrowingIO tracked show
        if (!(builder instanceof Dialog)) {
            builder.show();
        } else {
            VdsAgent.showDialog((Dialog) builder);
        }
    }

    /**
     * Overwrites the shared model with the existing account's details, then sends the code to the
     * mobile captured when the request started.
     */
    private void setModelAndToMerchantInfoEntry(AccStatusModel accStatusModel) {
        mMerchantDetailInfoModel.setAccoutType(accStatusModel.getAccoutType());
        mMerchantDetailInfoModel.setBankAccName(accStatusModel.getBankAccName());
        mMerchantDetailInfoModel.setBankAccout(accStatusModel.getBankAccout());
        mMerchantDetailInfoModel.setBankName(accStatusModel.getBankName());
        mMerchantDetailInfoModel.setCardId(accStatusModel.getCardId());
        mMerchantDetailInfoModel.setMerchantContact(accStatusModel.getMerchantContact());
        mMerchantDetailInfoModel.setMerchantId(accStatusModel.getMerchantId());
        // The merchant mobile comes from the account record here, but saveMerchantDetailInfoModel
        // later replaces it with the text field's value.
        mMerchantDetailInfoModel.setMchtMobile(accStatusModel.getMobile());
        mMerchantDetailInfoModel.setUnionName(accStatusModel.getUnionName());
        mMerchantDetailInfoModel.setUnionNo(accStatusModel.getUnionNo());
        mMerchantDetailInfoModel.setProxySettleStatus(accStatusModel.getProxySettleStatus());

        getVerifyCodeFromHttp(mMobile);
    }

    /**
     * Saves first so the model holds the entered mobile and type even before the server answers.
     */
    public void next(View view) {
        saveMerchantDetailInfoModel();
        // Disabled while the check is in flight to block repeat submissions; every failure branch
        // of checkVerifyCode turns it back on.
        mActivityMerchantTypeChooseBinding.btnNext.setEnabled(false);
        checkVerifyCode();
    }

    private void checkVerifyCode() {
        Disposable disposable = mRepository.checkVerifyCode(mActivityMerchantTypeChooseBinding.tetcMerchantTel
                .getText(), mActivityMerchantTypeChooseBinding.tetcMerchantVerifyCode
                .getText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Boolean>>() {
                    @Override
                    public void accept(ApiResponse<Boolean> apiResponse) throws Exception {
                        // A response counts as handled only when the return code matches and data
                        // is present; a null data falls to the generic error branch.
                        if (apiResponse.data != null && "PN-0000".equals(apiResponse
                                .returnCode)) {
                            if (apiResponse.data) {
                                // The button stays disabled on success because the activity
                                // finishes right after navigating.
                                navigateToNextPage();
                            } else {
                                displayToast(R.string.error_verify_code);
                                mActivityMerchantTypeChooseBinding.btnNext.setEnabled(true);
                            }
                        } else {
                            mActivityMerchantTypeChooseBinding.btnNext.setEnabled(true);
                            displayToast(apiResponse.returnMsg + "[" + apiResponse.returnCode + "]");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        displayToastByNetworkError();
                        mActivityMerchantTypeChooseBinding.btnNext.setEnabled(true);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void navigateToNextPage() {
        // Saves again because the mobile field may have been edited while the check was running.
        saveMerchantDetailInfoModel();
        // Any type other than "1", including null, opens the business info screen; the comparison
        // ignores case.
        if ("1".equalsIgnoreCase(mMerchantType)) {
            OpenMerchantPersonInfoActivity.navigate(this);
        } else {
            OpenMerchantBusinessInfoHaodaActivity.navigate(mContext);
        }
        // Finishes so that backing out of the next screen does not return to this step.
        MerchantTypeChooseActivity.this.finish();
    }

    private void saveMerchantDetailInfoModel() {
        mMobile = mActivityMerchantTypeChooseBinding.tetcMerchantTel.getText();
        mMerchantDetailInfoModel.setMchtMobile(mMobile);
        mMerchantDetailInfoModel.setLevel(mMerchantType);
    }

    /**
     * Opens an in-app browser page describing type "1" or "2"; any other value does nothing, and a
     * null type throws NullPointerException from the string switch.
     */
    public void showDetail(String type) {
        switch (type) {
            case "1":
                OpenMerchantInnerBrowserActivity.show(MerchantTypeChooseActivity.this,
                        "https://m.paydesk.example/assets/generate/1514537808159.html", true, true);
                break;
            case "2":
                OpenMerchantInnerBrowserActivity.show(MerchantTypeChooseActivity.this,
                        "https://m.paydesk.example/assets/generate/1514538361664.html", true, true);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard and unchecks the other option before checking this one, so only one type
     * appears chosen.
     */
    public void cashMerchantClick(View view) {
        KeyBoardUtils.hideInputForce(this);
        mMerchantTypeChooseViewModel.haodaMerchantUnCheck();
        mMerchantTypeChooseViewModel.cashMerchantCheck(mMerchantTypeSubject);
        mMerchantType = "1";
    }

    public void haodaMerchantClick(View view) {
        KeyBoardUtils.hideInputForce(this);
        mMerchantTypeChooseViewModel.haodaMerchantCheck(mMerchantTypeSubject);
        mMerchantTypeChooseViewModel.cashMerchantUnCheck();
        mMerchantType = "2";
    }

    /**
     * The base class registers for these actions; the one listed here signals that onboarding
     * finished elsewhere.
     */
    @Override
    protected String[] registerLocalReceiverAction() {
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        // Closes this screen when that signal arrives, so it does not linger under later
        // onboarding screens; the action match ignores case.
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending requests so their callbacks do not touch the binding or show toasts
        // after the activity is gone.
        mCompositeDisposable.clear();
    }
}
