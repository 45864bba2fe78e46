/*
 * Carries one user's real-name verification record as a serializable bean. It holds the review
 * state, the uploaded image references, the linked bank card, user and upstream proxy models, and
 * many per-service switches and display texts. All instance state sits in private fields, reached
 * only through getter/setter pairs that store and return values without checks or conversion.
 * toString renders each of those fields on one line. The public constants name the status and
 * switch codes described in the comments; no method of the class refers to them, so matching a
 * field against them is left to callers.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.List;

public class RealNameAuthModel implements Serializable {
    /**
     * Pinned so Java serialization keeps accepting instances written before a recompile. Changing
     * it makes those older forms fail to deserialize with InvalidClassException, while adding
     * fields alone does not.
     */
    private static final long serialVersionUID = 3524774866841357225L;

    /**
     * Int pair with NO_APPOINTMENT below, matching the 1/0 meaning documented on isReserve. Since
     * int fields default to 0, an instance whose isReserve was never set reads as NO_APPOINTMENT.
     */
    public static final int IS_APPOINTMENT = 1;//预约实名认证

    public static final int NO_APPOINTMENT = 0;

    //电子合同状态
    //不更新
    public static final String AGENT_PROTOCOL_NORMAL = "0";
    //需要更新，未签订
    public static final String AGENT_PROTOCOL_PASSING = "1";
    //已经签订
    public static final String AGENT_PROTOCOL_PASSED = "2";

    //是新签订代理
    public static final String IS_NEW_PROTOCOL = "1";
    //是续签代理
    public static final String IS_RENEW_PROTOCOL = "2";

    //账户类型 （0=对公；1=对私；2=企业）
    public static final String ACCOUNT_PUBLIC = "0";
    /**
     * These account codes, like most codes here, are Strings, so a check must use equals(), e.g.
     * ACCOUNT_INDIVIDUAL.equals(value). Using == on two Strings compares references and can be
     * false for equal text.
     */
    public static final String ACCOUNT_INDIVIDUAL = "1";
    public static final String ACCOUNT_BUSINESS = "2";

    //信雹通 业务开通
    public static final String FLAG_XD_ENABLE = "1";
    /**
     * Off is "2", not "0", so a value of "0" or null matches neither FLAG_XD_ENABLE nor
     * FLAG_XD_DISABLE.
     */
    public static final String FLAG_XD_DISABLE = "2";

    //业务员账户类型
    public static final int ACCOUNT_TYPE_SALES_REP = 2;
    //服务商账户类型
    public static final int ACCOUNT_TYPE_SERVICE_MERCHANT = 3;
    //未认证账户类型
    public static final int ACCOUNT_TYPE_UNAUTHORIZED = 1;

    //没有认证
    public static final String NO_APPLY = "0";
    //审核中
    public static final String APPLY_ING = "1";
    //审核未通过
    public static final String APPLY_REFUSE = "2";
    //审核成功
    public static final String APPLY_PASS = "3";

    //黑名单用户
    public static final String IS_BLACK_LIST = "1";
    //非黑名单用户
    public static final String IS_NOT_BLACK_LIST = "2";

    //循环送 业务开通
    public static final String FLAG_CYCLESEND_ENABLE = "1";
    /**
     * Same 1/2 pattern as the XD pair, also as Strings, whereas the finance pair below repeats it
     * as ints and is compared with ==.
     */
    public static final String FLAG_CYCLESEND_DISABLE = "2";

    // 财务 业务开通
    public static final int FLAG_FINANCE_ENABLE = 1;
    public static final int FLAG_FINANCE_DISABLE = 2;

    //实名认证类型 （0=未认证；1=业务员认证，2=服务商认证）
    public static final int AUTHTYPE_SALES_REP = 1;
    /**
     * Only 1 and 2 are named; the unverified state 0 from the comment above has no constant, and 0
     * is what an unset int reads as.
     */
    public static final int AUTHTYPE_TYPE_SERVICE_MERCHANT = 2;

    //民生金账户开通 （0 未开通 1 已开通）
    public static final String FLAG_SERVICE_MONEY_OPEN = "1";
    /**
     * This pair does not follow the 1/2 pattern: closed is "0", so FLAG_XD_DISABLE or
     * FLAG_CYCLESEND_DISABLE cannot stand in for it.
     */
    public static final String FLAG_SERVICE_MONEY_CLOSE = "0";

    // 审核状态
    private String auditStatus;
    // 用户状态
    private int userStatus;
    // 数据状态
    private String dataStatus;
    // ID
    private int id;
    // 真实姓名
    private String realName;
    // 手持证件照
    private String bankCardwhithManImg;
    // 身份证正面照
    private String legalIdPositiveImg;
    // 身份证反面照
    private String legalIdNegativeImg;
    // 银行卡图片
    private String bankCardImg;
    // 备注
    private String remark;
    // 系统
    private int systemType;
    // 省份编号
    private String regionCode;
    // 非业务员拓展激活码/操作员邀请码
    private String oprInviteCode;
    // 虚拟账户可用额度
    private String virAccoutUsable;
    // 余额提示语
    private String withDrawExplain;
    // 是否开启定制外设服务
    private int openOrderBox = 2;
    // 是否开启循环送服务
    private String openCycleSend;
    // 是否开启订制物料服务
    private String openOrderMateriel;
    // 是否开启混合码入网
    private String openEnterMccMcht;
    // 是否开启潜在商户服务
    private String openLatentMerchant = "2";
    // 服务商优先开通
    private int priorityOpen = 2;
    // 中通快递服务
    private String ztserviceOpen;
    // 商户porps属性
    private String enterMchtExplain;
    // 只能拒绝的次数
    private int rejectedCount;
    // 是否有理财账户
    private int financeUsable;
    // 上级服务商
    private ProxyModel proxy;
    // 实名认证绑定的银行卡信息
    private UserBankModel systemUserBank;
    // 实名认证用户信息
    private SystemUserModel systemUser;
    // 是否开启功能
    private int bombShow;
    // 功能H5地址
    private String bombAdvertUrl;
    // 入网费率文案说明
    private String mchtRateHint;
    // apikey
    private String apiKey;
    // 民生apikey
    private String mgApiKey;


    //0：不开通 非0：设置的免验证额度上限
    private String openXDService;
    /**
     * Accessed through getXDvalidateTime/setXDvalidateTime. Because the first two letters of
     * XDvalidateTime are upper case, JavaBeans decapitalisation keeps the property name as
     * XDvalidateTime instead of lowering the first letter.
     */
    private int XDvalidateTime;
    /**
     * Reached through getXdH5Url and setXdH5Url, so bean-based tools see a property named xdH5Url,
     * while toString prints it under the field name xd_h5_url.
     */
    private String xd_h5_url; //信雹通H5链接

    //头像
    private String headImage;

    //是否开通米刷服务
    private String openLvbStatus;
    //是否是企业机构类型
    private String isCorporate;
    //账户类型
    private String accountType;
    //是否开通企业服务
    private String openCorporateStatus;
    //企业实名认证状态
    private String corporateAuditStatus;
    //企业名称
    private String businessName;
    //执照编号
    private String businessLicNo;
    //是否开通入网好搭
    private String openEnterHaoDaMcht;
    //是否开通直付通服务
    private String relPathShare;
    //判断是 1 是否需要签协议 2 已经签订终止协议 0 不需要更新
    private String agentProtocolStatus;
    //商户黑名单提示
    private String userBlack;

    /**
     * No constraint is applied; any text, null included, is stored as given and shown by toString
     * next to userBlack.
     */
    private String agentProVersion;

    /**
     * 服务金名称
     */
    private String serviceGoldName;
    /**
     * 服务金开关
     */
    private String serviceGoldSwitch;

    /**
     * 根据实名认证活体标识
     */
    private String certificationFlag;

    /**
     * Held by reference; Java serialization writes the referenced LabelModel along with this
     * object, so it must be serializable, or null, for writeObject to succeed.
     */
    private LabelModel labelModel;

    /**
     * 防刷体系 0：跳过 1:黄牌 2:红牌警告 3:加押处理
     */
    private int accountTag;

    /**
     * Serialization also covers this list and each element, so both the List implementation and
     * BannerImagerModel must be serializable unless the field is null.
     */
    private List<BannerImagerModel> posterAdvert;

    /**
     * 是否预约实名,0:不预约；1.预约
     */
    private int isReserve;
    /**
     * A String, unlike isReserve above it, and toString prints it without the quotes used for the
     * other String fields.
     */
    private String reservePeriod;

    /**
     * 0:业务员
     * 1:企业授权业务员
     * 2:服务经理
     */
    private int authType;

    public String getAgentProVersion() {
        return agentProVersion;
    }

    public void setAgentProVersion(String agentProVersion) {
        this.agentProVersion = agentProVersion;
    }

    public String getUserBlack() {
        return userBlack;
    }

    public void setUserBlack(String userBlack) {
        this.userBlack = userBlack;
    }

    public String getBombAdvertUrl() {
        return bombAdvertUrl;
    }

    public void setBombAdvertUrl(String bombAdvertUrl) {
        this.bombAdvertUrl = bombAdvertUrl;
    }

    public int getBombShow() {
        return bombShow;
    }

    public void setBombShow(int bombShow) {
        this.bombShow = bombShow;
    }

    public List<BannerImagerModel> getPosterAdvert() {
        return posterAdvert;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list are visible
     * through getPosterAdvert and vice versa.
     */
    public void setPosterAdvert(List<BannerImagerModel> posterAdvert) {
        this.posterAdvert = posterAdvert;
    }
    /**
     * Reads the auditStatus field under the AuthStatus name. JavaBeans tools therefore see a
     * property called authStatus, while toString labels the same value auditStatus.
     */
    public String getAuthStatus() {
        return auditStatus;
    }

    public void setAuthStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * userStatus is an int while auditStatus and dataStatus are Strings, so the three status
     * values need different comparisons.
     */
    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBankCardwhithManImg() {
        return bankCardwhithManImg;
    }

    public void setBankCardwhithManImg(String bankCardwhithManImg) {
        this.bankCardwhithManImg = bankCardwhithManImg;
    }

    public String getLegalIdPositiveImg() {
        return legalIdPositiveImg;
    }

    public void setLegalIdPositiveImg(String legalIdPositiveImg) {
        this.legalIdPositiveImg = legalIdPositiveImg;
    }

    public String getLegalIdNegativeImg() {
        return legalIdNegativeImg;
    }

    public void setLegalIdNegativeImg(String legalIdNegativeImg) {
        this.legalIdNegativeImg = legalIdNegativeImg;
    }

    public String getBankCardImg() {
        return bankCardImg;
    }

    public void setBankCardImg(String bankCardImg) {
        this.bankCardImg = bankCardImg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getOprInviteCode() {
        return oprInviteCode;
    }

    public void setOprInviteCode(String oprInviteCode) {
        this.oprInviteCode = oprInviteCode;
    }

    public String getOpenCycleSend() {
        return openCycleSend;
    }

    public void setOpenCycleSend(String openCycleSend) {
        this.openCycleSend = openCycleSend;
    }

    /**
     * A new instance returns 2 here, not 0, because the field is initialised to 2. getPriorityOpen
     * likewise starts at 2 and getOpenLatentMerchant at "2".
     */
    public int getOpenOrderBox() {
        return openOrderBox;
    }

    public void setOpenOrderBox(int openOrderBox) {
        this.openOrderBox = openOrderBox;
    }

    public String getOpenOrderMateriel() {
        return openOrderMateriel;
    }

    public void setOpenOrderMateriel(String openOrderMateriel) {
        this.openOrderMateriel = openOrderMateriel;
    }

    public String getOpenEnterMccMcht() {
        return openEnterMccMcht;
    }

    public void setOpenEnterMccMcht(String openEnterMccMcht) {
        this.openEnterMccMcht = openEnterMccMcht;
    }

    public String getOpenLatentMerchant() {
        return openLatentMerchant;
    }

    public void setOpenLatentMerchant(String openLatentMerchant) {
        this.openLatentMerchant = openLatentMerchant;
    }


    public int getPriorityOpen() {
        return priorityOpen;
    }

    public void setPriorityOpen(int priorityOpen) {
        this.priorityOpen = priorityOpen;
    }

    public String getZtserviceOpen() {
        return ztserviceOpen;
    }

    public void setZtserviceOpen(String ztserviceOpen) {
        this.ztserviceOpen = ztserviceOpen;
    }

    public ProxyModel getProxy() {
        return proxy;
    }

    /**
     * Stores the reference as given, so the same object is shared with the caller. A null proxy is
     * accepted and later printed as null by toString.
     */
    public void setProxy(ProxyModel proxy) {
        this.proxy = proxy;
    }

    public UserBankModel getSystemUserBank() {
        return systemUserBank;
    }

    public void setSystemUserBank(UserBankModel systemUserBank) {
        this.systemUserBank = systemUserBank;
    }

    public SystemUserModel getSystemUser() {
        return systemUser;
    }

    public void setSystemUser(SystemUserModel systemUser) {
        this.systemUser = systemUser;
    }

    public String getVirAccoutUsable() {
        return virAccoutUsable;
    }

    public void setVirAccoutUsable(String virAccoutUsable) {
        this.virAccoutUsable = virAccoutUsable;
    }

    public String getWithDrawExplain() {
        return withDrawExplain;
    }

    public void setWithDrawExplain(String withDrawExplain) {
        this.withDrawExplain = withDrawExplain;
    }

    public String getEnterMchtExplain() {
        return enterMchtExplain;
    }

    public void setEnterMchtExplain(String enterMchtExplain) {
        this.enterMchtExplain = enterMchtExplain;
    }

    /**
     * Starts at 0, and only setRejectedCount changes it, so any counting of rejections happens in
     * callers.
     */
    public int getRejectedCount() {
        return rejectedCount;
    }

    public void setRejectedCount(int rejectedCount) {
        this.rejectedCount = rejectedCount;
    }

    /**
     * An int that reads 0 on a new instance; no code here ties it to FLAG_FINANCE_ENABLE or
     * FLAG_FINANCE_DISABLE.
     */
    public int getFinanceUsable() {
        return financeUsable;
    }

    public void setFinanceUsable(int financeUsable) {
        this.financeUsable = financeUsable;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getMgApiKey() {
        return mgApiKey;
    }

    public void setMgApiKey(String mgApiKey) {
        this.mgApiKey = mgApiKey;
    }

    public String getMchtRateHint() {
        return mchtRateHint;
    }

    public void setMchtRateHint(String mchtRateHint) {
        this.mchtRateHint = mchtRateHint;
    }

    /**
     * The limit is kept as text, so a caller must parse it. Integer.parseInt throws
     * NumberFormatException on null or non-numeric input, and "0" means off rather than a zero
     * limit.
     */
    public String getOpenXDService() {
        return openXDService;
    }

    public void setOpenXDService(String openXDService) {
        this.openXDService = openXDService;
    }

    public int getXDvalidateTime() {
        return XDvalidateTime;
    }

    public void setXDvalidateTime(int XDvalidateTime) {
        this.XDvalidateTime = XDvalidateTime;
    }

    public String getXdH5Url() {
        return xd_h5_url;
    }

    public void setXdH5Url(String xd_h5_url) {
        this.xd_h5_url = xd_h5_url;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getOpenLvbStatus() {
        return openLvbStatus;
    }

    public void setOpenLvbStatus(String openLvbStatus) {
        this.openLvbStatus = openLvbStatus;
    }

    public String getIsCorporate() {
        return isCorporate;
    }

    public void setIsCorporate(String isCorporate) {
        this.isCorporate = isCorporate;
    }

    public String getOpenCorporateStatus() {
        return openCorporateStatus;
    }

    public void setOpenCorporateStatus(String openCorporateStatus) {
        this.openCorporateStatus = openCorporateStatus;
    }

    public String getCorporateAuditStatus() {
        return corporateAuditStatus;
    }

    public void setCorporateAuditStatus(String corporateAuditStatus) {
        this.corporateAuditStatus = corporateAuditStatus;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLicNo() {
        return businessLicNo;
    }

    public void setBusinessLicNo(String businessLicNo) {
        this.businessLicNo = businessLicNo;
    }

    public String getOpenEnterHaoDaMcht() {
        return openEnterHaoDaMcht;
    }

    public void setOpenEnterHaoDaMcht(String openEnterHaoDaMcht) {
        this.openEnterHaoDaMcht = openEnterHaoDaMcht;
    }

    /**
     * accountType is a String, so it can be compared with equals() against the String codes
     * ACCOUNT_PUBLIC, ACCOUNT_INDIVIDUAL and ACCOUNT_BUSINESS. The ACCOUNT_TYPE_ constants are
     * ints and would need conversion first.
     */
    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getRelPathShare() {
        return relPathShare;
    }

    public void setRelPathShare(String relPathShare) {
        this.relPathShare = relPathShare;
    }

    /**
     * The field comment's 0, 1 and 2 are the same values as AGENT_PROTOCOL_NORMAL,
     * AGENT_PROTOCOL_PASSING and AGENT_PROTOCOL_PASSED. All are Strings, so match with equals().
     */
    public String getAgentProtocolStatus() {
        return agentProtocolStatus;
    }

    public void setAgentProtocolStatus(String agentProtocolStatus) {
        this.agentProtocolStatus = agentProtocolStatus;
    }

    public String getServiceGoldName() {
        return serviceGoldName;
    }

    public void setServiceGoldName(String serviceGoldName) {
        this.serviceGoldName = serviceGoldName;
    }

    public String getServiceGoldSwitch() {
        return serviceGoldSwitch;
    }

    public void setServiceGoldSwitch(String serviceGoldSwitch) {
        this.serviceGoldSwitch = serviceGoldSwitch;
    }

    public String getCertificationFlag() {
        return certificationFlag;
    }

    public void setCertificationFlag(String xyjCertification) {
        this.certificationFlag = xyjCertification;
    }

    public LabelModel getLabelModel() {
        return labelModel;
    }

    public void setLabelModel(LabelModel labelModel) {
        this.labelModel = labelModel;
    }

    /**
     * A new instance reads 0, the skip level in the scale documented on the field; setAccountTag
     * stores any int, including values outside 0 to 3.
     */
    public int getAccountTag() {
        return accountTag;
    }

    public void setAccountTag(int accountTag) {
        this.accountTag = accountTag;
    }

    public int getIsReserve() {
        return isReserve;
    }

    /**
     * Accepts any int; only 0 and 1 carry a meaning, per the field comment and
     * IS_APPOINTMENT/NO_APPOINTMENT.
     */
    public void setIsReserve(int isReserve) {
        this.isReserve = isReserve;
    }

    public String getReservePeriod() {
        return reservePeriod;
    }

    public void setReservePeriod(String reservePeriod) {
        this.reservePeriod = reservePeriod;
    }

    /**
     * Reads 0 until set, and setAuthType accepts any int; the 0/1/2 scale documented on the field
     * is not enforced here.
     */
    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    /**
     * Builds one line by string concatenation, so null fields print as null without error, and
     * proxy, systemUserBank, systemUser, labelModel and posterAdvert print through their own
     * toString. Fields appear close to declaration order, with openXDService and XDvalidateTime
     * placed after openEnterMccMcht. A newly added field must be added here too, or it will be
     * missing from the output.
     */
    @Override
    public String toString() {
        return "RealNameAuthModel{" +
                "auditStatus='" + auditStatus + '\'' +
                ", userStatus=" + userStatus +
                ", dataStatus='" + dataStatus + '\'' +
                ", id=" + id +
                ", realName='" + realName + '\'' +
                ", bankCardwhithManImg='" + bankCardwhithManImg + '\'' +
                ", legalIdPositiveImg='" + legalIdPositiveImg + '\'' +
                ", legalIdNegativeImg='" + legalIdNegativeImg + '\'' +
                ", bankCardImg='" + bankCardImg + '\'' +
                ", remark='" + remark + '\'' +
                ", systemType=" + systemType +
                ", regionCode='" + regionCode + '\'' +
                ", oprInviteCode='" + oprInviteCode + '\'' +
                ", virAccoutUsable='" + virAccoutUsable + '\'' +
                ", withDrawExplain='" + withDrawExplain + '\'' +
                ", openOrderBox=" + openOrderBox +
                ", openCycleSend='" + openCycleSend + '\'' +
                ", openOrderMateriel='" + openOrderMateriel + '\'' +
                ", openEnterMccMcht='" + openEnterMccMcht + '\'' +
                ", openXDService='" + openXDService + '\'' +
                ", XDvalidateTime=" + XDvalidateTime +
                ", openLatentMerchant='" + openLatentMerchant + '\'' +
                ", priorityOpen=" + priorityOpen +
                ", ztserviceOpen='" + ztserviceOpen + '\'' +
                ", enterMchtExplain='" + enterMchtExplain + '\'' +
                ", rejectedCount=" + rejectedCount +
                ", financeUsable=" + financeUsable +
                ", proxy=" + proxy +
                ", systemUserBank=" + systemUserBank +
                ", systemUser=" + systemUser +
                ", bombShow=" + bombShow +
                ", bombAdvertUrl='" + bombAdvertUrl + '\'' +
                ", mchtRateHint='" + mchtRateHint + '\'' +
                ", apiKey='" + apiKey + '\'' +
                ", mgApiKey='" + mgApiKey + '\'' +
                ", xd_h5_url='" + xd_h5_url + '\'' +
                ", headImage='" + headImage + '\'' +
                ", openLvbStatus='" + openLvbStatus + '\'' +
                ", isCorporate='" + isCorporate + '\'' +
                ", accountType='" + accountType + '\'' +
                ", openCorporateStatus='" + openCorporateStatus + '\'' +
                ", corporateAuditStatus='" + corporateAuditStatus + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessLicNo='" + businessLicNo + '\'' +
                ", openEnterHaoDaMcht='" + openEnterHaoDaMcht + '\'' +
                ", relPathShare='" + relPathShare + '\'' +
                ", agentProtocolStatus='" + agentProtocolStatus + '\'' +
                ", userBlack='" + userBlack + '\'' +
                ", agentProVersion='" + agentProVersion + '\'' +
                ", serviceGoldName='" + serviceGoldName + '\'' +
                ", serviceGoldSwitch='" + serviceGoldSwitch + '\'' +
                ", certificationFlag='" + certificationFlag + '\'' +
                ", labelModel=" + labelModel +
                ", posterAdvert=" + posterAdvert +
                ", accountTag=" + accountTag +
                ", isReserve=" + isReserve +
                ", reservePeriod=" + reservePeriod +
                ", authType=" + authType +
                '}';
    }

}
