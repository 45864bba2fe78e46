/*
 * Carries one proxy's identity and classification as a Serializable bean: a long id, name and
 * number strings, and int level, status and system type. Fields have no validation or defaults
 * beyond Java's zero and null, and toString prints all six fields on one line.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class ProxyModel implements Serializable {
	/**
	 * Changing this id stops instances serialized under the old value from deserializing.
	 */
	private static final long serialVersionUID = -7282066350984068675L;
	private long proxyId;
	private String proxyName;
	private String proxyNo;
	private int proxyLevel;
	private int status;
	private int systemType;

	public long getProxyId() {
		return proxyId;
	}

	public void setProxyId(long proxyId) {
		this.proxyId = proxyId;
	}

	public int getProxyLevel() {
		return proxyLevel;
	}

	public void setProxyLevel(int proxyLevel) {
		this.proxyLevel = proxyLevel;
	}

	public String getProxyName() {
		return proxyName;
	}

	public void setProxyName(String proxyName) {
		this.proxyName = proxyName;
	}

	public String getProxyNo() {
		return proxyNo;
	}

	public void setProxyNo(String proxyNo) {
		this.proxyNo = proxyNo;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSystemType() {
		return systemType;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

	@Override
	public String toString() {
		return "ProxyModel{" +
				"proxyId=" + proxyId +
				", proxyName='" + proxyName + '\'' +
				", proxyNo='" + proxyNo + '\'' +
				", proxyLevel=" + proxyLevel +
				", status=" + status +
				", systemType=" + systemType +
				'}';
	}
}
