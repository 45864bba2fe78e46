/*
 * Declares the client's server calls as one interface. Every method returns void and hands its
 * outcome to a callback object passed as an argument, so no return value or checked exception
 * carries a result. Most methods take a JSONObject request. A few instead take a phone String, an
 * extra type or tag String, a File to upload, or a TreeMap. Four callback families appear:
 * ResponseCallback, ModelCallback, UploadCallback and PagedCallback. Each one's type argument
 * fixes what the caller receives, from raw JSON or a String to model classes, lists, a Boolean, a
 * Map or a Bitmap.
 */
package com.torderel.platform.network;

import android.graphics.Bitmap;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * API接口类
 *
 */
public interface ApiService {
    /**
     * Whatever the parameter's name, the JSONObject here is an argument handed in, and the user
     * comes back only as a UserModel through the callback.
     */
    void login(JSONObject response, ResponseCallback<UserModel> callback);

    /**
     * Answers with a raw JSONObject that the caller must read field by field; registerUser at the
     * end of the interface takes the same kind of argument but reports only a String.
     */
    void registUser(JSONObject request, ResponseCallback<JSONObject> callback);

    void logout(JSONObject jsonObject, ResponseCallback<String> callback);

    void checkRegistVerifyCode(JSONObject request, ResponseCallback<JSONObject> callback);

    void changePassword(JSONObject request, ResponseCallback<JSONObject> callback);

    /**
     * Pairs with unbindBoxSn: both have the same signature and both reply with an untyped
     * JSONObject.
     */
    void bindBoxSn(JSONObject jsonObject, ResponseCallback<JSONObject> callback);

    void unbindBoxSn(JSONObject jsonObject, ResponseCallback<JSONObject> callback);

    void getUnloginStatis(JSONObject jsonObject, ResponseCallback<String> callback);

    /**
     * Reports through ModelCallback rather than ResponseCallback, so the caller has to supply that
     * callback type here.
     */
    void getMchInfo(JSONObject request, ModelCallback<AuditMaterialModel> callback);

    void pumpAudit(JSONObject request, ResponseCallback<String> callback);

    void changeAccountPassword(JSONObject jsonObject, ResponseCallback<JSONObject> callback);

    void initPassword(JSONObject jsonObject, ResponseCallback<JSONObject> callback);

    /**
     * Has exactly the same parameter and result types as getHomeServicesV2, so the type system
     * cannot tell the two versions apart; the caller picks one by name.
     */
    void getHomeServicesV1(JSONObject jsonObject, ResponseCallback<ArrayList<ServicesModel>> callback);

    /**
     * Three auto-audit calls reply in different shapes: autoAudit gives an AutoAuditModel, this
     * one a JSONObject and autoAuditV2 a String.
     */
    void autoAuditV1(JSONObject request, ResponseCallback<JSONObject> callback);

    /**
     * Takes the phone number as a plain String instead of a JSON body, so no other request fields
     * can travel with it.
     */
    void sendChangePwdVerifyCode(String phone, ResponseCallback<JSONObject> jsonObjectResponseCallback);

    /**
     * The bank, ID-number and card-ID validations all reply through a String callback, so any
     * detail of the outcome has to be read from that string.
     */
    void validateBankFourElements(JSONObject request, ResponseCallback<String> callback);

    void validateIdNumber(JSONObject request, ResponseCallback<String> callback);

    void validateCardId(JSONObject request, ResponseCallback<String> callback);

    void findPassword(JSONObject jsonObject, ResponseCallback<JSONObject> callback);

    void sendSms(JSONObject jsonObject, ResponseCallback<String> callback);

    /**
     * The only method whose result type is Bitmap, so the caller receives an image it can display
     * rather than data to decode.
     */
    void getPicCode(JSONObject requestJson, ResponseCallback<Bitmap> bitmapResponseCallback);

    /**
     * The balance arrives as a ServiceMoneyModel from the entity subpackage, not as a model from
     * the main model package.
     */
    void getBalance(JSONObject requestJson, ResponseCallback<ServiceMoneyModel> balanceModelResponseCallback);

    /**
     * Yields the same TradeFlowModel type as queryTradeFlow, so one handler type can serve both
     * calls.
     */
    void getTradeList(JSONObject requestJson, ResponseCallback<TradeFlowModel> tradeFlowModelResponseCallback);

