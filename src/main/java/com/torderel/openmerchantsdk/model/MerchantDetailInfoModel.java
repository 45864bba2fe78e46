/*
 * Holds one merchant's application and detail record as a mutable, serializable bean. Most values
 * are plain strings: identity, contact, bank account, region and address data, document picture
 * fields with matching source fields, and ten industry licence slots. Yes/no style flags are
 * stored as digit strings and are meant to be compared against the constants at the top, because
 * the pairs do not agree on which digit means yes. A few methods derive values from the state.
 * getOpenState picks one of two open-service lists by the level field, isRemarkPass reads
 * remarkMap, getBrandMchtNo reads the group merchant, and getPosArr and getHaodaArr flatten
 * serial-number lists into arrays.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Java serialization of an instance also writes its lists, its maps and the nested CheckSnModel,
 * PayRateBySnModel, GroupMerchantModel and PhotoModel values, so serialization only succeeds when
 * every object actually stored in those fields is serializable.
 */
public class MerchantDetailInfoModel implements Serializable {

	/**
	 * Here "0" means a licence is held and "1" means none, which matches the note on
	 * businessLicenseFlag. This is the reverse of the proxy-settle and priority pairs below, so
	 * compare against these names rather than against bare digits.
	 */
	public static final String IS_BUSINESS_LICENSS = "0";
	public static final String NO_BUSINESS_LICENSS = "1";

	/**
	 * Here "1" means proxy settlement is on and "0" means off, which is the opposite digit order
	 * from the business licence pair above.
	 */
	public static final String IS_PROXY_SETTLE = "1";
	public static final String NO_PROXY_SETTLE = "0";

	/**
	 * getOpenState compares the level field with LEVEL_CASH_BOX, ignoring case. Any other value
	 * takes the second branch, including LEVEL_HAODA, null or an unknown code.
	 */
	public static final String LEVEL_CASH_BOX = "1";
	public static final String LEVEL_HAODA = "2";

	/**
	 * These share their values with the SOURCE_MODIFY and SOURCE_NORMAL pair below ("0" and "1" in
	 * both), so a stored digit cannot tell which pair it was meant for. Only the field it was read
	 * from decides that.
	 */
	public static final String SOURCE_OPEN_REGISTER = "0";
	public static final String SOURCE_OPEN_MERCHANT = "1";

	/**
	 * Equal as strings to SOURCE_OPEN_REGISTER and SOURCE_OPEN_MERCHANT respectively, so code that
	 * tests against one pair will also match the other.
	 */
	public static final String SOURCE_MODIFY = "0";
	public static final String SOURCE_NORMAL = "1";

	/**
	 * Co-marketing uses "1" for yes and "2" for no, not "0". A stored "0" therefore matches
	 * neither constant.
	 */
	public static final String NO_CO_MARKETING = "2";
	public static final String IS_CO_MARKETING = "1";

	/**
	 * Uses the same digits as the note on the usePriority field, where "1" means it has priority
	 * and "0" means it does not.
	 */
	public static final String IS_SUPPORT_PRIORITY = "1";
	public static final String NO_SUPPORT_PRIORITY = "0";

	public static final String PAY_SUCCESS = "1";
	public static final String PAY_FAILED = "0";

	/**
	 * isRemarkPass treats only STATUS_REMARK_PASS as a pass. STATUS_REMARK_NO_PASS is not tested
	 * directly, so any stored value other than "2" fails in the same way "1" does.
	 */
	public static final String STATUS_REMARK_NO_PASS = "1";
	public static final String STATUS_REMARK_PASS = "2";

