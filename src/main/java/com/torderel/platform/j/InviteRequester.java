/*
 * Looks up the person behind an invite code and reports through the given callback.
 */
package com.torderel.platform.j;

/**
 * @Description: 处理注册中的邀请码查询人员部分，包括封装网络请求，处理返回结果，然后提供回调接口作为数据接口
 */

public interface InviteRequester {

    void queryInvitePerson(String inviteCode, String inviteNum, String deviceId, InviteCallback callback);

}
