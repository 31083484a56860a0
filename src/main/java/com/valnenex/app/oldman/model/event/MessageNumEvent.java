package com.valnenex.app.oldman.model.event;

/**
 * 新消息数量: the message-count reply's result text.
 */
public class MessageNumEvent {

    private String msg;

    public MessageNumEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
