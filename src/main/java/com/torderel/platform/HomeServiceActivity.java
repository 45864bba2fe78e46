/*
 * Shows the services passed in the launching intent in a four-column grid and reacts to taps. A
 * tap first asks the server for that service's operation state; only state "0" goes on to
 * dispatchService, which chooses by service code between web pages, auth flows, the merchant
 * opening flow and account screens, while other states show dialogs, toasts or setup screens.
 * onResume refreshes studyAuth on every return, and oprAuthState reads it to decide between the
 * study page and the merchant path. The merchant path reuses the sign cached in userModel or
 * fetches one first.
 */
package com.torderel.platform;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.platform.adapter.ClickDelegateAdapter;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.individualtopublic.IndividualToPublicInfoActivity;
import com.torderel.platform.model.OprInfoStateModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.ServicesModel;
import com.torderel.platform.model.StudyAuthModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.grid.TitledServicesAdapter;
import com.torderel.platform.ui.ConfirmDialog;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.useraccount.ServiceMoneyAccountActivity;
import com.torderel.platform.util.BrowserUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.SignUtil;
import com.torderel.platform.util.authflow.AuthNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.utils.TextUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeServiceActivity extends BaseActivity implements com.torderel.platform.adapter.ClickDelegateAdapter.ItemClickListener {

    /**
     * Read from the "Home_service_list" extra; stays null if the extra is absent or reading it
     * throws.
     */
    private ArrayList<ServicesModel> homeServiceList;
    private RealNameAuthModel realNameAuth;
    private RecyclerView recyclerView;
    /**
     * Null until the first successful queryStudyAuth; failed queries leave the previous value.
     */
    private StudyAuthModel studyAuth;

    private MaterialDialog loadingDialog;
    /**
     * Static, so a single dialog is shared by every instance and every call of threeAppTips.
     */
    private static ConfirmDialog threeAppDialog;

    private TitledServicesAdapter serviceHelper;
    private UserModel userModel;
    /**
     * onItemClick indexes this list with the adapter position, so it has to line up with what the
     * adapter shows, placeholders included.
     */
    private List<ServicesModel> services;

    private com.torderel.platform.adapter.ClickDelegateAdapter adapter;
    /**
     * The three permissions asked for together under request code 124 before the change-to-V2
     * screen opens.
     */
    String [] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_services);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar.setTitle(R.string.title_service_more);
        final Intent intent = getIntent();
        try {
            // Any exception from reading the extras is only logged, leaving the fields null for
            // later code.
            homeServiceList = (ArrayList<ServicesModel>) intent.getSerializableExtra("Home_service_list");
            realNameAuth = (RealNameAuthModel) intent.getSerializableExtra("home_service_model");
        } catch (Exception e) {
            Log.e(TAG, "onCreate: ", e);
        }
        recyclerView = (RecyclerView) findViewById(R.id.home_service);
        Context mContext = recyclerView.getContext();
        // Four columns, vertical scroll, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        serviceHelper = new TitledServicesAdapter(homeServiceList);
        services = serviceHelper.withPlaceholders(homeServiceList);
        adapter = new ClickDelegateAdapter(serviceHelper);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Read once here; fetchSignAndOpenMerchant later stores the fetched sign on this object.
        userModel = IApplication.getApplication().getUserInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so studyAuth is refreshed after returning from screens opened by
        // this one.
        call();
    }

    private void call() {
        // Network errors and other statuses are ignored, so oprAuthState may see a stale or null
        // studyAuth.
        MerchantApiManager.getInstance().queryStudyAuth(new ResponseCallback<StudyAuthModel>() {
            public void onSuccess(StudyAuthModel data) {
                studyAuth = data;
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String status, String msg) {

            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are ignored while the list is null.
        if (services != null) {
            checkServiceState(services.get(position));
        }
    }

    private void checkServiceState(final ServicesModel servicesModel) {
        if (servicesModel != null) {
            MerchantApiManager.getInstance()
                    .queryOprInfoState(servicesModel.getServerId(), new ResponseCallback<OprInfoStateModel>() {
                        @Override
                        public void onSuccess(OprInfoStateModel data) {
                            oprInfoState(data, servicesModel);
                        }

                        @Override
                        public void onNetError(VolleyError error) {
                            // The helper turns the Volley error into a readable message for the
                            // toast.
                            MessageUtil.showShortToast(HomeServiceActivity.this, NetworkErrorHelper.getErrorMessage(error, HomeServiceActivity.this));
                        }

                        @Override
                        public void onOtherStatus(String status, String msg) {
                            // Shown as the message followed by the status in brackets, e.g.
                            // "busy[9]".
                            MessageUtil.showShortToast(HomeServiceActivity.this, msg + "[" + status + "]");
                        }
                    });
        }
    }


    public void oprInfoState(OprInfoStateModel oprInfoStateModel, ServicesModel servicesModel) {
        if (oprInfoStateModel != null && servicesModel != null) {
            // State "0" is the only one that leads to the service itself; "10" and any unlisted
            // value do nothing.
            switch (oprInfoStateModel.getServiceState()) {
                case "0":
                    dispatchService(servicesModel);
                    break;
                case "1":
                    AuthNavigator.showIncompleteRealInfoDialog(this);
                    break;
                case "2":
                    AuthNavigator.showAuditingDialog(this);
                    break;
                case "3":
                    AuthNavigator.showRejectedDialog(this);
                    break;
                case "4":
                    AuthNavigator.openBusinessScopeImage(this);
                    break;
                case "5":
                    AuthNavigator.openAddBank(this);
                    break;
                case "6":
                    // State "6" first checks the camera and storage permissions; the screen opens
                    // only once they are granted.
                    takePhotoPermission2();
                    break;
                case "7":
                    AuthNavigator.showCompleteInfoDialog(this, R.string.r2_un_add_bankinfo);
                    break;
                case "11":
                    Intent intent1 = new Intent(this, IndividualToPublicInfoActivity.class);
                    // The account type comes from the application's current user, not from
                    // userModel.
                    intent1.putExtra("account_type", IApplication.getApplication().getUserInfo().getAccountType());
                    if (!(this instanceof Context)) {
                        startActivity(intent1);
                    } else {
                        VdsAgent.startActivity((Context) this, intent1);
                    }
                    break;
                case "12":
                    Intent intent = new Intent(this, AgreementActivity.class);
                    intent.putExtra("activity_source", true);
                    if (!(this instanceof Context)) {
                        startActivity(intent);
                    } else {
                        VdsAgent.startActivity((Context) this, intent);
                    }
                    break;
                case "13":
                    CustomToast.showToast(this, " 协议已过期需续约", Toast.LENGTH_SHORT);
                    break;
                case "14":
                    CustomToast.showToast(this, " 已是服务商账户，不能重复认证", Toast.LENGTH_SHORT);
                    break;
                case "10":
                default:
                    break;
            }
        }
    }

    public void oprAuthState(StudyAuthModel studyAuthModel, String status) {
        // A null model, such as before the first query succeeds, skips the study check.
        if (studyAuthModel == null) {
            handleAuthResult(status);
        } else {
            switch (studyAuthModel.getStudyStatus()) {
                // Only study status "2" opens the study address with user parameters; e.g. code
                // "1010" with study status "1" still goes to handleAuthResult with "1010".
                case "2":
                    BrowserUtil.openPageWithUserParams(this, studyAuthModel.getStudyAdressUrl());
                    break;
                default:
                    handleAuthResult(status);
                    break;
            }
        }
    }

    private void handleAuthResult(String status) {
        // Only code "1010" leads to the merchant opening flow; "1001", the other code passed here,
        // shows OpenedActivity with the explanation text from realNameAuth.
        if ("1010".equals(status)) {
            // Depending on TextUtil.isEmpty over the cached sign, a sign is first fetched from the server or
            // the cached one is reused.
            if (TextUtil.isEmpty(userModel.getSign())) {
                fetchSignAndOpenMerchant();
            } else {
                // The second argument is the MD5 hex of the MD5 hex of the system id as a string,
                // so id 42 gives md5Hex(md5Hex("42")).
                OpenMerchantActivity.navigate(this, userModel.getSign(), SignUtil.md5Hex(SignUtil.md5Hex("" + userModel.getSystemId())));
            }
        } else {
            OpenedActivity.show(this, realNameAuth.getEnterMchtExplain());
        }
    }

    /**
     * Lets EasyPermissions call this method again when request 124 is reported with all
     * permissions granted, so the granted branch runs then.
     */
    @AfterPermissionGranted(124)
    private void takePhotoPermission2() {
        if(EasyPermissions.hasPermissions(mContext, permissions)){ // 已授权
            AuthNavigator.openChangeToV2(this);
        }else{ // 未授权
            // Shows the rationale string and asks for all three permissions under request code
            // 124.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                124, permissions);
        }
    }

    private void dispatchService(ServicesModel servicesModel) {
        if (servicesModel != null) {
            String serverCode = servicesModel.getServiceCode();
            if (serverCode != null) {
                // A null code does nothing; an unlisted code shows the not-supported toast. "1000"
                // and "1004" open the page without a token, "1005" to "1007" with one.
                switch (serverCode) {
                    case "1000":
                    case "1004":
                        openH5Service(servicesModel, false);
                        break;
                    case "1001":
                        oprAuthState(studyAuth, "1001");
                        break;
                    case "1010":
                        oprAuthState(studyAuth, "1010");
                        break;
                    case "1002":
                        AuthNavigator.openServiceWithLocation(this, servicesModel);
                        break;
                    case "1003":
                        AuthNavigator.openRealNameH5(this, realNameAuth);
                        break;

                    case "1005":
                        showLiveList();
                        // The loading dialog is built first and the page is opened right after,
                        // without waiting.
                        openH5Service(servicesModel, true);
                        break;
                    case "1006":
                    case "1007":
                        openH5Service(servicesModel, true);
                        break;
                    case "1008":
                        openAgreement();

                        break;
                    case "1011":
                        ServiceMoneyAccountActivity.navigate(this, realNameAuth.getServiceGoldName());
                        break;
                    default:
                        MessageUtil.showShortToast(this, getString(R.string.service_no_support_tips));
                        break;
                }

            }
        }
    }

    private void openAgreement() {
        // Same launch as state "12" in oprInfoState: AgreementActivity with activity_source set to
        // true.
        Intent intent = new Intent(mContext, AgreementActivity.class);
        intent.putExtra("activity_source", true);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }

    private void fetchSignAndOpenMerchant() {
        // Each of the three callbacks dismisses this dialog before acting.
        progressDialogBoxShow(getResources().getString(R.string.page_is_loading), false);
        MerchantApiManager.getInstance().queryMapData(new ResponseCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
                progressDialogBoxDismiss();
                Log.d(TAG, "onSuccess: sign received");
                // Cached on userModel, so later taps on code "1010" in this activity take the
                // reuse branch in handleAuthResult.
                userModel.setSign((String) data.get("sign"));
                OpenMerchantActivity.navigate(HomeServiceActivity.this, userModel.getSign(),
                        SignUtil.md5Hex(SignUtil.md5Hex("" + userModel.getSystemId())));
            }

            @Override
            public void onNetError(VolleyError error) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(HomeServiceActivity.this, NetworkErrorHelper.getErrorMessage(error, HomeServiceActivity.this));
            }

            @Override
            public void onOtherStatus(String status, String msg) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(HomeServiceActivity.this, msg + "[" + status + "]");
            }
        });
    }

    /**
     * needToken is decided by the caller in dispatchService; the server id, not the service code,
     * is passed on as the preferences key.
     */
    private void openH5Service(ServicesModel servicesModel, boolean needToken) {
        if (servicesModel != null) {
            goH5Acation(this, servicesModel.getServerId(), servicesModel.getServiceUrl(), servicesModel.getTitle(),
                    "1".equals(servicesModel.getThreeAppFlag()), needToken);
        }
    }


    public static void goH5Acation(Context context, String serverCode, String url, String title, boolean isThreeApp, boolean needToken) {
        // A null URL opens nothing and shows no dialog.
        if (url != null) {
            if (isThreeApp){
                // The preferences file is named after the current user's system id and keyed by
                // serverCode, so the choice is kept per user and per service; a missing key counts
                // as false and brings up the prompt.
                SharedPreferences sharedPreferences = context.getSharedPreferences("" + IApplication.getApplication().getUserInfo().getSystemId(),
                        MODE_PRIVATE);
                boolean isAutoOpen = sharedPreferences.getBoolean(serverCode, false);
                if (!isAutoOpen) {
                    threeAppTips(context, url, title, serverCode, needToken);
                } else {
                    // Once the key is true the page opens directly with no prompt.
                    AuthNavigator.openUrl(context, url, needToken);
                }
            } else {
                AuthNavigator.openUrl(context, url, needToken);
            }
        }
    }

    /**
     * Keeps a single dialog: one that is still showing is dismissed before being replaced.
     * Confirming calls openUrlAndRemember with serverCode.
     */
    public static void threeAppTips(final Context context, final String url, final String title, final String serverCode, final boolean needToken) {//与其它app数据打通提示
        if (threeAppDialog != null && threeAppDialog.isShowing()) {
            threeAppDialog.dismiss();
        }
        // The service title is inserted into the three_app_ips string as its format argument.
        String toastMsg = context.getResources().getString(R.string.three_app_ips, title);
        threeAppDialog = new ConfirmDialog(context, toastMsg, "取消", "确定");
        threeAppDialog.setOnConfirmListener(()-> AuthNavigator.openUrlAndRemember(context, url, serverCode, needToken));
        ConfirmDialog dialog = threeAppDialog;
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }


    private void showLiveList() {
        // Only assigns the dialog to loadingDialog; whether it is shown depends on
        // MessageUtil.buildDialog.
        loadingDialog =
                MessageUtil.buildDialog(HomeServiceActivity.this, "进入直播列表...", true);
    }


}
