package com.valnenex.app.oldman.model.event;

/**
 * 刷新成功后给主页发送一个 减圈位为 “全部” 刷新的消息
 **/

public class RefreshCircleDataEvent {
    /**
     * No data is carried. The type is the whole message.
     */
    public RefreshCircleDataEvent() {
    }
}