	private String merchantId;
	private String merchantContact;
	private String cardId;
	private String merchantName;
	private String mchtSimpleName;
	/**
	 * The matching name is stored in businessRegionName, but its accessors are
	 * getBusinessRegionTxt and setBusinessRegionTxt, so a search for a getter named after the
	 * field finds nothing.
	 */
	private String businessRegionCode;
	private String businessRegionName;
	private String businessAddress;
	private String agentFlag;
	private String agentCardNo;
	private String accoutType;
	private String bankAccout;
	private String bankAccName;
	private String businessLicenseNo;
	private String mchtMobile;
	/**
	 * Chooses which open-service list getOpenState consults. Changing it changes the answer that
	 * getOpenState gives for the same key.
	 */
	private String level;
	/**
	 * Picture and document fields are plain strings, each with a separately named source field
	 * further down. Nothing in this class keeps a picture and its source in step, so callers must
	 * set both.
	 */
	private String picture1;
	private String picture2;
	private String picture3;
	private String picture4;
	private String picture5;
	private String picture6;
	private String bankCardPositive;
	private String businessLicense;
	private String legalIdPositive;
	private String legalIdNegative;
	private String longitude;
	private String latitude;
	private String applyRemark;
	private String bankName;
	/**
	 * Expected to hold IS_BUSINESS_LICENSS ("0") or NO_BUSINESS_LICENSS ("1"). Nothing here
	 * validates the value, so any string is accepted.
	 */
	private String businessLicenseFlag;  //营业执照状态标志 0：有营业执照 1：无营业执照
	private String collectBankCode;
	private String clientVersion;
	private String lastModifiedTime;
	/**
	 * Starts false until a caller sets it, so an unset record reads as failing the industry check.
	 */
	private boolean industryFlag;//false:商户经营种类不存在、不符合要求;true:经营种类OK

	private String merchantSource;

	private String userMerchantPic;

	private String picture7;
	private String picture8;
	private String picture9;

	private String agentCardIdPicture;   // 代理人身份证照片
	private String agentProtocolPicture; // 代理协议
	private String priLicAgreement;      // 个人开户许可
	private String organizationcode;     // 组织机构代码
	private String taxRegistrationNo;    // 税务登记证号
	private String taxRegistration;      // 税务登记证照
	private String orgCode;              // 商户所属内部机构号
	private String mccGroup;             // 商户费率定价组

	/**
	 * Source fields are filled independently of the picture fields they describe. A non-null
	 * source with a null picture, or the reverse, is possible and is not checked here.
	 */
	private String legalIdPositiveSource;            // 代理人身份证正面  来源
	private String legalIdNegativeSource;            // 代理人身份证背面  来源
	private String businessLicenseSource;            // 营业执照  来源
	private String priLicAgreementSource;            // 个人开户许可  来源
	private String picture1Source;            // 开户行证件  来源
	private String picture2Source;            // 营业场所门头照片 或 商务办公照片  来源
	private String picture3Source;            // 收银台照片  来源
	private String picture4Source;            // 税务登记证照  来源
	private String picture5Source;            // 组织机构代码  来源
	private String picture6Source;            // 授权书 或 运营费用承诺书 或 法人身份证背面
	private String picture7Source;            // 法人手持证件照 来源
	private String picture8Source;            // 合资协议  来源
	private String picture9Source;            // 房产证  来源
	private String bankCardPositiveSource;           // 银行卡正面  来源
	private String agentCardIdPictureSource;         // 代理人身份证照片  来源
	private String agentProtocolPictureSource;       // 代理协议  来源
	private String orgCodeSource;                // 组织机构代码  来源
	private String taxRegistrationSource;      // 税务登记证照  来源
	private String userMerchantPicSource;       // 个人商户收款照  来源
	private String frontalPortraitSource;       // 经营者正面免冠证件照  来源
	//商户所属路由  0-德翼付；1-小钞包
	private String source;

	/**
	 * The ten licence slots are separate fields with separate accessors rather than a list. Adding
	 * an eleventh slot needs a new field, a new source field and four new accessors.
	 */
	private String industryLicense1;  //行业许可证1
	private String industryLicense2;  //行业许可证2
	private String industryLicense3;  //行业许可证3
	private String industryLicense4;  //行业许可证4
	private String industryLicense5;  //行业许可证5
	private String industryLicense6;  //行业许可证6
	private String industryLicense7;  //行业许可证7
	private String industryLicense8;  //行业许可证8
	private String industryLicense9;  //行业许可证9
	private String industryLicense10;  //行业许可证10

	private String industryLicense1Source;  // 行业许可证1  来源
	private String industryLicense2Source;  // 行业许可证2  来源
	private String industryLicense3Source;  // 行业许可证3  来源
	private String industryLicense4Source;  // 行业许可证4  来源
	private String industryLicense5Source;  // 行业许可证5  来源
	private String industryLicense6Source;  // 行业许可证6  来源
	private String industryLicense7Source;  // 行业许可证7  来源
	private String industryLicense8Source;  // 行业许可证8  来源
	private String industryLicense9Source;  // 行业许可证9  来源
	private String industryLicense10Source;  // 行业许可证10  来源

