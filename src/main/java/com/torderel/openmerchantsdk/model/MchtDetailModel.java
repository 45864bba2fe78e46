/*
 * Holds one record's detail values as private instance fields, each read and written through its
 * own getter and setter pair that stores or returns the value without checks, conversion or
 * copying. Four nested static classes define the element types of its four lists. The outer class
 * and those four nested classes implement Serializable, so an instance can go through Java
 * serialization together with its lists. Each accessor touches a single field and calls nothing
 * else, so there is no required call order. A String or List field that was never set is null, and
 * an int field that was never set is 0.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-static, non-transient field, including each list and its
 * elements, so any object stored in a field must itself be serializable or writeObject throws
 * NotSerializableException.
 */
public class MchtDetailModel implements Serializable {

    private String address;
    /**
     * Time values such as modifyTime and submitTime are kept as raw Strings; nothing in this class
     * parses, trims or validates them, so their format is whatever the caller stored.
     */
    private String modifyTime;
    private String level;
    private String bankName;
    private String bankRegionCode;
    private String organizationcode;
    /**
     * Primitive int fields (accoutType, provinceCode, cityCode, merchantId, status, marketStaffId)
     * start at 0, so a record whose value was never set reads the same as one explicitly set to 0.
     */
    private int accoutType;
    private String bankRegionName;
    /**
     * Unlike the String region codes, provinceCode and cityCode are ints and cannot keep leading
     * zeros: storing Integer.parseInt("0101") gives 101, and turning it back into text gives
     * "101".
     */
    private int provinceCode;
    private String orgCode;
    private String bankAccName;
    private String merchantType;
    private String unionNo;
    private String mobile;
    private String merchantContact;
    private String unionName;
    private int cityCode;
    private String bankCardPositive;
    private String mchtSimpleName;
    private String businessRegionCode;
    private String businessRegionName;
    private String businessLicense;
    private String mccId;
    private String businessAddress;
    private String cardId;
    private String merchantName;
    private String agentFlag;
    private String partnerNo;
    private String bankAccout;
    private int merchantId;
    private String groupId;
    //证件号码照片正面
    private String legalIdPositive;
    //证件号码照片反面
    private String legalIdNegative;
    /**
     * The five picture fields are separate members, not an array, so code that walks them must
     * call getPicture1 through getPicture5 one by one; their reverse declaration order here has no
     * effect on anything.
     */
    private String picture5;
    private String picture4;
    private String picture3;
    private String picture2;
    private String picture1;

    private String oaaBankName;
    private String taxRegistration;
    private String businessLicenseNo;
    private String taxRegistrationSource;
    private String submitTime;
    /**
     * The field name starts with a capital letter, but the accessors getPriorityOpen and
     * setPriorityOpen give a lowercase property name. Code that maps values by field name
     * therefore sees a different key than code that maps them through these accessors.
     */
    private String PriorityOpen;
    private String certFlag;
    /**
     * Each ...Source field pairs by name with another String: picture1 to picture5,
     * bankCardPositive, businessLicense, orgCode, taxRegistration, legalIdPositive and
     * legalIdNegative, eleven pairs in all. The two members of a pair are set independently, so
     * updating one leaves its partner unchanged.
     */
    private String picture3Source;
    private String bankCardPositiveSource;

    private String picture2Source;
    private String legalIdPositiveSource;
    private String picture5Source;
    private String picture1Source;
    private String legalIdNegativeSource;
    private String taxRegistrationNo;
    private String orgCodeSource;
    private String businessLicenseSource;
    private String picture4Source;
    /**
     * The four lists default to null rather than to empty lists, so callers must null-check them
     * before iterating. The setters keep the caller's List reference and the getters hand the same
     * reference back, so changes made through either side show up in this object.
     */
    private List<RemarkBean> remark;
    /**
     * posPaySn and haoDaPaySn use two nested classes that have the same two fields but are
     * distinct types. An element of one list cannot be added to the other without copying its
     * termMachType and sn into a new object.
     */
    private List<PosPaySnBean> posPaySn;
    private List<HaoDaPaySnBean> haoDaPaySn;
    private String mccName;
    private String mccGroupName;
    private String brandMchtNo;
    private String brandMchtName;
    /**
     * This status is an int, while PayStatusBean.status is a String that matches the String code
     * constants in that class, so the two cannot be compared directly.
     */
    private int status;
    private List<PayStatusBean> payStatus;
    private String priLicAgreement;
    private String agentCardIdPicture;
    /**
     * The ten industryLicense fields are numbered members, not a collection, and their
     * declarations are split by blank lines and auditRemark. A loop over them has to call each
     * getter by name, from getIndustryLicense1 to getIndustryLicense10.
     */
    private String industryLicense1;
    private String auditRemark;

