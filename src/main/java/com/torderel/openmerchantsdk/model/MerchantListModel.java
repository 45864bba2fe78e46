package com.torderel.openmerchantsdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * 冠名商户列表
 */
public class MerchantListModel implements Serializable {
	private List<MerchantSimpleInfoModel> list;

	public List<MerchantSimpleInfoModel> getList() {
		return list;
	}
}
