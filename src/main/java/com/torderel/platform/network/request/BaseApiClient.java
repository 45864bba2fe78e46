/*
 * Converts server replies into callback calls. Most inner classes implement Volley's
 * Response.Listener or Response.ErrorListener and hold one callback, and addRequest or
 * addRequestWithTag hand requests to the shared MerchantApiManager queue. Most success listeners
 * read returnCode with -88 as the fallback and treat 0 as success. They turn the result field into
 * a model, list, string or JSONObject, and route other codes to handleOtherStatus for
 * ResponseCallback targets or to handleStatusCode for ModelCallback targets. Both helpers treat
 * returnCode 1 with errorNo "1006" as an expired login, cancel queued requests and call
 * onLoginTimeout. ModelCallback listeners call onFinish before any outcome.
 */
package com.torderel.platform.network.request;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AchievementInfoModel;
import com.torderel.platform.model.AssessmentMethod;
import com.torderel.platform.model.AuditHistoryModel;
import com.torderel.platform.model.AuditInfoModel;
import com.torderel.platform.model.AuditMaterialModel;
import com.torderel.platform.model.AuditResultModel;
import com.torderel.platform.model.AutoAuditModel;
import com.torderel.platform.model.BadgeInfoModel;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.CycleRateModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.GroupItemModel;
import com.torderel.platform.model.GroupMerchantModel;
import com.torderel.platform.model.GroupModel;
import com.torderel.platform.model.HaodaModel;
import com.torderel.platform.model.HasBirthdayNotifyModel;
import com.torderel.platform.model.IdModel;
import com.torderel.platform.model.IndividualToPublicModel;
import com.torderel.platform.model.LabelModel;
import com.torderel.platform.model.LabelResponse;
import com.torderel.platform.model.LiveIndentifyModel;
import com.torderel.platform.model.MachineInfoModle;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.MccGroupModel;
import com.torderel.platform.model.MccInfoModel;
import com.torderel.platform.model.MessageModel;
import com.torderel.platform.model.MistakeFieldModel;
import com.torderel.platform.model.NotCertificationModel;
import com.torderel.platform.model.OprInfoStateModel;
import com.torderel.platform.model.OrderInfoModel;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.platform.model.PerformanceRankModel;
import com.torderel.platform.model.PotentialPersonSimpleModel;
import com.torderel.platform.model.RankModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.RentAssessmentDetailModel;
import com.torderel.platform.model.RentHistoryAssessmentModel;
import com.torderel.platform.model.ServiceTypeModel;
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
import com.torderel.platform.network.ApiService;
import com.torderel.platform.network.ProgressResponseListener;
import com.torderel.platform.network.TagHolder;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.callback.PagedCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.model.AchievementModel;
import com.torderel.platform.network.model.AssessmentMethodResponseModel;
import com.torderel.platform.network.model.BaseModel;
import com.torderel.platform.network.model.FirstMerchantListModel;
import com.torderel.platform.network.model.MerchantAmtRateModel;
import com.torderel.platform.network.model.MerchantListModel;
import com.torderel.platform.network.model.RentAssessmentDetailResponseModel;
import com.torderel.platform.network.model.SystemTypeModel;
import com.torderel.platform.tclive.logic.LiveInfo;
import com.torderel.platform.tclive.logic.LiveInfoMode;
import com.torderel.platform.tclive.logic.LiveLabelMode;
import com.torderel.platform.tclive.logic.LoginLearnMode;
import com.torderel.platform.util.JsonUtil;
import com.torderel.platform.util.StringUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract and without fields. The listeners are non-static inner classes, so each needs an
 * enclosing client instance, which is what lets them call the private handleOtherStatus,
 * handleStatusCode and parsing helpers.
 */
public abstract class BaseApiClient implements ApiService {

    /**
     * Every request goes to the MerchantApiManager obtained from getInstance, the same object
     * whose cancelAllRequests the login-expiry paths below call.
     */
    protected void addRequest(Request request) {
        MerchantApiManager.getInstance().addToRequestQueue(request);
    }

    /**
     * Tagged variant of addRequest; the tag is passed as given to the manager, which decides how
     * tags are stored and used.
     */
    protected void addRequestWithTag(Request request, String tag) {
        MerchantApiManager.getInstance().addToRequestQueueWithTag(request, tag);
    }

    /**
     * Handles a string body: the text is parsed into a JSONObject, returnCode 0 sends the result
     * object through Gson into UpdateInfo, and any other code goes to handleOtherStatus.
     * getJSONObject throws when result is missing or is not an object, so such a reply ends in the
     * catch with a log line and no callback.
     */
    class UpdateInfoListener implements Response.Listener<String> {
        private ResponseCallback<UpdateInfo> listener;

