/*
 * Pairs a display title with a channel code; the constructor sets both public fields.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 频道: 标题及频道代码 (Gson 存取)
 */
public class Channel {

    public String title;
    public String channelCode;

    public Channel(String title, String channelCode) {
        this.title = title;
        this.channelCode = channelCode;
    }
}
