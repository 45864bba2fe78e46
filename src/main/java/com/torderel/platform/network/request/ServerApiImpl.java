/*
 * Builds one network request per server endpoint and hands it to the inherited addRequest or
 * addRequestWithTag of BaseApiClient. Each public method picks a request class: JsonRequest for
 * BASE_URL paths, PostJsonRequest for most API_URL, LIVE_URL and COURSE_URL paths,
 * SecureJsonRequest for login, and FileUploadRequest or VodUploadRequest for uploads. It then
 * pairs the caller's callback with a success listener and an error listener and queues the
 * request. The error listener follows the callback kind: NetErrorListener for ResponseCallback,
 * UploadCallback and PagedCallback, ModelErrorListener for ModelCallback, with two exceptions,
 * logout and notLoginCommonHandle. Every method returns void, so results reach the caller only
 * through those listeners. The state shared across calls is the single instance; the upload
 * methods also pass their file through compressImage first.
 */
package com.torderel.platform.network.request;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.Request;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.AchievementInfoModel;
import com.torderel.platform.model.AuditInfoModel;
import com.torderel.platform.model.AuditMaterialModel;
import com.torderel.platform.model.AutoAuditModel;
import com.torderel.platform.model.BadgeInfoModel;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.CycleRateModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.GroupItemModel;
import com.torderel.platform.model.GroupMerchantModel;
import com.torderel.platform.model.GroupModel;
import com.torderel.platform.model.HasBirthdayNotifyModel;
import com.torderel.platform.model.IndividualToPublicModel;
import com.torderel.platform.model.InvitePersonModel;
import com.torderel.platform.model.LabelModel;
import com.torderel.platform.model.LabelResponse;
import com.torderel.platform.model.LiveIndentifyModel;
import com.torderel.platform.model.MachineInfoModle;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.MerchantSupportModel;
import com.torderel.platform.model.MessageModel;
import com.torderel.platform.model.NotCertificationModel;
import com.torderel.platform.model.OprInfoStateModel;
import com.torderel.platform.model.OrderInfoModel;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.platform.model.PotentialPersonSimpleModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.RentAssessmentDetailModel;
import com.torderel.platform.model.RentHistoryAssessmentModel;
import com.torderel.platform.model.SensWordModel;
import com.torderel.platform.model.ServicesModel;
import com.torderel.platform.model.SmsCodeModel;
import com.torderel.platform.model.SnModel;
import com.torderel.platform.model.StudyAuthModel;
import com.torderel.platform.model.StudyFileModelMission;
import com.torderel.platform.model.TeamCareModel;
import com.torderel.platform.model.TeamMemberModel;
import com.torderel.platform.model.TeamModel;
import com.torderel.platform.model.TeamNewPartnerModel;
import com.torderel.platform.model.TitleContentModle;
import com.torderel.platform.model.TradeFlowModel;
import com.torderel.platform.model.UpCardBinModel;
import com.torderel.platform.model.UpdateInfo;
import com.torderel.platform.model.UserAccountInfoModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.model.VisitModle;
import com.torderel.platform.model.VisitRecordSimpleModel;
import com.torderel.platform.model.VisitRecordStatusModel;
import com.torderel.platform.model.entity.ServiceMoneyModel;
import com.torderel.platform.model.entity.ValidateRegisterUserModel;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.callback.PagedCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.network.model.AchievementModel;
import com.torderel.platform.network.model.AssessmentMethodResponseModel;
import com.torderel.platform.network.model.FirstMerchantListModel;
import com.torderel.platform.network.model.MerchantAmtRateModel;
import com.torderel.platform.network.model.MerchantListModel;
import com.torderel.platform.network.model.RentAssessmentDetailResponseModel;
import com.torderel.platform.network.model.SystemTypeModel;
import com.torderel.platform.tclive.logic.LiveInfo;
import com.torderel.platform.tclive.logic.LiveInfoMode;
import com.torderel.platform.tclive.logic.LiveLabelMode;
import com.torderel.platform.tclive.logic.LoginLearnMode;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Holds no request state of its own; every request built here goes to the addRequest or
 * addRequestWithTag methods it inherits from BaseApiClient, so whatever queue they use is shared
 * by all calls made through the single instance.
 */
public class ServerApiImpl extends BaseApiClient {

    /**
     * The one shared client, left null until the first call to getInstance creates it.
     */
    private static ServerApiImpl instance;