	/**
	 * Compare against IS_SUPPORT_PRIORITY and NO_SUPPORT_PRIORITY. The digits here agree with that
	 * pair.
	 */
	private String usePriority;  //0：没有，1：有
	private String isCoMarketing;
	private String frontalPortrait;//经营者正面免冠证件照
	private String authScore;
	private String cardIdOCR;//身份证OCR识别
	private String bankAccoutOCR;//银行卡OCR识别
	private String gender;
	private String birthDate;
	private String cardIdAdd;
	private String mccId;
	/**
	 * Both lists start empty, not null, so getOpenState can call contains without a setter ever
	 * being used. The setters store whatever reference they are given. A null list in the branch
	 * that getOpenState picks would throw a NullPointerException at contains.
	 */
	private List<String> cashboxOpenServiceList = new ArrayList<>();  //证件类型 商户的开通状态
	private List<String> haodaOpenServiceList = new ArrayList<>();  //证件类型 商户的开通状态
	/**
	 * Unlike the open-service lists, these start null. getPosArr and getHaodaArr map a null list
	 * to an empty array rather than failing.
	 */
	private List<CheckSnModel> posSnList;                         //Pos机序列号
	private List<CheckSnModel> haodaSnList;                         //Pos机序列号
	private PayRateBySnModel posRate;                    //POS支付费率
	private PayRateBySnModel haodaRate;                  //好哒易支付费率
	private String periodValidity;                      //身份证有效期
	private String bankRegionCode;                       // 分公司编码
	private String unionNo;                               // 联盟商编号
	private String unionName;                               // 联盟商名称
	private String terminalPrice;// 硬件POS/其他硬件支持的
	private String assessmentMethod;// 考核方式: 0认证, 1否认证
	private String bankRegionName;
	private String businessFirstLevelDes; //营业执照、经营类目、行业许可证描述
	/**
	 * A primitive int, so an unset record reports 0 rather than null.
	 */
	private int currentCount;                           //剩余几条
	private String businessSecondLevelDes;
	/**
	 * The minimum and maximum are kept as strings. Any numeric comparison needs parsing by the
	 * caller, and nothing here checks that the minimum is not greater than the maximum.
	 */
	private String industryMinCount;         //每种行业许可证最小值
	private String industryMaxCount;         //每种行业许可证最大值
	private String industryLicenseDesc;//商户经营种类不存在、不符合要求提示语
	private GroupMerchantModel groupMerchantModel;
	/**
	 * Starts as an empty map so getPhotoModels never returns null unless setPhotoModels is given
	 * null.
	 */
	private HashMap<String, PhotoModel> photoModels=new HashMap<>();
	private String proxySettleStatus; //代理还款开通状态
	/**
	 * Public and mutated directly by callers. isRemarkPass reads it by picture type, and a type
	 * with no entry counts as passed.
	 */
	public Map<String, String> remarkMap = new HashMap<>();
	/**
	 * The explicit false is the same as the default for a boolean field. Its accessors drop the
	 * "is" prefix in the setter name (setBankAccoutRepeat).
	 */
	private boolean isBankAccoutRepeat=false;
	private boolean isPersonIdCardRepeat=false;

	/**
	 * Returns "1" when the key is present in the open-service list for this merchant's level, and
	 * "0" otherwise. The parameter shadows the level field, so this.level is the merchant level
	 * and level is the key being looked up. For example, with this.level "1" and
	 * cashboxOpenServiceList ["A"], getOpenState("A") returns "1". With this.level "2", the
	 * cashbox list is ignored, so the same key returns "0" unless haodaOpenServiceList contains
	 * it.
	 */
	public String getOpenState(String level) {
		//证件类型 商户的开通状态 (优先查找对应的开通服务，没有则商户对应服务全部为未开通)
		if (MerchantDetailInfoModel.LEVEL_CASH_BOX.equalsIgnoreCase(this.level)) {
			// contains uses equals, so the key must match exactly and case matters, unlike the
			// case-insensitive level test above.
			if (this.cashboxOpenServiceList.contains(level)) {
				return "1";
			}
		} else {
			if (this.haodaOpenServiceList.contains(level)) {
				return "1";
			}
		}
		// Reached when the key is absent from the chosen list, including when that list is empty.
		return "0";
	}

