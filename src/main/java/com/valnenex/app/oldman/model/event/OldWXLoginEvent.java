/*
 * Wraps the WeChatInfo handed to the constructor and keeps that same reference. The getter returns
 * it unchanged, and the setter can swap it.
 */
package com.valnenex.app.oldman.model.event;

import com.valnenex.app.oldman.constants.WeChatInfo;

/**
 * bridge是用户登录成功后 进行的跳转
 */
public class OldWXLoginEvent {
    private WeChatInfo weChatInfo;

    public OldWXLoginEvent(WeChatInfo weChatInfo) {
        this.weChatInfo = weChatInfo;
    }

    public WeChatInfo getWeChatInfo() {
        return weChatInfo;
    }

    public void setWeChatInfo(WeChatInfo weChatInfo) {
        this.weChatInfo = weChatInfo;
    }
}
