/*
 * Passes the WeChatInfo given to its constructor on to receivers. The getter returns that same
 * reference, and the setter may replace it.
 */
package com.valnenex.app.oldman.model.event;

import com.valnenex.app.oldman.constants.WeChatInfo;

public class ToRegistEvent {
    private WeChatInfo weChatInfo;

    public WeChatInfo getWeChatInfo() {
        return weChatInfo;
    }

    public void setWeChatInfo(WeChatInfo weChatInfo) {
        this.weChatInfo = weChatInfo;
    }

    public ToRegistEvent(WeChatInfo weChatInfo) {
        this.weChatInfo = weChatInfo;
    }
}
