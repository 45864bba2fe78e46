/*
 * Turns plain arguments, or the fields of a MerchantDetailInfoModel, into parameter maps and hands
 * each to the MerchantSDKService method of the same name. It returns that service's Observable
 * untouched, so nothing runs until the caller subscribes. Each method builds a fresh HashMap, and
 * the only state shared across calls is the injected service. Every service call receives
 * Consts.USER_SYSTEM_ID as its last argument. The two model-based builders, create and
 * beforeEnterMcht, apply different rules for when the terminal, rate and second-channel keys
 * appear.
 */
package com.torderel.openmerchantsdk.repository;

import android.text.TextUtils;

import com.torderel.openmerchantsdk.base.Consts;
import com.torderel.openmerchantsdk.model.AccStatusModel;
import com.torderel.openmerchantsdk.model.BankBranchModel;
import com.torderel.openmerchantsdk.model.BankModel;
import com.torderel.openmerchantsdk.model.BusinessFirstLevelModel;
import com.torderel.openmerchantsdk.model.BusinessSecondLevelModel;
import com.torderel.openmerchantsdk.model.CardbinListModel;
import com.torderel.openmerchantsdk.model.CheckSnModel;
import com.torderel.openmerchantsdk.model.ConfigModel;
import com.torderel.openmerchantsdk.model.GroupMerchantModel;
import com.torderel.openmerchantsdk.model.ImagePathModel;
import com.torderel.openmerchantsdk.model.LiveIdentifyModel;
import com.torderel.openmerchantsdk.model.LocationModel;
import com.torderel.openmerchantsdk.model.MchtDetailModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.MerchantListModel;
import com.torderel.openmerchantsdk.model.OprInfoModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.openmerchantsdk.model.PayRateModel;
import com.torderel.openmerchantsdk.model.SensitiveModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSDKService;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Keeps no per-request state of its own; each method's map is local, so calls are independent of
 * one another and may be made in any order.
 */
public class MerchantSDKRepository {

    /**
     * Set once by the constructor and never checked for null, so a null service surfaces as a
     * NullPointerException on the first method call, not at construction.
     */
    private final MerchantSDKService merchantSDKService;

    public MerchantSDKRepository(MerchantSDKService merchantSDKService) {
        this.merchantSDKService = merchantSDKService;
    }