    void getBadgeInfo(JSONObject requestJson, ResponseCallback<ArrayList<BadgeInfoModel>> badgeInfoModelResponseCallback);

    void getAchievement(JSONObject requestJson, ResponseCallback<AchievementModel> achievementModelResponseCallback);

    void validateIdCardForOldUser(JSONObject request, ResponseCallback<String> callback);

    /**
     * Returns the inviting person as an InvitePersonModel, whereas validateInviteCode only reports
     * a String.
     */
    void validateInviteCodeV2(JSONObject request, ResponseCallback<InvitePersonModel> callback);

    void autoAuditV2(JSONObject request, ResponseCallback<String> callback);

    /**
     * Raw ResponseCallback with no type argument: the compiler checks nothing about the result, so
     * the listener must cast whatever it receives.
     */
    void getPerformanceRank(JSONObject request, ResponseCallback callback);

    /**
     * Also raw, with the same unchecked result as getPerformanceRank.
     */
    void getMchServiceList(JSONObject request, ResponseCallback callback);

    /**
     * Delivers a RentAssessmentDetailModel, while getRentAssessment further down delivers a
     * RentAssessmentDetailResponseModel; the two are different types.
     */
    void getSnAssessmentDetail(JSONObject request, ModelCallback<RentAssessmentDetailModel> callback);

    void getHomeServicesV2(JSONObject jsonObject, ResponseCallback<ArrayList<ServicesModel>> callback);

    void renewAgentProtocol(JSONObject request, ResponseCallback<String> callback);

    /**
     * This method and the next two return List<TitleContentModle>; getNativeToH5Url in particular
     * yields that list rather than a single String.
     */
    void getTeamPartnerVerified(JSONObject requestJson, ResponseCallback<List<TitleContentModle>> listResponseCallback);

    void getMchInfoForClient(JSONObject requestJson, ResponseCallback<List<TitleContentModle>> listResponseCallback);

    void getNativeToH5Url(JSONObject requestJson, ResponseCallback<List<TitleContentModle>> listResponseCallback);

    void getTeamNewPartner(JSONObject generateRequestData, ResponseCallback<List<TeamNewPartnerModel>> listTeamNewPartner);

    /**
     * The team and client birthday red-point calls share HasBirthdayNotifyModel, and the two
     * notify-list calls below share List<TeamCareModel>.
     */
    void getTeamBirthdayRedPoint(JSONObject requestJson, ResponseCallback<HasBirthdayNotifyModel> teamRedPointModelResponseCallback);

    void getClientBirthdayRedPoint(JSONObject requestJson, ResponseCallback<HasBirthdayNotifyModel> clientRedPointModelResponseCallback);

    void getTeamBirthdayNotifyList(JSONObject requestJson, ResponseCallback<List<TeamCareModel>> teamCareModelListResponseCallback);

    void getClientBirthdayNotifyList(JSONObject requestJson, ResponseCallback<List<TeamCareModel>> teamCareModelListResponseCallback);

    void getTeamHisCount(JSONObject requestJson, ResponseCallback<NotCertificationModel> notCertificationModelResponseCallback);

    /**
     * Team partner queries and client group queries both come back as List<PartnerSampleModel>, so
     * the same list handling fits either.
     */
    void queryTeamPartner(JSONObject generateRequestData, ResponseCallback<List<PartnerSampleModel>> partnerSampleModelResponseCallback);

    void getClientGroupMembers(JSONObject generateRequestData, ResponseCallback<List<PartnerSampleModel>> partnerSampleModelResponseCallback);

    /**
     * Upload shape shared by uploadImageV1, uploadFile and uploadVodFile: the request JSON, a
     * String naming the file's type, the File itself and an UploadCallback<String>.
     */
    void uploadHeadImage(JSONObject request, String fileType, File file, UploadCallback<String> callback);

    /**
     * Reports only a String, with no model of the invited person; see validateInviteCodeV2 for
     * that.
     */
    void validateInviteCode(JSONObject request, ResponseCallback<String> callback);

    void validateRegisterUser(JSONObject request, ResponseCallback<ValidateRegisterUserModel> callback);

    void supplementBankInfo(JSONObject request, ResponseCallback<String> callback);