    private String industryLicense2;

    private String industryLicense3;
    private String industryLicense4;
    private String industryLicense5;

    private String industryLicense6;

    private String industryLicense7;
    private String industryLicense8;
    private String industryLicense9;

    private String industryLicense10;
    private String collectBankCode;

    /**
     * Accessors appear in no particular order relative to the fields. Each reads or writes exactly
     * one field, so adding a field means adding its own pair somewhere in this block.
     */
    public String getMchtSimpleName() {
        return mchtSimpleName;
    }

    public void setMchtSimpleName(String mchtSimpleName) {
        this.mchtSimpleName = mchtSimpleName;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getAgentFlag() {
        return agentFlag;
    }

    public void setAgentFlag(String agentFlag) {
        this.agentFlag = agentFlag;
    }

    public String getLegalIdNegativeSource() {
        return legalIdNegativeSource;
    }

    public void setLegalIdNegativeSource(String legalIdNegativeSource) {
        this.legalIdNegativeSource = legalIdNegativeSource;
    }

    public String getPicture4Source() {
        return picture4Source;
    }

    public void setPicture4Source(String picture4Source) {
        this.picture4Source = picture4Source;
    }

    public String getPicture1() {
        return picture1;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public String getBankCardPositive() {
        return bankCardPositive;
    }

    public void setBankCardPositive(String bankCardPositive) {
        this.bankCardPositive = bankCardPositive;
    }

    public String getLegalIdNegative() {
        return legalIdNegative;
    }

    public void setLegalIdNegative(String legalIdNegative) {
        this.legalIdNegative = legalIdNegative;
    }

    public String getPicture5() {
        return picture5;
    }

    public void setPicture5(String picture5) {
        this.picture5 = picture5;
    }

    public String getPicture4() {
        return picture4;
    }

    public void setPicture4(String picture4) {
        this.picture4 = picture4;
    }

    public String getPicture3() {
        return picture3;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    public String getPicture2() {
        return picture2;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMccId() {
        return mccId;
    }

    public void setMccId(String mccId) {
        this.mccId = mccId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getUnionNo() {
        return unionNo;
    }

    public void setUnionNo(String unionNo) {
        this.unionNo = unionNo;
    }


    public String getLegalIdPositiveSource() {
        return legalIdPositiveSource;
    }

    public void setLegalIdPositiveSource(String legalIdPositiveSource) {
        this.legalIdPositiveSource = legalIdPositiveSource;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getBankAccout() {
        return bankAccout;
    }

    public void setBankAccout(String bankAccout) {
        this.bankAccout = bankAccout;
    }

    public String getOrganizationcode() {
        return organizationcode;
    }

    public void setOrganizationcode(String organizationcode) {
        this.organizationcode = organizationcode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getOaaBankName() {
        return oaaBankName;
    }

    public void setOaaBankName(String oaaBankName) {
        this.oaaBankName = oaaBankName;
    }

    public String getTaxRegistration() {
        return taxRegistration;
    }

    public void setTaxRegistration(String taxRegistration) {
        this.taxRegistration = taxRegistration;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public String getMerchantContact() {
        return merchantContact;
    }

    public void setMerchantContact(String merchantContact) {
        this.merchantContact = merchantContact;
    }

    public String getTaxRegistrationSource() {
        return taxRegistrationSource;
    }

    public void setTaxRegistrationSource(String taxRegistrationSource) {
        this.taxRegistrationSource = taxRegistrationSource;
    }

    public String getBankAccName() {
        return bankAccName;
    }

    public void setBankAccName(String bankAccName) {
        this.bankAccName = bankAccName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getPriorityOpen() {
        return PriorityOpen;
    }

    /**
     * No this. is needed because the parameter priorityOpen differs in case from the field
     * PriorityOpen. If the parameter were renamed to PriorityOpen, the statement would assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setPriorityOpen(String priorityOpen) {
        PriorityOpen = priorityOpen;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getPicture3Source() {
        return picture3Source;
    }

    public void setPicture3Source(String picture3Source) {
        this.picture3Source = picture3Source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBankRegionCode() {
        return bankRegionCode;
    }

    public void setBankRegionCode(String bankRegionCode) {
        this.bankRegionCode = bankRegionCode;
    }

    public String getBankCardPositiveSource() {
        return bankCardPositiveSource;
    }

    public void setBankCardPositiveSource(String bankCardPositiveSource) {
        this.bankCardPositiveSource = bankCardPositiveSource;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCertFlag() {
        return certFlag;
    }

    public void setCertFlag(String certFlag) {
        this.certFlag = certFlag;
    }

    public String getPicture2Source() {
        return picture2Source;
    }

    public void setPicture2Source(String picture2Source) {
        this.picture2Source = picture2Source;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBusinessRegionCode() {
        return businessRegionCode;
    }

    public void setBusinessRegionCode(String businessRegionCode) {
        this.businessRegionCode = businessRegionCode;
    }

    public String getBusinessRegionName() {
        return businessRegionName;
    }

    public void setBusinessRegionName(String businessRegionName) {
        this.businessRegionName = businessRegionName;
    }

    public String getPartnerNo() {
        return partnerNo;
    }

    public void setPartnerNo(String partnerNo) {
        this.partnerNo = partnerNo;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getBankRegionName() {
        return bankRegionName;
    }

    public void setBankRegionName(String bankRegionName) {
        this.bankRegionName = bankRegionName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getLegalIdPositive() {
        return legalIdPositive;
    }

    public void setLegalIdPositive(String legalIdPositive) {
        this.legalIdPositive = legalIdPositive;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAccoutType() {
        return accoutType;
    }

    public void setAccoutType(int accoutType) {
        this.accoutType = accoutType;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPicture5Source() {
        return picture5Source;
    }

    public void setPicture5Source(String picture5Source) {
        this.picture5Source = picture5Source;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public String getCollectBankCode() {
        return collectBankCode;
    }

    public void setCollectBankCode(String collectBankCode) {
        this.collectBankCode = collectBankCode;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getPicture1Source() {
        return picture1Source;
    }

    public void setPicture1Source(String picture1Source) {
        this.picture1Source = picture1Source;
    }

    public String getTaxRegistrationNo() {
        return taxRegistrationNo;
    }

    public void setTaxRegistrationNo(String taxRegistrationNo) {
        this.taxRegistrationNo = taxRegistrationNo;
    }

    /**
     * Reads marketStaffId, which is declared further down after the last accessor; Java resolves
     * instance fields anywhere in the class body, so the position does not matter.
     */
    public int getMarketStaffId() {
        return marketStaffId;
    }

    public void setMarketStaffId(int marketStaffId) {
        this.marketStaffId = marketStaffId;
    }

    public String getOrgCodeSource() {
        return orgCodeSource;
    }

    public void setOrgCodeSource(String orgCodeSource) {
        this.orgCodeSource = orgCodeSource;
    }

    public String getBusinessLicenseSource() {
        return businessLicenseSource;
    }

    public void setBusinessLicenseSource(String businessLicenseSource) {
        this.businessLicenseSource = businessLicenseSource;
    }

    public String getIndustryLicense1() {
        return industryLicense1;
    }

    public void setIndustryLicense1(String industryLicense1) {
        this.industryLicense1 = industryLicense1;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null when setRemark was never called
     * or was given null.
     */
    public List<RemarkBean> getRemark() {
        return remark;
    }

    public void setRemark(List<RemarkBean> remark) {
        this.remark = remark;
    }

    public List<PosPaySnBean> getPosPaySn() {
        return posPaySn;
    }

    public void setPosPaySn(List<PosPaySnBean> posPaySn) {
        this.posPaySn = posPaySn;
    }

    public List<HaoDaPaySnBean> getHaoDaPaySn() {
        return haoDaPaySn;
    }

    public void setHaoDaPaySn(List<HaoDaPaySnBean> haoDaPaySn) {
        this.haoDaPaySn = haoDaPaySn;
    }

    public String getMccName() {
        return mccName;
    }

    public void setMccName(String mccName) {
        this.mccName = mccName;
    }

    public String getMccGroupName() {
        return mccGroupName;
    }

    public void setMccGroupName(String mccGroupName) {
        this.mccGroupName = mccGroupName;
    }

    public String getBrandMchtName() {
        return brandMchtName;
    }

    public void setBrandMchtName(String brandMchtName) {
        this.brandMchtName = brandMchtName;
    }

    public String getBrandMchtNo() {
        return brandMchtNo;
    }

    public void setBrandMchtNo(String brandMchtNo) {
        this.brandMchtNo = brandMchtNo;
    }

    public List<PayStatusBean> getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(List<PayStatusBean> payStatus) {
        this.payStatus = payStatus;
    }

    public String getPriLicAgreement() {
        return priLicAgreement;
    }

    public void setPriLicAgreement(String priLicAgreement) {
        this.priLicAgreement = priLicAgreement;
    }

    public String getAgentCardIdPicture() {
        return agentCardIdPicture;
    }

    public void setAgentCardIdPicture(String agentCardIdPicture) {
        this.agentCardIdPicture = agentCardIdPicture;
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

    /**
     * Although it sits after the accessors, this is an ordinary instance field: it defaults to 0
     * and is serialized like the fields declared at the top.
     */
    private int marketStaffId;

    /**
     * Element type of the remark list; it holds two free-form Strings, and this class defines no
     * fixed set of values for either of them.
     */
    public static class RemarkBean implements Serializable {

        private String status;
        private String field;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }
    }

    /**
     * Element type of posPaySn; it is structurally identical to HaoDaPaySnBean but is not the same
     * type and has no shared supertype other than Object and Serializable.
     */
    public static class PosPaySnBean implements Serializable {

        private String termMachType;
        private String sn;

        public String getTermMachType() {
            return termMachType;
        }

        public void setTermMachType(String termMachType) {
            this.termMachType = termMachType;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }

    public static class HaoDaPaySnBean implements Serializable {

        private String termMachType;
        private String sn;

        public String getTermMachType() {
            return termMachType;
        }

        public void setTermMachType(String termMachType) {
            this.termMachType = termMachType;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }

    /**
     * Element type of payStatus. Its status field is a String, so test it with equals against the
     * String codes below, e.g. SUCCESS_OPEN.equals(bean.getStatus()). That form returns false
     * instead of throwing when status is null, whereas == would only compare references.
     */
    public static class PayStatusBean implements Serializable {

        /**
         * These static final String literals are compile-time constants, so other classes copy
         * their values in when compiled; changing a value here requires recompiling every class
         * that uses it.
         */
        public static final String NOT_OPEN = "0";//未开通
        public static final String OPENING = "1";//开通中
        public static final String SUCCESS_OPEN = "2";//开通成功
        public static final String FAILED_OPEN = "3";//开通失败
        public static final String STOP_OPEN = "4";//停止开通
        /**
         * These int codes run from 1 to 4. The only int field in this class is id, so comparing
         * one of these codes with a String field needs a conversion, e.g.
         * String.valueOf(TYPE_WECHAT) yields "3".
         */
        public static final int TYPE_POS = 1;
        public static final int TYPE_HAODA = 2;
        public static final int TYPE_WECHAT = 3;
        public static final int TYPE_ALIPAY = 4;
        private String rateName;
        private String cycleName;
        /**
         * createTime, modifyTime and suggest are typed Object, so callers must check the runtime
         * type before casting. Whatever object is stored in them must also be Serializable, or
         * serializing the enclosing record fails.
         */
        private Object createTime;
        /**
         * The id is an int and defaults to 0 when it is never set, so a bean without an id is
         * indistinguishable from one whose id is 0.
         */
        private int id;
        private Object modifyTime;
        private String no;
        private String openDesc;
        private String openDetail;
        private String openSource;
        private String serviceName;
        private String serviceType;
        private String status;
        private Object suggest;
        private String capacity;

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }


        public String getRateName() {
            return rateName;
        }

        public void setRateName(String rateName) {
            this.rateName = rateName;
        }

        public String getCycleName() {
            return cycleName;
        }

        public void setCycleName(String cycleName) {
            this.cycleName = cycleName;
        }

        /**
         * Returns whatever object was stored, possibly null; the caller decides how to interpret
         * its runtime type.
         */
        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getOpenDesc() {
            return openDesc;
        }

        public void setOpenDesc(String openDesc) {
            this.openDesc = openDesc;
        }

        public String getOpenDetail() {
            return openDetail;
        }

        public void setOpenDetail(String openDetail) {
            this.openDetail = openDetail;
        }

        public String getOpenSource() {
            return openSource;
        }

        public void setOpenSource(String openSource) {
            this.openSource = openSource;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Accepts any String, including values outside the five codes declared above; nothing here
         * restricts it.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public Object getSuggest() {
            return suggest;
        }

        public void setSuggest(Object suggest) {
            this.suggest = suggest;
        }
    }
}
