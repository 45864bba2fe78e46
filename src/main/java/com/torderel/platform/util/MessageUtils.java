package com.torderel.platform.util;

import com.torderel.platform.model.MessageModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 消息列表的合并
 */
public class MessageUtils {

    /**
     * 把新取到的消息并入已显示的列表：id 已在列表里的跳过，其余加入，最后按时间倒序排好
     */
    public static void mergeNewMessages(ArrayList<MessageModel> messages, ArrayList<MessageModel> newMessages) {
        for (MessageModel message : newMessages) {
            boolean exists = false;
            for (MessageModel old : messages) {
                if (old.getId() != null && old.getId().equals(message.getId())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                messages.add(message);
            }
        }
        Collections.sort(messages);
    }
}
