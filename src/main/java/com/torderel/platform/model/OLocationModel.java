/*
 * Holds one map sign-in record: signer, position, sign-in time string, a flag, an admin marker and
 * an address. It can be filled by Gson through the SerializedName keys, by the JSONObject
 * constructor, or by setters, and it travels between Android components as a Parcelable. getDate
 * turns the time string into a Date, and compareTo orders records by that Date. The Parcel
 * constructor must read fields in the same order that writeToParcel writes them.
 */
package com.torderel.platform.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.torderel.platform.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图签到 model
 * 
 */
public class OLocationModel implements Parcelable, Comparable<OLocationModel> {

	public static final String TAG = "OLocationModel";
	/**
	 * 签到地址信息
	 */
	@SerializedName("address")
	private String address;

	/**
	 * Prints all nine fields for logging, with the raw time string rather than the parsed Date;
	 * null fields print as "null".
	 */
	@Override
	public String toString() {
		return "OLocationModel [signId=" + signId + ", systemId=" + systemId
				+ ", lat=" + lat + ", lng=" + lng + ", userName=" + userName
				+ ", signTime=" + signTime + ", proxyAdminFlag="
				+ proxyAdminFlag + ", hasAdmin=" + hasAdmin + ", address="
				+ address + "]";
	}

	/**
	 * 管理员标识
	 */
	public static final String FLAG_PROXY_ADMIN = "0";
	/**
	 * 员工标识
	 */
	public static final String FLAG_PROXY_STAFF = "3";
	/**
	 * 签到id
	 */
	@SerializedName("id")
	private long signId;
	/**
	 * 系统id
	 */
	private long systemId;
	/**
	 * 纬度
	 */
	@SerializedName("latitude")
	private double lat;

	/**
	 * 经度
	 */
	@SerializedName("longitude")
	private double lng;

	/**
	 * 签到人姓名
	 */
	private String userName;

	/**
	 * 签到时间
	 */
	@SerializedName("signDate")
	private String signTime;

	/**
	 * 标识
	 */
	private String proxyAdminFlag;
	/**
	 * 是否有管理员
	 */
	private boolean hasAdmin;

	/**
	 * Leaves the numbers at 0, hasAdmin false and the strings null, ready for Gson or for setters.
	 */
	public OLocationModel() {
	}

	/**
	 * 从json对象获得model
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public OLocationModel(JSONObject json) throws JSONException {
		// Every key is optional, and a missing key leaves the field at its default. A key that is
		// present but cannot be converted makes getLong or getString throw JSONException. hasAdmin
		// is never read here, so it stays false.
		if (json.has("id")) {
			setSignId(json.getLong("id"));
		}
		if (json.has("systemId")) {
			setSystemId(json.getLong("systemId"));
		}
		if (json.has("userName")) {
			setUserName(json.getString("userName"));
		}
		// Latitude is read as a string and parsed with Double.valueOf, so a numeric 30.5 and a
		// string "30.5" give the same value. A non-numeric string throws NumberFormatException,
		// not JSONException.
		if (json.has("latitude")) {
			setLat(Double.valueOf(json.getString("latitude")));
		}
		if (json.has("longitude")) {
			setLng(Double.valueOf(json.getString("longitude")));
		}
		if (json.has("signTime")) {
			setSignTime(json.getString("signTime"));
		}
		if (json.has("proxyAdminFlag")) {
			setProxyAdminFlag(json.getString("proxyAdminFlag"));
		}
		if (json.has("address")) {
			setAddress(json.getString("address"));
		}
	}

	public long getSignId() {
		return signId;
	}

	public void setSignId(long signId) {
		this.signId = signId;
	}

	public long getSystemId() {
		return systemId;
	}

	public void setSystemId(long systemId) {
		this.systemId = systemId;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public String getProxyAdminFlag() {
		return proxyAdminFlag;
	}

	public void setProxyAdminFlag(String proxyAdminFlag) {
		this.proxyAdminFlag = proxyAdminFlag;
	}

	public boolean getHasAdmin() {
		return hasAdmin;
	}

	public void setHasAdmin(boolean hasAdmin) {
		this.hasAdmin = hasAdmin;
	}

	/**
	 * @return address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address
	 *            要设置的 address
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Parses signTime with the pattern yyyy-MM-dd HH:mm:ss in the default time zone. It returns
	 * null when signTime is empty or null, or when parsing fails; a failure is logged under the
	 * tag "Exception". A new formatter is built on each call, so no SimpleDateFormat instance is
	 * shared.
	 */
	public Date getDate() {
		if (StringUtils.isNotEmpty(signTime)) {
			final SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			try {
				return sdf.parse(signTime);
			} catch (ParseException e) {
				Log.e("Exception", "error", e);
			}

		}
		return null;
	}

	/**
	 * Reads in exactly the order writeToParcel writes; changing one order without the other shifts
	 * every later field. hasAdmin comes back as true for any nonzero byte.
	 */
	public OLocationModel(Parcel in) {
		this.signId = in.readLong();
		this.systemId = in.readLong();
		this.lat = in.readDouble();
		this.lng = in.readDouble();
		this.userName = in.readString();
		this.signTime = in.readString();
		this.proxyAdminFlag = in.readString();
		this.hasAdmin = (in.readByte() != 0);
		this.address = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(signId);
		out.writeLong(systemId);
		out.writeDouble(lat);
		out.writeDouble(lng);
		out.writeString(userName);
		out.writeString(signTime);
		out.writeString(proxyAdminFlag);
		// A boolean travels as a single byte, 1 for true and 0 for false, which the Parcel
		// constructor reads back.
		out.writeByte((byte) (hasAdmin ? 1 : 0));
		out.writeString(address);
	}

	/**
	 * Creator that Parcelable requires; it rebuilds a record through the Parcel constructor.
	 */
	public static final Parcelable.Creator<OLocationModel> CREATOR = new Parcelable.Creator<OLocationModel>() {
		@Override
		public OLocationModel createFromParcel(Parcel in) {
			return new OLocationModel(in);
		}

		@Override
		public OLocationModel[] newArray(int size) {
			return new OLocationModel[size];
		}
	};

	@Override
	public int compareTo(OLocationModel another) {
		Date prev = this.getDate();
		Date after = another.getDate();
		if (prev != null && after != null) {
			return prev.compareTo(after);
		}
		return 0;
	}

}
