/*
 * Holds one merchant application record in memory as a single serializable object: identity and
 * bank details, region codes and names, device and pricing data, audit results, and, for each
 * photo, a local File or path, an upload FileState, a remote URL string and a source string.
 * Nearly every member is a plain getter and setter pair over one field, so callers may fill fields
 * in any order. A few setters normalise their input instead: setCardId rewrites the ID,
 * setAuthScore turns empty into "0", and the region-name and county-code setters ignore empty
 * values. Two price getters derive and cache a yuan string, and two separate string maps keep
 * paths by key.
 */
package com.torderel.platform.model;

import android.text.TextUtils;

import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Implementing Serializable lets an instance be written with Java object serialization, which only
 * succeeds if every non-static, non-transient field holds a serializable value at that moment;
 * String, File, ArrayList, HashMap, LinkedHashMap and enum values all are. None of this class's
 * methods reads the public constants, so they are only values offered to callers; isFavorable
 * compares level with a literal "2", the same value as LEVEL_MERCHANT.
 */
public class MaterialModel implements Serializable {
    /**
     * Fixed at 1 so that Java serialization keeps accepting previously written instances after
     * compatible field changes; changing this number makes those stored streams fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stored unchanged by setSN and returned by getSN; apart from toString, no other method here
     * reads or alters it.
     */
    private String SN;
    /**
     * setA3RegisteFlag stores any string, including null, without comparing it to IS_A3REGISTEFLAG
     * or IS_NOT_A3REGISTEFLAG, so a new instance holds null, which matches neither. This field
     * does not appear in the toString output.
     */
    private String a3RegisteFlag;
    public static final String IS_A3REGISTEFLAG = "1";
    public static final String IS_NOT_A3REGISTEFLAG = "0";
    // 签名图片
    private File signImage;

    public String getA3RegisteFlag() {
        return a3RegisteFlag;
    }

    public void setA3RegisteFlag(String a3RegisteFlag) {
        this.a3RegisteFlag = a3RegisteFlag;
    }

    /**
     * Same pattern as a3RegisteFlag: IS_AGENT ("1") and IS_NOT_AGENT ("0") are the values offered,
     * but setAgentFlag stores whatever it is given, and a new instance holds null, which equals
     * neither constant.
     */
    private String agentFlag;
    public static final String IS_AGENT = "1";//是代理商
    public static final String IS_NOT_AGENT = "0";//不是代理商

    public String getAgentFlag() {
        return agentFlag;
    }

    public void setAgentFlag(String agentFlag) {
        this.agentFlag = agentFlag;
    }

    /**
     * Each agent picture string pairs by name with a ...Source field declared just below, but the
     * two are set independently, so replacing a picture does not clear or update its source.
     */
    private String agentCardIdPicture;

    public String getAgentCardIdPicture() {
        return agentCardIdPicture;
    }

    public void setAgentCardIdPicture(String agentCardIdPicture) {
        this.agentCardIdPicture = agentCardIdPicture;
    }

    private String agentProtocolPicture;

    public String getAgentProtocolPicture() {
        return agentProtocolPicture;
    }

    public void setAgentProtocolPicture(String agentProtocolPicture) {
        this.agentProtocolPicture = agentProtocolPicture;
    }

    /**
     * Nothing ties these sources to agentCardIdPicture or agentProtocolPicture; a caller that
     * replaces a picture must also set its source if the two are to agree.
     */
    private String agentCardIdPictureSource;
    private String agentProtocolPictureSource;

    public String getAgentCardIdPictureSource() {
        return agentCardIdPictureSource;
    }

    public void setAgentCardIdPictureSource(String agentCardIdPictureSource) {
        this.agentCardIdPictureSource = agentCardIdPictureSource;
    }

    public String getAgentProtocolPictureSource() {
        return agentProtocolPictureSource;
    }

    public void setAgentProtocolPictureSource(String agentProtocolPictureSource) {
        this.agentProtocolPictureSource = agentProtocolPictureSource;
    }

    /**
     * Builds a single-line dump of the form MaterialModel{name='value', ...}. String fields are
     * wrapped in single quotes, so a null String prints as 'null', while booleans, ints, Files,
     * enums, lists, maps and model objects are appended through string concatenation, where a File
     * prints its path and a null object prints as null. The field list is written out by hand, so
     * a newly added field appears in this output only if it is also added to this chain.
     */
    @Override
    public String toString() {
        return "MaterialModel{" + "picture7='" + picture7 + '\'' + ", picture8='" + picture8 + '\''
                + ", picture9='" + picture9 + '\'' + ", haoda_flag=" + haoda_flag + ", merchantContact='" + merchantContact
                + '\'' + ", merchantName='" + merchantName + '\'' + ", merchantId='" + merchantId + '\'' + ", partnerNo='"
                + partnerNo + '\'' + ", cardId='" + cardId + '\'' + ", address='" + address + '\'' + ", provinceCode='"
                + provinceCode + '\'' + ", provinceName='" + provinceName + '\'' + ", cityCode='" + cityCode + '\'' + ", cityName='"
                + cityName + '\'' + ", serviceType='" + serviceType + '\'' + ", bankCode='" + bankCode + '\'' + ", accoutType='"
                + accoutType + '\'' + ", bankCardNum='" + bankCardNum + '\'' + ", bankAccName='" + bankAccName + '\'' + ", isBuyDevice='"
                + isBuyDevice + '\'' + ", level='" + level + '\'' + ", mobile='" + mobile + '\'' + ", fullAddress='" + fullAddress
                + '\'' + ", rejectReason='" + rejectReason + '\'' + ", legalIdPositiveFile=" + legalIdPositiveFile
                + ", leaseAgreementFile=" + leaseAgreementFile + ", legalIdNegativeFile=" + legalIdNegativeFile + ", picture1File="
                + picture1File + ", businessLicenseFile=" + businessLicenseFile + ", picture2File=" + picture2File
                + ", signImageState=" + signImageState + ", idcardPosState=" + idcardPosState + ", idcardNegState=" + idcardNegState
                + ", idcardOnHandState=" + idcardOnHandState + ", unionNum='" + unionNum + '\'' + ", unionName='" + unionName + '\''
                + ", liscenseNum='" + liscenseNum + '\'' + ", fieldStringList=" + fieldStringList + ", saleContent='" + saleContent
                + '\'' + ", legalIdPositive='" + legalIdPositive + '\'' + ", legalIdPostiveFilePath='" + legalIdPostiveFilePath + '\''
                + ", legalIdNegativeFilePath='" + legalIdNegativeFilePath + '\'' + ", picture1FilePath='" + picture1FilePath + '\''
                + ", bankCardPositiveFilePath='" + bankCardPositiveFilePath + '\'' + ", businessLicenseFilePath='"
                + businessLicenseFilePath + '\'' + ", picture2FilePath='" + picture2FilePath + '\'' + ", serviceTypeName='"
                + serviceTypeName + '\'' + ", boxPrice='" + boxPrice + '\'' + ", boxDesc='" + boxDesc + '\'' + ", boxDefaultPrice='"
                + boxDefaultPrice + '\'' + ", boxDefaultDesc='" + boxDefaultDesc + '\'' + ", manualBranchName='" + manualBranchName
                + '\'' + ", boxActivityPrice='" + boxActivityPrice + '\'' + ", privilegeContent='" + privilegeContent + '\''
                + ", merchantPcc='" + merchantPcc + '\'' + ", merchantAddress='" + merchantAddress + '\'' + ", boxDefaultPriceYuan='"
                + boxDefaultPriceYuan + '\'' + ", favorable=" + favorable + ", hasBox=" + hasBox + ", boxActivityPriceYuan='"
                + boxActivityPriceYuan + '\'' + ", bankPcc='" + bankPcc + '\'' + ", postAddress='" + postAddress + '\''
                + ", activityId='" + activityId + '\'' + ", fieldStringPinjie='" + fieldStringPinjie + '\'' + ", postReceiver='"
                + postReceiver + '\'' + ", activitySubText='" + activitySubText + '\'' + ", licenseType='" + licenseType + '\''
                + ", payType='" + payType + '\'' + ", settleRate='" + settleRate + '\'' + ", settleCycles='" + settleCycles + '\''
                + ", rentAgreementState=" + rentAgreementState + ", shopDoorState=" + shopDoorState + ", posState=" + posState
                + ", shopWholeViewState=" + shopWholeViewState + ", productState=" + productState + ", businessLicenseUrl='"
                + businessLicenseUrl + '\'' + ", organizationStructCodeUrl='" + organizationStructCodeUrl + '\''
                + ", taxRegistrationNumUrl='" + taxRegistrationNumUrl + '\'' + ", openPermitLicenceUrl='" + openPermitLicenceUrl + '\''
                + ", rentAgreementUrl='" + rentAgreementUrl + '\'' + ", shopDoorUrl='" + shopDoorUrl + '\'' + ", posUrl='" + posUrl
                + '\'' + ", shopWholeViewUrl='" + shopWholeViewUrl + '\'' + ", productUrl='" + productUrl + '\'' + ", SN='" + SN + '\''
                + ", snApplication='" + snApplication + '\'' + ", rentSnStatus='" + rentSnStatus + '\'' + ", chooseAble='" + chooseAble
                + '\'' + ", terminalPrice='" + terminalPrice + '\'' + ", merchantPccName='" + merchantPccName + '\''
                + ", hasBusinessLicense=" + hasBusinessLicense + ", idcardPosUrl='" + idcardPosUrl + '\'' + ", idcardNegUrl='"
                + idcardNegUrl + '\'' + ", idcardOnHandUrl='" + idcardOnHandUrl + '\'' + ", bankCardUrl='" + bankCardUrl + '\''
                + ", signContractUrl='" + signContractUrl + '\'' + ", latitude='" + latitude + '\'' + ", longitude='" + longitude + '\''
                + ", lastModifiedTime='" + lastModifiedTime + '\'' + ", applyRemark='" + applyRemark + '\'' + ", mPicHash=" + mPicHash
                + ", settleRateDisplay='" + settleRateDisplay + '\'' + ", groupPhotoUrl_1='" + groupPhotoUrl_1 + '\''
                + ", groupPhotoUrl_2='" + groupPhotoUrl_2 + '\'' + ", groupPhotoUrl_3='" + groupPhotoUrl_3 + '\''
                + ", merchantgroupPhotoUrl='" + merchantgroupPhotoUrl + '\'' + ", cycleRateModel=" + cycleRateModel + ", cycleDisplay='"
                + cycleDisplay + '\'' + ", bankName='" + bankName + '\'' + ", levelName='" + levelName + '\'' + ", branchManualInput="
                + branchManualInput + ", bankPccName='" + bankPccName + '\'' + ", submitClientVersion='" + submitClientVersion + '\''
                + ", authStatus='" + authStatus + '\'' + ", userStatus=" + userStatus + ", idOcrModel=" + idOcrModel + ", rateName='"
                + rateName + '\'' + ", saLimitAmt='" + saLimitAmt + '\'' + ", source=" + source + ", dayQuota='" + dayQuota + '\''
                + ", organizationStructCode='" + organizationStructCode + '\'' + ", taxRegisterNum='" + taxRegisterNum + '\''
                + ", clearPhotoList=" + clearPhotoList + ", picture1Source='" + picture1Source + '\'' + ", picture2Source='"
                + picture2Source + '\'' + ", picture3Source='" + picture3Source + '\'' + ", picture4Source='" + picture4Source + '\''
                + ", picture5Source='" + picture5Source + '\'' + ", picture6Source='" + picture6Source + '\'' + ", picture7Source='"
                + picture7Source + '\'' + ", picture8Source='" + picture8Source + '\'' + ", picture9Source='" + picture9Source + '\''
                + ", businessLicenseSource='" + businessLicenseSource + '\'' + ", legalIdPositiveSource='" + legalIdPositiveSource + '\''
                + ", legalIdNegativeSource='" + legalIdNegativeSource + '\'' + ", leaseAgreementSource='" + leaseAgreementSource + '\''
                + ", signContractSource='" + signContractSource + '\'' + ", bankCardPositiveSource='" + bankCardPositiveSource + '\''
                + ", orgCodeSource='" + orgCodeSource + '\'' + ", taxRegistrationSource='" + taxRegistrationSource + '\''
                + ", userMerchantPicSource='" + userMerchantPicSource + '\'' + ", haodaAmountRate='" + haodaAmountRate + '\''
                + ", latestMccSortTypeName='" + latestMccSortTypeName + '\'' + ", latestMccInfoDescr='" + latestMccInfoDescr + '\''
                + ", isChanged=" + isChanged + ", mMccSortName='" + mMccSortName + '\'' + ", mMccInfoDescr='" + mMccInfoDescr + '\''
                + ", mMccSortCode='" + mMccSortCode + '\'' + ", mMccInfoCode='" + mMccInfoCode + '\'' + ", mMccInfoId='" + mMccInfoId
                + '\'' + ", isCoMarketing='" + isCoMarketing + '\'' + ", usePriority='" + usePriority + '\'' + ", priorityOpen='"
                + priorityOpen + '\'' + ", priorityUsed='" + priorityUsed + '\'' + ", isfrontalPortraitPass=" + isfrontalPortraitPass
                + ", frontalPortrait='" + frontalPortrait + '\'' + ", frontalPortraitSource='" + frontalPortraitSource + '\''
                + ", authScore='" + authScore + '\'' + ", isOneCertificate=" + isOneCertificate + ", isOneCertificateCode="
                + isOneCertificateCode + ", assesExplain=" + assesExplain + ", isFinished=" + isFinished + ", postPcc='" + postPcc
                + '\'' + ", storeState=" + storeState + ", businessLiscenseState=" + businessLiscenseState + ", bankCardState="
                + bankCardState + ", keyFilePathMap=" + keyFilePathMap + ", auditStatus='" + auditStatus + '\'' + ", field='" + field
                + '\'' + ", status='" + status + '\'' + ", errorCode='" + errorCode + '\'' + ", isReSubmit=" + isReSubmit + ", remark="
                + remark + ", loginUsername='" + loginUsername + '\'' + ", countyCode='" + countyCode + '\'' + ", countyName='"
                + countyName + '\'' + ", signImage=" + signImage + ", mchtSimpleName='" + mchtSimpleName + '\'' + ", brandMchtNo='"
                + brandMchtNo + '\'' + ", brandMchtName='" + brandMchtName + '\'' + ", bankAccoutOCR='" + bankAccoutOCR + '\''
                + ", agentFlag='" + agentFlag + '\'' + ", agentCardIdPicture='" + agentCardIdPicture + '\'' + ", agentProtocolPicture='"
                + agentProtocolPicture + '\'' + ", agentCardIdPictureSource='" + agentCardIdPictureSource + '\''
                + ", agentProtocolPictureSource='" + agentProtocolPictureSource + '\'' + '}';
    }

