/*
 * A serializable record of one chat-room entry. The chat list adapters switch on its action code
 * to decide how the entry is drawn.
 */
package com.torderel.platform.tclive.logic;

import java.io.Serializable;

public class ChatInfo implements Serializable{
	
    private static final long serialVersionUID = 4316740226070450565L;
    public String userName;
	public String msg;
	public String userAvatar;
	public String roomid;
	public String userid;
	public int userAction;
	
	/**
	 * The parameter order (room, user id, name, avatar, text, action) matches the argument order
	 * of ILiveRoomListener.onRecvRoomTextMsg.
	 */
	public ChatInfo(String roomid,String userid,String userName,String userAvatar,String msg,int userAction){
		this.userName = userName;
		this.msg = msg;
		this.roomid=roomid;
		this.userid=userid;
		this.userAvatar=userAvatar;
		this.userAction=userAction;
	}
	/**
	 * Leaves every String field null and userAction at 0, which the adapters' switch ignores.
	 */
	public ChatInfo(){

	}
	
}