    void getCardBin(JSONObject object, ResponseCallback<UpCardBinModel> upCardBinModelResponseCallback);

    /**
     * The model-typed member of the three auto-audit calls.
     */
    void autoAudit(JSONObject object, ResponseCallback<AutoAuditModel> autoAuditModelResponseCallback);


    /**
     * Has the same signature as supplementBankInfo, so the choice between the two versions rests
     * on the name alone.
     */
    void supplementBankInfoV2(JSONObject requestJson, ResponseCallback<String> callback);

    void queryTradeFlow(JSONObject requestJson, ResponseCallback<TradeFlowModel> tradeFlowModelResponseCallback);


    void queryClientMcht(JSONObject requestJson, ResponseCallback<List<PartnerSampleModel>> partnerSampleModelResponseCallback);

    void getSaleInfoForClient(JSONObject generateRequestData, ResponseCallback<List<MachineInfoModle>> machineInfoResponseCallback);


    void getRegistMaterial(JSONObject requestJson, ResponseCallback<RegistModel> registModelResponseCallback);

    /**
     * Replies with an OrderInfoModel through ResponseCallback; sdkPayPrepay instead gives a String
     * through ModelCallback.
     */
    void alipayPrepay(JSONObject requestJson, ResponseCallback<OrderInfoModel> callback);

    /**
     * The revisit calls use VisitModle and TitleContentModle; the later visit calls use
     * VisitRecordSimpleModel and VisitRecordStatusModel, so their results are not interchangeable.
     */
    void getClientRevisitRecords(JSONObject requestJson, ResponseCallback<List<VisitModle>> listResponseCallback);

    void getClientRevisitStatus(JSONObject requestJson, ResponseCallback<List<TitleContentModle>> listResponseCallback);

    void editClientRevisit(JSONObject requestJson, ResponseCallback<String> stringResponseCallback);

    void getTeamInfoTarget(JSONObject requestJson, ResponseCallback<TeamModel> teamModelResponseCallback);

    /**
     * Replies with a JSONObject, while setTeamTarget just below replies with a String.
     */
    void setTeamNameSlogan(JSONObject requestJson, ResponseCallback<JSONObject> jsonObjectResponseCallback);

    void setTeamTarget(JSONObject requestJson, ResponseCallback<String> callback);

    void getTeamPartnerHomepage(JSONObject requestJson, ResponseCallback<PartnerSampleModel> partnerSampleModelResponseCallback);

    void getClientMchtHomepage(JSONObject jsonObject, ResponseCallback<PartnerSampleModel> partnerSampleModelResponseCallback);

    void notLoginCommonHandle(JSONObject jsonObject, ResponseCallback<JSONObject> callback);

    void supplyLicenseInfo(JSONObject object, ResponseCallback<JSONObject> callback);

    /**
     * The answer is parsed into an UpdateInfo rather than left as JSON.
     */
    void checkGrayRelease(JSONObject jsonObject, ResponseCallback<UpdateInfo> callback);

    void deleteClientRevisit(JSONObject request, ResponseCallback<String> callback);

    void getStudyFlag(JSONObject requestJson, ResponseCallback<StudyAuthModel> studyAuthModelResponseCallback);

    void getAuditInfo(JSONObject requestJson, ResponseCallback<AuditInfoModel> auditInfoModelResponseCallback);

    void getAccountDetail(JSONObject requestData, ResponseCallback<UserAccountInfoModel> callback);

    /**
     * Bank lists come from four calls: this one, getBankList and getBankListV1 give
     * ArrayList<BankModel>, while getBranchBankList gives List<BankModel>.
     */
    void getBankListNoLogin(JSONObject jsonObject, ResponseCallback<ArrayList<BankModel>> arrayListResponseCallback);

    void getOperatorMaterial(JSONObject jsonObject, ResponseCallback<RegistModel> registModelResponseCallback);

    void getAdvertListByOne(JSONObject request, ResponseCallback<String> callback);

    /**
     * Search results arrive wrapped in a LabelResponse, whereas getPartnerLabelHomepage returns a
     * bare ArrayList<LabelModel>.
     */
    void searchPartnerLabel(JSONObject jsonObject, ResponseCallback<LabelResponse> labelModelResponseCallback);

