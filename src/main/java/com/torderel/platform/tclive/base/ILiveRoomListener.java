/*
 * Callbacks a live chat room sends to its owner: member count changes, incoming text messages with
 * sender details and an action code, room closure, debug log lines, and errors.
 */
package com.torderel.platform.tclive.base;

public interface ILiveRoomListener {

    /**
     * 成员状态变更事件
     * @param count
     */
    void onMemberChanged(int count);

    void onRecvRoomTextMsg(String roomid,String userid,String username,String headPic, String text, int action);

    /**
     * 聊天室已经解散
     */
    void onRoomClosed(String roomId);

    /**
     * 调试日志回调
     * @param msg
     */
    void onDebugLog(String msg);

    void onError(int errCode,String errMsg);

}