    /**
     * 合作方身份照片
     */
    protected String picture7;

    /**
     * 合作方拿身份证照片
     */
    protected String picture8;

    /**
     * 合作方对公合影
     */
    protected String picture9;

    /**
     * Plain string constants equal to "buyDevice" and "isBuyDevice"; ISBUYDEVICE matches the name
     * of the isBuyDevice field, and nothing in this class reads either constant.
     */
    public static final String BUYDEVICE = "buyDevice";

    public static final String ISBUYDEVICE = "isBuyDevice";

    /**
     * 有证件号码是否为一证一码 0-否
     */
    public static final int IS_ONE_CERTIFICATE_CODE_NO = 0;

    /**
     * 有证件号码是否为一证一码 1-是
     */
    public static final int IS_ONE_CERTIFICATE_CODE_YES = 1;

    /**
     * 一证一码 0-否
     */
    public static final int IS_ONE_CERTIFICATE_NO = 0;

    /**
     * 一证一码 1-是
     */
    public static final int IS_ONE_CERTIFICATE_YES = 1;

    /**
     * Starts false and is reached through getHaodaFlag and setHaodaFlag rather than through
     * accessors named after the field itself.
     */
    private boolean haoda_flag = false;

    /**
     * 联系人姓名
     */
    protected String merchantContact;
    /**
     * 商户名称
     */
    protected String merchantName;
    /**
     * 收银员号
     */
    protected String merchantId;
    /**
     * 合作号
     */
    protected String partnerNo;
    /**
     * 身份证号码
     */
    protected String cardId;
    /**
     * 身份证地址
     */
    protected String address;
    /**
     * 省代码
     */
    protected String provinceCode;
    /**
     * 省名称
     */
    protected String provinceName;
    /**
     * 市代码
     */
    protected String cityCode;
    /**
     * 市名称
     */
    protected String cityName;
    /**
     * 业务类型
     */
    protected String serviceType;
    /**
     * 银行代码
     */
    protected String bankCode;
    /**
     * 银行账号类型 PUB对公，PRI对私
     */
    protected String accoutType;
    /**
     * 银行账号
     */
    protected String bankCardNum;
    /**
     * 银行账户名
     */
    protected String bankAccName;
    /**
     * 是否购买刷卡器 0-否
     */
    protected String isBuyDevice;

    /**
     * 当前资质等级 2-商户资质
     */
    protected String level;
    /**
     * 手机号
     */
    protected String mobile;
    /**
     * 完整地址
     */
    protected String fullAddress;
    /**
     * 失败原因
     */
    protected String rejectReason;

    /**
     * 状态 0-非优开，1-可优开，2-不可优开
     */
    private String authStatus;
    /**
     * 商户录件状态，详见"商户录件状态"
     */
    private int userStatus;
    /**
     * 法人身份证正面照
     */
    private File legalIdPositiveFile;
    /**
     * 租赁协议/房产证
     */
    private File leaseAgreementFile;
    /**
     * 法人身份证反面照
     */
    private File legalIdNegativeFile;
    /**
     * 门头照片
     */
    private File picture1File;
    /**
     * 营业执照
     */
    private File businessLicenseFile;

    /**
     * 收银台照片
     */
    private File picture2File;
    /**
     * 签名照片状态
     */
    private FileState signImageState;
    /**
     * These three identity-photo states start as NOT_UPLOAD, as do storeState,
     * businessLiscenseState and bankCardState further down, while signImageState and the rent,
     * shop door, POS, whole-view and product states start as null. Code reading those other states
     * must handle null until their setters run.
     */
    private FileState idcardPosState = FileState.NOT_UPLOAD;
    private FileState idcardNegState = FileState.NOT_UPLOAD;
    private FileState idcardOnHandState = FileState.NOT_UPLOAD;

