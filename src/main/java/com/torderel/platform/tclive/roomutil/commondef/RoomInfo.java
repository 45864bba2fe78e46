package com.torderel.platform.tclive.roomutil.commondef;

/**
 * 直播房间：名称、直播 id，创建成功后得到房间 id
 */
public class RoomInfo {

    public String roomID;
    public String roomName;
    public String liveId;
}
