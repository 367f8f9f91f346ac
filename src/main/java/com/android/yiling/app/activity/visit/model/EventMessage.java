/*
 * Carries a string code and an optional payload of any type between sender and receiver. The
 * one-argument constructor leaves content null, and getMsgCode/setMsgCode read and write msgStr.
 */
package com.android.yiling.app.activity.visit.model;

/**
 * 事件消息类
 */
public class EventMessage {
    private  String msgStr;
    private  Object content;
    public EventMessage(String msgStr) {
        this.msgStr = msgStr;
    }


    public EventMessage(String msgStr, Object content) {
        this.msgStr = msgStr;
        this.content = content;
    }

    public String getMsgCode() {
        return msgStr;
    }

    public void setMsgCode(String msgCode) {
        this.msgStr = msgCode;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