    /**
     * 联盟MCC号
     */
    private String unionNum;
    /**
     * 联盟名称
     */
    private String unionName;
    /**
     * Read by getBusinessLicenseNum and written by setBusinessLiscenseNum; the two accessor names
     * are spelled differently, so search for both spellings when tracing this value.
     */
    private String liscenseNum;
    /**
     * Null until setFieldStringList runs; the setter keeps the caller's list object itself, so
     * later changes the caller makes to that list show up in this model too.
     */
    private ArrayList<String> fieldStringList;
    /**
     * 主营描述
     */
    private String saleContent;
    /**
     * PICTURE1_FILE and PICTURE1FILE hold the same string, so either yields the same key; these
     * key strings equal the names of the matching File fields, such as picture1File.
     */
    public static final String PICTURE1_FILE = "picture1File";
    /**
     * 合作方门头照
     */
    public static final String PICTURE1FILE = "picture1File";
    /**
     * Key string equal to the name of the picture2File field.
     */
    public static final String PICTURE2_FILE = "picture2File";
    /**
     * Each legal-ID key string is exactly the name of the corresponding File field.
     */
    public static final String LEGAL_ID_POSITIVE_FILE = "legalIdPositiveFile";

    public static final String LEGAL_ID_NEGATIVE_FILE = "legalIdNegativeFile";

    /**
     * Key strings equal to the businessLicenseFile and leaseAgreementFile field names.
     */
    public static final String BUSINESS_LICENSEFILE = "businessLicenseFile";
    public static final String LEASE_AGREEMENTFILE = "leaseAgreementFile";
    /**
     * SIGNCONTRACT is "signContract", the stem shared by the signContractUrl and
     * signContractSource fields rather than the exact name of either.
     */
    public static final String SIGNCONTRACT = "signContract";

    /**
     * 法人身份证正面照
     */
    public String legalIdPositive;

    /**
     * 法人身份证正面照文件的本地存储路径
     */
    public String legalIdPostiveFilePath;

    /**
     * 法人身份证反面照文件的本地存储路径
     */
    public String legalIdNegativeFilePath;

    /**
     * 门头照文件的本地存储路径
     */
    public String picture1FilePath;

    /**
     * 银行卡照片文件的本地存储路径
     */
    public String bankCardPositiveFilePath;

    /**
     * 营业执照文件的本地存储路径
     */
    public String businessLicenseFilePath;

    /**
     * 合作方营业场所照片
     */
    public String picture2FilePath;
    /**
     * 服务类型名称
     */
    private String serviceTypeName;
    /**
     * 盒子价格
     */
    private String boxPrice;
    /**
     * 盒子描述
     */
    private String boxDesc;
    /**
     * 盒子价格
     */
    private String boxDefaultPrice;
    /**
     * 默认价格描述
     */
    private String boxDefaultDesc;

    /**
     * 手填支行名
     */
    private String manualBranchName;

    /**
     * 活动价
     */
    private String boxActivityPrice;

    /**
     * 特权介绍
     */
    private String privilegeContent;

    /**
     * 经营地址
     */
    private String merchantPcc;
    /**
     * 经营详细地址
     */
    private String merchantAddress;
    /**
     * 默认盒子价格
     */
    private String boxDefaultPriceYuan;
    private String activityId;// 只有在走优惠渠道的时候才会有活动id,否则为null
    /**
     * 是否优惠
     */
    private boolean favorable = false;
    /**
     * 是否已购买盒子
     */
    private boolean hasBox;
    /**
     * 活动元价格
     */
    private String boxActivityPriceYuan;

    /**
     * 银行卡地址
     */
    private String bankPcc;

    /**
     * 编辑的邮寄地址
     */
    private String postAddress;

    /**
     * 路拼接的邮寄地址
     */
    private String fieldStringPinjie;

    /**
     * 邮寄收件人
     */
    private String postReceiver;

    /**
     * 这是优开的字样
     */
    private String activitySubText;

    private String licenseType;// 执照类型1-三证,2-一证

    /**
     * 结算方式
     */
    private String payType;// 1d结算1-d0,2-d1
    /**
     * 签约费率
     */
    private String settleRate;// 如果结算方式是d0(包含d0和d1)则需要填充，d1目前不需要
    /**
     * 结算周期
     */
    private String settleCycles;

    /**
     * Upload lifecycle for one photo or document. Java serialises enum values by name, so renaming
     * a constant stops previously serialised instances holding that value from being read back,
     * while adding a new constant leaves old streams readable.
     */
    public enum FileState implements Serializable {
        // 文件不存在
        NOT_EXIST,
        // 文件存在，未上传
        NOT_UPLOAD,
        // 文件存在，已上传
        UPLOAD_SUCCESS, AUDIT_FAIL, AUDIT_SUCCESS,
        // 文件存在，上传失败
        UPLOAD_FAIL
    }

    /**
     * 租房协议
     */
    private FileState rentAgreementState;
    /**
     * 门头照
     */
    private FileState shopDoorState;
    /**
     * 布放的POS照片
     */
    private FileState posState;
    /**
     * 合作方营业场所整体环境图
     */
    private FileState shopWholeViewState;
    /**
     * 产品图片
     */
    private FileState productState;

    /**
     * 将营业执照，组织机构代码证， 税务登记证， 开户许可证， 照片地址转存
     */
    private String businessLicenseUrl;
    /**
     * Plain URL strings for the certificate images named above; they are set and returned without
     * any check or parsing.
     */
    private String organizationStructCodeUrl;
    private String taxRegistrationNumUrl;
    private String openPermitLicenceUrl;

    /**
     * Each of these URLs pairs by name with a FileState field declared earlier, but setting a URL
     * does not change that state; callers update the two separately.
     */
    private String rentAgreementUrl;
    private String shopDoorUrl;
    private String posUrl;
    private String shopWholeViewUrl;
    private String productUrl;
    /**
     * SN得来方式 0-自有SN 1-租赁SN 2-采购SN
     */
    private String snApplication;// SN得来方式 0-自有SN 1-租赁SN 2-采购SN
    /**
     * Values offered for snApplication; SN_APPLICATION_GIVEN ("3") is a fourth value beyond the
     * three listed above. setSnApplication does not check its argument against them, and a new
     * instance holds null.
     */
    public static final String SN_APPLICATION_OTHER = "0";
    public static final String SN_APPLICATION_RENT = "1";
    public static final String SN_APPLICATION_PURCHASE = "2";
    public static final String SN_APPLICATION_GIVEN = "3";
    /**
     * 租赁SN状态 0-从未绑定过,1-审核中,2-暂停,3-审核通过
     */
    private String rentSnStatus;// 租赁SN状态 0-从未绑定过,1-审核中,2-暂停,3-审核通过
    /**
     * Values offered for rentSnStatus; setRentSnStatus stores any string without checking it
     * against them.
     */
    public static final String RENT_SN_STATUS_NEVER_BIND = "0";
    public static final String RENT_SN_STATUS_EXAMINING = "1";
    public static final String RENT_SN_STATUS_PAUSE = "2";
    public static final String RENT_SN_STATUS_EXAMINED = "3";

    public static final String CHOOSE_METHOD_ABLE = "1";// 所有选择方式都可以
    public static final String CHOOSE_METHOD_UNABLE = "0";// 要在展示的时候，推开扫描传照面，传文档的顺序来操作

    /**
     * Null until setChooseAble runs, so by default it equals neither CHOOSE_METHOD_ABLE nor
     * CHOOSE_METHOD_UNABLE; a caller writing CHOOSE_METHOD_ABLE.equals(getChooseAble()) gets false
     * rather than an exception.
     */
    private String chooseAble;
    /**
     * 采购SN的终端价格
     */
    private String terminalPrice;
    /**
     * Name string kept beside merchantPcc; setMerchantPcc does not update it, so the two must be
     * set together to stay consistent.
     */
    private String merchantPccName;
    /**
     * 是否有营业执照
     */
    private boolean hasBusinessLicense;
    /**
     * These URLs are independent of idcardPosState, idcardNegState, idcardOnHandState and
     * bankCardState; storing a URL leaves the matching state untouched.
     */
    private String idcardPosUrl;
    private String idcardNegUrl;
    private String idcardOnHandUrl;
    private String bankCardUrl;
    //填写人手签图片地址
    private String signContractUrl;
    /**
     * Coordinates and timestamp are kept as raw strings; nothing here parses or validates them, so
     * their format is whatever the callers of the setters supply.
     */
    private String latitude;
    private String longitude;
    private String lastModifiedTime;

    private String applyRemark;// 审批备注

    /**
     * Public and null until the first addPicPath call, which creates it as a LinkedHashMap so keys
     * keep insertion order; getPicPath and removePic return null while it is still null. Code
     * assigning this field directly may store any HashMap, in which case that ordering is not
     * kept.
     */
    public HashMap<String, String> mPicHash;

    /**
     * 费率显示
     */

    private String settleRateDisplay;

    /**
     * 门店内照片1
     */
    private String groupPhotoUrl_1;
    /**
     * 门店内照片2
     */
    private String groupPhotoUrl_2;
    /**
     * 门店内照片3
     */
    private String groupPhotoUrl_3;
    /**
     * 合作方门店外景合影照
     */
    private String merchantgroupPhotoUrl;

    /**
     * Stored and returned as the same object reference; this class never reads its contents, and
     * setting it does not change cycleDisplay or settleCycles.
     */
    private CycleRateModel cycleRateModel;

    /**
     * 与settleCycles数组 一一对应
     */
    private String cycleDisplay;

    private String bankName;

    private String levelName;
    /**
     * 手填支行信息
     */
    private boolean branchManualInput;

    private String bankPccName;

    /**
     * 版本号
     */
    private String submitClientVersion;

    /**
     * OCR result object kept by reference; setIdOcrModel does not copy anything out of it into
     * cardId, address or merchantContact, so those fields must be set on their own.
     */
    private IdModel idOcrModel;