    /**
     * The two ints are autoboxed into the map as Integer values; status is put even when null,
     * because HashMap accepts null values.
     */
    public Observable<ApiResponse<MerchantListModel>> getMchtSummaryList(int pageSize, int pageCount, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageCount", pageCount);
        map.put("status", status);
        return merchantSDKService.getMchtSummaryList(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * Takes no parameters beyond the id constant, so no map is built.
     */
    public Observable<ApiResponse<Integer>> getNeedModifyCount() {
        return merchantSDKService.getNeedModifyCount(Consts.USER_SYSTEM_ID);
    }

    public Observable<ApiResponse<Boolean>> sendVerifyCode(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        return merchantSDKService.sendVerifyCode(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * Copies the model field by field into one flat map. Keys are written exactly as spelled here,
     * such as accoutType and organizationcode, and renaming one changes what the service receives.
     * Most fields are put unconditionally, so null getters still produce a key with a null value.
     * The exceptions are brandMchtNo and the terminal, rate and second-channel entries further
     * down.
     */
    public Observable<ApiResponse> create(MerchantDetailInfoModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", model.getMerchantId());
        map.put("merchantContact", model.getMerchantContact());
        map.put("cardId", model.getCardId());
        map.put("merchantName", model.getMerchantName());
        map.put("mchtSimpleName", model.getMchtSimpleName());
        map.put("businessRegionCode", model.getBusinessRegionCode());
        map.put("businessRegionTxt", model.getBusinessRegionTxt());
        map.put("businessAddress", model.getBusinessAddress());
        map.put("bankRegionCode", model.getBankRegionCode());
        map.put("unionNo", model.getUnionNo());
        map.put("unionName", model.getUnionName());
        map.put("agentFlag", model.getAgentFlag());
        map.put("agentCardNo", model.getAgentCardNo());
        map.put("accoutType", model.getAccoutType());
        map.put("bankAccout", model.getBankAccout());
        map.put("bankAccName", model.getBankAccName());
        map.put("businessLicenseNo", model.getBusinessLicenseNo());
        map.put("mchtMobile", model.getMchtMobile());
        map.put("level", model.getLevel());
        map.put("picture1", model.getPicture1());
        map.put("picture2", model.getPicture2());
        map.put("picture3", model.getPicture3());
        map.put("picture4", model.getPicture4());
        map.put("picture5", model.getPicture5());
        map.put("picture6", model.getPicture6());
        map.put("bankCardPositive", model.getBankCardPositive());
        map.put("businessLicense", model.getBusinessLicense());
        map.put("legalIdPositive", model.getLegalIdPositive());
        map.put("legalIdNegative", model.getLegalIdNegative());
        map.put("latitude", model.getLatitude());
        map.put("longitude", model.getLongitude());
        map.put("applyRemark", model.getApplyRemark());
        map.put("bankName", model.getBankName());
        map.put("collectBankCode", model.getCollectBankCode());
        map.put("clientVersion", model.getClientVersion());
        map.put("userMerchantPic", model.getUserMerchantPic());

        // Unlike the surrounding fields, brandMchtNo is left out entirely when null or "" rather
        // than sent as an empty value.
        String brandMchtNo = model.getBrandMchtNo();
        if (!TextUtils.isEmpty(brandMchtNo)) {
            map.put("brandMchtNo", brandMchtNo);
        }
        map.put("picture7", model.getPicture7());
        map.put("picture8", model.getPicture8());
        map.put("picture9", model.getPicture9());
        map.put("agentCardIdPicture", model.getAgentCardIdPicture());
        map.put("agentProtocolPicture", model.getAgentProtocolPicture());
        map.put("priLicAgreement", model.getPriLicAgreement());
        map.put("organizationcode", model.getOrganizationcode());
        map.put("taxRegistrationNo", model.getTaxRegistrationNo());
        map.put("taxRegistration", model.getTaxRegistration());
        map.put("orgCode", model.getOrgCode());
        map.put("mccGroup", model.getMccGroup());

        // Each picture key above has a matching Source key here; adding a new picture field means
        // adding both entries.
        map.put("picture1Source", model.getPicture1Source());
        map.put("picture2Source", model.getPicture2Source());
        map.put("picture3Source", model.getPicture3Source());
        map.put("picture4Source", model.getPicture4Source());
        map.put("picture5Source", model.getPicture5Source());
        map.put("picture6Source", model.getPicture6Source());
        map.put("picture7Source", model.getPicture7Source());
        map.put("picture8Source", model.getPicture8Source());
        map.put("picture9Source", model.getPicture9Source());
        map.put("agentCardIdPictureSource", model.getAgentCardIdPictureSource());
        map.put("agentProtocolPictureSource", model.getAgentProtocolPictureSource());
        map.put("priLicAgreementSource", model.getPriLicAgreementSource());
        map.put("businessLicenseSource", model.getBusinessLicenseSource());
        map.put("legalIdPositiveSource", model.getLegalIdPositiveSource());
        map.put("legalIdNegativeSource", model.getLegalIdNegativeSource());
        map.put("bankCardPositiveSource", model.getBankCardPositiveSource());
        map.put("orgCodeSource", model.getOrgCodeSource());
        map.put("taxRegistrationSource", model.getTaxRegistrationSource());
        map.put("userMerchantPicSource", model.getUserMerchantPicSource());

        // The state codes passed to getOpenState map to keys as follows: "4" to aliPay, "3" to
        // wechatPay, "1" to posPay and "2" to haodaPay. beforeEnterMcht uses the same mapping, so
        // the two must change together.
        map.put("aliPay", model.getOpenState("4"));
        map.put("wechatPay", model.getOpenState("3"));

        // The posPay state is kept in a local because it both goes into the map and decides
        // whether terminal data follows.
        String posPay = model.getOpenState("1");
        map.put("posPay", posPay);
        // Terminal numbers and rate are only sent when posPay equals "1", compared ignoring case.
        // For example, posPay "1" with a rateId of "" sends boxSN but no settleRate, and posPay
        // "0" sends neither key. Here boxSN is put even if getPosArr returns null.
        if ("1".equalsIgnoreCase(posPay)) {
            map.put("boxSN", model.getPosArr());
            PayRateBySnModel posRate = model.getPosRate();
            // A null rate model or an empty rateId both skip settleRate, so a missing rate never
            // fails the request build.
            if (posRate != null) {
                String rateId = posRate.getRateId();
                if (!TextUtils.isEmpty(rateId)) {
                    map.put("settleRate", rateId);
                }
            }
        }
        // Same pattern as posPay: haoDaNo is only added when haodaPay is "1", case-insensitively;
        // otherwise the key is absent.
        String haodaPay = model.getOpenState("2");
        map.put("haodaPay", haodaPay);
        if ("1".equalsIgnoreCase(haodaPay)) {
            map.put("haoDaNo", model.getHaodaArr());
        }
        // 经营类目 执照图片
        map.put("industryLicense1", model.getIndustryLicense1());
        map.put("industryLicense2", model.getIndustryLicense2());
        map.put("industryLicense3", model.getIndustryLicense3());
        map.put("industryLicense4", model.getIndustryLicense4());
        map.put("industryLicense5", model.getIndustryLicense5());
        map.put("industryLicense6", model.getIndustryLicense6());
        map.put("industryLicense7", model.getIndustryLicense7());
        map.put("industryLicense8", model.getIndustryLicense8());
        map.put("industryLicense9", model.getIndustryLicense9());
        map.put("industryLicense10", model.getIndustryLicense10());
        // 通道优先使用
        map.put("usePriority", model.getUsePriority());
        // 营销渠道平台参数
        map.put("isCoMarketing", model.getIsCoMarketing());
        // 人像图片
        map.put("frontalPortrait", model.getFrontalPortrait());
        map.put("frontalPortraitSource", model.getFrontalPortraitSource());
        // 用户认证分数
        map.put("authScore", model.getAuthScore());
        // 二级行业MccId
        map.put("mccId", model.getMccId());
        // OCR 返回数据
        map.put("cardIdOCR", model.getCardIdOCR());
        map.put("bankAccoutOCR", model.getBankAccoutOCR());
        map.put("gender", model.getGender());
        map.put("birthDate", model.getBirthDate());
        // 身份证有效期限
        map.put("cardIdAdd", model.getCardIdAdd());
        map.put("periodValidity", model.getPeriodValidity());
        // The finished map goes out in one call; create does not upload images itself, so the
        // picture values are whatever the model already holds.
        return merchantSDKService.create(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * The version string is forwarded unchanged.
     */
    public Observable<ApiResponse<CardbinListModel>> getBankCardBin(String version) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", version);
        return merchantSDKService.getBankCardBin(map, Consts.USER_SYSTEM_ID);
    }

    public Observable<ApiResponse<List<BankModel>>> getBankInfoList(String level) {
        Map<String, Object> map = new HashMap<>();
        map.put("level", level);
        return merchantSDKService.getBankInfoList(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * All three filters are sent as given, including nulls; the repository does no trimming or
     * validation.
     */
    public Observable<ApiResponse<List<BankBranchModel>>> getBankBranchList(String regionCode, String bankCode,
                                                                            String unionName) {
        Map<String, Object> map = new HashMap<>();
        map.put("regionCode", regionCode);
        map.put("bankCode", bankCode);
        map.put("unionName", unionName);
        return merchantSDKService.getBankBranchList(map, Consts.USER_SYSTEM_ID);
    }

    public Observable<ApiResponse<ImagePathModel>> uploadFile(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return merchantSDKService.uploadFile(body, Consts.USER_SYSTEM_ID);
    }

    /**
     * Coordinates travel as strings, so whatever precision the caller formats is what gets sent.
     */
    public Observable<ApiResponse<LocationModel>> translateLocation(String latitude, String longitude) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        return merchantSDKService.translateLocation(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * Looks up one merchant by id, which is passed through without checks.
     */
    public Observable<ApiResponse<MchtDetailModel>> getMchtDetail(String merchantId) {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId);
        return merchantSDKService.getMchtDetail(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * All four values are forwarded as strings under their own names; none is optional here.
     */
    public Observable<ApiResponse<CheckSnModel>> checkSn(String sn, String type, String checkCode, String mchtKind) {
        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("type", type);
        map.put("checkCode", checkCode);
        map.put("mchtKind", mchtKind);
        return merchantSDKService.checkSn(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * Sends a single word or phrase for checking; the result shape comes from SensitiveModel.
     */
    public Observable<ApiResponse<SensitiveModel>> sensitive(String checkWord) {
        Map<String, Object> map = new HashMap<>();
        map.put("checkWord", checkWord);
        return merchantSDKService.sensitive(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * Pairs with sendVerifyCode: the same mobile key is used so the service can match the code to
     * the number it was sent to.
     */
    public Observable<ApiResponse<Boolean>> checkVerifyCode(String mobile, String verifyCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("verifyCode", verifyCode);
        return merchantSDKService.checkVerifyCode(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * Builds a smaller map than create, named order. Its gating differs. boxSN and haoDaNo depend
     * only on the arrays being non-null, not on the posPay or haodaPay state, and an empty array
     * is still sent. This map also carries terminalPrice and assessmentMethod, which create does
     * not send.
     */
    public Observable<ApiResponse> beforeEnterMcht(MerchantDetailInfoModel model) {
        Map<String, Object> order = new HashMap<>();

        String[] posArr = model.getPosArr();
        if (posArr != null) {
            order.put("boxSN", posArr);
        }
        // Same rate rule as in create, but applied whatever the posPay state is. A rate model with
        // a non-empty rateId always yields settleRate here.
        PayRateBySnModel posRate = model.getPosRate();
        if (posRate != null) {
            String rateId = posRate.getRateId();
            if (!TextUtils.isEmpty(rateId)) {
                order.put("settleRate", rateId);
            }
        }

        order.put("cardId", model.getCardId());
        order.put("businessRegionCode", model.getBusinessRegionCode());
        order.put("merchantContact", model.getMerchantContact());
        order.put("collectBankCode", model.getCollectBankCode());
        order.put("unionName", model.getUnionName());
        order.put("merchantName", model.getMerchantName());
        order.put("businessAddress", model.getBusinessAddress());
        order.put("bankAccout", model.getBankAccout());
        order.put("bankAccName", model.getBankAccName());
        order.put("mchtMobile", model.getMchtMobile());
        order.put("mchtSimpleName", model.getMchtSimpleName());
        order.put("businessLicenseNo", model.getBusinessLicenseNo());
        order.put("terminalPrice", model.getTerminalPrice());
        order.put("assessmentMethod", model.getAssessmentMethod());
        order.put("level", model.getLevel());
        // 银行名称
        order.put("bankName", model.getBankName());
        // A null array omits the key, while a zero-length array is still put and sent as an empty
        // value.
        String[] haodaArr = model.getHaodaArr();
        if (haodaArr != null) {
            order.put("haoDaNo", haodaArr);
        }
        order.put("merchantId", model.getMerchantId());
        // Open states are read with the same codes as in create and put unconditionally, even when
        // null.
        order.put("haodaPay", model.getOpenState("2"));
        order.put("posPay", model.getOpenState("1"));
        order.put("aliPay", model.getOpenState("4"));
        order.put("wechatPay", model.getOpenState("3"));
        return merchantSDKService.beforeEnterMcht(order, Consts.USER_SYSTEM_ID);
    }

    /**
     * mchtLevel is boxed to Integer, so the service receives a number rather than a string.
     */
    public Observable<ApiResponse<List<PayListModel>>> payList(int mchtLevel) {
        Map<String, Object> map = new HashMap<>();
        map.put("mchtLevel", mchtLevel);
        return merchantSDKService.payList(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * Takes the same two inputs as getPayRateBySn but calls a different endpoint and yields one
     * PayRateModel instead of a list.
     */
    public Observable<ApiResponse<PayRateModel>> getPayRate(int payId, int mchtLevel) {
        Map<String, Object> map = new HashMap<>();
        map.put("payId", payId);
        map.put("mchtLevel", mchtLevel);
        return merchantSDKService.getPayRate(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * The list's element type is the same PayRateBySnModel that the model exposes as posRate. Its
     * rateId is what create and beforeEnterMcht forward as settleRate.
     */
    public Observable<ApiResponse<List<PayRateBySnModel>>> getPayRateBySn(int payId, int mchtLevel) {
        Map<String, Object> map = new HashMap<>();
        map.put("payId", payId);
        map.put("mchtLevel", mchtLevel);
        return merchantSDKService.getPayRateBySn(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * No filter is sent, so the whole first level comes back in one list.
     */
    public Observable<ApiResponse<List<BusinessFirstLevelModel>>> getBusinessFirstLevel() {
        return merchantSDKService.getBusinessFirstLevel(Consts.USER_SYSTEM_ID);
    }

    /**
     * groupId is sent as an Integer here, while getOneBusiness sends it as a String; each endpoint
     * keeps its own type.
     */
    public Observable<ApiResponse<List<BusinessSecondLevelModel>>> getBussinessSecondLevel(int groupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        return merchantSDKService.getBussinessSecondLevel(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * The keyword is passed as typed; matching rules are left to the service.
     */
    public Observable<ApiResponse<List<GroupMerchantModel>>> getBrandMchtInfo(String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        return merchantSDKService.getBrandMchtInfo(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * Keyed by mobile only, the same key name used by the verify-code calls.
     */
    public Observable<ApiResponse<AccStatusModel>> accStatus(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        return merchantSDKService.accStatus(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * Both ids travel as strings; the result is a single BusinessSecondLevelModel, not a list.
     */
    public Observable<ApiResponse<BusinessSecondLevelModel>> getOneBusiness(String groupId, String mccId) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("mccId", mccId);
        return merchantSDKService.getOneBusiness(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * No parameters beyond the id constant.
     */
    public Observable<ApiResponse<Integer>> getPriorityTotalNum() {
        return merchantSDKService.getPriorityTotalNum(Consts.USER_SYSTEM_ID);
    }

    /**
     * The whole array goes under one sn key, so several terminals are handled in one request; a
     * null array is put as a null value.
     */
    public Observable<ApiResponse> unbund(String[] sn) {
        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        return merchantSDKService.unbund(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * No parameters beyond the id constant; the Boolean answer is read from the response.
     */
    public Observable<ApiResponse<Boolean>> isAuthorize() {
        return merchantSDKService.isAuthorize(Consts.USER_SYSTEM_ID);
    }

    /**
     * Sends the image value together with name and idCardNo in one map. The image is taken as a
     * String, so callers must encode or upload it before calling.
     */
    public Observable<ApiResponse<LiveIdentifyModel>> liveIndentify(String correctSideImage, String name, String idCardNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("correctSideImage", correctSideImage);
        map.put("name", name);
        map.put("idCardNo", idCardNo);
        return merchantSDKService.liveIndentify(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * verifyIdNo, verifyLicNo and verifyAcctNo share the mchtId key and differ only in the second
     * key and the endpoint.
     */
    public Observable<ApiResponse<Boolean>> verifyIdNo(String mchtId, String idNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("mchtId", mchtId);
        map.put("idNo", idNo);
        return merchantSDKService.verifyIdNo(map, Consts.USER_SYSTEM_ID);
    }

    public Observable<ApiResponse<Boolean>> verifyLicNo(String mchtId, String licNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("mchtId", mchtId);
        map.put("licNo", licNo);
        return merchantSDKService.verifyLicNo(map, Consts.USER_SYSTEM_ID);
    }

    public Observable<ApiResponse<Boolean>> verifyAcctNo(String mchtId, String acctNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("mchtId", mchtId);
        map.put("acctNo", acctNo);
        return merchantSDKService.verifyAcctNo(map, Consts.USER_SYSTEM_ID);
    }

    /**
     * No parameters beyond the id constant.
     */
    public Observable<ApiResponse<OprInfoModel>> getOprInfo() {
        return merchantSDKService.getOprInfo(Consts.USER_SYSTEM_ID);
    }

    /**
     * No parameters beyond the id constant; like the rest, it is only fetched when the caller
     * subscribes.
     */
    public Observable<ApiResponse<ConfigModel>> getConfig() {
        return merchantSDKService.getConfig(Consts.USER_SYSTEM_ID);
    }

}
