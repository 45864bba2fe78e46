/*
 * Declares the merchant SDK's HTTP endpoints as a Retrofit interface;
 * MerchantSdkTorderel.getMerchantListService() creates the working proxy, and every path is
 * relative to the base URL that class sets. Each method returns an RxJava Observable of
 * ApiResponse, so a request goes out only when the Observable is subscribed, and Retrofit converts
 * the body into the declared type. getPayRate and getPayRateBySn post to the same pay/getPayRate
 * path but declare different results, a PayRateModel or a list of PayRateBySnModel, so the caller
 * chooses the expected body shape by choosing the method.
 */
package com.torderel.openmerchantsdk.network;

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
import com.torderel.openmerchantsdk.model.MerchantListModel;
import com.torderel.openmerchantsdk.model.OprInfoModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.openmerchantsdk.model.PayRateModel;
import com.torderel.openmerchantsdk.model.SensitiveModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every method takes a sign header. Only getBusinessFirstLevel is a GET. isAuthorize, getConfig,
 * getBusinessFirstLevel, getOprInfo, getNeedModifyCount and getPriorityTotalNum send no body,
 * uploadFile sends one multipart part, and the rest post a Map. beforeEnterMcht, create and unbund
 * declare a raw ApiResponse, so their data has no declared type. uploadFile's part name closes its
 * own quote and appends filename="image.png", so the Content-Disposition header that Retrofit
 * writes names the part image with that fixed file name, whatever the RequestBody holds.
 */
public interface MerchantSDKService {


    /**
     * 判断是否授权
     */
    @POST("oprInfo/isAuthorize")
    Observable<ApiResponse<Boolean>> isAuthorize(@Header("sign") String sign);

    /**
     * 获取初始数据信息
     */
    @POST("common/getConfig")
    Observable<ApiResponse<ConfigModel>> getConfig(@Header("sign") String sin);

    /**
     * 获取业务大分类
     */
    @GET("group/list")
    Observable<ApiResponse<List<BusinessFirstLevelModel>>> getBusinessFirstLevel(@Header("sign") String sign);

    /**
     * 获取银行信息
     */
    @POST("bankInfo/getBankInfoList")
    Observable<ApiResponse<List<BankModel>>> getBankInfoList(@Body Map map, @Header("sign") String sign);

    /**
     * 根据银行id获取对应支行信息
     */
    @POST("bankInfo/getZBankInfoList")
    Observable<ApiResponse<List<BankBranchModel>>> getBankBranchList(@Body Map map, @Header("sign") String sign);

    /**
     * Posts the param map to group/getBusinessList and expects a list of BusinessSecondLevelModel;
     * getOneBusiness uses the same model type but returns a single item. The Map parameters here
     * and elsewhere are raw types, so their keys and values are serialized by runtime type and no
     * field name is checked at compile time.
     */
    @POST("group/getBusinessList")
    Observable<ApiResponse<List<BusinessSecondLevelModel>>> getBussinessSecondLevel(@Body Map param, @Header("sign") String sign);

    /**
     * 冠名商户列表查询
     */
    @POST("mchtBase/getMchtSummaryList")
    Observable<ApiResponse<MerchantListModel>> getMchtSummaryList(@Body Map param, @Header("sign") String sign);

    /**
     * 单个冠名商户信息
     */
    @POST("mchtBase/getMchtDetail")
    Observable<ApiResponse<MchtDetailModel>> getMchtDetail(@Body Map param, @Header("sign") String sign);

    /**
     * 获取卡bin
     */
    @POST("bankInfo/getBankCardBin")
    Observable<ApiResponse<CardbinListModel>> getBankCardBin(@Body Map param, @Header("sign") String sign);

    /**
     * 校验卡号
     */
    @POST("bankInfo/verifyAcctNo")
    Observable<ApiResponse<Boolean>> verifyAcctNo(@Body Map param, @Header("sign") String sign);

    /**
     * 校验营业执照
     */
    @POST("mchtBase/verifyLicNo")
    Observable<ApiResponse<Boolean>> verifyLicNo(@Body Map param, @Header("sign") String sign);

