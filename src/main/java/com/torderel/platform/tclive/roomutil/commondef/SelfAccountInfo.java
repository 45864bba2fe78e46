package com.torderel.platform.tclive.roomutil.commondef;

/**
 * 进入直播聊天室的本人账号
 */
public class SelfAccountInfo {

    public String userID;
    public String groupId;
    public String userName;
    public String userAvatar;
    public String userSig;
    public String accType;
    public int sdkAppID;

    public SelfAccountInfo(String userID, String groupId, String userName, String userAvatar, String userSig,
                           String accType, int sdkAppID) {
        this.userID = userID;
        this.groupId = groupId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userSig = userSig;
        this.accType = accType;
        this.sdkAppID = sdkAppID;
    }
}
