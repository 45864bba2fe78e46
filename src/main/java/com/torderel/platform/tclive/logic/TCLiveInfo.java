/*
 * Serializable holder for one live broadcast's identifiers, stream URL, counters and host user
 * info.
 */
package com.torderel.platform.tclive.logic;

import java.io.Serializable;

public class TCLiveInfo implements Serializable {

	private static final long serialVersionUID = -2532159371452173350L;

	public String userId;
	public String groupId;
	public String title;
	public String playUrl;
	public String fileid;
	public int type;
	public String id;
	public String timestamp;
	public int viewerCount;
	public int likeCount;
	/**
	 * Serializing fails with NotSerializableException unless this non-null value's type is
	 * Serializable.
	 */
	public TCLiveUserInfo userInfo;
}