    /**
     * 获取登录人信息
     */
    @POST("oprInfo/getOprInfo")
    Observable<ApiResponse<OprInfoModel>> getOprInfo(@Header("sign") String sign);

    /**
     * 校验开通状态
     */
    @POST("mchtBase/accStatus")
    Observable<ApiResponse<AccStatusModel>> accStatus(@Body Map param, @Header("sign") String sign);

    /**
     * 进件前请求
     */
    @POST("mchtBase/beforeEnterMcht")
    Observable<ApiResponse> beforeEnterMcht(@Body Map param, @Header("sign") String sign);

    /**
     * 查询支持的支付产品
     */
    @POST("pay/list")
    Observable<ApiResponse<List<PayListModel>>> payList(@Body Map param, @Header("sign") String sign);

    /**
     * 获取支付产品信息及费率
     */
    @POST("pay/getPayRate")
    Observable<ApiResponse<PayRateModel>> getPayRate(@Body Map param, @Header("sign") String sign);

    /**
     * 根据sn获取支付产品信息及费率
     */
    @POST("pay/getPayRate")
    Observable<ApiResponse<List<PayRateBySnModel>>> getPayRateBySn(@Body Map param, @Header("sign") String sign);


    /**
     * 直接进件
     */
    @POST("mchtBase/create")
    Observable<ApiResponse> create(@Body Map param, @Header("sign") String sign);

    /**
     * 获取进件流程中应该跳转或者填写信息的个数
     */
    @POST("mchtBase/getNeedModifyCount")
    Observable<ApiResponse<Integer>> getNeedModifyCount(@Header("sign") String sign);

    /**
     * 获取进件优先级总数
     */
    @POST("mchtBase/getPriorityTotalNum")
    Observable<ApiResponse<Integer>> getPriorityTotalNum(@Header("sign") String sign);

    /**
     * 判断商户中心判断有多少商户
     */
    @POST("mchtBase/getBrandMchtInfo")
    Observable<ApiResponse<List<GroupMerchantModel>>> getBrandMchtInfo(@Body Map param, @Header("sign") String sign);

    /**
     * 获取录入信息中的一级分类
     */
    @POST("group/getOneBusiness")
    Observable<ApiResponse<BusinessSecondLevelModel>> getOneBusiness(@Body Map param, @Header("sign") String sign);


    /**
     * 校验身份证号
     */
    @POST("mchtBase/verifyIdNo")
    Observable<ApiResponse<Boolean>> verifyIdNo(@Body Map param, @Header("sign") String sign);

    /**
     * 获取坐标点位置
     */
    @POST("location/translate")
    Observable<ApiResponse<LocationModel>> translateLocation(@Body Map param, @Header("sign") String sign);

    /**
     * 清除sn
     */
    @POST("term/unbund")
    Observable<ApiResponse> unbund(@Body Map param, @Header("sign") String sign);

    /**
     * 检查SN状态
     */
    @POST("term/checkSN")
    Observable<ApiResponse<CheckSnModel>> checkSn(@Body Map param, @Header("sign") String sign);

    /**
     * 检测商户名称是否合法
     */
    @POST("common/sensitive")
    Observable<ApiResponse<SensitiveModel>> sensitive(@Body Map param, @Header("sign") String sign);

    /**
     * 上传图片
     */
    @Multipart
    @POST("upload/file")
    Observable<ApiResponse<ImagePathModel>> uploadFile(@Part("image\"; filename=\"image.png\" ") RequestBody file, @Header("sign") String sign);

    /**
     * 是否活体识别
     */
    @POST("common/liveIndentify")
    Observable<ApiResponse<LiveIdentifyModel>> liveIndentify(@Body Map param, @Header("sign") String sign);

    /**
     * 发送短信验证码
     */
    @POST("mchtBase/sendVerifyCode")
    Observable<ApiResponse<Boolean>> sendVerifyCode(@Body Map param, @Header("sign") String sign);

    /**
     * 校验短信验证码
     */
    @POST("mchtBase/checkVerifyCode")
    Observable<ApiResponse<Boolean>> checkVerifyCode(@Body Map param, @Header("sign") String sign);

}