        public UpdateInfoListener(ResponseCallback<UpdateInfo> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            // With a null callback the reply is dropped unread, so neither success nor failure is
            // reported anywhere.
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    // optInt returns -88 when returnCode is missing or cannot be read as a number;
                    // a quoted "0" is converted and still counts as success.
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            UpdateInfo firmwareInfoModel = null;
                            if (obj != null) {
                                // A new Gson is built for each reply, and it maps JSON keys to
                                // UpdateInfo fields by name unless the model declares otherwise.
                                firmwareInfoModel = new Gson().fromJson(obj.toString(),UpdateInfo.class);
                            }
                            listener.onSuccess(firmwareInfoModel);
                            break;
                        default:
                            // Nonzero codes, -88 included, go to the shared failure routing, which
                            // ends in onOtherStatus or onLoginTimeout for a non-null callback.
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or one without a result object, is only logged
                    // here; the callback hears nothing, so callers waiting on it must cope with no
                    // answer.
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Same envelope handling as UpdateInfoListener, with the result object decoded into UserModel.
     */
    class UserListener implements Response.Listener<String> {
        private ResponseCallback<UserModel> listener;

        public UserListener(ResponseCallback<UserModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            UserModel userModel = null;
                            // Without braces this if guards only the Gson call; onSuccess on the
                            // next line runs for every code-0 reply that reaches it.
                            if (obj != null)
                                userModel = new Gson().fromJson(obj.toString(),UserModel.class);
                            listener.onSuccess(userModel);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into RegistModel and, on code 0, calls onSuccess outside the null check,
     * while RegistListener further down calls it inside.
     */
    class RegistModelListener implements Response.Listener<String> {
        private ResponseCallback<RegistModel> listener;

        public RegistModelListener(ResponseCallback<RegistModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            RegistModel registModel = null;
                            if (obj != null)
                                registModel = new Gson().fromJson(obj.toString(),RegistModel.class);
                            listener.onSuccess(registModel);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Returns the result object as JSON text rather than a model, leaving decoding to the caller;
     * the text is rebuilt by JSONObject.toString, so spacing and escaping can differ from the
     * server's bytes.
     */
    class ResultJsonStringListener implements Response.Listener<String> {
        private ResponseCallback<String> listener;

        public ResultJsonStringListener(ResponseCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            String jsonString = null;
                            if (obj != null)
                                jsonString = obj.toString();
                            listener.onSuccess(jsonString);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into AutoAuditModel; on other codes the whole parsed envelope, not result, is
     * passed on so errorNo and errorInfo are read from the top level.
     */
    class AutoAuditListener implements Response.Listener<String> {
        private ResponseCallback<AutoAuditModel> listener;

        public AutoAuditListener(ResponseCallback<AutoAuditModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            AutoAuditModel autoAuditModel = null;
                            if (obj != null)
                                autoAuditModel = new Gson().fromJson(obj.toString(),AutoAuditModel.class);
                            listener.onSuccess(autoAuditModel);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Uses the envelope only to decide success: on code 0 the original body string, returnCode and
     * all, is passed through unchanged, not just result.
     */
    class RawBodyListener implements Response.Listener<String> {
        private ResponseCallback<String> listener;

        public RawBodyListener(ResponseCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            listener.onSuccess(response);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Like RawBodyListener, but the text passed on is the re-serialized envelope, so it is compact
     * JSON rather than the original bytes.
     */
    class RawJsonStringListener implements Response.Listener<String> {

        private ResponseCallback<String> listener;

        public RawJsonStringListener(ResponseCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            listener.onSuccess(result.toString());
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into OprInfoStateModel; onSuccess sits inside the null check, so it fires
     * only after a model has been built.
     */
    class OprInfoStateListener implements Response.Listener<String> {
        private ResponseCallback<OprInfoStateModel> listener;

        public OprInfoStateListener(ResponseCallback<OprInfoStateModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            if (obj != null) {
                                OprInfoStateModel oprInfoModel = new Gson().fromJson(obj.toString(),OprInfoStateModel.class);
                                listener.onSuccess(oprInfoModel);
                            }
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into AuditInfoModel with a local Gson instance; the success and failure paths
     * match OprInfoStateListener.
     */
    class AuditInfoListener implements Response.Listener<String> {

        private ResponseCallback<AuditInfoModel> listener;

        public AuditInfoListener(ResponseCallback<AuditInfoModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            if (obj != null) {
                                Gson gson = new Gson();
                                AuditInfoModel infoModel = gson.fromJson(obj.toString(),AuditInfoModel.class);
                                listener.onSuccess(infoModel);
                            }
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * A second RegistModel decoder; both it and RegistModelListener read result with
     * getJSONObject, so a reply without a result object throws before either null check and ends
     * in the catch.
     */
    class RegistListener implements Response.Listener<String> {
        private ResponseCallback<RegistModel> listener;

        public RegistListener(ResponseCallback<RegistModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            if (obj != null) {
                                RegistModel registModel = new Gson().fromJson(obj.toString(),RegistModel.class);
                                listener.onSuccess(registModel);
                            }
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into LiveInfoMode and, unlike most listeners here, also accepts -88, so a
     * reply with no readable returnCode still succeeds if it carries a result object.
     */
    class LiveInfoModeListener implements Response.Listener<String> {

        private ResponseCallback<LiveInfoMode> listener;

        public LiveInfoModeListener(ResponseCallback<LiveInfoMode> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                        // Falls through from 0. Example: a body {"result":{}} with no returnCode
                        // gives -88 and is decoded as success; {"errorNo":"x"} with no returnCode
                        // has no result object, so getJSONObject throws and the catch logs it
                        // without any callback.
                        case -88:
                            JSONObject obj = result.getJSONObject("result");
                            if (obj != null) {
                                Gson gson = new Gson();
                                LiveInfoMode mode = gson.fromJson(obj.toString(),  LiveInfoMode.class);
                                listener.onSuccess(mode);
                            }
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into LiveInfo and accepts a missing returnCode as LiveInfoModeListener does;
     * LiveInfoListener below decodes the same type but treats -88 as a failure.
     */
    class LiveInfoNullableListener implements Response.Listener<String> {

        private ResponseCallback<LiveInfo> listener;

        public LiveInfoNullableListener(ResponseCallback<LiveInfo> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                        case -88:
                            JSONObject obj = result.getJSONObject("result");
                            if (obj != null) {
                                Gson gson = new Gson();
                                LiveInfo liveInfo = gson.fromJson(obj.toString(),  LiveInfo.class);
                                listener.onSuccess(liveInfo);
                            }
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Reports only that the call succeeded: code 0 gives onSuccess(null) whatever result contains,
     * so the callback must accept a null value.
     */
    class EmptyResultListener implements Response.Listener<String> {
        private ResponseCallback<String> listener;

        public EmptyResultListener(ResponseCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            listener.onSuccess(null);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into LoginLearnMode; code 0 and -88 both count as success, so a body that
     * lacks returnCode but has a result object is accepted.
     */
    class LoginLearnListener implements Response.Listener<String> {

        private ResponseCallback<LoginLearnMode> listener;

        public LoginLearnListener(ResponseCallback<LoginLearnMode> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                        case -88:
                            JSONObject obj = result.getJSONObject("result");
                            if (obj != null) {
                                Gson gson = new Gson();
                                LoginLearnMode mode = gson.fromJson(obj.toString(),LoginLearnMode.class);
                                listener.onSuccess(mode);
                            }
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into LiveLabelMode with no null check on the object. Only code 0 is success
     * here, so a body missing returnCode reaches handleOtherStatus as -88 and is reported with
     * code "8006".
     */
    class LiveLabelListener implements Response.Listener<String> {
        private ResponseCallback<LiveLabelMode> listener;

        public LiveLabelListener(ResponseCallback<LiveLabelMode> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject object = result.getJSONObject("result");
                            Gson gson = new Gson();
                            LiveLabelMode labels = gson.fromJson(object.toString(),LiveLabelMode.class);
                            listener.onSuccess(labels);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Strict counterpart of LiveInfoNullableListener: same LiveInfo decoding, but -88 goes to
     * handleOtherStatus, which turns it into the "8006" format-error report.
     */
    class LiveInfoListener implements Response.Listener<String> {
        private ResponseCallback<LiveInfo> listener;

        public LiveInfoListener(ResponseCallback<LiveInfo> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject object = result.getJSONObject("result");
                            Gson gson = new Gson();
                            LiveInfo labels = gson.fromJson(object.toString(),LiveInfo.class);
                            listener.onSuccess(labels);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Takes a body Volley has already parsed into a JSONObject, so no JSONException path is
     * needed; for a ModelCallback it calls onFinish first on every reply and then exactly one of
     * onSuccess, onLoginTimeout or onOtherStatus.
     */
    class LiveIndentifyListener implements Response.Listener<JSONObject> {
        private ModelCallback<LiveIndentifyModel> listener;

        public LiveIndentifyListener(ModelCallback<LiveIndentifyModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                // Because onFinish is called here, handleStatusCode does not call it again; its
                // login-expiry branch calls only onLoginTimeout.
                listener.onFinish();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        // optJSONObject gives null instead of throwing when result is missing or
                        // not an object, so a code-0 reply without a result yields
                        // onSuccess(null).
                        JSONObject object = response.optJSONObject("result");
                        LiveIndentifyModel liveIndentifyModel = null;
                        if (object != null) {
                            Gson gson = new Gson();
                            liveIndentifyModel = gson.fromJson(object.toString(),LiveIndentifyModel.class);
                        }
                        listener.onSuccess(liveIndentifyModel);
                        break;
                    default:
                        handleStatusCode(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Decodes a result array into ArrayList<LabelModel>; the anonymous TypeToken subclass records
     * the element type that erasure would otherwise drop. A JSONException here, including from a
     * result that is not an array, is caught with no logging.
     */
    class LabelListListener implements Response.Listener<String> {

        private ResponseCallback<ArrayList<LabelModel>> listener;

        public LabelListListener(ResponseCallback<ArrayList<LabelModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            if (array != null) {
                                Gson gson = new Gson();
                                ArrayList<LabelModel> models = gson.fromJson(array.toString(),
                                        new TypeToken<ArrayList<LabelModel>>() {
                                        }.getType());
                                listener.onSuccess(models);
                            }
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * Decodes a result array into List<AchievementInfoModel>, stores it in the list field and
     * passes that field to onSuccess.
     */
    class AchievementInfoListListener implements Response.Listener<String> {
        private ResponseCallback<List<AchievementInfoModel>> listener;
        /**
         * Starts as null and is reassigned from each code-0 reply before onSuccess reads it, so a
         * listener instance used twice reports the newer list.
         */
        private List<AchievementInfoModel> list;

        public AchievementInfoListListener(ResponseCallback<List<AchievementInfoModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            if (array != null) {
                                Type listType = new TypeToken<List<AchievementInfoModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                list = gson.fromJson(array.toString(),listType);
                            }
                            listener.onSuccess(list);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * List decoder for GroupMerchantModel with the same shape as AchievementInfoListListener; an
     * empty JSON array becomes an empty list, not null.
     */
    class GroupMerchantListListener implements Response.Listener<String> {
        private ResponseCallback<List<GroupMerchantModel>> listener;
        private List<GroupMerchantModel> list;

        public GroupMerchantListListener(ResponseCallback<List<GroupMerchantModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            if (array != null) {
                                Type listType = new TypeToken<List<GroupMerchantModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                list = gson
                                        .fromJson(array.toString(), listType);
                            }
                            listener.onSuccess(list);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into List<TitleContentModle>; for a List type Gson builds an ArrayList,
     * keeping the array's order.
     */
    class TitleContentListListener implements Response.Listener<String> {
        private ResponseCallback<List<TitleContentModle>> listener;
        private List<TitleContentModle> list;

        public TitleContentListListener(ResponseCallback<List<TitleContentModle>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            if (array != null) {
                                Type listType = new TypeToken<List<TitleContentModle>>() {
                                }.getType();
                                Gson gson = new Gson();
                                list = gson
                                        .fromJson(array.toString(), listType);
                            }
                            listener.onSuccess(list);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into List<MachineInfoModle>; a JSON null element in the array becomes a null
     * entry in the list, so code iterating it should expect that.
     */
    class MachineInfoListListener implements Response.Listener<String> {
        private ResponseCallback<List<MachineInfoModle>> listener;
        private List<MachineInfoModle> list;

        public MachineInfoListListener(ResponseCallback<List<MachineInfoModle>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            if (array != null) {
                                Type listType = new TypeToken<List<MachineInfoModle>>() {
                                }.getType();
                                Gson gson = new Gson();
                                list = gson
                                        .fromJson(array.toString(), listType);
                            }
                            listener.onSuccess(list);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Asks Gson for ArrayList<BadgeInfoModel> directly, so the value matches the callback's
     * ArrayList type without a cast; onSuccess runs inside the null check.
     */
    class BadgeInfoListListener implements Response.Listener<String> {

        private ResponseCallback<ArrayList<BadgeInfoModel>> listener;

        public BadgeInfoListListener(ResponseCallback<ArrayList<BadgeInfoModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            if (array != null) {
                                Gson gson = new Gson();
                                ArrayList<BadgeInfoModel> models = gson.fromJson(array.toString(),
                                        new TypeToken<ArrayList<BadgeInfoModel>>() {
                                        }.getType());
                                listener.onSuccess(models);
                            }
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Works on a pre-parsed JSONObject and has no callback null check, so it must be built with a
     * non-null callback. A code-0 reply always delivers a SmsCodeModel: the decoded one, or a
     * default-constructed one when result is absent.
     */
    class SmsCodeListener implements Response.Listener<JSONObject> {

        private ResponseCallback<SmsCodeModel> listener;

        public SmsCodeListener(ResponseCallback<SmsCodeModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            // JsonUtil reads returnCode with -88 given as the default; only 0 is success.
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    JSONObject object = JsonUtil.getJSONObject(response, "result");
                    SmsCodeModel smsCodeModel = null;
                    if (object != null) {
                        Gson gson = new Gson();
                        smsCodeModel = gson.fromJson(object.toString(),SmsCodeModel.class);
                    }
                    listener.onSuccess(smsCodeModel == null ? new SmsCodeModel() : smsCodeModel);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * On code 0 the callback always gets a TradeFlowModel, decoded from result or freshly
     * constructed when result is missing, so it never receives null there.
     */
    class TradeFlowListener implements Response.Listener<JSONObject> {

        private ResponseCallback<TradeFlowModel> listener;

        public TradeFlowListener(ResponseCallback<TradeFlowModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    JSONObject resultObject = JsonUtil.getJSONObject(response, "result");
                    TradeFlowModel tradeFlowModel = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        tradeFlowModel = gson.fromJson(resultObject.toString(),TradeFlowModel.class);
                    }
                    listener.onSuccess(tradeFlowModel == null ? new TradeFlowModel() : tradeFlowModel);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Same never-null success rule as TradeFlowListener, for OrderInfoModel. Example:
     * {"returnCode":0} with no result reaches onSuccess with new OrderInfoModel(), its fields at
     * their defaults.
     */
    class OrderInfoListener implements Response.Listener<JSONObject> {

        private ResponseCallback<OrderInfoModel> listener;

        public OrderInfoListener(ResponseCallback<OrderInfoModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    JSONObject resultObject = JsonUtil.getJSONObject(response, "result");
                    OrderInfoModel orderInfoModel = null;
                    if (resultObject != null) {
                        Gson gson = new Gson();
                        orderInfoModel = gson.fromJson(resultObject.toString(),OrderInfoModel.class);
                    }
                    listener.onSuccess(orderInfoModel == null ? new OrderInfoModel() : orderInfoModel);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Decodes result into List<VisitModle>; getJSONArray throws when result is an object rather
     * than an array, so such a reply is logged and not reported.
     */
    class VisitModleListListener implements Response.Listener<String> {
        private ResponseCallback<List<VisitModle>> listener;
        private List<VisitModle> list;

        public VisitModleListListener(ResponseCallback<List<VisitModle>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray arr = result.getJSONArray("result");
                            if (arr != null) {
                                Type listType = new TypeToken<List<VisitModle>>() {
                                }.getType();
                                Gson gson = new Gson();
                                list = gson
                                        .fromJson(arr.toString(), listType);
                            }
                            listener.onSuccess(list);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException ex) {
                    Log.e("Exception", "error", ex);
                }
            }
        }
    }

    /**
     * Decodes the whole envelope as BaseModel<T> in one Gson pass instead of picking result out by
     * hand, then uses BaseModel's return code and payload.
     */
    class GenericModelListener<T> implements Response.Listener<String> {
        private ResponseCallback<T> listener;

        public GenericModelListener(ResponseCallback<T> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    // The listener's own T is erased at run time, so the target class is taken
                    // from the callback object through StringUtils.getTypeArgument with index 0.
                    Class<?> tClass = StringUtils.getTypeArgument(listener, 0);
                    Gson gson = new Gson();
                    // Gson cannot see T at runtime, so a ParameterizedType standing for
                    // BaseModel<tClass> is built by hand. Gson parse errors are unchecked and are
                    // caught in their own handler below.
                    BaseModel<T> baseModel = gson.fromJson(response,
                            createParameterizedType(BaseModel.class, tClass));
                    // Gson returns null for an empty body; mapping that to -88 sends it to the
                    // failure path instead of calling getReturnCode on null.
                    switch (baseModel == null ? -88 : baseModel.getReturnCode()) {
                        case 0:
                            // getT supplies the decoded payload; which JSON key fills it is set in
                            // BaseModel.
                            listener.onSuccess(baseModel.getT());
                            break;
                        default:
                            // The body is parsed again with org.json because handleOtherStatus
                            // reads errorNo and errorInfo from a JSONObject.
                            JSONObject result = new JSONObject(response);
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                } catch (JsonParseException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }

        /**
         * Describes rawClass<typeArgument> with no owner type; Gson takes the raw type and the
         * single type argument from it. Example: (BaseModel.class, UserModel.class) stands for
         * BaseModel<UserModel>.
         */
        Type createParameterizedType(final Class<?> rawClass, final Class<?> typeArgument) {
            return new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return new Type[]{typeArgument};
                }

                @Override
                public Type getRawType() {
                    return rawClass;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
        }
    }

    /**
     * Decodes result into List<PartnerSampleModel>; PartnerSampleBatchListener below has the same
     * body, so edits to one are not shared with the other.
     */
    class PartnerSampleListListener implements Response.Listener<String> {
        private ResponseCallback<List<PartnerSampleModel>> listener;
        private List<PartnerSampleModel> list;

        public PartnerSampleListListener(ResponseCallback<List<PartnerSampleModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            if (array != null) {
                                Type listType = new TypeToken<List<PartnerSampleModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                list = gson
                                        .fromJson(array.toString(), listType);
                            }
                            listener.onSuccess(list);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Same decoding as PartnerSampleListListener, kept as a separate class with its own list
     * field.
     */
    class PartnerSampleBatchListener implements Response.Listener<String> {
        private ResponseCallback<List<PartnerSampleModel>> listener;
        private List<PartnerSampleModel> list;

        public PartnerSampleBatchListener(ResponseCallback<List<PartnerSampleModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            if (array != null) {
                                Type listType = new TypeToken<List<PartnerSampleModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                list = gson.fromJson(array.toString(),listType);
                            }
                            listener.onSuccess(list);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Declared with the raw ResponseCallback type, so onSuccess receives the parsed envelope as a
     * JSONObject with no compile-time check against the callback's own type argument.
     */
    class RawJsonObjectListener implements Response.Listener<String> {
        private ResponseCallback listener;

        public RawJsonObjectListener(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            listener.onSuccess(result);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Reads result with optJSONObject, unlike most string listeners here, so a code-0 reply
     * without a result object gives onSuccess(null) instead of a logged exception.
     */
    class TeamListener implements Response.Listener<String> {
        private ResponseCallback<TeamModel> listener;

        public TeamListener(ResponseCallback<TeamModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.optJSONObject("result");
                            TeamModel teamModel = null;
                            if (obj != null) {
                                // For a non-generic class this TypeToken yields the same Type as
                                // TeamModel.class.
                                Type listType = new TypeToken<TeamModel>() {
                                }.getType();
                                Gson gson = new Gson();
                                teamModel = gson.fromJson(obj.toString(),listType);
                            }
                            listener.onSuccess(teamModel);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into TeamMemberModel; because getJSONObject is used, a missing result ends in
     * the catch rather than in onSuccess(null) as TeamListener does.
     */
    class TeamMemberListener implements Response.Listener<String> {
        private ResponseCallback<TeamMemberModel> listener;

        public TeamMemberListener(ResponseCallback<TeamMemberModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            TeamMemberModel teamMemberModel = null;
                            if (obj != null)
                                teamMemberModel = new Gson().fromJson(obj.toString(),TeamMemberModel.class);
                            listener.onSuccess(teamMemberModel);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into List<TeamCareModel>; Gson keeps the array's order, so the list is in the
     * server's order.
     */
    class TeamCareListListener implements Response.Listener<String> {
        private ResponseCallback<List<TeamCareModel>> listener;
        private List<TeamCareModel> list;

        public TeamCareListListener(ResponseCallback<List<TeamCareModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            if (array != null) {
                                Type listType = new TypeToken<List<TeamCareModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                list = gson.fromJson(array.toString(),listType);
                            }
                            listener.onSuccess(list);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * List decoder for TeamNewPartnerModel; the list field keeps the last decoded value between
     * replies handled by one instance.
     */
    class TeamNewPartnerListListener implements Response.Listener<String> {
        private ResponseCallback<List<TeamNewPartnerModel>> listener;
        private List<TeamNewPartnerModel> list;

        public TeamNewPartnerListListener(ResponseCallback<List<TeamNewPartnerModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            if (array != null) {
                                Type listType = new TypeToken<List<TeamNewPartnerModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                list = gson.fromJson(array.toString(),listType);
                            }
                            listener.onSuccess(list);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into HasBirthdayNotifyModel and calls onSuccess once the result object has
     * been read.
     */
    class HasBirthdayNotifyListener implements Response.Listener<String> {
        private ResponseCallback<HasBirthdayNotifyModel> listener;

        public HasBirthdayNotifyListener(ResponseCallback<HasBirthdayNotifyModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            HasBirthdayNotifyModel hasBirthdayNotifyModel = null;
                            if (obj != null) {
                                hasBirthdayNotifyModel = new Gson().fromJson(obj.toString(),HasBirthdayNotifyModel.class);
                            }
                            listener.onSuccess(hasBirthdayNotifyModel);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into NotCertificationModel; every other code, including 1 with errorNo
     * "1006", goes to handleOtherStatus, which decides between login timeout and a plain error.
     */
    class NotCertificationListener implements Response.Listener<String> {
        private ResponseCallback<NotCertificationModel> listener;

        public NotCertificationListener(ResponseCallback<NotCertificationModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            NotCertificationModel notCertificationModel = null;
                            if (obj != null) {
                                notCertificationModel = new Gson().fromJson(obj.toString(),NotCertificationModel.class);
                            }
                            listener.onSuccess(notCertificationModel);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Single-object counterpart of the partner sample list listeners: result becomes one
     * PartnerSampleModel.
     */
    class PartnerSampleListener implements Response.Listener<String> {
        private ResponseCallback<PartnerSampleModel> listener;

        public PartnerSampleListener(ResponseCallback<PartnerSampleModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            PartnerSampleModel partnerSampleModel = null;
                            if (obj != null) {
                                partnerSampleModel = new Gson().fromJson(obj.toString(),PartnerSampleModel.class);
                            }
                            listener.onSuccess(partnerSampleModel);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Body matches PartnerSampleListener exactly; both deliver a PartnerSampleModel from result.
     */
    class PartnerSampleModelListener implements Response.Listener<String> {

        private ResponseCallback<PartnerSampleModel> listener;

        public PartnerSampleModelListener(ResponseCallback<PartnerSampleModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            PartnerSampleModel partnerSampleModel = null;
                            if (obj != null) {
                                partnerSampleModel = new Gson().fromJson(obj.toString(),PartnerSampleModel.class);
                            }
                            listener.onSuccess(partnerSampleModel);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Passes the result object on as compact JSON text for callers that decode it themselves;
     * toString is called on it directly.
     */
    class JsonObjectStringListener implements Response.Listener<String> {
        private ResponseCallback<String> listener;

        public JsonObjectStringListener(ResponseCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject object = result.getJSONObject("result");
                            listener.onSuccess(object.toString());
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Array counterpart of JsonObjectStringListener: result must be a JSON array, and its text,
     * beginning with '[', is what onSuccess receives; an object result throws and is logged.
     */
    class JsonArrayStringListener implements Response.Listener<String> {

        private ResponseCallback<String> listener;

        public JsonArrayStringListener(ResponseCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            listener.onSuccess(array.toString());
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into the network-layer AchievementModel, a different type from the
     * AchievementInfoModel list decoded above; onSuccess fires only inside the null check.
     */
    class AchievementListener implements Response.Listener<String> {
        private ResponseCallback<AchievementModel> listener;

        public AchievementListener(ResponseCallback<AchievementModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            if (obj != null) {
                                AchievementModel achievementModel = new Gson().fromJson(obj.toString(),AchievementModel.class);
                                listener.onSuccess(achievementModel);
                            }
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Turns a Base64 image carried in result.picCodeImg into a Bitmap and delivers it on code 0.
     */
    class CaptchaBitmapListener implements Response.Listener<String> {
        private ResponseCallback<Bitmap> listener;

        public CaptchaBitmapListener(ResponseCallback<Bitmap> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            // getJSONObject throws if result is absent, ending in the catch;
                            // picCodeImg itself is read through JsonUtil with an empty default.
                            String encodeImg = JsonUtil.getStringOrDefault(result.getJSONObject("result"), "picCodeImg", "");
                            // Base64.DEFAULT accepts line breaks inside the encoded text.
                            byte[] buffer = Base64.decode(encodeImg, Base64.DEFAULT);
                            // StringUtils.decodeBitmap turns the bytes into the Bitmap, and
                            // whatever it returns is what onSuccess receives.
                            Bitmap decodeBitmap = StringUtils.decodeBitmap(buffer);
                            listener.onSuccess(decodeBitmap);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into one UpCardBinModel through a TypeToken; as with TeamListener, the
     * TypeToken describes a plain class.
     */
    class UpCardBinListener implements Response.Listener<String> {
        private ResponseCallback<UpCardBinModel> listener;

        public UpCardBinListener(ResponseCallback<UpCardBinModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            UpCardBinModel model = null;
                            if (obj != null) {
                                Type listType = new TypeToken<UpCardBinModel>() {
                                }.getType();
                                Gson gson = new Gson();
                                model = gson.fromJson(obj.toString(),listType);
                            }
                            listener.onSuccess(model);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into StudyAuthModel; as in the other string listeners, a null callback skips
     * all processing, so no failure is reported either.
     */
    class StudyAuthListener implements Response.Listener<String> {
        private ResponseCallback<StudyAuthModel> listener;

        public StudyAuthListener(ResponseCallback<StudyAuthModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);

                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject studyAuth = result.getJSONObject("result");
                            if (studyAuth != null) {
                                StudyAuthModel studyAuthModel = new Gson().fromJson(studyAuth.toString(), StudyAuthModel.class);
                                listener.onSuccess(studyAuthModel);
                            }
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes a result array into ArrayList<GroupModel>; a JSON error is logged twice, through
     * Logger and through android.util.Log.
     */
    class GroupListListener implements Response.Listener<String> {

        private ResponseCallback<ArrayList<GroupModel>> listener;

        public GroupListListener(ResponseCallback<ArrayList<GroupModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray groups = result.getJSONArray("result");
                            if (groups != null) {
                                ArrayList<GroupModel> group = new Gson().fromJson(groups.toString(), new TypeToken<ArrayList<GroupModel>>() {
                                }.getType());
                                listener.onSuccess(group);
                            }
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    com.orhanobut.logger.Logger.e(e, "");
                    Log.e("Exception", "error", e);
                }
            }

        }
    }

    /**
     * Passes the whole envelope to onSuccess on code 0 and routes the rest through
     * handleOtherStatus; the callback is not null-checked, so it must be non-null.
     */
    class JsonPassListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonPassListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }

        }
    }

    /**
     * Reports failures itself: any nonzero code gives onOtherStatus with errorNo and errorInfo as
     * read, so login expiry is not singled out and no request is cancelled. Example: returnCode 1
     * with errorNo "1006" becomes onOtherStatus("1006", errorInfo).
     */
    class JsonObjectCheckListener implements Response.Listener<JSONObject> {
        private ResponseCallback<JSONObject> listener;

        public JsonObjectCheckListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    String errorNo = JsonUtil.getStringOrDefault(response, "errorNo", "");
                    String errorInfo = JsonUtil.getStringOrDefault(response, "errorInfo", "");
                    listener.onOtherStatus(errorNo, errorInfo);
                    break;
            }
        }
    }

    /**
     * Pass-through listener: code 0 gives the full envelope, not its result. Example: returnCode 2
     * with errorNo "E1" and errorInfo "Busy" ends in onOtherStatus("E1", "Busy") through
     * handleOtherStatus.
     */
    class JsonObjectSuccessListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonObjectSuccessListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }

        }
    }

    /**
     * Decodes result into ArrayList<ServicesModel>, keeping the list in a field;
     * ServicesBatchListener has the same body.
     */
    class ServicesListListener implements Response.Listener<String> {
        private ResponseCallback<ArrayList<ServicesModel>> listener;
        private ArrayList<ServicesModel> list;

        public ServicesListListener(ResponseCallback<ArrayList<ServicesModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            if (array != null) {
                                Type listType = new TypeToken<ArrayList<ServicesModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                list = gson.fromJson(array.toString(),listType);
                            }
                            listener.onSuccess(list);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Same decoding as ServicesListListener; each class keeps its own list field.
     */
    class ServicesBatchListener implements Response.Listener<String> {
        private ResponseCallback<ArrayList<ServicesModel>> listener;
        private ArrayList<ServicesModel> list;

        public ServicesBatchListener(ResponseCallback<ArrayList<ServicesModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            if (array != null) {
                                Type listType = new TypeToken<ArrayList<ServicesModel>>() {
                                }.getType();

                                Gson gson = new Gson();
                                list = gson.fromJson(array.toString(),listType);
                            }
                            listener.onSuccess(list);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Unlike the envelope pass-through listeners, code 0 delivers only the result object, taken
     * through JsonUtil.getJSONObject.
     */
    class ResultObjectJsonListener implements Response.Listener<JSONObject> {
        private ResponseCallback<JSONObject> listener;

        public ResultObjectJsonListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {

            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    JSONObject resultObject = JsonUtil.getJSONObject(response, "result");
                    listener.onSuccess(resultObject);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Decodes result into ArrayList<CycleRateModel>; a result that is not an array throws and is
     * only logged.
     */
    class CycleRateListListener implements Response.Listener<String> {

        private ResponseCallback<ArrayList<CycleRateModel>> listener;
        private ArrayList<CycleRateModel> list;

        public CycleRateListListener(ResponseCallback<ArrayList<CycleRateModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONArray array = result.getJSONArray("result");
                            if (array != null) {
                                Type listType = new TypeToken<ArrayList<CycleRateModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                list = gson.fromJson(array.toString(),listType);
                            }
                            listener.onSuccess(list);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * ModelCallback listener: onFinish, then result decoded into RentAssessmentDetailModel, or
     * null when result is missing; failures go to handleStatusCode.
     */
    class RentAssessmentDetailListener implements Response.Listener<JSONObject> {
        private ModelCallback<RentAssessmentDetailModel> listener;

        public RentAssessmentDetailListener(ModelCallback<RentAssessmentDetailModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onFinish();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        RentAssessmentDetailModel rentDetailModel = null;
                        if (result != null) {
                            rentDetailModel = new Gson().fromJson(result.toString(),RentAssessmentDetailModel.class);
                        }
                        listener.onSuccess(rentDetailModel);
                        break;
                    default:
                        handleStatusCode(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Same flow as RentAssessmentDetailListener, but decodes into the network-layer
     * RentAssessmentDetailResponseModel.
     */
    class RentAssessmentDetailResponseListener implements Response.Listener<JSONObject> {
        private ModelCallback<RentAssessmentDetailResponseModel> listener;

        public RentAssessmentDetailResponseListener(ModelCallback<RentAssessmentDetailResponseModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onFinish();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        RentAssessmentDetailResponseModel rentDetailResponseModel = null;
                        if (result != null) {
                            rentDetailResponseModel = new Gson().fromJson(result.toString(),RentAssessmentDetailResponseModel.class);
                        }
                        listener.onSuccess(rentDetailResponseModel);
                        break;
                    default:
                        handleStatusCode(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Decodes result into AssessmentMethodResponseModel after onFinish; a code-0 reply without a
     * result object gives onSuccess(null).
     */
    class AssessmentMethodResponseListener implements Response.Listener<JSONObject> {
        private ModelCallback<AssessmentMethodResponseModel> listener;

        public AssessmentMethodResponseListener(ModelCallback<AssessmentMethodResponseModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onFinish();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        AssessmentMethodResponseModel methodResponseModel = null;
                        if (result != null) {
                            methodResponseModel = new Gson().fromJson(result.toString(),AssessmentMethodResponseModel.class);
                        }
                        listener.onSuccess(methodResponseModel);
                        break;
                    default:
                        handleStatusCode(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Envelope pass-through with no callback null check. Example: a body with returnCode 5 but no
     * errorNo or errorInfo is reported as onOtherStatus("8006", format-error text).
     */
    class JsonPassConfirmListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonPassConfirmListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Envelope pass-through. Example: if returnCode reads as -88, handleOtherStatus always reports
     * "8006" with the format-error text, whatever errorNo and errorInfo say.
     */
    class JsonPassNormalListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonPassNormalListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * ModelCallback variant of the envelope pass-through: onFinish, then the whole JSONObject on
     * code 0 or handleStatusCode otherwise.
     */
    class JsonObjectAckListener implements Response.Listener<JSONObject> {
        private ModelCallback<JSONObject> listener;

        public JsonObjectAckListener(ModelCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onFinish();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        listener.onSuccess(response);
                        break;
                    default:
                        handleStatusCode(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Same body as JsonObjectAckListener. Example: returnCode 1 with errorNo "1006" gives
     * onFinish, cancellation of queued requests, then onLoginTimeout.
     */
    class JsonObjectResultListener implements Response.Listener<JSONObject> {
        private ModelCallback<JSONObject> listener;

        public JsonObjectResultListener(ModelCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onFinish();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        listener.onSuccess(response);
                        break;
                    default:
                        handleStatusCode(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Raw-typed pass-through with a callback null check; code 0 sends the envelope, other codes go
     * to handleOtherStatus.
     */
    class JsonObjectRawListener implements Response.Listener<JSONObject> {
        private ResponseCallback listener;

        public JsonObjectRawListener(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        listener.onSuccess(response);
                        break;
                    default:
                        handleOtherStatus(response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Extracts result.outTradeNo for a ModelCallback<String>.
     */
    class OutTradeNoListener implements Response.Listener<JSONObject> {
        private ModelCallback<String> listener;

        public OutTradeNoListener(ModelCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onFinish();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        // Starting from an empty string means a code-0 reply without a result
                        // object still sends a non-null value.
                        String outTradeNo = "";
                        if (result != null) {
                            // optString also yields an empty string when the key is missing, and
                            // turns a number into its text.
                            outTradeNo = result.optString("outTradeNo");
                        }
                        listener.onSuccess(outTradeNo);
                        break;
                    default:
                        handleStatusCode(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Delivers result on code 0; optJSONObject gives null when result is missing or not an object,
     * and that null is passed on as is.
     */
    class ResultObjectListener implements Response.Listener<JSONObject> {
        private ResponseCallback<JSONObject> listener;

        public ResultObjectListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {

            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    JSONObject resultObject = response.optJSONObject("result");
                    listener.onSuccess(resultObject);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Turns a call into a yes-or-no outcome: code 0 sends true, and false is never sent, since
     * failures go through handleStatusCode.
     */
    class BooleanResultListener implements Response.Listener<JSONObject> {
        private ModelCallback<Boolean> listener;

        public BooleanResultListener(ModelCallback<Boolean> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onFinish();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        listener.onSuccess(true);
                        break;
                    default:
                        handleStatusCode(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Paged listener for a PagedCallback: result holds a data array and a fileSizeTotal number,
     * and both reach onSuccess together.
     */
    class StudyFileListener implements Response.Listener<String> {
        private PagedCallback<ArrayList<StudyFileModelMission>, Long> listener;

        public StudyFileListener(PagedCallback<ArrayList<StudyFileModelMission>, Long> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject data = result.getJSONObject("result");
                            // data and fileSizeTotal are both read before decoding; if either is
                            // missing, getJSONArray or getLong throws and the catch logs it, so no
                            // partial result is delivered.
                            JSONArray array = data.getJSONArray("data");
                            // getLong also accepts a numeric string and drops any fraction, so
                            // 1024.7 becomes 1024.
                            long size = data.getLong("fileSizeTotal");
                            if (data != null) {
                                Gson gson = new Gson();
                                ArrayList<StudyFileModelMission> models = gson.fromJson(array.toString(),
                                        new TypeToken<ArrayList<StudyFileModelMission>>() {
                                        }.getType());
                                // onSuccess receives the decoded list and the total together, in
                                // that order.
                                listener.onSuccess(models, size);
                            }
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    com.orhanobut.logger.Logger.e(e, "");
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Shared failure path for ResponseCallback listeners. It runs whenever a listener does not
     * accept the body as success, and it always ends in exactly one callback: onLoginTimeout for
     * an expired login, otherwise onOtherStatus.
     */
    private void handleOtherStatus(JSONObject response, ResponseCallback responseListener) {
        // A null callback ends the call with no report.
        if (responseListener != null) {
            // returnCode is read again here rather than passed in, so the branch choice depends
            // only on the envelope.
            int returnCode = JsonUtil.getIntOrDefault(response, "returnCode", -88);
            String errorNo = JsonUtil.getStringOrDefault(response, "errorNo", "");
            // Login expiry needs returnCode 1, errorNo exactly "1006" and a callback that is an
            // ApiCallback; a plain ResponseCallback with the same codes goes to the else branch
            // and is reported as an ordinary error.
            if (returnCode == 1 && "1006".equals(errorNo) && responseListener instanceof ApiCallback) {
                // cancelAllRequests runs before the callbacks, so onFinish and onLoginTimeout come
                // after the other queued requests are cancelled.
                MerchantApiManager.getInstance().cancelAllRequests();
                ((ApiCallback)responseListener).onFinish();
                ((ApiCallback)responseListener).onLoginTimeout();
            } else {
                String errorInfo = JsonUtil.getStringOrDefault(response, "errorInfo", "");
                // && binds tighter than ||, so this reads returnCode != -88 && (returnCode == 0 ||
                // (errorInfo and errorNo both non-empty)). Examples: code 2 with errorNo "E1" and
                // errorInfo "Busy" passes both through; code 2 with no errorInfo falls to "8006";
                // code -88 always falls to "8006"; code 0, as sent by RealNameAuthListener when
                // result is missing, passes errorNo and errorInfo on even when both are missing.
                if (returnCode != -88 && (returnCode == 0 || !TextUtils.isEmpty(errorInfo) && !TextUtils.isEmpty(errorNo))) {
                    responseListener.onOtherStatus(errorNo, errorInfo);
                } else {
                    // The code "8006" is paired here with the http_response_data_format_error
                    // text, the same pair handleStatusCode uses as defaults.
                    String code = "8006";
                    // The message is looked up through IApplication's application context at the
                    // moment of failure.
                    String msg = IApplication.getApplication().getApplicationContext().getString(R.string.http_response_data_format_error);
                    responseListener.onOtherStatus(code, msg);
                }
            }
        }
    }

    /**
     * Failure routing for ModelCallback targets; each caller in this class has already called
     * onFinish and passes a non-null callback.
     */
    private void handleStatusCode(int returnCode, JSONObject response, ModelCallback modelCallback) {
        // Code 0 does nothing; callers send 0 to their success branch and never here.
        if (returnCode != 0) {
            // Missing fields are filled from the defaults passed in instead of switching to a
            // separate branch: no errorInfo gives the format-error text and no errorNo gives
            // "8006". Example: {"returnCode":3} becomes onOtherStatus("8006", format-error text);
            // {"returnCode":3,"errorNo":"E9"} keeps "E9" with the default text.
            String errorInfo = JsonUtil.getStringOrDefault(response, "errorInfo", IApplication.getApplication().getApplicationContext().getString(R.string.http_response_data_format_error));
            String errorNo = JsonUtil.getStringOrDefault(response, "errorNo", "8006");

            switch (returnCode) {
                case 1:
                    // Login expiry here needs only returnCode 1 and errorNo "1006", with no
                    // callback-type check, because every ModelCallback receives onLoginTimeout.
                    if ("1006".equals(errorNo)) {
                        // Queued requests are cancelled before onLoginTimeout, the same order as
                        // in handleOtherStatus.
                        MerchantApiManager.getInstance().cancelAllRequests();
                        modelCallback.onLoginTimeout();
                    } else {
                        modelCallback.onOtherStatus(errorNo, errorInfo);
                    }
                    break;
                default:
                    // Every other nonzero code, -88 included, becomes onOtherStatus with the
                    // values read above.
                    modelCallback.onOtherStatus(errorNo, errorInfo);
                    break;
            }
        }
    }


    /**
     * Builds an AuditMaterialModel field by field from one result object. String keys take the
     * defaults passed in, all empty except authScore, and several setters are fed from keys with
     * other names, for example settleRateId from rateId, settleCycleId from settlementDate, SN
     * from applySn and bankCardNum from bankAccout. Static, so it touches no client state.
     */
    private static AuditMaterialModel parseAuditMaterial(JSONObject element) {

        AuditMaterialModel auditMaterialModel = new AuditMaterialModel();
        auditMaterialModel.setAuditStatus(JsonUtil.getStringOrDefault(element,
                "auditStatus", ""));

        auditMaterialModel.setMerchantId(JsonUtil.getStringOrDefault(element,
                "merchantId", ""));
        auditMaterialModel.setPartnerNo(JsonUtil.getStringOrDefault(element,
                "partnerNo", ""));
        // The settle rate id comes from the rateId key, not a settleRateId key.
        auditMaterialModel.setSettleRateId(JsonUtil.getStringOrDefault(element,
                "rateId", ""));
        auditMaterialModel.setMerchantNo(JsonUtil.getStringOrDefault(element,
                "merchantNo", ""));

        auditMaterialModel.setMerchantName(JsonUtil.getStringOrDefault(element,
                "merchantName", ""));
        auditMaterialModel.setMerchantContact(JsonUtil.getStringOrDefault(
                element, "merchantContact", ""));

        auditMaterialModel.setAccoutType(JsonUtil.getStringOrDefault(element,
                "accoutType", ""));
        auditMaterialModel.setServiceType(JsonUtil.getStringOrDefault(element,
                "serviceType", ""));
        // The settle cycle id is taken from settlementDate.
        auditMaterialModel.setSettleCycleId(JsonUtil.getStringOrDefault(
                element, "settlementDate", ""));
        auditMaterialModel.setStatus(JsonUtil.getStringOrDefault(element,
                "status", ""));

        // source is read as an int through JsonUtil.getInt, with no default given.
        auditMaterialModel.setSource(JsonUtil.getInt(element, "source"));
        auditMaterialModel.setLevel(JsonUtil.getStringOrDefault(element,
                "level", ""));
        auditMaterialModel.setMobile(JsonUtil.getStringOrDefault(element,
                "mobile", ""));
        // Every '*' and every lowercase 'x' in cardId becomes 'X'. Example: "12**3x" becomes
        // "12XX3X".
        auditMaterialModel.setCardId(JsonUtil.getStringOrDefault(element,
                "cardId", "").replace("*", "X").replace("x", "X"));
        auditMaterialModel.setBankCode(JsonUtil.getStringOrDefault(element,
                "collectBankCode", ""));
        auditMaterialModel.setUnionName(JsonUtil.getStringOrDefault(element,
                "oaaBankName", ""));
        // bankAccout feeds the bank card number setter; bankAccName is read right after it.
        auditMaterialModel.setBankCardNum(JsonUtil.getStringOrDefault(element, "bankAccout", ""));
        auditMaterialModel.setBankAccName(JsonUtil.getStringOrDefault(element, "bankAccName", ""));
        auditMaterialModel.setUnionNum(JsonUtil.getStringOrDefault(element,
                "unionNo", ""));
        auditMaterialModel.setSN(JsonUtil.getStringOrDefault(element,
                "applySn", ""));
        auditMaterialModel.setSnApplication(JsonUtil.getStringOrDefault(element,
                "snApplication", ""));
        auditMaterialModel.setRentSnStatus(JsonUtil.getStringOrDefault(element,
                "rentSnStatus", ""));
        auditMaterialModel.setTerminalPrice(JsonUtil.getStringOrDefault(element,
                "terminalPrice", ""));
        auditMaterialModel.setBusinessLiscenseNum(JsonUtil.getStringOrDefault(
                element, "businessLicenseNo", ""));
        auditMaterialModel.setMerchantPcc(JsonUtil.getStringOrDefault(element,
                "businessRegionCode", ""));
        auditMaterialModel.setMerchantAddress(JsonUtil.getStringOrDefault(
                element, "businessAddress", ""));
        auditMaterialModel.setBankPcc(JsonUtil.getStringOrDefault(element,
                "bankRegionCode", ""));
        auditMaterialModel.setDayQuota(JsonUtil.getStringOrDefault(element,
                "dayQuota", ""));
        auditMaterialModel.setSaLimitAmt(JsonUtil.getStringOrDefault(element,
                "saLimitAmt", ""));
        // Display strings for the settle cycle and rate come from settlementInterval and
        // settlementRate.
        auditMaterialModel.setCycleDisplay(JsonUtil.getStringOrDefault(element,
                "settlementInterval", ""));
        auditMaterialModel.setSettleRateDisplay(JsonUtil.getStringOrDefault(element,
                "settlementRate", ""));

        // servicesScope feeds the service type name.
        auditMaterialModel.setServiceTypeName(JsonUtil.getStringOrDefault(element, "servicesScope", ""));
        auditMaterialModel.setBankName(JsonUtil.getStringOrDefault(element,
                "bankName", ""));
        auditMaterialModel.setBankPccName(JsonUtil.getStringOrDefault(element,
                "bankRegionName", ""));
        auditMaterialModel.setMerchantPccName(JsonUtil.getStringOrDefault(
                element, "businessRegionName", ""));
        // The client version stored with the submission comes from clientVersion.
        auditMaterialModel.setSubmitClientVersion(JsonUtil.getStringOrDefault(
                element, "clientVersion", ""));
        auditMaterialModel.setApplyRemark(JsonUtil.getStringOrDefault(element,
                "applyRemark", ""));

        auditMaterialModel.setLatitude(JsonUtil.getStringOrDefault(element,
                "latitude", ""));
        auditMaterialModel.setLongitude(JsonUtil.getStringOrDefault(element,
                "longitude", ""));

        // organizationcode is read in all lower case.
        auditMaterialModel.setOrganizationStructCode(JsonUtil.getStringOrDefault(
                element, "organizationcode", ""));
        auditMaterialModel.setTaxRegisterNum(JsonUtil.getStringOrDefault(
                element, "taxRegistrationNo", ""));

        // Four MCC keys map to the info code, sort code, sort name and info description: mccCode,
        // mccGroup, mccGroupDescr and mccDescr, in that order.
        auditMaterialModel.setMccInfoCode(JsonUtil.getStringOrDefault(
                element, "mccCode", ""));
        auditMaterialModel.setMccSortCode(JsonUtil.getStringOrDefault(
                element, "mccGroup", ""));
        auditMaterialModel.setMccSortName(JsonUtil.getStringOrDefault(
                element, "mccGroupDescr", ""));
        auditMaterialModel.setMccInfoDescr(JsonUtil.getStringOrDefault(
                element, "mccDescr", ""));

        //是否是共营体
        auditMaterialModel.setIsCoMarketing(JsonUtil.getStringOrDefault(
                element, "isCoMarketing", ""));
        //是否是权限用户
        auditMaterialModel.setPriorityUsed(JsonUtil.getStringOrDefault(
                element, "priorityUsed", ""));
        //没有通过口子拒绝原因
        auditMaterialModel.setRejectReason(JsonUtil.getStringOrDefault(
                element, "rejectReason", ""));
        //业务日期
        auditMaterialModel.setModifyTime(JsonUtil.getStringOrDefault(
                element, "modifyTime", ""));

        auditMaterialModel.setCreditAmount(JsonUtil.getStringOrDefault(
                element, "creditAmount", ""));
        auditMaterialModel.setAuthStatus(JsonUtil.getStringOrDefault(
                element, "authStatus", ""));
        auditMaterialModel.setSubmitTime(JsonUtil.getStringOrDefault(
                element, "submitTime", ""));

        auditMaterialModel.setBrandMchtName(JsonUtil.getStringOrDefault(
                element, "brandMchtName", ""));

        auditMaterialModel.setBrandMchtNo(JsonUtil.getStringOrDefault(
                element, "brandMchtNo", ""));

        auditMaterialModel.setMchtSimpleName(JsonUtil.getStringOrDefault(
                element, "mchtSimpleName", ""));

        auditMaterialModel.setFrontalPortrait(JsonUtil.getStringOrDefault(
                element, "frontalPortrait", ""));

        auditMaterialModel.setFrontalPortraitSource(JsonUtil.getStringOrDefault(
                element, "frontalPortraitSource", ""));

        // authScore defaults to "0" rather than an empty string.
        auditMaterialModel.setAuthScore(JsonUtil.getStringOrDefault(
                element, "authScore", "0"));

        // The one-certificate flags are derived after the setters above: when certFlag is not 1
        // and getBusinessLicenseNum returns non-empty text, isOneCertificate becomes 1, and text
        // of exactly 18 characters also sets isOneCertificateCode to 1. Example: certFlag 0 with
        // 18 characters sets both; certFlag 0 with 15 sets only the first; certFlag 1 sets
        // neither.
        if (1 != JsonUtil.getInt(element, "certFlag") && StringUtils.isNotEmpty(auditMaterialModel.getBusinessLicenseNum())) {
            auditMaterialModel.setIsOneCertificate(1);
            if (auditMaterialModel.getBusinessLicenseNum().length() == 18)
                auditMaterialModel.setIsOneCertificateCode(1);
        }

        // picture1 to picture9 feed the nine setters below in order; their pictureNSource keys are
        // read in a later block.
        auditMaterialModel.setIdcardOnHandUrl(JsonUtil.getStringOrDefault(
                element, "picture1", ""));
        auditMaterialModel.setShopDoorUrl(JsonUtil.getStringOrDefault(
                element, "picture2", ""));
        auditMaterialModel.setPosUrl(JsonUtil.getStringOrDefault(
                element, "picture3", ""));
        auditMaterialModel.setShopWholeViewUrl(JsonUtil.getStringOrDefault(
                element, "picture4", ""));
        auditMaterialModel.setProductUrl(JsonUtil.getStringOrDefault(
                element, "picture5", ""));
        auditMaterialModel.setOpenPermitLicenceUrl(JsonUtil.getStringOrDefault(
                element, "picture6", ""));

        auditMaterialModel.setGroupPhotoUrl_1(JsonUtil.getStringOrDefault(
                element, "picture7", ""));
        auditMaterialModel.setGroupPhotoUrl_2(JsonUtil.getStringOrDefault(
                element, "picture8", ""));
        auditMaterialModel.setGroupPhotoUrl_3(JsonUtil.getStringOrDefault(
                element, "picture9", ""));

        // The document images use named keys: businessLicense, legalIdPositive, legalIdNegative,
        // leaseAgreement and bankCardPositive.
        auditMaterialModel.setBusinessLicenseUrl(JsonUtil.getStringOrDefault(
                element, "businessLicense", ""));
        auditMaterialModel.setIdcardPosUrl(JsonUtil.getStringOrDefault(
                element, "legalIdPositive", ""));
        auditMaterialModel.setIdcardNegUrl(JsonUtil.getStringOrDefault(
                element, "legalIdNegative", ""));
        auditMaterialModel.setRentAgreementUrl(JsonUtil.getStringOrDefault(
                element, "leaseAgreement", ""));
        auditMaterialModel.setBankCardUrl(JsonUtil.getStringOrDefault(
                element, "bankCardPositive", ""));

        auditMaterialModel.setOrganizationStructCodeUrl(JsonUtil.getStringOrDefault(
                element, "orgCode", ""));
        auditMaterialModel.setTaxRegistrationNumUrl(JsonUtil.getStringOrDefault(
                element, "taxRegistration", ""));

        auditMaterialModel.setMerchantGroupPhotoUrl(JsonUtil.getStringOrDefault(
                element, "userMerchantPic", ""));
        auditMaterialModel.setSignContractUrl(JsonUtil.getStringOrDefault(
                element, "signContract", ""));

        // Each image key has a matching key with a Source suffix, read into its own setter.
        auditMaterialModel.setPicture1Source(JsonUtil.getStringOrDefault(
                element, "picture1Source", ""));
        auditMaterialModel.setPicture2Source(JsonUtil.getStringOrDefault(
                element, "picture2Source", ""));
        auditMaterialModel.setPicture3Source(JsonUtil.getStringOrDefault(
                element, "picture3Source", ""));
        auditMaterialModel.setPicture4Source(JsonUtil.getStringOrDefault(
                element, "picture4Source", ""));
        auditMaterialModel.setPicture5Source(JsonUtil.getStringOrDefault(
                element, "picture5Source", ""));
        auditMaterialModel.setPicture6Source(JsonUtil.getStringOrDefault(
                element, "picture6Source", ""));
        auditMaterialModel.setPicture7Source(JsonUtil.getStringOrDefault(
                element, "picture7Source", ""));
        auditMaterialModel.setPicture8Source(JsonUtil.getStringOrDefault(
                element, "picture8Source", ""));
        auditMaterialModel.setPicture9Source(JsonUtil.getStringOrDefault(
                element, "picture9Source", ""));
        auditMaterialModel.setBusinessLicenseSource(JsonUtil.getStringOrDefault(
                element, "businessLicenseSource", ""));
        auditMaterialModel.setLegalIdPositiveSource(JsonUtil.getStringOrDefault(
                element, "legalIdPositiveSource", ""));
        auditMaterialModel.setLegalIdNegativeSource(JsonUtil.getStringOrDefault(
                element, "legalIdNegativeSource", ""));
        auditMaterialModel.setLeaseAgreementSource(JsonUtil.getStringOrDefault(
                element, "leaseAgreementSource", ""));
        auditMaterialModel.setBankCardPositiveSource(JsonUtil.getStringOrDefault(
                element, "bankCardPositiveSource", ""));
        auditMaterialModel.setOrgCodeSource(JsonUtil.getStringOrDefault(
                element, "orgCodeSource", ""));
        auditMaterialModel.setTaxRegistrationSource(JsonUtil.getStringOrDefault(
                element, "taxRegistrationSource", ""));
        auditMaterialModel.setUserMerchantPicSource(JsonUtil.getStringOrDefault(
                element, "userMerchantPicSource", ""));
        auditMaterialModel.setBankAccoutOCR(JsonUtil.getStringOrDefault(
                element, "bankAccoutOCR", ""));

        // The OCR fields sit at the top level of the same object and are grouped into an IdModel
        // by the helper.
        fillIdOcrModel(element, auditMaterialModel);


        // assesExplain is decoded with Gson only when it is present as an object; otherwise the
        // model keeps its constructed value.
        JSONObject assesExplainObj = element.optJSONObject("assesExplain");
        if (assesExplainObj != null) {
            auditMaterialModel.setAssesExplain(new Gson().fromJson(assesExplainObj.toString(), AssessmentMethod.class));
        }

        // boxSnList is copied only when present as an array: each entry gives a new HaodaModel. An
        // empty array still sets an empty list, while a missing key leaves the list as
        // constructed.
        JSONArray boxSnList = JsonUtil.getJSONArray(element, "boxSnList");
        ArrayList<HaodaModel> haodaModels = new ArrayList<>();
        if (boxSnList != null) {
            for (int i = 0; i < boxSnList.length(); i++) {
                HaodaModel haodaModel = new HaodaModel();
                JSONObject objectBox = JsonUtil.getJSONObjectAt(boxSnList, i);
                // Each box entry's four strings, boxSn, bindDate, settlementRate and
                // settlementInterval, are read with JsonUtil.getString, with no default given.
                haodaModel.setBoxSn(JsonUtil.getString(objectBox, "boxSn"));
                haodaModel.setBindDate(JsonUtil.getString(objectBox, "bindDate"));
                haodaModel.setSettlementRate(JsonUtil.getString(objectBox, "settlementRate"));
                haodaModel.setSettlementInterval(JsonUtil.getString(objectBox, "settlementInterval"));
                haodaModels.add(haodaModel);
            }
            auditMaterialModel.setBoxSnList(haodaModels);
        }

        //添加驳回字段信息

        JSONArray remarkArray = JsonUtil.getJSONArray(element, "remark");
        // Rejected fields from remark are gathered into a list and a ';'-delimited string that
        // begins and ends with ';'. Example: fields "a" and "b" give ["a","b"] and ";a;b;";
        // entries without a field key are skipped, so a remark of only such entries gives an empty
        // list and ";". A missing or empty remark leaves both unset.
        if (remarkArray != null && remarkArray.length() > 0) {
            String string = ";";
            ArrayList<String> string2 = new ArrayList<String>();
            for (int i = 0; i < remarkArray.length(); i++) {
                MistakeFieldModel mistakeFieldModel = new MistakeFieldModel();
                JSONObject objectBox = JsonUtil.getJSONObjectAt(remarkArray, i);

                // has is called on each element directly, so every remark element must be a JSON
                // object.
                if (objectBox.has("field")) {
                    String field = JsonUtil.getStringOrDefault(objectBox, "field", "");
                    mistakeFieldModel.setField(field);
                    string2.add(field);
                    string = string + field + ";";
                }
            }
            // The list and the joined string are set together, built from the same entries.
            auditMaterialModel.setFieldStringList(string2);
            auditMaterialModel.setFieldStringPinjie(string);
        }

        // Returns a new model on each call; nothing is cached.
        return auditMaterialModel;
    }

    /**
     * Copies gender, cardIdOCR, birthDate, cardIdAdd and periodValidity into a fresh IdModel and
     * attaches it, so the audit model always gets an IdModel, with empty strings for missing keys.
     */
    private static void fillIdOcrModel(JSONObject obj, AuditMaterialModel materialModel) {
        IdModel idModel = new IdModel();
        idModel.setGender(JsonUtil.getStringOrDefault(obj, "gender", ""));
        idModel.setCardIdOCR(JsonUtil.getStringOrDefault(obj, "cardIdOCR", ""));
        idModel.setBirthDate(JsonUtil.getStringOrDefault(obj, "birthDate", ""));
        idModel.setCardIdAdd(JsonUtil.getStringOrDefault(obj, "cardIdAdd", ""));
        idModel.setPeriodValidity(JsonUtil.getStringOrDefault(obj, "periodValidity", ""));

        materialModel.setIdOcrModel(idModel);
    }

    /**
     * Builds summary AuditMaterialModel entries for a merchant list, eight fields each through
     * optString, so missing keys become empty text and numbers become their string form.
     */
    private List<AuditMaterialModel> parseAuditMaterialList(JSONArray array) {

        // Returns null, not an empty list, for a null or empty array; MerchantListListener stores
        // that null as is.
        if (array == null || array.length() == 0)
            return null;
        List<AuditMaterialModel> list = new ArrayList<AuditMaterialModel>();
        for (int i = 0; i < array.length(); i++) {
            AuditMaterialModel model = new AuditMaterialModel();
            // optJSONObject gives null for an element that is not an object, and the next line
            // calls optString on it, so every element must be an object.
            JSONObject object = array.optJSONObject(i);
            model.setMerchantId(object.optString("merchantId"));
            model.setStatus(object.optString("status"));
            model.setMerchantName(object.optString("merchantName"));
            model.setSubmitTime(object.optString("submitTime"));
            model.setModifyTime(object.optString("modifyTime"));
            // valid is set only in this list form, not in parseAuditMaterial.
            model.setValid(object.optString("valid"));
            model.setMerchantNo(object.optString("merchantNo"));
            model.setCreditAmount(object.optString("creditAmount"));
            list.add(model);
        }
        return list;
    }

    // Replaces the literal text "null" in the area fields with an empty string
    private DetailAreaModel normalizeDetailArea(DetailAreaModel model) {
        // TextUtils.equals handles null, so a null field stays null; only the exact text "null" is
        // cleared. Example: cityCode "null" becomes "", a null cityName stays null, and "Null" is
        // unchanged because the comparison is case-sensitive.
        if (TextUtils.equals(model.getCityCode(), "null")) {
            model.setCityCode("");
        }
        if (TextUtils.equals(model.getCityName(), "null")) {
            model.setCityName("");
        }
        if (TextUtils.equals(model.getDistrictCode(), "null")) {
            model.setDistrictCode("");
        }
        if (TextUtils.equals(model.getDistrictName(), "null")) {
            model.setDistrictName("");
        }
        if (TextUtils.equals(model.getProvCode(), "null")) {
            model.setProvCode("");
        }
        if (TextUtils.equals(model.getProvName(), "null")) {
            model.setProvName("");
        }
        if (TextUtils.equals(model.getLatitude(), "null")) {
            model.setLatitude("");
        }
        if (TextUtils.equals(model.getLongitude(), "null")) {
            model.setLongitude("");
        }
        // The same instance is changed in place and returned.
        return model;
    }

    // T为ArrayList<VisitRecordSimpleModel>类型
    class VisitRecordListListener implements Response.Listener<String> {

        private ResponseCallback<ArrayList<VisitRecordSimpleModel>> listener;

        public VisitRecordListListener(ResponseCallback<ArrayList<VisitRecordSimpleModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            // Returning early on a null callback has the same effect as the nested if in the other
            // string listeners.
            if (listener == null)
                return;
            try {
                JSONObject result = new JSONObject(response);
                int returnCode = result.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        // getJSONArray throws for a missing or non-array result; the catch logs
                        // through Logger and Log, with no callback.
                        JSONArray array = result.getJSONArray("result");
                        if (array != null) {
                            Type listType = new TypeToken<ArrayList<VisitRecordSimpleModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            ArrayList<VisitRecordSimpleModel> list = gson.fromJson(array.toString(),listType);
                            listener.onSuccess(list);
                        }
                        break;
                    default:
                        handleOtherStatus(result, listener);
                        break;
                }
            } catch (JSONException e) {
                com.orhanobut.logger.Logger.e(e, "");
                Log.e("Exception", "error", e);
            }
        }
    }

    // T为ArrayList<PotentialPersonSimpleModel>类型
    class PotentialPersonListListener implements Response.Listener<String> {

        private ResponseCallback<ArrayList<PotentialPersonSimpleModel>> listener;

        public PotentialPersonListListener(ResponseCallback<ArrayList<PotentialPersonSimpleModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener == null)
                return;
            try {
                JSONObject result = new JSONObject(response);
                int returnCode = result.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        // The array's elements become PotentialPersonSimpleModel entries in server
                        // order, delivered only inside the null check.
                        JSONArray array = result.getJSONArray("result");
                        if (array != null) {
                            Type listType = new TypeToken<ArrayList<PotentialPersonSimpleModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            ArrayList<PotentialPersonSimpleModel> list = gson.fromJson(array.toString(),listType);
                            listener.onSuccess(list);
                        }
                        break;
                    default:
                        handleOtherStatus(result, listener);
                        break;
                }
            } catch (JSONException e) {
                com.orhanobut.logger.Logger.e(e, "");
                Log.e("Exception", "error", e);
            }
        }
    }

    // T为ArrayList<VisitRecordStatusModel>
    class VisitRecordStatusListListener implements Response.Listener<String> {

        private ResponseCallback<ArrayList<VisitRecordStatusModel>> listener;

        public VisitRecordStatusListListener(ResponseCallback<ArrayList<VisitRecordStatusModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener == null)
                return;
            try {
                JSONObject result = new JSONObject(response);
                int returnCode = result.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        // A result that is not an array throws here and is logged twice, so the
                        // callback is not told.
                        JSONArray array = result.getJSONArray("result");
                        if (array != null) {
                            Type listType = new TypeToken<ArrayList<VisitRecordStatusModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            ArrayList<VisitRecordStatusModel> list = gson
                                    .fromJson(array.toString(), listType);
                            listener.onSuccess(list);
                        }
                        break;
                    default:
                        handleOtherStatus(result, listener);
                        break;
                }
            } catch (JSONException e) {
                com.orhanobut.logger.Logger.e(e, "");
                Log.e("Exception", "error", e);
            }
        }
    }

    // T为GroupItemModel
    class GroupItemListener implements Response.Listener<String> {

        private ResponseCallback<GroupItemModel> listener;

        public GroupItemListener(ResponseCallback<GroupItemModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener == null)
                return;
            try {
                JSONObject result = new JSONObject(response);
                int returnCode = result.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        // Decodes one GroupItemModel from result; a missing result makes
                        // getJSONObject throw, which is logged through Log only, unlike the three
                        // list listeners above that also use Logger.
                        JSONObject object = result.getJSONObject("result");
                        if (object != null) {
                            Type listType = new TypeToken<GroupItemModel>() {
                            }.getType();
                            Gson gson = new Gson();
                            GroupItemModel model = gson.fromJson(object.toString(),listType);
                            listener.onSuccess(model);
                        }
                        break;
                    default:
                        handleOtherStatus(result, listener);
                        break;
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
            }
        }
    }

    /**
     * Decodes result into one LabelResponse object, unlike LabelListListener, which expects a
     * result array of LabelModel.
     */
    class LabelResponseListener implements Response.Listener<String> {
        private ResponseCallback<LabelResponse> listener;

        public LabelResponseListener(ResponseCallback<LabelResponse> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject object = result.getJSONObject("result");
                            if (object != null) {
                                LabelResponse labelResponse = new Gson().fromJson(object.toString(), new TypeToken<LabelResponse>() {
                                }.getType());
                                listener.onSuccess(labelResponse);
                            }
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * ModelCallback listener for RentHistoryAssessmentModel: onFinish, then the decoded result or
     * null when result is missing, or handleStatusCode for other codes.
     */
    class RentHistoryAssessmentListener implements Response.Listener<JSONObject> {
        private ModelCallback<RentHistoryAssessmentModel> listener;

        public RentHistoryAssessmentListener(ModelCallback<RentHistoryAssessmentModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onFinish();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        RentHistoryAssessmentModel historyModel = null;
                        if (result != null) {
                            historyModel = new Gson().fromJson(result.toString(), RentHistoryAssessmentModel.class);
                        }
                        listener.onSuccess(historyModel);
                        break;
                    default:
                        handleStatusCode(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Never-null success like TradeFlowListener: code 0 gives the decoded UserAccountInfoModel or
     * a new empty one.
     */
    class UserAccountInfoListener implements Response.Listener<JSONObject> {

        private ResponseCallback<UserAccountInfoModel> listener;

        public UserAccountInfoListener(ResponseCallback<UserAccountInfoModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    JSONObject resultObject = JsonUtil.getJSONObject(response, "result");
                    UserAccountInfoModel accountInfoModel = null;
                    if (resultObject != null) {
                        accountInfoModel = new Gson().fromJson(resultObject.toString(), UserAccountInfoModel.class);
                    }
                    listener.onSuccess(accountInfoModel == null ? new UserAccountInfoModel() : accountInfoModel);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    // Treats a network error as a successful empty result
    class NullOnErrorListener implements Response.ErrorListener {
        private ResponseCallback<String> listener;

        public NullOnErrorListener(ResponseCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Every VolleyError, whether a timeout or an HTTP failure, looks to the callback like
            // onSuccess(null); the callback must be non-null since it is not checked.
            listener.onSuccess(null);
        }
    }

    /**
     * Logs the error text through Logger and hands the VolleyError to onNetError; no onFinish is
     * called, unlike ModelErrorListener.
     */
    class NetErrorListener implements Response.ErrorListener {
        private ResponseCallback listener;

        public NetErrorListener(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // error.toString() is logged before the null check, so the error is recorded even when
            // no callback was given.
            com.orhanobut.logger.Logger.e(error.toString());
            if (listener != null) {
                listener.onNetError(error);
            }
        }
    }

    /**
     * Upload listener that also receives progress; on code 0 it reports result.url, read through
     * JsonUtil.
     */
    class UrlUploadListener extends ProgressResponseListener<JSONObject> {
        private UploadCallback<String> listener;

        public UrlUploadListener(UploadCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    String url = JsonUtil.getString(JsonUtil.getJSONObject(response, "result"), "url");
                    listener.onSuccess(url);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }

        @Override
        public void onProgress(long size, final int progress) {
            // publishProgress runs later on the application handler's thread, not inside
            // onProgress; size is not forwarded, only the progress value.
            IApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.publishProgress(progress);
                }
            });
        }
    }

    /**
     * Same as UrlUploadListener except that code 0 reports result.imagePath.
     */
    class ImagePathUploadListener extends ProgressResponseListener<JSONObject> {
        private UploadCallback<String> listener;

        public ImagePathUploadListener(UploadCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    String imagePath = JsonUtil.getString(JsonUtil.getJSONObject(response, "result"), "imagePath");
                    listener.onSuccess(imagePath);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }

        @Override
        public void onProgress(long size, final int progress) {
            // As in UrlUploadListener, progress is posted to the application handler; the value is
            // captured as a final parameter for the Runnable.
            IApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.publishProgress(progress);
                }
            });
        }
    }

    /**
     * Network failure for ModelCallback targets: onFinish, then onNetError, the same finish-first
     * order the success listeners use.
     */
    class ModelErrorListener implements Response.ErrorListener {
        private ModelCallback listener;

        public ModelErrorListener(ModelCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (listener != null) {
                listener.onFinish();
                listener.onNetError(error);
            }
        }
    }

    /**
     * Decodes result into FirstMerchantListModel after onFinish; the TypeToken for this plain
     * class matches FirstMerchantListModel.class.
     */
    class FirstMerchantListListener implements Response.Listener<JSONObject> {
        private ModelCallback<FirstMerchantListModel> listener;

        public FirstMerchantListListener(ModelCallback<FirstMerchantListModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onFinish();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        Type modelType = new TypeToken<FirstMerchantListModel>() {
                        }.getType();
                        FirstMerchantListModel merchantListModel = null;
                        if (result != null) {
                            merchantListModel = new Gson().fromJson(result.toString(), modelType);
                        }
                        listener.onSuccess(merchantListModel);
                        break;
                    default:
                        handleStatusCode(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Builds MerchantListModel by hand from result.content and result.totalElements, and always
     * sends a non-null model on code 0.
     */
    class MerchantListListener implements Response.Listener<JSONObject> {
        private ModelCallback<MerchantListModel> listener;

        public MerchantListListener(ModelCallback<MerchantListModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onFinish();
                int returnCode = response.optInt("returnCode", -88);
                switch (returnCode) {
                    case 0:
                        JSONObject result = response.optJSONObject("result");
                        // Example: with no result object, content is null, parseAuditMaterialList
                        // returns null, totalElements is 0, and onSuccess still gets a model
                        // carrying a null list and 0.
                        JSONArray content = result == null ? null : result.optJSONArray("content");
                        MerchantListModel merchantListModel = new MerchantListModel();
                        merchantListModel.setModelList(parseAuditMaterialList(content));
                        // optInt gives 0 when totalElements is missing.
                        merchantListModel.setTotalElements(result == null ? 0 : result.optInt("totalElements"));
                        listener.onSuccess(merchantListModel);
                        break;
                    default:
                        handleStatusCode(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * ModelCallback pass-through of the envelope, reading returnCode through JsonUtil rather than
     * optInt.
     */
    class JsonObjectModelListener implements Response.Listener<JSONObject> {
        private ModelCallback<JSONObject> listener;

        public JsonObjectModelListener(ModelCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (listener != null) {
                listener.onFinish();
                int returnCode = JsonUtil.getIntOrDefault(response, "returnCode", -88);
                switch (returnCode) {
                    case 0:
                        listener.onSuccess(response);
                        break;
                    default:
                        handleStatusCode(returnCode, response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Parses result with parseAuditMaterial on code 0. onFinish runs before the body is parsed, so
     * a body that is not JSON is logged after onFinish with no further callback.
     */
    class AuditMaterialListener implements Response.Listener<String> {
        private ModelCallback<AuditMaterialModel> listener;

        public AuditMaterialListener(ModelCallback<AuditMaterialModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                listener.onFinish();
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = JsonUtil.getIntOrDefault(result, "returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            // parseAuditMaterial calls methods on this object directly, so result
                            // must be present for a code-0 reply to succeed.
                            AuditMaterialModel auditMaterialModel = parseAuditMaterial(JsonUtil.getJSONObject(result, "result"));
                            listener.onSuccess(auditMaterialModel);
                            break;
                        default:
                            handleStatusCode(returnCode, result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes result into SnModel after onFinish; a missing result makes getJSONObject throw, so
     * only onFinish and a log line follow.
     */
    class SnListener implements Response.Listener<String> {
        private ModelCallback<SnModel> listener;

        public SnListener(ModelCallback<SnModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                listener.onFinish();
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = result.optInt("returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = result.getJSONObject("result");
                            SnModel snModel = null;
                            if (obj != null) {
                                snModel = new Gson().fromJson(obj.toString(), SnModel.class);
                            }
                            listener.onSuccess(snModel);
                            break;
                        default:
                            handleStatusCode(returnCode, result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * ModelCallback version of RawBodyListener: on code 0 the original body text is sent
     * unchanged.
     */
    class RawBodyModelListener implements Response.Listener<String> {
        private ModelCallback<String> listener;

        public RawBodyModelListener(ModelCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                listener.onFinish();
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = JsonUtil.getIntOrDefault(result, "returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            listener.onSuccess(response);
                            break;
                        default:
                            handleStatusCode(returnCode, result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Any nonzero code, login expiry included, becomes onOtherStatus(null, null), so the callback
     * learns only that the call failed.
     */
    class SilentFailureListener implements Response.Listener<JSONObject> {
        private ResponseCallback<JSONObject> listener;

        public SilentFailureListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    // Passing null for both values means the callback has no server code or
                    // message to show.
                    listener.onOtherStatus(null, null);
                    break;
            }
        }
    }

    /**
     * Decodes one MessageModel; failures are reported as onOtherStatus(null, null), and a code-0
     * reply without a result object produces no callback.
     */
    class MessageListener implements Response.Listener<String> {
        private ResponseCallback<MessageModel> listener;

        public MessageListener(ResponseCallback<MessageModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject result = new JSONObject(response);
                switch (JsonUtil.getIntOrDefault(result, "returnCode", -88)) {
                    case 0:
                        JSONObject obj = JsonUtil.getJSONObject(result, "result");
                        if (obj != null) {
                            MessageModel messageModel = new Gson().fromJson(obj.toString(), MessageModel.class);
                            listener.onSuccess(messageModel);
                        }
                        break;
                    default:
                        listener.onOtherStatus(null, null);
                        break;
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
            }
        }
    }

    /**
     * Builds a MaterialModel from result with a hand-written parser instead of Gson; other codes
     * go to handleOtherStatus.
     */
    class MaterialListener implements Response.Listener<JSONObject> {
        private ResponseCallback<MaterialModel> listener;

        public MaterialListener(ResponseCallback<MaterialModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    MaterialModel materialModel = parseMaterial(JsonUtil.getJSONObject(response, "result"));
                    listener.onSuccess(materialModel);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }

        private MaterialModel parseMaterial(JSONObject object) {
            MaterialModel model = new MaterialModel();
            // merchantId is read as a long and turned into text by concatenation. Example: 12345
            // becomes "12345".
            model.setMerchantId("" + JsonUtil.getLong(object, "merchantId"));
            model.setMerchantContact(JsonUtil.getString(object, "merchantContact"));
            model.setMobile(JsonUtil.getString(object, "mobile"));
            model.setCardId(JsonUtil.getString(object, "cardId"));
            // bankAccout feeds the bank card number and unionNo the union number.
            model.setBankCardNum(JsonUtil.getString(object, "bankAccout"));
            model.setUnionNum(JsonUtil.getString(object, "unionNo"));
            model.setUnionName(JsonUtil.getString(object, "unionName"));
            model.setAccoutType(JsonUtil.getString(object, "accoutType"));
            return model;
        }
    }

    /**
     * Decodes result into SystemTypeModel, sending null when result is missing since optJSONObject
     * is used; there is no callback null check.
     */
    class SystemTypeListener implements Response.Listener<String> {
        private ResponseCallback<SystemTypeModel> listener;

        public SystemTypeListener(ResponseCallback<SystemTypeModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject result = new JSONObject(response);
                switch (JsonUtil.getIntOrDefault(result, "returnCode", -88)) {
                    case 0:
                        JSONObject obj = result.optJSONObject("result");
                        SystemTypeModel systemTypeModel = null;
                        if (obj != null) {
                            systemTypeModel = new Gson().fromJson(obj.toString(), SystemTypeModel.class);
                        }
                        listener.onSuccess(systemTypeModel);
                        break;
                    default:
                        handleOtherStatus(result, listener);
                        break;
                }
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
            }
        }
    }

    /**
     * ModelCallback listener that decodes result into MerchantAmtRateModel after onFinish, or
     * sends null when JsonUtil yields no result object.
     */
    class MerchantAmtRateListener implements Response.Listener<String> {
        private ModelCallback<MerchantAmtRateModel> listener;

        public MerchantAmtRateListener(ModelCallback<MerchantAmtRateModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                listener.onFinish();
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = JsonUtil.getIntOrDefault(result, "returnCode", -88);
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = JsonUtil.getJSONObject(result, "result");
                            MerchantAmtRateModel amtRateModel = null;
                            if (obj != null) {
                                amtRateModel = new Gson().fromJson(obj.toString(), new TypeToken<MerchantAmtRateModel>() {
                                }.getType());
                            }
                            listener.onSuccess(amtRateModel);
                            break;
                        default:
                            handleStatusCode(returnCode, result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Envelope pass-through: code 0 sends the whole JSONObject, not only result.
     */
    class JsonResultPassListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonResultPassListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Envelope pass-through. Example: returnCode 1 with errorNo "1006" and an ApiCallback cancels
     * queued requests, then calls onFinish and onLoginTimeout through handleOtherStatus.
     */
    class JsonStatusListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonStatusListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Envelope pass-through. Example: returnCode 1 with errorNo "1006" but a callback that is not
     * an ApiCallback is handled by the plain error branch of handleOtherStatus, because login
     * expiry there needs an ApiCallback.
     */
    class JsonReturnCodeListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonReturnCodeListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Envelope pass-through; the callback must be non-null, since onSuccess is called without a
     * check.
     */
    class JsonResponsePassListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonResponsePassListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Envelope pass-through. Example: returnCode 4 with errorNo "E4" but no errorInfo fails the
     * both-present test and is reported as "8006" with the format-error text.
     */
    class PlainJsonListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public PlainJsonListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Envelope pass-through; success means returnCode read as 0, whatever result holds.
     */
    class JsonObjectPassListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonObjectPassListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Fills IndividualToPublicModel key by key rather than through Gson: eighteen values from
     * result plus the auditResult array.
     */
    class IndividualToPublicListener implements Response.Listener<String> {
        private ResponseCallback<IndividualToPublicModel> listener;

        public IndividualToPublicListener(ResponseCallback<IndividualToPublicModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    int returnCode = JsonUtil.getIntOrDefault(result, "returnCode", -88);
                    IndividualToPublicModel publicModel = new IndividualToPublicModel();
                    switch (returnCode) {
                        case 0:
                            JSONObject obj = JsonUtil.getJSONObject(result, "result");
                            String businessName = JsonUtil.getString(obj, "businessName");
                            String corporateType = JsonUtil.getString(obj, "corporateType");
                            String bankAccout = JsonUtil.getString(obj, "bankAccout");
                            String bankName = JsonUtil.getString(obj, "bankName");
                            String bankCode = JsonUtil.getString(obj, "bankCode");
                            String bankRegionCode = JsonUtil.getString(obj, "bankRegionCode");
                            String bankRegionName = JsonUtil.getString(obj, "bankRegionName");
                            String unionName = JsonUtil.getString(obj, "unionName");
                            String unionNo = JsonUtil.getString(obj, "unionNo");
                            String businessLicenseNo = JsonUtil.getString(obj, "businessLicenseNo");
                            String businessLicenseImage = JsonUtil.getString(obj, "businessLicenseImage");
                            String transAppImage = JsonUtil.getString(obj, "transAppImage");
                            String openPermitImage = JsonUtil.getString(obj, "openPermitImage");
                            String bankCardImage = JsonUtil.getString(obj, "bankCardImage");
                            String remark = JsonUtil.getString(obj, "remark");
                            // blPerpetualFlag is the only int among these values.
                            int blPerpetualFlag = JsonUtil.getInt(obj, "blPerpetualFlag");
                            String blValidDate = JsonUtil.getString(obj, "blValidDate");
                            String businessSite = JsonUtil.getString(obj, "businessSite");
                            // auditResult entries become AuditResultModel objects with field,
                            // status and errorCode; a missing or empty array leaves an empty list,
                            // never null.
                            JSONArray array = JsonUtil.getJSONArray(obj, "auditResult");
                            ArrayList<AuditResultModel> auditResults = new ArrayList<>();
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = JsonUtil.getJSONObjectAt(array, i);
                                    AuditResultModel auditResultModel = new AuditResultModel();
                                    String field = JsonUtil.getString(item, "field");
                                    String status = JsonUtil.getString(item, "status");
                                    String errorCode = JsonUtil.getString(item, "errorCode");
                                    auditResultModel.setField(field);
                                    auditResultModel.setStatus(status);
                                    auditResultModel.setErrorCode(errorCode);
                                    auditResults.add(auditResultModel);
                                }
                            }
                            publicModel.setBusinessName(businessName);
                            publicModel.setCorporateType(corporateType);
                            publicModel.setBankAccout(bankAccout);
                            publicModel.setBankName(bankName);
                            publicModel.setBankCode(bankCode);
                            publicModel.setBankRegionCode(bankRegionCode);
                            publicModel.setBankRegionName(bankRegionName);
                            publicModel.setUnionName(unionName);
                            publicModel.setUnionNo(unionNo);
                            publicModel.setBusinessLicenseNo(businessLicenseNo);
                            publicModel.setBusinessLicenseImage(businessLicenseImage);
                            publicModel.setTransAppImage(transAppImage);
                            publicModel.setOpenPermitImage(openPermitImage);
                            publicModel.setBankCardImage(bankCardImage);
                            publicModel.setAuditResult(auditResults);
                            publicModel.setRemark(remark);
                            publicModel.setBlPerpetualFlag(blPerpetualFlag);
                            publicModel.setBlValidDate(blValidDate);
                            publicModel.setBusinessSite(businessSite);
                            // onSuccess runs only after every setter, so the callback sees a fully
                            // filled model.
                            listener.onSuccess(publicModel);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
    }

    /**
     * Decodes each result element separately with its own Gson; a missing or empty result gives an
     * empty list, not null, and there is no callback null check.
     */
    class BankGsonListListener implements Response.Listener<String> {
        private ResponseCallback<List<BankModel>> listener;

        public BankGsonListListener(ResponseCallback<List<BankModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject result = new JSONObject(response);
                switch (JsonUtil.getIntOrDefault(result, "returnCode", -88)) {
                    case 0:
                        JSONArray array = JsonUtil.getJSONArray(result, "result");
                        List<BankModel> banks = new ArrayList<>();
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                banks.add(new Gson().fromJson(JsonUtil.getJSONObjectAt(array, i).toString(), BankModel.class));
                            }
                        }
                        listener.onSuccess(banks);
                        break;
                    default:
                        handleOtherStatus(result, listener);
                        break;
                }
            } catch (JSONException e) {
                Log.e("VolleyBaseRequest", "onResponse: ", e);
            }
        }
    }

    /**
     * Envelope pass-through. Example: returnCode 0 sends the envelope even when result is absent.
     */
    class JsonDataListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonDataListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Decodes result into DetailAreaModel and cleans it with normalizeDetailArea. Nonzero codes
     * fall into an empty default branch, so the callback is told nothing about failures.
     */
    class DetailAreaListener implements Response.Listener<JSONObject> {
        private ResponseCallback<DetailAreaModel> listener;

        public DetailAreaListener(ResponseCallback<DetailAreaModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    JSONObject obj = JsonUtil.getJSONObject(response, "result");
                    // names() is null for an object with no keys, so {"result":{}} is reported as
                    // onSuccess(null), the same as a missing result.
                    if (obj == null || obj.names() == null) {
                        listener.onSuccess(null);
                        break;
                    }
                    DetailAreaModel areaModel = new Gson().fromJson(obj.toString(), DetailAreaModel.class);
                    // normalizeDetailArea changes the decoded instance in place, so normalized and
                    // areaModel are the same object.
                    DetailAreaModel normalized = normalizeDetailArea(areaModel);
                    listener.onSuccess(normalized);
                    break;
                default:
                    // Failure codes end here without a callback, so a caller using this listener
                    // cannot tell a failure from no reply.
                    break;
            }
        }
    }

    /**
     * Hand-written MaterialModel parser that, unlike MaterialListener, reads merchantId as a
     * string and also sets a3RegisteFlag and bankName.
     */
    class MaterialDetailListener implements Response.Listener<JSONObject> {
        private ResponseCallback<MaterialModel> listener;

        public MaterialDetailListener(ResponseCallback<MaterialModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    JSONObject obj = JsonUtil.getJSONObject(response, "result");
                    // The break inside this block ends the case, so onSuccess(null) below runs
                    // only when result is missing.
                    if (obj != null) {
                        MaterialModel materialModel = parseMaterialDetail(obj);
                        listener.onSuccess(materialModel);
                        break;
                    }
                    listener.onSuccess(null);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }

        private MaterialModel parseMaterialDetail(JSONObject object) {
            MaterialModel model = new MaterialModel();
            model.setA3RegisteFlag(JsonUtil.getString(object, "a3RegisteFlag"));
            model.setBankName(JsonUtil.getString(object, "bankName"));
            model.setMerchantId(JsonUtil.getString(object, "merchantId"));
            model.setMerchantContact(JsonUtil.getString(object, "merchantContact"));
            model.setMobile(JsonUtil.getString(object, "mobile"));
            model.setCardId(JsonUtil.getString(object, "cardId"));
            model.setBankCardNum(JsonUtil.getString(object, "bankAccout"));
            model.setUnionNum(JsonUtil.getString(object, "unionNo"));
            model.setUnionName(JsonUtil.getString(object, "unionName"));
            model.setAccoutType(JsonUtil.getString(object, "accoutType"));
            return model;
        }
    }

    /**
     * Envelope pass-through. Example: returnCode 7 with errorNo "E7" and errorInfo "Denied"
     * becomes onOtherStatus("E7", "Denied").
     */
    class JsonReplyListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonReplyListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Envelope pass-through. Example: if returnCode reads as -88, handleOtherStatus reports "8006"
     * with the format-error text whatever errorNo and errorInfo say.
     */
    class JsonAnswerListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonAnswerListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Envelope pass-through; failures, including login expiry, are decided by handleOtherStatus.
     */
    class JsonOutcomeListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonOutcomeListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Envelope pass-through; onSuccess receives the same JSONObject instance Volley delivered.
     */
    class JsonFeedbackListener implements Response.Listener<JSONObject> {

        private ResponseCallback<JSONObject> listener;

        public JsonFeedbackListener(ResponseCallback<JSONObject> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * No envelope check at all: every body, error replies included, goes to onSuccess as raw text,
     * and the callback must be non-null.
     */
    class StringPassListener implements Response.Listener<String> {
        private ResponseCallback listener;

        public StringPassListener(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            listener.onSuccess(response);
        }
    }

    // Parses the result according to the request type ("get_priority" or "audit_records")
    class TypedResultListener implements Response.Listener<JSONObject> {
        private ResponseCallback listener;
        private String type;

        public TypedResultListener(ResponseCallback listener, String type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public void onResponse(JSONObject response) {
            // A new TagHolder is sent on every code-0 reply, even when nothing was filled: an
            // unknown type, or audit_records with a missing or empty array, leaves key and value
            // unset.
            TagHolder holder = new TagHolder();
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    if ("get_priority".equals(type)) {
                        JSONObject obj = JsonUtil.getJSONObject(response, "result");
                        holder.setKey("get_priority");
                        // priorityCount is read through JsonUtil.getLong and boxed into a Long.
                        holder.setValue(Long.valueOf(JsonUtil.getLong(obj, "priorityCount")));
                    } else if ("audit_records".equals(type)) {
                        JSONArray array = JsonUtil.getJSONArray(response, "result");
                        if (array != null && array.length() > 0) {
                            // A raw List of AuditHistoryModel entries, each with id, oprTime and
                            // oprDesc, in array order.
                            List records = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = JsonUtil.getJSONObjectAt(array, i);
                                AuditHistoryModel historyModel = new AuditHistoryModel();
                                historyModel.setId(JsonUtil.getLong(item, "id"));
                                historyModel.setOprTime(JsonUtil.getString(item, "oprTime"));
                                historyModel.setOprDesc(JsonUtil.getString(item, "oprDesc"));
                                records.add(historyModel);
                            }
                            holder.setKey("audit_records");
                            holder.setValue(records);
                        }
                    }
                    listener.onSuccess(holder);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Builds a sorted list of MessageModel from a paged result.
     */
    class MessageListListener implements Response.Listener<String> {
        private ResponseCallback listener;

        public MessageListListener(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject result = new JSONObject(response);
                switch (JsonUtil.getIntOrDefault(result, "returnCode", -88)) {
                    case 0:
                        JSONObject obj = JsonUtil.getJSONObject(result, "result");
                        // The paging values are read once as strings and copied into every
                        // message.
                        String totalPages = JsonUtil.getString(obj, "totalPages");
                        String size = JsonUtil.getString(obj, "size");
                        String totalElements = JsonUtil.getString(obj, "totalElements");
                        String number = JsonUtil.getString(obj, "number");
                        JSONArray array = JsonUtil.getJSONArray(obj, "content");
                        ArrayList messages = new ArrayList<>();
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = JsonUtil.getJSONObjectAt(array, i);
                                // Each item is parsed by MessageModel's JSONObject constructor.
                                MessageModel messageModel = new MessageModel(item);
                                messageModel.setTotalPages(totalPages);
                                messageModel.setSize(size);
                                messageModel.setTotalElements(totalElements);
                                messageModel.setNumber(number);
                                messages.add(messageModel);
                            }
                        }
                        // Collections.sort uses MessageModel's natural ordering, so MessageModel
                        // must be Comparable; an empty page yields an empty list.
                        Collections.sort(messages);
                        listener.onSuccess(messages);
                        break;
                    default:
                        handleOtherStatus(result, listener);
                        break;
                }
            } catch (JSONException e) {
                Log.e("VolleyBaseRequest", "onResponse: ", e);
            }
        }
    }

    class RealNameAuthListener implements Response.Listener<String> {
        private ResponseCallback<RealNameAuthModel> listener;

        public RealNameAuthListener(ResponseCallback<RealNameAuthModel> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener != null) {
                try {
                    JSONObject result = new JSONObject(response);
                    switch (result.optInt("returnCode", -88)) {
                        case 0:
                            JSONObject obj = result.optJSONObject("result");
                            // A code-0 reply with no result object is turned into a failure:
                            // handleOtherStatus sees returnCode 0 and passes errorNo and errorInfo
                            // through even when both are missing.
                            if (obj == null) {
                                handleOtherStatus(result, listener);
                                break;
                            }
                            Type modelType = new TypeToken<RealNameAuthModel>() {
                            }.getType();
                            RealNameAuthModel authModel = new Gson().fromJson(obj.toString(), modelType);
                            listener.onSuccess(authModel);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("VolleyBaseRequest", "onResponse: ", e);
                }
            }
        }
    }

    /**
     * Builds a raw list of ServiceTypeModel entries, each with serviceId and serviceName; a
     * missing or empty result gives an empty list.
     */
    class ServiceTypeListListener implements Response.Listener<JSONObject> {
        private ResponseCallback listener;

        public ServiceTypeListListener(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    ArrayList serviceTypes = new ArrayList<>();
                    JSONArray array = JsonUtil.getJSONArray(response, "result");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            ServiceTypeModel serviceTypeModel = new ServiceTypeModel();
                            JSONObject item = JsonUtil.getJSONObjectAt(array, i);
                            serviceTypeModel.setServiceId(JsonUtil.getString(item, "serviceId"));
                            serviceTypeModel.setServiceName(JsonUtil.getString(item, "serviceName"));
                            serviceTypes.add(serviceTypeModel);
                        }
                    }
                    listener.onSuccess(serviceTypes);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    // Only return codes 0 and 1 are reported; any other code is ignored
    class SuccessOrFailListener implements Response.Listener<JSONObject> {
        private ResponseCallback listener;

        public SuccessOrFailListener(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    listener.onSuccess(response);
                    break;
                // Code 1 may still be a login expiry, which handleOtherStatus resolves; codes such
                // as 2 or -88 give no callback.
                case 1:
                    handleOtherStatus(response, listener);
                    break;
                default:
                    break;
            }
        }
    }

    class PerformanceRankListener implements Response.Listener<JSONObject> {
        /**
         * Public and mutable: the key for the content string in result can be changed after
         * construction, before the reply arrives.
         */
        public String contentKey = "content";
        private ResponseCallback listener;

        public PerformanceRankListener(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    JSONObject obj = JsonUtil.getJSONObject(response, "result");
                    PerformanceRankModel rankModel = new PerformanceRankModel();
                    if (obj != null) {
                        rankModel.setContent(JsonUtil.getString(obj, contentKey));
                        JSONArray array = JsonUtil.getJSONArray(obj, "dataList");
                        // rankmodeList is set only when dataList has entries; otherwise it keeps
                        // the value the PerformanceRankModel constructor gave it.
                        if (array != null && array.length() > 0) {
                            ArrayList<RankModel> ranks = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = JsonUtil.getJSONObjectAt(array, i);
                                ranks.add(new RankModel(item));
                            }
                            rankModel.setRankmodeList(ranks);
                        }
                    }
                    // A code-0 reply always sends a model, even with no result object.
                    listener.onSuccess(rankModel);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Builds BankModel entries by hand from a string body, setting code, name, spelling and
     * initial; BankListJsonListener does the same from a parsed JSONObject.
     */
    class BankListListener implements Response.Listener<String> {
        private ResponseCallback<ArrayList<BankModel>> listener;

        public BankListListener(ResponseCallback<ArrayList<BankModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject result = new JSONObject(response);
                switch (JsonUtil.getIntOrDefault(result, "returnCode", -88)) {
                    case 0:
                        ArrayList<BankModel> banks = new ArrayList<>();
                        JSONArray array = JsonUtil.getJSONArray(result, "result");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                BankModel bankModel = new BankModel();
                                JSONObject item = JsonUtil.getJSONObjectAt(array, i);
                                bankModel.setBankCode(JsonUtil.getString(item, "bankCode"));
                                bankModel.setBankName(JsonUtil.getString(item, "bankName"));
                                bankModel.setBankNameSpelling(JsonUtil.getString(item, "bankNameSpelling"));
                                bankModel.setBankNameInitial(JsonUtil.getString(item, "bankNameInitial"));
                                banks.add(bankModel);
                            }
                        }
                        listener.onSuccess(banks);
                        break;
                    default:
                        handleOtherStatus(result, listener);
                        break;
                }
            } catch (JSONException e) {
                Log.e("VolleyBaseRequest", "onResponse: ", e);
            }
        }
    }

    /**
     * JSONObject counterpart of BankListListener, with no JSONException path since Volley already
     * parsed the body.
     */
    class BankListJsonListener implements Response.Listener<JSONObject> {
        private ResponseCallback<ArrayList<BankModel>> listener;

        public BankListJsonListener(ResponseCallback<ArrayList<BankModel>> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    ArrayList<BankModel> banks = new ArrayList<>();
                    JSONArray array = JsonUtil.getJSONArray(response, "result");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            BankModel bankModel = new BankModel();
                            JSONObject item = JsonUtil.getJSONObjectAt(array, i);
                            bankModel.setBankCode(JsonUtil.getString(item, "bankCode"));
                            bankModel.setBankName(JsonUtil.getString(item, "bankName"));
                            bankModel.setBankNameSpelling(JsonUtil.getString(item, "bankNameSpelling"));
                            bankModel.setBankNameInitial(JsonUtil.getString(item, "bankNameInitial"));
                            banks.add(bankModel);
                        }
                    }
                    listener.onSuccess(banks);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Assigns public BankModel fields directly and leaves the initial unset, unlike the two
     * listeners above, which also call setBankNameInitial.
     */
    class BankFieldListListener implements Response.Listener<JSONObject> {
        private ResponseCallback listener;

        public BankFieldListListener(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    ArrayList banks = new ArrayList<>();
                    JSONArray array = JsonUtil.getJSONArray(response, "result");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            BankModel bankModel = new BankModel();
                            JSONObject item = JsonUtil.getJSONObjectAt(array, i);
                            bankModel.bankCode = JsonUtil.getString(item, "bankCode");
                            bankModel.bankName = JsonUtil.getString(item, "bankName");
                            bankModel.bankNameSpelling = JsonUtil.getString(item, "bankNameSpelling");
                            banks.add(bankModel);
                        }
                    }
                    listener.onSuccess(banks);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * A reply without a returnCode key gets no callback at all, so the -88 failure path is reached
     * only for a reply that has the key.
     */
    class ReturnCodeCheckListener implements Response.Listener<JSONObject> {
        private ResponseCallback listener;

        public ReturnCodeCheckListener(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (response.has("returnCode")) {
                switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                    case 0:
                        listener.onSuccess(response);
                        break;
                    default:
                        handleOtherStatus(response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Same body as ReturnCodeCheckListener: replies lacking returnCode are ignored.
     */
    class ReturnCodePresentListener implements Response.Listener<JSONObject> {
        private ResponseCallback listener;

        public ReturnCodePresentListener(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (response.has("returnCode")) {
                switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                    case 0:
                        listener.onSuccess(response);
                        break;
                    default:
                        handleOtherStatus(response, listener);
                        break;
                }
            }
        }
    }

    /**
     * Reports result.duplicationProperty as text; as in ReturnCodeCheckListener, a body without
     * returnCode gets no callback, and there is no callback null check.
     */
    class DuplicationPropertyListener implements Response.Listener<String> {
        private ResponseCallback<String> listener;

        public DuplicationPropertyListener(ResponseCallback<String> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject result = new JSONObject(response);
                if (result.has("returnCode")) {
                    switch (JsonUtil.getIntOrDefault(result, "returnCode", -88)) {
                        case 0:
                            String duplicationProperty = JsonUtil.getString(JsonUtil.getJSONObject(result, "result"), "duplicationProperty");
                            listener.onSuccess(duplicationProperty);
                            break;
                        default:
                            handleOtherStatus(result, listener);
                            break;
                    }
                }
            } catch (JSONException e) {
                Log.e("VolleyBaseRequest", "onResponse: ", e);
            }
        }
    }

    class MccInfoListListener implements Response.Listener<JSONObject> {
        private ResponseCallback listener;

        public MccInfoListListener(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            int returnCode = JsonUtil.getIntOrDefault(response, "returnCode", -88);
            // Built before the switch and filled only on code 0; each entry copies id, code, type
            // and descr, and a missing result gives an empty list.
            List mccInfos = new ArrayList<>();
            switch (returnCode) {
                case 0:
                    JSONArray array = JsonUtil.getJSONArray(response, "result");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            MccInfoModel mccInfoModel = new MccInfoModel();
                            JSONObject item = JsonUtil.getJSONObjectAt(array, i);
                            mccInfoModel.setId(JsonUtil.getInt(item, "id"));
                            mccInfoModel.setCode(JsonUtil.getString(item, "code"));
                            mccInfoModel.setType(JsonUtil.getString(item, "type"));
                            mccInfoModel.setDescr(JsonUtil.getString(item, "descr"));
                            mccInfos.add(mccInfoModel);
                        }
                    }
                    listener.onSuccess(mccInfos);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

    /**
     * Builds MccGroupModel from the envelope and result together, or sends null on code 0 when
     * result is missing.
     */
    class MccGroupListener implements Response.Listener<JSONObject> {
        private ResponseCallback listener;

        public MccGroupListener(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            switch (JsonUtil.getIntOrDefault(response, "returnCode", -88)) {
                case 0:
                    MccGroupModel mccGroupModel = null;
                    JSONObject obj = JsonUtil.getJSONObject(response, "result");
                    if (obj != null) {
                        mccGroupModel = new MccGroupModel();
                        // userSource is read from the envelope, not from result, while dataList
                        // comes from result.
                        mccGroupModel.setUserSource(JsonUtil.getInt(response, "userSource"));
                        // dataList is fetched as text and parsed again by Gson into MccInfoModel
                        // entries; the cast to raw ArrayList works because Gson builds an
                        // ArrayList for a List type, and Gson returns null for null text.
                        String dataList = JsonUtil.getString(obj, "dataList");
                        mccGroupModel.setDataList((ArrayList) new Gson().fromJson(dataList, new TypeToken<List<MccInfoModel>>() {
                        }.getType()));
                    }
                    listener.onSuccess(mccGroupModel);
                    break;
                default:
                    handleOtherStatus(response, listener);
                    break;
            }
        }
    }

}
