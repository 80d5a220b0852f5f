package com.teltevex.pandaassistant.bean;

/**
 * Unread message counts and latest messages.
 */
public class HomeLatestMsgDataBean {

    public int unReadTodoMsgCount;//未读待办数
    public int unReadMsgCount;//未读消息数
    public LatestMsg latestTodoMsg;//最新待办
    public LatestMsg latestMsg;//最新消息

    public int getUnReadTodoMsgCount() {
        return unReadTodoMsgCount;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public LatestMsg getLatestTodoMsg() {
        return latestTodoMsg;
    }

    public LatestMsg getLatestMsg() {
        return latestMsg;
    }

    /**
     * The latest message (or to-do message).
     */
    public static class LatestMsg {

        public String msgContent;//消息内容

        public String getMsgContent() {
            return msgContent;
        }
    }
}
