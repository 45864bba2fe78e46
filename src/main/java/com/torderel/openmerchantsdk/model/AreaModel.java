package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * 地区：编码与名称
 */
public class AreaModel implements Serializable {
	public String id;
	public String name;
}