    /**
     * 错误字段
     */
    private String field;
    /**
     * 三资料审核状态
     */
    private String status;
    /**
     * 审核不通过code码
     */
    private String errorCode;

    /**
     * 费率名称
     */
    private String rateName;
    /**
     * sa补贴限额
     */
    private String saLimitAmt;

    /**
     * An amount held as a string; no numeric conversion happens anywhere in this class.
     */
    private String dayQuota;

    /**
     * Values offered for source. Because source is a primitive int, a new instance holds 0, which
     * equals none of these constants, SOURCE_DEFAULT (-1) included; callers that want the default
     * must set it explicitly with setSource.
     */
    public static final int SOURCE_SG = 1;
    public static final int SOURCE_KTB = 3;
    public static final int SOURCE_OPEN_REGISTER = 4;
    public static final int SOURCE_DEFAULT = -1;
    private int source;

    /**
     * 组织机构代码
     */
    private String organizationStructCode;
    /**
     * 税务登记证号码
     */
    private String taxRegisterNum;

    /**
     * Null until setClearPhotoList runs; getter and setter hand over the list object itself
     * without copying it.
     */
    private ArrayList<String> clearPhotoList;// 保存哪些照片较为模糊

    /**
     * Many of these key strings equal field names here, such as MERCHANT_NAME ("merchantName") or
     * CITY_CODE ("cityCode"); REALNAME is "merchantContact", the contact field, while BANK_ACCOUT
     * ("bankAccout") and BRANCH_NAME ("oaaBankName") match no field in this class.
     */
    public static final String REGIONCODE = "regionCode";
    public static final String FIELD = "field";
    public static final String REMARK = "remark";
    public static final String LEVEL = "level";
    /**
     * Level codes for the level field. LEVEL_SHANGGUAN_MERCHANT and LEVEL_MERCHANT are both "2",
     * so a stored level of "2" equals both and they cannot be told apart by value; isFavorable
     * also treats "2" as the only qualifying level.
     */
    public static final String LEVEL_PERSON = "1";
    public static final String LEVEL_MERCHANT = "2";
    public static final String LEVEL_SHANGGUAN_MERCHANT = "2";
    public static final String LEVEL_QRCODE = "3";
    public static final String LEVEL_HAODA = "4";
    public static final String STATUS = "status";
    public static final String ADDRESS = "address";
    public static final String SERVICE_TYPE = "serviceType";
    public static final String CITY_CODE = "cityCode";
    public static final String PROVINCE_CODE = "provinceCode";
    public static final String COUNTY_CODE = "countyCode";
    public static final String MERCHANT_NAME = "merchantName";
    public static final String REALNAME = "merchantContact";
    public static final String CARDID = "cardId";
    public static final String ERRORCODE = "errorCode";
    public static final String REJECTREASON = "rejectReason";
    public static final String MOBILE = "mobile";
    public static final String ACCOUT_TYPE = "accoutType";
    public static final String BANK_ACCNAME = "bankAccName";
    public static final String BANK_ACCOUT = "bankAccout";
    public static final String COLLECT_BANKCODE = "bankCode";
    public static final String BRANCH_NAME = "oaaBankName";
    public static final String APPLY_SN = "applySn";
    public static final String AUDITLIST = "auditList";
    /**
     * Values "1" and "2"; setIsCoMarketing stores any string without comparing it with these
     * constants.
     */
    public static final String IS_JOINTED_MARKET = "1";
    public static final String IS_NOT_JOINTED_MARKET = "2";
    /**
     * 是否接受合作营销 默认为1 不接受为0
     */

    private String isCoMarketing;// 是否接受合作营销 默认为1 不接受为0
    /**
     * 此数据是是否写在精品街接口上的优先开通 0 不可以 1可以 2已开通
     */
    private String usePriority;

    /**
     * 用于区分审核页面如果是重新提交为true,初次提交为false
     */
    private boolean isReSubmit;

    public static final String USE_PRIORITY = "1";
    /**
     *是否可用优先审核 0 不可用 1 可用 2 不可用
     */
    public static final String NOT_USE_PRIORITY = "0";
    /**
     * PRIORITY_AUDIT_AVAILABLE and PRIORITY_AUDIT_USED are both "1", so an equals check against
     * one also succeeds for the other; PRIORITY_AUDIT_UNUSED is "2", and USE_PRIORITY and
     * NOT_USE_PRIORITY above are "1" and "0".
     */
    public static final String PRIORITY_AUDIT_AVAILABLE = "1";
    public static final String PRIORITY_AUDIT_USED = "1";
    public static final String PRIORITY_AUDIT_UNUSED = "2";
    /**
     * 是否启动优先审核 0未开通 1已开通
     */
    private String priorityOpen;

    /**
     * 是否启动优先审核 0未开通 1已开通
     */
    private String priorityUsed;

    /**
     * MCC
     */
    public String latestMccSortTypeName = "";// 最新mcc大类名称
    /**
     * MCC
     */
    public String latestMccInfoDescr = "";// 最新mcc具体类型名称
    /**
     * MCC
     */
    public boolean isChanged = false;// 是否修改过

    /**
     * These MCC fields are reached through accessors without the m prefix, such as getMccSortName
     * and setMccSortCode. They are independent of latestMccSortTypeName and latestMccInfoDescr
     * above, which are public and start as empty strings rather than null.
     */
    private String mMccSortName;

    private String mMccInfoDescr;

    private String mMccSortCode;

    private String mMccInfoCode;

    private String mMccInfoId;

    /**
     * 合作方门头照
     */
    private String picture1Source;

    /**
     * Each pictureN source is set and read independently; setPicture7, setPicture8 and setPicture9
     * do not touch picture7Source, picture8Source or picture9Source.
     */
    private String picture2Source;

    /**
     * 合作方身份照片
     */
    private String picture3Source;

    private String picture4Source;

    private String picture5Source;

    private String picture6Source;

    private String picture7Source;

    private String picture8Source;

    /**
     * 合作方对公合影
     */
    private String picture9Source;

    /**
     * 营业执照
     */
    private String businessLicenseSource;
    /**
     * 法人身份证正面照
     */
    private String legalIdPositiveSource;
    /**
     * 法人身份证反面照
     */
    private String legalIdNegativeSource;
    private String leaseAgreementSource;
    private String signContractSource;
    /**
     * 银行卡照片
     */
    private String bankCardPositiveSource;

    /**
     * 组织机构代码来源
     */
    private String orgCodeSource;
    /**
     * 税务登记证号码来源
     */
    private String taxRegistrationSource;

    /**
     * 移动式POS机拍照来源
     */
    private String userMerchantPicSource;

    /**
     * 好哒服务费率
     */
    private String haodaAmountRate;
    /**
     * 合作方身份证图片验证是否通過 默認為false
     */
    private boolean isfrontalPortraitPass;
    /**
     * Portrait string and its source are kept apart from isfrontalPortraitPass; storing a new
     * portrait does not reset the pass flag, so a caller replacing the image decides whether to
     * clear it.
     */
    private String frontalPortrait;

    private String frontalPortraitSource;

    /**
     * Starts as "0", and setAuthScore maps null and "" back to "0", so through normal construction
     * and the setter this field never becomes null or empty.
     */
    private String authScore = "0";

    /**
     * Primitive ints, so both start at 0, equal to IS_ONE_CERTIFICATE_NO and
     * IS_ONE_CERTIFICATE_CODE_NO; their setters accept any int without checking it against the 0
     * and 1 constants.
     */
    private int isOneCertificate; // 一证一码

    private int isOneCertificateCode; // 是否有一证一码标志

    private AssessmentMethod assesExplain;

    /**
     * Protected and starting false; isFinished and setFinished are its accessors, and subclasses
     * can also write it directly.
     */
    protected boolean isFinished;

    /**
     * Written by setPostPcc, which sits much further down than getPostPcc; both store and return
     * the string unchanged.
     */
    private String postPcc;
    private String auditStatus;
    /**
     * List of MistakeFieldModel entries held by reference; it is separate from applyRemark, which
     * is a plain string.
     */
    private ArrayList<MistakeFieldModel> remark;
    private String loginUsername;
    private String countyCode;
    private String countyName;
    private String mchtSimpleName;
    private String brandMchtNo;
    private String brandMchtName;
    private String bankAccoutOCR;

    /**
     * 合作方经营场所
     */
    private FileState storeState = FileState.NOT_UPLOAD;
    /**
     * 营业执照
     */
    private FileState businessLiscenseState = FileState.NOT_UPLOAD;

    /**
     * Starts as NOT_UPLOAD like storeState and businessLiscenseState, so all three are non-null on
     * a newly constructed instance until a setter stores null.
     */
    private FileState bankCardState = FileState.NOT_UPLOAD;

    /**
     * Created eagerly, so unlike mPicHash it is non-null on a newly constructed instance.
     * setFilePath overwrites an existing key, and getFilePath returns null both for a missing key
     * and for one stored with a null path. It is public, so other code can also replace or clear
     * it directly.
     */
    public HashMap<String, String> keyFilePathMap = new HashMap<String, String>();

    public boolean getHaodaFlag() {
        return haoda_flag;
    }

    public void setHaodaFlag(boolean haoda_flag) {
        this.haoda_flag = haoda_flag;
    }

    public boolean isfrontalPortraitPass() {
        return isfrontalPortraitPass;
    }

    public void setIsfrontalPortraitPass(boolean isfrontalPortraitPass) {
        this.isfrontalPortraitPass = isfrontalPortraitPass;
    }

    public String getFrontalPortrait() {
        return frontalPortrait;
    }

