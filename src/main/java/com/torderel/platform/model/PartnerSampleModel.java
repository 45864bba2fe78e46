/*
 * Holds one row in the partner-member and member-merchant lists. Every row has a name, phone,
 * avatar, certification flag and note, registration time, sex code and subtitle. Merchant rows
 * also use oprId, imgCol, lastName, mchtNo, merchantId and a product URL. The check flag records
 * whether the row is selected, and because it is not transient it is serialized along with the
 * data.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
* 用于合伙人管理-合伙人成员与成员商户的model
*/
public class PartnerSampleModel implements Serializable {
	
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 8647428480414172166L;
	
	/**
	 * Codes for the sex field (M, F, N). setSex does not check against them, so any string can be
	 * stored.
	 */
	public static final String MALE ="M";
	public static final String FEMALE ="F";
	public static final String UNKNOWN ="N";
	
	 /**
     * 名称
     */
    private String name;
    /**
     * 手机号码
     */
	private String phone;
	/**
	 * 成员头像
	 */
	private String img;
    /**
     * 认证标记
     */
    private String flag;
    /**
     * 较标记的备注
     */
	private String flagVal;
	/**
	 * 注册时间
	 */
	private String registeredDate;
	
	/**
	 * 是否选中
	 */
	private boolean check;
	
	/**
	 *商户必须的字段,用于区分成员
	 */
	private String oprId;
	
	 /**
     * 性别
     */
    private String sex;
    
    /**
     * subtitle
     */
    private String subTitle;
    
    /**
     * 商户必须的字段
     */
    /**
     * 头像
     */
    private String imgCol;
    /**
     * 姓
     */
    private String lastName;
    /**
     * 商户号
     */
    private String mchtNo;
    /**
     * 商户id
     */
    private String merchantId;
    /**
     * 产品说明URL
     */
    private String productServiceUrl;
    
	/**
	 * oprId is the value the field notes say tells merchant rows apart from member rows.
	 */
	public String getOprId() {
		return oprId;
	}
	public void setOprId(String oprId) {
		this.oprId = oprId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getFlagVal() {
		return flagVal;
	}
	public void setFlagVal(String flagVal) {
		this.flagVal = flagVal;
	}
	public String getRegisteredDate() {
		return registeredDate;
	}
	public void setRegisteredDate(String registeredDate) {
		this.registeredDate = registeredDate;
	}

	public String getImgCol() {
		return imgCol;
	}
	public void setImgCol(String imgCol) {
		this.imgCol = imgCol;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getMchtNo() {
		return mchtNo;
	}
	public void setMchtNo(String mchtNo) {
		this.mchtNo = mchtNo;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public String getProductServiceUrl() {
		return productServiceUrl;
	}
	public void setProductServiceUrl(String productServiceUrl) {
		this.productServiceUrl = productServiceUrl;
	}
	/**
	 * Defaults to false, and a row stays unselected until setCheck(true) is called.
	 */
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
	public String getSex() {
		return sex;
	}
	/**
	 * Stores the value as given; it is expected to be one of MALE, FEMALE or UNKNOWN, but this is
	 * not enforced.
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
}