    void getPartnerLabelHomepage(JSONObject jsonObject, ResponseCallback<ArrayList<LabelModel>> labelModelCallback);

    void getMerchantInfo(JSONObject jsonObject, ResponseCallback<MerchantSupportModel> merchantSupportModelCallback);

    void sendSmsCode(JSONObject requestData, ResponseCallback<SmsCodeModel> smsCodeModelCallback);

    /**
     * The callback uses a raw Map, so neither key nor value types are checked.
     */
    void getSystemId(JSONObject jsonObject, ResponseCallback<Map> mapCallback);

    void listPotentialClients(JSONObject jsonObject, ResponseCallback<ArrayList<PotentialPersonSimpleModel>> getTeamPotentialFavor);

    void listPotentialPartners(JSONObject jsonObject, ResponseCallback<ArrayList<PotentialPersonSimpleModel>> getClientPotentialFavor);

    /**
     * Has the same signature as listPotentialClients; the paging difference is not visible in the
     * types.
     */
    void pageListPotentialClients(JSONObject jsonObject, ResponseCallback<ArrayList<PotentialPersonSimpleModel>> arrayListResponseCallback);

    void pageListPotentialPartners(JSONObject jsonObject, ResponseCallback<ArrayList<PotentialPersonSimpleModel>> arrayListResponseCallback);

    void addPotentialClient(JSONObject jsonObject, ResponseCallback<String> callback);

    void addPotentialPartner(JSONObject jsonObject, ResponseCallback<String> callback);

    void getRealNameAuthInfo(JSONObject jsonObject, ResponseCallback<RealNameAuthModel> realNameAuthModelCallback);

    /**
     * The outcome is a Boolean delivered through ModelCallback, not a model object.
     */
    void ucRealNameAuthentication(JSONObject jsonObject, ModelCallback<Boolean> callback);

    void liveIdentify(JSONObject jsonObject, ModelCallback<LiveIndentifyModel> liveIndentifyModelCallback);

    /**
     * Yields the same LiveIndentifyModel type as liveIdentify above.
     */
    void saveUcAddressBook(JSONObject jsonObject, ModelCallback<LiveIndentifyModel> liveIndentifyModelCallback);

    void deletePotentialClient(JSONObject jsonObject, ResponseCallback<String> callback);

    void deletePotentialPartner(JSONObject jsonObject, ResponseCallback<String> callback);

    /**
     * Current and past live lists, via getPastLiveList, both deliver a LiveInfoMode.
     */
    void getLiveList(JSONObject jsonObject, ResponseCallback<LiveInfoMode> callback);

    void loginLive(JSONObject jsonObject, ResponseCallback<LoginLearnMode> callback);

    void changeLiveStatus(JSONObject jsonObject, ResponseCallback<String> callback);

    void addLiveGroupUser(JSONObject jsonObject, ResponseCallback<String> callback);

    void delLiveGroupMember(JSONObject jsonObject, ResponseCallback<String> callback);

    /**
     * Shares the LiveInfo result type with publishLive.
     */
    void getLiveInfo(JSONObject jsonObject, ResponseCallback<LiveInfo> callback);

    /**
     * Raw callback, unlike findMessageHomePage below, which is typed to MessageModel.
     */
    void listMessageCenter(JSONObject jsonObject, ResponseCallback callback);

    void findMessageHomePage(JSONObject jsonObject, ResponseCallback<MessageModel> messageModelResponseCallback);

    /**
     * Needs a String type beside the JSON request; getSnStatus follows the same pattern.
     */
    void getAccStatus(JSONObject jsonObject, String type, ResponseCallback<MaterialModel> materialModelResponseCallback);

    void getBranchBankList(JSONObject jsonObject, ResponseCallback<List<BankModel>> listResponseCallback);

    void sdkPayPrepay(JSONObject jsonObject, ModelCallback<String> callback);

    void supplementAgentScope(JSONObject jsonObject, ResponseCallback<String> callback);

    void getCorporateAuditInfo(JSONObject jsonObject, ResponseCallback<IndividualToPublicModel> callback);

    void reserveCorporate(JSONObject jsonObject, ResponseCallback<String> callback);

    void getOprInfoState(JSONObject jsonObject, ResponseCallback<OprInfoStateModel> responseCallback);