    /**
     * Creates the client on the first call and returns that same object on every later call, so
     * all callers share one BaseApiClient. Code outside this class has no other way to get an
     * instance, because the constructor is private.
     */
    public static ServerApiImpl getInstance() {
        if (instance == null) {
            instance = new ServerApiImpl();
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only place an instance is made; it adds no setup of its
     * own.
     */
    private ServerApiImpl() {
    }


    /**
     * JsonRequest takes the method, then the URL, then the body, while PostJsonRequest further
     * down takes the method, then the body, then the URL. Keep that order when adding a call of
     * either kind. The callback is a raw ResponseCallback, so the compiler does not check the type
     * MccGroupListener hands to it.
     */
    @Override
    public void getMccGroup(JSONObject jsonObjectRequest,
                            ResponseCallback callback) {
        JsonRequest jsonRequest = new JsonRequest(Request.Method.POST,
                AppConfig.BASE_URL + "v3/mcht/mcc_group", jsonObjectRequest,
                new MccGroupListener(callback), new NetErrorListener(callback));
        addRequest(jsonRequest);

    }

    /**
     * Shares MccInfoListListener with searchMccInfo, so both pass their reply to the callback
     * through the same listener class. The two differ only in endpoint: this one sits under
     * v3/mcht/, the search one at the top level of BASE_URL.
     */
    @Override
    public void getMccInfo(JSONObject object, ResponseCallback callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "v3/mcht/mcc_info",
                object,
                new MccInfoListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Same request shape and listeners as getMccInfo. Only the path differs, so any caller can
     * switch between the two without changing its callback.
     */
    @Override
    public void searchMccInfo(JSONObject object, ResponseCallback callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "search_merchant_mcc_info",
                object,
                new MccInfoListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * The first PostJsonRequest here, so the body comes before the URL. It posts to API_URL rather
     * than BASE_URL, and DuplicationPropertyListener fills the String callback.
     */
    @Override
    public void verifyBeforeEnterMerchant(JSONObject object, ResponseCallback<String> callback) {
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "enterMcht/v1/verifyBeforeEnterMerchant",
                new DuplicationPropertyListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * One of seven methods that post to ktb_common_handle. They differ only in their success
     * listener, plus a tag for handleKtbWithTag. Anything the server does differently for them can
     * come only from the object each caller passes.
     */
    @Override
    public void queryKtbInfo(JSONObject object, ResponseCallback callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "ktb_common_handle",
                object,
                new ReturnCodeCheckListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Same endpoint as queryKtbInfo, but the reply goes through ReturnCodePresentListener instead of
     * ReturnCodeCheckListener.
     */
    @Override
    public void submitKtbInfo(JSONObject object, ResponseCallback callback) {
        // Unlike queryKtbInfo, the request here goes to the same path through
        // ReturnCodePresentListener. Switching a caller between the two therefore changes reply
        // handling but not the request sent.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "ktb_common_handle",
                object,
                new ReturnCodePresentListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * First of four bank-list calls, each with its own path and listener: bank_list here, then
     * common_handle_no_need_login, bank/v1/bankList and bank/v1/branchBankList. This call and the
     * next two take ArrayList<BankModel>, while the branch list takes List<BankModel>.
     */
    @Override
    public void getBankList(JSONObject object, ResponseCallback<ArrayList<BankModel>> callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "bank_list",
                object,
                new BankFieldListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Posts to the common_handle_no_need_login endpoint and reads the reply with
     * BankListJsonListener rather than the plain listener used by getBankList.
     */
    @Override
    public void getBankListNoLogin(JSONObject object, ResponseCallback<ArrayList<BankModel>> callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "common_handle_no_need_login",
                object,
                new BankListJsonListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * API_URL version of the bank list, read by BankListListener. A caller moving over from
     * getBankList keeps its callback type but gets a different listener and a PostJsonRequest in
     * place of a JsonRequest.
     */
    @Override
    public void getBankListV1(JSONObject object, ResponseCallback<ArrayList<BankModel>> callback) {
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "bank/v1/bankList",
                new BankListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * The callback is typed as List rather than ArrayList. A callback written for the other three
     * bank calls does not fit here unless its type parameter changes.
     */
    @Override
    public void getBranchBankList(JSONObject object, ResponseCallback<List<BankModel>> callback) {
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "bank/v1/branchBankList",
                new BankGsonListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Reads corporate/v1/getAuditInfo into an IndividualToPublicModel. getAuditInfo further down
     * reads register/v1/getAuditInfo into an AuditInfoModel, so the two are not interchangeable
     * even though their paths end the same way.
     */
    @Override
    public void getCorporateAuditInfo(JSONObject object, ResponseCallback<IndividualToPublicModel> callback) {
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "corporate/v1/getAuditInfo",
                new IndividualToPublicListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Raw ResponseCallback with PerformanceRankListener. Nothing at compile time ties the callback
     * to a result type, so callers must expect whatever that listener delivers.
     */
    @Override
    public void getPerformanceRank(JSONObject object, ResponseCallback callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "performance_rank",
                object,
                new PerformanceRankListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);

    }

    /**
     * The parameter is named responseCallback here, but it is wired the same way as callback in
     * the other methods: passed to both the success and the error listener.
     */
    @Override
    public void getMchServiceList(JSONObject object, ResponseCallback responseCallback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "mch_service_list",
                object,
                new ServiceTypeListListener(responseCallback),
                new NetErrorListener(responseCallback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Builds a request identical to queryKtbDetail, queryKtbList and queryKtbAccount: same path,
     * SuccessOrFailListener and NetErrorListener. Only the object passed in can make these four
     * calls differ, so a new operation of this kind needs the right body, not a new listener.
     */
    @Override
    public void queryKtbStatus(JSONObject object, ResponseCallback callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "ktb_common_handle",
                object,
                new SuccessOrFailListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Identical to queryKtbStatus apart from the method name.
     */
    @Override
    public void queryKtbDetail(JSONObject object, ResponseCallback callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "ktb_common_handle",
                object,
                new SuccessOrFailListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Identical to queryKtbStatus apart from the method name.
     */
    @Override
    public void queryKtbList(JSONObject object, ResponseCallback callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "ktb_common_handle",
                object,
                new SuccessOrFailListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * The tag goes to TypedResultListener and not to addRequestWithTag. It affects how the
     * reply is handled, not how the request is queued.
     */
    @Override
    public void handleKtbWithTag(JSONObject object, ResponseCallback callback, String tag) {
        // Same path and NetErrorListener as the other ktb_common_handle calls. Only the success
        // listener, TypedResultListener built with the tag, sets this call apart.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "ktb_common_handle",
                object,
                new TypedResultListener(callback, tag),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Identical to queryKtbStatus apart from the method name.
     */
    @Override
    public void queryKtbAccount(JSONObject object, ResponseCallback callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "ktb_common_handle",
                object,
                new SuccessOrFailListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Posts to operator/v1/realNameAuthInfo. The result arrives as a RealNameAuthModel through
     * RealNameAuthListener.
     */
    @Override
    public void getRealNameAuthInfo(JSONObject object, ResponseCallback<RealNameAuthModel> callback) {
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "operator/v1/realNameAuthInfo",
                new RealNameAuthListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);

    }

    /**
     * Raw callback with MessageListListener. findMessageHomePage further down uses MessageListener
     * with a MessageModel callback, so the two message calls reach their callers in different
     * shapes.
     */
    @Override
    public void listMessageCenter(JSONObject object, ResponseCallback callback) {
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "other/v1/listMessageCenter",
                new MessageListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Failures go to NullOnErrorListener rather than NetErrorListener, so an error during logout is
     * not reported the way it is for other calls.
     */
    @Override
    public void logout(JSONObject object, ResponseCallback<String> callback) {
        // Both listeners wrap the same callback. A failure goes to NullOnErrorListener, so any
        // caller waiting on logout still hears back through this callback.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "operator/v1/logout",
                new StringPassListener(callback),
                new NullOnErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Posts to the BASE_URL regist_user path and hands JSONObject results through
     * JsonResultPassListener. registerUser further down posts to API_URL register/v2/registerUser
     * with a String callback, so the two registration calls return different types.
     */
    @Override
    public void registUser(JSONObject registObject, ResponseCallback<JSONObject> callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "regist_user",
                registObject,
                new JsonResultPassListener(callback),
                new NetErrorListener(callback));
        addRequest(jsonRequest);
    }

    /**
     * The only method built with SecureJsonRequest; every other JSON call uses JsonRequest or
     * PostJsonRequest. Its constructor takes the body before the URL, as PostJsonRequest does. The
     * callback expects a UserModel and is paired with UserListener.
     */
    @Override
    public void login(JSONObject object, ResponseCallback<UserModel> callback) {
        SecureJsonRequest secureJsonRequest = new SecureJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "operator/v1/login",
                new UserListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(secureJsonRequest);
    }

    /**
     * JsonResponsePassListener is used by no other method here. Each JSONObject-returning call on
     * BASE_URL tends to have its own listener class, so editing one of those classes affects only
     * the call that uses it.
     */
    @Override
    public void modifySystemUserInfo(JSONObject object, ResponseCallback<JSONObject> callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "modify_system_user_info",
                object,
                new JsonResponsePassListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Verifies the registration code at check_regist_verify_code through JsonPassNormalListener.
     * Sending the code is a separate call, sendVerifyCode, with a different listener.
     */
    @Override
    public void checkRegistVerifyCode(JSONObject object, ResponseCallback<JSONObject> callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "check_regist_verify_code",
                object,
                new JsonPassNormalListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Sends to send_verify_code with JsonReturnCodeListener. sendSmsCode, sendSms and
     * sendChangePwdVerifyCode also send codes, each through another path and result type.
     */
    @Override
    public void sendVerifyCode(JSONObject object, ResponseCallback<JSONObject> callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "send_verify_code",
                object,
                new JsonReturnCodeListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Posts to enterMcht/v1/getRateSettleList. CycleRateListListener fills an ArrayList of
     * CycleRateModel.
     */
    @Override
    public void getRateSettleList(JSONObject object, ResponseCallback<ArrayList<CycleRateModel>> callback) {
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "enterMcht/v1/getRateSettleList",
                new CycleRateListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * accId is joined to the path as given, so accId "A17" posts to BASE_URL + "acc_status/A17". A
     * null accId becomes the text "null" in the path, because Java string concatenation renders
     * null that way.
     */
    @Override
    public void getAccStatus(JSONObject object, String accId, ResponseCallback<MaterialModel> callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "acc_status/" + accId,
                object,
                new MaterialDetailListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Unlike the other BASE_URL calls, this one sends its input as URL parameters built from the
     * map rather than as a JSONObject body.
     */
    @Override
    public void translateLocation(TreeMap<String, String> treeMap, ResponseCallback<DetailAreaModel> callback) {
        // A TreeMap iterates its keys in sorted order, so two maps holding the same entries give
        // buildParams the same input whatever order the entries were put in.
        String urlForGet = StringUtils.buildGetUrl(AppConfig.BASE_URL + "translate_lat_lon", StringUtils.buildParams(treeMap));
        // Logs the full URL, query parameters included, at error level through Logger on every
        // call.
        Logger.e("translateLocation url :" + urlForGet);
        // Uses the JsonRequest constructor that takes no method argument, with a null body. The
        // coordinates travel only inside urlForGet.
        JsonRequest jsonRequest = new JsonRequest(
                urlForGet,
                null,
                new DetailAreaListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * As in getAccStatus, accId becomes part of the path unescaped. The reply here is read by
     * JsonPassListener.
     */
    @Override
    public void getSnStatus(JSONObject object, String accId, ResponseCallback<JSONObject> callback) {
        // Same path shape as getAccStatus but a JSONObject callback read by JsonPassListener, the
        // listener getUserCardId also uses.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "sn_status/" + accId,
                object,
                new JsonPassListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * The local variable is named request rather than jsonRequest, but the construction and
     * queueing match the other BASE_URL calls. JsonOutcomeListener is used only here.
     */
    @Override
    public void enterMobileDevices(JSONObject object, ResponseCallback<JSONObject> callback) {
        JsonRequest request = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "enter_mobile_devices",
                object,
                new JsonOutcomeListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(request);
    }

    /**
     * The mobile number goes in the path and there is no body: the method-less JsonRequest
     * constructor gets null. A mobile value "abc" would request send_changePWD_verify_code/abc.
     */
    @Override
    public void sendChangePwdVerifyCode(String mobile, ResponseCallback<JSONObject> callback) {
        JsonRequest jsonRequest = new JsonRequest(
                AppConfig.BASE_URL + "send_changePWD_verify_code/" + mobile,
                null,
                new JsonReplyListener(callback),
                new NetErrorListener(callback));
        addRequest(jsonRequest);
    }

    /**
     * Posts to BASE_URL change_password with JsonAnswerListener. changeAccountPassword,
     * initPassword and findPassword use account/ paths and other listeners, so these password
     * calls do not share reply handling.
     */
    @Override
    public void changePassword(JSONObject changePasswordObject, ResponseCallback<JSONObject> callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "change_password",
                changePasswordObject,
                new JsonAnswerListener(callback),
                new NetErrorListener(callback));
        addRequest(jsonRequest);
    }

    /**
     * bindBoxSn and unbindBoxSn use different listeners, JsonObjectSuccessListener and
     * JsonPassConfirmListener, so their replies are handled differently even though both callbacks
     * take a JSONObject.
     */
    @Override
    public void bindBoxSn(JSONObject object, ResponseCallback<JSONObject> callback) {
        // Both box calls post to BASE_URL with the body as given and NetErrorListener for
        // failures. Only the path and the success listener differ between bind and unbind.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "bind_boxSN",
                object,
                new JsonObjectSuccessListener(callback),
                new NetErrorListener(callback));
        addRequest(jsonRequest);

    }

    @Override
    public void unbindBoxSn(JSONObject object, ResponseCallback<JSONObject> callback) {
        // Mirrors bindBoxSn apart from the unbind_boxSN path and JsonPassConfirmListener.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "unbind_boxSN",
                object,
                new JsonPassConfirmListener(callback),
                new NetErrorListener(callback));
        addRequest(jsonRequest);

    }

    @Override
    public void getUserCardId(String journalNo, JSONObject object, ResponseCallback<JSONObject> callback) {
        // The form of the request depends on whether object is null. Null uses the method-less
        // constructor with no body; anything else becomes a POST carrying object. Both forms hit
        // the same URL with journalNo in the path and use JsonPassListener and NetErrorListener,
        // so journalNo "J9" reaches user_cardId/J9 either way.
        JsonRequest jsonRequest = object == null ? new JsonRequest(AppConfig.BASE_URL + "user_cardId/" + journalNo, null, new JsonPassListener(callback), new NetErrorListener(callback)) : new JsonRequest(Request.Method.POST, AppConfig.BASE_URL + "user_cardId/" + journalNo, object, new JsonPassListener(callback), new NetErrorListener(callback));
        addRequest(jsonRequest);

    }

    /**
     * JsonObjectStringListener serves more than thirty calls here, more than any other success
     * listener, so a change to it reaches every one of them.
     */
    @Override
    public void validateCardId(JSONObject object, ResponseCallback<String> callback) {
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "register/v1/validateCardId",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getUserSystemName(String systemName, ResponseCallback<JSONObject> callback) {
        // systemName is put in the path, and the method-less constructor gets a null body, the
        // same form as sendChangePwdVerifyCode. PlainJsonListener is used only here.
        JsonRequest jsonRequest = new JsonRequest(AppConfig.BASE_URL + "user_systemName/" + systemName, null, new PlainJsonListener(callback), new NetErrorListener(callback));
        addRequest(jsonRequest);
    }

    /**
     * The first ModelCallback method in this class, so failures go to ModelErrorListener rather than
     * NetErrorListener.
     */
    @Override
    public void getMchtAmount(JSONObject object, ModelCallback<MerchantAmtRateModel> callback) {
        // Success goes to MerchantAmtRateListener. Both listeners wrap the same ModelCallback,
        // which receives a MerchantAmtRateModel on success.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "enterMcht/v1/getMchtAmount",
                new MerchantAmtRateListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Files larger than 300000 bytes are compressed, with 780 and 640 as the width and height
     * arguments. uploadImageV1 and uploadHeadImage use 200000 bytes and 640 by 360, so a
     * 250000-byte file goes up unchanged here but compressed there.
     */
    @Override
    public void uploadFile(JSONObject object, String key, File image, UploadCallback<String> callback) {
        File compressedImg = compressImage(image, 300000, 780, 640);
        FileUploadRequest jsonRequest = new FileUploadRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "upload_file",
                object,
                new ImagePathUploadListener(callback),
                new NetErrorListener(callback),
                compressedImg,
                key);
        // Upload methods queue with addRequestWithTag under "upload_image", a tag all four uploads
        // share, while every other call uses addRequest.
        addRequestWithTag(jsonRequest, "upload_image");
    }

    /**
     * Same steps as uploadFile with a tighter limit of 200000 bytes and 640 and 360 for width and
     * height. It targets the API_URL image endpoint.
     */
    @Override
    public void uploadImageV1(JSONObject object, String key, File image, UploadCallback<String> callback) {
        File compressedImg = compressImage(image, 200000, 640, 360);
        FileUploadRequest jsonRequest = new FileUploadRequest(
                Request.Method.POST,
                AppConfig.API_URL + "img/v1/upload/uploadFile",
                object,
                new ImagePathUploadListener(callback),
                new NetErrorListener(callback),
                compressedImg,
                key);
        addRequestWithTag(jsonRequest, "upload_image");
    }


    /**
     * Posts to operator/v1/userDistribution. SystemTypeListener fills the SystemTypeModel
     * callback.
     */
    @Override
    public void getUserDistribution(JSONObject data, ResponseCallback<SystemTypeModel> callback) {
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "operator/v1/userDistribution",
                new SystemTypeListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    /**
     * Also returns a MaterialModel, as getAccStatus does, but through MaterialListener rather than
     * MaterialDetailListener. The same model type is filled by two different listener classes.
     */
    @Override
    public void getMchMaterial(JSONObject object, ResponseCallback<MaterialModel> callback) {
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "get_mch_material",
                object,
                new MaterialListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void supplyLicenseInfo(JSONObject object, ResponseCallback<JSONObject> callback) {
        // Posts to supply_license_info. JsonDataListener is used only by this call.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "supply_license_info",
                object,
                new JsonDataListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void findMessageHomePage(JSONObject object, ResponseCallback<MessageModel> callback) {
        // Posts to other/v1/findMessageHomePage and uses MessageListener with a MessageModel
        // callback, unlike listMessageCenter.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "other/v1/findMessageHomePage",
                new MessageListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * The error-listener argument is null, unlike every other call in this class. Only
     * SilentFailureListener is attached, so this method routes no transport failure to the
     * callback itself.
     */
    @Override
    public void notLoginCommonHandle(JSONObject object, ResponseCallback<JSONObject> callback) {
        // Because the error-listener argument is null, a caller of this method cannot count on any
        // failure reaching the callback through this request.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "notlog_common_handle",
                object,
                new SilentFailureListener(callback),
                null
        );
        addRequest(jsonRequest);
    }

    /**
     * The reply is read by RawBodyModelListener while failures go to ModelErrorListener, following
     * the ModelCallback pairing.
     */
    @Override
    public void enterMchMaterial(JSONObject object, ModelCallback<String> callback) {
        // The String result comes from RawBodyModelListener; pumpAudit further down uses
        // RawBodyListener with a ResponseCallback instead.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "enterMcht/v1/enterMchMaterial",
                new RawBodyModelListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * ModelCallback call on API_URL. SnListener supplies the SnModel and ModelErrorListener
     * receives failures.
     */
    @Override
    public void validateSn(JSONObject object, ModelCallback<SnModel> callback) {
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "enterMcht/v1/validateSN",
                new SnListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * Returns an AuditMaterialModel through AuditMaterialListener. The getMchInfoForClient call
     * further down hits a different path with a different result type.
     */
    @Override
    public void getMchInfo(JSONObject object, ModelCallback<AuditMaterialModel> callback) {
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "enterMcht/v1/getMchInfo",
                new AuditMaterialListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    /**
     * A JsonRequest to BASE_URL that still uses ModelCallback and ModelErrorListener. The error
     * listener follows the callback type, not the request class.
     */
    @Override
    public void unbindRentSn(JSONObject object, ModelCallback<JSONObject> callback) {
        // JsonObjectModelListener is the JSONObject listener for ModelCallback. Its counterparts
        // for ResponseCallback have other names, so a callback cannot be moved between the two
        // kinds without changing the listener.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "mcht/unbind_rentSn",
                object,
                new JsonObjectModelListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getMerchantList(JSONObject object, ModelCallback<MerchantListModel> callback) {
        // The path is merchant_list2 under BASE_URL. The result arrives as a MerchantListModel
        // through MerchantListListener.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "merchant_list2",
                object,
                new MerchantListListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getFirstMerchantList(JSONObject object, ModelCallback<FirstMerchantListModel> callback) {
        // Posts to first_mch_page2 and returns a FirstMerchantListModel. It is a separate call
        // from getMerchantList, with its own listener and model.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "first_mch_page2",
                object,
                new FirstMerchantListListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getAccountDetail(JSONObject object, ResponseCallback<UserAccountInfoModel> callback) {
        // First of the account/ calls on BASE_URL; the path reads account/acount_detail. The
        // result is a UserAccountInfoModel.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "account/acount_detail",
                object,
                new UserAccountInfoListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void initPassword(JSONObject object, ResponseCallback<JSONObject> callback) {
        // Posts to account/init_pwd. JsonFeedbackListener is used only here.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "account/init_pwd",
                object,
                new JsonFeedbackListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void changeAccountPassword(JSONObject object, ResponseCallback<JSONObject> callback) {
        // Posts to account/change_pwd through JsonObjectPassListener, apart from the
        // change_password call at the BASE_URL root.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "account/change_pwd",
                object,
                new JsonObjectPassListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void findPassword(JSONObject object, ResponseCallback<JSONObject> callback) {
        // Posts to account/find_pwd through JsonObjectCheckListener. Each account password call
        // has a listener no other call uses.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "account/find_pwd",
                object,
                new JsonObjectCheckListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void sendSmsCode(JSONObject object, ResponseCallback<SmsCodeModel> callback) {
        // Sends to send_smscode and returns a typed SmsCodeModel, where sendVerifyCode returns a
        // JSONObject and sendSms a String.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "send_smscode",
                object,
                new SmsCodeListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);

    }

    @Override
    public void queryTradeFlow(JSONObject registObject, ResponseCallback<TradeFlowModel> callback) {
        // The parameter is named registObject but is any JSONObject body. Reads
        // account/query_tradeflow into a TradeFlowModel; getTradeList further down fills the same
        // model type from other/v1/getTradeList through GenericModelListener.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "account/query_tradeflow",
                registObject,
                new TradeFlowListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void withdraw(JSONObject object, ResponseCallback<JSONObject> callback) {
        // Posts to account/withdraw. ResultObjectJsonListener is used only here and differs from
        // ResultObjectListener.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "account/withdraw",
                object,
                new ResultObjectJsonListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getAssessmentMethod(JSONObject object, ModelCallback<AssessmentMethodResponseModel> callback) {
        // First of three assessment calls on BASE_URL, all ModelCallback with ModelErrorListener.
        // Each has its own listener and model: the method response, the rent response and the SN
        // detail.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "assessment_method",
                object,
                new AssessmentMethodResponseListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getRentAssessment(JSONObject object, ModelCallback<RentAssessmentDetailResponseModel> callback) {
        // Posts to rent_assessment and returns a RentAssessmentDetailResponseModel.
        // getSnAssessmentDetail returns a RentAssessmentDetailModel, which is a different type.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "rent_assessment",
                object,
                new RentAssessmentDetailResponseListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getSnAssessmentDetail(JSONObject object, ModelCallback<RentAssessmentDetailModel> callback) {
        // The path is snNO_assessment_detail, spelled as shown. The callback expects
        // RentAssessmentDetailModel through RentAssessmentDetailListener.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "snNO_assessment_detail",
                object,
                new RentAssessmentDetailListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getOprLatentAddress(JSONObject object, ResponseCallback<JSONObject> callback) {
        // ResultObjectListener is shared by this call, verifyAccountPassword, checkAddHaSn and
        // bindHaoDaSn, so all four hand their JSONObject replies over the same way.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "opr_getLatent_address",
                object,
                new ResultObjectListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void alipayPrepay(JSONObject registObject, ResponseCallback<OrderInfoModel> callback) {
        // Posts to alipay/prepay and returns an OrderInfoModel through a ResponseCallback.
        // sdkPayPrepay further down is a ModelCallback returning only a String through
        // OutTradeNoListener.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "alipay/prepay",
                registObject,
                new OrderInfoListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void checkGrayRelease(JSONObject data, ResponseCallback<UpdateInfo> callback) {
        // Posts to other/v1/checkGrayRelease. UpdateInfoListener delivers an UpdateInfo.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "other/v1/checkGrayRelease",
                new UpdateInfoListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void supplementAssessmentMethod(JSONObject object, ModelCallback<JSONObject> callback) {
        // Posts to supplement_assessment_method as a ModelCallback with JsonObjectAckListener, a
        // different listener from the one unbindRentSn uses for the same callback type.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "supplement_assessment_method",
                object,
                new JsonObjectAckListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void removeFrontalPortrait(JSONObject object, ModelCallback<JSONObject> callback) {
        // Posts to mcht/rm_frontalPortrait. JsonObjectResultListener is used only here.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "mcht/rm_frontalPortrait",
                object,
                new JsonObjectResultListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void sdkPayPrepay(JSONObject registObject, ModelCallback<String> callback) {
        // The prepay result is narrowed to a String by OutTradeNoListener. Failures go to
        // ModelErrorListener because the callback is a ModelCallback.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "sdkpay/prepay",
                registObject,
                new OutTradeNoListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getRentHistoryAssessment(JSONObject object, ModelCallback<RentHistoryAssessmentModel> callback) {
        // Posts to rent_history_assessment and returns a RentHistoryAssessmentModel through
        // RentHistoryAssessmentListener.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "rent_history_assessment",
                object,
                new RentHistoryAssessmentListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void ucRealNameAuthentication(JSONObject object, ModelCallback<Boolean> callback) {
        // The only call with a Boolean result, read by BooleanResultListener. The path reads
        // account/UCRealNameAuthencation.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "account/UCRealNameAuthencation",
                object,
                new BooleanResultListener(callback),
                new ModelErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void liveIdentify(JSONObject object, ModelCallback<LiveIndentifyModel> callback) {
        // Posts to account/live_indentify. The LiveIndentifyListener and model type here are also
        // used by saveUcAddressBook.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "account/live_indentify",
                object,
                new LiveIndentifyListener(callback),
                new ModelErrorListener(callback)
        );

        addRequest(jsonRequest);
    }

    @Override
    public void saveUcAddressBook(JSONObject object, ModelCallback<LiveIndentifyModel> callback) {
        // The only call to UC_URL and the only one that puts an access token in its URL. The token
        // is read from the application's user info while the URL is built, so a later change to
        // the token is not seen by this request. If getUserInfo() returned null, the call would
        // throw NullPointerException before anything is queued.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.UC_URL + "addressBook/saveUcAddressBook.json?access_token=" + IApplication.getApplication().getUserInfo().getAccessToken(),
                object,
                new LiveIndentifyListener(callback),
                new ModelErrorListener(callback)
        );

        addRequest(jsonRequest);
    }

    @Override
    public void verifyAccountPassword(JSONObject object, ResponseCallback<JSONObject> callback) {
        // Posts to account/verify_passward, spelled as shown, and shares ResultObjectListener with
        // getOprLatentAddress.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "account/verify_passward",
                object,
                new ResultObjectListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getTeamInfoTarget(JSONObject object, ResponseCallback<TeamModel> callback) {
        // First of the team/v1 calls. TeamListener fills a TeamModel.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/teamServiceTeamInfoTarget",
                new TeamListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void setTeamNameSlogan(JSONObject object, ResponseCallback<JSONObject> callback) {
        // Posts to team/v1/teamServiceSetNameSlogan. RawJsonObjectListener hands the reply to a
        // JSONObject callback.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/teamServiceSetNameSlogan",
                new RawJsonObjectListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getPersonalTrack(JSONObject registObject, ResponseCallback<List<AchievementInfoModel>> callback) {
        // Posts to statis/personal/v1/track and returns a List of AchievementInfoModel.
        // getAchievement further down returns a single AchievementModel from data/v1/achievement.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                registObject,
                AppConfig.API_URL + "statis/personal/v1/track",
                new AchievementInfoListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getHomeServicesV1(JSONObject object, ResponseCallback<ArrayList<ServicesModel>> callback) {
        // v1 and v2 of home services return the same ArrayList<ServicesModel> type but use
        // different listeners: ServicesBatchListener here, ServicesListListener in v2.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "home/v1/services",
                new ServicesBatchListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getHomeServicesV2(JSONObject object, ResponseCallback<ArrayList<ServicesModel>> callback) {
        // Same callback type as getHomeServicesV1, on the home/v2 path through
        // ServicesListListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "home/v2/services",
                new ServicesListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getMyTeamMember(JSONObject object, ResponseCallback<TeamMemberModel> callback) {
        // Posts to team/v1/myTeam/member. TeamMemberListener fills a TeamMemberModel.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/myTeam/member",
                new TeamMemberListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getRegistMaterial(JSONObject data, ResponseCallback<RegistModel> callback) {
        // Posts to the same path as getOperatorMaterial, operator/v1/getUserMaterial, with the
        // same RegistModel type. This one uses RegistModelListener, that one RegistListener, so
        // the two calls can treat the same reply differently.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "operator/v1/getUserMaterial",
                new RegistModelListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void sendSms(JSONObject data, ResponseCallback<String> callback) {
        // Posts to sms/v1/send. ResultJsonStringListener supplies the String, unlike the
        // JsonObjectStringListener most String calls use.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "sms/v1/send",
                new ResultJsonStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void autoAudit(JSONObject data, ResponseCallback<AutoAuditModel> callback) {
        // Three audit calls differ in endpoint and result. This one posts to register/v1/autoAudit
        // for an AutoAuditModel; autoAuditV1 posts to BASE_URL v1/autoAudit with a raw callback;
        // autoAuditV2 posts to register/v2 for a String.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "register/v1/autoAudit",
                new AutoAuditListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void pumpAudit(JSONObject data, ResponseCallback<String> callback) {
        // RawBodyListener pairs with a ResponseCallback here, while enterMchMaterial uses
        // RawBodyModelListener for a ModelCallback, so the pairing follows the callback kind.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "register/v1/pumpAudit",
                new RawBodyListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void supplementAgentScope(JSONObject data, ResponseCallback<String> callback) {
        // Posts to register/v1/supplementAgentScope and reads a String through
        // JsonObjectStringListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "register/v1/supplementAgentScope",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }


    @Override
    public void getOprInfoState(JSONObject data, ResponseCallback<OprInfoStateModel> callback) {
        // Posts to home/v2/oprInfoState. OprInfoStateListener fills an OprInfoStateModel.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "home/v2/oprInfoState",
                new OprInfoStateListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getStudyFlag(JSONObject data, ResponseCallback<StudyAuthModel> callback) {
        // Posts to other/v1/getStudyFlag. The result is a StudyAuthModel.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "other/v1/getStudyFlag",
                new StudyAuthListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void validateInviteCode(JSONObject data, ResponseCallback<String> callback) {
        // The v1 invite check returns a String through RawJsonStringListener. validateInviteCodeV2
        // returns an InvitePersonModel through GenericModelListener, so switching versions changes
        // the callback type.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "register/v1/validateInviteCode",
                new RawJsonStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void supplementBankInfo(JSONObject data, ResponseCallback<String> callback) {
        // The v1 bank supplement reads its String through RawJsonStringListener, while
        // supplementBankInfoV2 uses JsonObjectStringListener for the same callback type.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "register/v1/supplementBankInfo",
                new RawJsonStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getAuditInfo(JSONObject data, ResponseCallback<AuditInfoModel> callback) {
        // Reads register/v1/getAuditInfo into an AuditInfoModel, not the corporate audit data that
        // getCorporateAuditInfo returns.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "register/v1/getAuditInfo",
                new AuditInfoListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getOperatorMaterial(JSONObject data, ResponseCallback<RegistModel> callback) {
        // Same URL and model as getRegistMaterial, but read through RegistListener rather than
        // RegistModelListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "operator/v1/getUserMaterial",
                new RegistListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getUnloginStatis(JSONObject data, ResponseCallback<String> callback) {
        // Posts to statis/v1/unlogin. The path does not by itself say whether a logged-in user is
        // needed; the String result comes from JsonObjectStringListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "statis/v1/unlogin",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void uploadHeadImage(JSONObject object, String key, File image, UploadCallback<String> callback) {
        // Same limits as uploadImageV1, 200000 bytes and 640 and 360, sent to the oprHeadImage
        // endpoint.
        File compressedImg = compressImage(image, 200000, 640, 360);
        FileUploadRequest jsonRequest = new FileUploadRequest(
                Request.Method.POST,
                AppConfig.API_URL + "img/v1/upload/oprHeadImage",
                object,
                new ImagePathUploadListener(callback),
                new NetErrorListener(callback),
                compressedImg,
                key);
        addRequestWithTag(jsonRequest, "upload_image");
    }

    @Override
    public void autoAuditV1(JSONObject data, ResponseCallback callback) {
        // Raw ResponseCallback with JsonStatusListener on the BASE_URL v1/autoAudit path. The
        // compiler does not check what result this call delivers.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "v1/autoAudit",
                data,
                new JsonStatusListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void loginLive(JSONObject data, ResponseCallback<LoginLearnMode> callback) {
        // First of the LIVE_URL calls, all PostJsonRequest with NetErrorListener.
        // LoginLearnListener fills a LoginLearnMode.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.LIVE_URL + "learn/live/v1/login",
                new LoginLearnListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void addLiveGroupUser(JSONObject data, ResponseCallback<String> callback) {
        // Adds a group user on the live service and returns a String through
        // JsonObjectStringListener, the same listener delLiveGroupMember uses.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.LIVE_URL + "learn/live/v1/addGroupUser",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void delLiveGroupMember(JSONObject data, ResponseCallback<String> callback) {
        // Mirrors addLiveGroupUser on the delGroupMember path.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.LIVE_URL + "learn/live/v1/delGroupMember",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void changeLiveStatus(JSONObject data, ResponseCallback<String> callback) {
        // EmptyResultListener serves both this call and deleteLives. The two String callbacks are
        // wired the same way even though the calls do different things.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.LIVE_URL + "learn/live/v1/changeStatus",
                new EmptyResultListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getLiveInfo(JSONObject data, ResponseCallback<LiveInfo> callback) {
        // getLiveInfo uses LiveInfoNullableListener while publishLive uses LiveInfoListener. Both
        // fill a LiveInfo callback, but through different listener classes.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.LIVE_URL + "learn/live/v1/getOne",
                new LiveInfoNullableListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getLiveList(JSONObject data, ResponseCallback<LiveInfoMode> callback) {
        // LiveInfoModeListener is shared with getPastLiveList, so current and past live lists
        // reach their callbacks through one listener class.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.LIVE_URL + "learn/live/v1/getLiveList",
                new LiveInfoModeListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getLiveConfig(JSONObject data, ResponseCallback<LiveLabelMode> callback) {
        // Posts to learn/live/v1/getLiveConfig. The result is a LiveLabelMode through
        // LiveLabelListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.LIVE_URL + "learn/live/v1/getLiveConfig",
                new LiveLabelListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void publishLive(JSONObject data, ResponseCallback<LiveInfo> callback) {
        // Posts to learn/live/v1/publish and returns a LiveInfo through LiveInfoListener, not the
        // nullable variant getLiveInfo uses.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.LIVE_URL + "learn/live/v1/publish",
                new LiveInfoListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getPastLiveList(JSONObject data, ResponseCallback<LiveInfoMode> callback) {
        // Same listener and callback type as getLiveList, on the getPastList path.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.LIVE_URL + "learn/live/v1/getPastList",
                new LiveInfoModeListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void deleteLives(JSONObject data, ResponseCallback<String> callback) {
        // Posts to delLives with EmptyResultListener, as changeLiveStatus does.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.LIVE_URL + "learn/live/v1/delLives",
                new EmptyResultListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    /**
     * Runs the file through the same image compression as the other uploads before building a
     * VodUploadRequest. The reply is read by UrlUploadListener rather than
     * ImagePathUploadListener.
     */
    @Override
    public void uploadVodFile(JSONObject object, String key, File image, UploadCallback<String> callback) {
        // 1024 * 225 is 230400 bytes, between the 200000 of uploadImageV1 and the 300000 of
        // uploadFile. A 220000-byte file goes up unchanged here but is compressed by
        // uploadImageV1.
        File compressedImg = compressImage(image, 1024 * 225, 640, 360);
        VodUploadRequest jsonRequest = new VodUploadRequest(
                Request.Method.POST,
                AppConfig.LIVE_URL + "learn/vod/v1/app/upload",
                object,
                new UrlUploadListener(callback),
                new NetErrorListener(callback),
                compressedImg,
                key);
        // Queued under the same "upload_image" tag as the image uploads, even though it is a
        // VodUploadRequest to LIVE_URL.
        addRequestWithTag(jsonRequest, "upload_image");
    }

    @Override
    public void submitSubAudit(JSONObject data, ResponseCallback<String> callback) {
        // Posts to corporate/v1/subAudit. The String result is read by RawJsonStringListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "corporate/v1/subAudit",
                new RawJsonStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void checkAddHaSn(JSONObject data, ResponseCallback<JSONObject> callback) {
        // Posts to mcht/checkAddHaSn and reads the reply through ResultObjectListener. bindHaoDaSn
        // further down uses the same listener for the bind step.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "mcht/checkAddHaSn",
                data,
                new ResultObjectListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void bindHaoDaSn(JSONObject data, ResponseCallback<JSONObject> callback) {
        // Same wiring as checkAddHaSn on the mcht/bindHaoDaSn path.
        JsonRequest jsonRequest = new JsonRequest(
                Request.Method.POST,
                AppConfig.BASE_URL + "mcht/bindHaoDaSn",
                data,
                new ResultObjectListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getBrandMchtInfo(JSONObject data, ResponseCallback<List<GroupMerchantModel>> callback) {
        // Posts to enterMcht/v1/getBrandMchtInfo. GroupMerchantListListener fills a List of
        // GroupMerchantModel.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "enterMcht/v1/getBrandMchtInfo",
                new GroupMerchantListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void checkSensWord(JSONObject data, ResponseCallback<SensWordModel> callback) {
        // GenericModelListener is shared by calls whose callbacks expect SensWordModel,
        // InvitePersonModel, ValidateRegisterUserModel, ServiceMoneyModel, TradeFlowModel,
        // MerchantSupportModel and Map. Its behaviour therefore cannot depend on any one of those
        // types.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "sensword/v1/check",
                new GenericModelListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getCardBin(JSONObject data, ResponseCallback<UpCardBinModel> callback) {
        // Posts to bank/v1/cardBin. UpCardBinListener fills an UpCardBinModel.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "bank/v1/cardBin",
                new UpCardBinListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void validateIdCardForOldUser(JSONObject object, ResponseCallback<String> callback) {
        // First of the register/v2 validation calls. Most of them return a String through
        // JsonObjectStringListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "register/v2/validateIdCardForOldUser",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);

    }

    @Override
    public void getPicCode(JSONObject object, ResponseCallback<Bitmap> callback) {
        // The only call whose callback expects a Bitmap, read by CaptchaBitmapListener. The JSON
        // body still goes out through PostJsonRequest like the other register/v2 calls.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "register/v2/picCode",
                new CaptchaBitmapListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void validateBankFourElements(JSONObject object, ResponseCallback<String> callback) {
        // Posts to register/v2/bankFourElementValidateAndOthers. The result is a String through
        // JsonObjectStringListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "register/v2/bankFourElementValidateAndOthers",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void validateInviteCodeV2(JSONObject object, ResponseCallback<InvitePersonModel> callback) {
        // The v2 invite check fills an InvitePersonModel through GenericModelListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "register/v2/validateInviteCode",
                new GenericModelListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }


    @Override
    public void validateIdNumber(JSONObject object, ResponseCallback<String> callback) {
        // Posts to register/v2/idnumber. The String result comes from JsonObjectStringListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "register/v2/idnumber",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void validateRegisterUser(JSONObject object, ResponseCallback<ValidateRegisterUserModel> callback) {
        // Fills a ValidateRegisterUserModel through GenericModelListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "register/v2/validateRegisterUser",
                new GenericModelListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void registerUser(JSONObject object, ResponseCallback<String> callback) {
        // Posts the registration to register/v2/registerUser and reads the String through
        // RawJsonStringListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "/register/v2/registerUser",
                new RawJsonStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void autoAuditV2(JSONObject object, ResponseCallback<String> callback) {
        // Posts to register/v2/autoAudit and returns a String, unlike the AutoAuditModel of the v1
        // call.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "register/v2/autoAudit",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void supplementBankInfoV2(JSONObject object, ResponseCallback<String> callback) {
        // Posts to register/v2/supplementBankInfo with JsonObjectStringListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "register/v2/supplementBankInfo",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void renewAgentProtocol(JSONObject object, ResponseCallback<String> callback) {
        // The path reads other/v1/rnewalAgentProtocol, spelled as shown.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "other/v1/rnewalAgentProtocol",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getAchievement(JSONObject data, ResponseCallback<AchievementModel> callback) {
        // Posts to data/v1/achievement. AchievementListener fills an AchievementModel.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "data/v1/achievement",
                new AchievementListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getTeamPartnerVerified(JSONObject object, ResponseCallback<List<TitleContentModle>> callback) {
        // TitleContentListListener is shared with getMchInfoForClient, getNativeToH5Url and
        // getClientRevisitStatus. All four deliver a List of TitleContentModle.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/teamServicePartnerVerified",
                new TitleContentListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getTeamNewPartner(JSONObject object, ResponseCallback<List<TeamNewPartnerModel>> callback) {
        // Posts to team/v1/teamServiceNewPartner. TeamNewPartnerListListener fills a List of
        // TeamNewPartnerModel.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/teamServiceNewPartner",
                new TeamNewPartnerListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void queryTeamPartner(JSONObject object, ResponseCallback<List<PartnerSampleModel>> callback) {
        // PartnerSampleBatchListener serves this call and both group-member lists. queryClientMcht
        // fills the same element type through PartnerSampleListListener instead.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/teamServiceQueryPartner",
                new PartnerSampleBatchListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getClientGroupMembers(JSONObject object, ResponseCallback<List<PartnerSampleModel>> callback) {
        // Client-side group member list, wired like getTeamGroupMembers apart from the client/v1
        // path.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "client/v1/groupMemberList",
                new PartnerSampleBatchListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getTeamGroupMembers(JSONObject object, ResponseCallback<List<PartnerSampleModel>> callback) {
        // Team-side group member list on team/v1/groupMemberList with PartnerSampleBatchListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/groupMemberList",
                new PartnerSampleBatchListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void queryClientMcht(JSONObject object, ResponseCallback<List<PartnerSampleModel>> callback) {
        // Same List<PartnerSampleModel> result as queryTeamPartner, but read through
        // PartnerSampleListListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "client/v1/clientServiceQueryMcht",
                new PartnerSampleListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);

    }

    @Override
    public void getMchInfoForClient(JSONObject object, ResponseCallback<List<TitleContentModle>> callback) {
        // Posts to enterMcht/v1/getMchInfoForClient and returns a List of TitleContentModle
        // through the shared title-content listener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "enterMcht/v1/getMchInfoForClient",
                new TitleContentListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);

    }

    @Override
    public void getNativeToH5Url(JSONObject object, ResponseCallback<List<TitleContentModle>> callback) {
        // Posts to other/v1/getNative2H5Url. The reply is read into a List of TitleContentModle.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "other/v1/getNative2H5Url",
                new TitleContentListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getTeamBirthdayRedPoint(JSONObject object, ResponseCallback<HasBirthdayNotifyModel> callback) {
        // Team and client birthday red-point calls differ only in the team/v1 or client/v1 path
        // prefix; both use HasBirthdayNotifyListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/birthdayHasRedPoint",
                new HasBirthdayNotifyListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getClientBirthdayRedPoint(JSONObject object, ResponseCallback<HasBirthdayNotifyModel> callback) {
        // Client version of getTeamBirthdayRedPoint.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "client/v1/birthdayHasRedPoint",
                new HasBirthdayNotifyListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getTeamBirthdayNotifyList(JSONObject object, ResponseCallback<List<TeamCareModel>> callback) {
        // Team and client birthday notify lists share TeamCareListListener and the
        // List<TeamCareModel> type, differing only in path prefix.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/getBirthdayNotifyList",
                new TeamCareListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getClientBirthdayNotifyList(JSONObject object, ResponseCallback<List<TeamCareModel>> callback) {
        // Client version of getTeamBirthdayNotifyList.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "client/v1/getBirthdayNotifyList",
                new TeamCareListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);

    }

    @Override
    public void getTeamHisCount(JSONObject object, ResponseCallback<NotCertificationModel> callback) {
        // Posts to team/v1/teamServiceHisCount. NotCertificationListener fills a
        // NotCertificationModel.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/teamServiceHisCount",
                new NotCertificationListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getSaleInfoForClient(JSONObject object, ResponseCallback<List<MachineInfoModle>> callback) {
        // Posts to enterMcht/v1/getSaleInfoForClient. MachineInfoListListener fills a List of
        // MachineInfoModle.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "enterMcht/v1/getSaleInfoForClient",
                new MachineInfoListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getClientRevisitRecords(JSONObject object, ResponseCallback<List<VisitModle>> callback) {
        // Posts to client/v1/clientServiceRevisitRecord and returns a List of VisitModle. The
        // newer visit calls further down return VisitRecordSimpleModel from vistRecord paths
        // instead.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "client/v1/clientServiceRevisitRecord",
                new VisitModleListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getClientRevisitStatus(JSONObject object, ResponseCallback<List<TitleContentModle>> callback) {
        // Revisit status comes back as a List of TitleContentModle, not the VisitRecordStatusModel
        // of the vistRecord status calls.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "client/v1/clientServiceGetRevisitStatus",
                new TitleContentListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void editClientRevisit(JSONObject object, ResponseCallback<String> callback) {
        // Posts to client/v1/clientServiceEditRevisit. The String result comes from
        // JsonObjectStringListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "client/v1/clientServiceEditRevisit",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void setTeamTarget(JSONObject object, ResponseCallback<String> callback) {
        // Posts to team/v1/teamServiceSetTeamTarget and reads a String through
        // JsonObjectStringListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/teamServiceSetTeamTarget",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);

    }

    @Override
    public void getTeamPartnerHomepage(JSONObject object, ResponseCallback<PartnerSampleModel> callback) {
        // Team and client homepages both fill a PartnerSampleModel but through different
        // listeners: PartnerSampleModelListener here, PartnerSampleListener for the client.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/teamServicePartnerHomepageInfo",
                new PartnerSampleModelListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getClientMchtHomepage(JSONObject object, ResponseCallback<PartnerSampleModel> callback) {
        // Client homepage on client/v1/clientServiceMchtHomepageInfo, read by
        // PartnerSampleListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "client/v1/clientServiceMchtHomepageInfo",
                new PartnerSampleListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getBalance(JSONObject data, ResponseCallback<ServiceMoneyModel> responseCallback) {
        // Posts to other/v1/getBalance and fills a ServiceMoneyModel through GenericModelListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "other/v1/getBalance",
                new GenericModelListener(responseCallback),
                new NetErrorListener(responseCallback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getTradeList(JSONObject data, ResponseCallback<TradeFlowModel> responseCallback) {
        // Posts to other/v1/getTradeList and fills a TradeFlowModel through GenericModelListener,
        // not the TradeFlowListener that queryTradeFlow uses.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "other/v1/getTradeList",
                new GenericModelListener(responseCallback),
                new NetErrorListener(responseCallback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getBadgeInfo(JSONObject object, ResponseCallback<ArrayList<BadgeInfoModel>> callback) {
        // Posts to home/v1/badgeInfo. BadgeInfoListListener fills an ArrayList of BadgeInfoModel.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "home/v1/badgeInfo",
                new BadgeInfoListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void deleteClientRevisit(JSONObject object, ResponseCallback<String> callback) {
        // Posts to client/v1/clientServiceDeleteRevisit and returns a String through
        // JsonObjectStringListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "client/v1/clientServiceDeleteRevisit",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getAdvertListByOne(JSONObject object, ResponseCallback<String> callback) {
        // Returns its advert data as a String through JsonObjectStringListener rather than as a
        // typed model.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "other/v1/getAdvertListByOne",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void searchPartnerLabel(JSONObject object, ResponseCallback<LabelResponse> callback) {
        // Posts to team/v1/teamServiceSearchPartnerLabel. LabelResponseListener fills a
        // LabelResponse.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/teamServiceSearchPartnerLabel",
                new LabelResponseListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getPartnerLabelHomepage(JSONObject object, ResponseCallback<ArrayList<LabelModel>> callback) {
        // Posts to team/v1/teamServicePartnerLabelHomepage. LabelListListener fills an ArrayList
        // of LabelModel.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "team/v1/teamServicePartnerLabelHomepage",
                new LabelListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getCourseChapters(JSONObject data, PagedCallback<ArrayList<StudyFileModelMission>, Long> callback) {
        // The only COURSE_URL call and the only PagedCallback. The callback carries an ArrayList
        // of StudyFileModelMission together with a Long, both filled by StudyFileListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.COURSE_URL + "learn/fedCourseSeries/v1/getChapters",
                new StudyFileListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getMerchantInfo(JSONObject object, ResponseCallback<MerchantSupportModel> callback) {
        // Fills a MerchantSupportModel through GenericModelListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "/data/v1/mcht/inf",
                new GenericModelListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void getSystemId(JSONObject object, ResponseCallback<Map> callback) {
        // The callback uses a raw Map, so the compiler does not check the key and value types
        // GenericModelListener puts in it.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                object,
                AppConfig.API_URL + "sdk/v1/getSystemId",
                new GenericModelListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void listPotentialClients(JSONObject data, ResponseCallback<ArrayList<PotentialPersonSimpleModel>> callback) {
        // Four potential-person list calls share PotentialPersonListListener and the
        // ArrayList<PotentialPersonSimpleModel> type. They differ in client or partner and in
        // listByAll or listByPage, so any paging values must travel in data.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "potentialClient/v1/listByAll",
                new PotentialPersonListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void listPotentialPartners(JSONObject data, ResponseCallback<ArrayList<PotentialPersonSimpleModel>> callback) {
        // Partner version of listPotentialClients.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "potentialPartner/v1/listByAll",
                new PotentialPersonListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void pageListPotentialClients(JSONObject data, ResponseCallback<ArrayList<PotentialPersonSimpleModel>> callback) {
        // Paged client list. It builds the same request form as the listByAll call, so the paging
        // fields must be set in data by the caller.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "potentialClient/v1/listByPage",
                new PotentialPersonListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void pageListPotentialPartners(JSONObject data, ResponseCallback<ArrayList<PotentialPersonSimpleModel>> callback) {
        // Paged partner list on potentialPartner/v1/listByPage.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "potentialPartner/v1/listByPage",
                new PotentialPersonListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void addPotentialClient(JSONObject data, ResponseCallback<String> callback) {
        // Add and delete calls for potential clients and partners all return a String through
        // JsonObjectStringListener and differ only in path.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "potentialClient/v1/addPotentialClient",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void addPotentialPartner(JSONObject data, ResponseCallback<String> callback) {
        // Partner version of addPotentialClient.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "potentialPartner/v1/addPotentialPartner",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void deletePotentialClient(JSONObject data, ResponseCallback<String> callback) {
        // Posts to potentialClient/v1/delPotentialClient with the same wiring as the add call.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "potentialClient/v1/delPotentialClient",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void deletePotentialPartner(JSONObject data, ResponseCallback<String> callback) {
        // Partner version of deletePotentialClient.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "potentialPartner/v1/delPotentialPartner",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void addOrEditClientVisit(JSONObject data, ResponseCallback<String> callback) {
        // Client and partner visit records use the vistRecordClient and vistRecordPartner paths,
        // spelled as shown. A single add-or-edit call covers both creating and changing a record,
        // so the body decides which happens.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "vistRecordClient/v1/addOrEditVistRecordClient",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void addOrEditPartnerVisit(JSONObject data, ResponseCallback<String> callback) {
        // Partner version of addOrEditClientVisit.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "vistRecordPartner/v1/addOrEditVistRecordPartner",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void deleteClientVisit(JSONObject data, ResponseCallback<String> callback) {
        // Posts to vistRecordClient/v1/delVistRecordClient and returns a String through
        // JsonObjectStringListener.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "vistRecordClient/v1/delVistRecordClient",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void deletePartnerVisit(JSONObject data, ResponseCallback<String> callback) {
        // Partner version of deleteClientVisit.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "vistRecordPartner/v1/delVistRecordPartner",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void listClientVisits(JSONObject data, ResponseCallback<ArrayList<VisitRecordSimpleModel>> callback) {
        // Client and partner visit pages share VisitRecordListListener and the
        // ArrayList<VisitRecordSimpleModel> type.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "vistRecordClient/v1/listByPage",
                new VisitRecordListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void listPartnerVisits(JSONObject data, ResponseCallback<ArrayList<VisitRecordSimpleModel>> callback) {
        // Partner version of listClientVisits.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "vistRecordPartner/v1/listByPage",
                new VisitRecordListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getClientVisitStatus(JSONObject data, ResponseCallback<ArrayList<VisitRecordStatusModel>> callback) {
        // Client and partner visit statuses share VisitRecordStatusListListener and the
        // ArrayList<VisitRecordStatusModel> type.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "vistRecordClient/v1/getVistRecordClientStatus",
                new VisitRecordStatusListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getPartnerVisitStatus(JSONObject data, ResponseCallback<ArrayList<VisitRecordStatusModel>> callback) {
        // Partner version of getClientVisitStatus.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "vistRecordPartner/v1/getVistRecordPartnerStatus",
                new VisitRecordStatusListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getTeamGroupList(JSONObject data, ResponseCallback<GroupItemModel> callback) {
        // Group calls come in team/v1 and client/v1 pairs with the same listener and callback type
        // in each pair. Here both list calls fill a GroupItemModel through GroupItemListener.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "team/v1/groupList",
                new GroupItemListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getClientGroupList(JSONObject data, ResponseCallback<GroupItemModel> callback) {
        // Client version of getTeamGroupList.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "client/v1/groupList",
                new GroupItemListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void createOrUpdateClientGroup(JSONObject data, ResponseCallback<String> callback) {
        // A single path creates or updates a client group, so the body decides which happens. The
        // String result comes from JsonObjectStringListener.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "client/v1/groupCreateOrUpdate",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void createOrUpdateTeamGroup(JSONObject data, ResponseCallback<String> callback) {
        // Team version of createOrUpdateClientGroup.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "team/v1/groupCreateOrUpdate",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void dismissClientGroup(JSONObject data, ResponseCallback<String> callback) {
        // Posts to client/v1/groupDismiss and returns a String through JsonObjectStringListener.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "client/v1/groupDismiss",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void dismissTeamGroup(JSONObject data, ResponseCallback<String> callback) {
        // Team version of dismissClientGroup.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "team/v1/groupDismiss",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getClientGroupsByMcht(JSONObject data, ResponseCallback<ArrayList<GroupModel>> callback) {
        // The client list is looked up by merchant (groupListByMchtId), while the team counterpart
        // is looked up by operator (groupListByOprId). Both fill an ArrayList of GroupModel
        // through GroupListListener.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "client/v1/groupListByMchtId",
                new GroupListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void updateClientMchtGroup(JSONObject data, ResponseCallback<String> callback) {
        // Posts to client/v1/groupUpdateMchtGroup and reads a String through
        // JsonObjectStringListener.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "client/v1/groupUpdateMchtGroup",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getTeamGroupsByOpr(JSONObject data, ResponseCallback<ArrayList<GroupModel>> callback) {
        // Team counterpart of getClientGroupsByMcht, keyed by operator on
        // team/v1/groupListByOprId.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "team/v1/groupListByOprId",
                new GroupListListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void updateTeamMchtGroup(JSONObject data, ResponseCallback<String> callback) {
        // Team version of updateClientMchtGroup.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "team/v1/groupUpdateMchtGroup",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void updateClientGroupMember(JSONObject data, ResponseCallback<String> callback) {
        // Posts to client/v1/updateGroupMember and returns a String through
        // JsonObjectStringListener.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "client/v1/updateGroupMember",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void updateTeamGroupMember(JSONObject data, ResponseCallback<String> callback) {
        // Team version of updateClientGroupMember.
        PostJsonRequest jsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "team/v1/updateGroupMember",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(jsonRequest);
    }

    @Override
    public void getAuthType(JSONObject data, ResponseCallback<String> callback) {
        // The only call using JsonArrayStringListener. The callback type is String, the same as
        // the JsonObjectStringListener calls, but the listener class differs.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "operator/v1/getAuthType",
                new JsonArrayStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }

    @Override
    public void reserveCorporate(JSONObject data, ResponseCallback<String> callback) {
        // Posts to corporate/v1/reserve and reads a String through JsonObjectStringListener.
        PostJsonRequest postJsonRequest = new PostJsonRequest(
                Request.Method.POST,
                data,
                AppConfig.API_URL + "corporate/v1/reserve",
                new JsonObjectStringListener(callback),
                new NetErrorListener(callback)
        );
        addRequest(postJsonRequest);
    }


    // Compresses the image only when the file is larger than maxSize bytes; on any failure the original file is returned.
    private File compressImage(File image, int maxSize, int maxWidth, int maxHeight) {
        // Set before the try so the method has a file to return on every path through it.
        File compressedImg = image;
        try {
            // The stream is opened only to read the size estimate from available(); no bytes are
            // read from it.
            FileInputStream fileInputStream = new FileInputStream(image);
            // For uploadFile, an available() of 350000 is above 300000, so compressImageFile gets
            // the application context, the path, the name, 780 and 640. At exactly 300000 the
            // strict comparison is false and the file goes up unchanged.
            File result = fileInputStream.available() > maxSize
                    ? StringUtils.compressImageFile(IApplication.getApplication().getApplicationContext(), image.getPath(), image.getName(), maxWidth, maxHeight)
                    : image;
            // The stream is closed before the result is stored. If close throws, the catch leaves
            // compressedImg at the original file even when compression has already produced a new
            // one.
            fileInputStream.close();
            compressedImg = result;
        } catch (Exception e) {
            // Logs through android.util.Log with the tag "Exception" and carries on, so callers
            // never see the failure and the upload goes ahead with whatever compressedImg holds.
            Log.e("Exception", "error", e);
        }
        return compressedImg;
    }
}