    public void setFrontalPortrait(String frontalPortrait) {
        this.frontalPortrait = frontalPortrait;
    }

    public String getFrontalPortraitSource() {
        return frontalPortraitSource;
    }

    public void setFrontalPortraitSource(String frontalPortraitSource) {
        this.frontalPortraitSource = frontalPortraitSource;
    }

    public String getAuthScore() {
        return authScore;
    }

    public void setAuthScore(String authScore) {
        // Null and "" both become "0", so a caller that clears the score reads "0" afterwards; any
        // other string, whitespace such as " " included, is stored unchanged because
        // TextUtils.isEmpty checks only for null or zero length.
        this.authScore = TextUtils.isEmpty(authScore) ? "0" : authScore;
    }

    /**
     *@return 一证一码
     */
    public int getIsOneCertificate() {
        return isOneCertificate;
    }

    public void setIsOneCertificate(int isOneCertificate) {
        this.isOneCertificate = isOneCertificate;
    }

    /**
     *@return 是否有一证一码编码
     */
    public int getIsOneCertificateCode() {
        return isOneCertificateCode;
    }

    public void setIsOneCertificateCode(int isOneCertificateCode) {
        this.isOneCertificateCode = isOneCertificateCode;
    }

    public String getPriorityUsed() {
        return priorityUsed;
    }

    public void setPriorityUsed(String priorityUsed) {
        this.priorityUsed = priorityUsed;
    }

    public String getUsePriority() {
        return usePriority;
    }

    public void setUsePriority(String usePriority) {
        this.usePriority = usePriority;
    }

    /**
     * 是否接受合作营销 默认为1 不接受为0
     */
    public String getIsCoMarketing() {
        return isCoMarketing;
    }

    public void setIsCoMarketing(String isCoMarketing) {
        this.isCoMarketing = isCoMarketing;
    }

    /**
     * 是否启动优先审核 0未开通 1已开通
     */
    public String getPriorityOpen() {
        return priorityOpen;
    }

    public void setPriorityOpen(String priorityOpen) {
        this.priorityOpen = priorityOpen;
    }

    public String getMccSortCode() {
        return mMccSortCode;
    }

    public void setMccSortCode(String mMccSortCode) {
        this.mMccSortCode = mMccSortCode;
    }

    public String getMccInfoCode() {
        return mMccInfoCode;
    }

    public void setMccInfoCode(String mMccInfoCode) {
        this.mMccInfoCode = mMccInfoCode;
    }

    public String getMccInfoId() {
        return mMccInfoId;
    }

    public void setMccInfoId(String mMccInfoId) {
        this.mMccInfoId = mMccInfoId;
    }

    public String getMccSortName() {
        return mMccSortName;
    }

    public void setMccSortName(String mMccSortName) {
        this.mMccSortName = mMccSortName;
    }

    public String getMccInfoDescr() {
        return mMccInfoDescr;
    }

    public void setMccInfoDescr(String mMccInfoDescr) {
        this.mMccInfoDescr = mMccInfoDescr;
    }

    public String getPicture1Source() {
        return picture1Source;
    }

    /**
     * Each picture source setter stores its argument as is; nothing ties a picture's source to its
     * File, path or URL field.
     */
    public void setPicture1Source(String picture) {
        this.picture1Source = picture;
    }

    public String getPicture2Source() {
        return picture2Source;
    }

    public void setPicture2Source(String picture) {
        this.picture2Source = picture;
    }

    public String getPicture3Source() {
        return picture3Source;
    }

    public void setPicture3Source(String picture) {
        this.picture3Source = picture;
    }

    public String getPicture4Source() {
        return picture4Source;
    }

    public void setPicture4Source(String picture) {
        this.picture4Source = picture;
    }

    public String getPicture5Source() {
        return picture5Source;
    }

    public void setPicture5Source(String picture) {
        this.picture5Source = picture;
    }

    public String getPicture6Source() {
        return picture6Source;
    }

    public void setPicture6Source(String picture) {
        this.picture6Source = picture;
    }

    public String getPicture7Source() {
        return picture7Source;
    }

    public void setPicture7Source(String picture) {
        this.picture7Source = picture;
    }

    public String getPicture8Source() {
        return picture8Source;
    }

    public void setPicture8Source(String picture) {
        this.picture8Source = picture;
    }

    public String getPicture9Source() {
        return picture9Source;
    }

    public void setPicture9Source(String picture) {
        this.picture9Source = picture;
    }

    public String getBusinessLicenseSource() {
        return businessLicenseSource;
    }

    public void setBusinessLicenseSource(String businessLicenseSource) {
        this.businessLicenseSource = businessLicenseSource;
    }

    public String getLegalIdPositiveSource() {
        return legalIdPositiveSource;
    }

    public void setLegalIdPositiveSource(String legalIdPositiveSource) {
        this.legalIdPositiveSource = legalIdPositiveSource;
    }

    public String getLegalIdNegativeSource() {
        return legalIdNegativeSource;
    }

    public void setLegalIdNegativeSource(String legalIdNegativeSource) {
        this.legalIdNegativeSource = legalIdNegativeSource;
    }

    public String getLeaseAgreementSource() {
        return leaseAgreementSource;
    }

    public void setLeaseAgreementSource(String leaseAgreementSource) {
        this.leaseAgreementSource = leaseAgreementSource;
    }

    /**
     *@return 返回签约协议照片的source
     */
    public String getSignContractSource() {
        return signContractSource;
    }

    /**
     *@param signContractSource
     *            the signContractSource to set
     */
    public void setSignContractSource(String signContractSource) {
        this.signContractSource = signContractSource;
    }

    public String getBankCardPositiveSource() {
        return bankCardPositiveSource;
    }

    public void setBankCardPositiveSource(String bankCardPositiveSource) {
        this.bankCardPositiveSource = bankCardPositiveSource;
    }

    public String getOrgCodeSource() {
        return orgCodeSource;
    }

    public void setOrgCodeSource(String orgCodeSource) {
        this.orgCodeSource = orgCodeSource;
    }

    public String getTaxRegistrationSource() {
        return taxRegistrationSource;
    }

    public void setTaxRegistrationSource(String taxRegistrationSource) {
        this.taxRegistrationSource = taxRegistrationSource;
    }

    public String getUserMerchantPicSource() {
        return userMerchantPicSource;
    }

    public void setUserMerchantPicSource(String userMerchantPicSource) {
        this.userMerchantPicSource = userMerchantPicSource;
    }

    /**
     * Primitive int, so 0 until set; the class defines no constants for its codes.
     */
    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getPartnerNo() {
        return partnerNo;
    }

    public void setPartnerNo(String partnerNo) {
        this.partnerNo = partnerNo;
    }

    /**
     *@return 是成功 true 还是失败 false
     */
    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    /**
     * Returns what setPostPcc last stored, or null; postAddress, postReceiver and postPcc are
     * separate fields with no link between them.
     */
    public String getPostPcc() {
        return postPcc;
    }

    /**
     *@return 返回合作方经营场所
     */
    public FileState getStoreState() {
        return storeState;
    }

    /**
     *@param storeState
     *            the storeState to set
     */
    public void setStoreState(FileState storeState) {
        this.storeState = storeState;
    }

    /**
     *@return 返回营业执照
     */
    public FileState getBusinessLiscenseState() {
        return businessLiscenseState;
    }

    /**
     *@param businessLiscenseState
     *            the businessLiscenseState to set
     */
    public void setBusinessLiscenseState(FileState businessLiscenseState) {
        this.businessLiscenseState = businessLiscenseState;
    }

    /**
     *@return 返回合作方银行卡
     */
    public FileState getBankCardState() {
        return bankCardState;
    }

    /**
     *@param bankCardState
     *            the bankCardState to set
     */
    public void setBankCardState(FileState bankCardState) {
        this.bankCardState = bankCardState;
    }

    /**
     *@return 返回法人手持身份证
     */
    public FileState getIdcardOnHandState() {
        return idcardOnHandState;
    }

    /**
     *@param idcardOnHandState
     *            the idcardOnHandState to set
     */
    public void setIdcardOnHandState(FileState idcardOnHandState) {
        this.idcardOnHandState = idcardOnHandState;
    }

    /**
     *@return 返回法人身份证反面照
     */
    public FileState getIdcardNegState() {
        return idcardNegState;
    }

    /**
     *@param idcardNegState
     *            the idcardNegState to set
     */
    public void setIdcardNegState(FileState idcardNegState) {
        this.idcardNegState = idcardNegState;
    }

    /**
     *@return 返回法人身份证正面照
     */
    public FileState getIdcardPosState() {
        return idcardPosState;
    }

    /**
     *@param idcardPosState
     *            the idcardPosState to set
     */
    public void setIdcardPosState(FileState idcardPosState) {
        this.idcardPosState = idcardPosState;
    }

    /**
     *@param signState
     *            the signState to set
     */
    public void setSignImageState(FileState signState) {
        // Unlike the identity-photo states, signImageState has no initial value, so
        // getSignImageState returns null until this setter runs.
        this.signImageState = signState;
    }

    /**
     *@return 返回签名照片状态
     */
    public FileState getSignImageState() {
        return signImageState;
    }

    /**
     *@param unionNum
     *            the unionNum to set
     */
    public void setUnionNum(String unionNum) {
        this.unionNum = unionNum;
    }

    /**
     *@return 联盟MCC号
     */
    public String getUnionNum() {
        return unionNum;
    }

    /**
     *@param liscenseNum
     *            the liscenseNum to set
     */
    public void setBusinessLiscenseNum(String liscenseNum) {
        this.liscenseNum = liscenseNum;
    }

