/*
 * Translates upper-case picture type keys to other field names through a fixed table built once in
 * a lazily created singleton; keys not in the table are returned unchanged.
 */
package com.torderel.platform.util;

import android.annotation.TargetApi;

import java.util.HashMap;

public class PictureNameMapper {

	private static PictureNameMapper instance;

	private HashMap<String, String> nameMap;

	@TargetApi(8)
	private PictureNameMapper() {
		nameMap = new HashMap<String, String>();
		nameMap.put("IDCARDPRE", "legalIdPositive");
		nameMap.put("IDCARDBAK", "legalIdNegative");
		nameMap.put("IDCARDHAND", "picture1");
		nameMap.put("BUSINESSBANKCARD", "bankCardPositive");
		nameMap.put("GROUPPHOTO", "picture7");
		nameMap.put("GROUPPHOTO2", "picture8");
		nameMap.put("GROUPPHOTO3", "picture9");
		nameMap.put("PHOTOMERCHATGROUP", "userMerchantPic");
		nameMap.put("BUSINESSLICENSE", "businessLicense");
		nameMap.put("ORGANIZATIONSTRUCTCODE", "orgCode");
		nameMap.put("TAXREGISTRATIONCERTIFICATE", "taxRegistration");
		nameMap.put("OPENPERMITLICENCE", "picture6");
		nameMap.put("ATDOORPHOTO", "picture2");
		nameMap.put("PHOTOCASHER", "picture3");
		nameMap.put("STOREPHOTO", "picture4");
		nameMap.put("GOODSPHOTO", "picture5");
	}

	/**
	 * Creates the instance on first call without locking, so concurrent first calls may build
	 * separate instances with identical tables.
	 */
	public static PictureNameMapper getInstance() {
		if (null == instance) {
			instance = new PictureNameMapper();
		}
		return instance;
	}

	/**
	 * Looks the key up twice and falls back to the key itself: "STOREPHOTO" gives "picture4",
	 * "OTHER" gives "OTHER", and null gives null because HashMap accepts a null key.
	 */
	public String mapKey(String srcKey) {
		if (null != nameMap.get(srcKey)) {
			return nameMap.get(srcKey);
		}
		return srcKey;
	}
}
