package com.valnenex.app.oldman.model.entity;

/**
 * One saved page of a channel's news: the list as JSON, its page number (from 1) and when it was
 * saved. A record made with the empty constructor is page 0, meaning nothing is saved yet.
 */
public class NewsRecord {

    private String channelCode;
    private int page;
    private String json;
    private long time;

    public NewsRecord() {
    }

    public NewsRecord(String channelCode, int page, String json, long time) {
        this.channelCode = channelCode;
        this.page = page;
        this.json = json;
        this.time = time;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public int getPage() {
        return page;
    }

    public String getJson() {
        return json;
    }

    public long getTime() {
        return time;
    }
}