	/**
	 * True when picType has no entry in remarkMap, or when its entry equals "2", ignoring case.
	 * For example, with remarkMap {"a": "1", "b": "2"}, "a" gives false, "b" gives true and "c"
	 * gives true. A key mapped to null gives false, because equalsIgnoreCase(null) returns false.
	 */
	public boolean isRemarkPass(String picType) {
//		毁损 1为不通过，2为通过
		return !remarkMap.containsKey(picType) || MerchantDetailInfoModel.STATUS_REMARK_PASS.equalsIgnoreCase(remarkMap.get(picType));
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantContact() {
		return merchantContact;
	}

	public void setMerchantContact(String merchantContact) {
		this.merchantContact = merchantContact;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMchtSimpleName() {
		return mchtSimpleName;
	}

	public void setMchtSimpleName(String mchtSimpleName) {
		this.mchtSimpleName = mchtSimpleName;
	}

	public String getBusinessRegionCode() {
		return businessRegionCode;
	}

	public void setBusinessRegionCode(String businessRegionCode) {
		this.businessRegionCode = businessRegionCode;
	}

	/**
	 * Reads the businessRegionName field, which has no accessor under its own name.
	 */
	public String getBusinessRegionTxt() {
		return businessRegionName;
	}

	public void setBusinessRegionTxt(String businessRegionTxt) {
		this.businessRegionName = businessRegionTxt;
	}

	public String getBusinessAddress() {
		return businessAddress;
	}

	public void setBusinessAddress(String businessAddress) {
		this.businessAddress = businessAddress;
	}

	public String getAgentFlag() {
		return agentFlag;
	}

	public void setAgentFlag(String agentFlag) {
		this.agentFlag = agentFlag;
	}

	public String getAgentCardNo() {
		return agentCardNo;
	}

	public void setAgentCardNo(String agentCardNo) {
		this.agentCardNo = agentCardNo;
	}

	public String getAccoutType() {
		return accoutType;
	}

	public void setAccoutType(String accoutType) {
		this.accoutType = accoutType;
	}

	public String getBankAccout() {
		return bankAccout;
	}

	public void setBankAccout(String bankAccout) {
		this.bankAccout = bankAccout;
	}

	public String getBankAccName() {
		return bankAccName;
	}

	public void setBankAccName(String bankAccName) {
		this.bankAccName = bankAccName;
	}

	public String getBusinessLicenseNo() {
		return businessLicenseNo;
	}

	public void setBusinessLicenseNo(String businessLicenseNo) {
		this.businessLicenseNo = businessLicenseNo;
	}

	public String getMchtMobile() {
		return mchtMobile;
	}

	public void setMchtMobile(String mchtMobile) {
		this.mchtMobile = mchtMobile;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPicture1() {
		return picture1;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public String getPicture2() {
		return picture2;
	}

	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}

	public String getPicture3() {
		return picture3;
	}

	public void setPicture3(String picture3) {
		this.picture3 = picture3;
	}

	public String getPicture4() {
		return picture4;
	}

	public void setPicture4(String picture4) {
		this.picture4 = picture4;
	}

	public String getPicture5() {
		return picture5;
	}

	public void setPicture5(String picture5) {
		this.picture5 = picture5;
	}

	public String getPicture6() {
		return picture6;
	}

	public void setPicture6(String picture6) {
		this.picture6 = picture6;
	}

	public String getBankCardPositive() {
		return bankCardPositive;
	}

	public void setBankCardPositive(String bankCardPositive) {
		this.bankCardPositive = bankCardPositive;
	}

	public String getBusinessLicense() {
		return businessLicense;
	}

	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
	}

	public String getLegalIdPositive() {
		return legalIdPositive;
	}

	public void setLegalIdPositive(String legalIdPositive) {
		this.legalIdPositive = legalIdPositive;
	}

	public String getLegalIdNegative() {
		return legalIdNegative;
	}

	public void setLegalIdNegative(String legalIdNegative) {
		this.legalIdNegative = legalIdNegative;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getApplyRemark() {
		return applyRemark;
	}

	public void setApplyRemark(String applyRemark) {
		this.applyRemark = applyRemark;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCollectBankCode() {
		return collectBankCode;
	}

	public void setCollectBankCode(String collectBankCode) {
		this.collectBankCode = collectBankCode;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public String getUserMerchantPic() {
		return userMerchantPic;
	}

	public void setUserMerchantPic(String userMerchantPic) {
		this.userMerchantPic = userMerchantPic;
	}

	/**
	 * Returns an empty string rather than null when no group merchant is set. Otherwise it returns
	 * whatever GroupMerchantModel.getMerchantNO gives, which may itself be null.
	 */
	public String getBrandMchtNo() {
		return groupMerchantModel != null ? groupMerchantModel.getMerchantNO() : "";
	}

	public String getPicture7() {
		return picture7;
	}

	public void setPicture7(String picture7) {
		this.picture7 = picture7;
	}

	public String getPicture8() {
		return picture8;
	}

	public void setPicture8(String picture8) {
		this.picture8 = picture8;
	}

	public String getPicture9() {
		return picture9;
	}

	public void setPicture9(String picture9) {
		this.picture9 = picture9;
	}

	public String getAgentCardIdPicture() {
		return agentCardIdPicture;
	}

	public void setAgentCardIdPicture(String agentCardIdPicture) {
		this.agentCardIdPicture = agentCardIdPicture;
	}

	public String getAgentProtocolPicture() {
		return agentProtocolPicture;
	}

	public void setAgentProtocolPicture(String agentProtocolPicture) {
		this.agentProtocolPicture = agentProtocolPicture;
	}

	public String getPriLicAgreement() {
		return priLicAgreement;
	}

	public void setPriLicAgreement(String priLicAgreement) {
		this.priLicAgreement = priLicAgreement;
	}

	public String getOrganizationcode() {
		return organizationcode;
	}

	public void setOrganizationcode(String organizationcode) {
		this.organizationcode = organizationcode;
	}

	public String getTaxRegistrationNo() {
		return taxRegistrationNo;
	}

	public void setTaxRegistrationNo(String taxRegistrationNo) {
		this.taxRegistrationNo = taxRegistrationNo;
	}

	public String getTaxRegistration() {
		return taxRegistration;
	}

	public void setTaxRegistration(String taxRegistration) {
		this.taxRegistration = taxRegistration;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getMccGroup() {
		return mccGroup;
	}

	public void setMccGroup(String mccGroup) {
		this.mccGroup = mccGroup;
	}

	public String getPicture1Source() {
		return picture1Source;
	}

	public void setPicture1Source(String picture1Source) {
		this.picture1Source = picture1Source;
	}

	public String getPicture2Source() {
		return picture2Source;
	}

	public void setPicture2Source(String picture2Source) {
		this.picture2Source = picture2Source;
	}

	public String getPicture3Source() {
		return picture3Source;
	}

	public void setPicture3Source(String picture3Source) {
		this.picture3Source = picture3Source;
	}

	public String getPicture4Source() {
		return picture4Source;
	}

	public void setPicture4Source(String picture4Source) {
		this.picture4Source = picture4Source;
	}

	public String getPicture5Source() {
		return picture5Source;
	}

	public void setPicture5Source(String picture5Source) {
		this.picture5Source = picture5Source;
	}

	public String getPicture6Source() {
		return picture6Source;
	}

	public void setPicture6Source(String picture6Source) {
		this.picture6Source = picture6Source;
	}

	public String getPicture7Source() {
		return picture7Source;
	}

	public void setPicture7Source(String picture7Source) {
		this.picture7Source = picture7Source;
	}

	public String getPicture8Source() {
		return picture8Source;
	}

	public void setPicture8Source(String picture8Source) {
		this.picture8Source = picture8Source;
	}

	public String getPicture9Source() {
		return picture9Source;
	}

	public void setPicture9Source(String picture9Source) {
		this.picture9Source = picture9Source;
	}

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

	public String getPriLicAgreementSource() {
		return priLicAgreementSource;
	}

	public void setPriLicAgreementSource(String priLicAgreementSource) {
		this.priLicAgreementSource = priLicAgreementSource;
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

	public String getIndustryLicense1() {
		return industryLicense1;
	}

	public void setIndustryLicense1(String industryLicense1) {
		this.industryLicense1 = industryLicense1;
	}

	public String getIndustryLicense2() {
		return industryLicense2;
	}

	public void setIndustryLicense2(String industryLicense2) {
		this.industryLicense2 = industryLicense2;
	}

	public String getIndustryLicense3() {
		return industryLicense3;
	}

	public void setIndustryLicense3(String industryLicense3) {
		this.industryLicense3 = industryLicense3;
	}

	public String getIndustryLicense4() {
		return industryLicense4;
	}

	public void setIndustryLicense4(String industryLicense4) {
		this.industryLicense4 = industryLicense4;
	}

	public String getIndustryLicense5() {
		return industryLicense5;
	}

	public void setIndustryLicense5(String industryLicense5) {
		this.industryLicense5 = industryLicense5;
	}

	public String getIndustryLicense6() {
		return industryLicense6;
	}

	public void setIndustryLicense6(String industryLicense6) {
		this.industryLicense6 = industryLicense6;
	}

	public String getIndustryLicense7() {
		return industryLicense7;
	}

	public void setIndustryLicense7(String industryLicense7) {
		this.industryLicense7 = industryLicense7;
	}

	public String getIndustryLicense8() {
		return industryLicense8;
	}

	public void setIndustryLicense8(String industryLicense8) {
		this.industryLicense8 = industryLicense8;
	}

	public String getIndustryLicense9() {
		return industryLicense9;
	}

	public void setIndustryLicense9(String industryLicense9) {
		this.industryLicense9 = industryLicense9;
	}

	public String getIndustryLicense10() {
		return industryLicense10;
	}

	public void setIndustryLicense10(String industryLicense10) {
		this.industryLicense10 = industryLicense10;
	}

	public String getUsePriority() {
		return usePriority;
	}

	public void setUsePriority(String usePriority) {
		this.usePriority = usePriority;
	}

	public String getIsCoMarketing() {
		return isCoMarketing;
	}

	public void setIsCoMarketing(String isCoMarketing) {
		this.isCoMarketing = isCoMarketing;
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
		this.authScore = authScore;
	}

	public String getMccId() {
		return mccId;
	}

	public void setMccId(String mccId) {
		this.mccId = mccId;
	}

	public String getCardIdOCR() {
		return cardIdOCR;
	}

	public void setCardIdOCR(String cardIdOCR) {
		this.cardIdOCR = cardIdOCR;
	}

	public String getBankAccoutOCR() {
		return bankAccoutOCR;
	}

	public void setBankAccoutOCR(String bankAccoutOCR) {
		this.bankAccoutOCR = bankAccoutOCR;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getCardIdAdd() {
		return cardIdAdd;
	}

	public void setCardIdAdd(String cardIdAdd) {
		this.cardIdAdd = cardIdAdd;
	}

	public String getPeriodValidity() {
		return periodValidity;
	}

	public void setPeriodValidity(String periodValidity) {
		this.periodValidity = periodValidity;
	}

	/**
	 * Returns the stored list itself. Adding to or removing from the result changes what
	 * getOpenState reports.
	 */
	public List<String> getCashboxOpenServiceList() {
		return cashboxOpenServiceList;
	}

	/**
	 * Replaces the list reference used by getOpenState. Passing null makes the cashbox branch of
	 * getOpenState throw a NullPointerException.
	 */
	public void setCashboxOpenServiceList(List<String> cashboxOpenServiceList) {
		this.cashboxOpenServiceList = cashboxOpenServiceList;
	}

	public List<String> getHaodaOpenServiceList() {
		return haodaOpenServiceList;
	}

	/**
	 * Replaces the list used by getOpenState for every level other than LEVEL_CASH_BOX, so the
	 * same null caution applies.
	 */
	public void setHaodaOpenServiceList(List<String> haodaOpenServiceList) {
		this.haodaOpenServiceList = haodaOpenServiceList;
	}

	public List<CheckSnModel> getPosSnList() {
		return posSnList;
	}

	public void setPosSnList(List<CheckSnModel> posSnList) {
		this.posSnList = posSnList;
	}

	public List<CheckSnModel> getHaodaSnList() {
		return haodaSnList;
	}

	public void setHaodaSnList(List<CheckSnModel> haodaSnList) {
		this.haodaSnList = haodaSnList;
	}

	/**
	 * Builds a new array of the serial strings from posSnList, in list order. A null list gives a
	 * zero-length array. For a list of two entries whose getSn values are "S1" and "S2", the
	 * result is {"S1", "S2"}.
	 */
	public String[] getPosArr() {
		String[] posArr;
		if (posSnList == null) {
			posArr = new String[]{};
		} else {
			// Sized from the list once, so the array matches the list length at the moment of the
			// call.
			posArr = new String[posSnList.size()];
			for (int i = 0; i < posSnList.size(); i++) {
				posArr[i] = posSnList.get(i).getSn();
			}
		}
		return posArr;
	}

	/**
	 * Same conversion as getPosArr, applied to haodaSnList. A null list gives a zero-length array,
	 * and otherwise the entries keep the list's order.
	 */
	public String[] getHaodaArr() {
		String[] haodaArr;
		if (haodaSnList == null) {
			haodaArr = new String[]{};
		} else {
			haodaArr = new String[haodaSnList.size()];
			for (int i = 0; i < haodaSnList.size(); i++) {
				haodaArr[i] = haodaSnList.get(i).getSn();
			}
		}
		return haodaArr;
	}

	public PayRateBySnModel getPosRate() {
		return posRate;
	}

	public void setPosRate(PayRateBySnModel posRate) {
		this.posRate = posRate;
	}

	public PayRateBySnModel getHaodaRate() {
		return haodaRate;
	}

	public void setHaodaRate(PayRateBySnModel haodaRate) {
		this.haodaRate = haodaRate;
	}

	public String getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(String lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public String getBankRegionCode() {
		return bankRegionCode;
	}

	public void setBankRegionCode(String bankRegionCode) {
		this.bankRegionCode = bankRegionCode;
	}

	public String getUnionNo() {
		return unionNo;
	}

	public void setUnionNo(String unionNo) {
		this.unionNo = unionNo;
	}

	public String getUnionName() {
		return unionName;
	}

	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}

	public String getTerminalPrice() {
		return terminalPrice;
	}

	public void setTerminalPrice(String terminalPrice) {
		this.terminalPrice = terminalPrice;
	}

	public String getAssessmentMethod() {
		return assessmentMethod;
	}

	public void setAssessmentMethod(String assessmentMethod) {
		this.assessmentMethod = assessmentMethod;
	}

	/**
	 * Returns the live map, so callers that put entries into it change this model's state
	 * directly.
	 */
	public HashMap<String, PhotoModel> getPhotoModels() {
		return photoModels;
	}

	/**
	 * Replaces the map reference. After a null is passed here, getPhotoModels returns null.
	 */
	public void setPhotoModels(HashMap<String, PhotoModel> photoModels) {
		this.photoModels = photoModels;
	}

	public String getBankRegionName() {
		return bankRegionName;
	}

	public void setBankRegionName(String bankRegionName) {
		this.bankRegionName = bankRegionName;
	}

	public String getBusinessFirstLevelDes() {
		return businessFirstLevelDes;
	}

	public void setBusinessFirstLevelDes(String businessFirstLevelDes) {
		this.businessFirstLevelDes = businessFirstLevelDes;
	}

	/**
	 * Holds whatever count a caller sets. This class does not derive it from any list.
	 */
	public int getCurrentCount() {
		return currentCount;
	}

	public void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}

	public String getBusinessSecondLevelDes() {
		return businessSecondLevelDes;
	}

	public void setBusinessSecondLevelDes(String businessSecondLevelDes) {
		this.businessSecondLevelDes = businessSecondLevelDes;
	}

	/**
	 * Returns the raw flag. Compare it with IS_BUSINESS_LICENSS, where "0" means a licence is
	 * held.
	 */
	public String getBusinessLicenseFlag() {
		return businessLicenseFlag;
	}

	public void setBusinessLicenseFlag(String businessLicenseFlag) {
		this.businessLicenseFlag = businessLicenseFlag;
	}

	/**
	 * Returned as the stored string, possibly null or non-numeric, because no parsing happens
	 * here.
	 */
	public String getIndustryMinCount() {
		return industryMinCount;
	}

	public void setIndustryMinCount(String industryMinCount) {
		this.industryMinCount = industryMinCount;
	}

	public String getIndustryLicenseDesc() {
		return industryLicenseDesc;
	}

	public void setIndustryLicenseDesc(String industryLicenseDesc) {
		this.industryLicenseDesc = industryLicenseDesc;
	}

	public String getIndustryMaxCount() {
		return industryMaxCount;
	}

	public void setIndustryMaxCount(String industryMaxCount) {
		this.industryMaxCount = industryMaxCount;
	}

	/**
	 * May be null. getBrandMchtNo guards against that case, but callers of this getter must check
	 * it themselves.
	 */
	public GroupMerchantModel getGroupMerchantModel() {
		return groupMerchantModel;
	}

	public void setGroupMerchantModel(GroupMerchantModel groupMerchantModel) {
		this.groupMerchantModel = groupMerchantModel;
	}

	/**
	 * Compare the result with IS_PROXY_SETTLE ("1") and NO_PROXY_SETTLE ("0").
	 */
	public String getProxySettleStatus() {
		return proxySettleStatus;
	}

	public void setProxySettleStatus(String proxySettleStatus) {
		this.proxySettleStatus = proxySettleStatus;
	}

	/**
	 * Returned as stored. The SOURCE_ constant pairs share their digits, so the meaning of a value
	 * depends on which pair the caller applies.
	 */
	public String getMerchantSource() {
		return merchantSource;
	}

	public void setMerchantSource(String merchantSource) {
		this.merchantSource = merchantSource;
	}

	public String getIndustryLicense1Source() {
		return industryLicense1Source;
	}

	public void setIndustryLicense1Source(String industryLicense1Source) {
		this.industryLicense1Source = industryLicense1Source;
	}

	public String getIndustryLicense2Source() {
		return industryLicense2Source;
	}

	public void setIndustryLicense2Source(String industryLicense2Source) {
		this.industryLicense2Source = industryLicense2Source;
	}

	public String getIndustryLicense3Source() {
		return industryLicense3Source;
	}

	public void setIndustryLicense3Source(String industryLicense3Source) {
		this.industryLicense3Source = industryLicense3Source;
	}

	public String getIndustryLicense4Source() {
		return industryLicense4Source;
	}

	public void setIndustryLicense4Source(String industryLicense4Source) {
		this.industryLicense4Source = industryLicense4Source;
	}

	public String getIndustryLicense5Source() {
		return industryLicense5Source;
	}

	public void setIndustryLicense5Source(String industryLicense5Source) {
		this.industryLicense5Source = industryLicense5Source;
	}

	public String getIndustryLicense6Source() {
		return industryLicense6Source;
	}

	public void setIndustryLicense6Source(String industryLicense6Source) {
		this.industryLicense6Source = industryLicense6Source;
	}

	public String getIndustryLicense7Source() {
		return industryLicense7Source;
	}

	public void setIndustryLicense7Source(String industryLicense7Source) {
		this.industryLicense7Source = industryLicense7Source;
	}

	public String getIndustryLicense8Source() {
		return industryLicense8Source;
	}

	public void setIndustryLicense8Source(String industryLicense8Source) {
		this.industryLicense8Source = industryLicense8Source;
	}

	public String getIndustryLicense9Source() {
		return industryLicense9Source;
	}

	public void setIndustryLicense9Source(String industryLicense9Source) {
		this.industryLicense9Source = industryLicense9Source;
	}

	public String getIndustryLicense10Source() {
		return industryLicense10Source;
	}

	public void setIndustryLicense10Source(String industryLicense10Source) {
		this.industryLicense10Source = industryLicense10Source;
	}

	/**
	 * Per the field's note, it takes "0" or "1". No constant in this class is tied to this field.
	 */
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * False until a caller sets it, because the field is a primitive boolean with no initializer.
	 */
	public boolean isIndustryFlag() {
		return industryFlag;
	}

	public void setIndustryFlag(boolean industryFlag) {
		this.industryFlag = industryFlag;
	}

	/**
	 * The field is named isPersonIdCardRepeat, while its setter is setPersonIdCardRepeat without
	 * the "is" prefix.
	 */
	public boolean isPersonIdCardRepeat() {
		return isPersonIdCardRepeat;
	}

	/**
	 * Writes the field directly. Nothing else in the class reads it or changes it.
	 */
	public void setPersonIdCardRepeat(boolean personIdCardRepeat) {
		isPersonIdCardRepeat = personIdCardRepeat;
	}

	/**
	 * Returns false until setBankAccoutRepeat is called, matching the explicit initializer on the
	 * field.
	 */
	public boolean isBankAccoutRepeat() {
		return isBankAccoutRepeat;
	}

	/**
	 * The setter name drops the "is" of the field isBankAccoutRepeat. Nothing in this class reacts
	 * to the change.
	 */
	public void setBankAccoutRepeat(boolean bankAccoutRepeat) {
		isBankAccoutRepeat = bankAccoutRepeat;
	}
}
