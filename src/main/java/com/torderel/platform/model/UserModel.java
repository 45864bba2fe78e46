/*
 * Holds a user's profile, account flags, feature switches and nested message, version and label
 * data as one Serializable object, mostly as plain getter and setter pairs with no validation.
 * Status and switch fields carry codes, some int and some String, and the constants at the end of
 * the class name their values, so String codes are compared with equals and int codes with ==
 * against the matching constant. For Java serialization of the user to succeed, each non-null
 * nested object must be Serializable too; UpdateInfo is.
 */
package com.torderel.platform.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserModel implements Serializable {

    /**
     * Changing this value makes users serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6204994179590410977L;//序列号

    private int systemId;          //所属系统id
    private String systemName;     //所属系统名称
    private String userName;       //姓名
    private int proxyId;           //代理商id
    private String proxyNo;        //代理商编号

    /**
     * 0代理商管理员 1普通员工 3代理商员工
     */
    private String adminFlag;

    /**
     * 是否是导入型代理商管理员
     * <p>0-是,1-否
     */
    private String proxyAdminFlag;
    private String proxyAreaId;    //代理商区域id
    private String mobile;         //登录手机号
    private String cardId;         //身份证号
    private String sign;
    /***
     * 认证状态
     * <p>1:未提交,2:认证失败,3:审核中,4:重审失败,5:未验证,6:验证失败,7:已验证,8:暂停服务未审核,
     * 9:暂停服务审核失败,10:暂停服务已审核,11:恢复服务未审核,12:恢复服务审核失败,13:恢复服务已审核,
     * 14:结束服务未审核,15:结束服务审核失败,16:结束服务已审核,17:一级代理平台添加数据,
     * 18:一级代理平台第一次审核失败,19:一级代理平台第一次审核成功
     */
    private String authStatus;
    private int userStatus;        //用户状态 0通过; 1:禁用,2:暂停服务,3:已结束
    private String dataStatus;     //资料状态
    private int proxyLevel;        //代理级别
    /**
     * Gson maps the JSON key access_token to this field; every other field uses its own name as
     * the key.
     */
    @SerializedName("access_token")
    private String accessToken;
    private String headImage;      //用户头像
    private int id;
    private int systemType;//系统类型0代理商 1直销
    private String oprInviteCode;//邀请码

    /**
     * Starts at 2, the value of ORDER_BOX_CLOSE, so the switch reads closed until set. Gson runs
     * the implicit no-argument constructor, so a response that lacks this key keeps the 2.
     */
    private int openOrderBox = 2; //是否开启补货下单功能
    /**
     * Unlike openOrderBox, these String switches have no initializer, so an unset one is null and
     * matches neither its open nor its close constant.
     */
    private String openOrderMateriel;//是否开启申领物料下单功能
    private String openEnterMccMcht;//是否开启mcc进件功能
    private String openEnterHaoDaMcht;
    private String ztserviceOpen; //是否开启直通服务
    /**
     * Starts at "2", LATENT_MERCHANT_FORBIDDEN; unlike openOrderBox this switch is a String and
     * may also hold "3" or "4" for one-sided openings.
     */
    private String openLatentMerchant = "2";   //是否开启潜在商户功能

    /**
     * Starts at 2, PRIORITY_CLOSE, so a user with no value set counts as closed.
     */
    private int priorityOpen = 2;        //当前用户是否开启了极速审
    private String regionCode;//区域代理所在省份code

    //当前用户是否有拍照跳转图片库的权限
    private String takePhoneStatus;

    //消息内容
    private MessageModel messageModel;

    //版本更新

    private UpdateInfo version;

    private String apiKey;

    private String mgApiKey;


    private String performanceUrl;
    private String studyModulUrl;

    //多标签model
    private LabelModel labelModel;

    //设备认证类型
    private int authType;

    //user账户类型
    private String accountType;

    public String getOpenEnterHaoDaMcht() {
        return openEnterHaoDaMcht;
    }

    public void setOpenEnterHaoDaMcht(String openEnterHaoDaMcht) {
        this.openEnterHaoDaMcht = openEnterHaoDaMcht;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Returns the nested UpdateInfo as held, or null when no version data was set; callers read
     * its public fields directly.
     */
    public UpdateInfo getVersion() {
        return version;
    }

    public void setVersion(UpdateInfo version) {
        this.version = version;
    }

    public int getSystemId() {
        return systemId;
    }

    public void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getProxyId() {
        return proxyId;
    }

    public void setProxyId(int proxyId) {
        this.proxyId = proxyId;
    }

    public String getProxyNo() {
        return proxyNo;
    }

    public void setProxyNo(String proxyNo) {
        this.proxyNo = proxyNo;
    }

    public String getAdminFlag() {
        return adminFlag;
    }

    public void setAdminFlag(String adminFlag) {
        this.adminFlag = adminFlag;
    }

    public String getProxyAdminFlag() {
        return proxyAdminFlag;
    }

    public void setProxyAdminFlag(String proxyAdminFlag) {
        this.proxyAdminFlag = proxyAdminFlag;
    }

    public String getProxyAreaId() {
        return proxyAreaId;
    }

    public void setProxyAreaId(String proxyAreaId) {
        this.proxyAreaId = proxyAreaId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Returns the raw code string, "1" to "19"; compare it with the AUDIT_STATUS_ constants
     * through equals, e.g. AUDIT_STATUS_VERIFIED.equals(getAuthStatus()) is true for "7".
     */
    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    //user status
    public int getUserStatus() {
        // 0 until set, which equals USER_STATUS_PASSED, so an unset status reads as passed.
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    //data status
    public String getDataStatus() {
        // Returns a String code from "0" to "6" matching the DATA_STATUS_ constants; calling
        // equals on the constant keeps a null value false instead of throwing.
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public int getProxyLevel() {
        return proxyLevel;
    }

    public void setProxyLevel(int proxyLevel) {
        this.proxyLevel = proxyLevel;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 0 until set, which equals SYSTEM_TYPE_PROXY, so an unset value reads as the proxy system
     * type.
     */
    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public String getOprInviteCode() {
        return oprInviteCode;
    }

    public void setOprInviteCode(String oprInviteCode) {
        this.oprInviteCode = oprInviteCode;
    }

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

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getTakePhoneStatus() {
        return takePhoneStatus;
    }

    public void setTakePhoneStatus(String takePhoneStatus) {
        this.takePhoneStatus = takePhoneStatus;
    }

    public String getZtserviceOpen() {
        return ztserviceOpen;
    }

    public void setZtserviceOpen(String ztserviceOpen) {
        this.ztserviceOpen = ztserviceOpen;
    }

    public MessageModel getMessageModel() {
        return messageModel;
    }

    public void setMessageModel(MessageModel messageModel) {
        this.messageModel = messageModel;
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

    public String getPerformanceUrl() {
        return performanceUrl;
    }

    public void setPerformanceUrl(String performanceUrl) {
        this.performanceUrl = performanceUrl;
    }

    public String getStudyModulUrl() {
        return studyModulUrl;
    }

    public void setStudyModulUrl(String studyModulUrl) {
        this.studyModulUrl = studyModulUrl;
    }

    /**
     * Returns the nested LabelModel as held, or null when none was set.
     */
    public LabelModel getLabelModel() {
        return labelModel;
    }

    public void setLabelModel(LabelModel labelModel) {
        this.labelModel = labelModel;
    }

    /**
     * 0 until set; no constant in this class names authType values.
     */
    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    @Override
    public String toString() {
        // Prints all 38 instance fields, so a new field must be added here as well; String fields
        // appear in single quotes, nested models through their own toString, and unset references
        // as null.
        return "UserModel{" +
                "systemId=" + systemId +
                ", systemName='" + systemName + '\'' +
                ", userName='" + userName + '\'' +
                ", proxyId=" + proxyId +
                ", proxyNo='" + proxyNo + '\'' +
                ", adminFlag='" + adminFlag + '\'' +
                ", proxyAdminFlag='" + proxyAdminFlag + '\'' +
                ", proxyAreaId='" + proxyAreaId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", cardId='" + cardId + '\'' +
                ", authStatus='" + authStatus + '\'' +
                ", userStatus=" + userStatus +
                ", dataStatus='" + dataStatus + '\'' +
                ", proxyLevel=" + proxyLevel +
                ", accessToken='" + accessToken + '\'' +
                ", systemType=" + systemType +
                ", oprInviteCode='" + oprInviteCode + '\'' +
                ", openOrderBox=" + openOrderBox +
                ", openOrderMateriel='" + openOrderMateriel + '\'' +
                ", openEnterMccMcht='" + openEnterMccMcht + '\'' +
                ", openEnterHaoDaMcht='" + openEnterHaoDaMcht + '\'' +
                ", openLatentMerchant='" + openLatentMerchant + '\'' +
                ", priorityOpen=" + priorityOpen +
                ", regionCode='" + regionCode + '\'' +
                ", takePhoneStatus='" + takePhoneStatus + '\'' +
                ", ztserviceOpen='" + ztserviceOpen + '\'' +
                ", messageModel=" + messageModel +
                ", id=" + id +
                ", version=" + version +
                ", apiKey='" + apiKey + '\'' +
                ", mgApiKey='" + mgApiKey + '\'' +
                ", performanceUrl='" + performanceUrl + '\'' +
                ", studyModulUrl='" + studyModulUrl + '\'' +
                ", labelModel=" + labelModel +
                ", headImage='" + headImage + '\'' +
                ", sign='" + sign + '\'' +
                ", authType=" + authType +
                ", accountType='" + accountType + '\'' +
                '}';
    }

    //==============================================
    // 认证状态 authStatus
    //===============================================
    public static final String AUDIT_STATUS_NOT_AUDITED = "1"; //未提交
    /**
     * Being Strings, these codes match authStatus only through equals, where "7" and "07" are
     * different values.
     */
    public static final String AUDIT_STATUS_AUDIT_FAIL = "2"; //认证失败
    public static final String AUDIT_STATUS_AUDITING = "3"; //审核中
    public static final String AUDIT_STATUS_REAUDIT_FAIL = "4"; //重审失败
    public static final String AUDIT_STATUS_UNVERIFIED = "5"; //未验证
    public static final String AUDIT_STATUS_VERIFY_FAIL = "6"; //验证失败
    public static final String AUDIT_STATUS_VERIFIED = "7"; //已验证
    public static final String AUDIT_STATUS_PAUSE_UNAUDIT = "8"; //暂停服务未审核
    public static final String AUDIT_STATUS_PAUSE_AUDIT_FAIL = "9"; //暂停服务审核失败
    public static final String AUDIT_STATUS_PAUSE_AUDIT = "10"; //暂停服务已审核
    public static final String AUDIT_STATUS_RECOVER_NOT_AUDIT = "11"; //恢复服务未审核
    public static final String AUDIT_STATUS_RECOVER_AUDIT_FAIL = "12"; //恢复服务审核失败
    public static final String AUDIT_STATUS_RECOVER_AUDITED = "13"; //恢复服务已审核
    public static final String AUDIT_STATUS_CLOSE_UNADITED = "14"; //结束服务未审核
    public static final String AUDIT_STATUS_CLOSE_AUDIT_FAIL = "15"; //结束服务审核失败
    public static final String AUDIT_STATUS_CLOSE_AUDITED = "16"; //结束服务已审核

    /**
     * These three extend the same String sequence past "16", and the authStatus javadoc lists them
     * too, so both places change together.
     */
    public static final String AUDIT_STATUS_FIRST_CLASS_PROXY_DATA_ADD = "17"; //一级代理商平台添加用户时新单双审核状态中的第一次审核提交审核的状态
    public static final String AUDIT_STATUS_FIRST_CLASS_PROXY_AUDIT_FAIL = "18"; //一级代理商平台新单双审核用户第一次审核被拒的状态
    public static final String AUDIT_STATUS_FIRST_CLASS_PROXY_AUDIT_SUCCESS = "19"; //一级代理商平台新单双审核用户第一次审核通过的状态


    /**
     * 用户状态: userStatus
     */
    public static final int USER_STATUS_PASSED = 0; //正常的
    /**
     * User status codes are ints, unlike authStatus and dataStatus, so they compare with ==
     * against getUserStatus().
     */
    public static final int USER_STATUS_FORBID = 1; //表示禁用要退回登陆页
    public static final int USER_STATUS_SUSPEND = 2; //表示已暂停要退回登陆页
    public static final int USER_STATUS_CLOSED = 3; //表示已结束


    //==================
    // 资料状态 dataStatus
    //==================
    /**
     * 新增为 0
     */
    public static final String DATA_STATUS_NORMAL = "0";

    /**
     * <code>DATA_STATUS_PASSED = "1";</code>
     */
    public static final String DATA_STATUS_PASSED = "1"; //通过

    /**
     * <code>DATA_STATUS_PASSING = "2";</code>
     */
    public static final String DATA_STATUS_PASSING = "2"; //审核中

    /**
     * <code>DATA_STATUS_REJECT = "3";</code>
     */
    public static final String DATA_STATUS_REJECT = "3"; //驳回

    /**
     * <code>DATA_STATUS_TO_MODIFY_THE_IDENTITY_CARD = "4";</code>
     */
    public static final String DATA_STATUS_TO_MODIFY_THE_IDENTITY_CARD = "4"; //修改身份证

    /**
     * <code>DATA_STATUS_TO_MODIFY_THE_BANK_CARD = "5";</code>
     */
    public static final String DATA_STATUS_TO_MODIFY_THE_BANK_CARD = "5"; //修改银行卡

    /**
     * <code>DATA_STATUS_TO_MODIFY = "6";</code>
     */
    public static final String DATA_STATUS_TO_MODIFY = "6"; //均需要修改


    //=======================
    // system type
    //=======================

    /**
     * 系统类型
     */
    public static final int SYSTEM_TYPE_PROXY = 0;//代理商
    public static final int SYSTEM_TYPE_DIRECT_SALE = 1;//直销


    /**
     * Levels are ints compared against proxyLevel, which is 0 on a fresh instance and so matches
     * none of these three.
     */
    public final static int PROXY_LEVEL_1 = 1; //一级
    public final static int PROXY_LEVEL_2 = 2;
    public final static int PROXY_LEVEL_3 = 3;
    /**
     * FLAG_PROXY_ADMIN and FLAG_ADMIN are both "0" but apply to different fields, proxyAdminFlag
     * and adminFlag, so a check for "0" should use the constant for the field being tested.
     */
    public final static String FLAG_PROXY_ADMIN = "0"; //proxyAdminFlag 1-否 0-是
    public final static String FLAG_ADMIN = "0"; //代理商管理员
    /**
     * No flag constant uses "2", matching the adminFlag javadoc, which lists only 0, 1 and 3.
     */
    public final static String FLAG_STAFF = "1"; //普通员工
    public final static String FLAG_PROXY_STAFF = "3"; //二级代理商员工
    /**
     * Every on/off switch below uses 1 for open and 2 for closed, as a String or an int to match
     * the type of the field it describes.
     */
    public static final String ORDER_MATERIEL_OPEN = "1";//申领物料下单功能开启条件
    public static final String ORDER_MATERIEL_CLOSE = "2";
    public static final String ENTER_MCCMCHT_OPEN = "1";
    public static final String ENTER_MCCMCHT_CLOSE = "2";
    public static final String ENTER_HAODA_OPEN = "1";
    public static final String ENTER_HAODA_CLOSE = "2";
    /**
     * Ints, unlike the String switches around them, because openOrderBox and priorityOpen are int
     * fields.
     */
    public static final int ORDER_BOX_OPEN = 1;//开启
    public static final int ORDER_BOX_CLOSE = 2;//关闭
    public static final int PRIORITY_OPEN = 1;//开启
    public static final int PRIORITY_CLOSE = 2;

    public static final String ZT_SERVICE_OPEN = "1";//直通服务:开启
    public static final String ZT_SERVICE_CLOSE = "2";//关闭

    /**
     * Four values instead of two: "3" and "4" each open only one version, so 2.0 is available for
     * "1" and "3", and 1.0 for "1" and "4".
     */
    public static final String LATENT_MERCHANT_OPEN = "1";//开启潜在商户功能(1.0和2.0都有)
    public static final String LATENT_MERCHANT_FORBIDDEN = "2";//关闭潜在商户功能(1.0和2.0都没有)
    public static final String LATENT_MERCHANT_OPEN_ONLY_2_0 = "3";//只开启潜在商户2.0功能(1.0没有，2.0有)
    public static final String LATENT_MERCHANT_OPEN_ONLY_1_0 = "4";//只开启潜在商户1.0功能(1.0有，2.0没有)

    /**
     * takePhoneStatus has no initializer, so it stays null, matching neither value, until set.
     */
    public static final String ALLOW_TAKE_PHOTO_FROM_GALLERY = "1";//允许从拍照界面跳转到图库
    public static final String DISALLOW_TAKE_PHOTO_FROM_GALLERY = "2";//不允许从拍照界面跳转到图库

}
