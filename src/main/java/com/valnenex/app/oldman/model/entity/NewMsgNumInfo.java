/*
 * Keeps three int counters with getters and setters and nothing else. Because they are primitives,
 * each starts at 0, so a count that was never set reads the same as a real zero.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * Unread message counts: likes, comments and system messages.
 */
public class NewMsgNumInfo {

    private int zan;
    private int pinglun;
    private int xitong;

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public int getPinglun() {
        return pinglun;
    }

    public void setPinglun(int pinglun) {
        this.pinglun = pinglun;
    }

    public int getXitong() {
        return xitong;
    }

    public void setXitong(int xitong) {
        this.xitong = xitong;
    }
}