    void getRentAssessment(JSONObject jsonObject, ModelCallback<RentAssessmentDetailResponseModel> callback);

    void verifyBeforeEnterMerchant(JSONObject jsonObject, ResponseCallback<String> callback);

    /**
     * Replies with a JSONObject wrapped in ModelCallback rather than ResponseCallback.
     */
    void unbindRentSn(JSONObject jsonObject, ModelCallback<JSONObject> callback);

    void getAssessmentMethod(JSONObject jsonObject, ModelCallback<AssessmentMethodResponseModel> callback);

    void getRentHistoryAssessment(JSONObject jsonObject, ModelCallback<RentHistoryAssessmentModel> callback);

    void getMchtAmount(JSONObject request, ModelCallback<MerchantAmtRateModel> callback);

    void getOprLatentAddress(JSONObject request, ResponseCallback<JSONObject> callback);

    void withdraw(JSONObject request, ResponseCallback<JSONObject> callback);

    void getFirstMerchantList(JSONObject request, ModelCallback<FirstMerchantListModel> callback);

    void getBrandMchtInfo(JSONObject request, ResponseCallback<List<GroupMerchantModel>> callback);

    void enterMobileDevices(JSONObject requestJson, ResponseCallback<JSONObject> callback);

    void getUserDistribution(JSONObject requestJson, ResponseCallback<SystemTypeModel> callback);

    void getSnStatus(JSONObject requestJson, String type, ResponseCallback<JSONObject> callback);

    /**
     * The phone is passed separately from the JSON body, and the reply is untyped JSON.
     */
    void getUserCardId(String phone, JSONObject body, ResponseCallback<JSONObject> callback);

    /**
     * Takes only a phone String and no JSON body.
     */
    void getUserSystemName(String phone, ResponseCallback<JSONObject> callback);

    /**
     * The validated item comes back as an SnModel through ModelCallback.
     */
    void validateSn(JSONObject body, ModelCallback<SnModel> modelCallback);

    void bindHaoDaSn(JSONObject body, ResponseCallback<JSONObject> callback);

    void getMerchantList(JSONObject jsonObject, ModelCallback<MerchantListModel> callback);

    void uploadImageV1(JSONObject jsonObject, String docType, File file, UploadCallback<String> callback);


    void getRateSettleList(JSONObject jsonObject, ResponseCallback<ArrayList<CycleRateModel>> responseCallback);

    void getBankList(JSONObject jsonObject, ResponseCallback<ArrayList<BankModel>> responseCallback);

    void enterMchMaterial(JSONObject body, ModelCallback<String> callback);

    void uploadFile(JSONObject jsonObject, String docType, File file, UploadCallback<String> callback);

    void uploadVodFile(JSONObject jsonObject, String docType, File file, UploadCallback<String> callback);

    void sendVerifyCode(JSONObject request, ResponseCallback<JSONObject> callback);

    void modifySystemUserInfo(JSONObject request, ResponseCallback<JSONObject> callback);

    void checkSensWord(JSONObject requestData, ResponseCallback<SensWordModel> callback);

    void getPastLiveList(JSONObject jsonObject, ResponseCallback<LiveInfoMode> callback);

    void deleteLives(JSONObject jsonObject, ResponseCallback<String> callback);

    void getLiveConfig(JSONObject jsonObject, ResponseCallback<LiveLabelMode> callback);

    void publishLive(JSONObject jsonObject, ResponseCallback<LiveInfo> callback);

    /**
     * This method and the next two take raw callbacks, so their results are unchecked.
     */
    void getMccGroup(JSONObject request, ResponseCallback callback);

    void getMccInfo(JSONObject request, ResponseCallback callback);

    void searchMccInfo(JSONObject request, ResponseCallback callback);

    /**
     * The only method using PagedCallback; its second type argument is Long, alongside the list of
     * StudyFileModelMission.
     */
    void getCourseChapters(JSONObject request, PagedCallback<ArrayList<StudyFileModelMission>, Long> callback);


    /**
     * Unlike the other Ktb calls, it takes an extra String tag, placed after the callback.
     */
    void handleKtbWithTag(JSONObject request, ResponseCallback callback, String tag);

    void submitKtbInfo(JSONObject request, ResponseCallback callback);

