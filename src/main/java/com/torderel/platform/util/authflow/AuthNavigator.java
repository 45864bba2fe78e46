/*
 * Static helpers for the account verification flow. They show confirm or message dialogs and start
 * the registration screens, and they open service pages in InnerBrowserActivity. Confirm buttons
 * lead on to other helpers here: both incomplete-info dialogs lead to checkRealNameInfo, the
 * rejected dialog to openRegisterInfoList, and the audit-failed dialog to
 * startIndividualToPublicInfo. Most helpers read the current user from IApplication.
 */
package com.torderel.platform.util.authflow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.Change1To2Activity;
import com.torderel.platform.R;
import com.torderel.platform.account.BaiduLocationHelper;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.individualtopublic.IndividualToPublicInfoActivity;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.model.ServicesModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.mvpview.regist.AddIdcardInfoActivity;
import com.torderel.platform.mvpview.regist.BusinessScopeActivity;
import com.torderel.platform.mvpview.regist.Regist2AdBankInfoActivity;
import com.torderel.platform.mvpview.regist.Regist2InfoListActivity;
import com.torderel.platform.ui.ConfirmDialog;
import com.torderel.platform.ui.MessageDialog;

public class AuthNavigator {

    /**
     * 是否开通相应服务
     */
    public static void showIncompleteRealInfoDialog(final Context context) {
        String message = context.getString(R.string.dataStatus_uncomplete_real_info);
        String key = context.getString(R.string.now_not_open_service);
        String value = context.getString(R.string.now_do_it);
        ConfirmDialog confirmDialog = new ConfirmDialog(context, message,key,value);
        // Confirming leads to checkRealNameInfo, which picks the ID screen or the business-scope
        // screen.
        confirmDialog.setOnConfirmListener(() -> checkRealNameInfo(context));
        // When the dialog is a Dialog it is shown through VdsAgent.showDialog; otherwise it is
        // shown by its own show(). Every dialog method here uses this same pattern.
        if (!(confirmDialog instanceof Dialog)) {
            confirmDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) confirmDialog);
        }
    }

    /**
     * resStr is a string resource. Its text takes the place that showIncompleteRealInfoDialog
     * fills with its message, and confirming follows the same checkRealNameInfo path.
     */
    public static void showCompleteInfoDialog(final Context context, int resStr) {
        String key = context.getString(resStr);
        String value = "立即完善";
        ConfirmDialog confirmDialog = new ConfirmDialog(context, key,"暂不开通", value);
        confirmDialog.setOnConfirmListener(() -> checkRealNameInfo(context));
        if (!(confirmDialog instanceof Dialog)) {
            confirmDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) confirmDialog);
        }
    }

    /**
     * 是否添加了身份证信息
     */
    public static void checkRealNameInfo(final Context context) {
        // The user info is read here without a null check, so getUserInfo must return a user.
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        // If either the card id or the user name is null or empty, the ID screen opens. Only when
        // both are present does the business scope screen open.
        if (TextUtils.isEmpty(userInfo.getCardId()) || TextUtils.isEmpty(userInfo.getUserName())) {
            startAddIdCardInfo(context);
        } else {
            openBusinessScope(context);
        }
    }

    /**
     * 跳转到添加身份证信息
     */
    public static void startAddIdCardInfo(final Context context) {
        Intent intent = new Intent(context, AddIdcardInfoActivity.class);
        // A non-null Context always passes this instanceof test, so the start goes through
        // VdsAgent.startActivity. The other navigation methods use the same check.
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    /**
     * 跳转到添加经营信息
     */
    public static void openBusinessScope(final Context context) {
        Intent intent = new Intent(context, BusinessScopeActivity.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    /**
     * 身份验证中
     */
    public static void showAuditingDialog(final Context context) {
        // This dialog has a single button and no listener, so dismissing it starts nothing.
        String message = context.getString(R.string.string_liveness_audit_ing_tips);
        String title = context.getString(R.string.title_warm_tips);
        MessageDialog messageDialog = new MessageDialog(context, title, message,
                "知道了");
        if (!(messageDialog instanceof Dialog)) {
            messageDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) messageDialog);
        }
    }

    /**
     * 认证材料审核中
     */
    public static void showReviewingDialog(final Context context) {
        String title = context.getString(R.string.title_warm_tips);
        MessageDialog confirmDialog = new MessageDialog(context, title,
                "服务商认证资料审核中，请耐心等待", "知道了");
        if (!(confirmDialog instanceof Dialog)) {
            confirmDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) confirmDialog);
        }
    }

    /**
     * 认证材料不通过
     */
    public static void showRejectedDialog(final Context context) {
        String message = context.getString(R.string.string_liveness_audit_reject);
        ConfirmDialog messageDialog = new ConfirmDialog(context,
                message, "暂不开通", "修改资料");
        // Confirming opens the basic-info list screen so the rejected material can be edited.
        messageDialog.setOnConfirmListener(() -> openRegisterInfoList(context));
        if (!(messageDialog instanceof Dialog)) {
            messageDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) messageDialog);
        }
    }

    /**
     * 跳转到：个人转对公信息页
     */
    public static void startIndividualToPublicInfo(final Context context) {
        Intent intent = new Intent(context, IndividualToPublicInfoActivity.class);
        // The current user's account type goes with the intent under account_type.
        intent.putExtra("account_type", IApplication.getApplication().getUserInfo().getAccountType());
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    /**
     * 跳转到：完善基本信息
     */
    public static void openRegisterInfoList(final Context context) {
        Intent intent = new Intent(context, Regist2InfoListActivity.class);
        intent.putExtra("register_v2_state", true);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    /**
     * 跳转到：添加经营信息
     */
    public static void openBusinessScopeImage(final Context context) {
        Intent intent = new Intent(context, BusinessScopeActivity.class);
        // Same screen as openBusinessScope; only this extra differs.
        intent.putExtra("register_v2_imag_type", true);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    /**
     * 已填写身份信息时跳转到添加银行卡信息，否则提示
     */
    public static void openAddBank(final Context context) {
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        // With no user info nothing happens at all: no screen opens and no notice is shown.
        if (userInfo != null) {
            String cardId = userInfo.getCardId();
            String userName = userInfo.getUserName();
            // This is the same card id and user name check as in checkRealNameInfo; when it passes,
            // the notice is skipped.
            if (!TextUtils.isEmpty(cardId) && !TextUtils.isEmpty(userName)) {
                startAddBankInfo(context);
                return;
            }
            MessageDialog messageDialog = new MessageDialog(context, "温馨提示", context.getString(R.string.no_liveness_cant_add_bank),
                    "我知道了");
            if (!(messageDialog instanceof Dialog)) {
                messageDialog.show();
            } else {
                VdsAgent.showDialog((Dialog) messageDialog);
            }
        }
    }

    /**
     * 跳转到：添加银行卡信息
     */
    public static void startAddBankInfo(final Context context) {
        Intent intent = new Intent(context, Regist2AdBankInfoActivity.class);
        // Copies the current user's name and card id into a new RegisetV2Model. The model and the
        // register_v2_type flag are sent as extras, so the bank screen gets the identity already
        // entered.
        RegisetV2Model registerModel = new RegisetV2Model();
        UserModel userModel = IApplication.getApplication().getUserInfo();
        String cardId = userModel.getCardId();
        registerModel.setUserName(userModel.getUserName());
        registerModel.setCardId(cardId);
        intent.putExtra("register_v2_model", registerModel);
        intent.putExtra("register_v2_type", true);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    /**
     * 跳转到1.0转2.0页面
     */
    public static void openChangeToV2(final Context context) {
        Intent intent = new Intent(context, Change1To2Activity.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    /**
     * 服务商认证审核不通过
     */
    public static void showAuditFailedDialog(final Context context) {
        String msg = "您的服务商认证审核未通过，请修改您提交的信息";
        ConfirmDialog messageDialog = new ConfirmDialog(context, msg,"取消", "去修改");
        // Unlike the other confirm dialogs here, this one sets its own title. Confirming opens the
        // individual-to-public info screen.
        messageDialog.setTitle("温馨提示");
        messageDialog.setOnConfirmListener(() -> startIndividualToPublicInfo(context));
        if (!(messageDialog instanceof Dialog)) {
            messageDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) messageDialog);
        }
    }

    //==========================  其它静态方法  ===================================

    /**
     * 开通服务
     */
    public static void openServiceUrl(Context context, ServicesModel servicesModel, boolean finishSelf) {
        // A null model returns early, and a null service URL also opens nothing. Otherwise the
        // page opens with the caller's finishSelf and a fixed true.
        if (servicesModel == null) {
            return;
        }

        String url = servicesModel.getServiceUrl();
        if (url != null) {
            InnerBrowserActivity.show(context, url,finishSelf,true);
        }

    }

    /**
     * 共用方法
     */
    public static void openUrl(Context context, String url,boolean finishSelf) {
        // A null URL opens nothing.
        if (url != null) {
            InnerBrowserActivity.show(context, url,finishSelf,true);
        }
    }

    /**
     * 共用方法，打开后记录sp_key
     */
    public static void openUrlAndRemember(Context context, String url, String sp_key,boolean finishSelf) {

        if (url != null) {
            // The preferences file is named after the user's system id turned into a string; for
            // example, id 42 uses the file 42. The sp_key flag is written only when a URL was
            // given. It is set to true after the browser starts, and commit writes it at once.
            SharedPreferences sharedPreferences = context.getSharedPreferences(IApplication.getApplication().getUserInfo().getSystemId() + "",
                    Context.MODE_PRIVATE);
            InnerBrowserActivity.show(context, url,finishSelf,true);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(sp_key, true);
            editor.commit();
        }
    }

    /**
     * h5服务
     */
    public static void openServiceWithLocation(Context context, ServicesModel servicesModel) {
        // servicesModel is read without a null check here, unlike in openServiceUrl.
        String string = servicesModel.getServiceUrl();
        if (string != null) {

            IApplication application = IApplication.getApplication();
            String longitude = BaiduLocationHelper.getInstance(application).getLongitude();
            String latitude = BaiduLocationHelper.getInstance(application).getLatitude();
            // String.replace swaps every occurrence. For example,
            // lng={app_longitude}&lat={app_latitude} with 121.47 and 31.23 becomes
            // lng=121.47&lat=31.23. Both coordinates must be non-null, because String.replace
            // rejects a null replacement.
            string = string.replace("{app_longitude}", longitude);
            string = string.replace("{app_latitude}", latitude);
            // This page always opens with finishSelf set to true.
            InnerBrowserActivity.show(context, string,true,true);
        }
    }

    /**
     * 小贷商
     */
    public static void openRealNameH5(Context context, RealNameAuthModel realNameAuthModel) {
        if (realNameAuthModel != null) {
            String xdOriUrl = realNameAuthModel.getXdH5Url();
            String access_token = IApplication.getApplication().getUserInfo().getAccessToken();
            // The access token is added as a query string. For example, a base URL ending in /auth
            // with token abc ends in /auth?access_token=abc. The page then opens with finishSelf
            // false.
            String h5Url = xdOriUrl + "?access_token=" + access_token;
            InnerBrowserActivity.show(context, h5Url,false,true);
        }
    }
}
