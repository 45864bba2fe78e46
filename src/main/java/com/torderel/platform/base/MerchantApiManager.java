/*
 * Builds and sends the app's server requests. Most public methods pack their arguments, and often
 * the access token read from IApplication's current user info at call time, into a fresh
 * JSONObject. They hand that body with the caller's callback to one ApiServiceProvider call and
 * return nothing, so results arrive only through the callback. A JSONException while building a
 * body is logged, and the request is still sent with whatever keys were set before the failure.
 * Merchant material bodies go through fillMaterialFields and its helpers, which drop empty or "-1"
 * values, send "clear" for some empty fields and add some fields only at level "2". The singleton
 * also owns one lazily created Volley RequestQueue, with helpers to add requests under a tag and
 * to cancel them.
 */
package com.torderel.platform.base;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.torderel.platform.model.AchievementInfoModel;
import com.torderel.platform.model.AssessmentMethod;
import com.torderel.platform.model.AuditInfoModel;
import com.torderel.platform.model.AuditMaterialModel;
import com.torderel.platform.model.AutoAuditModel;
import com.torderel.platform.model.BadgeInfoModel;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.CycleRateModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.model.GroupItemModel;
import com.torderel.platform.model.GroupMerchantModel;
import com.torderel.platform.model.GroupModel;
import com.torderel.platform.model.HasBirthdayNotifyModel;
import com.torderel.platform.model.IdModel;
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
import com.torderel.platform.model.RegisetV2Model;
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
import com.torderel.platform.network.ApiServiceProvider;
import com.torderel.platform.network.OkHttpStack;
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
import com.torderel.platform.util.CryptoUtil;
import com.torderel.platform.util.SignUtil;
import com.torderel.platform.util.StringUtils;
import com.igexin.sdk.PushManager;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that only ever holds the shared request queue as state. Every request method builds
 * its own JSONObject, so calls made at the same time never share or change one another's bodies.
 * The one exception is fillPhotoFields, which writes "clear" markers back into the MaterialModel
 * it is given.
 */
public class MerchantApiManager {
    /**
     * Default tag for queued requests, also used as the Log tag in uploadImage. addToRequestQueue
     * always uses it, and addToRequestQueueWithTag falls back to it, so cancelRequestsByTag(TAG)
     * reaches requests from both paths.
     */
    private static final String TAG = "MarketContext";
    /**
     * Null until the first getRequestQueue call. After that it holds the one queue that every add
     * and cancel helper works on.
     */
    private RequestQueue requestQueue;
    /**
     * The single instance handed out by getInstance. It is created on the first call and then kept
     * for the life of the process.
     */
    private static MerchantApiManager instance;

    /**
     * Private so that getInstance is the only way to get an instance, which keeps requestQueue
     * shared across all callers.
     */
    private MerchantApiManager() {

    }

