/*
 * Wraps one ChatInfo so that a received chat entry can be passed around as a single event object.
 */
package com.torderel.platform.tclive.base;

import com.torderel.platform.tclive.logic.ChatInfo;

public class GetChatMsgEvent {
    private ChatInfo chatInfo;


    public GetChatMsgEvent(ChatInfo chatInfo){
        this.chatInfo = chatInfo;
    }

    public ChatInfo getChatInfo(){
        return  this.chatInfo;
    }


}
