/*
 * Keeps one tracking entry in two alternative shapes: a content text with a long timestamp, or a
 * description with a time string. Nothing links the two pairs. msgTime reads 0 when unset, while
 * the String fields read null.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * One logistics entry: content/msgTime for the own shop's orders, description/time for JD's.
 */
public class OldShipInfo {

    private String content;
    private long msgTime;
    private String description;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