    /**
     *@return 营业执照的编码
     */
    public String getBusinessLicenseNum() {
        return liscenseNum;
    }

    public String getUnionName() {
        return unionName;
    }

    /**
     *@param unionName
     *            the unionName to set
     */
    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    /**
     *@param fieldStringList
     *            the fieldStringList to set
     */
    public void setFieldStringList(ArrayList<String> fieldStringList) {
        // Keeps the caller's list object, so changes made to it afterwards through either
        // reference are shared.
        this.fieldStringList = fieldStringList;
    }

    /**
     * Returns the stored list itself, or null before any set; modifying it modifies this model's
     * state.
     */
    public ArrayList<String> getFieldStringList() {
        return fieldStringList;
    }

    /**
     *@return 主营描述
     */
    public String getSaleContent() {
        return saleContent;
    }

    /**
     *@param saleContent
     *            the saleContent to set
     */
    public void setSaleContent(String saleContent) {
        this.saleContent = saleContent;
    }

    /**
     * Stores the path in keyFilePathMap; a second call with the same key replaces the earlier
     * path, and a HashMap also accepts a null key or null value here.
     */
    public void setFilePath(String key, String filePath) {
        keyFilePathMap.put(key, filePath);
    }

    /**
     * Looks the key up in keyFilePathMap only; this map is separate from mPicHash, so paths added
     * through addPicPath are not found here.
     */
    public String getFilePath(String key) {
        return keyFilePathMap.get(key);
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    /**
     *@param boxPrice
     *            the boxPrice to set
     */
    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    /**
     *@return 盒子价格
     */
    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxDesc(String boxDesc) {
        this.boxDesc = boxDesc;
    }

    /**
     *@return 盒子描述
     */
    public String getBoxDesc() {
        return boxDesc;
    }

    /**
     * Changes the stored price only; a yuan value already cached by getBoxDefaultPriceYuan is
     * kept, so reset it with setBoxDefaultPriceYuan(null) when the price changes after a read.
     */
    public void setBoxDefaultPrice(String boxDefaultPrice) {
        this.boxDefaultPrice = boxDefaultPrice;
    }

    /**
     *@return 默认盒子价格
     */
    public String getBoxDefaultPrice() {
        return boxDefaultPrice;
    }

    /**
     * 默认描述
     */
    public void setBoxDefaultDesc(String boxDefaultDesc) {
        this.boxDefaultDesc = boxDefaultDesc;
    }

    public String getBoxDefaultDesc() {
        return boxDefaultDesc;
    }

    /**
     * 手填支行信息
     */
    public void setManualBranchName(String manual_name) {
        this.manualBranchName = manual_name;
    }

    public String getManualBranchName() {
        return manualBranchName;
    }

    /**
     * Changes the stored activity price only; any yuan value already cached by
     * getBoxActivityPriceYuan stays until setBoxActivityPriceYuan(null) clears it.
     */
    public void setBoxActivityPrice(String boxActivityPrice) {
        this.boxActivityPrice = boxActivityPrice;
    }

    /**
     *@return 盒子活动价格
     */
    public String getBoxActivityPrice() {
        return boxActivityPrice;
    }

    public void setPrivilegeContent(String privilegeContent) {
        this.privilegeContent = privilegeContent;
    }

    public String getPrivilegeContent() {
        return privilegeContent;
    }

    /**
     * Does not touch merchantPccName or merchantAddress; each is set by its own setter.
     */
    public void setMerchantPcc(String merchantPcc) {
        this.merchantPcc = merchantPcc;
    }

    public String getMerchantPcc() {
        return merchantPcc;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    /**
     * Lazily converts boxDefaultPrice with StringUtils.toYuan and caches the result. For example,
     * with boxDefaultPrice "1000" the first call stores toYuan("1000"); if
     * setBoxDefaultPrice("2000") runs afterwards, this still returns the cached value, because
     * conversion only happens while the cache is null. If toYuan returns null, the next call
     * converts again.
     */
    public String getBoxDefaultPriceYuan() {
        if (boxDefaultPriceYuan == null) {
            boxDefaultPriceYuan = StringUtils.toYuan(boxDefaultPrice);
        }
        return boxDefaultPriceYuan;
    }

    /**
     * Passing null clears the cache so the next getBoxDefaultPriceYuan call converts
     * boxDefaultPrice again; any other value is returned as is, even if it disagrees with
     * boxDefaultPrice.
     */
    public void setBoxDefaultPriceYuan(String boxDefaultPriceYuan) {
        this.boxDefaultPriceYuan = boxDefaultPriceYuan;
    }

    /**
     * True only when the favorable flag is set and level equals "2". For example, favorable true
     * with level "1" gives false, and a null level gives false without throwing, because equals is
     * called on the literal rather than on level.
     */
    public boolean isFavorable() {
        return favorable && "2".equals(level);
    }

    public void setFavorable(boolean favorable) {
        this.favorable = favorable;
    }

    public void setHasBox(boolean hasBox) {
        this.hasBox = hasBox;
    }

    public boolean isHasBox() {
        return hasBox;
    }

    /**
     * Same lazy cache as getBoxDefaultPriceYuan, but over boxActivityPrice; after changing
     * boxActivityPrice, call setBoxActivityPriceYuan(null) so this converts again.
     */
    public String getBoxActivityPriceYuan() {
        if (boxActivityPriceYuan == null) {
            boxActivityPriceYuan = StringUtils.toYuan(boxActivityPrice);
        }
        return boxActivityPriceYuan;
    }

    /**
     * Passing null makes the next getBoxActivityPriceYuan call recompute from boxActivityPrice;
     * any other value overrides the conversion.
     */
    public void setBoxActivityPriceYuan(String boxActivityPriceYuan) {
        this.boxActivityPriceYuan = boxActivityPriceYuan;
    }

    public String getBankPcc() {
        return bankPcc;
    }

    public void setBankPcc(String bankPcc) {
        this.bankPcc = bankPcc;
    }

    /**
     * 邮寄地址
     */
    public String getPostAddress() {
        return postAddress;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    public void setPostPcc(String postPcc) {
        this.postPcc = postPcc;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     *@return 活动id
     */
    public String getActivityId() {
        return activityId;
    }

    public void setFieldStringPinjie(String fieldStringPinjie) {
        this.fieldStringPinjie = fieldStringPinjie;
    }

    public String getFieldStringPinjie() {
        return fieldStringPinjie;
    }

    public void setPostReceiver(String postReceiver) {
        this.postReceiver = postReceiver;
    }

    public String getPostReceiver() {
        return postReceiver;
    }

    public void setActivitySubText(String subText) {
        this.activitySubText = subText;
    }

    public String getActivitySubText() {
        return activitySubText;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Reads the settleRate field; there is no separate rate-id field, so setSettleRateId, this
     * getter and the settleRate entry in toString all refer to the same value.
     */
    public String getSettleRateId() {
        return settleRate;
    }

    /**
     * 签约费率
     */
    public void setSettleRateId(String rateId) {
        this.settleRate = rateId;
    }

    /**
     * 结算周期的ID
     */
    public String getSettleCycleId() {
        // Reads settleCycles, the same field setSettleCycleId writes; cycleDisplay is kept
        // separately and is not updated with it.
        return settleCycles;
    }

    public void setSettleCycleId(String cycleId) {
        this.settleCycles = cycleId;
    }

    /**
     *@param rentAgreementState
     *            the rentAgreementState to set
     */
    public void setRentAgreementState(FileState rentAgreementState) {
        this.rentAgreementState = rentAgreementState;
    }

    public FileState getRentAgreementState() {
        return rentAgreementState;
    }

    public void setShopDoorState(FileState shopDoorState) {
        this.shopDoorState = shopDoorState;
    }

    public FileState getShopDoorState() {
        return shopDoorState;
    }

    public void setPosState(FileState posState) {
        this.posState = posState;
    }

    public FileState getPosState() {
        return posState;
    }

    public void setShopWholeViewState(FileState state) {
        this.shopWholeViewState = state;
    }

    public void setProductState(FileState productState) {
        this.productState = productState;
    }

    public FileState getProductState() {
        return productState;
    }

    public void setBusinessLicenseUrl(String url) {
        this.businessLicenseUrl = url;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    /**
     * 返回组织机构代码地址
     */
    public String getOrganizationStructCodeUrl() {
        return organizationStructCodeUrl;
    }

    public void setOrganizationStructCodeUrl(String url) {
        this.organizationStructCodeUrl = url;
    }

    /**
     *@return 税务登记证
     */
    public String getTaxRegistrationNumUrl() {
        return taxRegistrationNumUrl;
    }

    /**
     *@param url
     *            the taxRegistrationNumUrl to set
     */
    public void setTaxRegistrationNumUrl(String url) {
        this.taxRegistrationNumUrl = url;
    }

    /**
     *@return 开户许可证
     */
    public String getOpenPermitLicenceUrl() {
        return openPermitLicenceUrl;
    }

    /**
     *@param url
     *            the openPermitLicenceUrl to set
     */
    public void setOpenPermitLicenceUrl(String url) {
        this.openPermitLicenceUrl = url;
    }

    /**
     * 租赁协议
     */
    public void setRentAgreementUrl(String url) {
        this.rentAgreementUrl = url;
    }

    public String getRentAgreementUrl() {
        return rentAgreementUrl;
    }

    public void setShopDoorUrl(String url) {
        this.shopDoorUrl = url;
    }

    public String getShopDoorUrl() {
        return shopDoorUrl;
    }

    /**
     * 布放的POS机
     */
    public void setPosUrl(String url) {
        this.posUrl = url;
    }

    public String getPosUrl() {
        return posUrl;
    }

    public void setShopWholeViewUrl(String url) {
        this.shopWholeViewUrl = url;
    }

    public String getShopWholeViewUrl() {
        return shopWholeViewUrl;
    }

    public void setProductUrl(String url) {
        this.productUrl = url;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setSN(String sn) {
        this.SN = sn;
    }

    public String getSN() {
        return SN;
    }

    public String getSnApplication() {
        return snApplication;
    }

    public void setSnApplication(String snApplication) {
        this.snApplication = snApplication;
    }

    public String getRentSnStatus() {
        return rentSnStatus;
    }

    public void setRentSnStatus(String rentSnStatus) {
        this.rentSnStatus = rentSnStatus;
    }

    public String getTerminalPrice() {
        return terminalPrice;
    }

    public void setTerminalPrice(String terminalPrice) {
        this.terminalPrice = terminalPrice;
    }

    public void setMerchantPccName(String pccName) {
        this.merchantPccName = pccName;
    }

    public String getMerchantPccName() {
        return merchantPccName;
    }

    public void setHasBusinessLicense(boolean hasBusinessLicense) {
        this.hasBusinessLicense = hasBusinessLicense;
    }

    public boolean isHasBusinessLicense() {
        return hasBusinessLicense;
    }

    public void setIdcardPosUrl(String idcardPosUrl) {
        this.idcardPosUrl = idcardPosUrl;
    }

    public String getIdcardPosUrl() {
        return idcardPosUrl;
    }

    public void setIdcardNegUrl(String url) {
        this.idcardNegUrl = url;
    }

    public String getIdcardNegUrl() {
        return idcardNegUrl;
    }

    public void setIdcardOnHandUrl(String url) {
        this.idcardOnHandUrl = url;
    }

    /**
     *@return 身份证图片地址
     */
    public String getIdcardOnHandUrl() {
        return idcardOnHandUrl;
    }

    public void setBankCardUrl(String url) {
        this.bankCardUrl = url;
    }

    public String getBankCardUrl() {
        return bankCardUrl;
    }

    /**
     *@return 签约协议地址
     */
    public String getSignContractUrl() {
        return signContractUrl;
    }

    /**
     *@param url
     *            the signContractUrl to set
     */
    public void setSignContractUrl(String url) {
        this.signContractUrl = url;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getApplyRemark() {

        return applyRemark;
    }

    /**
     * 设置审批备注
     */
    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    /**
     * 设置费率显示
     */
    public void setSettleRateDisplay(String rateDisplay) {
        this.settleRateDisplay = rateDisplay;
    }

    public String getSettleRateDisplay() {
        return settleRateDisplay;
    }
    public String getGroupPhotoUrl_1() {
        return groupPhotoUrl_1;
    }
    public void setGroupPhotoUrl_1(String groupPhotoUrl_1) {
        this.groupPhotoUrl_1 = groupPhotoUrl_1;
    }
    public String getGroupPhotoUrl_2() {
        return groupPhotoUrl_2;
    }
    public void setGroupPhotoUrl_2(String groupPhotoUrl_2) {
        this.groupPhotoUrl_2 = groupPhotoUrl_2;
    }
    public String getGroupPhotoUrl_3() {
        return groupPhotoUrl_3;
    }
    public void setGroupPhotoUrl_3(String groupPhotoUrl_3) {
        this.groupPhotoUrl_3 = groupPhotoUrl_3;
    }
    /**
     * 设置门店外景合影照
     */
    public void setMerchantGroupPhotoUrl(String merchantgroupPhotoUrl) {
        this.merchantgroupPhotoUrl = merchantgroupPhotoUrl;
    }
    public String getMerchantGroupPhotoUrl() {
        return merchantgroupPhotoUrl;
    }
    /**
     * Stored alongside cycleDisplay and settleCycles with no link between them; setting the model
     * does not update either string.
     */
    public void setCycleRateModel(CycleRateModel cycleRateModel) {
        this.cycleRateModel = cycleRateModel;
    }
    public CycleRateModel getCycleRateModel() {
        return cycleRateModel;
    }
    public void setCycleDisplay(String cycleDisplay) {
        this.cycleDisplay = cycleDisplay;
    }
    public String getCycleDisplay() {
        return cycleDisplay;
    }
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
    public String getBankName() {
        return bankName;
    }
    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
    public String getLevelName() {
        return levelName;
    }
    /**
     * A boolean only; it neither clears nor requires manualBranchName, so the caller keeps the two
     * consistent.
     */
    public void setBranchManualInput(boolean branchManualInput) {
        this.branchManualInput = branchManualInput;
    }
    public boolean isBranchManualInput() {
        return branchManualInput;
    }
    public void setBankPccName(String bankPccName) {
        this.bankPccName = bankPccName;
    }
    public String getBankPccName() {
        return bankPccName;
    }

    /**
     * 版本号
     */
    public String getSubmitClientVersion() {
        return submitClientVersion;
    }

    public void setSubmitClientVersion(String submitClientVersion) {
        this.submitClientVersion = submitClientVersion;
    }

    /**
     * 身份证信息的实体类
     */
    public void setIdOcrModel(IdModel idOcrModel) {
        this.idOcrModel = idOcrModel;
    }

    /**
     *@return 身份信息
     */
    public IdModel getIdOcrModel() {
        return idOcrModel;
    }
    /**
     * 返回错误字段
     */
    public String getField() {
        return field;
    }
    public void setField(String field) {
        this.field = field;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * picture7, picture8 and picture9 are protected strings, so subclasses may write them directly
     * as well as through these accessors.
     */
    public String getPicture7() {
        return picture7;
    }

    /**
     * 合作方身份证照片
     */
    public void setPicture7(String picture) {
        this.picture7 = picture;
    }

    /**
     *@return 合作方拿身份证照片
     */
    public String getPicture8() {
        return picture8;
    }

    public void setPicture8(String picture) {
        this.picture8 = picture;
    }

    /**
     *@return 合作方对公合影
     */
    public String getPicture9() {
        return picture9;
    }

    /**
     *@param picture
     *            the picture9 to set
     */
    public void setPicture9(String picture) {
        this.picture9 = picture;
    }

    /**
     *@return 手机号
     */
    public String getMobile() {
        return mobile;
    }

    /**
     *@param mobile
     *            the mobile to set
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The File fields are plain references; nothing here checks that the file exists, and the
     * related FileState fields are not updated when a File is set.
     */
    public File getLegalIdPositiveFile() {
        return legalIdPositiveFile;
    }

    /**
     *@param legalIdPositiveFile
     *            the legalIdPositiveFile to set
     */
    public void setLegalIdPositiveFile(File legalIdPositiveFile) {
        this.legalIdPositiveFile = legalIdPositiveFile;
    }

    /**
     *@return 法人身份证反面照
     */
    public File getLegalIdNegativeFile() {
        return legalIdNegativeFile;
    }

    /**
     *@param legalIdNegativeFile
     *            the legalIdNegativeFile to set
     */
    public void setLegalIdNegativeFile(File legalIdNegativeFile) {
        this.legalIdNegativeFile = legalIdNegativeFile;
    }

    /**
     * Returns the stored File or null; businessLicenseFilePath, businessLicenseUrl and
     * businessLicenseSource are separate fields not derived from it.
     */
    public File getBusinessLicenseFile() {
        return businessLicenseFile;
    }

    /**
     *@param businessLicenseFile
     *            the businessLicenseFile to set
     */
    public void setBusinessLicenseFile(File businessLicenseFile) {
        this.businessLicenseFile = businessLicenseFile;
    }

    /**
     *@return 联系人姓名
     */
    public String getMerchantContact() {
        return merchantContact;
    }

    /**
     *@param merchantContact
     *            the merchantContact to set
     */
    public void setMerchantContact(String merchantContact) {
        this.merchantContact = merchantContact;
    }

    /**
     *@return 商户名称
     */
    public String getMerchantName() {
        return merchantName;
    }

    /**
     *@param merchantName
     *            the merchantName to set
     */
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     *@return 身份证号码
     */
    public String getCardId() {
        return cardId;
    }

    /**
     *@param cardId
     *            the cardId to set
     */
    public void setCardId(String cardId) {
        // Replaces every '*' with 'X' and then upper-cases the whole string, so "12ab*" is stored
        // as "12ABX" and a trailing "x" becomes "X". A null argument throws NullPointerException
        // before anything is stored, and toUpperCase uses the device's default locale.
        this.cardId = cardId.replace("*", "X").toUpperCase();
    }

    /**
     *@return 身份证地址
     */
    public String getAddress() {
        return address;
    }

    /**
     *@param address
     *            the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     *@return 省代码
     */
    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     *@param provinceCode
     *            the provinceCode to set
     */
    public void setProvinceCode(String provinceCode) {
        // Unlike setProvinceName, this stores null or empty values as given, so a code and its
        // name can disagree after a call with an empty name.
        this.provinceCode = provinceCode;
    }

    /**
     *@return 市代码
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     *@param cityCode
     *            the cityCode to set
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     *@return 业务类型
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     *@param serviceType
     *            the serviceType to set
     */
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     *@return 银行编码
     */
    public String getBankCode() {
        return bankCode;
    }

    /**
     *@param bankCode
     *            the bankCode to set
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     *@return 银行账号类型
     */
    public String getAccoutType() {
        return accoutType;
    }

    /**
     *@param accoutType
     *            the accoutType to set
     */
    public void setAccoutType(String accoutType) {
        // Stored as given; no check restricts the value to the account types named in the field
        // comment.
        this.accoutType = accoutType;
    }

    /**
     *@return 银行账号
     */
    public String getBankCardNum() {
        return bankCardNum;
    }

    /**
     *@param bankCardNum
     *            the bankCardNum to set
     */
    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    /**
     *@return 银行账户名
     */
    public String getBankAccName() {
        return bankAccName;
    }

    /**
     *@param bankAccName
     *            the bankAccName to set
     */
    public void setBankAccName(String bankAccName) {
        this.bankAccName = bankAccName;
    }

    /**
     *@return 是否购买刷卡器
     */
    public String getIsBuyDevice() {
        return isBuyDevice;
    }

    /**
     *@param isBuyDevice
     *            the isBuyDevice to set
     */
    public void setIsBuyDevice(String isBuyDevice) {
        // String flag stored without checking; it is separate from hasBox and hasBusinessLicense,
        // which are booleans with their own setters.
        this.isBuyDevice = isBuyDevice;
    }

    /**
     * Returns the raw level string; isFavorable relies on it being "2".
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     *@return 门头照
     */
    public File getPicture1File() {
        return picture1File;
    }

    /**
     *@param picture1File
     *            the picture1File to set
     */
    public void setPicture1File(File picture1File) {
        this.picture1File = picture1File;
    }

    /**
     *@return 收银台照片
     */
    public File getPicture2File() {
        return picture2File;
    }

    /**
     *@param picture2File
     *            the picture2File to set
     */
    public void setPicture2File(File picture2File) {
        this.picture2File = picture2File;
    }

    /**
     *@return 完整的地址
     */
    public String getFullAddress() {
        return fullAddress;
    }

    /**
     *@param fullAddress
     *            the fullAddress to set
     */
    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     *@return 是否是重新提交
     */
    public boolean isReSubmit() {
        return isReSubmit;
    }

    /**
     *@return 是否首次提交
     */
    public boolean isFirstSubmit() {
        // The exact negation of isReSubmit, so a new instance, whose isReSubmit is false, reports
        // a first submission until setReSubmit(true) runs.
        return !isReSubmit;
    }

    /**
     * 是否是重新提交
     */
    public void setReSubmit(boolean isReSubmit) {
        this.isReSubmit = isReSubmit;
    }

    /**
     *@return 失败原因
     */
    public String getRejectReason() {
        return rejectReason;
    }

    /**
     *@param rejectReason
     *            the rejectReason to set
     */
    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * 拍摄照片所用账号登录名
     */
    public void setLoginUsername(String loginUsername) {
        this.loginUsername = loginUsername;
    }

    public String getLoginUsername() {
        return loginUsername;
    }

    /**
     *@param countyCode
     *            the countyCode to set
     */
    public void setCountyCode(String countyCode) {
        // Null or empty input is ignored and the previous county code stays, so this setter cannot
        // set the field back to null or empty.
        if (!TextUtils.isEmpty(countyCode)) {
            this.countyCode = countyCode;
        }
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        // Same guard as setCountyCode: a null or empty name leaves the stored province name in
        // place.
        if (!TextUtils.isEmpty(provinceName)) {
            this.provinceName = provinceName;
        }

    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        // A null or empty city name is ignored, keeping the earlier value; setCityCode has no such
        // guard.
        if (!TextUtils.isEmpty(cityName)) {
            this.cityName = cityName;
        }
    }

    /**
     *@return 区名称
     */
    public String getCountyName() {
        return countyName;
    }

    /**
     *@param countyName
     *            the countyName to set
     */
    public void setCountyName(String countyName) {
        // A null or empty county name is ignored, so once set, this field can only be replaced
        // with another non-empty name through the setter.
        if (!TextUtils.isEmpty(countyName)) {
            this.countyName = countyName;
        }
    }

    public File getSignImage() {
        return signImage;
    }

    /**
     * Stores the File reference only; signImageState is not changed, so callers update the state
     * separately.
     */
    public void setSignImage(File signImage) {
        this.signImage = signImage;
    }

    /**
     * Creates mPicHash on first use as a LinkedHashMap, so entries keep insertion order; re-adding
     * an existing key replaces its path but keeps its original position in that order.
     */
    public void addPicPath(String key, String pic) {
        if (mPicHash == null) {
            mPicHash = new LinkedHashMap<String, String>();
        }
        mPicHash.put(key, pic);

    }
    /**
     *@return 根据key获取图片路径
     */
    public String getPicPath(String key) {
        // Returns null when mPicHash has not been created or lacks the key; otherwise it also
        // writes the map size to the log through Logger.e at error level on every lookup.
        String val = null;
        if (mPicHash == null) {
            val = null;
        } else {
            Logger.e("size----" + mPicHash.size());
            val = mPicHash.get(key);
        }
        return val;
    }

    /**
     *@return 根据key移除的图片路径
     */
    public String removePic(String key) {
        // Removes and returns the path stored under the key, or null if the map does not exist yet
        // or has no such key; it never creates the map.
        String val = null;
        if (mPicHash == null) {
            val = null;
        } else {
            val = mPicHash.remove(key);
        }
        return val;
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    /**
     *@return sa小票审核后的限额
     */
    public String getSaLimitAmt() {
        return saLimitAmt;
    }

    /**
     *@param saLimitAmt
     *            the saLimitAmt to set
     */
    public void setSaLimitAmt(String saLimitAmt) {
        this.saLimitAmt = saLimitAmt;
    }

    public int getSource() {
        return source;
    }

    /**
     * Stores any int; the SOURCE_ constants above are the named values, and 0 is what an unset
     * instance holds.
     */
    public void setSource(int source) {
        this.source = source;
    }

    /**
     *@return 日限额（申请注册时填写的日限额）
     */
    public String getDayQuota() {
        return dayQuota;
    }

    /**
     *@param dayQuota
     *            the dayQuota to set
     */
    public void setDayQuota(String dayQuota) {
        this.dayQuota = dayQuota;
    }

    /**
     *@return 组织机构代码
     */
    public String getOrganizationStructCode() {
        return organizationStructCode;
    }

    /**
     *@param organizationStructCode
     *            the organizationStructCode to set
     */
    public void setOrganizationStructCode(String organizationStructCode) {
        this.organizationStructCode = organizationStructCode;
    }

    /**
     *@return 税务登记证号码
     */
    public String getTaxRegisterNum() {
        return taxRegisterNum;
    }

    /**
     *@param taxRegisterNum
     *            the taxRegisterNum to set
     */
    public void setTaxRegisterNum(String taxRegisterNum) {
        this.taxRegisterNum = taxRegisterNum;
    }

    /**
     *@return 照片模糊的分类
     */
    public ArrayList<String> getClearPhotoList() {
        // Returns the stored list itself, not a copy; it is null until setClearPhotoList runs.
        return clearPhotoList;
    }

    public void setClearPhotoList(ArrayList<String> clearPhotoList) {
        this.clearPhotoList = clearPhotoList;
    }

    /**
     *@return sa小票审核说明
     */
    public AssessmentMethod getAssesExplain() {
        return assesExplain;
    }

    /**
     *@param assesExplain
     *            the assesExplain to set
     */
    public void setAssesExplain(AssessmentMethod assesExplain) {
        this.assesExplain = assesExplain;
    }

    public String getChooseAble() {
        return chooseAble;
    }

    public void setChooseAble(String chooseAble) {
        this.chooseAble = chooseAble;
    }

    /**
     *@return 好哒费率
     */
    public String getHaodaAmountRate() {
        return haodaAmountRate;
    }

    /**
     *@param haodaAmountRate
     *            the haodaAmountRate to set
     */
    public void setHaodaAmountRate(String haodaAmountRate) {
        this.haodaAmountRate = haodaAmountRate;
    }

    /**
     *@return the remark
     */
    public ArrayList<MistakeFieldModel> getRemark() {
        // Returns the stored MistakeFieldModel list itself, or null before setRemark runs.
        return remark;
    }

    /**
     *@param remark
     *            the remark to set
     */
    public void setRemark(ArrayList<MistakeFieldModel> remark) {
        this.remark = remark;
    }

    /**
     *@return 品牌商编号
     */
    public String getBrandMchtNo() {
        return brandMchtNo;
    }

    /**
     *@param brandMchtNo
     *            the brandMchtNo to set
     */
    public void setBrandMchtNo(String brandMchtNo) {
        this.brandMchtNo = brandMchtNo;
    }

    /**
     *@return 品牌商名称
     */
    public String getBrandMchtName() {
        return brandMchtName;
    }

    /**
     *@param brandMchtName
     *            the brandMchtName to set
     */
    public void setBrandMchtName(String brandMchtName) {
        this.brandMchtName = brandMchtName;
    }

    /**
     *@return 品牌商简称
     */
    public String getMchtSimpleName() {
        return mchtSimpleName;
    }

    /**
     *@param mchtSimpleName
     *            the mchtSimpleName to set
     */
    public void setMchtSimpleName(String mchtSimpleName) {
        this.mchtSimpleName = mchtSimpleName;
    }

    /**
     *@return sa小票银行账号
     */
    public String getBankAccoutOCR() {
        return bankAccoutOCR;
    }

    /**
     *@param bankAccoutOCR
     *            the bankAccoutOCR to set
     */
    public void setBankAccoutOCR(String bankAccoutOCR) {
        // Stored separately from bankCardNum; setting one does not update the other.
        this.bankAccoutOCR = bankAccoutOCR;
    }

}
