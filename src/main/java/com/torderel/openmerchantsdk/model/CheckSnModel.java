package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * 机具SN
 */
public class CheckSnModel implements Serializable {
	private String sn;	//序列号
	private String termMachType;	//机具型号

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getTermMachType() {
		return termMachType;
	}

	public void setTermMachType(String termMachType) {
		this.termMachType = termMachType;
	}
}
