/*
 * Holds one sales opportunity: customer contact, shop name and address, a shop picture URL, and
 * create and update times kept as strings. It also carries a status code, an add/modify type, a
 * remark, and a list of follow-up remark models that Gson reads from the JSON key "remarks". It is
 * parcelled field by field, with the remark list written as a typed list and read back with
 * OpRemarkModel's creator. compareTo sorts by status in descending order.
 */
package com.torderel.platform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 
 * 销售商机model
 * 
 */
public class OpportunityModel implements Parcelable,
		Comparable<OpportunityModel> {
	/**
	 * 销售商机状态:未关闭
	 */
	public final static int STATUS_OPENED = 1;
	/**
	 * 销售商机状态:等待联系
	 */
	public final static int STATUS_WAIT_CONTACT = 2;
	/**
	 * 销售商机状态:跟进
	 */
	public final static int STATUS_FOLLOWING = 3;
	/**
	 * 销售商机状态:已放弃
	 */
	public final static int STATUS_GIVEUP = 0;
	/**
	 * model tag
	 */
	public final static String NAME = "opportunitymodel";

	/**
	 * Values for the type field, telling whether the opportunity is being added (0) or modified
	 * (1).
	 */
	public final static int TYPE_ADD = 0;
	public final static int TYPE_MODIFY = 1;

	/**
	 * 商机ID
	 */
	private long id = 0;
	/**
	 * 商机客户姓名
	 */
	private String mchName = "";
	/**
	 * 商机客户手机号
	 */
	private String phone = "";
	/**
	 * 商机客户商户名称
	 */
	private String shopName = "";
	/**
	 * 商机客户服务类型
	 */
	private int serviceType = -1;

	/**
	 * 商户地址
	 */
	private String merchantAddr = "";

	/**
	 * 商户门面url
	 */
	private String shopPIC = "";

	/**
	 * 商户创建时间
	 */
	private String createTime = "";

	/**
	 * 商户跟踪状态更新时间
	 */
	private String updateTime = "";

	/**
	 * 商户状态
	 */
	private int status = -1;

	/**
	 * 商户添加或更新
	 */
	private int type;

	/**
	 * 商户备注
	 */
	private String remark;

	/**
	 * 所有跟进备注列表
	 */
	@SerializedName("remarks")
	private ArrayList<OpRemarkModel> arrayListOpRemark = new ArrayList<OpRemarkModel>();

	/**
	 * Leaves out type, remark and the follow-up remark list; only the ten core fields are printed.
	 */
	@Override
	public String toString() {
		return "OpportunityModel [id=" + id + ", mchName=" + mchName
				+ ", phone=" + phone + ", shopName=" + shopName
				+ ", serviceType=" + serviceType + ", merchantAddr="
				+ merchantAddr + ", shopPIC=" + shopPIC + ", createTime="
				+ createTime + ", updateTime=" + updateTime + ", status="
				+ status + "]";
	}

	/**
	 * Starts with id 0, the text fields as "", serviceType and status at -1, remark null and an
	 * empty remark list.
	 */
	public OpportunityModel() {
		super();
	}

	/**
	 * Reads in the same order writeToParcel writes; any change must be made to both methods.
	 */
	public OpportunityModel(Parcel in) {
		id = in.readLong();
		mchName = in.readString();
		phone = in.readString();
		shopName = in.readString();
		serviceType = in.readInt();
		merchantAddr = in.readString();
		shopPIC = in.readString();
		createTime = in.readString();
		updateTime = in.readString();
		status = in.readInt();
		type = in.readInt();
		remark = in.readString();
		// Fills the list that the field initializer already created, so the remarks are appended
		// to an empty list rather than to a new one.
		in.readTypedList(arrayListOpRemark, OpRemarkModel.CREATOR);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMchName() {
		return mchName;
	}

	public void setMchName(String mchName) {
		this.mchName = mchName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public String getMerchantAddr() {
		return merchantAddr;
	}

	public void setMerchantAddr(String merchantAddr) {
		this.merchantAddr = merchantAddr;
	}

	public String getShopPIC() {
		return shopPIC;
	}

	public void setShopPIC(String shopPIC) {
		this.shopPIC = shopPIC;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the held list itself, so adding to or removing from it changes this model and what
	 * gets parcelled.
	 */
	public ArrayList<OpRemarkModel> getArrayListOpRemark() {
		return arrayListOpRemark;
	}

	public void setArrayListOpRemark(
			ArrayList<OpRemarkModel> arrayListOpRemark) {
		this.arrayListOpRemark = arrayListOpRemark;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeString(mchName);
		out.writeString(phone);
		out.writeString(shopName);
		out.writeInt(serviceType);
		out.writeString(merchantAddr);
		out.writeString(shopPIC);
		out.writeString(createTime);
		out.writeString(updateTime);
		out.writeInt(status);
		out.writeInt(type);
		out.writeString(remark);
		// Writes the remark count followed by each OpRemarkModel's own parcel data, which
		// readTypedList expects on the way back.
		out.writeTypedList(arrayListOpRemark);
	}

	public static final Creator<OpportunityModel> CREATOR = new Creator<OpportunityModel>() {
		@Override
		public OpportunityModel createFromParcel(Parcel in) {
			return new OpportunityModel(in);
		}

		@Override
		public OpportunityModel[] newArray(int size) {
			return new OpportunityModel[size];
		}
	};

	@Override
	public int compareTo(OpportunityModel o) {
		// Returns other minus this, so a higher status sorts first. For example, this=1 against
		// other=3 gives 2, and this lands after. The order is FOLLOWING 3, WAIT_CONTACT 2, OPENED
		// 1, GIVEUP 0, then an unset -1.
		return o.status - this.status;
	}

}