    /**
     * Double-checked creation. The outer null check skips the lock once the instance exists. The
     * inner check, made under the class lock, stops two threads that both passed the outer check
     * from each building an instance.
     */
    public static MerchantApiManager getInstance() {
        if (instance == null) {
            synchronized (MerchantApiManager.class) {
                if (instance == null) {
                    instance = new MerchantApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the queue on first use from the application context, with an OkHttpStack wrapping a
     * new OkHttpClient. Later calls return that same queue, so requests added through either add
     * method can be cancelled through either cancel method.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(IApplication.getApplication(), new OkHttpStack(new OkHttpClient()));
        }
        return requestQueue;
    }

    public <T> void addToRequestQueueWithTag(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG. For example, a call with tag "" lands in the same
        // cancel group as requests added through addToRequestQueue.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        // Logs the request URL through VolleyLog's debug channel before queueing, which
        // addToRequestQueue does not do.
        VolleyLog.d("Add request to queue: %s", req.getUrl());
        getRequestQueue().add(req);
    }

    /**
     * Always tags with TAG and skips the URL log. The caller cannot choose a separate cancel group
     * here.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Cancels the queued and in-flight requests whose tag RequestQueue.cancelAll matches against
     * the argument. Requests under other tags keep running.
     */
    public void cancelRequestsByTag(String tag) {
        getRequestQueue().cancelAll(tag);
    }

    /**
     * The filter returns true for every request, so everything in the shared queue is cancelled
     * whatever its tag.
     */
    public void cancelAllRequests() {
        getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    /**
     * Sends the access token and level to getMccGroup. The callback is a raw ResponseCallback, so
     * the result type is whatever that provider call delivers.
     */
    public void queryLevelInfo(String token, String level, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("level", level);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getMccGroup(obj, callback);
    }

    /**
     * Sends the token and code, and only those two keys, to getMccInfo.
     */
    public void verifyAccessCode(String token, String code, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("code", code);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getMccInfo(obj, callback);
    }

    /**
     * Sends the token, the code and the description under the key "descr" to searchMccInfo.
     */
    public void submitCodeDescription(String token, String code, String desc, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("code", code);
            obj.put("descr", desc);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().searchMccInfo(obj, callback);
    }

    /**
     * Builds the full merchant application from MaterialModel with plain put, so empty strings are
     * sent as they are. submitMaterialApplication, by contrast, drops empty and "-1" values
     * through putIfPresent. The token comes from the current user info, not from a parameter, and
     * the result reaches a String callback through verifyBeforeEnterMerchant.
     */
    public void submitMerchantApplication(MaterialModel model, ResponseCallback<String> callback) {
        // Read before the try so the assessmentMethod line can null-check it. A model without an
        // assessment explanation is allowed here.
        AssessmentMethod explain = model.getAssesExplain();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("merchantId", model.getMerchantId());
            obj.put("source", model.getSource());
            obj.put("merchantContact", model.getMerchantContact());
            obj.put("merchantName", model.getMerchantName());
            // Each '*' becomes 'X' and then the whole id is uppercased, so "1234*" and "1234x"
            // both become "1234X". getCardId must not be null: a NullPointerException is not
            // caught by the JSONException handler, and no request would be sent.
            obj.put("cardId", model.getCardId().replace("*", "X").toUpperCase());
            // The business region is sent twice, as a code here and as display text under
            // businessRegionTxt on the next line, both read from the merchant pcc fields.
            obj.put("businessRegionCode", model.getMerchantPcc());
            obj.put("businessRegionTxt", model.getMerchantPccName());
            obj.put("businessAddress", model.getMerchantAddress());

            // The bank region code comes from the model's bank pcc. Its display name follows later
            // under bankRegionName.
            obj.put("bankRegionCode", model.getBankPcc());
            obj.put("serviceType", model.getServiceType());
            obj.put("unionNo", model.getUnionNum());
            obj.put("unionName", model.getUnionName());
            // The key "accoutType" is spelled as the server-side field expects and must stay as
            // written. The same applies to "bankAccout" below.
            obj.put("accoutType", model.getAccoutType());
            obj.put("bankAccout", model.getBankCardNum());
            obj.put("bankAccName", model.getBankAccName());

            // The business licence number is always sent here, whatever the level. fillMccAndFlags
            // sends it only at level "2", and sends "clear" when it is empty.
            obj.put("businessLicenseNo", model.getBusinessLicenseNum());

            obj.put("mchtMobile", model.getMobile());
            obj.put("level", model.getLevel());
            // settleRate and settleCycles carry the ids. settlementRate and settlementInterval
            // further down carry the display texts of the same choices.
            obj.put("settleRate", model.getSettleRateId());
            obj.put("settleCycles", model.getSettleCycleId());
            obj.put("boxSN", model.getSN());
            // terminalPrice goes into the body as whatever type getTerminalPrice returns. This
            // path does not convert it to a string.
            obj.put("terminalPrice", model.getTerminalPrice());
            obj.put("latitude", model.getLatitude());
            obj.put("longitude", model.getLongitude());
            obj.put("settlementInterval", model.getCycleDisplay());
            obj.put("settlementRate", model.getSettleRateDisplay());
            obj.put("servicesScope", model.getServiceTypeName());
            obj.put("bankName", model.getBankName());
            obj.put("bankRegionName", model.getBankPccName());
            // businessRegionName reuses getMerchantPccName, so it always equals businessRegionTxt.
            obj.put("businessRegionName", model.getMerchantPccName());
            obj.put("applyRemark", model.getApplyRemark());
            obj.put("isCoMarketing", model.getIsCoMarketing());
            obj.put("usePriority", model.getUsePriority());
            obj.put("isOneCertificate", model.getIsOneCertificate());
            obj.put("isOneCertificateCode", model.getIsOneCertificateCode());
            obj.put("frontalPortraitSource", model.getFrontalPortraitSource());
            obj.put("authScore", model.getAuthScore());
            // Android's JSONObject.put removes the key when the value is null. With no assessment
            // explanation, the body therefore carries no assessmentMethod key at all, rather than
            // a JSON null.
            obj.put("assessmentMethod", null == explain ? null : explain.getAssesMethod());
            obj.put("mccId", model.getMccInfoId());
            obj.put("mchtSimpleName", model.getMchtSimpleName());
            obj.put("brandMchtNo", model.getBrandMchtNo());

            // agentFlag is fixed to "0" on every application sent through this method, independent
            // of the model.
            obj.put("agentFlag", "0");

        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().verifyBeforeEnterMerchant(obj, callback);
    }

    /**
     * The password is sent as given under a fixed biz_code "verify_password" to queryKtbInfo.
     * Unlike verifyOldPassword, nothing passes through md5Hex here.
     */
    public void verifyPassword(String password, String token, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("biz_code", "verify_password");
            obj.put("password", password);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().queryKtbInfo(obj, callback);
    }

    /**
     * The new mobile and its verification code go to submitKtbInfo with the fixed biz_code
     * "modify_mobile".
     */
    public void modifyMobile(String mobile, String code, String token, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("biz_code", "modify_mobile");
            obj.put("mobile", mobile);
            obj.put("verifyCode", code);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().submitKtbInfo(obj, callback);
    }

    /**
     * Sends token and level to getBankList, whose result arrives as a list of BankModel.
     */
    public void queryBanksByLevel(String token, String level, ResponseCallback<ArrayList<BankModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("level", level);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getBankList(obj, callback);
    }

    /**
     * Needs no login: the body holds only the fixed biz_code and goes to getBankListNoLogin.
     */
    public void queryOperatorBanks(ResponseCallback<ArrayList<BankModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("biz_code", "operator_bank_list");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getBankListNoLogin(obj, callback);
    }

    /**
     * The reserve value travels under the key "bank_resv" to getBankListV1.
     */
    public void queryBanksByReserve(String token, String reserve, ResponseCallback<ArrayList<BankModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("bank_resv", reserve);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getBankListV1(obj, callback);
    }

    /**
     * The month string goes under queryMonth to getPerformanceRank. Whatever format the caller
     * passes is sent unchanged.
     */
    public void queryMonthlyTradeSummary(String token, String date, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("queryMonth", date);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getPerformanceRank(obj, callback);
    }

    /**
     * Builds the same two keys and targets the same getPerformanceRank call as
     * queryMonthlyTradeSummary, so both methods produce identical requests.
     */
    public void queryMonthlyTradeDetail(String token, String date, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("queryMonth", date);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getPerformanceRank(obj, callback);
    }

    /**
     * The body holds only the token. It goes to getMchServiceList.
     */
    public void queryAccessTokenInfo(String token, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getMchServiceList(obj, callback);
    }

    /**
     * The merchant id travels under the key "mchID", next to the caller's bizCode, to
     * queryKtbStatus.
     */
    public void queryBizByMerchant(String token, String bizCode, String merchantId, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("biz_code", bizCode);
            obj.put("mchID", merchantId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().queryKtbStatus(obj, callback);
    }

    /**
     * Builds exactly the body of queryBizByMerchant but sends it to queryKtbDetail.
     */
    public void queryBizByMerchantAlt(String token, String bizCode, String merchantId, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("biz_code", bizCode);
            obj.put("mchID", merchantId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().queryKtbDetail(obj, callback);
    }

    /**
     * Builds the same three-key body again and sends it to queryKtbList.
     */
    public void queryBizByMerchantSecond(String token, String bizCode, String merchantId, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("biz_code", bizCode);
            obj.put("mchID", merchantId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().queryKtbList(obj, callback);
    }

    /**
     * Same three keys as queryBizByMerchant. bizCode is also passed as the third argument of
     * handleKtbWithTag, separate from its copy in the body.
     */
    public void queryBizWithCode(String token, String bizCode, String merchantId, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("biz_code", bizCode);
            obj.put("mchID", merchantId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().handleKtbWithTag(obj, callback,bizCode);
    }

    /**
     * Like queryBizWithCode but without mchID. bizCode again appears both in the body and as the
     * third argument.
     */
    public void queryBizCode(String token, String bizCode, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("biz_code", bizCode);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().handleKtbWithTag(obj, callback,bizCode);
    }

    /**
     * Sends the merchant number under "mchtNo" with the fixed biz_code "merchant_credit" to
     * queryKtbAccount.
     */
    public void queryMerchantCredit(String token, String merchantNo, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("mchtNo", merchantNo);
            obj.put("biz_code", "merchant_credit");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().queryKtbAccount(obj, callback);
    }

    /**
     * Sends only the token to getRealNameAuthInfo, which delivers a RealNameAuthModel.
     */
    public void queryRealNameAuth(String token, ResponseCallback<RealNameAuthModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getRealNameAuthInfo(obj, callback);
    }

    /**
     * Page and size become strings via + "". For example, page 2 and size 20 are sent as "2" and
     * "20" under pagePn and pageSize to listMessageCenter.
     */
    public void queryPagedList(String token, int page, int size, ResponseCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("pagePn", page + "");
            obj.put("pageSize", size + "");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().listMessageCenter(obj, callback);
    }

    /**
     * Sends only the token to the provider's logout call, and the result reaches a String
     * callback.
     */
    public void queryAccountSettings(String token, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().logout(obj, callback);
    }

    /**
     * Builds the registration body from RegistModel and sends it to registUser without an access
     * token. Some keys are added only when systemType is 1.
     */
    public void registerMerchant(RegistModel model, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("phone", model.phone);
            obj.put("systemName", model.systemName);
            obj.put("verifyCode", model.verify);
            // The password passes through CryptoUtil.encode of its bytes only when
            // StringUtils.isNotEmpty accepts it. Otherwise null is put, and Android's JSONObject
            // drops the key, so the body carries no password.
            obj.put("password", StringUtils.isNotEmpty(model.password) ? CryptoUtil.encode(model.password.getBytes()) : null);
            // The three identity photos are read from netPictures under fixed keys and sent under
            // the server's key names.
            obj.put("cardwhithManImg", model.netPictures.get("IDCARDHAND"));
            obj.put("legalIdPositiveImg", model.netPictures.get("IDCARDPRE"));
            obj.put("legalIdNegativeImg", model.netPictures.get("IDCARDBAK"));
            obj.put("userName", model.getUserName());
            // The id card is uppercased, so "1234x" is sent as "1234X". A null card id throws
            // before the request is sent.
            obj.put("cardId", model.getCardId().toUpperCase());
            obj.put("smsToken", model.smsToken);
            obj.put("proxyId", model.proxyId);
            obj.put("bankCardImg", model.bankCardImg);

            // All five bank fields come from getUserBankModel(), which must not be null for any of
            // them to be sent.
            obj.put("bankCardId", model.getUserBankModel().getBankCardId());
            obj.put("bankName", model.getUserBankModel().getBankName());
            obj.put("bankId", model.getUserBankModel().getBankId());
            obj.put("bankBranchId", model.getUserBankModel().getBranchId());
            obj.put("bankBranchName", model.getUserBankModel().getBranchName());

            // systemType is stringified, for example 1 becomes "1". The same number also chooses
            // the branch below.
            obj.put("systemType", model.getSystemType() + "");

            // Only systemType 1 adds the signature picture, the invite code and the region code.
            // Any other type sends none of the three.
            if (1 == model.getSystemType()) {
                obj.put("signPicture", model.netPictures.get("SIGNATURE_PICTURE"));
                obj.put("oprBeinvitedCode", model.oprBeinvitedCode);
                obj.put("regionCode", model.getRegionCode());
            }
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().registUser(obj, callback);
    }

    /**
     * Sends account, password and type as given under systemName, systemPW and systemType to the
     * login call. No hashing or encoding happens here, and the result arrives as a UserModel.
     */
    public void loginSystem(String account, String pwd, String type, ResponseCallback<UserModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("systemName", account);
            obj.put("systemPW", pwd);
            obj.put("systemType", type);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().login(obj, callback);
    }

    /**
     * Sends the identity and bank data of a RegistModel to modifySystemUserInfo under partly
     * different keys than registerMerchant (realName, cardNo, mobile). regionCode and the sign
     * argument are included for every systemType.
     */
    public void submitBankCardBinding(RegistModel model, String sign, String token, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("realName", model.getUserName());
            // Uppercased like in registerMerchant, so the same id gives the same value on both
            // paths.
            obj.put("cardNo", model.getCardId().toUpperCase());
            obj.put("mobile", model.phone);
            obj.put("cardwhithManImg", model.netPictures.get("IDCARDHAND"));
            obj.put("legalIdPositiveImg", model.netPictures.get("IDCARDPRE"));
            obj.put("legalIdNegativeImg", model.netPictures.get("IDCARDBAK"));
            obj.put("bankCardImg", model.bankCardImg);

            obj.put("bankCardId", model.getUserBankModel().getBankCardId());
            obj.put("bankName", model.getUserBankModel().getBankName());
            obj.put("bankId", model.getUserBankModel().getBankId());
            obj.put("bankBranchId", model.getUserBankModel().getBranchId());
            obj.put("bankBranchName", model.getUserBankModel().getBranchName());

            obj.put("systemType", model.getSystemType() + "");
            obj.put("regionCode", model.getRegionCode());
            // The caller's sign string goes in as it is. It is not taken from netPictures as it is
            // in registerMerchant.
            obj.put("signPicture", sign);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().modifySystemUserInfo(obj, callback);
    }

    /**
     * The terminal serial goes under boxSN to getRateSettleList, whose result is a list of
     * CycleRateModel.
     */
    public void queryCycleRates(String token, String boxSN, ResponseCallback<ArrayList<CycleRateModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("boxSN", boxSN);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getRateSettleList(obj, callback);
    }

    /**
     * type is not part of the body. It is passed as its own argument to getAccStatus, beside a
     * body holding only the token.
     */
    public void queryMaterialByType(String token, String type, ResponseCallback<MaterialModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getAccStatus(obj, type, callback);
    }

    /**
     * Uses a TreeMap instead of JSON, so the keys are iterated in sorted order (latitude before
     * longitude). No access token is added, and the map goes to translateLocation.
     */
    public void queryDetailAreaByLocation(String latitude, String longitude, ResponseCallback<DetailAreaModel> callback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        ApiServiceProvider.get().translateLocation(map, callback);
    }

    /**
     * Needs no token. Phone, sms token and code go to checkRegistVerifyCode.
     */
    public void verifySmsCode(String mobile, String smsToken, String code, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("phone", mobile);
            obj.put("smsToken", smsToken);
            obj.put("verifyCode", code);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().checkRegistVerifyCode(obj, callback);
    }

    /**
     * Sends the mobile with the token to sendVerifyCode.
     */
    public void checkMobileBinding(String phone, String accessToken, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", phone);
            obj.put("access_token", accessToken);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().sendVerifyCode(obj, callback);
    }

    /**
     * The body holds only the token. bizCode is handed to getSnStatus as a separate argument.
     */
    public void queryAccountByToken(String token, String bizCode, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getSnStatus(obj, bizCode, callback);
    }

    /**
     * The keyword travels as unionName and the pcc as regionCode, together with the bank code, to
     * getBranchBankList.
     */
    public void queryUnionBanks(String token, String keyword, String pcc, String bankCode, ResponseCallback<List<BankModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("unionName", keyword);
            obj.put("regionCode", pcc);
            obj.put("bankCode", bankCode);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getBranchBankList(obj, callback);
    }

    /**
     * Registers this device for the current token with enterMobileDevices. The push client id is
     * fetched from PushManager on every call, not cached.
     */
    public void registerDeviceInfo(String token, DeviceInfoModel model, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            // Read inside the try, so the id is whatever PushManager reports at this moment for
            // the application context.
            String clientid = PushManager.getInstance().getClientid(IApplication.getApplication());
            obj.put("access_token", token);
            obj.put("registerId", clientid);
            obj.put("manufacturer", model.getManufacturer());
            obj.put("model", model.getModel());
            obj.put("operator", model.getOperator());
            obj.put("os", model.getOs());
            obj.put("osVersion", model.getOsVersion());
            // appType and appVersion come from the DeviceInfoModel the caller built, not from
            // PackageManager here.
            obj.put("appType", model.getAppType());
            obj.put("appVersion", model.getAppVersion());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().enterMobileDevices(obj, callback);
    }

    /**
     * No JSON is built. The mobile string goes straight to sendChangePwdVerifyCode without a
     * token.
     */
    public void queryDeviceStatus(String mobile, ResponseCallback<JSONObject> callback) {
        ApiServiceProvider.get().sendChangePwdVerifyCode(mobile, callback);
    }

    /**
     * The new password is sent as given under "newPWD", and systemType is stringified. Unlike the
     * changePassword family, nothing passes through md5Hex.
     */
    public void resetPassword(String mobile, String verifyCode, String newPwd, int systemType, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mobile);
            obj.put("verifyCode", verifyCode);
            obj.put("newPWD", newPwd);
            obj.put("systemType", systemType + "");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().changePassword(obj, callback);
    }

    /**
     * Sends box serial, merchant id, terminal price and assessment method to bindBoxSn. All values
     * are strings passed through unchanged.
     */
    public void submitTerminalAssessment(String boxSN, String merchantId, String token, String terminalPrice, String method, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("boxSN", boxSN);
            obj.put("merchantId", merchantId);
            obj.put("access_token", token);
            obj.put("terminalPrice", terminalPrice);
            obj.put("assessmentMethod", method);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().bindBoxSn(obj, callback);
    }

    /**
     * Sends only box serial, merchant id and token, without price or method, to unbindBoxSn.
     */
    public void queryTerminalAssessment(String boxSN, String merchantId, String token, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("boxSN", boxSN);
            obj.put("merchantId", merchantId);
            obj.put("access_token", token);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().unbindBoxSn(obj, callback);
    }

    /**
     * The card id is uppercased and passed to getUserCardId as a separate argument, not in the
     * body. A null card id throws before the request is sent.
     */
    public void querySystemInfo(String cardId, long systemId, int systemType, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("systemType", systemType + "");
            // systemId is added only when positive. Passing 0 or -1 leaves the key out, while 42
            // is sent as "42".
            if (systemId > 0) {
                obj.put("systemId", systemId + "");
            }
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getUserCardId(cardId.toUpperCase(), obj, callback);
    }

    /**
     * The token comes from the current user info. The card id is sent exactly as typed, with no
     * uppercasing, to validateCardId.
     */
    public void submitRealNameCheck(String userName, String cardId, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("userName", userName);
            obj.put("cardId", cardId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().validateCardId(obj, callback);
    }

    /**
     * Passes the system name straight to getUserSystemName without building a body or adding a
     * token.
     */
    public void queryMerchantProfile(String systemName, ResponseCallback<JSONObject> callback) {
        ApiServiceProvider.get().getUserSystemName(systemName, callback);
    }

    /**
     * The body holds only the current user's token. getMchtAmount answers through a ModelCallback
     * typed MerchantAmtRateModel.
     */
    public void queryMerchantAmtRate(final ModelCallback<MerchantAmtRateModel> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getMchtAmount(json, callback);
    }

    /**
     * Sends the image name and token with the file under the part name "image" to uploadFile. The
     * upload reports through an UploadCallback.
     */
    public void uploadNamedImage(String name, File file, UploadCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("imageName", name);
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().uploadFile(obj, "image", file, callback);
    }

    /**
     * The absolute path is logged under TAG before the upload. A null file therefore throws at
     * getAbsolutePath and no upload starts.
     */
    public void uploadImage(File file, UploadCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        Log.d(TAG, "uploadImageNew: " + file.getAbsolutePath());
        // Uses uploadImageV1 with the part name "image", without the imageName key that
        // uploadNamedImage adds.
        ApiServiceProvider.get().uploadImageV1(obj, "image", file, callback);
    }

    /**
     * Needs no token. The system name alone goes to getUserDistribution, which returns a
     * SystemTypeModel.
     */
    public void querySystemType(String systemName, ResponseCallback<SystemTypeModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("systemName", systemName);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getUserDistribution(obj, callback);
    }

    /**
     * The merchant number travels under the snake-case key "mcht_no" to getMchMaterial.
     */
    public void queryMaterialByMerchantNo(String token, String merchantNo, ResponseCallback<MaterialModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("mcht_no", merchantNo);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getMchMaterial(obj, callback);
    }

    /**
     * Sends the uploaded licence image path, business name and licence number to
     * supplyLicenseInfo.
     */
    public void submitBusinessLicense(String token, String path, String name, String num, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("businessLicImg", path);
            obj.put("businessName", name);
            obj.put("businessLicNo", num);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().supplyLicenseInfo(obj, callback);
    }

    /**
     * Sends only the token to findMessageHomePage, which delivers a MessageModel.
     */
    public void queryMessages(String token, ResponseCallback<MessageModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().findMessageHomePage(obj, callback);
    }

    /**
     * Needs no token. The text goes under the key "vertify_value", spelled as written, with
     * biz_code and merchantId to notLoginCommonHandle.
     */
    public void verifyBizValue(String bizCode, String text, String merchantId, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("biz_code", bizCode);
            obj.put("vertify_value", text);
            obj.put("merchantId", merchantId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().notLoginCommonHandle(obj, callback);
    }

    /**
     * Fills the body through fillMaterialFields, which can also rewrite photo URLs on the model to
     * "clear", then sends it to enterMchMaterial. The caller sees those model changes after the
     * call returns.
     */
    public void submitMaterialApplication(MaterialModel model, final ModelCallback<String> callback) {
        JSONObject obj = new JSONObject();
        fillMaterialFields(obj, model);
        ApiServiceProvider.get().enterMchMaterial(obj, callback);
    }

    /**
     * Writes each MaterialModel field through putIfPresent, so null, "" and "-1" values are left
     * out, apart from three fields that use putOrClear or putWithFallback. Four helpers then add
     * the level-dependent codes, photo URLs, photo sources and OCR data. None of the helpers share
     * a key with this method or with each other, so their order does not change the body.
     */
    private void fillMaterialFields(JSONObject obj, MaterialModel model) {

        // Even the token goes through putIfPresent, so an empty token means the body has no
        // access_token key.
        putIfPresent(obj, "access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        putIfPresent(obj, "merchantId", model.getMerchantId());
        // The source is concatenated with "" to become a string. A source of -1 turns into "-1",
        // which putIfPresent then drops.
        putIfPresent(obj, "source", model.getSource() + "");
        putIfPresent(obj, "merchantContact", model.getMerchantContact());
        putIfPresent(obj, "merchantName", model.getMerchantName());
        // '*' and lowercase 'x' both become 'X', while other letters keep their case. For example,
        // "1234x" becomes "1234X". This differs from the toUpperCase in submitMerchantApplication
        // for any other lowercase letter, and the card id must not be null.
        putIfPresent(obj, "cardId", model.getCardId().replace("*", "X").replace("x", "X"));
        putIfPresent(obj, "businessRegionCode", model.getMerchantPcc());
        putIfPresent(obj, "businessRegionTxt", model.getMerchantPccName());
        putIfPresent(obj, "businessAddress", model.getMerchantAddress());

        putIfPresent(obj, "bankRegionCode", model.getBankPcc());
        putIfPresent(obj, "serviceType", model.getServiceType());
        putIfPresent(obj, "unionNo", model.getUnionNum());
        putIfPresent(obj, "unionName", model.getUnionName());
        putIfPresent(obj, "accoutType", model.getAccoutType());
        putIfPresent(obj, "bankAccout", model.getBankCardNum());
        putIfPresent(obj, "bankAccName", model.getBankAccName());

        putIfPresent(obj, "mchtMobile", model.getMobile());
        putIfPresent(obj, "level", model.getLevel());
        putIfPresent(obj, "settleRate", model.getSettleRateId());
        putIfPresent(obj, "settleCycles", model.getSettleCycleId());
        putIfPresent(obj, "boxSN", model.getSN());
        putIfPresent(obj, "terminalPrice", model.getTerminalPrice());
        putIfPresent(obj, "latitude", model.getLatitude());
        putIfPresent(obj, "longitude", model.getLongitude());
        putIfPresent(obj, "settlementInterval", model.getCycleDisplay());
        putIfPresent(obj, "settlementRate", model.getSettleRateDisplay());
        putIfPresent(obj, "servicesScope", model.getServiceTypeName());
        putIfPresent(obj, "bankName", model.getBankName());
        putIfPresent(obj, "bankRegionName", model.getBankPccName());
        putIfPresent(obj, "businessRegionName", model.getMerchantPccName());
        putIfPresent(obj, "applyRemark", model.getApplyRemark());
        putIfPresent(obj, "isCoMarketing", model.getIsCoMarketing());
        putIfPresent(obj, "usePriority", model.getUsePriority());
        // An empty portrait is sent as the literal "clear" instead of being left out.
        putOrClear(obj, "frontalPortrait", model.getFrontalPortrait());
        // An empty portrait source falls back to "3"; any other value is sent unchanged.
        putWithFallback(obj, "frontalPortraitSource", "3", model.getFrontalPortraitSource());
        // An empty authScore is sent as "clear", like the portrait above.
        putOrClear(obj, "authScore", model.getAuthScore());

        // assessmentMethod is added only when an explanation exists and its method is neither
        // empty nor "-1".
        if (null != model.getAssesExplain())
            putIfPresent(obj, "assessmentMethod", model.getAssesExplain().getAssesMethod());
        putIfPresent(obj, "mchtSimpleName", model.getMchtSimpleName());
        putIfPresent(obj, "brandMchtNo", model.getBrandMchtNo());
        // The model's bank code is sent under the key "collectBankCode".
        putIfPresent(obj, "collectBankCode", model.getBankCode());

        // Runs after the base fields. fillPhotoFields is the only one of the four that changes the
        // model.
        fillMccAndFlags(obj, model);
        fillPhotoFields(obj, model);
        fillSourceFields(obj, model);
        fillOcrFields(obj, model);
    }

    /**
     * Adds OCR data. The bank account OCR is taken from the model itself, and the identity OCR
     * from its IdModel.
     */
    private void fillOcrFields(JSONObject obj, MaterialModel model) {
        IdModel idm = model.getIdOcrModel();
        // Tried whether or not an IdModel exists.
        putIfPresent(obj, "bankAccoutOCR", model.getBankAccoutOCR());
        // Without an IdModel, none of the five identity OCR keys are sent.
        if (null != idm) {
            putIfPresent(obj, "cardIdOCR", idm.getCardIdOCR());
            putIfPresent(obj, "gender", idm.getGender());
            putIfPresent(obj, "birthDate", idm.getBirthDate());
            putIfPresent(obj, "cardIdAdd", idm.getCardIdAdd());
            putIfPresent(obj, "periodValidity", idm.getPeriodValidity());
        }
    }

    /**
     * First turns each photo type named in the clear list into the literal URL "clear" on the
     * model, then copies URLs into the body. The clearing must come first: "clear" is non-empty,
     * so putIfPresent sends it. The model keeps these "clear" values after the call.
     */
    private void fillPhotoFields(JSONObject obj, MaterialModel model) {
        ArrayList<String> clearPhotoList = model.getClearPhotoList();
        // A null or empty list skips the clearing and leaves the model untouched.
        if (null != clearPhotoList && clearPhotoList.size() > 0) {
            // Worked case: a list ["RENTAL"] sets rentAgreementUrl to "clear", and leaseAgreement
            // is then sent as "clear" at any level. Names that match none of the nine types are
            // ignored, and a name listed twice has the same effect as once.
            for (String type : clearPhotoList) {
                if ("BUSINESSLICENSE".equals(type))
                    model.setBusinessLicenseUrl("clear");
                if ("ORGANIZATIONSTRUCTCODE".equals(type))
                    model.setOrganizationStructCodeUrl("clear");
                if ("TAXREGISTRATIONCERTIFICATE".equals(type))
                    model.setTaxRegistrationNumUrl("clear");
                if ("OPENPERMITLICENCE".equals(type))
                    model.setOpenPermitLicenceUrl("clear");
                if ("RENTAL".equals(type))
                    model.setRentAgreementUrl("clear");
                if ("PHOTOMERCHATGROUP".equals(type))
                    model.setMerchantGroupPhotoUrl("clear");
                if ("GROUPPHOTO".equals(type))
                    model.setGroupPhotoUrl_1("clear");
                if ("GROUPPHOTO2".equals(type))
                    model.setGroupPhotoUrl_2("clear");
                if ("GROUPPHOTO3".equals(type))
                    model.setGroupPhotoUrl_3("clear");
            }
        }

        // picture1 and picture7 to picture9 are sent at any level, so a cleared group photo always
        // reaches the body.
        putIfPresent(obj, "picture1", model.getIdcardOnHandUrl());
        putIfPresent(obj, "picture7", model.getGroupPhotoUrl_1());
        putIfPresent(obj, "picture8", model.getGroupPhotoUrl_2());
        putIfPresent(obj, "picture9", model.getGroupPhotoUrl_3());

        // The identity, bank card, group, contract and lease images are not gated by level.
        putIfPresent(obj, "legalIdPositive", model.getIdcardPosUrl());
        putIfPresent(obj, "legalIdNegative", model.getIdcardNegUrl());
        putIfPresent(obj, "bankCardPositive", model.getBankCardUrl());
        putIfPresent(obj, "userMerchantPic", model.getMerchantGroupPhotoUrl());
        putIfPresent(obj, "signContract", model.getSignContractUrl());

        putIfPresent(obj, "leaseAgreement", model.getRentAgreementUrl());

        // Shop photos and licence images are added only at level "2". For example, clearing
        // "BUSINESSLICENSE" at level "1" changes the model but sends no businessLicense key.
        // Checking isEmpty first avoids calling equals on a null level.
        if (!TextUtils.isEmpty(model.getLevel()) && model.getLevel().equals("2")) {
            putIfPresent(obj, "picture2", model.getShopDoorUrl());
            putIfPresent(obj, "picture3", model.getPosUrl());
            putIfPresent(obj, "picture4", model.getShopWholeViewUrl());
            putIfPresent(obj, "picture5", model.getProductUrl());
            putIfPresent(obj, "picture6", model.getOpenPermitLicenceUrl());
            putIfPresent(obj, "businessLicense", model.getBusinessLicenseUrl());
            putIfPresent(obj, "orgCode", model.getOrganizationStructCodeUrl());
            putIfPresent(obj, "taxRegistration", model.getTaxRegistrationNumUrl());

        }
    }

    /**
     * Mirrors fillPhotoFields: source fields for the level "2" photos are added only at level "2",
     * the rest at any level, each through putIfPresent.
     */
    private void fillSourceFields(JSONObject obj, MaterialModel model) {
        if (!TextUtils.isEmpty(model.getLevel()) && model.getLevel().equals("2")) {
            putIfPresent(obj, "businessLicenseSource", model.getBusinessLicenseSource());
            putIfPresent(obj, "orgCodeSource", model.getOrgCodeSource());
            putIfPresent(obj, "taxRegistrationSource", model.getTaxRegistrationSource());

            putIfPresent(obj, "leaseAgreementSource", model.getLeaseAgreementSource());

            putIfPresent(obj, "picture6Source", model.getPicture6Source());
            putIfPresent(obj, "picture3Source", model.getPicture3Source());
            putIfPresent(obj, "picture4Source", model.getPicture4Source());
            putIfPresent(obj, "picture5Source", model.getPicture5Source());
            putIfPresent(obj, "picture2Source", model.getPicture2Source());
        }

        // The sources of the photos that are sent at any level are themselves sent at any level.
        putIfPresent(obj, "picture1Source", model.getPicture1Source());
        putIfPresent(obj, "picture7Source", model.getPicture7Source());
        putIfPresent(obj, "picture8Source", model.getPicture8Source());
        putIfPresent(obj, "picture9Source", model.getPicture9Source());

        putIfPresent(obj, "userMerchantPicSource", model.getUserMerchantPicSource());
        putIfPresent(obj, "legalIdPositiveSource", model.getLegalIdPositiveSource());
        putIfPresent(obj, "legalIdNegativeSource", model.getLegalIdNegativeSource());
        putIfPresent(obj, "bankCardPositiveSource", model.getBankCardPositiveSource());
        putIfPresent(obj, "signContractSource", model.getSignContractSource());
    }

    /**
     * Adds nothing at all when the level is null or empty, not even agentFlag.
     */
    private void fillMccAndFlags(JSONObject obj, MaterialModel model) {
        if (!TextUtils.isEmpty(model.getLevel())) {
            // The MCC id is sent at any non-empty level.
            putIfPresent(obj, "mccId", model.getMccInfoId());
            if ("2".equals(model.getLevel())) {
                // The flags are stringified with + "". A value rendering as "-1" is then dropped
                // by putIfPresent.
                putIfPresent(obj, "isOneCertificate", model.getIsOneCertificate() + "");
                putIfPresent(obj, "isOneCertificateCode", model.getIsOneCertificateCode() + "");

                // At level "2", the licence, organisation and tax numbers are never left out: an
                // empty number is sent as "clear".
                putOrClear(obj, "businessLicenseNo", model.getBusinessLicenseNum());

                putOrClear(obj, "organizationcode", model.getOrganizationStructCode());

                putOrClear(obj, "taxRegistrationNo", model.getTaxRegisterNum());
            }
            // agentFlag "0" goes with any non-empty level.
            putIfPresent(obj, "agentFlag", "0");
        }
    }

    /**
     * Leaves the key out for null, "" and "-1". For example, a settle rate id of "-1" yields no
     * settleRate key. Each put has its own catch, so one failure loses only that key rather than
     * the rest of the body.
     */
    private void putIfPresent(JSONObject obj, String key, String value) {
        if (!TextUtils.isEmpty(value) && !"-1".equals(value)) {
            try {
                obj.put(key, value);
            } catch (JSONException e) {
                com.orhanobut.logger.Logger.e(e, "");
            }
        }
    }

    /**
     * Unlike putIfPresent, an empty value is sent as the literal "clear", so the key is always
     * present.
     */
    private void putOrClear(JSONObject obj, String key, String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                obj.put(key, "clear");
            } else {
                obj.put(key, value);
            }
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
    }

    /**
     * Sends the caller's fallback in place of an empty value; a non-empty value goes unchanged.
     */
    private void putWithFallback(JSONObject obj, String key, String fallback, String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                obj.put(key, fallback);
            } else {
                obj.put(key, value);
            }
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
    }

    /**
     * Sends the current user's token with box serial, method and sign to validateSn, which
     * delivers an SnModel.
     */
    public void querySnInfo(String boxSN, String method, String sign, final ModelCallback<SnModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("boxSN", boxSN);
            obj.put("method", method);
            obj.put("sign", sign);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().validateSn(obj, callback);
    }

    /**
     * Sends token and merchant id to getMchInfo, which delivers an AuditMaterialModel.
     */
    public void queryAuditMaterial(String merchantId, final ModelCallback<AuditMaterialModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("merchantId", merchantId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getMchInfo(obj, callback);
    }

    /**
     * Sends token, merchant id and box serial to unbindRentSn. The result arrives as a raw
     * JSONObject.
     */
    public void queryTerminalByMerchant(String boxSN, String merchantId, final ModelCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("merchantId", merchantId);
            obj.put("boxSN", boxSN);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().unbindRentSn(obj, callback);
    }

    /**
     * Size and index become strings under the dotted keys "page.size" and "page.pn". The audit
     * status is sent as given, to getMerchantList.
     */
    public void queryMerchantList(int pageSize, int pageIndex, String status, final ModelCallback<MerchantListModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("page.size", pageSize + "");
            obj.put("page.pn", pageIndex + "");
            obj.put("auditStatus", status);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getMerchantList(obj, callback);
    }

    /**
     * The body holds only the token, for getFirstMerchantList.
     */
    public void queryFirstMerchantList(final ModelCallback<FirstMerchantListModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getFirstMerchantList(obj, callback);
    }

    /**
     * Sends only the token to getAccountDetail, which delivers a UserAccountInfoModel.
     */
    public void queryUserAccount(String token, ResponseCallback<UserAccountInfoModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getAccountDetail(obj, callback);
    }

    /**
     * Signs the password change. The hashed new passwords and the raw sms code are put in a map,
     * turned into one string by SignUtil.sortEntriesByKey and passed through md5Hex. The sms code
     * reaches the server only inside that signature.
     */
    public void changePassword(String token, String newPwd, String confirmPwd, String code, ResponseCallback<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        // The map holds md5Hex of each password, not the plain text, so the signature covers the
        // same values the body carries.
        params.put("newPassword", SignUtil.md5Hex(newPwd));
        params.put("newPasswordConfirm", SignUtil.md5Hex(confirmPwd));
        params.put("sms_code", code);
        // HashMap iteration order is not fixed. The string to sign comes from
        // SignUtil.sortEntriesByKey, not from iterating the map directly.
        String signTmp = SignUtil.sortEntriesByKey(params);
        String sign = SignUtil.md5Hex(signTmp);
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("newPassword", SignUtil.md5Hex(newPwd));
            obj.put("newPasswordConfirm", SignUtil.md5Hex(confirmPwd));
            // md5Hex is applied once more to sign. The value sent is md5Hex of md5Hex of the
            // sorted string.
            obj.put("sign", SignUtil.md5Hex(sign));
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().initPassword(obj, callback);
    }

    /**
     * Same signature as changePassword. mobile is added only to the body, not to the signed map.
     */
    public void changePasswordByMobile(String token, String mobile, String newPwd, String confirmPwd, String code, ResponseCallback<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("newPassword", SignUtil.md5Hex(newPwd));
        map.put("newPasswordConfirm", SignUtil.md5Hex(confirmPwd));
        map.put("sms_code", code);
        String signTmp = SignUtil.sortEntriesByKey(map);
        String sign = SignUtil.md5Hex(signTmp);
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("mobile", mobile);
            obj.put("newPassword", SignUtil.md5Hex(newPwd));
            obj.put("newPasswordConfirm", SignUtil.md5Hex(confirmPwd));
            obj.put("sign", SignUtil.md5Hex(sign));
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().initPassword(obj, callback);
    }

    /**
     * Also signs the hashed old password. The signed map and the body must carry the same md5Hex
     * values, or the signature will not match the fields. Sent to changeAccountPassword.
     */
    public void changeOldPassword(String token, String oldPwd, String newPwd, String confirmPwd, String code, ResponseCallback<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", SignUtil.md5Hex(oldPwd));
        map.put("newPassword", SignUtil.md5Hex(newPwd));
        map.put("newPasswordConfirm", SignUtil.md5Hex(confirmPwd));
        map.put("sms_code", code);
        String signTmp = SignUtil.sortEntriesByKey(map);
        String sign = SignUtil.md5Hex(signTmp);
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("oldPassword", SignUtil.md5Hex(oldPwd));
            obj.put("newPassword", SignUtil.md5Hex(newPwd));
            obj.put("newPasswordConfirm", SignUtil.md5Hex(confirmPwd));
            obj.put("sign", SignUtil.md5Hex(sign));
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().changeAccountPassword(obj, callback);
    }

    /**
     * Like changeOldPassword, plus a mobile that appears only in the body.
     */
    public void changePasswordByMobileWithOld(String token, String mobile, String oldPwd, String newPwd, String confirmPwd, String code, ResponseCallback<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", SignUtil.md5Hex(oldPwd));
        map.put("newPassword", SignUtil.md5Hex(newPwd));
        map.put("newPasswordConfirm", SignUtil.md5Hex(confirmPwd));
        map.put("sms_code", code);
        String signTmp = SignUtil.sortEntriesByKey(map);
        String sign = SignUtil.md5Hex(signTmp);
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("mobile", mobile);
            obj.put("oldPassword", SignUtil.md5Hex(oldPwd));
            obj.put("newPassword", SignUtil.md5Hex(newPwd));
            obj.put("newPasswordConfirm", SignUtil.md5Hex(confirmPwd));
            obj.put("sign", SignUtil.md5Hex(sign));
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().changeAccountPassword(obj, callback);
    }

    /**
     * Adds the check score to the signed map and the body as score + "". For example, 85 becomes
     * "85.0" and 72.5 becomes "72.5", the same string in both places. Sent to findPassword.
     */
    public void resetPasswordWithScore(String token, String newPwd, String confirmPwd, double score, String code, ResponseCallback<JSONObject> callback) {
        // A raw Map, unlike the typed maps above. It holds only strings either way.
        Map map = new HashMap<>();
        map.put("newPassword", SignUtil.md5Hex(newPwd));
        map.put("newPasswordConfirm", SignUtil.md5Hex(confirmPwd));
        map.put("sms_code", code);
        map.put("checkScore", score + "");
        String signTmp = SignUtil.sortEntriesByKey(map);
        String sign = SignUtil.md5Hex(signTmp);
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("newPassword", SignUtil.md5Hex(newPwd));
            obj.put("checkScore", score + "");
            obj.put("newPasswordConfirm", SignUtil.md5Hex(confirmPwd));
            obj.put("sign", SignUtil.md5Hex(sign));
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().findPassword(obj, callback);
    }

    /**
     * Like resetPasswordWithScore, plus a mobile that is sent but not signed.
     */
    public void resetPasswordWithScoreMobile(String token, String mobile, String newPwd, String confirmPwd, double score, String code, ResponseCallback<JSONObject> callback) {
        Map map = new HashMap<>();
        map.put("newPassword", SignUtil.md5Hex(newPwd));
        map.put("newPasswordConfirm", SignUtil.md5Hex(confirmPwd));
        map.put("sms_code", code);
        map.put("checkScore", score + "");
        String signTmp = SignUtil.sortEntriesByKey(map);
        String sign = SignUtil.md5Hex(signTmp);
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("mobile", mobile);
            obj.put("newPassword", SignUtil.md5Hex(newPwd));
            obj.put("checkScore", score + "");
            obj.put("newPasswordConfirm", SignUtil.md5Hex(confirmPwd));
            obj.put("sign", SignUtil.md5Hex(sign));
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().findPassword(obj, callback);
    }

    /**
     * Sends the sms type under "smsCodeType" with the mobile and token to sendSmsCode, which
     * delivers an SmsCodeModel.
     */
    public void requestSmsCode(String token, String type, String mobile, ResponseCallback<SmsCodeModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("smsCodeType", type);
            obj.put("mobile", mobile);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().sendSmsCode(obj, callback);
    }

    /**
     * The page is sent as a string under currentNumber, for example 3 becomes "3".
     */
    public void queryTradeFlow(String token, int page, ResponseCallback<TradeFlowModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("currentNumber", "" + page);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().queryTradeFlow(obj, callback);
    }

    /**
     * Signs seven fields (amount, business type, remark, hashed pwd, withdraw type, origin, card
     * number) and sends six of them plus token and sign. cardNo enters only the signature input.
     * The sign is md5Hex twice over the sorted string, as in changePassword.
     */
    public void submitWithdraw(String token, String amount, String bussType, String remark, String origin, String pwd, String type, String cardNo, ResponseCallback<JSONObject> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        map.put("bussType", bussType);
        map.put("remark", remark);
        // The withdraw password is md5Hex-ed both here and in the body, so the signed and sent
        // values agree.
        map.put("pwd", SignUtil.md5Hex(pwd));
        map.put("withdrawType", type);
        map.put("origin", origin);
        map.put("cardNo", cardNo);
        String signTmp = SignUtil.sortEntriesByKey(map);
        String sign = SignUtil.md5Hex(signTmp);
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("amount", amount);
            obj.put("bussType", bussType);
            obj.put("remark", remark);
            obj.put("origin", origin);
            obj.put("pwd", SignUtil.md5Hex(pwd));
            obj.put("withdrawType", type);
            obj.put("sign", SignUtil.md5Hex(sign));
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().withdraw(obj, callback);
    }

    /**
     * Sends only the token to getAssessmentMethod, which delivers an
     * AssessmentMethodResponseModel.
     */
    public void queryAssessmentMethods(final ModelCallback<AssessmentMethodResponseModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getAssessmentMethod(obj, callback);
    }

    /**
     * Sends latitude and longitude strings with the token to getOprLatentAddress.
     */
    public void updateLocation(String token, String latitude, String longitude, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("latitude", latitude);
            obj.put("longitude", longitude);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getOprLatentAddress(obj, callback);
    }

    /**
     * currentNumber goes in as a JSON number, unlike the string page in queryTradeFlow. The filter
     * strings are sent as given to getRentAssessment.
     */
    public void queryRentAssessmentDetail(int currentNumber, String snOrName, String isAchieved, String isCheckSelf, String assessmentMethod, final ModelCallback<RentAssessmentDetailResponseModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("currentNumber", currentNumber);
            obj.put("snOrName", snOrName);
            obj.put("isAchieved", isAchieved);
            obj.put("isCheckSelf", isCheckSelf);
            obj.put("assessmentMethod", assessmentMethod);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getRentAssessment(obj, callback);
    }

    /**
     * totalFee goes in as a double. A NaN or infinite amount throws JSONException, which is
     * logged, so appenv is never added but the request to alipayPrepay still goes out.
     */
    public void createOrder(String token, String outTradeNo, double totalFee, String appEnv, ResponseCallback<OrderInfoModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("out_trade_no", outTradeNo);
            obj.put("total_fee", totalFee);
            obj.put("appenv", appEnv);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().alipayPrepay(obj, callback);
    }

    /**
     * Sends only the token to checkGrayRelease, whose result is an UpdateInfo.
     */
    public void checkAppUpdate(String token, ResponseCallback<UpdateInfo> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().checkGrayRelease(obj, callback);
    }

    /**
     * The serial goes under "boxSn", with a lowercase n, unlike the "boxSN" key used in most other
     * methods. Sent to supplementAssessmentMethod.
     */
    public void queryAssessmentByBox(String boxSn, String assessmentMethod, final ModelCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("boxSn", boxSn);
            obj.put("assessmentMethod", assessmentMethod);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().supplementAssessmentMethod(obj, callback);
    }

    /**
     * Sends token and merchant id to removeFrontalPortrait.
     */
    public void queryMerchantById(String merchantId, final ModelCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("merchantId", merchantId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().removeFrontalPortrait(obj, callback);
    }

    /**
     * Two tokens travel together: the user's access_token and the caller's trade token under
     * "token". The amount is a long, so it goes in as a JSON number, to sdkPayPrepay.
     */
    public void submitOrderPayment(String orderNo, long amount, String source, String tradeToken, final ModelCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("token", tradeToken);
            obj.put("orderNo", orderNo);
            obj.put("orderAmount", amount);
            obj.put("source", source);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().sdkPayPrepay(obj, callback);
    }

    /**
     * The user info is read once and supplies both the token and the system type, which is sent as
     * a string.
     */
    public void queryRentHistory(int currentNumber, String checkMonth, final ModelCallback<RentHistoryAssessmentModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            UserModel user = IApplication.getApplication().getUserInfo();
            obj.put("access_token", user.getAccessToken());
            obj.put("currentNumber", currentNumber);
            obj.put("systemType", "" + user.getSystemType());
            obj.put("checkMonth", checkMonth);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getRentHistoryAssessment(obj, callback);
    }

    /**
     * Sends name, id card number, bank number, bank card number and mobile with the current user's
     * token to ucRealNameAuthentication. The answer arrives as a Boolean.
     */
    public void verifyRealName(String token, String name, String idCardNo, String bankNo, String bankCardNo, String mobile, final ModelCallback<Boolean> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("name", name);
            obj.put("idCardNo", idCardNo);
            obj.put("bankNo", bankNo);
            obj.put("bankCardNo", bankCardNo);
            obj.put("mobile", mobile);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().ucRealNameAuthentication(obj, callback);
    }

    /**
     * The serial goes under "snNO" and the month under "month" to getSnAssessmentDetail.
     */
    public void queryRentAssessmentByMonth(String snNo, String queryMonth, final ModelCallback<RentAssessmentDetailModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("snNO", snNo);
            obj.put("month", queryMonth);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getSnAssessmentDetail(obj, callback);
    }

    /**
     * Sends name, id card number, the front image and three action images with the token to
     * liveIdentify.
     */
    public void submitLiveIdentify(String name, String cardId, String front, String actionImage1, String actionImage2, String actionImage3, final ModelCallback<LiveIndentifyModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("name", name);
            obj.put("idCardNo", cardId);
            obj.put("correctSideImage", front);
            obj.put("actionImage1", actionImage1);
            obj.put("actionImage2", actionImage2);
            obj.put("actionImage3", actionImage3);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().liveIdentify(obj, callback);
    }

    /**
     * Passes the caller's JSON unchanged to saveUcAddressBook. The caller must supply every key,
     * including the token.
     */
    public void submitLiveIdentifyRaw(JSONObject json, final ModelCallback<LiveIndentifyModel> callback) {
        ApiServiceProvider.get().saveUcAddressBook(json, callback);
    }

    /**
     * The old password is sent only as md5Hex, matching how the changeOldPassword path hashes it,
     * to verifyAccountPassword.
     */
    public void verifyOldPassword(String pwd, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("oldPassword", SignUtil.md5Hex(pwd));
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().verifyAccountPassword(obj, callback);
    }

    /**
     * Sends the team type as a number with the operator id to getTeamInfoTarget.
     */
    public void queryTeam(int teamType, String oprId, ResponseCallback<TeamModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("type", teamType);
            obj.put("oprId", oprId);
            obj.put("oprId", oprId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getTeamInfoTarget(obj, callback);
    }

    /**
     * Sends team name and title to setTeamNameSlogan. Build errors are logged through Log.e
     * instead of Logger.
     */
    public void updateTeam(String teamName, String teamTitle, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("teamName", teamName);
            obj.put("teamTitle", teamTitle);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        ApiServiceProvider.get().setTeamNameSlogan(obj, callback);
    }

    /**
     * The month goes under "month" and the operator id under "markerterId" to getPersonalTrack.
     */
    public void queryAchievements(String time, String oprId, ResponseCallback<List<AchievementInfoModel>> callback) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("month", time);
            obj.put("markerterId", oprId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getPersonalTrack(obj, callback);
    }

    /**
     * Sends only the token to getHomeServicesV1.
     */
    public void queryServices(ResponseCallback<ArrayList<ServicesModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getHomeServicesV1(obj, callback);
    }

    /**
     * The same one-key body as queryServices, sent instead to getHomeServicesV2.
     */
    public void queryServicesAll(ResponseCallback<ArrayList<ServicesModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getHomeServicesV2(obj, callback);
    }

    /**
     * The member id goes under "markerterId" to getMyTeamMember.
     */
    public void queryTeamMember(String id, ResponseCallback<TeamMemberModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("markerterId", id);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getMyTeamMember(obj, callback);
    }

    /**
     * Needs no token. The mobile alone goes to getRegistMaterial, which delivers a RegistModel.
     */
    public void queryRegistByMobile(String mobile, ResponseCallback<RegistModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mobile);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getRegistMaterial(obj, callback);
    }

    /**
     * Needs no token. Mobile and sms type go to sendSms.
     */
    public void sendSmsCode(String mobile, String smsType, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mobile);
            obj.put("smsType", smsType);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().sendSms(obj, callback);
    }

    /**
     * The code travels under "oprInviteCode", without a token, to validateInviteCode.
     */
    public void queryInviteCode(String oprBeinvitedCode, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("oprInviteCode", oprBeinvitedCode);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().validateInviteCode(obj, callback);
    }

    /**
     * The bank fields come from the model's getUserBankModel() and the token from the current
     * user. They go to supplementBankInfo.
     */
    public void updateBankInfo(RegistModel model, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        UserModel u = IApplication.getApplication().getUserInfo();
        try {
            obj.put("access_token", u.getAccessToken());
            obj.put("bankCardId", model.getUserBankModel().getBankCardId());
            obj.put("bankName", model.getUserBankModel().getBankName());
            obj.put("bankId", model.getUserBankModel().getBankId());
            obj.put("bankBranchId", model.getUserBankModel().getBranchId());
            obj.put("bankBranchName", model.getUserBankModel().getBranchName());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().supplementBankInfo(obj, callback);
    }

    /**
     * Sends name and card id with five image URLs nested in an "images" sub-object to autoAudit.
     * The result is an AutoAuditModel.
     */
    public void submitAutoAudit(RegistModel model, final ResponseCallback<AutoAuditModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("userName", model.getUserName());
            obj.put("cardId", model.getCardId());
            // The images travel as one nested JSONObject, not as top-level keys.
            JSONObject images = new JSONObject();
            images.put("legalIdNegativeImg", model.getLegalIdNegativeImg());
            images.put("legalIdPositiveImg", model.getLegalIdPositiveImg());
            images.put("cardwhithManImg", model.getCardwhithManImg());
            images.put("actionImg", model.getActionImg());
            images.put("actionImg2", model.getActionImg2());
            obj.put("images", images);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().autoAudit(obj, callback);
    }

    /**
     * Builds exactly the body of submitAutoAudit but sends it to pumpAudit, with a String
     * callback.
     */
    public void submitAuditImages(RegistModel model, final ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("userName", model.getUserName());
            obj.put("cardId", model.getCardId());
            JSONObject images = new JSONObject();
            images.put("legalIdNegativeImg", model.getLegalIdNegativeImg());
            images.put("legalIdPositiveImg", model.getLegalIdPositiveImg());
            images.put("cardwhithManImg", model.getCardwhithManImg());
            images.put("actionImg", model.getActionImg());
            images.put("actionImg2", model.getActionImg2());
            obj.put("images", images);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().pumpAudit(obj, callback);
    }

    /**
     * Sends the region code with the token to supplementAgentScope.
     */
    public void queryByRegion(String regionCode, final ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("regionCode", regionCode);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().supplementAgentScope(obj, callback);
    }

    /**
     * The id travels under "serviceId" to getOprInfoState.
     */
    public void queryOprInfoState(String id, ResponseCallback<OprInfoStateModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("serviceId", id);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getOprInfoState(obj, callback);
    }

    /**
     * Sends only the token to getStudyFlag, which delivers a StudyAuthModel.
     */
    public void queryStudyAuth(ResponseCallback<StudyAuthModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getStudyFlag(obj, callback);
    }

    /**
     * Sends only the token to getAuditInfo, which delivers an AuditInfoModel.
     */
    public void queryAuditInfo(final ResponseCallback<AuditInfoModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getAuditInfo(obj, callback);
    }

    /**
     * Needs no token. Builds the same one-key body as queryRegistByMobile but sends it to
     * getOperatorMaterial.
     */
    public void queryRegistInfo(String mobile, final ResponseCallback<RegistModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mobile);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getOperatorMaterial(obj, callback);
    }

    /**
     * Fire-and-forget report. It takes no callback from the caller and builds one that ignores
     * success, network errors and other status codes alike, so the caller never learns the
     * outcome.
     */
    public void reportServiceState(String state, String title, String id) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("serviceState", state);
            obj.put("contentTitle", title);
            obj.put("contentId", id);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        // Built here because the provider call requires a callback, even though nothing is done
        // with the result.
        ResponseCallback<String> callback = new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                handleSuccess(data);
            }

            public void handleSuccess(String data){

            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String code, String desc) {

            }
        };
        // Sends state, title and content id with the token to getUnloginStatis.
        ApiServiceProvider.get().getUnloginStatis(obj, callback);
    }

    /**
     * Uploads the file under the part name "image" with the current user's token via
     * uploadHeadImage.
     */
    public void uploadPhoto(File file, final UploadCallback<String> callback) {
        JSONObject obj = new JSONObject();
        UserModel u = IApplication.getApplication().getUserInfo();
        try {
            obj.put("access_token", u.getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().uploadHeadImage(obj, "image", file, callback);
    }

    /**
     * Adds the fixed client value "android" next to name, card id and image URL, then sends the
     * body to autoAuditV1.
     */
    public void submitIdPhoto(String name, String cardId, String path, ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("userName", name);
            obj.put("cardId", cardId);
            obj.put("imageUrl", path);
            obj.put("client", "android");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().autoAuditV1(obj, callback);
    }

    /**
     * Sends only the given token to loginLive, which delivers a LoginLearnMode.
     */
    public void queryLoginLearn(String token, final ResponseCallback<LoginLearnMode> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().loginLive(obj, callback);
    }

    /**
     * Sends group and live ids with the given token to addLiveGroupUser.
     */
    public void queryLiveGroup(String token, String groupId, String liveId, final ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("groupId", groupId);
            obj.put("liveId", liveId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().addLiveGroupUser(obj, callback);
    }

    /**
     * The removed user's id travels under "delUserId" to delLiveGroupMember.
     */
    public void removeLiveUser(String token, String groupId, String targetId, String liveId, final ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("groupId", groupId);
            obj.put("delUserId", targetId);
            obj.put("liveId", liveId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().delLiveGroupMember(obj, callback);
    }

    /**
     * The new state goes under "status" as a JSON number to changeLiveStatus.
     */
    public void updateLiveStatus(String token, String liveId, int state, final ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("liveId", liveId);
            obj.put("status", state);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().changeLiveStatus(obj, callback);
    }

    /**
     * Sends the live id with the given token to getLiveInfo.
     */
    public void queryLiveInfo(String token, String liveId, final ResponseCallback<LiveInfo> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("liveId", liveId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getLiveInfo(obj, callback);
    }

    /**
     * Adds a fixed flag of 3 to numeric page and size, then sends them to getLiveList.
     */
    public void queryLiveList(String token, int page, int size, final ResponseCallback<LiveInfoMode> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("flag", 3);
            obj.put("page", page);
            obj.put("size", size);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getLiveList(obj, callback);
    }

    /**
     * Sends the same page and size as queryLiveList but without the flag, to getPastLiveList.
     */
    public void queryLiveListAll(String token, int page, int size, final ResponseCallback<LiveInfoMode> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("page", page);
            obj.put("size", size);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getPastLiveList(obj, callback);
    }

    /**
     * The ids string is sent as one value under "liveIds" to deleteLives. Any joining of several
     * ids is up to the caller.
     */
    public void queryLivesByIds(String token, String ids, final ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("liveIds", ids);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().deleteLives(obj, callback);
    }

    /**
     * Sends the caller's system type with a fixed appType of 1 and configName "live_label" to
     * getLiveConfig.
     */
    public void queryLiveLabels(String sysType, final ResponseCallback<LiveLabelMode> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("appType", 1);
            obj.put("systemType", sysType);
            obj.put("configName", "live_label");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getLiveConfig(obj, callback);
    }

    /**
     * Reads LiveInfo's fields directly. label goes under "labelId" and range under "rangeId", and
     * the body goes to publishLive.
     */
    public void saveLive(LiveInfo live, final ResponseCallback<LiveInfo> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("title", live.title);
            obj.put("userName", live.userName);
            obj.put("planTime", live.planTime);
            obj.put("labelId", live.label);
            obj.put("rangeId", live.range);
            obj.put("detail", live.detail);
            obj.put("posterUrl", live.posterUrl);

        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().publishLive(obj, callback);
    }

    /**
     * Sends fixed metadata whatever the file is: type 4, price "0" and format "png". Only
     * file_name comes from the File. The file travels under the part name "file_data" via
     * uploadVodFile.
     */
    public void uploadFileData(File file, final UploadCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("type", 4);
            obj.put("file_name", file.getName());
            obj.put("price", "0");
            obj.put("format", "png");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().uploadVodFile(obj, "file_data", file, callback);
    }

    /**
     * Copies all seventeen arguments one-to-one into the body and sends it to submitSubAudit.
     * blPerpetualFlag goes in as a JSON number and every other field as the given string.
     */
    public void submitCorporateBusiness(String token, String corporateType, String businessName, String bankAccout, String bankName, String bankCode, String bankRegionCode, String unionName, String unionNo,
                                        String businessLicenseNo, String businessLicenseImage, String transAppImage, String openPermitImage, String bankCardImage,
                                        int blPerpetualFlag, String blValidDate, String businessSite, final ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("corporateType", corporateType);
            obj.put("businessName", businessName);
            obj.put("bankAccout", bankAccout);
            obj.put("bankName", bankName);
            obj.put("bankCode", bankCode);
            obj.put("bankRegionCode", bankRegionCode);
            obj.put("unionName", unionName);
            obj.put("unionNo", unionNo);
            obj.put("businessLicenseNo", businessLicenseNo);
            obj.put("businessLicenseImage", businessLicenseImage);
            obj.put("transAppImage", transAppImage);
            obj.put("openPermitImage", openPermitImage);
            obj.put("bankCardImage", bankCardImage);
            obj.put("blPerpetualFlag", blPerpetualFlag);
            obj.put("blValidDate", blValidDate);
            obj.put("businessSite", businessSite);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().submitSubAudit(obj, callback);
    }

    /**
     * Sends only the given token to getCorporateAuditInfo. Build errors are logged through Log.e.
     */
    public void queryIndividualToPublic(String token, final ResponseCallback<IndividualToPublicModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        ApiServiceProvider.get().getCorporateAuditInfo(obj, callback);
    }

    /**
     * The merchant id travels under "mchID" to checkAddHaSn.
     */
    public void queryByMchId(String mchId, final ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        UserModel user = IApplication.getApplication().getUserInfo();
        try {
            obj.put("access_token", user.getAccessToken());
            obj.put("mchID", mchId);
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
        }
        ApiServiceProvider.get().checkAddHaSn(obj, callback);
    }

    /**
     * The serial goes under "boxSn" and the b64 string under "sign" to bindHaoDaSn.
     */
    public void submitBoxMchtSign(String snNo, String mchtNo, String b64, final ResponseCallback<JSONObject> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("boxSn", snNo);
            obj.put("mchtNo", mchtNo);
            obj.put("sign", b64);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }

        ApiServiceProvider.get().bindHaoDaSn(obj, callback);
    }

    /**
     * Sends the keyword with the token to getBrandMchtInfo, which delivers a list of
     * GroupMerchantModel.
     */
    public void searchGroupMerchants(String keyword, final ResponseCallback<List<GroupMerchantModel>> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            json.put("keyword", keyword);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getBrandMchtInfo(json, callback);
    }

    /**
     * check_resv is normalised before the body is built, so an empty or null value goes out as
     * "0".
     */
    public void checkSensitiveWord(String checkResv, String checkWord, final ResponseCallback<SensWordModel> callback) {
        JSONObject obj = new JSONObject();
        UserModel user = IApplication.getApplication().getUserInfo();
        checkResv = defaultIfEmpty(checkResv);
        try {
            obj.put("access_token", user.getAccessToken());
            obj.put("check_resv", checkResv);
            obj.put("check_word", checkWord);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().checkSensWord(obj, callback);
    }

    /**
     * Maps null and "" to "0" and keeps any other string. A string of spaces is not empty to
     * TextUtils, so it is kept.
     */
    private String defaultIfEmpty(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * Needs no token. The body's only key is the fixed "torderel" with a one-space string value,
     * and it goes to getCardBin.
     */
    public void queryUpCardBin(final ResponseCallback<UpCardBinModel> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("torderel", " ");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getCardBin(json, callback);
    }

    /**
     * Sends name and card id with the given token to validateIdCardForOldUser.
     */
    public void queryPartnerByName(String token, String userName, String cardId, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", token);
            obj.put("userName", userName);
            obj.put("cardId", cardId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().validateIdCardForOldUser(obj, callback);
    }

    /**
     * Unlike the other methods, the provider call sits inside the try, so a failed put would skip
     * the request entirely. The picture arrives as a Bitmap.
     */
    public void queryCaptcha(String randomUuId, ResponseCallback<Bitmap> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("randomUuId", randomUuId);
            ApiServiceProvider.get().getPicCode(obj, callback);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
    }

    /**
     * Sends the invite code, the typed picture code and a randomUuId under the same key that
     * queryCaptcha uses, without a token, to validateInviteCodeV2.
     */
    public void queryInvitePerson(String oprInviteCode, String picCodeNumber, String randomUuId, ResponseCallback<InvitePersonModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("oprInviteCode", oprInviteCode);
            obj.put("picCodeNumber", picCodeNumber);
            obj.put("randomUuId", randomUuId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().validateInviteCodeV2(obj, callback);
    }

    /**
     * Maps the five inputs to opr-prefixed keys (oprName, oprIdentify, oprMobile, msgValidate,
     * oprInviteCode) for validateRegisterUser.
     */
    public void validateRegisterUser(String userName, String cardNum, String userPhone, String smsCode, String inviteCode, ResponseCallback<ValidateRegisterUserModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("oprName", userName);
            obj.put("oprIdentify", cardNum);
            obj.put("oprMobile", userPhone);
            obj.put("msgValidate", smsCode);
            obj.put("oprInviteCode", inviteCode);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().validateRegisterUser(obj, callback);
    }

    /**
     * Needs no token. The password is sent as given under "systemPW" with the registration uuid to
     * registerUser.
     */
    public void registerByUuid(String uuIdRegister, String pwd, ResponseCallback<String> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("uuIdRegister", uuIdRegister);
            json.put("systemPW", pwd);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }

        ApiServiceProvider.get().registerUser(json, callback);
    }

    /**
     * Copies the model's bank and identity fields into locals and sends them, with the given phone
     * under "mobile" and code under "smsCode", to validateBankFourElements.
     */
    public void registerV2WithSms(RegisetV2Model model, String phone, String code, ResponseCallback<String> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();

        String bankCardId = model.getBankCardId();
        String bankName = model.getBankName();
        String bankId = model.getBankId();
        String branchId = model.getBranchId();
        String branchName = model.getBranchName();
        String cardName = model.getUserName();
        String idCardNo = model.getCardId();
        String leaveBankMobile = phone;
        String smsCode = code;

        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("bankCardId", bankCardId);
            obj.put("bankName", bankName);
            obj.put("bankId", bankId);
            obj.put("bankBranchId", branchId);
            obj.put("bankBranchName", branchName);
            obj.put("cardName", cardName);
            obj.put("idCardNo", idCardNo);
            obj.put("mobile", leaveBankMobile);
            obj.put("smsCode", smsCode);

        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().validateBankFourElements(obj, callback);
    }

    /**
     * Sends name, card id and one image URL with the current token to validateIdNumber.
     */
    public void submitV2Image(RegisetV2Model model, String imageUrl, ResponseCallback<String> callback) {
        String userName = model.getUserName();
        String cardNo = model.getCardId();
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();

        JSONObject obj = new JSONObject();
        try {
            obj.put("userName", userName);
            obj.put("access_token", accessToken);
            obj.put("cardId", cardNo);
            obj.put("imageUrl", imageUrl);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().validateIdNumber(obj, callback);
    }

    /**
     * Sends the full V2 registration, with identity, bank, region and auth type plus six nested
     * image URLs, to autoAuditV2.
     */
    public void submitV2Registration(RegisetV2Model model, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("userName", model.getUserName());
            obj.put("cardId", model.getCardId());
            obj.put("authType", model.getAuthType());
            obj.put("regionCode", model.getRegionCode());
            obj.put("bankCardId", model.getBankCardId());
            obj.put("bankName", model.getBankName());
            obj.put("bankId", model.getBankId());
            obj.put("bankBranchId", model.getBranchId());
            obj.put("bankBranchName", model.getBranchName());
            obj.put("leaveBankMobile", model.getLeaveBankMobile());
            // An empty or null score is sent as "-1", so the key is always present.
            obj.put("score", TextUtils.isEmpty(model.getScore()) ? "-1" : model.getScore());
            obj.put("agentProVersion", "2");//固定值

            // Includes bankCardImg, which the images object in submitAutoAudit does not carry.
            JSONObject images = new JSONObject();
            images.put("legalIdNegativeImg", model.getLegalIdNegativeImg());
            images.put("legalIdPositiveImg", model.getLegalIdPositiveImg());
            images.put("cardwhithManImg", model.getCardwhithManImg());
            images.put("actionImg", model.getActionImg());
            images.put("actionImg2", model.getActionImg2());
            images.put("bankCardImg", model.getBankCardImg());
            obj.put("images", images);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().autoAuditV2(obj, callback);
    }

    /**
     * Builds the same ten-key body as registerV2WithSms but sends it to supplementBankInfoV2.
     */
    public void bindV2BankCard(RegisetV2Model model,String phone, String code, ResponseCallback<String> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();

        String bankCardId = model.getBankCardId();
        String bankName = model.getBankName();
        String bankId = model.getBankId();
        String branchId = model.getBranchId();
        String branchName = model.getBranchName();
        String cardName = model.getUserName();
        String idCardNo = model.getCardId();
        String mobile = phone;
        String smsCode = code;

        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("bankCardId", bankCardId);
            obj.put("bankName", bankName);
            obj.put("bankId", bankId);
            obj.put("bankBranchId", branchId);
            obj.put("bankBranchName", branchName);
            obj.put("cardName", cardName);
            obj.put("idCardNo", idCardNo);
            obj.put("mobile", mobile);
            obj.put("smsCode", smsCode);

        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().supplementBankInfoV2(obj, callback);
    }

    /**
     * accountTag is added only when it is neither 0 nor 1. For example, 2 is sent as the number 2,
     * while 0 or 1 leaves only the token. Sent to renewAgentProtocol.
     */
    public void queryAccountTag(int accountTag, ResponseCallback<String> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            if (0 != accountTag && 1 != accountTag) {
                obj.put("accountTag", accountTag);
            }
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().renewAgentProtocol(obj, callback);
    }

    /**
     * Sends only the token to getAchievement, which delivers an AchievementModel.
     */
    public void queryAchievementSummary(ResponseCallback<AchievementModel> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getAchievement(obj, callback);
    }

    /**
     * Sends the operator id with the token to getTeamPartnerVerified.
     */
    public void queryTitleContents(String oprId, ResponseCallback<List<TitleContentModle>> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("oprId", oprId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getTeamPartnerVerified(obj, callback);
    }

    /**
     * The callback comes first in this signature. history goes in as a number, and the page index
     * and size as longs, to getTeamNewPartner.
     */
    public void queryNewPartners(ResponseCallback<List<TeamNewPartnerModel>> callback, int history, long pageIndex, long pageSize) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("pageIndex", pageIndex);
            obj.put("history", history);
            obj.put("pageSize", pageSize);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getTeamNewPartner(obj, callback);
    }

    /**
     * Sends only the token to getTeamBirthdayRedPoint.
     */
    public void queryBirthdayNotify(ResponseCallback<HasBirthdayNotifyModel> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getTeamBirthdayRedPoint(obj, callback);
    }

    /**
     * The same one-key body as queryBirthdayNotify, sent instead to getClientBirthdayRedPoint.
     */
    public void queryBirthdayNotifyStatus(ResponseCallback<HasBirthdayNotifyModel> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getClientBirthdayRedPoint(obj, callback);
    }

    /**
     * Sends the merchant id with the token to getMchInfoForClient.
     */
    public void queryMerchantTitles(String merchantId, ResponseCallback<List<TitleContentModle>> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("merchantId", merchantId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getMchInfoForClient(obj, callback);
    }

    /**
     * Sends type, operator id and merchant id to getNativeToH5Url. Each goes in as given,
     * including null values, which Android's JSONObject drops.
     */
    public void queryTypedTitles(String type, String oprId, String merchantId, ResponseCallback<List<TitleContentModle>> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("type", type);
            obj.put("oprId", oprId);
            obj.put("merchantId", merchantId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getNativeToH5Url(obj, callback);
    }

    /**
     * Sends page index and size as longs to getTeamBirthdayNotifyList.
     */
    public void queryTeamCare(ResponseCallback<List<TeamCareModel>> callback, long pageIndex, long pageSize) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("pageIndex", pageIndex);
            obj.put("pageSize", pageSize);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getTeamBirthdayNotifyList(obj, callback);
    }

    /**
     * The same body as queryTeamCare, sent instead to getClientBirthdayNotifyList.
     */
    public void queryTeamCareList(ResponseCallback<List<TeamCareModel>> callback, long pageIndex, long pageSize) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("pageIndex", pageIndex);
            obj.put("pageSize", pageSize);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getClientBirthdayNotifyList(obj, callback);
    }

    /**
     * Sends only the token to getTeamHisCount.
     */
    public void queryNotCertified(ResponseCallback<NotCertificationModel> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getTeamHisCount(obj, callback);
    }

    /**
     * Delegates with null labels, so the body carries no "label" key.
     */
    public void queryPartnerSamples(ResponseCallback<List<PartnerSampleModel>> callback, String searchKey, String minTurnover, String maxTurnover, int orderBy, long pageIndex, long pageSize) {
        queryPartnerSamplesByLabel(callback, searchKey, minTurnover, maxTurnover, orderBy, pageIndex, pageSize, null);
    }

    /**
     * Sends the search filters, with orderBy and the page values as numbers, to queryTeamPartner.
     * Unlike the group variants, orderBy is not adjusted here.
     */
    public void queryPartnerSamplesByLabel(ResponseCallback<List<PartnerSampleModel>> callback,
                                           String searchKey, String minTurnover, String maxTurnover,
                                           int orderBy, long pageIndex, long pageSize, ArrayList<LabelModel> labels) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("searchKey", searchKey);
            obj.put("minTurnover", minTurnover);
            obj.put("maxTurnover", maxTurnover);
            obj.put("orderBy", orderBy);
            obj.put("pageIndex", pageIndex);
            obj.put("pageSize", pageSize);

            // Labels become an array of objects holding only labelId. For example, two labels give
            // [{"labelId":a},{"labelId":b}]. A null or empty list adds no "label" key.
            if (null != labels && labels.size() > 0) {
                JSONArray labelArray = new JSONArray();
                for (LabelModel label : labels) {
                    JSONObject labelObj = new JSONObject();
                    labelObj.put("labelId", label.getLabelId());
                    labelArray.put(labelObj);
                }
                obj.put("label", labelArray);
            }
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().queryTeamPartner(obj, callback);
    }

    /**
     * An orderBy of -1 is replaced with 1 before sending; other values pass unchanged. groupId and
     * type go in as numbers, to getClientGroupMembers.
     */
    public void queryGroupPartnerSamples(ResponseCallback<List<PartnerSampleModel>> callback, String searchKey, String minTurnover, String maxTurnover, int orderBy, long pageIndex, long pageSize, int groupId, int type, ArrayList<LabelModel> labels) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        if (-1 == orderBy) {
            orderBy = 1;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("searchKey", searchKey);
            obj.put("minTurnover", minTurnover);
            obj.put("maxTurnover", maxTurnover);
            obj.put("orderBy", orderBy);
            obj.put("pageIndex", pageIndex);
            obj.put("pageSize", pageSize);
            obj.put("groupId", groupId);
            obj.put("type", type);

            // Built the same way as in queryPartnerSamplesByLabel: one {labelId} object per label,
            // or no key at all when the list is empty.
            if (null != labels && labels.size() > 0) {
                JSONArray labelArray = new JSONArray();
                for (LabelModel label : labels) {
                    JSONObject labelObj = new JSONObject();
                    labelObj.put("labelId", label.getLabelId());
                    labelArray.put(labelObj);
                }
                obj.put("label", labelArray);
            }
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getClientGroupMembers(obj, callback);
    }

    /**
     * Builds exactly the body of queryGroupPartnerSamples, including the -1 to 1 orderBy rule, but
     * sends it to getTeamGroupMembers.
     */
    public void queryGroupPartnerSamplesByType(ResponseCallback<List<PartnerSampleModel>> callback, String searchKey, String minTurnover, String maxTurnover, int orderBy, long pageIndex, long pageSize, int groupId, int type, ArrayList<LabelModel> labels) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        if (-1 == orderBy) {
            orderBy = 1;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("searchKey", searchKey);
            obj.put("minTurnover", minTurnover);
            obj.put("maxTurnover", maxTurnover);
            obj.put("orderBy", orderBy);
            obj.put("pageIndex", pageIndex);
            obj.put("pageSize", pageSize);
            obj.put("groupId", groupId);
            obj.put("type", type);

            if (null != labels && labels.size() > 0) {
                JSONArray labelArray = new JSONArray();
                for (LabelModel label : labels) {
                    JSONObject labelObj = new JSONObject();
                    labelObj.put("labelId", label.getLabelId());
                    labelArray.put(labelObj);
                }
                obj.put("label", labelArray);
            }
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getTeamGroupMembers(obj, callback);
    }

    /**
     * Sends the search filters without any label handling to queryClientMcht.
     */
    public void queryPartnerSamplesSimple(ResponseCallback<List<PartnerSampleModel>> callback, String searchKey, String minTurnover, String maxTurnover, int orderBy, long pageIndex, long pageSize) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("searchKey", searchKey);
            obj.put("minTurnover", minTurnover);
            obj.put("maxTurnover", maxTurnover);
            obj.put("orderBy", orderBy);
            obj.put("pageIndex", pageIndex);
            obj.put("pageSize", pageSize);

        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().queryClientMcht(obj, callback);
    }

    /**
     * Fixes userType to "2" and currencyType to "156" for every call, then sends them to
     * getBalance.
     */
    public void queryServiceMoney(ResponseCallback<ServiceMoneyModel> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("userType", "2");
            obj.put("currencyType", "156");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getBalance(obj, callback);
    }

    /**
     * Sends the merchant id with the token to getSaleInfoForClient.
     */
    public void queryMachineInfo(String merchantId, ResponseCallback<List<MachineInfoModle>> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("merchantId", merchantId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getSaleInfoForClient(obj, callback);
    }

    /**
     * The page values are strings passed through unchanged to getClientRevisitRecords.
     */
    public void queryVisits(String merchantId, String pageIndex, String pageSize, ResponseCallback<List<VisitModle>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("merchantId", merchantId);
            obj.put("pageIndex", pageIndex);
            obj.put("pageSize", pageSize);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getClientRevisitRecords(obj, callback);
    }

    /**
     * Sends only the token to getClientRevisitStatus.
     */
    public void queryTitleList(ResponseCallback<List<TitleContentModle>> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getClientRevisitStatus(obj, callback);
    }

    /**
     * Takes id, content, visit time (sent under "date") and status from the VisitModle, with the
     * separate merchant id, for editClientRevisit.
     */
    public void submitVisitRecord(VisitModle model, String merchantId, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("id", model.getId());
            obj.put("merchantId", merchantId);
            obj.put("content", model.getContent());
            obj.put("date", model.getVisitTime());
            obj.put("status", model.getStatus());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().editClientRevisit(obj, callback);
    }

    /**
     * type and targetType go in as numbers and the amount as a string, to setTeamTarget.
     */
    public void submitOprAmount(String oprId, int type, int targetType, String amount, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("type", type);
            obj.put("oprId", oprId);
            obj.put("targetType", targetType);
            obj.put("amount", amount);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().setTeamTarget(obj, callback);
    }

    /**
     * Sends the operator id with the token to getTeamPartnerHomepage.
     */
    public void queryPartnerByOpr(String oprId, ResponseCallback<PartnerSampleModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("oprId", oprId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getTeamPartnerHomepage(obj, callback);
    }

    /**
     * Sends the merchant id with the token to getClientMchtHomepage.
     */
    public void queryPartnerByMerchant(String merchantId, ResponseCallback<PartnerSampleModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("merchantId", merchantId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getClientMchtHomepage(obj, callback);
    }

    /**
     * Fixes userType to "2" and passes the string page values to getTradeList.
     */
    public void queryTradeFlowByPage(String pageSize, String pageNo, ResponseCallback<TradeFlowModel> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("userType", "2");
            obj.put("pageSize", pageSize);
            obj.put("pageNo", pageNo);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getTradeList(obj, callback);
    }

    /**
     * Sends only the token to getBadgeInfo, which delivers a list of BadgeInfoModel.
     */
    public void queryBadges(ResponseCallback<ArrayList<BadgeInfoModel>> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getBadgeInfo(obj, callback);
    }

    /**
     * Sends the id with the token to deleteClientRevisit.
     */
    public void queryById(String id, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("id", id);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().deleteClientRevisit(obj, callback);
    }

    /**
     * Sends only the token to getSystemId. The result is delivered as a raw Map.
     */
    public void queryMapData(ResponseCallback<Map> callback) {
        final JSONObject obj = new JSONObject();
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        try {
            obj.put("access_token", accessToken);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getSystemId(obj, callback);
    }

    /**
     * Sends only the token to getAdvertListByOne.
     */
    public void queryAccessStatus(ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getAdvertListByOne(obj, callback);
    }

    /**
     * Sends only the token to searchPartnerLabel, which delivers a LabelResponse.
     */
    public void queryLabels(ResponseCallback<LabelResponse> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().searchPartnerLabel(obj, callback);
    }

    /**
     * Sends the operator id with the token to getPartnerLabelHomepage.
     */
    public void queryLabelsByOpr(String oprId, ResponseCallback<ArrayList<LabelModel>> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("oprId", oprId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getPartnerLabelHomepage(obj, callback);
    }

    /**
     * Needs no token. The course id alone goes to getCourseChapters, which reports through a
     * PagedCallback whose second type is Long.
     */
    public void queryCourseFiles(String courseId, PagedCallback<ArrayList<StudyFileModelMission>, Long> statsCallback) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("courseId", courseId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getCourseChapters(obj, statsCallback);
    }

    /**
     * Fixes the page size to "10". The page index and activity state are strings as given, sent to
     * getMerchantInfo.
     */
    public void queryMerchantSupport(String pageIndex, String mchtActiveState, ResponseCallback<MerchantSupportModel> callback) {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", accessToken);
            obj.put("pageSize", "10");
            obj.put("pageIndex", pageIndex);
            obj.put("mchtActiveState", mchtActiveState);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getMerchantInfo(obj, callback);
    }

    /**
     * Sends only the token to listPotentialClients.
     */
    public void queryPotentialPersons(ResponseCallback<ArrayList<PotentialPersonSimpleModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().listPotentialClients(obj, callback);
    }

    /**
     * The same one-key body as queryPotentialPersons, sent instead to listPotentialPartners.
     */
    public void queryPotentialPersonsAll(ResponseCallback<ArrayList<PotentialPersonSimpleModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().listPotentialPartners(obj, callback);
    }

    /**
     * A fixed page size of "10" goes with the caller's page index to pageListPotentialClients.
     */
    public void queryPotentialPersonsPage(String pageIndex, ResponseCallback<ArrayList<PotentialPersonSimpleModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("pageIndex", pageIndex);
            obj.put("pageSize", "10");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().pageListPotentialClients(obj, callback);
    }

    /**
     * The same paged body as queryPotentialPersonsPage, sent to pageListPotentialPartners.
     */
    public void queryPotentialPersonsByIndex(String pageIndex, ResponseCallback<ArrayList<PotentialPersonSimpleModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("pageIndex", pageIndex);
            obj.put("pageSize", "10");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().pageListPotentialPartners(obj, callback);
    }

    /**
     * Each person becomes an object with only name and phone, kept in list order under "list". An
     * empty list sends an empty array. A null list throws from the for-each before any request,
     * since only JSONException is caught.
     */
    public void submitPotentialPersons(ArrayList<PotentialPersonSimpleModel> persons, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (PotentialPersonSimpleModel model : persons) {
                JSONObject json = new JSONObject();
                json.put("name", model.getName());
                json.put("phone", model.getPhone());
                array.put(json);
            }
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("list", array);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().addPotentialClient(obj, callback);
    }

    /**
     * Builds the same list body as submitPotentialPersons but sends it to addPotentialPartner.
     */
    public void updatePotentialPersons(ArrayList<PotentialPersonSimpleModel> persons, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (PotentialPersonSimpleModel model : persons) {
                JSONObject json = new JSONObject();
                json.put("name", model.getName());
                json.put("phone", model.getPhone());
                array.put(json);
            }
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("list", array);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().addPotentialPartner(obj, callback);
    }

    /**
     * Sends the id with the token to deletePotentialClient.
     */
    public void deletePotentialPerson(String id, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("id", id);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().deletePotentialClient(obj, callback);
    }

    /**
     * The same id body as deletePotentialPerson, sent instead to deletePotentialPartner.
     */
    public void confirmPotentialPerson(String id, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("id", id);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().deletePotentialPartner(obj, callback);
    }

    /**
     * Sends the visit fields with a client id to addOrEditClientVisit.
     */
    public void submitVisitRecordWithName(String id, String visitName, String accessContent, String accessValue, String accessDate, String clientId, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("id", id);
            obj.put("visitName", visitName);
            obj.put("accessContent", accessContent);
            obj.put("accessValue", accessValue);
            obj.put("accessDate", accessDate);
            obj.put("clientId", clientId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().addOrEditClientVisit(obj, callback);
    }

    /**
     * The same visit fields keyed by "partnerId" instead of "clientId", sent to
     * addOrEditPartnerVisit.
     */
    public void submitVisitRecordWithPartner(String id, String visitName, String accessContent, String accessValue, String accessDate, String partnerId, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("id", id);
            obj.put("visitName", visitName);
            obj.put("accessContent", accessContent);
            obj.put("accessValue", accessValue);
            obj.put("accessDate", accessDate);
            obj.put("partnerId", partnerId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().addOrEditPartnerVisit(obj, callback);
    }

    /**
     * Sends the id with the token to deleteClientVisit.
     */
    public void deleteVisitRecord(String id, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("id", id);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().deleteClientVisit(obj, callback);
    }

    /**
     * The same id body as deleteVisitRecord, sent to deletePartnerVisit.
     */
    public void confirmVisitRecord(String id, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("id", id);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().deletePartnerVisit(obj, callback);
    }

    /**
     * Fixes the page size to "10" and lists visits by client id through listClientVisits.
     */
    public void queryVisitRecordsByClient(String clientId, String pageIndex, ResponseCallback<ArrayList<VisitRecordSimpleModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("clientId", clientId);
            obj.put("pageIndex", pageIndex);
            obj.put("pageSize", "10");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().listClientVisits(obj, callback);
    }

    /**
     * The same paging with "partnerId", sent to listPartnerVisits.
     */
    public void queryVisitRecordsByPartner(String partnerId, String pageIndex, ResponseCallback<ArrayList<VisitRecordSimpleModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("partnerId", partnerId);
            obj.put("pageIndex", pageIndex);
            obj.put("pageSize", "10");
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().listPartnerVisits(obj, callback);
    }

    /**
     * Sends only the token to getClientVisitStatus.
     */
    public void queryVisitStatus(ResponseCallback<ArrayList<VisitRecordStatusModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getClientVisitStatus(obj, callback);
    }

    /**
     * The same one-key body, sent to getPartnerVisitStatus.
     */
    public void queryVisitStatusAll(ResponseCallback<ArrayList<VisitRecordStatusModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getPartnerVisitStatus(obj, callback);
    }

    /**
     * showMemberNum goes in as a number to getTeamGroupList.
     */
    public void queryGroupItem(int showMemberNum, ResponseCallback<GroupItemModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("showMemberNum", showMemberNum);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getTeamGroupList(obj, callback);
    }

    /**
     * The same body as queryGroupItem, sent to getClientGroupList.
     */
    public void queryGroupItemByMembers(int showMemberNum, ResponseCallback<GroupItemModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("showMemberNum", showMemberNum);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getClientGroupList(obj, callback);
    }

    /**
     * Sends group name and id to createOrUpdateClientGroup.
     */
    public void updateGroupName(String groupName, String groupId, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("groupName", groupName);
            obj.put("groupId", groupId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().createOrUpdateClientGroup(obj, callback);
    }

    /**
     * The same name and id body as updateGroupName, sent to createOrUpdateTeamGroup.
     */
    public void renameGroup(String groupName, String groupId, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("groupName", groupName);
            obj.put("groupId", groupId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().createOrUpdateTeamGroup(obj, callback);
    }

    /**
     * Sends the group id with the token to dismissClientGroup.
     */
    public void deleteGroup(String groupId, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("groupId", groupId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().dismissClientGroup(obj, callback);
    }

    /**
     * The same body as deleteGroup, sent to dismissTeamGroup.
     */
    public void dissolveGroup(String groupId, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("groupId", groupId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().dismissTeamGroup(obj, callback);
    }

    /**
     * The merchant id goes in as a number under "mchtId" to getClientGroupsByMcht.
     */
    public void queryGroupsByMerchant(int mchtId, ResponseCallback<ArrayList<GroupModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("mchtId", mchtId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getClientGroupsByMcht(obj, callback);
    }

    /**
     * The operator id goes in as a number to getTeamGroupsByOpr.
     */
    public void queryGroupsByOpr(int oprId, ResponseCallback<ArrayList<GroupModel>> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("oprId", oprId);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getTeamGroupsByOpr(obj, callback);
    }

    /**
     * Group ids and names are sent as two separate arrays, each in its list's order, to
     * updateClientMchtGroup.
     */
    public void submitMerchantGroups(int mchtId, List<Integer> groupIds, List<String> groupNames, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("mchtId", mchtId);
            obj.put("groupIds", new JSONArray(groupIds));
            obj.put("groupNames", new JSONArray(groupNames));
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().updateClientMchtGroup(obj, callback);
    }

    /**
     * Same two-array body as submitMerchantGroups, keyed by "oprId", sent to updateTeamMchtGroup.
     */
    public void submitOprGroups(int oprId, List<Integer> groupIds, List<String> groupNames, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("oprId", oprId);
            obj.put("groupIds", new JSONArray(groupIds));
            obj.put("groupNames", new JSONArray(groupNames));
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().updateTeamMchtGroup(obj, callback);
    }

    /**
     * Sends the group id and type as numbers with the member list to updateClientGroupMember.
     */
    public void submitGroupMembers(int groupId, List<String> data, int type, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("groupId", groupId);
            obj.put("type", type);
            // A null or empty list yields null, which Android's JSONObject.put treats as removing
            // the key. For example, an empty list sends no "list" key at all, rather than [].
            obj.put("list", null == data || data.size() <= 0 ? null : new JSONArray(data));
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().updateClientGroupMember(obj, callback);
    }

    /**
     * The same body and empty-list rule as submitGroupMembers, sent to updateTeamGroupMember.
     */
    public void updateGroupMembers(int groupId, List<String> data, int type, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("groupId", groupId);
            obj.put("type", type);
            obj.put("list", null == data || data.size() <= 0 ? null : new JSONArray(data));
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().updateTeamGroupMember(obj, callback);
    }

    /**
     * Sends only the token to getAuthType.
     */
    public void queryAccessTokenStatus(ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().getAuthType(obj, callback);
    }

    /**
     * The type goes in as a number with the token to reserveCorporate.
     */
    public void queryTypeStatus(int type, ResponseCallback<String> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
            obj.put("type", type);
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        ApiServiceProvider.get().reserveCorporate(obj, callback);
    }

}
