/*
 * A serializable bundle of one live broadcast's details, all held as public fields with no
 * behaviour of their own. These cover the title, poster, stream push, play and replay addresses,
 * label, owner id and name, timing text, and chat status.
 */
package com.torderel.platform.tclive.logic;

import java.io.Serializable;

public class LiveInfo implements Serializable {
    /**
     * 直播间标题
     */
    public String title;

    /**
     * 直播间海报地址
     */
    public String posterUrl;

    public String headImage;

    /**
     * 直播观看人数
     */
    public Integer onlines;

    public Integer status;

    /**
     * 直播间推流地址
     */
    public String pushUrl;

    /**
     * 直播间播流地址
     */
    public String playUrl;

    /**
     *回播地址
     */
    public String recordUrl;

    /**
     * 直播间标签
     */
    public String label;



    public String detail;

    public String groupId;

    /**
     * The chat adapters compare this with each message's sender id to show the role badge.
     */
    public String userId;

    public String userName;

    public String liveId;

    public String time;

    public String range;

    public String duration;

    public String planTime;

    public int chatStatus;

    public boolean isSelect;

    private static final long serialVersionUID = -2532159371452173350L;



}