    void queryKtbInfo(JSONObject request, ResponseCallback callback);

    void getMchMaterial(JSONObject request, ResponseCallback<MaterialModel> callback);

    /**
     * The request is a TreeMap of String pairs, so its entries stay sorted by key rather than
     * being a JSONObject.
     */
    void translateLocation(TreeMap<String, String> request, ResponseCallback<DetailAreaModel> callback);

    void checkAddHaSn(JSONObject request, ResponseCallback<JSONObject> callback);

    /**
     * The Ktb detail, account, status and list queries all use raw callbacks, so their results are
     * unchecked.
     */
    void queryKtbDetail(JSONObject request, ResponseCallback callback);

    void queryKtbAccount(JSONObject request, ResponseCallback callback);

    void queryKtbStatus(JSONObject request, ResponseCallback callback);

    void submitSubAudit(JSONObject jsonObject, ResponseCallback<String> callback);

    void getBankListV1(JSONObject jsonObject, ResponseCallback<ArrayList<BankModel>> callback);

    void queryKtbList(JSONObject request, ResponseCallback callback);

    void getAuthType(JSONObject request, ResponseCallback<String> callback);

    /**
     * Replies with JSON through ModelCallback, as supplementAssessmentMethod does.
     */
    void removeFrontalPortrait(JSONObject requestBody,ModelCallback<JSONObject> callback);

    void supplementAssessmentMethod(JSONObject object, ModelCallback<JSONObject> callback);

    void verifyAccountPassword(JSONObject object, ResponseCallback<JSONObject> callback);

    void getPersonalTrack(JSONObject registObject, ResponseCallback<List<AchievementInfoModel>> callback);

    void getMyTeamMember(JSONObject object, ResponseCallback<TeamMemberModel> callback);

    void getTeamGroupMembers(JSONObject object, ResponseCallback<List<PartnerSampleModel>> callback);

    void addOrEditClientVisit(JSONObject data, ResponseCallback<String> callback);

    void addOrEditPartnerVisit(JSONObject data, ResponseCallback<String> callback);

    void deleteClientVisit(JSONObject data, ResponseCallback<String> callback);

    void listClientVisits(JSONObject data, ResponseCallback<ArrayList<VisitRecordSimpleModel>> callback);

    void listPartnerVisits(JSONObject data, ResponseCallback<ArrayList<VisitRecordSimpleModel>> callback);

    void getClientVisitStatus(JSONObject data, ResponseCallback<ArrayList<VisitRecordStatusModel>> callback);

    void getPartnerVisitStatus(JSONObject data, ResponseCallback<ArrayList<VisitRecordStatusModel>> callback);

    /**
     * The team and client group lists each return a single GroupItemModel, while the by-merchant
     * and by-operator lookups below return ArrayList<GroupModel>.
     */
    void getTeamGroupList(JSONObject data, ResponseCallback<GroupItemModel> callback);

    void getClientGroupList(JSONObject data, ResponseCallback<GroupItemModel> callback);

    /**
     * Group create, update and dismiss calls report only a String.
     */
    void createOrUpdateClientGroup(JSONObject data, ResponseCallback<String> callback);

    void createOrUpdateTeamGroup(JSONObject data, ResponseCallback<String> callback);

    void dismissClientGroup(JSONObject data, ResponseCallback<String> callback);

    void dismissTeamGroup(JSONObject data, ResponseCallback<String> callback);

    void getClientGroupsByMcht(JSONObject data, ResponseCallback<ArrayList<GroupModel>> callback);

    void updateClientMchtGroup(JSONObject data, ResponseCallback<String> callback);

    void getTeamGroupsByOpr(JSONObject data, ResponseCallback<ArrayList<GroupModel>> callback);

    void updateTeamMchtGroup(JSONObject data, ResponseCallback<String> callback);

    void deletePartnerVisit(JSONObject data, ResponseCallback<String> callback);

    void updateClientGroupMember(JSONObject data, ResponseCallback<String> callback);

    void updateTeamGroupMember(JSONObject data, ResponseCallback<String> callback);

    /**
     * Reports a String, unlike registUser, which replies with a JSONObject.
     */
    void registerUser(JSONObject object, ResponseCallback<String> callback);
}
