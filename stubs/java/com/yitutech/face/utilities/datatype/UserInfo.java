// Stand-in for Yitu's UserInfo: the user being checked and the account checking.
package com.yitutech.face.utilities.datatype;

public class UserInfo {

    private final String userId;
    private final AccessInfo accessInfo;

    public UserInfo(String userId, AccessInfo accessInfo) {
        this.userId = userId;
        this.accessInfo = accessInfo;
    }
}
