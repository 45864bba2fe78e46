// Stand-in for Yitu's AccessInfo (no registry serves the Yitu SDK): the access id and key of an account.
package com.yitutech.face.utilities.datatype;

public class AccessInfo {

    private final String accessId;
    private final String accessKey;

    public AccessInfo(String accessId, String accessKey) {
        this.accessId = accessId;
        this.accessKey = accessKey;
    }
}
